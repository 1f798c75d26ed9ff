/*
 * Moves each bullet entity through three stages across frames. Waiting: time accumulates until the
 * delay passes, then the bullet is made active, visible and moving. Active: its position is
 * checked each frame against the target explosion point, and fired is set once the point is
 * passed. Fired: on the next frame, damage is applied either to the single lowest entity whose
 * sprite contains the point or to every entity overlapping a square area; a ground effect may be
 * spawned, and the bullet entity is removed.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.coreplay.EntityFactory;
import com.ot.beachwars.coreplay.components.BulletComponent;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.ZoomComponent;
import com.ot.beachwars.scene.play.PlayScene;

import java.util.ArrayList;
import java.util.List;

public class BulletSystem extends IteratingSystem {

    private PooledEngine mEngine;

    private EntityFactory mEntityFactory;

    /**
     * Notified once per bullet when it leaves the waiting stage.
     */
    private PlayScene.EventListener mListener;


    public BulletSystem(PooledEngine engine, EntityFactory entityFactory, PlayScene.EventListener listener) {
        super(Family.all(BulletComponent.class).get());
        mEngine = engine;
        mEntityFactory = entityFactory;
        mListener = listener;
    }


    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        BulletComponent bullet = entity.getComponent(BulletComponent.class);

        // The fired flag is set by the active branch below, so damage is resolved on the frame
        // after the bullet reaches its target.
        if (bullet.fired) {

            LocationComponent loc = entity.getComponent(LocationComponent.class);
            // A radius of exactly 0 means a point hit against one entity; any other radius means
            // area damage.
            if (bullet.damageRadius == 0f) {
                ImmutableArray<Entity> entities = mEngine.getEntitiesFor(Family.all(LocationComponent.class, HealthComponent.class).get());

                Entity damagedEntity = null;
                float shootedEntityY = 0f;
                for (Entity enemy : entities) {

                    HealthComponent health = enemy.getComponent(HealthComponent.class);
                    // Entities already at or below zero hp are skipped, so a dead target cannot
                    // absorb a later point hit.
                    if (health.curHp <=0) continue;


                    RenderComponent enemyRender = enemy.getComponent(RenderComponent.class);

                    RenderComponent maybeShootRender = enemyRender;
                    float maybeShootEntityY;
                    // For a center-origin sprite scaled about its middle, the visible bottom is
                    // raised by half the height lost to scaling. For example, y 100, height 40 and
                    // scaleY 0.5 give 100 + 40 * 0.5 / 2 = 110.
                    if (maybeShootRender.origin == Align.center) {
                        maybeShootEntityY = maybeShootRender.body.getY() + maybeShootRender.body.getHeight() * (1f-maybeShootRender.body.getScaleY()) / 2f;
                    } else {
                        maybeShootEntityY = maybeShootRender.body.getY();
                    }

                    if (enemyRender.body.getBoundingRectangle().contains(bullet.explosionPosition)) {
                        // Among all entities containing the point, keeps the one with the smallest
                        // bottom Y, recomputed with the same formula for the chosen entity.
                        if (damagedEntity == null || shootedEntityY > maybeShootEntityY) {
                            damagedEntity = enemy;

                            RenderComponent shootedRender = damagedEntity.getComponent(RenderComponent.class);
                            if (shootedRender.origin == Align.center) {
                                shootedEntityY = shootedRender.body.getY() + shootedRender.body.getHeight() * (1f-shootedRender.body.getScaleY()) / 2f;
                            } else {
                                shootedEntityY = shootedRender.body.getY();
                            }
                        }
                    }
                }
                if (damagedEntity != null) {
                    HealthComponent health = damagedEntity.getComponent(HealthComponent.class);
                    health.curHp -= bullet.damage;
                } else {
                    // A miss spawns nothing when the explosion point lies above maxYWater.
                    if (!(bullet.explosionPosition.y > PlayerSystem.maxYWater)) {
                        // A water splash is used only when the bullet itself is above minYWater
                        // and the point is strictly below maxYWater; every other miss in range
                        // gets a sand effect.
                        if (loc.position.y > PlayerSystem.minYWater && bullet.explosionPosition.y < PlayerSystem.maxYWater) {
                            mEntityFactory.createShootOnWater(bullet.explosionPosition.x, bullet.explosionPosition.y);
                        } else {
                            mEntityFactory.createShootOnSand(bullet.explosionPosition.x, bullet.explosionPosition.y);
                        }
                    }
                }

                // The bullet is removed whether or not it hit something.
                mEngine.removeEntity(entity);
            } else {
                // The effect type depends on the bullet's own Y, not the explosion point: a water
                // explosion at scale 1 above minYWater, otherwise a sand explosion at scale 2.
                if (loc.position.y > PlayerSystem.minYWater) {
                    mEntityFactory.createBigWaterExplosion(bullet.explosionPosition.x, bullet.explosionPosition.y, 1f);
                } else {
                    mEntityFactory.createBigSandExplosion(bullet.explosionPosition.x, bullet.explosionPosition.y, 2f);
                }

                // Builds a square of side 2 * damageRadius centred on the explosion point. For
                // example, radius 30 at (200, 150) spans x 170 to 230 and y 120 to 180.
                Rectangle damageScope = new Rectangle();
                damageScope.x = bullet.explosionPosition.x - bullet.damageRadius;
                damageScope.y = bullet.explosionPosition.y - bullet.damageRadius;
                damageScope.width = 2f * bullet.damageRadius;
                damageScope.height = 2f * bullet.damageRadius;
                List<Entity> damagedEntityList = new ArrayList<Entity>();

                ImmutableArray<Entity> entities = mEngine.getEntitiesFor(Family.all(LocationComponent.class, HealthComponent.class).get());
                for (Entity enemy : entities) {
                    RenderComponent enemyRender = enemy.getComponent(RenderComponent.class);

                    Rectangle enemyBoundRect = enemyRender.body.getBoundingRectangle();

                    // Every entity whose sprite bounds touch the square is collected; unlike the
                    // point hit, no hp check is made here.
                    if (damageScope.overlaps(enemyBoundRect)) {
                        damagedEntityList.add(enemy);
                    }
                }

                if (damagedEntityList.size() > 0) {
                    for (Entity enemy : damagedEntityList) {
                        HealthComponent health = enemy.getComponent(HealthComponent.class);
                        health.curHp -= bullet.damage;
                    }
                }
                mEngine.removeEntity(entity);

            }
        } else if (bullet.active){
            LocationComponent loc = entity.getComponent(LocationComponent.class);
            switch (bullet.type) {
                // A CENTER bullet fires once its Y rises past the target Y.
                case BulletComponent.CENTER: {
                    if (loc.position.y > bullet.explosionPosition.y) {
                        bullet.fired = true;
                    }
                } break;
                // A LEFT bullet fires only when it is both left of and below the target point.
                case BulletComponent.LEFT: {
                    if (loc.position.x < bullet.explosionPosition.x  && loc.position.y < bullet.explosionPosition.y) {
                        bullet.fired = true;
                    }
                } break;
                // A RIGHT bullet fires only when it is both right of and below the target point.
                case BulletComponent.RIGHT: {
                    if (loc.position.x > bullet.explosionPosition.x && loc.position.y < bullet.explosionPosition.y) {
                        bullet.fired = true;
                    }
                } break;
            }
        } else {
            // Uses a strict comparison, and time is not advanced on the frame that triggers. For
            // example, with delay 0.5 and deltaTime 0.25, time goes 0, 0.25, 0.5, 0.75, and the
            // bullet activates on the fourth frame.
            if (bullet.time > bullet.delay){
                mListener.notifyPlayerFire();
                bullet.active = true;

                ZoomComponent zoom = entity.getComponent(ZoomComponent.class);


                LinearMoveComponent move = entity.getComponent(LinearMoveComponent.class);

                RenderComponent render = entity.getComponent(RenderComponent.class);

                if (zoom != null) {
                    zoom.zoomEnable = true;
                }

                // Copies velocityBak into velocity, which LinearMoveSystem adds to the position on
                // each frame from now on.
                move.velocity.set(move.velocityBak);

                render.visible = true;




            } else {
                bullet.time += deltaTime;
            }
        }
    }
}
