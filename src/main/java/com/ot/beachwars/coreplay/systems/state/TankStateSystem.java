/*
 * Steers each tank entity while its state value is below 4, turning it left or right at random on
 * navigation requests. It parks the tank in PREPARE with zero velocity once the tank drops below
 * attackLineYCor. In PREPARE the tank waits for the WeaponComponent release flag, consumes it and
 * moves to ATTACK. On the next frame ATTACK creates one explosion shell, reports damage to the
 * player through the listener and returns to PREPARE.
 */
package com.ot.beachwars.coreplay.systems.state;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.math.MathUtils;
import com.ot.beachwars.coreplay.components.AnimationComponent;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.NavigationComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.WeaponComponent;
import com.ot.beachwars.coreplay.components.state.TankStateComponent;
import com.ot.beachwars.scene.play.PlayScene;

public class TankStateSystem extends StateSystem {
    /**
     * Receives the damage-to-player notification for each shot.
     */
    private PlayScene.EventListener mListener;

    public TankStateSystem(PlayScene scene, PooledEngine engine, PlayScene.EventListener listener) {
        super(scene, engine, Family.all(TankStateComponent.class).get());
        mListener = listener;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        TankStateComponent stateComponent = entity.getComponent(TankStateComponent.class);
        NavigationComponent navigationComponent = entity.getComponent(NavigationComponent.class);

        // Direction requests are consumed only while the state's value() is below 4; otherwise
        // needChangeDirection stays set.
        if (navigationComponent.needChangeDirection && stateComponent.state.value() < 4) {
            AnimationComponent animationComponent = entity.getComponent(AnimationComponent.class);
            LinearMoveComponent linearMoveComponent = entity.getComponent(LinearMoveComponent.class);
            navigationComponent.needChangeDirection = false;
            LocationComponent locationComponent = entity.getComponent(LocationComponent.class);

            // random(3) gives 0 to 3 inclusive: 0, 1 or 2 turn left and 3 turns right, each by a
            // distance in [40, 50).
            int value = MathUtils.random(3);
            float dist = MathUtils.random(40, 50);
            if (value <= 2) {
                stateComponent.state = TankStateComponent.State.ARRIVE_LEFT;
                navigationComponent.destinationY = 0;
                navigationComponent.destinationX = locationComponent.position.x - dist;
                navigationComponent.toLeft = true;
                // The turn needs AnimationComponent, LinearMoveComponent and LocationComponent on
                // the entity, and changes state, destination, animation and velocity sign
                // together.
                animationComponent.anim = animationComponent.animMap.get(TankStateComponent.State.ARRIVE_LEFT.value());
                linearMoveComponent.velocity.set(-linearMoveComponent.velocityBak.x, linearMoveComponent.velocityBak.y);
            }
            if (value == 3) {
                stateComponent.state = TankStateComponent.State.ARRIVE_RIGHT;
                navigationComponent.destinationY = 0;
                navigationComponent.destinationX = locationComponent.position.x + dist;
                navigationComponent.toLeft = false;
                animationComponent.anim = animationComponent.animMap.get(TankStateComponent.State.ARRIVE_RIGHT.value());
                linearMoveComponent.velocity.set(linearMoveComponent.velocityBak.x, linearMoveComponent.velocityBak.y);
            }
        }

        if (stateComponent.state.value() < 4) {
            // switch from arriving to preparing once the tank reaches the attack line
            LocationComponent locationComponent = entity.getComponent(LocationComponent.class);
            // This runs after the direction change in the same frame, so a turn and the stop at
            // the line can both happen before PREPARE is handled below.
            if (locationComponent.position.y <stateComponent.attackLineYCor) {
                stateComponent.state = TankStateComponent.State.PREPARE;

                LinearMoveComponent linearMoveComponent = entity.getComponent(LinearMoveComponent.class);
                // Velocity is zeroed rather than the component removed, so the movement component
                // stays attached.
                linearMoveComponent.velocity.setZero();
            }
        }

        // Make attack
        if (stateComponent.state == TankStateComponent.State.ARRIVE_LEFT
                || stateComponent.state == TankStateComponent.State.ARRIVE_CENTER
                || stateComponent.state == TankStateComponent.State.ARRIVE_RIGHT) {
        } else if (stateComponent.state == TankStateComponent.State.PREPARE) {
            WeaponComponent weaponComponent = entity.getComponent(WeaponComponent.class);
            // release is a one-shot flag consumed here; each time it is set produces one ATTACK.
            if (weaponComponent.release) {
                weaponComponent.release = false;
                // Because of the else-if chain, ATTACK is handled on the next frame, one frame
                // after the release is consumed.
                stateComponent.state = TankStateComponent.State.ATTACK;
            }
        } else if (stateComponent.state == TankStateComponent.State.ATTACK) {
            // Create a shell and throw it
            // the shell is made by explosion effect
            stateComponent.state = TankStateComponent.State.PREPARE;

            // State is already back to PREPARE, so this branch fires once per release. For the
            // shell origin, position (200, 100) with a 96 by 64 body gives x 200 - 48 + 44 = 196
            // and y 100 - 32 + 32 = 100, drawn one zOrder above the tank.
            LocationComponent locationComponent = entity.getComponent(LocationComponent.class);
            RenderComponent renderComponent = entity.getComponent(RenderComponent.class);
            // create a explosion shell effect
            mScene.getEntityFactory().createExplosion(locationComponent.position.x - renderComponent.body.getWidth() / 2 + 44,
                    locationComponent.position.y - renderComponent.body.getHeight() / 2 + 32,
                    locationComponent.zOrder + 1.0f,
                    renderComponent.priority);
            // Damage is reported on the firing frame itself.
            mListener.notifyDamageToPlayer(entity);
        }
    }
}
