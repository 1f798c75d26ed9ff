package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Pool;

/**
 * Holds the door entity of a boat.
 */
public class BoatDoorComponent extends Component implements Pool.Poolable {
    public Entity door;

    @Override
    public void reset() {
        door = null;
    }
}
