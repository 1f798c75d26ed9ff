/*
 * Advances each soldier entity through NONE, RUNNING, PREPARE and ATTACK while alive, and into DIE
 * once health is gone. A soldier waits out landingDelay, then runs with zoom enabled and may be
 * sent left or right at random when NavigationComponent asks. It stops at attackLineY by dropping
 * its movement component, then loops between PREPARE and ATTACK, spawning a grenade each time it
 * enters ATTACK. Death notifies the listener once and, when the death animation finishes, marks
 * the entity destroyed. Grenades raise the scene's remaining-enemy count and finished deaths lower
 * it.
 */
package com.ot.beachwars.coreplay.systems.state;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.math.MathUtils;
import com.ot.beachwars.coreplay.components.AnimationComponent;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.NavigationComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.ZoomComponent;
import com.ot.beachwars.coreplay.components.state.SoldierStateComponent;
import com.ot.beachwars.level.model.GrenadeModel;
import com.ot.beachwars.scene.play.PlayScene;

public class SoldierStateSystem extends StateSystem {
    /**
     * Receives the grenade-fire and enemy-died notifications.
     */
    private PlayScene.EventListener mEventListener;

    public SoldierStateSystem(PlayScene scene, PooledEngine engine, PlayScene.EventListener eventListener) {
        super(scene, engine, Family.all(SoldierStateComponent.class).get());
        mEventListener = eventListener;
    }

    @Override
    protected void processEntity(Entity entity, float delta) {
        SoldierStateComponent stateComponent = entity.getComponent(SoldierStateComponent.class);
        HealthComponent healthComponent = entity.getComponent(HealthComponent.class);
        NavigationComponent navigationComponent = entity.getComponent(NavigationComponent.class);
        LocationComponent locationComponent = entity.getComponent(LocationComponent.class);

        // Direction requests are honoured only while RUNNING. They are consumed even when no
        // movement component remains to update.
        if (navigationComponent.needChangeDirection && stateComponent.state == SoldierStateComponent.State.RUNNING) {
            navigationComponent.needChangeDirection = false;
            LinearMoveComponent linearMoveComponent = entity.getComponent(LinearMoveComponent.class);
            if (linearMoveComponent != null) {
                // random(3) yields 0 to 3 inclusive, so three in four requests go left and one in
                // four goes right, by a distance in [20, 70).
                int value = MathUtils.random(3);
                float dist = MathUtils.random(20, 70);
                if (value <= 2) {
                    navigationComponent.destinationY = 0;
                    navigationComponent.destinationX = locationComponent.position.x - dist;
                    navigationComponent.toLeft = true;
                    // Only the x sign of the stored velocity changes; y keeps velocityBak.y.
                    linearMoveComponent.velocity.set(-linearMoveComponent.velocityBak.x, linearMoveComponent.velocityBak.y);
                }
                if (value == 3) {
                    navigationComponent.destinationY = 0;
                    navigationComponent.destinationX = locationComponent.position.x + dist;
                    navigationComponent.toLeft = false;
                    linearMoveComponent.velocity.set(linearMoveComponent.velocityBak.x, linearMoveComponent.velocityBak.y);
                }
            }
        }

        if (healthComponent.isLive) {
            if (stateComponent.state == SoldierStateComponent.State.RUNNING) {
                // The check uses y against attackLineY. Removing the movement component means
                // later direction requests skip the velocity update.
                if (locationComponent.position.y < stateComponent.attackLineY) {
                    entity.remove(LinearMoveComponent.class);
                    // time is reset so that PREPARE's attackDelay counts from the moment the line
                    // is crossed.
                    stateComponent.state = SoldierStateComponent.State.PREPARE;
                    stateComponent.time = 0;

                    AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                    animationComponent.anim = animationComponent.animMap.get(stateComponent.state.value());
                } else {
                    stateComponent.time += delta;
                }
            } else if (stateComponent.state == SoldierStateComponent.State.PREPARE) {
                // This uses >= rather than a strict check, so an attackDelay of 0 fires on the
                // first PREPARE frame.
                if (stateComponent.time >= stateComponent.attackDelay) {
                    stateComponent.state = SoldierStateComponent.State.ATTACK;
                    stateComponent.time = 0;

                    AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                    animationComponent.anim = animationComponent.animMap.get(stateComponent.state.value());
                    // The attack animation plays once and restarts from time 0.
                    animationComponent.loop = false;
                    animationComponent.time = 0;

                    RenderComponent renderComponent = entity.getComponent(RenderComponent.class);
                    // throw a grenade towards the center of the view
                    GrenadeModel grenadeModel = new GrenadeModel();
                    grenadeModel.startX = renderComponent.body.getX();
                    // The grenade starts at the body's x and half its height above its y.
                    grenadeModel.startY = renderComponent.body.getY() +  renderComponent.body.getHeight() / 2;
                    float centerX = mScene.getPlayCam().viewportWidth / 2;
                    // Flips the model's velocityX when the soldier is right of the view center:
                    // viewportWidth 480 gives centerX 240, so startX 300 gives 60 > 0 and a
                    // negated speed.
                    if (grenadeModel.startX - centerX > 0) {
                        grenadeModel.velocityX = -grenadeModel.velocityX ;
                    }
                    mScene.getEntityFactory().createGrenade(grenadeModel);
                    // Each grenade raises the remaining-enemy count; the death branch below lowers
                    // it.
                    mScene.increaseNumRemainEnemy();

                    mEventListener.notifySoliderFireGrenade();
                } else {
                    stateComponent.time += delta;
                }
            } else if (stateComponent.state == SoldierStateComponent.State.ATTACK) {
                AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                // Finish is judged against the state timer, not animationComponent.time. Once
                // done, the soldier returns to PREPARE, so it throws again after another
                // attackDelay.
                if (animationComponent.anim.isAnimationFinished(stateComponent.time)) {
                    stateComponent.state = SoldierStateComponent.State.PREPARE;
                    stateComponent.time = 0;
                    animationComponent.anim = animationComponent.animMap.get(stateComponent.state.value());
                    animationComponent.loop = false;
                    animationComponent.time = 0;
                } else {
                    stateComponent.time += delta;
                }
            } else if (stateComponent.state == SoldierStateComponent.State.NONE) {
                // Movement is restored from velocityBak only after landingDelay is exceeded,
                // together with zoom and a looping run animation.
                if (stateComponent.time > stateComponent.landingDelay) {
                    LinearMoveComponent linearMoveComponent = entity.getComponent(LinearMoveComponent.class);
                    linearMoveComponent.velocity.set(linearMoveComponent.velocityBak);
                    stateComponent.state = SoldierStateComponent.State.RUNNING;
                    stateComponent.time = 0;

                    ZoomComponent zoom = entity.getComponent(ZoomComponent.class);
                    zoom.zoomEnable = true;

                    AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                    animationComponent.anim = animationComponent.animMap.get(stateComponent.state.value());
                    animationComponent.loop = true;
                    animationComponent.time = 0;
                } else {
                    stateComponent.time += delta;
                }
            }
        } else {
            // The state guard makes the death notification and animation switch happen once; later
            // frames only watch the animation.
            if (stateComponent.state != SoldierStateComponent.State.DIE) {
                stateComponent.state = SoldierStateComponent.State.DIE;
                mEventListener.notifyEnemyDied(entity);

                AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                animationComponent.anim = animationComponent.animMap.get(stateComponent.state.value());
                animationComponent.loop = false;
                animationComponent.time = 0;
            } else if (stateComponent.state == SoldierStateComponent.State.DIE) {
                AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                // This uses the animation's own time. When the animation finishes, the entity is
                // marked destroyed and the remaining-enemy count drops.
                if (animationComponent.anim.isAnimationFinished(animationComponent.time)) {
                    healthComponent.isDestroy = true;
                    mScene.decreaseNumRemainEnemy();
                }
            }
        }
    }
}
