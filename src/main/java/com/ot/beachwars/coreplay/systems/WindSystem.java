/*
 * Selects entities that carry a WeightComponent; the per-entity step is empty, so each update
 * leaves those entities unchanged.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.WeightComponent;

public class WindSystem extends IteratingSystem
{

    public WindSystem()
    {
        super(Family.all(WeightComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime)
    {
    }
}
