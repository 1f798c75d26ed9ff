/*
 * Holds the player's selected weapon (GUN, CANNON or BOMB) and two fire delays, plus the elapsed
 * time from StateComponent.
 */
package com.ot.beachwars.coreplay.components.state;

public class PlayerStateComponent extends StateComponent {

    public enum State {
        GUN(1),
        CANNON(2),
        BOMB(3);

        private int mValue;

        State(int mValue) {
            this.mValue = mValue;
        }

        public int value() {
            return mValue;
        }
    }
    public PlayerStateComponent.State state;
    public float fireGunDelay;
    public float fireCannonDelay;

    /**
     * A new instance starts on GUN. Its only reset() comes from StateComponent, which clears time
     * but leaves the weapon and both delays unchanged.
     */
    public PlayerStateComponent() {
        state = PlayerStateComponent.State.GUN;
    }
}
