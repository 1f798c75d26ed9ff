/*
 * Each frame, picks the sprite frame for every entity with an AnimationComponent and copies it
 * into that entity's RenderComponent body through Utils.updateSprite. For multi-frame animations
 * it also advances the per-component clock and wraps it back to zero for looping animations.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.AnimationComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.helper.Utils;

public class AnimationSystem extends IteratingSystem {
    public AnimationSystem() {
        super(Family.all(AnimationComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        AnimationComponent anim = entity.getComponent(AnimationComponent.class);
        // The family requires only AnimationComponent, so each entity it matches must also carry a
        // RenderComponent for render.body to exist.
        RenderComponent render = entity.getComponent(RenderComponent.class);

        // A single-frame animation always shows frame 0, and its time is never advanced.
        if (anim.anim.getKeyFrames().length == 1) {
            Utils.updateSprite(render.body, anim.anim.getKeyFrame(0f));
        } else {
            try {
                // The frame is chosen from the time before this frame's deltaTime is added, so a
                // new animation shows the frame at time 0 on its first update.
                Utils.updateSprite(render.body, anim.anim.getKeyFrame(anim.time, anim.loop));

                anim.time += deltaTime;

                // Wraps a looping clock once it passes the full duration. For example, with a
                // duration of 0.5 and time at 0.52, time is reset to 0, not to 0.02. Non-looping
                // animations keep counting, and getKeyFrame holds their last frame.
                if (anim.loop && anim.time > anim.anim.getAnimationDuration()) {
                    anim.time = 0f;
                }
            }catch (ArrayIndexOutOfBoundsException e) {
            }
        }
    }
}
