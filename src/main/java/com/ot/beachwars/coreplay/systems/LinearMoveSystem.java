/*
 * Each frame, adds velocity times deltaTime to the position of every entity with a
 * LinearMoveComponent.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;

public class LinearMoveSystem extends IteratingSystem {
    public LinearMoveSystem() {
        super(Family.all(LinearMoveComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        LinearMoveComponent move = entity.getComponent(LinearMoveComponent.class);
        LocationComponent loc = entity.getComponent(LocationComponent.class);

        // This is plain per-frame integration. For example, velocity (100, -50) at deltaTime 0.02
        // moves the entity by (2, -1). The entity must also carry a LocationComponent.
        loc.position.x += move.velocity.x * deltaTime;
        loc.position.y += move.velocity.y * deltaTime;
    }
}
