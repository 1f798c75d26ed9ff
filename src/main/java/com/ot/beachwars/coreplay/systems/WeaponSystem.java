package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.Mappers;
import com.ot.beachwars.coreplay.components.WeaponComponent;

public class WeaponSystem extends IteratingSystem {
    public WeaponSystem() {
        super(Family.all(WeaponComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        WeaponComponent weapon = Mappers.weapons.get(entity);

        // A weapon with a negative delay is never armed. Otherwise it re-arms once more than delay
        // seconds have passed since its last release was consumed.
        if (weapon.delay < 0 || weapon.release) {
            return;
        }
        weapon.time += deltaTime;
        if (weapon.time > weapon.delay) {
            weapon.release = true;
            weapon.time = 0;
        }
    }
}
