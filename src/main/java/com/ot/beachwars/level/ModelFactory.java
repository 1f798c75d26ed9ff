/*
 * Builds randomised spawn models for boats, aircraft and tanks, which the level classes then
 * schedule. A boat combines a random depth in the sea band, an entry side, and a stop x drawn from
 * a range chosen by its running type. An aircraft gets a random position and start zoom. A tank
 * gets a fixed entry point at either edge. Every value comes from MathUtils' random generator, so
 * two calls with the same arguments usually give different models.
 */
package com.ot.beachwars.level;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class ModelFactory {
    /**
     * Sets how far a boat travels in before stopping; each value selects one pair of the x ranges
     * below.
     */
    public enum BoatRunningType {
        NEAR, MEDIUM, LONG
    }

    /**
     * Each vector holds a min x in its x field and a max x in its y field; it is a range, not a
     * point.
     */
    public static Vector2 NEAR_LEFT_AREA;
    public static Vector2 MED_LEFT_AREA;
    public static Vector2 LONG_LEFT_AREA;

    public static Vector2 NEAR_RIGHT_AREA;
    public static Vector2 MED_RIGHT_AREA;
    public static Vector2 LONG_RIGHT_AREA;

    static {
        // Left ranges move right as the type lengthens, and right ranges move left. From the right
        // edge at 854, a NEAR boat stops between 750 and 800, while a LONG boat stops between 430
        // and 530, much further in.
        NEAR_LEFT_AREA = new Vector2(180, 250);
        MED_LEFT_AREA = new Vector2(250, 350);
        LONG_LEFT_AREA = new Vector2(280, 420);

        NEAR_RIGHT_AREA = new Vector2(750, 800);
        MED_RIGHT_AREA = new Vector2(650, 750);
        LONG_RIGHT_AREA = new Vector2(430, 530);
    }

    public static BoatModel createBoatModel(BoatRunningType type, boolean fromLeft) {
        BoatModel model = new BoatModel();
        //start just outside the left or right screen edge
        if (fromLeft) {
            model.startX = -50;
        } else {
            model.startX = 854;
        }
        // The depth is random within the near-to-far band. Speed and zoom below are both derived
        // from this raw value, before it is shifted.
        model.startY = MathUtils.random(BoatModel.NEAR_DISTANT, BoatModel.FAR_DISTANT);
        // Vertical speed comes from depth. At startY = FAR_DISTANT it is 10*0/(F-N)+20 = 20. At
        // startY = NEAR_DISTANT it is -10+20 = 10.
        model.velocityY = 10 * (-BoatModel.FAR_DISTANT + model.startY) / (BoatModel.FAR_DISTANT - BoatModel.NEAR_DISTANT) + 20;
        // Boats nearer NEAR_DISTANT start larger. At FAR_DISTANT the zoom is 0.4, and at
        // NEAR_DISTANT it is 0.4 + 1*0.3 = 0.7.
        model.startZoom = 0.4f + (BoatModel.FAR_DISTANT - model.startY) / (BoatModel.FAR_DISTANT - BoatModel.NEAR_DISTANT) * (0.4f - 0.1f);
        //always appear at sea
        model.startY = model.startY + model.startZoom * BoatModel.SHIP_HEIGHT / 2;

        // The horizontal speed is 60 to 90 in size, and its sign follows the entry side. Boats
        // from the left move toward increasing x, and boats from the right toward decreasing x.
        if (fromLeft) {
            model.velocityX = MathUtils.random(60, 90);
        } else {
            model.velocityX = MathUtils.random(-90, -60);
        }

        model.idleDuration = 6;
        model.doorActiveDuration = 1;
        model.runningType = type;

        // runningMaxX is drawn from the range for this type and side. For example, a MEDIUM boat
        // from the left gets a value from 250 to 350.
        switch (type) {
            case NEAR:
                if (fromLeft) {
                    model.runningMaxX = MathUtils.random(NEAR_LEFT_AREA.x, NEAR_LEFT_AREA.y);
                } else {
                    model.runningMaxX = MathUtils.random(NEAR_RIGHT_AREA.x, NEAR_RIGHT_AREA.y);
                }
                break;
            case MEDIUM:
                if (fromLeft) {
                    model.runningMaxX = MathUtils.random(MED_LEFT_AREA.x, MED_LEFT_AREA.y);
                } else {
                    model.runningMaxX = MathUtils.random(MED_RIGHT_AREA.x, MED_RIGHT_AREA.y);
                }
                break;
            case LONG:
                if (fromLeft) {
                    model.runningMaxX = MathUtils.random(LONG_LEFT_AREA.x, LONG_LEFT_AREA.y);
                } else {
                    model.runningMaxX = MathUtils.random(LONG_RIGHT_AREA.x, LONG_RIGHT_AREA.y);
                }
                break;
        }
        return model;
    }

    public static AircraftModel createAircraftModel() {
        AircraftModel aircraftModel = new AircraftModel();

        aircraftModel.startX = MathUtils.random(AircraftModel.MIN_X, AircraftModel.MAX_X);
        aircraftModel.startY = MathUtils.random(AircraftModel.MIN_Y, AircraftModel.MAX_Y);
        aircraftModel.startZoom = MathUtils.random(0.1f, 0.4f);

        // This must run after startZoom is set: it is the time to grow from startZoom to maxZoom
        // at arriveVelocity. For example, with maxZoom 1 and arriveVelocity 0.5, a start zoom of
        // 0.4 gives 1.2.
        aircraftModel.zoomDuration = (aircraftModel.maxZoom - aircraftModel.startZoom) / aircraftModel.arriveVelocity;

        // 427 is half of 854, the boats' right entry x. Aircraft starting right of it negate both
        // horizontal velocities, so they move the opposite way to those on the left half.
        if (aircraftModel.startX > 427) {
            aircraftModel.moveVelocityX = -aircraftModel.moveVelocityX;
            aircraftModel.escapeVelocityX = -aircraftModel.escapeVelocityX;
        }

        return aircraftModel;
    }

    public static TankModel createTankModel(boolean fromLeft) {
        TankModel tankModel = new TankModel();
        // Tanks enter just past either edge, at x = -30 or 880. Every tank uses y 300, and
        // fromLeft is also stored on the model.
        if (fromLeft) {
            tankModel.startX = -30;
        } else {
            tankModel.startX = 880;
        }

        tankModel.startY = 300;
        tankModel.fromLeft = fromLeft;

        return tankModel;
    }
}
