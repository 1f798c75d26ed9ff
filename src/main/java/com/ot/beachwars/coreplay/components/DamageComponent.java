/*
 * Tracks a damage duration and an elapsed time for an entity; reset zeroes both for pooled reuse.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class DamageComponent extends Component implements Pool.Poolable {
    public float damageDuration = 0f;
    public float time = 0f;

    @Override
    public void reset() {
        damageDuration = 0;
        time = 0;
    }
}
