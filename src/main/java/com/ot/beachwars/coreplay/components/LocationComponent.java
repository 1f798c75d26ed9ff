/*
 * Start and current 2D positions plus a z order for an entity; the vectors are created once and
 * reset zeroes them in place.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class LocationComponent extends Component implements Pool.Poolable {
    public Vector2 startPosition = new Vector2(0, 0);
    public Vector2 position = new Vector2(0, 0);
    public float zOrder;

    @Override
    public void reset() {
        startPosition.setZero();
        position.set(0, 0);
        zOrder = 0;
    }
}
