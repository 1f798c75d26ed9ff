package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Pool;

/**
 * A component indicates that the entity is a shipped boat.
 */
public class ShippedBoatComponent extends Component implements Pool.Poolable {
    public Entity entity;

    public ShippedBoatComponent() {
        entity = null;
    }

    @Override
    public void reset() {
        entity = null;
    }
}
