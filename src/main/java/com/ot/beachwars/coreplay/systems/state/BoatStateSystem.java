/*
 * Runs each landing boat through a chain of states. It runs in until passing runningMaxX, then
 * lands with zoom enabled until it is below landingMinY. It pauses, plays a door-open effect,
 * idles, plays a door-close effect, reverses the landing with zoom reversed, then runs back out
 * and is force-destroyed past its start x. A separate door entity held by BoatDoorComponent is
 * positioned and scaled from the boat during landing frames, and is shown, squashed or hidden by
 * the door states. Losing health jumps straight to DIE, which destroys the boat and removes the
 * door entity from the engine.
 */
package com.ot.beachwars.coreplay.systems.state;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.ot.beachwars.coreplay.components.AnimationComponent;
import com.ot.beachwars.coreplay.components.BoatDoorComponent;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.ZoomComponent;
import com.ot.beachwars.coreplay.components.state.BoatStateComponent;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.scene.play.PlayScene;

public class BoatStateSystem extends StateSystem {
    public BoatStateSystem(PlayScene scene, PooledEngine engine) {
        super(scene, engine, Family.all(BoatStateComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        BoatStateComponent stateComponent = entity.getComponent(BoatStateComponent.class);
        HealthComponent healthComponent = entity.getComponent(HealthComponent.class);
        LinearMoveComponent linearMoveComponent = entity.getComponent(LinearMoveComponent.class);
        LocationComponent locationComponent = entity.getComponent(LocationComponent.class);
        ZoomComponent zoomComponent = entity.getComponent(ZoomComponent.class);
        RenderComponent renderComponent = entity.getComponent(RenderComponent.class);

        // Checked before the switch, so a dead boat leaves whatever state it was in during this
        // same frame.
        if (!healthComponent.isLive) {
            stateComponent.state = BoatStateComponent.State.DIE;
        }

        switch (stateComponent.state) {
            case RUNNING:
                // runningMaxX is a threshold crossed in the direction of travel: the position must
                // be greater than it when coming from the left and less than it otherwise.
                if ((stateComponent.fromLeft && locationComponent.position.x > stateComponent.runningMaxX)
                        || (!stateComponent.fromLeft && locationComponent.position.x < stateComponent.runningMaxX)) {
                    float xVelocity = computeXVelocityWhenLanding(stateComponent.runningType);

                    // Landing velocity uses the negated runningType speed for x and the negated
                    // stored y speed for y; NEAR with velocityBak.y 15 gives (-30, -15).
                    linearMoveComponent.velocity.set(-xVelocity, -linearMoveComponent.velocityBak.y);
                    stateComponent.state = BoatStateComponent.State.LANDING;
                    AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                    animationComponent.anim = animationComponent.animMap.get(stateComponent.state.value());
                    // reverse false selects forward zoom while landing, the opposite of the escape
                    // phase, which sets it true.
                    zoomComponent.zoomEnable = true;
                    zoomComponent.reverse = false;

                    // open door
                    BoatDoorComponent boatDoorComponent = entity.getComponent(BoatDoorComponent.class);
                    RenderComponent doorRenderComponent = boatDoorComponent.door.getComponent(RenderComponent.class);
                    LocationComponent doorLocationComponent = boatDoorComponent.door.getComponent(LocationComponent.class);
                    // The door is placed at the boat position minus half the body's scaled width
                    // and height, so it tracks the body as the scale changes. LANDING and
                    // LANDING_ESCAPE repeat the same formula.
                    doorLocationComponent.position.set(locationComponent.position.x - renderComponent.body.getWidth() * renderComponent.body.getScaleX()/2,
                            locationComponent.position.y - renderComponent.body.getHeight() * renderComponent.body.getScaleY() /2);
                    // Door scale is zoom plus startZoom; for example, zoom 0.2 and startZoom 0.5
                    // give 0.7.
                    doorRenderComponent.body.setScale(zoomComponent.zoom + zoomComponent.startZoom);
                    doorRenderComponent.visible = true;
                }
                break;
            case LANDING:
                // The door follow the boat when zoom
                BoatDoorComponent boatDoorComponent = entity.getComponent(BoatDoorComponent.class);
                LocationComponent doorLocationComponent = boatDoorComponent.door.getComponent(LocationComponent.class);
                RenderComponent doorRenderComponent = boatDoorComponent.door.getComponent(RenderComponent.class);
                doorLocationComponent.position.set(locationComponent.position.x - renderComponent.body.getWidth() * renderComponent.body.getScaleX() /2,
                        locationComponent.position.y - renderComponent.body.getHeight() * renderComponent.body.getScaleY() /2);
                doorRenderComponent.body.setScale(zoomComponent.zoom+zoomComponent.startZoom);

                // Stops the boat and turns zoom off once it is below landingMinY. No animation is
                // set here, so RELEASE keeps the landing animation.
                if (locationComponent.position.y < stateComponent.landingMinY) {
                    linearMoveComponent.velocity.set(0, 0);
                    stateComponent.state = BoatStateComponent.State.RELEASE;
                    stateComponent.time = 0;
                    zoomComponent.zoomEnable = false;
                }
                break;
            case OPEN_DOOR:
                boatDoorComponent = entity.getComponent(BoatDoorComponent.class);
                doorRenderComponent = boatDoorComponent.door.getComponent(RenderComponent.class);
                // Door height shrinks linearly as scaleY = 1 - time / doorActiveDuration, with the
                // X scale kept. With a duration of 0.5 and time 0.25, the door is at half height.
                if (stateComponent.time > stateComponent.doorActiveDuration) {
                    stateComponent.state = BoatStateComponent.State.IDLE;
                    stateComponent.time = 0;

                    // Disable open door
                    doorRenderComponent.visible = false;
                } else {
                    // make door opened effect
                    doorRenderComponent.body.setScale(doorRenderComponent.body.getScaleX(),
                            1 - (stateComponent.time / stateComponent.doorActiveDuration));
                    stateComponent.time += deltaTime;
                }
                break;
            case RELEASE:
                // A fixed 0.1 second pause separates stopping from opening the door.
                if (stateComponent.time > 0.1f) {
                    stateComponent.time = 0;
                    stateComponent.state = BoatStateComponent.State.OPEN_DOOR;
                } else {
                    stateComponent.time += deltaTime;
                }
                break;
            case IDLE:
                boatDoorComponent = entity.getComponent(BoatDoorComponent.class);
                doorRenderComponent = boatDoorComponent.door.getComponent(RenderComponent.class);
                if (stateComponent.time > stateComponent.idleDuration) {
                    stateComponent.state = BoatStateComponent.State.CLOSE_DOOR;
                    stateComponent.time = 0;
                    // The door is shown again for the close effect, whose first frame sets scaleY
                    // to 0 because time was just reset.
                    doorRenderComponent.visible = true;
                    doorRenderComponent.priority = 0;
                } else {
                    stateComponent.time += deltaTime;
                }
                break;
            case CLOSE_DOOR:
                boatDoorComponent = entity.getComponent(BoatDoorComponent.class);
                doorRenderComponent = boatDoorComponent.door.getComponent(RenderComponent.class);
                if (stateComponent.time > stateComponent.doorActiveDuration) {
                    // Escape velocity reverses the landing velocity: NEAR with velocityBak.y 15
                    // gives (30, 15), and zoom now runs with reverse set.
                    float xVelocity = computeXVelocityWhenLanding(stateComponent.runningType);

                    linearMoveComponent.velocity.set(xVelocity, linearMoveComponent.velocityBak.y);
                    stateComponent.state = BoatStateComponent.State.LANDING_ESCAPE;
                    stateComponent.time = 0;
                    zoomComponent.reverse = true;
                    zoomComponent.zoomEnable = true;

                    doorRenderComponent.priority = 0;
                } else {
                    // Mirrors the open effect: scaleY grows from 0 toward 1 as time approaches
                    // doorActiveDuration.
                    doorRenderComponent.body.setScale(doorRenderComponent.body.getScaleX(), (stateComponent.time / stateComponent.doorActiveDuration));
                    stateComponent.time += deltaTime;
                }

                break;
            case LANDING_ESCAPE:
                boatDoorComponent = entity.getComponent(BoatDoorComponent.class);
                doorLocationComponent = boatDoorComponent.door.getComponent(LocationComponent.class);
                doorRenderComponent = boatDoorComponent.door.getComponent(RenderComponent.class);
                doorLocationComponent.position.set(locationComponent.position.x - renderComponent.body.getWidth() * renderComponent.body.getScaleX() /2,
                        locationComponent.position.y - renderComponent.body.getHeight() * renderComponent.body.getScaleY() /2);
                doorRenderComponent.body.setScale(zoomComponent.zoom + zoomComponent.startZoom);

                // from landing to running
                if (locationComponent.position.y > locationComponent.startPosition.y) {
                    linearMoveComponent.velocity.set(-linearMoveComponent.velocityBak.x, 0);
                    stateComponent.state = BoatStateComponent.State.RUNNING_ESCAPE;
                    stateComponent.time = 0;
                    AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
                    animationComponent.anim = animationComponent.animMap.get(stateComponent.state.value());
                    zoomComponent.zoomEnable = false;

                    // hide the open door if exists
                    doorRenderComponent.visible = false;
                }

                break;
            case RUNNING_ESCAPE:
                // Mirrors the RUNNING check, using the start x: once past it in the direction
                // opposite to arrival, the boat is force-destroyed and its door entity removed.
                if ((stateComponent.fromLeft && locationComponent.position.x < locationComponent.startPosition.x)
                        || (!stateComponent.fromLeft && locationComponent.position.x > locationComponent.startPosition.x)) {
                    // If the boat is finally disappeared from viewport, delete it
                    healthComponent.isForceDestroy = true;
                    mEngine.removeEntity(entity.getComponent(BoatDoorComponent.class).door);
                }
                break;
            case DIE:
                // Runs on every frame the boat is still processed in DIE, each time marking
                // destroy and removing the door entity.
                healthComponent.isDestroy = true;
                boatDoorComponent = entity.getComponent(BoatDoorComponent.class);
                mEngine.removeEntity(boatDoorComponent.door);
                break;
        }
    }

    /**
     * Maps the running type to a horizontal landing speed: NEAR 30, MEDIUM 20 and any other type
     * 0, so those other boats move only in y while landing.
     */
    private float computeXVelocityWhenLanding(ModelFactory.BoatRunningType runningType) {
        float xVelocity;
        switch (runningType) {
            case NEAR:
                xVelocity = 30;
                break;
            case MEDIUM:
                xVelocity = 20;
                break;
            default:
                xVelocity = 0;
        }
        return xVelocity;
    }
}
