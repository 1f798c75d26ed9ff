/*
 * A rotation angle and a rotation velocity for an entity; reset zeroes rotation and keeps
 * rotationVelocity.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class RotationComponent extends Component implements Pool.Poolable {
    public float rotation = 0f;
    public float rotationVelocity;

    @Override
    public void reset() {
        rotation = 0;
    }
}
