/*
 * Checks two rules of the shared UserData singleton: coins are clamped at zero, and the x2 booster
 * doubles each score gain until resetBooster. Because the singleton keeps its state between tests,
 * both tests work from relative amounts rather than fixed starting values.
 */
package com.ot.beachwars.helper;

import static org.junit.Assert.assertEquals;

import com.ot.beachwars.HeadlessGame;

import org.junit.Test;

public class UserDataTest {

    @Test
    public void coinsNeverGoBelowZero() {
        HeadlessGame.start();
        UserData user = UserData.getInstance();
        // Adding minus the current coins plus 500 sets the balance to 500 whatever it was.
        user.changeCoinByAmount(-user.getCoins() + 500);
        user.changeCoinByAmount(-200);
        assertEquals(300, user.getCoins());
        // 300 − 301 would be −1; the balance must clamp to 0.
        user.changeCoinByAmount(-301);
        assertEquals(0, user.getCoins());
    }

    @Test
    public void x2DoublesEachScoreUntilTheBoostersReset() {
        UserData user = UserData.getInstance();
        long before = user.getScore();
        user.setUsingX2(true);
        // The return value is the amount actually added: 100 doubled is 200.
        assertEquals(200, user.increaseScoreByAmount(100));
        user.resetBooster();
        assertEquals(100, user.increaseScoreByAmount(100));
        // 200 from the boosted call plus 100 after the reset.
        assertEquals(before + 300, user.getScore());
    }
}
