/*
 * Exercises PlayScene from READY through the shop, firing, pausing, and level end or game over.
 * Each test starts a fresh game with the tester account from Playing.account and logs in. Account
 * fields are set on the server before logIn so that the game loads them. The assertions compare
 * UserData, HUD labels read by reflection, entities counted in the engine, and the server account,
 * which is waited on with until because it catches up later. buyButton finds a shop row's buy
 * button from a named actor in that row.
 */
package com.ot.beachwars.scene.play;

import static com.ot.beachwars.HeadlessGame.back;
import static com.ot.beachwars.HeadlessGame.find;
import static com.ot.beachwars.HeadlessGame.findAll;
import static com.ot.beachwars.HeadlessGame.frame;
import static com.ot.beachwars.HeadlessGame.frames;
import static com.ot.beachwars.HeadlessGame.screen;
import static com.ot.beachwars.HeadlessGame.server;
import static com.ot.beachwars.HeadlessGame.shows;
import static com.ot.beachwars.HeadlessGame.showsText;
import static com.ot.beachwars.HeadlessGame.tap;
import static com.ot.beachwars.HeadlessGame.until;
import static com.ot.beachwars.scene.play.Playing.alive;
import static com.ot.beachwars.scene.play.Playing.count;
import static com.ot.beachwars.scene.play.Playing.hud;
import static com.ot.beachwars.scene.play.Playing.hudText;
import static com.ot.beachwars.scene.play.Playing.scene;
import static com.ot.beachwars.scene.play.Playing.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ot.beachwars.coreplay.components.BulletComponent;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.coreplay.components.LifeTimeComponent;
import com.ot.beachwars.coreplay.components.ParabolaMoveComponent;
import com.ot.beachwars.coreplay.components.ZoomComponent;
import com.ot.beachwars.coreplay.components.IdentifyComponent.ObjectType;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.home.HomeScene;
import com.ot.beachwars.scene.play.PlayScene.State;

import org.junit.Test;

import stub.StandInServer.Account;

public class PlaySceneTest {
    @Test
    public void readyShowsTheLevelsDescriptionAndATapOpensTheShop() {
        Playing.account();
        Playing.logIn();
        Playing.startLevel();
        assertEquals(State.READY, state());
        assertTrue(showsText(UserData.level1_desc));
        assertFalse(shows("title-shop"));
        Playing.toShop();
        assertTrue(shows("title-shop"));
        assertFalse(showsText(UserData.level1_desc));
    }

    @Test
    public void theShopSellsWhileTheCoinsSufficeAndContinueAsksAsTheLivesSay() {
        Account account = Playing.account();
        account.xu = 8000;
        account.live = 2;
        Playing.logIn();
        // A token as a server may give it, with characters that a query must escape.
        account.token = UserData.tokenkey = "q+Z/8w==";
        Playing.startLevel();
        Playing.toShop();
        // Continue first shows the lives warning for 2 hearts; btn-dongy dismisses it and the shop
        // stays open.
        tap("btn-chientiep");
        assertTrue(showsText("You have only 2 heart"));
        tap("btn-dongy");

        // The buys run in the same order as the subtraction below: 8000 - 2200 - 120 - 3000 - 500
        // - 1500 leaves 680. Bullets go from 100 to 200, and the heart raises the lives from 2 to
        // 3.
        for (String item : new String[]{"shop-icon-cannon", "bullet", "shop-icon-x2", "bomb", "shop-icon-heart"}) {
            tap(buyButton(item));
        }
        assertEquals(8000 - 2200 - 120 - 3000 - 500 - 1500, UserData.xu);
        assertTrue(UserData.getInstance().haveCannon() && UserData.getInstance().isUsingX2());
        assertEquals(200, UserData.mRemainBulletTotal);
        assertEquals(1, UserData.mRemainBombTotal);
        assertEquals(3, UserData.mLive);
        assertTrue(showsText("Total XU: 680"));
        assertFalse(buyButton("shop-icon-cannon").isVisible());
        until(() -> account.xu == 680 && account.bullet == 200 && account.boom == 1 && account.live == 3, 5);
        // A second bomb brings the balance to 180, which is below the bomb price of 500, so bomb
        // is disabled while bullet at 120 stays enabled.
        tap(buyButton("bomb"));
        assertEquals(180, UserData.xu);
        assertTrue(buyButton("bomb").isDisabled());
        assertFalse(buyButton("bullet").isDisabled());

        until(() -> account.xu == 180, 5);
        // After the server account is raised, refresh reloads the balance, and the label shows it
        // with a dot grouping as 9.000.
        account.xu = 9000;
        tap("btn-refreshxu");
        until(() -> showsText("Total XU: 9.000"), 5);
        assertEquals(9000, UserData.xu);
        assertFalse(buyButton("bomb").isDisabled());

        tap("btn-chientiep");
        assertTrue(showsText("Are you ready to play now ?"));
        tap("btn-chientiep");
        until(() -> state() == State.RUNNING, 5);
        frames(20);
        assertFalse(shows("title-shop"));
    }

    @Test
    public void aTapFiresTheGunTheCannonOrABombAtTheWavesEnemies() {
        Playing.account();
        Playing.logIn();
        Playing.startLevel();
        Playing.toShop();
        tap(buyButton("shop-icon-cannon"));
        tap(buyButton("bomb"));
        Playing.run();
        until(() -> alive(ObjectType.BOAT).size() == 1, 5);
        assertEquals(1, scene().getLevelData().appearedEnemyCount);
        Entity boat = alive(ObjectType.BOAT).get(0);
        HealthComponent health = boat.getComponent(HealthComponent.class);

        until(() -> Playing.shootAt(ObjectType.BOAT), 10);
        assertEquals(3, count(BulletComponent.class));
        until(() -> health.curHp < 220 && count(BulletComponent.class) == 0, 5);
        assertEquals(97, UserData.mRemainBulletTotal);
        assertEquals("97", hudText("mRemainBulletTotal"));

        tap((Actor) hud("mWeaponButton"));
        assertFalse(UserData.getInstance().isUsingGun());
        until(() -> {
            Playing.shootAt(ObjectType.BOAT);
            return UserData.diem > 0;
        }, 10);
        assertTrue(showsText("+100"));
        assertEquals(100, UserData.diem);
        assertEquals("100", hudText("mScoreLabel"));
        assertEquals("0", hudText("mRemainShipLabel"));
        assertEquals(97, UserData.mRemainBulletTotal);

        tap((Actor) hud("mBombButton"));
        assertTrue(UserData.getInstance().isUsingBomb());
        until(Playing::armed, 10);
        Playing.tapWorld(600, 300);
        assertEquals(1, count(ParabolaMoveComponent.class));
        assertEquals(0, UserData.mRemainBombTotal);
        assertEquals("0", hudText("mRemainBombTotal"));
        // The bomb's flight gets at most 60 frames, and the loop stops early once no parabola
        // entity remains.
        for (int i = 0; i < 60 && count(ParabolaMoveComponent.class) > 0; i++) {
            frame();
        }
        assertEquals("the bomb explodes", 0, count(ParabolaMoveComponent.class));
        assertEquals(1, count(LifeTimeComponent.class, ZoomComponent.class));

        Playing.tapWorld(300, 300);
        assertTrue(showsText("Warning !!!, Get more bombs"));
        assertEquals(0, count(ParabolaMoveComponent.class));
    }

    @Test
    public void pauseByItsButtonOrBackGoesOnShowsHowToPlayOrLeavesWithThePenalty() {
        Account account = Playing.account();
        account.diem = 500;
        Playing.logIn();
        Playing.startLevel();
        Playing.toShop();
        Playing.run();
        tap("btn-pause");
        assertEquals(State.PAUSED, state());
        tap("pd-btn-continue");
        until(() -> state() == State.RUNNING, 5);
        frames(10);
        assertFalse(shows("pd-btn-continue"));

        back();
        assertEquals(State.PAUSED, state());
        Playing.howToPlay();
        assertEquals(State.PAUSED, state());

        tap("pd-btn-exit");
        until(() -> screen() instanceof HomeScene, 5);
        until(() -> account.diem == 400 && UserData.diem == 400, 5);
    }

    @Test
    public void theLastLifeLostJustAfterBackEndsTheGameForGood() {
        Playing.account();
        Playing.logIn();
        Playing.startLevel();
        Playing.toShop();
        Playing.run();
        // Back asks for a pause a moment later; the last life goes before it comes.
        scene().backButtonPressed();
        UserData.mLive = 0;
        frames(40);
        assertEquals(State.GAMEOVER, state());
    }

    @Test
    public void destroyingEveryTargetEndsTheLevelStoresTheNextAndContinueStartsIt() {
        Account account = Playing.account();
        Playing.logIn();
        Playing.startLevel();
        Playing.toShop();
        tap(buyButton("shop-icon-cannon"));
        Playing.run();
        tap((Actor) hud("mWeaponButton"));
        assertFalse(UserData.getInstance().isUsingGun());
        // playOut shoots boats first and then soldiers with the cannon for at most 3000 frames,
        // stopping once the state leaves RUNNING.
        Playing.playOut(3000);
        assertEquals(State.LEVELEND, state());
        frames(20);
        assertTrue(shows("title-win"));
        assertEquals(2, UserData.levelgame);
        until(() -> account.level == 2 && account.diem == UserData.diem, 5);
        assertTrue(UserData.diem >= 100);
        // The server records exactly one congdiemnextlevel transaction for tester.
        assertEquals(1, (int) server.transactions.get("tester").get("congdiemnextlevel"));

        tap("pd-btn-continue");
        until(() -> state() == State.READY, 5);
        frames(20);
        assertFalse(shows("title-win"));
        assertTrue(showsText(UserData.level2_desc));
        assertEquals("Level. 2", hudText("mLevelLabel"));
        assertEquals(UserData.level2_muctieu_boat, scene().totalRemainBoat);
    }

    @Test
    public void enemyFireTakesTheLastLifeAndGameOverOffersReplayAndHowToPlay() {
        Account account = Playing.account();
        account.live = 1;
        Playing.logIn();
        Playing.startLevel();
        Playing.toShop();
        tap("btn-chientiep");
        assertTrue(showsText("Warning!!! You have only 1 heart"));
        tap("btn-chientiep");
        until(() -> state() == State.RUNNING, 5);
        frames(15);
        assertEquals(1, findAll("heart").size());
        until(() -> state() != State.RUNNING, 120);
        assertEquals(State.GAMEOVER, state());
        assertEquals(0, UserData.mLive);
        assertEquals(0, findAll("heart").size());
        until(() -> account.live == 0, 5);
        frames(20);
        assertTrue(shows("title-failt"));

        Playing.howToPlay();
        assertEquals(State.GAMEOVER, state());

        tap("pd-btn-replay");
        until(() -> state() == State.READY, 5);
        frames(20);
        assertFalse(shows("title-failt"));
        assertTrue(showsText(UserData.level1_desc));
        assertEquals(0, scene().getLevelData().appearedEnemyCount);
        assertTrue(alive(ObjectType.SOLDIER).isEmpty());
    }

    /** The buy button in the shop's row of the item. */
    static Button buyButton(String item) {
        // Goes two parents up from the item's actor to its row and takes the row's last child, so
        // each row must add its buy button last.
        return (Button) find(item).getParent().getParent().getChildren().peek();
    }
}
