/*
 * Sets needChangeDirection on a moving entity once it passes its X or Y destination, or an X edge,
 * and never changes position itself.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.NavigationComponent;

public class NavigationSystem extends IteratingSystem {

    public NavigationSystem() {
        super(Family.all(NavigationComponent.class, LinearMoveComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {

        NavigationComponent nav = entity.getComponent(NavigationComponent.class);
        LocationComponent loc = entity.getComponent(LocationComponent.class);

        // A destination of 0 on an axis means no target on that axis. Once the flag is set, no
        // more checks are made until other code clears it.
        if ((nav.destinationX != 0 || nav.destinationY != 0) && !nav.needChangeDirection) {
            if (nav.destinationX != 0) {

                if(nav.toLeft) {
                    // A left-moving entity triggers past its destination or below x 100. For
                    // example, with destinationX 300, x 299 sets the flag.
                    if (loc.position.x < nav.destinationX || loc.position.x < 100) {
                        nav.needChangeDirection = true;
                    }
                } else {
                    // A right-moving entity triggers past its destination or beyond x 740,
                    // whichever comes first.
                    if (loc.position.x > nav.destinationX || loc.position.x > 740) {
                        nav.needChangeDirection = true;
                    }
                }
            }

            // Only positive Y targets are checked, and only when the entity is below them, for
            // example y 190 against destinationY 200.
            if (nav.destinationY > 0 && loc.position.y < nav.destinationY ) {
                nav.needChangeDirection = true;
            }
        }
    }
}
