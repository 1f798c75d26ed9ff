/*
 * Registers an iterating system over entities with a ParabolaZoomComponent. Its per-entity step
 * changes no entity or component.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.ParabolaZoomComponent;

public class ParabolaZoomSystem extends IteratingSystem {

    public ParabolaZoomSystem() {
        super(Family.all(ParabolaZoomComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {

    }
}
