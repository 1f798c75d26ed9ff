/*
 * Holds per-entity state for a soldier: its phase from NONE to DESTROY, landing, prepare and
 * attack delays, a running duration and the Y line at which it attacks.
 */
package com.ot.beachwars.coreplay.components.state;

import com.badlogic.gdx.utils.Pool;
import com.ot.beachwars.level.model.SoldierModel;

public class SoldierStateComponent extends StateComponent implements Pool.Poolable {

    public enum State {
        NONE(0),
        RUNNING(1),
        PREPARE(2),
        ATTACK(3),
        DIE(4),
        DESTROY(5);


        private int mValue;

        State(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }

    public float landingDelay;

    public float prepareDelay;

    /**
     * Copied from SoldierModel.ATTACK_LINE_Y once, when the instance is built; reset() does not
     * restore it.
     */
    public float attackLineY = SoldierModel.ATTACK_LINE_Y;

    public float attackDelay;

    public float runningDuration;

    public State state = State.NONE;

    /**
     * Clears time and sets the phase to NONE; the delays, running duration and attack line keep
     * their values.
     */
    @Override
    public void reset() {
        super.reset();
        state = State.NONE;
    }
}
