package com.ot.beachwars.scene.splash;

import static org.junit.Assert.assertTrue;

import com.ot.beachwars.HeadlessGame;
import com.ot.beachwars.scene.home.HomeScene;

import org.junit.Test;

public class SplashSceneTest {
    @Test
    public void leavesTheSplashForHomeOnceEveryAssetHasLoaded() {
        HeadlessGame.start();
        HeadlessGame.frame();
        assertTrue(HeadlessGame.screen() instanceof SplashScene);
        HeadlessGame.until(() -> HeadlessGame.screen() instanceof HomeScene, 30);
        HeadlessGame.frames(30);
        assertTrue(HeadlessGame.shows("btn-login"));
    }
}
