/*
 * Each frame, lowers the Y position of every entity with a WeightComponent by a fixed amount based
 * on the frame time.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.WeightComponent;

public class GravitySystem extends IteratingSystem {

    private final float earthGravity;
    public GravitySystem() {
        super(Family.all(WeightComponent.class).get());
        earthGravity = 10f;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        LocationComponent loc = entity.getComponent(LocationComponent.class);

        // The drop is 5 * deltaTime squared. At deltaTime 0.016 that is 0.00128 per frame. The
        // entity must also carry a LocationComponent.
        loc.position.y -= 5f * deltaTime * deltaTime;
    }
}
