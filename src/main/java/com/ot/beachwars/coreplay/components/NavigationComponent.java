/*
 * Destination coordinates, a leftward flag and a needChangeDirection flag for an entity.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class NavigationComponent extends Component implements Pool.Poolable {
    public float destinationX;
    public float destinationY;
    public boolean toLeft;
    public boolean needChangeDirection;

    public NavigationComponent() {
        // The constructor and reset both set needChangeDirection to true, so new and reused
        // instances start with it set; reset leaves the other fields unchanged.
        needChangeDirection = true;
    }

    @Override
    public void reset() {
        needChangeDirection = true;
    }
}
