/*
 * Checks startup. The splash scene holds until AssetHelper reports progress 1 and then gives way
 * to Home with its login button. The policy loaded at start sets prices and scores, and it
 * replaces level 1's waves and description only when the server is set to send gameplay.
 */
package com.ot.beachwars.scene.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import base.AssetHelper;

import com.ot.beachwars.HeadlessGame;
import com.ot.beachwars.helper.EconomyData;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.data.Level1;
import com.ot.beachwars.scene.home.HomeScene;

import org.junit.Test;

public class SplashSceneTest {
    @Test
    public void leavesTheSplashForHomeOnceEveryAssetHasLoaded() {
        HeadlessGame.start();
        HeadlessGame.frame();
        assertTrue(HeadlessGame.screen() instanceof SplashScene);
        HeadlessGame.until(() -> HeadlessGame.screen() instanceof HomeScene, 30);
        assertTrue(AssetHelper.getInstance().getProgress() == 1f);
        HeadlessGame.frames(30);
        assertTrue(HeadlessGame.shows("btn-login"));
    }

    @Test
    public void thePolicySetsPricesAndScoresAndOnlyWhenAskedTheServersLevels() {
        UserData data = UserData.getInstance();
        int[] ownDelays = UserData.arrLevel1DelayTimeTotal;
        String ownDesc = UserData.level1_desc;
        // Both values are zeroed first, so the wait below passes only after the policy has set
        // them to 500 and 100.
        data.bombPrice = 0;
        EconomyData.TANK_SCORE = 0;
        try {
            HeadlessGame.start();
            HeadlessGame.until(() -> data.bombPrice == 500 && EconomyData.TANK_SCORE == 100, 10);
            assertArrayEquals(new int[]{0, 20, 35}, UserData.arrLevel1DelayTimeTotal);

            // With server gameplay on, a restart loads the server's level 1, whose delays are
            // shorter and whose description ends differently.
            HeadlessGame.server.setServerGameplay(true);
            HeadlessGame.restart();
            HeadlessGame.until(() -> UserData.arrLevel1DelayTimeTotal != ownDelays, 10);
            assertArrayEquals(new int[]{0, 15, 30}, UserData.arrLevel1DelayTimeTotal);
            assertTrue(new Level1().description.endsWith("Waves come faster."));
        } finally {
            // the server's level1 differs from the game's own only in these two
            UserData.arrLevel1DelayTimeTotal = ownDelays;
            UserData.level1_desc = ownDesc;
        }
    }
}
