/*
 * Health and lifecycle state for an entity: current and maximum hit points, liveness, destroy and
 * force-destroy requests, and whether to make an explosion.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class HealthComponent extends Component implements Pool.Poolable {
    public float curHp = 1f;
    public float maxHp = 1f;
    public boolean isLive = true;
    public boolean isDestroy = false;
    public boolean isForceDestroy = false;
    public boolean destroyWhenNotAlive = false;
    public boolean makeExplosion = true;

    public void reset() {
        curHp = 1f;
        maxHp = 1f;
        isLive = true;
        isDestroy = false;
        isForceDestroy = false;
        destroyWhenNotAlive = false;
        makeExplosion = true;
    }
}
