/*
 * Holds per-entity state for a boat: its phase, a landing Y limit, a running X limit, idle and
 * door timings, the side it came from and a running type, plus the elapsed time from
 * StateComponent.
 */
package com.ot.beachwars.coreplay.components.state;

import com.badlogic.gdx.utils.Pool;
import com.ot.beachwars.level.ModelFactory;

public class BoatStateComponent extends StateComponent implements Pool.Poolable {

    public float landingMinY;

    public float runningMaxX;

    public float idleDuration;

    public boolean fromLeft;

    public float doorActiveDuration;

    public ModelFactory.BoatRunningType runningType;
    /**
     * Six constants share value 2, so value() cannot tell LANDING, OPEN_DOOR, RELEASE, IDLE,
     * CLOSE_DOOR and LANDING_ESCAPE apart. Compare the constants themselves when the exact phase
     * matters.
     */
    public enum State {
        RUNNING(1),
        LANDING(2),
        OPEN_DOOR(2),
        RELEASE(2),
        IDLE(2),
        CLOSE_DOOR(2),
        LANDING_ESCAPE(2),
        RUNNING_ESCAPE(3),
        DIE(5);


        private int mValue;

        State(int mValue) {
            this.mValue = mValue;

        }

        public int value() {
            return mValue;
        }
    }

    /**
     * This field has no initializer, so it is null on a new instance until reset() sets it to
     * RUNNING.
     */
    public BoatStateComponent.State state;


    @Override
    public void reset() {
        super.reset();
        state = BoatStateComponent.State.RUNNING;
    }
}
