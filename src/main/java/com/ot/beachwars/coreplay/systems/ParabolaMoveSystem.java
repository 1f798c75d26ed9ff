/*
 * Moves each entity with a ParabolaMoveComponent along a quadratic curve: X advances at a fixed
 * speed, and Y is computed from X rather than accumulated.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.ParabolaMoveComponent;
import com.ot.beachwars.coreplay.components.ZoomComponent;

public class ParabolaMoveSystem extends IteratingSystem {

    public ParabolaMoveSystem() {
        super(Family.all(ParabolaMoveComponent.class, LocationComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        LocationComponent loc = entity.getComponent(LocationComponent.class);
        ParabolaMoveComponent parabola = entity.getComponent(ParabolaMoveComponent.class);

        ZoomComponent zoom = entity.getComponent(ZoomComponent.class);

        loc.position.x += parabola.velocityX * deltaTime;
        // X is measured from rootX and the quadratic result is added to rootY. For example, a
        // -0.01, b 2, c 0 and an offset of 100 give -100 + 200 = 100, so y = rootY + 100. Y is
        // overwritten each frame, so no other system's Y changes last on this entity.
        float pos = loc.position.x - parabola.rootX;
        float y = parabola.a * pos * pos + parabola.b * pos + parabola.c;

        loc.position.y = parabola.rootY + y;

    }
}
