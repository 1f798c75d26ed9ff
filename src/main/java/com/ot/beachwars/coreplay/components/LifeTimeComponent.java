/*
 * Elapsed time and a duration for an entity; reset rewinds time to zero and leaves duration as it
 * was set.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class LifeTimeComponent extends Component implements Pool.Poolable {
    public float time = 0f;
    public float duration;

    @Override
    public void reset() {
        time = 0;
    }
}
