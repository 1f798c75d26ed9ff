/*
 * Counts time on each entity with a DamageComponent. Each time the count passes damageDuration, it
 * sets the entity's HealthComponent isDestroy flag and calls notifyDamageToPlayer with the entity.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.DamageComponent;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.scene.play.PlayScene;

public class DamageSystem extends IteratingSystem {

    PlayScene.EventListener mListener;

    public DamageSystem(PlayScene.EventListener listener) {
        super(Family.all(DamageComponent.class).get());
        mListener = listener;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {


        DamageComponent dam = entity.getComponent(DamageComponent.class);

        // The comparison is strict. With damageDuration 1 and deltaTime 0.5, time goes 0, 0.5,
        // 1.0, and the step fires on the fourth frame. Time then restarts at 0, so the step
        // repeats each period while the entity remains.
        if (dam.time > dam.damageDuration) {
            dam.time = 0;
            // The entity must have a HealthComponent. HealthSystem removes an entity flagged here
            // only once its isLive is false.
            entity.getComponent(HealthComponent.class).isDestroy = true;
            mListener.notifyDamageToPlayer(entity);
        } else {
            dam.time += deltaTime;


        }
    }
}
