/*
 * Each frame, adds every RotationComponent's velocity times the frame time to its angle. For
 * example, 90 at 1/30 s adds 3 degrees. The angle is never wrapped into 0..360.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.RotationComponent;

public class RotationSystem extends IteratingSystem {
    public RotationSystem() {
        super(Family.all(RotationComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        RotationComponent rotation = entity.getComponent(RotationComponent.class);

        // Velocity is in degrees per second.
        rotation.rotation += rotation.rotationVelocity * deltaTime;
    }
}
