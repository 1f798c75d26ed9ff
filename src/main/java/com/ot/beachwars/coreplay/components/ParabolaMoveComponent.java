/*
 * Parameters of a parabolic path: a root point, fields a, b and c, a maximum vertex and a
 * horizontal velocity.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class ParabolaMoveComponent extends Component implements Pool.Poolable {
    public float rootX = 0;
    public float rootY = 0;
    public float a = 0;
    /**
     * b starts at 1 while a and c start at 0; reset restores these values and leaves maxVertexX
     * and maxVertexY as they were set.
     */
    public float b = 1;
    public float c = 0;
    public float maxVertexX;
    public float maxVertexY;
    public float velocityX = 0;

    @Override
    public void reset() {
        rootX = 0;
        rootY = 0;
        a = 0;
        b = 1;
        c = 0;
        velocityX = 0;
    }
}
