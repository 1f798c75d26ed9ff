/*
 * Per-entity animation state: a current animation, animations keyed by int, an elapsed time and a
 * loop flag, with reset preparing the object for pooled reuse.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pool;

public class AnimationComponent extends Component implements Pool.Poolable {
    public Animation<TextureRegion> anim;
    public IntMap<Animation<TextureRegion>> animMap;
    public float time = 0;
    public boolean loop = true;

    public AnimationComponent() {
        // The map is created once here, and reset empties it in place rather than reallocating.
        animMap = new IntMap<>();
    }

    @Override
    public void reset() {
        animMap.clear();
        time = 0;
        loop = true;
    }
}
