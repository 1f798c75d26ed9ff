package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class LinearMoveComponent extends Component implements Pool.Poolable {
    /**
     * The vectors are created once. Reset zeroes all three in place, so pooled
     * components keep the same instances.
     */
    public Vector2 velocity = new Vector2(0, 0);
    public Vector2 acceleration = new Vector2(0, 0);
    public Vector2 velocityBak = new Vector2(0, 0);

    @Override
    public void reset() {
        velocity.x = 0;
        velocity.y = 0;
        velocityBak.set(0, 0);
        acceleration.set(0, 0);
    }
}
