package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

/**
 * Some objects that is affected by gravity has a weight.
 */
public class WeightComponent extends Component implements Pool.Poolable {
    public float weight = 0f;

    @Override
    public void reset() {
        weight = 0;
    }
}
