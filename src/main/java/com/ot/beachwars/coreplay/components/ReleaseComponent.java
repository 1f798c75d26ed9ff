/*
 * Capacity and current count, an elapsed time, a release delay of 0.2 by default, and a dropped
 * flag for an entity.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class ReleaseComponent extends Component implements Pool.Poolable {
    public int capacity = 0;
    public int current = 0;
    public float time = 0;
    public float releaseDelay = 0.2f;

    public boolean isDropped = false;

    public ReleaseComponent() {

    }

    /**
     * reset zeroes the counts and time, clears isDropped, and keeps releaseDelay.
     */
    @Override
    public void reset() {
        capacity = 0;
        current = 0;
        time = 0;
        isDropped = false;
    }
}
