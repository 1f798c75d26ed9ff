/*
 * Drives each aircraft entity through a per-frame state machine. It waits out an arrival time,
 * then flies at a move velocity until its zoom component reports zoomEnable false. At that point
 * it switches to an escape velocity and drops one bomb through the scene's entity factory. It is
 * force-destroyed once its bounds rise past the camera's viewport height. Each transition resets
 * the shared time counter, sets the LinearMoveComponent velocity and picks the animation keyed by
 * the new state's value().
 */
package com.ot.beachwars.coreplay.systems.state;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.math.Rectangle;
import com.ot.beachwars.coreplay.components.AnimationComponent;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.ZoomComponent;
import com.ot.beachwars.coreplay.components.state.AircraftStateComponent;
import com.ot.beachwars.level.model.BombModel;
import com.ot.beachwars.scene.play.PlayScene;

public class AircraftStateSystem extends StateSystem {
    /**
     * Receives the bomb-drop notification, sent just before the bomb entity is created.
     */
    private PlayScene.EventListener mListener;

    public AircraftStateSystem(PlayScene scene, PooledEngine engine, PlayScene.EventListener listener) {
        super(scene, engine, Family.all(AircraftStateComponent.class).get());
        mListener = listener;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        AircraftStateComponent aircraftState = entity.getComponent(AircraftStateComponent.class);
        ZoomComponent zoomComponent = entity.getComponent(ZoomComponent.class);
        HealthComponent healthComponent = entity.getComponent(HealthComponent.class);

        // Marks the entity for destruction once its health is gone, but the state branches below
        // still run for this frame.
        if (!healthComponent.isLive) {
            healthComponent.isDestroy = true;
        }

        if (aircraftState.state == AircraftStateComponent.State.ARRIVE) {
            // The comparison is strict: with arriveDuration 1.0 and time exactly 1.0, the switch
            // waits one more frame. Time only grows in the else branch, so the switching frame
            // adds no delta.
            if (aircraftState.time > aircraftState.arriveDuration) {
                aircraftState.time = 0;
                aircraftState.state = AircraftStateComponent.State.MOVE;
                LinearMoveComponent linearMoveComponent = entity.getComponent(LinearMoveComponent.class);
                linearMoveComponent.velocity.set(aircraftState.moveVelocity);

                // Update animation
                AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                animationComponent.anim = animationComponent.animMap.get(aircraftState.state.value());
            } else {
                aircraftState.time += deltaTime;
            }
        } else if (aircraftState.state == AircraftStateComponent.State.MOVE) {
            // The move phase has no timer and ends only when zoomEnable is false. Because the
            // state changes here, the bomb below is dropped once per move phase.
            if (!zoomComponent.zoomEnable) {
                aircraftState.time = 0;
                // from move to escape, dropping a bomb on the way
                aircraftState.state = AircraftStateComponent.State.ESCAPE;
                LinearMoveComponent linearMoveComponent = entity.getComponent(LinearMoveComponent.class);
                linearMoveComponent.velocity.set(aircraftState.escapeVelocity);
                AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                animationComponent.anim = animationComponent.animMap.get(aircraftState.state.value());

                // throw bombs
                RenderComponent renderComponent = entity.getComponent(RenderComponent.class);
                BombModel bombModel = new BombModel();
                // The bomb starts right of and below the body's center: x 100 with width 60 gives
                // 100 + 30 + 20 = 150, and y 200 with height 40 gives 200 + 20 - 20 = 200.
                bombModel.startX = renderComponent.body.getX() + renderComponent.body.getWidth() / 2 + 20;
                bombModel.startY = renderComponent.body.getY() + renderComponent.body.getHeight() / 2 - 20;
                mListener.notifyBombDrop();
                mScene.getEntityFactory().createBomb(bombModel);

                // Each dropped bomb raises the scene's remaining-enemy count.
                mScene.increaseNumRemainEnemy();
            }
        } else if (aircraftState.state == AircraftStateComponent.State.DROP) {

        } else if (aircraftState.state == AircraftStateComponent.State.ESCAPE) {
            RenderComponent renderComponent = entity.getComponent(RenderComponent.class);
            Rectangle rectangle = renderComponent.body.getBoundingRectangle();
            // Compares the bounding rectangle's y with the viewport height in world units. Until
            // it passes, the entity stays alive and time keeps accumulating.
            if (rectangle.getY() > mScene.getPlayCam().viewportHeight) {
                healthComponent.isForceDestroy = true;
            } else {
                aircraftState.time += deltaTime;
            }
        }
    }

}
