/*
 * Holds per-entity state for a tank: its phase, from one of three arrival directions through
 * PREPARE to ATTACK, and an attack-line Y coordinate, plus the elapsed time from StateComponent.
 */
package com.ot.beachwars.coreplay.components.state;

public class TankStateComponent extends StateComponent {

    public enum State {
        ARRIVE_CENTER(1),
        ARRIVE_LEFT(2),
        ARRIVE_RIGHT(3),
        PREPARE(4),
        ATTACK(5);

        private int mValue;

        State(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }

    public State state;


    /**
     * Starts at 270 and is not touched by reset(), so a reused component keeps whatever value was
     * last written here.
     */
    public float attackLineYCor = 270f;

    public TankStateComponent() {
        super();
        state = TankStateComponent.State.ARRIVE_LEFT;
    }

    /**
     * Repeats the constructor's choice, so a reused component starts in ARRIVE_LEFT just like a
     * new one.
     */
    @Override
    public void reset() {
        super.reset();
        state = TankStateComponent.State.ARRIVE_LEFT;
    }
}
