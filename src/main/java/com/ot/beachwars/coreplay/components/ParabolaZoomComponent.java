/*
 * Carries no data, and reset does nothing, so the class serves only to mark an entity.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class ParabolaZoomComponent extends Component  implements Pool.Poolable{
    @Override
    public void reset() {

    }
}
