/*
 * Holds per-entity state for an aircraft: the current phase of a five-step sequence, two velocity
 * vectors, a bomb-drop Y value and three phase durations, plus the elapsed time inherited from
 * StateComponent.
 */
package com.ot.beachwars.coreplay.components.state;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class AircraftStateComponent extends StateComponent implements Pool.Poolable {

    public Vector2 moveVelocity = new Vector2(0f, 0f);
    public Vector2 escapeVelocity = new Vector2(0f, 0f);

    public float dropBombY;

    public enum State {
        NONE(0),
        ARRIVE(1),
        MOVE(2),
        DROP(3),
        ESCAPE(4);

        private int mValue;

        State(int mValue) {
            this.mValue = mValue;
        }

        public int value() {
            return mValue;
        }




    }

    public float arriveDuration;

    public float dropDuration;

    public float escapeDuration;

    public State state = State.ARRIVE;

    /**
     * Returns the component to its starting point: time 0, phase ARRIVE, and both vectors zeroed
     * in place so the same Vector2 objects are kept. dropBombY and the durations keep their old
     * values.
     */
    @Override
    public void reset() {
        super.reset();
        state = State.ARRIVE;

        moveVelocity.set(0f, 0f);
        escapeVelocity.set(0f, 0f);
    }
}
