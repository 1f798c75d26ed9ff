/*
 * Gives an entity a rectangular area; the Rectangle is allocated once and reset zeroes it in
 * place, so pooled instances keep it.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

public class BoundaryComponent extends Component implements Pool.Poolable {
    public Rectangle area;

    public BoundaryComponent() {
        area = new Rectangle();
    }

    @Override
    public void reset() {
        area.set(0, 0, 0, 0);
    }
}
