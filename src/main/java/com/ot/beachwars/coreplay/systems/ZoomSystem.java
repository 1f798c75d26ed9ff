/*
 * Updates the zoom value of entities whose zoom is enabled. In time-based mode it ramps linearly
 * toward maxZoom, or down from it when reversed, then disables itself and resets its time.
 * Otherwise it scales the zoom by how close the entity's y is to a destination.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.ZoomComponent;

public class ZoomSystem extends IteratingSystem
{

    public ZoomSystem()
    {
        super(Family.all(ZoomComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime)
    {
        ZoomComponent z = entity.getComponent(ZoomComponent.class);

        if (z.zoomEnable)
        {
            if (z.timeBasedZoom)
            {
                // The test is strict, so the last ramp step can use a time at or just past the
                // duration. With maxZoom 1 and duration 2, time 0.5 gives 0.25 forward and 0.75
                // reversed.
                if (z.time > z.zoomDuration)
                {
                    z.zoomEnable = false;
                    z.time = 0;
                }
                else
                {
                    if (!z.reverse)
                        z.zoom = z.maxZoom * z.time / z.zoomDuration;
                    else
                    {
                        z.zoom = z.maxZoom * (z.zoomDuration - z.time) / z.zoomDuration;
                    }

                    z.time += deltaTime;
                }
            }
            else
            {
                LocationComponent loc = entity.getComponent(LocationComponent.class);
                // With moveDistance 100 and y 40 away from the destination, percent is 0.6 and
                // zoom is 0.6 times (endZoom minus startZoom); farther than moveDistance clamps to
                // 0. This mode needs a LocationComponent.
                float percent = 1 - Math.abs(loc.position.y - z.destination) / z.moveDistance;

                if (percent <= 0)
                    percent = 0;

                z.zoom = (z.endZoom - z.startZoom) * percent;
            }
        }

    }
}
