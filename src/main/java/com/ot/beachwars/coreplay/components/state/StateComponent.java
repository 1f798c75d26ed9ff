/*
 * Base for the state components: it gives each one an elapsed-time field that is zero when built
 * and after reset().
 */
package com.ot.beachwars.coreplay.components.state;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public abstract class StateComponent extends Component implements Pool.Poolable {
    public float time;

    public StateComponent() {
        time = 0f;
    }

    /**
     * Each subclass reset() shown here calls this first, so time is cleared before the subclass
     * sets its own fields.
     */
    @Override
    public void reset() {
        time = 0;
    }
}
