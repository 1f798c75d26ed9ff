/*
 * Carries one flag, destroyWhenNotAlive, which is false by default and after reset, so a reused
 * instance starts with it false.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

/**
 * Indicates this entity is an explosion.
 */
public class ExplosionComponent extends Component implements Pool.Poolable {
    public boolean destroyWhenNotAlive = false;

    @Override
    public void reset() {
        destroyWhenNotAlive = false;
    }
}
