package com.ot.beachwars.coreplay.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class ZoomComponent extends Component implements Pool.Poolable {
    /**
     * zoom starts at 0, while startZoom, endZoom and maxZoom start at 1.0.
     */
    public float zoom = 0;
    // The maximum zoom value.
    public float maxZoom = 1.0f;
    public boolean zoomEnable = false;
    public float zoomDuration = 0;
    public float startZoom = 1.0f;
    public float endZoom = 1.0f;
    // time for zoom
    public float time = 0;
    // for parabola curved velocity.
    public float moveDistance;
    // will be reversed on arriving at destination
    public boolean reverse = false;
    // The value increased evenly by as long as time
    public boolean timeBasedZoom = true;
    // the x that the object will arrive
    public float destination = 0;

    @Override
    public void reset() {
        maxZoom = 1.0f;
        zoom = 0;
        zoomDuration = 0;
        time = 0;
        startZoom = 1.0f;
        endZoom = 1.0f;
        zoomEnable = false;
        reverse = false;
        timeBasedZoom = true;
        destination = 0;
    }
}
