/*
 * Builds every kind of game entity for an Ashley PooledEngine. Each create method takes a pooled
 * entity and pooled components from the engine, fills the components from a level model or from
 * plain arguments, attaches them, adds the entity to the engine and returns it. Animation maps are
 * keyed by the value of a state enum, so a state component and its animation share one key. Two
 * counters in the instance hand out z orders: ground units, boats and bombs take rising values
 * from 1, and grenades take falling values from 799. resetZorder puts both counters back to their
 * starting values.
 */
package com.ot.beachwars.coreplay;

import base.AssetHelper;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.ot.beachwars.coreplay.components.AnimationComponent;
import com.ot.beachwars.coreplay.components.BoatDoorComponent;
import com.ot.beachwars.coreplay.components.BoundaryComponent;
import com.ot.beachwars.coreplay.components.BulletComponent;
import com.ot.beachwars.coreplay.components.DamageComponent;
import com.ot.beachwars.coreplay.components.ExplosionComponent;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.coreplay.components.IdentifyComponent;
import com.ot.beachwars.coreplay.components.IdentifyComponent.ObjectType;
import com.ot.beachwars.coreplay.components.LifeTimeComponent;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.NavigationComponent;
import com.ot.beachwars.coreplay.components.ParabolaMoveComponent;
import com.ot.beachwars.coreplay.components.ParabolaZoomComponent;
import com.ot.beachwars.coreplay.components.ReleaseComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.RotationComponent;
import com.ot.beachwars.coreplay.components.ShippedBoatComponent;
import com.ot.beachwars.coreplay.components.WeaponComponent;
import com.ot.beachwars.coreplay.components.ZoomComponent;
import com.ot.beachwars.coreplay.components.state.AircraftStateComponent;
import com.ot.beachwars.coreplay.components.state.BoatStateComponent;
import com.ot.beachwars.coreplay.components.state.PlayerStateComponent;
import com.ot.beachwars.coreplay.components.state.SoldierStateComponent;
import com.ot.beachwars.coreplay.components.state.TankStateComponent;
import com.ot.beachwars.helper.EconomyData;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.BombModel;
import com.ot.beachwars.level.model.GrenadeModel;
import com.ot.beachwars.level.model.SoldierModel;
import com.ot.beachwars.level.model.TankModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Deal with creating all kinds of entity.
 */
public class EntityFactory {
    /**
     * Values written to RenderComponent.priority. A create method picks a value by the layer it
     * wants, not always by the matching name: tanks and aircraft take SOLDIER_PRIORITY, bombs and
     * grenades take AIRCRAFT_PRIORITY, and explosions take BOAT_PRIORITY.
     */
    public final static int BOAT_PRIORITY = 0;
    public final static int SOLDIER_PRIORITY = 1;
    public final static int BOAT_DOOR_PRIORITY = 2;
    public final static int GRENADE_PRIORITY = 3;
    public final static int AIRCRAFT_PRIORITY = 4;
    public final static int BOMB_PRIORITY = 5;
    public final static int PLAYER_PRIORITY = 6;

    /**
     * Supplies every pooled entity and component, and receives each finished entity through
     * addEntity.
     */
    private PooledEngine mEngine;
    /**
     * Counter behind genLowestZorder, which increments before returning, so the first value handed
     * out after construction or a reset is 1.
     */
    private float lowestZ = 0;
    /**
     * Counter behind genTopmostZorder, which decrements before returning, so the first grenade
     * after construction or a reset gets 799.
     */
    private float topmostZ = 800f;

    /**
     * The factory keeps this engine for its whole life; every create call goes through it.
     */
    public EntityFactory(PooledEngine engine) {
        mEngine = engine;
    }

    /**
     * Create a soldier with model data.
     * @param model soldier model
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createSolider(SoldierModel model) {
        // Soldier entity: a pooled entity plus eleven pooled components, all attached before the
        // entity is added to the engine.
        Entity entity = mEngine.createEntity();

        IdentifyComponent idCompo = mEngine.createComponent(IdentifyComponent.class);
        HealthComponent healthCompo = mEngine.createComponent(HealthComponent.class);
        ShippedBoatComponent shippedBoatCompo = mEngine.createComponent(ShippedBoatComponent.class);
        LinearMoveComponent moveCompo = mEngine.createComponent(LinearMoveComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        NavigationComponent navCompo = mEngine.createComponent(NavigationComponent.class);
        WeaponComponent weaponCompo = mEngine.createComponent(WeaponComponent.class);
        SoldierStateComponent stateCompo = mEngine.createComponent(SoldierStateComponent.class);
        AnimationComponent animCompo = mEngine.createComponent(AnimationComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        idCompo.objectType = ObjectType.SOLDIER;
        // The score value comes from EconomyData, so changing the score does not touch this
        // method.
        idCompo.value = EconomyData.SOLDIER_SCORE;

        locCompo.position.set(model.startX, model.startY);
        // Each soldier gets a z order one above the previous low-layer entity, so later spawns
        // sort above earlier ones.
        locCompo.zOrder = genLowestZorder();// soldier's zorder from lowest

        // Zoom is set up to grow from startZoom to endZoom 1 over the soldier's travel from startY
        // to attackLineY. maxZoom is the amount still missing, so that startZoom + maxZoom = 1.
        // For example, startZoom 0.4 gives maxZoom 0.6, and startY 400 with attackLineY 250 gives
        // moveDistance 150.
        zoomCompo.startZoom = model.startZoom;
        zoomCompo.zoomDuration = model.runningDuration;
        zoomCompo.maxZoom = 1 - model.startZoom;
        zoomCompo.endZoom = 1;
        zoomCompo.timeBasedZoom = false;
        zoomCompo.destination = model.attackLineY;
        // Zoom starts switched off, unlike aircraft, tanks, bombs and grenades.
        zoomCompo.zoomEnable = false;
        zoomCompo.moveDistance = model.startY - model.attackLineY;

        // Only the backup velocity is filled, with a non-negative x, so the horizontal direction
        // is not stored here. The live velocity keeps the pooled component's value.
        moveCompo.velocityBak.set(Math.abs(model.velocityX), model.velocityY);

        stateCompo.runningDuration = model.runningDuration;
        stateCompo.attackDelay = model.attackDelay;
        stateCompo.landingDelay = model.landingDelay;
        stateCompo.prepareDelay = model.prepareDelay;

        // The navigation target starts at the spawn x, so the soldier begins with no horizontal
        // distance to cover.
        navCompo.destinationX = model.startX;

        // NONE and PREPARE share the single frame soldier-walk-1. RUNNING loops through 12 frames
        // at 0.1 s each, which is 1.2 s per cycle.
        animCompo.animMap.put(SoldierStateComponent.State.NONE.value(),
                AssetHelper.getAnimation(0, "soldier-walk-1", 1));
        animCompo.animMap.put(SoldierStateComponent.State.RUNNING.value(),
                AssetHelper.getAnimation(0.1f, "soldier-walk-", 12));
        animCompo.animMap.put(SoldierStateComponent.State.PREPARE.value(),
                AssetHelper.getAnimation(0, "soldier-walk-1", 1));
        animCompo.animMap.put(SoldierStateComponent.State.ATTACK.value(),
                AssetHelper.getAnimation(0.1f, "soldier-throw-grenade-", 5));
        animCompo.animMap.put(SoldierStateComponent.State.DIE.value(),
                AssetHelper.getAnimation(0.1f, "soldier-die-", 12));
        // ATTACK and DIE are switched to NORMAL, so they play through once and hold their last
        // frame. The other states keep the play mode that getAnimation gives them.
        animCompo.animMap.get(SoldierStateComponent.State.ATTACK.value()).setPlayMode(PlayMode.NORMAL);
        animCompo.animMap.get(SoldierStateComponent.State.DIE.value()).setPlayMode(PlayMode.NORMAL);
        // The soldier starts on the NONE animation. The sprite below is built from its first
        // frame, so this line must come first.
        animCompo.anim = animCompo.animMap.get(SoldierStateComponent.State.NONE.value());

        // The sprite is centred on the start point and scaled to startZoom, so the first drawn
        // frame already matches the model.
        renderCompo.body = new Sprite(animCompo.anim.getKeyFrame(0));
        renderCompo.priority = SOLDIER_PRIORITY;
        renderCompo.body.setCenter(model.startX, model.startY);
        renderCompo.body.setScale(model.startZoom);

        healthCompo.curHp = model.maxHp;
        healthCompo.maxHp = model.maxHp;
        // The soldier's death does not request an explosion.
        healthCompo.makeExplosion = false;

        entity.add(idCompo);
        entity.add(healthCompo);
        entity.add(shippedBoatCompo);
        entity.add(moveCompo);
        entity.add(locCompo);
        entity.add(zoomCompo);
        entity.add(navCompo);
        entity.add(weaponCompo);
        entity.add(stateCompo);
        entity.add(animCompo);
        entity.add(renderCompo);

        // The entity is added only after all components are attached, so it enters the engine with
        // its full component set.
        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create an aircraft with model data.
     * @param model aircraft model
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createAirCraft(AircraftModel model) {
        // Aircraft entity. Unlike soldiers, tanks and boats, it takes no z order from the counters
        // and keeps the pooled default.
        Entity entity = mEngine.createEntity();

        IdentifyComponent idCompo = mEngine.createComponent(IdentifyComponent.class);
        HealthComponent healthCompo = mEngine.createComponent(HealthComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        LinearMoveComponent moveCompo = mEngine.createComponent(LinearMoveComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        WeaponComponent weaponCompo = mEngine.createComponent(WeaponComponent.class);
        AircraftStateComponent stateCompo = mEngine.createComponent(AircraftStateComponent.class);
        AnimationComponent animCompo = mEngine.createComponent(AnimationComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        idCompo.objectType = ObjectType.AIRCRAFT;
        idCompo.value = EconomyData.AIRCRAFT_SCORE;

        healthCompo.curHp = model.health;
        healthCompo.maxHp = model.health;

        // The live velocity is left at the pooled default. The state component carries both phase
        // velocities instead.
        locCompo.position.set(model.startX, model.startY);
        
        // Separate velocities for the move and escape phases. arriveDuration is fixed at 1, while
        // the drop and escape durations come from the model (its field is spelled escapDuration).
        stateCompo.moveVelocity.set(model.moveVelocityX, model.moveVelocityY);
        stateCompo.escapeVelocity.set(model.escapeVelocityX, model.escapeVelocityY);
        stateCompo.dropDuration = model.dropDuration;
        stateCompo.escapeDuration = model.escapDuration;
        stateCompo.arriveDuration = 1f;

        // Only startZoom, duration and maxZoom are set. endZoom, destination and moveDistance keep
        // pooled defaults, and zoom is enabled from the start.
        zoomCompo.startZoom = model.startZoom;
        zoomCompo.zoomDuration = model.zoomDuration;
        zoomCompo.maxZoom = model.maxZoom;
        zoomCompo.zoomEnable = true;

        // ARRIVE uses one frame. MOVE and ESCAPE pick a right-facing region when moveVelocityX is
        // positive, and a left-facing region when it is zero or negative.
        animCompo.animMap.put(AircraftStateComponent.State.ARRIVE.value(),
                AssetHelper.getAnimation(0, "plane-1", 1));
        animCompo.animMap.put(AircraftStateComponent.State.MOVE.value(),
                AssetHelper.getAnimation(0, model.moveVelocityX > 0 ? "plane-2-r" : "plane-2-l", 1));
        animCompo.animMap.put(AircraftStateComponent.State.ESCAPE.value(),
                AssetHelper.getAnimation(0, model.moveVelocityX > 0 ? "plane-3-r" : "plane-3-l", 1));
        animCompo.anim = animCompo.animMap.get(AircraftStateComponent.State.ARRIVE.value());

        renderCompo.body = new Sprite(animCompo.anim.getKeyFrame(0));
        // Aircraft draw in the soldier layer.
        renderCompo.priority = SOLDIER_PRIORITY;

        entity.add(idCompo);
        entity.add(healthCompo);
        entity.add(locCompo);
        entity.add(moveCompo);
        entity.add(zoomCompo);
        entity.add(weaponCompo);
        entity.add(stateCompo);
        entity.add(animCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a tank with model data.
     * @param model tank model
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createTank(TankModel model) {
        // Tank entity. Like the boat, it is removed once its health is gone, because
        // destroyWhenNotAlive is set.
        Entity entity = mEngine.createEntity();

        IdentifyComponent idCompo = mEngine.createComponent(IdentifyComponent.class);
        HealthComponent healthCompo = mEngine.createComponent(HealthComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        LinearMoveComponent moveCompo = mEngine.createComponent(LinearMoveComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        WeaponComponent weaponCompo = mEngine.createComponent(WeaponComponent.class);
        NavigationComponent navCompo = mEngine.createComponent(NavigationComponent.class);
        TankStateComponent stateCompo = mEngine.createComponent(TankStateComponent.class);
        AnimationComponent animCompo = mEngine.createComponent(AnimationComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        idCompo.objectType = ObjectType.TANK;
        idCompo.value = EconomyData.TANK_SCORE;

        healthCompo.curHp = model.health;
        healthCompo.maxHp = model.health;
        healthCompo.destroyWhenNotAlive = true;

        locCompo.position.set(model.startX, model.startY);
        // The tank takes the next low z order, the same sequence soldiers and boats use.
        locCompo.zOrder = genLowestZorder();

        // The live velocity is a fixed 40 toward the screen centre: +40 when entering from the
        // left, -40 when entering from the right. The model's velocity is kept only as the backup.
        moveCompo.velocity.set(model.fromLeft ? 40 : -40, 0);
        moveCompo.velocityBak.set(model.velocityX, model.velocityY);

        // Zoom runs between startY and a fixed line at y 270, and endZoom equals maxZoom. For
        // example, startY 350 gives moveDistance 80.
        zoomCompo.moveDistance = model.startY - 270f;
        zoomCompo.startZoom = model.startZoom;
        zoomCompo.maxZoom = model.maxZoom;
        zoomCompo.endZoom = model.maxZoom;
        zoomCompo.zoomDuration = model.zoomDuration;
        zoomCompo.zoomEnable = true;
        zoomCompo.destination = 270f;
        zoomCompo.timeBasedZoom = false;

        navCompo.needChangeDirection = false;
        // Stop point chosen at random: MathUtils.random(int, int) includes both ends, so x is
        // 150..170 when entering from the left and 600..620 when entering from the right. toLeft
        // is true exactly when the tank comes from the right.
        navCompo.destinationX = model.fromLeft ? MathUtils.random(150, 170) : MathUtils.random(600, 620);
        navCompo.destinationY = 0;
        navCompo.toLeft = !model.fromLeft;

        // Time between shots comes from the model's attackDelay.
        weaponCompo.delay = model.attackDelay;

        // The starting state matches the entry side. The first animation and sprite frame are
        // looked up from this state a few lines below.
        stateCompo.state = model.fromLeft ? TankStateComponent.State.ARRIVE_LEFT
                : TankStateComponent.State.ARRIVE_RIGHT;

        // ARRIVE_LEFT uses tank-2 and ARRIVE_RIGHT uses tank-3. ARRIVE_CENTER, PREPARE and ATTACK
        // all share tank-1. Every entry is a single frame.
        animCompo.animMap.put(TankStateComponent.State.ARRIVE_LEFT.value(),
                AssetHelper.getAnimation(0, "tank-2", 1));
        animCompo.animMap.put(TankStateComponent.State.ARRIVE_CENTER.value(),
                AssetHelper.getAnimation(0, "tank-1", 1));
        animCompo.animMap.put(TankStateComponent.State.ARRIVE_RIGHT.value(),
                AssetHelper.getAnimation(0, "tank-3", 1));
        animCompo.animMap.put(TankStateComponent.State.PREPARE.value(),
                AssetHelper.getAnimation(0, "tank-1", 1));
        animCompo.animMap.put(TankStateComponent.State.ATTACK.value(),
                AssetHelper.getAnimation(0, "tank-1", 1));
        animCompo.anim = animCompo.animMap.get(stateCompo.state.value());

        renderCompo.body = new Sprite(animCompo.anim.getKeyFrame(0));
        renderCompo.priority = SOLDIER_PRIORITY;// same as soldier

        entity.add(idCompo);
        entity.add(healthCompo);
        entity.add(locCompo);
        entity.add(moveCompo);
        entity.add(zoomCompo);
        entity.add(weaponCompo);
        entity.add(navCompo);
        entity.add(stateCompo);
        entity.add(animCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a boat with model data.
     * @param model boat model
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createBoat(BoatModel model) {
        // The door is its own entity, created and added before the boat, so the boat's
        // BoatDoorComponent can hold a reference to it.
        Entity doorEntity = mEngine.createEntity();

        LocationComponent doorLocCompo = mEngine.createComponent(LocationComponent.class);
        RenderComponent doorRenderCompo = mEngine.createComponent(RenderComponent.class);

        // The door region follows runningType: NEAR uses 4, MEDIUM uses 3, LONG uses 2. The
        // default branch assigns no sprite, so the setOrigin call below needs one of these three
        // cases.
        switch (model.runningType) {
        case NEAR:
            doorRenderCompo.body = new Sprite(AssetHelper.getRegion("door-ship-" + 4));
            break;
        case MEDIUM:
            doorRenderCompo.body = new Sprite(AssetHelper.getRegion("door-ship-" + 3));
            break;
        case LONG:
            doorRenderCompo.body = new Sprite(AssetHelper.getRegion("door-ship-" + 2));
            break;
        default:
            break;
        }
        // The door starts hidden and draws with priority 3. Its sprite origin is moved to the
        // corner (0, 0) together with origin value 4. Only location and render are attached, and
        // the location keeps the pooled default position.
        doorRenderCompo.priority = 3;
        doorRenderCompo.visible = false;
        doorRenderCompo.origin = 4;
        doorRenderCompo.body.setOrigin(0, 0);

        doorEntity.add(doorLocCompo);
        doorEntity.add(doorRenderCompo);
        mEngine.addEntity(doorEntity);

        Entity entity = mEngine.createEntity();

        IdentifyComponent idCompo = mEngine.createComponent(IdentifyComponent.class);
        HealthComponent healthCompo = mEngine.createComponent(HealthComponent.class);
        LinearMoveComponent moveCompo = mEngine.createComponent(LinearMoveComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        ReleaseComponent releaseCompo = mEngine.createComponent(ReleaseComponent.class);
        BoatStateComponent stateCompo = mEngine.createComponent(BoatStateComponent.class);
        AnimationComponent animCompo = mEngine.createComponent(AnimationComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);
        BoatDoorComponent doorCompo = mEngine.createComponent(BoatDoorComponent.class);

        // This link is the only path from the boat to its door entity.
        doorCompo.door = doorEntity;

        idCompo.objectType = ObjectType.BOAT;
        idCompo.value = EconomyData.BOAT_SCORE;

        healthCompo.curHp = model.maxHp;
        healthCompo.maxHp = model.maxHp;

        // How many units the boat carries. The same capacity also drives idleDuration further
        // down.
        releaseCompo.capacity = model.capacity;

        // The boat first moves only horizontally at velocityX. The full model velocity, with its y
        // part, is kept as the backup.
        moveCompo.velocity.set(model.velocityX, 0);
        moveCompo.velocityBak.set(model.velocityX, model.velocityY);

        // Zoom runs over the distance from startY down to landingMinY, and maxZoom/endZoom follow
        // the soldier pattern: grow from startZoom to 1. For example, startZoom 0.5 gives maxZoom
        // 0.5.
        zoomCompo.moveDistance = model.startY - model.landingMinY;

        locCompo.position.set(model.startX, model.startY);
        locCompo.zOrder = genLowestZorder();
        // The spawn point is kept apart from the live position, which later movement changes.
        locCompo.startPosition.set(model.startX, model.startY);

        zoomCompo.startZoom = model.startZoom;
        zoomCompo.maxZoom = 1 - model.startZoom;
        zoomCompo.timeBasedZoom = false;
        zoomCompo.destination = model.landingMinY;
        zoomCompo.endZoom = 1;

        stateCompo.runningType = model.runningType;
        // A negative startX means the boat enters from the left. A startX of exactly 0 counts as
        // entering from the right.
        stateCompo.fromLeft = model.startX < 0 ? true : false;
        stateCompo.runningMaxX = model.runningMaxX;
        stateCompo.landingMinY = model.landingMinY;
        // The idle time grows with capacity; for example, capacity 6 gives 6 / 2 + 2 = 5.
        stateCompo.idleDuration = (model.capacity / 2) + 2;
        stateCompo.doorActiveDuration = model.doorActiveDuration;
        // The boat starts in RUNNING, which matches the animation chosen below.
        stateCompo.state = BoatStateComponent.State.RUNNING;

        // RUNNING_ESCAPE uses the region opposite to RUNNING for the same side: a boat from the
        // left runs with ship-1-l and escapes with ship-1-r.
        animCompo.animMap.put(BoatStateComponent.State.RUNNING.value(),
                AssetHelper.getAnimation(0, stateCompo.fromLeft ? "ship-1-l" : "ship-1-r", 1));
        animCompo.animMap.put(BoatStateComponent.State.RUNNING_ESCAPE.value(),
                AssetHelper.getAnimation(0, stateCompo.fromLeft ? "ship-1-r" : "ship-1-l", 1));

        // The landing texture follows runningType, as the door does. Here, however, LONG and any
        // other value fall into the default, giving ship-2.
        String texPrefix = "ship-";
        switch (stateCompo.runningType) {
        case NEAR:
            texPrefix += "4";
            break;
        case MEDIUM:
            texPrefix += "3";
            break;
        default:
            texPrefix += "2";
            break;
        }
        animCompo.animMap.put(BoatStateComponent.State.LANDING.value(),
                AssetHelper.getAnimation(0, texPrefix, 1));
        animCompo.anim = animCompo.animMap.get(BoatStateComponent.State.RUNNING.value());

        renderCompo.body = new Sprite(animCompo.anim.getKeyFrame(0));
        // The sprite is mirrored horizontally for boats that enter from the right, on top of the
        // region chosen above.
        renderCompo.body.flip(!stateCompo.fromLeft, false);
        renderCompo.priority = BOAT_PRIORITY;

        entity.add(idCompo);
        entity.add(healthCompo);
        entity.add(moveCompo);
        entity.add(locCompo);
        entity.add(zoomCompo);
        entity.add(releaseCompo);
        entity.add(stateCompo);
        entity.add(animCompo);
        entity.add(renderCompo);
        entity.add(doorCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a bomb with model data.
     * @param model bomb model
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createBomb(BombModel model) {
        // Bomb entity. It has no animation or state component; it is one static region that moves
        // in a straight line.
        Entity entity = mEngine.createEntity();

        IdentifyComponent idCompo = mEngine.createComponent(IdentifyComponent.class);
        HealthComponent healthCompo = mEngine.createComponent(HealthComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        LinearMoveComponent moveCompo = mEngine.createComponent(LinearMoveComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        DamageComponent damageCompo = mEngine.createComponent(DamageComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        idCompo.objectType = ObjectType.BOMB;
        idCompo.value = EconomyData.BOMB_SCORE;

        healthCompo.destroyWhenNotAlive = true;
        healthCompo.curHp = model.health;
        healthCompo.maxHp = model.health;

        // Here maxZoom holds the amount to add rather than the target. For example, model maxZoom
        // 1.2 with startZoom 0.4 stores 0.8.
        zoomCompo.maxZoom = model.maxZoom - model.startZoom;
        zoomCompo.startZoom = model.startZoom;
        zoomCompo.zoomDuration = model.zoomDuration;
        zoomCompo.zoomEnable = true;

        locCompo.position.set(model.startX, model.startY);
        // Bombs take the next low z order, even though they render with AIRCRAFT_PRIORITY.
        locCompo.zOrder = genLowestZorder();

        // The live velocity is set directly from the model, so the bomb moves from its first
        // frame. No backup velocity is stored.
        moveCompo.velocity.set(model.velocityX, model.velocityY);

        // Damage lasts exactly as long as the zoom, both set from zoomDuration.
        damageCompo.damageDuration = model.zoomDuration;

        renderCompo.body = new Sprite(AssetHelper.getRegion("airb"));
        renderCompo.priority = AIRCRAFT_PRIORITY;

        entity.add(idCompo);
        entity.add(healthCompo);
        entity.add(locCompo);
        entity.add(moveCompo);
        entity.add(zoomCompo);
        entity.add(damageCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a grenade with model data.
     * @param model grenade model
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createGrenade(GrenadeModel model) {
        // Grenade entity: it moves along a parabola, spins, zooms and carries both damage and
        // explosion components.
        Entity entity = mEngine.createEntity();

        IdentifyComponent idCompo = mEngine.createComponent(IdentifyComponent.class);
        HealthComponent healthCompo = mEngine.createComponent(HealthComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        ParabolaMoveComponent paraMoveCompo = mEngine.createComponent(ParabolaMoveComponent.class);
        RotationComponent rotateCompo = mEngine.createComponent(RotationComponent.class);
        WeaponComponent weaponCompo = mEngine.createComponent(WeaponComponent.class);
        DamageComponent damageCompo = mEngine.createComponent(DamageComponent.class);
        ExplosionComponent expCompo = mEngine.createComponent(ExplosionComponent.class);
        AnimationComponent animCompo = mEngine.createComponent(AnimationComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        idCompo.objectType = ObjectType.GRENADE;
        idCompo.value = EconomyData.GRENADE_SCORE;

        healthCompo.destroyWhenNotAlive = true;
        healthCompo.curHp = model.health;
        healthCompo.maxHp = model.health;

        // Each grenade takes a z order one below the previous grenade, counting down from 799, so
        // grenades sort above the low-layer units.
        locCompo.zOrder = genTopmostZorder();
        locCompo.position.set(model.startX, model.startY);
        
        // The curve uses the relative form y = a·x² + b·x + c that createFireBomb solves for. With
        // a = -1 and b = 30, y = -x² + 30x peaks at 225 when x is 15 and returns to 0 at x 30. b
        // takes the sign of velocityX, so the arc mirrors for throws to the left.
        paraMoveCompo.velocityX = model.velocityX;
        paraMoveCompo.a = -1;
        paraMoveCompo.b = model.velocityX > 0 ? 30 : -30;
        paraMoveCompo.c = 0;
        paraMoveCompo.rootX = model.startX;
        paraMoveCompo.rootY = model.startY;

        // The spin rate comes straight from the model.
        rotateCompo.rotationVelocity = model.rotationVelocity;

        zoomCompo.startZoom = model.startZoom;
        zoomCompo.zoomEnable = true;
        zoomCompo.maxZoom = model.maxZoom;
        // Zoom time and damage time both equal exploseDuration, so the grenade reaches its full
        // zoom when the damage window ends.
        zoomCompo.zoomDuration = model.exploseDuration;

        damageCompo.damageDuration = model.exploseDuration;

        // Seven frames at 0.05 s each, 0.35 s per cycle. The grenade has no animation map and no
        // state switching.
        animCompo.anim = AssetHelper.getAnimation(0.05f, "grenade-", 7);

        renderCompo.body = new Sprite(animCompo.anim.getKeyFrame(0));
        renderCompo.priority = AIRCRAFT_PRIORITY;

        entity.add(idCompo);
        entity.add(healthCompo);
        entity.add(paraMoveCompo);
        entity.add(locCompo);
        entity.add(zoomCompo);
        entity.add(rotateCompo);
        entity.add(weaponCompo);
        entity.add(damageCompo);
        entity.add(expCompo);
        entity.add(animCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a linear bullet from cannon.
     * @param startX bullet start from x
     * @param startY bullet start from y
     * @param explosionX explosion position x
     * @param explosionY explosion position y
     * @param minZoom zoom at the explosion position
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createCannonBall(float startX, float startY, 
            float explosionX, float explosionY, float minZoom) {
        // Cannon ball. It is active at once and already moving, unlike the gun bullet.
        Entity entity = mEngine.createEntity();

        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        LinearMoveComponent moveCompo = mEngine.createComponent(LinearMoveComponent.class);
        BulletComponent bulletCompo = mEngine.createComponent(BulletComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        locCompo.position.set(startX, startY);

        // Straight up at 250 with no horizontal part. explosionX is kept only in the bullet
        // component.
        moveCompo.velocity.set(0, 250f);

        // Zoom runs over the vertical distance to the target, shrinking from 1.3 to minZoom. For
        // example, start y 89 and explosion y 300 give moveDistance 211.
        zoomCompo.moveDistance = explosionY - startY;

        bulletCompo.explosionPosition.set(explosionX, explosionY);
        // A zero radius with type CENTER points the damage at the exact explosion position rather
        // than an area.
        bulletCompo.damageRadius = 0;
        bulletCompo.damage = EconomyData.CANNON_DAMAGE;
        bulletCompo.active = true;
        bulletCompo.type = BulletComponent.CENTER;

        zoomCompo.maxZoom = 1;
        zoomCompo.startZoom = 1.3f;
        zoomCompo.endZoom = minZoom;
        zoomCompo.reverse = false;
        zoomCompo.destination = explosionY;
        zoomCompo.zoomEnable = true;
        zoomCompo.timeBasedZoom = false;

        renderCompo.body = new Sprite(AssetHelper.getRegion("cannonball"));
        renderCompo.priority = PLAYER_PRIORITY;

        entity.add(locCompo);
        entity.add(moveCompo);
        entity.add(bulletCompo);
        entity.add(zoomCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a linear bullet from gun.
     * @param startX bullet start from x
     * @param startY bullet start from y
     * @param explosionX explosion position x
     * @param explosionY explosion position y
     * @param minZoom zoom at the explosion position
     * @param delay bullet delay
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createGunBullet(float startX, float startY, 
            float explosionX, float explosionY, float minZoom, float delay) {
        // Gun bullet. It starts invisible, with zero velocity, zoom disabled and its delay stored.
        // Its 250 upward speed sits only in the backup velocity, and active is not set here.
        Entity entity = mEngine.createEntity();

        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        LinearMoveComponent moveCompo = mEngine.createComponent(LinearMoveComponent.class);
        BulletComponent bulletCompo = mEngine.createComponent(BulletComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        locCompo.position.set(startX, startY);

        moveCompo.velocityBak.set(0, 250f);
        moveCompo.velocity.setZero();

        // Same distance rule as the cannon ball, but the zoom starts at 1 instead of 1.3.
        zoomCompo.moveDistance = explosionY - startY;

        bulletCompo.explosionPosition.set(explosionX, explosionY);
        bulletCompo.damageRadius = 0;
        // Gun damage comes from EconomyData, the same way cannon damage does.
        bulletCompo.damage = EconomyData.GUN_DAMAGE;
        bulletCompo.delay = delay;
        bulletCompo.type = BulletComponent.CENTER;

        zoomCompo.maxZoom = 1;
        zoomCompo.startZoom = 1;
        zoomCompo.endZoom = minZoom;
        zoomCompo.reverse = false;
        zoomCompo.destination = explosionY;
        zoomCompo.zoomEnable = false;
        zoomCompo.timeBasedZoom = false;

        renderCompo.body = new Sprite(AssetHelper.getRegion("cannonball"));
        renderCompo.priority = PLAYER_PRIORITY;
        renderCompo.visible = false;

        entity.add(locCompo);
        entity.add(moveCompo);
        entity.add(bulletCompo);
        entity.add(zoomCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a fire bomb flying along a parabola.
     * @param startX bomb start from x
     * @param startY bomb start from y
     * @param endX explosion position x
     * @param endY explosion position y
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createFireBomb(float startX, float startY, float endX, float endY) {
        // Fire bomb: it flies on a parabola solved from its start and end points and does area
        // damage with BOMB_DAMAGE_RADIUS.
        Entity entity = mEngine.createEntity();

        BulletComponent bulletCompo = mEngine.createComponent(BulletComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        ParabolaMoveComponent parabolaMoveCompo = mEngine.createComponent(ParabolaMoveComponent.class);
        ParabolaZoomComponent parabolaZoomCompo = mEngine.createComponent(ParabolaZoomComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        // Horizontal speed grows with the target's distance from x = 427, not from startX. endX 7
        // gives distX 420 and speed 500, while endX 377 gives about 59.5.
        float distX = Math.abs(427f - endX);
        float velocX = 500f * distX / 420f;
        // Near-centre shots at targets with y below 230 get an extra 70. For example, endX 377 and
        // endY 200 give 59.5 + 70 = 129.5.
        velocX = distX < 100 && endY < 230f 
                ?  velocX + 70 : velocX;

        bulletCompo.damage = EconomyData.BOMB_DAMAGE;
        bulletCompo.damageRadius = EconomyData.BOMB_DAMAGE_RADIUS;
        bulletCompo.explosionPosition.set(endX, endY);
        bulletCompo.active = true;

        locCompo.position.set(startX, startY);
        locCompo.startPosition.set(startX, startY);

        // The speed is non-negative up to here, and this line gives it the sign of the direction
        // from start to target.
        velocX = startX > endX ? -velocX : velocX;
        parabolaMoveCompo.velocityX = velocX;
        parabolaMoveCompo.rootX = startX;
        parabolaMoveCompo.rootY = startY;
        // Target and control point are expressed relative to the start, which serves as the
        // parabola's origin (rootX, rootY). The control point sits halfway across in x and 20
        // above the target in y.
        float targetX =  endX - startX;
        float targetY = endY - startY;
        float centralX = targetX / 2;
        float centralY = targetY + 20f;
        // parabola through the origin, the midpoint and the target, relative to the start point
        parabolaMoveCompo.a = (centralY * targetX - targetY * centralX) / (centralX * centralX * targetX - centralX * targetX * targetX);
        parabolaMoveCompo.b = (centralY - parabolaMoveCompo.a * centralX * centralX) / centralX;
        parabolaMoveCompo.c = 0;

        // Vertex from the absolute value of a. When a is negative this equals the true vertex
        // -b/(2a), -b²/(4a), since the y expression reduces to b²/(4|a|). With a = -0.007 and b =
        // 1.9, the vertex lands near x 135.7 and y 128.9.
        float aBackup = Math.abs(parabolaMoveCompo.a);
        parabolaMoveCompo.maxVertexX = parabolaMoveCompo.b / (2 * aBackup);
        parabolaMoveCompo.maxVertexY = parabolaMoveCompo.b * parabolaMoveCompo.b * (-1 / (4 * aBackup) + 1 / (2 * aBackup));

        // The bullet type follows the travel direction, and a velocity of exactly zero counts as
        // LEFT.
        bulletCompo.type = parabolaMoveCompo.velocityX > 0 ? BulletComponent.RIGHT : BulletComponent.LEFT;

        // The final zoom falls linearly with the target's y and is clamped at 0.2. For example,
        // endY 100 gives 0.95, while endY 400 gives -0.01, clamped to 0.2. The clamp applies once
        // endY is above about 334.
        float zoom = 1.27f - endY * 0.0032f;
        zoom = zoom < 0.2f ? 0.2f : zoom;
        zoomCompo.zoomEnable = false;
        zoomCompo.timeBasedZoom = false;
        zoomCompo.startZoom = 1;
        zoomCompo.endZoom = zoom;
        // Zoom covers the stretch from the vertex x to the target x, and destination is the total
        // horizontal reach. In the example above this is |135.7 - 200| ≈ 64.3 and 200.
        zoomCompo.moveDistance = Math.abs(parabolaMoveCompo.maxVertexX - targetX);
        zoomCompo.destination = Math.abs(targetX);

        renderCompo.body = new Sprite(AssetHelper.getRegion("weaponbomb"));
        renderCompo.priority = PLAYER_PRIORITY;

        entity.add(bulletCompo);
        entity.add(locCompo);
        entity.add(zoomCompo);
        // ParabolaZoomComponent is attached with pooled defaults. Nothing in this method sets its
        // fields.
        entity.add(parabolaZoomCompo);
        entity.add(parabolaMoveCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create seek target and indicator.
     * @return entity list, the first is target, and the second is indicator
     */
    public List<Entity> createPlayer() {
       // Builds two entities with fixed screen positions. The target sight sits at (388, 400) with
       // a 78×78 boundary, and the player weapon sits at (341, 89) with a 171×179 boundary.
       List<Entity> list = new ArrayList<Entity>();
       
       Entity tentity = mEngine.createEntity();
       LocationComponent tloc = mEngine.createComponent(LocationComponent.class);
       RenderComponent trender = mEngine.createComponent(RenderComponent.class);
       BoundaryComponent tbound = mEngine.createComponent(BoundaryComponent.class);
       tbound.area.set(0, 0, 78, 78);
       tloc.position.set(388, 400);
        // Fixed z orders 999 for the sight and 1000 for the weapon sit above the topmost counter's
        // start of 800, instead of being taken from the counters.
        tloc.zOrder = 999;
        trender.body = new Sprite(AssetHelper.getRegion("target"));
        trender.priority = PLAYER_PRIORITY;
        
        tentity.add(tloc);
        tentity.add(tbound);
        tentity.add(trender);
        
        mEngine.addEntity(tentity);
        
        // The sight is added to the list first, so callers find it at index 0 and the weapon at
        // index 1.
        list.add(tentity);

        Entity entity = mEngine.createEntity();
        LocationComponent loc = mEngine.createComponent(LocationComponent.class);
        BoundaryComponent bound = mEngine.createComponent(BoundaryComponent.class);
        WeaponComponent weapon = mEngine.createComponent(WeaponComponent.class);
        PlayerStateComponent state = mEngine.createComponent(PlayerStateComponent.class);
        AnimationComponent anim = mEngine.createComponent(AnimationComponent.class);
        RenderComponent render = mEngine.createComponent(RenderComponent.class);
        
        bound.area.set(0, 0, 171, 179);
        loc.position.set(341, 89);
        loc.zOrder = 1000;
        
        // The player's weapon starts with damage 10 and a 0.2 delay between shots.
        weapon.damage = 10;
        weapon.delay = .2f;
        
        // Each weapon mode is a single-frame animation keyed by its state value. The player starts
        // in GUN mode, and the sprite is built from that frame.
        anim.animMap.put(PlayerStateComponent.State.GUN.value(), AssetHelper.getAnimation(0, "gun", 1));
        anim.animMap.put(PlayerStateComponent.State.CANNON.value(), AssetHelper.getAnimation(0, "cannon", 1));
        anim.animMap.put(PlayerStateComponent.State.BOMB.value(), AssetHelper.getAnimation(0, "weaponbomb", 1));
        
        anim.anim = anim.animMap.get(PlayerStateComponent.State.GUN.value());
        
        render.body = new Sprite(anim.anim.getKeyFrame(0));
        render.priority = PLAYER_PRIORITY;

        entity.add(loc);
        entity.add(bound);
        entity.add(weapon);
        entity.add(state);
        entity.add(anim);
        entity.add(render);

        mEngine.addEntity(entity);
        
        list.add(entity);
        
        return list;
    }

    /**
     * Create explosion with animation
     * @param x explosion position x
     * @param y explosion position y
     * @param zOrder z order
     * @param priority not used, the explosion is rendered with boat priority
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createExplosion(float x, float y, float zOrder, int priority) {
        // Short explosion. The priority argument is ignored, and the render priority is always
        // BOAT_PRIORITY.
        Entity entity = mEngine.createEntity();

        LifeTimeComponent lifetimeCompo = mEngine.createComponent(LifeTimeComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        AnimationComponent animCompo = mEngine.createComponent(AnimationComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        // A lifetime of 0.5 matches one pass of the animation below: 10 frames × 0.05 s.
        lifetimeCompo.duration = 0.5f;

        locCompo.position.set(x, y);
        // The caller supplies the z order, so the explosion can sort with whatever it replaces.
        locCompo.zOrder = zOrder;

        animCompo.anim = AssetHelper.getAnimation(0.05f, "explosion-", 10);

        renderCompo.body = new Sprite(animCompo.anim.getKeyFrame(0));
        renderCompo.priority = EntityFactory.BOAT_PRIORITY;

        entity.add(lifetimeCompo);
        entity.add(locCompo);
        entity.add(animCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a big sand explosion with animation
     * @param x explosion position x
     * @param y explosion position y
     * @param scale explosion scale
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createBigSandExplosion(float x, float y, float scale) {
        // Sand explosion whose lifetime is derived from its frame rate and count, so it lasts one
        // full play of the animation.
        Entity entity = mEngine.createEntity();

        LifeTimeComponent lifetimeCompo = mEngine.createComponent(LifeTimeComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        AnimationComponent animCompo = mEngine.createComponent(AnimationComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        float rate = 0.03f;
        int count = 19;
        // 0.03 s × 19 frames gives a lifetime of 0.57 s.
        lifetimeCompo.duration = rate * count;

        locCompo.position.set(x, y);

        // The caller's scale is stored as startZoom. Zoom stays disabled with the current zoom at
        // 0, so the effect keeps its starting size.
        zoomCompo.startZoom = scale;
        zoomCompo.zoom = 0;
        zoomCompo.zoomEnable = false;

        animCompo.anim = AssetHelper.getAnimation(rate, "bigexplosion-", count);

        renderCompo.body = new Sprite(animCompo.anim.getKeyFrame(0));
        renderCompo.priority = EntityFactory.PLAYER_PRIORITY;

        entity.add(lifetimeCompo);
        entity.add(locCompo);
        entity.add(zoomCompo);
        entity.add(animCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a big water explosion with animation
     * @param x explosion position x
     * @param y explosion position y
     * @param scale explosion scale
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createBigWaterExplosion(float x, float y, float scale) {
        // Water explosion built the same way as the sand one, with different frames and timing.
        Entity entity = mEngine.createEntity();

        LifeTimeComponent lifetimeCompo = mEngine.createComponent(LifeTimeComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        AnimationComponent animCompo = mEngine.createComponent(AnimationComponent.class);
        ZoomComponent zoomCompo = mEngine.createComponent(ZoomComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        float rate = 0.08f;
        int count = 4;
        // 0.08 s × 4 frames gives a lifetime of 0.32 s.
        lifetimeCompo.duration = rate * count;

        locCompo.position.set(x, y);

        zoomCompo.startZoom = scale;
        zoomCompo.zoom = 0;
        zoomCompo.zoomEnable = false;

        animCompo.anim = AssetHelper.getAnimation(rate, "bigwaterexplosion-", count);

        renderCompo.body = new Sprite(animCompo.anim.getKeyFrame(0));
        renderCompo.priority = EntityFactory.PLAYER_PRIORITY;

        entity.add(lifetimeCompo);
        entity.add(locCompo);
        entity.add(zoomCompo);
        entity.add(animCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a shooting effect on land
     * @param x explosion position x
     * @param y explosion position y
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createShootOnSand(float x, float y) {
        // Short impact mark on sand: one region, no animation, a 0.3 lifetime, and the pooled
        // default render priority.
        Entity entity = mEngine.createEntity();

        LifeTimeComponent lifetimeCompo = mEngine.createComponent(LifeTimeComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        lifetimeCompo.duration = 0.3f;

        locCompo.position.set(x, y);

        renderCompo.body = new Sprite(AssetHelper.getRegion("shoot-on-sand"));

        // The position is raised by half the region's height, and this second set replaces the one
        // above. For example, a region 20 tall hit at y 100 is placed at 110.
        locCompo.position.set(x, y + renderCompo.body.getHeight() / 2);

        entity.add(lifetimeCompo);
        entity.add(locCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Create a shooting effect on water
     * @param x explosion position x
     * @param y explosion position y
     * @return entity that has been added into {@link PooledEngine} right now
     */
    public Entity createShootOnWater(float x, float y) {
        // Water version of the impact mark. Its position is set only once, after the sprite
        // exists, because the offset needs the region's height.
        Entity entity = mEngine.createEntity();

        LifeTimeComponent lifetimeCompo = mEngine.createComponent(LifeTimeComponent.class);
        LocationComponent locCompo = mEngine.createComponent(LocationComponent.class);
        RenderComponent renderCompo = mEngine.createComponent(RenderComponent.class);

        lifetimeCompo.duration = 0.3f;

        renderCompo.body = new Sprite(AssetHelper.getRegion("shoot-on-water"));
        // The same half-height lift as on sand.
        locCompo.position.set(x, y + renderCompo.body.getHeight() / 2);

        entity.add(lifetimeCompo);
        entity.add(locCompo);
        entity.add(renderCompo);

        mEngine.addEntity(entity);

        return entity;
    }

    /**
     * Reset z order values: lowest counts up from 0 and topmost counts down from 800.
     */
    public void resetZorder() {
        // After this call, the next low z order is 1 and the next grenade z order is 799.
        lowestZ = 0;
        topmostZ = 800;
    }

    /**
     * Pre-increment returns the new value. The n-th call after a reset returns n, with no upper
     * bound.
     */
    private float genLowestZorder() {
        return lowestZ += 1;
    }

    /**
     * Pre-decrement: the n-th call after a reset returns 800 - n, which reaches 0 on the 800th
     * call.
     */
    private float genTopmostZorder() {
        return topmostZ -= 1;
    }
}
