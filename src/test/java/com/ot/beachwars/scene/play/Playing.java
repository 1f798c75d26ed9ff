package com.ot.beachwars.scene.play;

import static com.ot.beachwars.HeadlessGame.field;
import static com.ot.beachwars.HeadlessGame.findAll;
import static com.ot.beachwars.HeadlessGame.frame;
import static com.ot.beachwars.HeadlessGame.frames;
import static com.ot.beachwars.HeadlessGame.screen;
import static com.ot.beachwars.HeadlessGame.server;
import static com.ot.beachwars.HeadlessGame.tap;
import static com.ot.beachwars.HeadlessGame.tapScreen;
import static com.ot.beachwars.HeadlessGame.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ot.beachwars.HeadlessGame;
import com.ot.beachwars.coreplay.components.HealthComponent;
import com.ot.beachwars.coreplay.components.IdentifyComponent;
import com.ot.beachwars.coreplay.components.IdentifyComponent.ObjectType;
import com.ot.beachwars.coreplay.components.LinearMoveComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.WeaponComponent;
import com.ot.beachwars.coreplay.components.state.BoatStateComponent;
import com.ot.beachwars.coreplay.systems.PlayerSystem;
import com.ot.beachwars.scene.home.HomeScene;
import com.ot.beachwars.scene.home.LoginLayer;
import com.ot.beachwars.scene.level.CachChoiScene;
import com.ot.beachwars.scene.level.LevelScene;

import stub.StandInServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Plays the real game as a user does: log in, pick a level, buy, shoot. */
public final class Playing {
    private Playing() {
    }

    /** A fresh game at Home and a new account "tester" on its stand-in server, to set up. */
    public static StandInServer.Account account() {
        HeadlessGame.startAtHome();
        try (InputStream in = new URL("http://game.example:8586/mGame_Web/game/onRegister"
                + "?username=tester&password=secret1").openStream()) {
            in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return server.accounts.get("tester");
    }

    /** Logs in through Home's login dialog and waits for the menu. */
    public static void logIn() {
        Object login = field(HomeScene.class, screen(), "mLoginLayer");
        HeadlessGame.type((Actor) field(LoginLayer.class, login, "mAccountInputTf"), "tester");
        HeadlessGame.type((Actor) field(LoginLayer.class, login, "mPasswordInputTf"), "secret1");
        tap("btn-login");
        until(() -> HeadlessGame.shows("btn-start"), 10);
        frames(40);
    }

    /** Start, then level 1, passing the how-to-play page when it comes first. */
    public static PlayScene startLevel() {
        tap("btn-start");
        until(() -> screen() instanceof LevelScene, 5);
        tapLevel(0);
        if (screen() instanceof CachChoiScene) {
            tap(HeadlessGame.stage().getRoot().getChildren().first());
            until(() -> screen() instanceof LevelScene, 5);
            tapLevel(0);
        }
        until(() -> screen() instanceof PlayScene, 5);
        frames(20);
        return scene();
    }

    public static void tapLevel(int index) {
        tap(findAll("btn-level").get(index));
        until(() -> !(screen() instanceof LevelScene), 5);
    }

    /** A tap on Ready opens the shop. */
    public static void toShop() {
        tapScreen(427, 240);
        until(() -> state() == PlayScene.State.SHOP, 5);
        frames(20);
    }

    /** The shop's Continue, then the confirm dialog's continue, until the level runs (or ends). */
    public static void run() {
        tap("btn-chientiep");
        tap("btn-chientiep");
        until(() -> state().ordinal() >= PlayScene.State.RUNNING.ordinal(), 5);
        frames(15);
    }

    /** The how-to-play button opens the page over play; a tap on the page closes it. */
    public static void howToPlay() {
        tap("btn-cachchoi");
        Group page = (Group) layer("mCachChoiUILayer");
        assertTrue(page.isVisible());
        tap(((Group) page.getChildren().first()).getChildren().first());
        frames(20);
        assertFalse(page.isVisible());
    }

    public static PlayScene scene() {
        return (PlayScene) screen();
    }

    public static PlayScene.State state() {
        return (PlayScene.State) field(PlayScene.class, scene(), "mState");
    }

    public static Object layer(String name) {
        return field(PlayScene.class, scene(), name);
    }

    /** A field of the running HUD: a label or a button. */
    public static Object hud(String name) {
        return field(RunningUILayer.class, scene().getRunningUILayer(), name);
    }

    public static String hudText(String name) {
        return ((Label) hud(name)).getText().toString();
    }

    public static PooledEngine engine() {
        return (PooledEngine) field(PlayScene.class, scene(), "mEngine");
    }

    @SafeVarargs
    public static int count(Class<? extends Component>... components) {
        return engine().getEntitiesFor(Family.all(components).get()).size();
    }

    /** The player's weapon is armed again. */
    public static boolean armed() {
        Entity weapon = (Entity) field(PlayerSystem.class, engine().getSystem(PlayerSystem.class), "mWeapon");
        return weapon.getComponent(WeaponComponent.class).release;
    }

    /** Taps the play area at world x, y (the world is the window, y up). */
    public static void tapWorld(float x, float y) {
        tapScreen(Math.round(x), Math.round(480 - y));
    }

    public static List<Entity> alive(ObjectType type) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : engine().getEntitiesFor(Family.all(IdentifyComponent.class, HealthComponent.class).get())) {
            if (e.getComponent(IdentifyComponent.class).objectType == type
                    && e.getComponent(HealthComponent.class).curHp > 0) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * Where a shot tapped now meets the enemy: a shot climbs from the weapon's top (y 179) at 250
     * a second, the enemy goes on as it moves now. Null while that place is off the play area or
     * a boat turns before the shot arrives.
     */
    public static Vector2 aim(Entity e) {
        Vector2 p = e.getComponent(LocationComponent.class).position;
        LinearMoveComponent move = e.getComponent(LinearMoveComponent.class);
        Vector2 v = move == null ? Vector2.Zero : move.velocity;
        Vector2 at = new Vector2(p);
        for (int i = 0; i < 4; i++) {
            at.set(p).mulAdd(v, (at.y - 179) / 250f + 0.1f);
        }
        BoatStateComponent boat = e.getComponent(BoatStateComponent.class);
        if (boat != null && boat.state == BoatStateComponent.State.RUNNING
                && (boat.fromLeft ? at.x > boat.runningMaxX : at.x < boat.runningMaxX)) {
            return null;
        }
        if (boat != null && boat.state == BoatStateComponent.State.LANDING && at.y < boat.landingMinY) {
            at.set(p.x + v.x * (p.y - boat.landingMinY) / -v.y, boat.landingMinY);
        }
        return at.x < 5 || at.x > 849 || at.y < 185 ? null : at;
    }

    /** Fires at the enemy of the type that lands soonest, once the weapon is armed. */
    public static boolean shootAt(ObjectType type) {
        Vector2 best = null;
        for (Entity e : alive(type)) {
            Vector2 at = aim(e);
            if (at != null && (best == null || at.y < best.y)) {
                best = at;
            }
        }
        if (best == null || !armed()) {
            return false;
        }
        tapWorld(best.x, best.y);
        return true;
    }

    /** Plays on with the weapon in hand, boats first, until the level leaves RUNNING. */
    public static void playOut(int maxFrames) {
        for (int i = 0; i < maxFrames && state() == PlayScene.State.RUNNING; i++) {
            if (!shootAt(ObjectType.BOAT) && !shootAt(ObjectType.SOLDIER)) {
                frame();
            }
        }
    }
}
