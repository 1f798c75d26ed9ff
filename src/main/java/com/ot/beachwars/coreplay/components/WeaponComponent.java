/*
 * Weapon timing and damage for an entity: a delay starting at -1, damage, a release flag and an
 * elapsed time; reset restores every field except damage.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class WeaponComponent extends Component implements Pool.Poolable {
    public float delay = -1f;
    public float damage;
    public boolean release = false;
    public float time = 0f;

    @Override
    public void reset() {
        release = false;
        time = 0;
        delay = -1f;
    }
}
