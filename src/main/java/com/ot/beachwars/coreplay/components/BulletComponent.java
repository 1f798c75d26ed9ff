/*
 * Bullet state for an entity: where it explodes, its damage and radius, a delay with an elapsed
 * time, fired and active flags, and a horizontal type; reset returns every field to its initial
 * value for pooled reuse.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class BulletComponent extends Component implements Pool.Poolable {
    /**
     * The type values are -1, 0 and 1, and type defaults to CENTER.
     */
    public static final int LEFT = -1;
    public static final int CENTER = 0;
    public static final int RIGHT = 1;

    public Vector2 explosionPosition = new Vector2(0, 0);
    public float damageRadius = 0f;
    public float damage = 0f;
    public float delay = 0f;
    public float time = 0f;
    public boolean fired = false;
    public boolean active = false;
    public int type = CENTER;

    @Override
    public void reset() {
        explosionPosition.setZero();
        damageRadius = 0f;
        damage = 0f;
        delay = 0f;
        time = 0f;
        fired = false;
        active = false;
        type = CENTER;
    }
}
