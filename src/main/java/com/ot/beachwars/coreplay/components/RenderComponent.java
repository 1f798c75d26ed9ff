/*
 * Drawing state for an entity: a sprite, an int priority, a visibility flag and an Align origin
 * that defaults to center.
 */
package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

public class RenderComponent extends Component implements Pool.Poolable {
    public Sprite body;
    public int priority = 0;
    public boolean visible = true;
    public int origin = Align.center;

    @Override
    public void reset() {
        // reset only drops the sprite reference and leaves the sprite object itself untouched.
        body = null;
        visible = true;
        priority = 0;
        origin = Align.center;
    }
}
