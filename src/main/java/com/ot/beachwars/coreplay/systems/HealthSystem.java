/*
 * Decides the end of life for each entity with a HealthComponent. A force-destroy flag removes the
 * entity at once. A live entity at zero hp or less is marked dead and stops moving. A dead entity
 * is removed when flagged, optionally leaving an explosion and notifying the play scene listener.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.EntityFactory;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.coreplay.components.IdentifyComponent;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.scene.play.PlayScene;

public class HealthSystem extends IteratingSystem {

    private EntityFactory mFactory;
    private PooledEngine mEngine;
    private PlayScene.EventListener mListener;

    public HealthSystem(EntityFactory factory, PooledEngine engine, PlayScene.EventListener listener) {
        super(Family.all(HealthComponent.class).get());
        mFactory = factory;
        mEngine = engine;

        mListener = listener;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        HealthComponent health = entity.getComponent(HealthComponent.class);

        // Checked before anything else, so a forced removal skips the explosion and the enemyDied
        // call but always calls needDecreaseRemainEnemy.
        if(health.isForceDestroy) {
            mEngine.removeEntity(entity);
            mListener.needDecreaseRemainEnemy();
        } else {
            if (!health.isLive) {
                // A dead entity with neither flag set stays in the engine, and this check repeats
                // every frame.
                if (health.destroyWhenNotAlive || health.isDestroy) {
                    if (health.makeExplosion) {
                        LocationComponent loc = entity.getComponent(LocationComponent.class);
                        RenderComponent render = entity.getComponent(RenderComponent.class);
                        // The explosion is placed at the entity's position and reuses its zOrder
                        // and render priority, so it needs both a LocationComponent and a
                        // RenderComponent.
                        mFactory.createExplosion(loc.position.x, loc.position.y, loc.zOrder, render.priority);
                    }
                    IdentifyComponent id = entity.getComponent(IdentifyComponent.class);
                    // Entities without an IdentifyComponent, and soldiers, are removed without
                    // notifyEnemyDied.
                    if (id != null &&
                            id.objectType != IdentifyComponent.ObjectType.SOLDIER) {
                        mListener.notifyEnemyDied(entity);
                    }
                    mEngine.removeEntity(entity);
                }
            } else {
                // Death and removal happen on separate frames: this frame only marks the entity
                // dead, and the branch above removes it on a later frame.
                if (health.curHp <= 0f) {
                    health.isLive = false;
                    // Removing LinearMoveComponent takes the entity out of LinearMoveSystem and
                    // NavigationSystem, which both require it.
                    entity.remove(LinearMoveComponent.class);
                }
            }
        }
    }
}
