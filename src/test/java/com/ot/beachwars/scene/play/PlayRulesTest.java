/*
 * Checks PlayScene's state rules through the Playing helper: when a level counts as won or lost,
 * which states react to back and to the app pausing, and the warnings for an empty gun or the last
 * life. The fields capture the static wave tables and the level 1 boat target, because the tests
 * overwrite them. restoreTheLevels puts these values back after each test.
 */
package com.ot.beachwars.scene.play;

import static com.ot.beachwars.HeadlessGame.back;
import static com.ot.beachwars.HeadlessGame.frame;
import static com.ot.beachwars.HeadlessGame.frames;
import static com.ot.beachwars.HeadlessGame.screen;
import static com.ot.beachwars.HeadlessGame.shows;
import static com.ot.beachwars.HeadlessGame.showsText;
import static com.ot.beachwars.HeadlessGame.tap;
import static com.ot.beachwars.HeadlessGame.until;
import static com.ot.beachwars.scene.play.Playing.count;
import static com.ot.beachwars.scene.play.Playing.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ot.beachwars.HeadlessGame;
import com.ot.beachwars.coreplay.components.BulletComponent;
import com.ot.beachwars.coreplay.systems.WaveSystem;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.home.HomeScene;
import com.ot.beachwars.scene.play.PlayScene.State;

import org.junit.After;
import org.junit.Test;

import stub.StandInServer.Account;

public class PlayRulesTest {
    /**
     * JUnit builds a new instance for each test, so these fields hold the values as they were
     * before that test changed them.
     */
    private final int[] level1Waves = UserData.arrLevel1DelayTimeTotal;
    private final int[] level2Waves = UserData.arrLevel2DelayTimeTotal;
    private final int level1Boats = UserData.level1_muctieu_boat;

    @After
    public void restoreTheLevels() {
        UserData.arrLevel1DelayTimeTotal = level1Waves;
        UserData.arrLevel2DelayTimeTotal = level2Waves;
        UserData.level1_muctieu_boat = level1Boats;
    }

    /**
     * With no waves and a level 1 target of 0, the level ends at once as LEVELEND, with levelgame
     * and the server account moved to 2. Level 2 keeps its boat target, so with no waves it ends
     * as GAMEOVER and levelgame stays 2.
     */
    @Test
    public void theLevelEndsOnlyWhenNoTargetIsLeftOnceTheWavesAreOver() {
        // Levels as a server may send them: no waves; level 1 with no target, level 2 with its two.
        UserData.arrLevel1DelayTimeTotal = new int[0];
        UserData.level1_muctieu_boat = 0;
        UserData.arrLevel2DelayTimeTotal = new int[0];
        Account account = Playing.account();
        Playing.logIn();
        Playing.startLevel();
        Playing.toShop();
        Playing.run();
        assertEquals(State.LEVELEND, state());
        assertEquals(2, UserData.levelgame);
        until(() -> account.level == 2, 5);
        tap("pd-btn-exit");
        until(() -> screen() instanceof HomeScene, 5);
        frames(40);

        Playing.startLevel();
        Playing.toShop();
        Playing.run();
        assertEquals(State.GAMEOVER, state());
        assertEquals(2, UserData.levelgame);
        assertTrue(shows("title-failt"));
        tap("pd-btn-exit");
        until(() -> screen() instanceof HomeScene, 5);
    }

    /**
     * Back in READY or SHOP leaves the state unchanged; only RUNNING turns into PAUSED when the
     * game is paused. While paused, WaveSystem.time does not advance, a tap creates no bullet
     * entity, and the bullet count stays at 100.
     */
    @Test
    public void onlyARunningLevelPausesAndPausedPlayStandsStill() {
        Playing.account();
        Playing.logIn();
        Playing.startLevel();
        back();
        assertEquals(State.READY, state());
        Playing.toShop();
        back();
        assertEquals(State.SHOP, state());
        Playing.run();

        HeadlessGame.game.pause();
        frame();
        assertEquals(State.PAUSED, state());
        assertTrue(shows("pd-btn-continue"));
        WaveSystem waves = Playing.engine().getSystem(WaveSystem.class);
        float time = waves.time;
        Playing.tapWorld(427, 350);
        frames(30);
        assertEquals(time, waves.time, 0);
        assertEquals(0, count(BulletComponent.class));
        assertEquals(100, UserData.mRemainBulletTotal);
    }

    @Test
    public void anEmptyGunOrTheLastLifeWarnsAndTheShopInPlayRefills() {
        Account account = Playing.account();
        account.bullet = 0;
        account.live = 1;
        Playing.logIn();
        Playing.startLevel();
        Playing.toShop();
        Playing.run();
        Playing.tapWorld(427, 350);
        assertTrue(showsText("Warning !!!, Get more bullets"));
        frames(5);
        assertEquals(0, count(BulletComponent.class));

        // The in-play shop refills the gun to 100. After the weapon is armed again, a tap fires 3
        // bullets, so 100 becomes 97, and the last-life warning shows.
        tap("btn-shopping");
        until(() -> state() == State.SHOP_IN_PLAYING, 5);
        frames(20);
        tap(PlaySceneTest.buyButton("bullet"));
        assertEquals(100, UserData.mRemainBulletTotal);
        Playing.run();
        assertEquals("100", Playing.hudText("mRemainBulletTotal"));
        until(() -> !showsText("Warning !!!"), 5);
        until(Playing::armed, 5);
        Playing.tapWorld(427, 350);
        assertTrue(showsText("Warning !!!, Get heart to protect gameover !"));
        assertEquals(3, count(BulletComponent.class));
        frames(30);
        assertEquals(97, UserData.mRemainBulletTotal);
    }
}
