/*
 * Removes each entity with a LifeTimeComponent once its counted time passes the set duration.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.LifeTimeComponent;

public class LifeTimeSystem extends IteratingSystem {

    private PooledEngine mEngine;
    public LifeTimeSystem(PooledEngine engine) {
        super(Family.all(LifeTimeComponent.class).get());
        mEngine = engine;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        LifeTimeComponent life = entity.getComponent(LifeTimeComponent.class);



        // The comparison is strict. With duration 1 and deltaTime 0.5, time goes 0, 0.5, 1.0, 1.5,
        // and the entity is removed on the fourth frame. Time is cleared first, so the component
        // holds 0 when removed.
        if (life.time > life.duration) {
            life.time = 0;
            mEngine.removeEntity(entity);
        } else {
            life.time += deltaTime;
        }
    }
}
