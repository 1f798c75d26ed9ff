package com.ot.beachwars;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import base.AssetHelper;
import base.BaseApplicationAdapter;
import base.BaseScreen;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ot.beachwars.helper.DeviceHelper;

import stub.StandInServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the real BeachWars without a display, one frame per call, on the test's thread: a Mockito
 * GL20 stands in for the GL driver, a 854x480 window at 30 frames a second, and an input whose
 * touches and back key the test sets. Taps go through the current screen's input processor, so
 * only what a user could hit is hit. Each start gets a new in-process stand-in server, which the
 * proxy setting of the test run sends every request to.
 */
public final class HeadlessGame {
    public static HeadlessApplication app;
    public static BeachWars game;
    public static IActivityRequestHandler platform;
    public static DeviceHelper device;
    public static StandInServer server;

    private static boolean justTouched, touched, backPressed, keep;
    private static int touchX, touchY;
    private static InputProcessor processor;

    private HeadlessGame() {
    }

    /** Starts a new BeachWars with fresh preferences and frames until its Home screen shows. */
    public static BeachWars startAtHome() {
        start();
        until(() -> screen() != null && screen().getClass().getSimpleName().equals("HomeScene"), 30);
        frames(40);
        return game;
    }

    /** Starts BeachWars again as a user reopening the app: same preferences, same stand-in server. */
    public static BeachWars restart() {
        keep = true;
        try {
            return start();
        } finally {
            keep = false;
        }
    }

    public static BeachWars start() {
        if (!keep) {
            try {
                if (server != null) {
                    server.stop();
                }
                server = StandInServer.start(Integer.getInteger("http.proxyPort"));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        config.preferencesDirectory = ".beachwars-test-prefs-" + Integer.getInteger("http.proxyPort") + "/";
        app = new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        if (!keep) {
            Gdx.app.getPreferences("BeachWars").clear();
            Gdx.app.getPreferences("BeachWars").flush();
        }

        GL20 gl = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                ((IntBuffer) invocation.getArgument(2)).put(0, 1);
                return null;
            }
            if (name.equals("glCheckFramebufferStatus")) {
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            }
            if (invocation.getMethod().getReturnType() == int.class) {
                return 1;
            }
            if (invocation.getMethod().getReturnType() == String.class) {
                return "";
            }
            return RETURNS_DEFAULTS.answer(invocation);
        });
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(854);
        when(graphics.getHeight()).thenReturn(480);
        when(graphics.getBackBufferWidth()).thenReturn(854);
        when(graphics.getBackBufferHeight()).thenReturn(480);
        when(graphics.getDeltaTime()).thenReturn(1 / 30f);
        when(graphics.getType()).thenReturn(Graphics.GraphicsType.Mock);
        Gdx.graphics = graphics;

        justTouched = touched = backPressed = false;
        processor = null;
        Input input = mock(Input.class);
        when(input.justTouched()).thenAnswer(i -> justTouched);
        when(input.isTouched()).thenAnswer(i -> touched);
        when(input.getX()).thenAnswer(i -> touchX);
        when(input.getY()).thenAnswer(i -> touchY);
        when(input.isKeyPressed(anyInt())).thenAnswer(i -> backPressed
                && ((int) i.getArgument(0) == Input.Keys.BACK || (int) i.getArgument(0) == Input.Keys.ESCAPE));
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(i -> processor);
        Gdx.input = input;

        platform = mock(IActivityRequestHandler.class);
        when(platform.getDeviceID()).thenReturn("test-device");
        device = mock(DeviceHelper.class);
        BeachWars.setAdsHandler(platform);
        game = new BeachWars();
        game.setDeviceHelper(device);
        game.create();
        game.resize(854, 480);
        return game;
    }

    public static void frame() {
        app.executeRunnables();
        game.render();
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame();
        }
    }

    /** Frames until the condition holds; fails after the given seconds of wall time. */
    public static void until(BooleanSupplier condition, double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met within " + seconds + " s");
            }
            frame();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen shown now, or null during a transition's first frames. */
    public static BaseScreen screen() {
        return (BaseScreen) field(BaseApplicationAdapter.class, game, "mCurScreen");
    }

    public static Stage stage() {
        return (Stage) field(BaseScreen.class, screen(), "mStage");
    }

    public static Object field(Class<?> owner, Object target, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The visible actors on the stage that show the atlas region, or a button that does. */
    public static List<Actor> findAll(String region) {
        List<Actor> found = new ArrayList<>();
        collect(stage().getRoot(), AssetHelper.getRegion(region), found);
        return found;
    }

    public static Actor find(String region) {
        List<Actor> found = findAll(region);
        if (found.isEmpty()) {
            throw new AssertionError("nothing visible shows " + region);
        }
        return found.get(found.size() - 1);
    }

    public static boolean shows(String region) {
        return !findAll(region).isEmpty();
    }

    private static void collect(Actor actor, TextureRegion region, List<Actor> found) {
        if (!actor.isVisible()) {
            return;
        }
        Drawable drawable = null;
        if (actor instanceof ImageButton) {
            drawable = ((ImageButton) actor).getStyle().imageUp;
        } else if (actor instanceof Button) {
            drawable = ((Button) actor).getStyle().up;
        } else if (actor instanceof Image) {
            drawable = ((Image) actor).getDrawable();
        }
        if (drawable instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) drawable).getRegion() == region) {
            found.add(actor);
            return;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, region, found);
            }
        }
    }

    /** The texts of the visible labels on the stage. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        collectTexts(stage().getRoot(), texts);
        return texts;
    }

    public static boolean showsText(String part) {
        for (String text : texts()) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static void collectTexts(Actor actor, List<String> texts) {
        if (!actor.isVisible()) {
            return;
        }
        if (actor instanceof Label) {
            texts.add(((Label) actor).getText().toString());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collectTexts(child, texts);
            }
        }
    }

    /** Taps the middle of the actor through the screen's input, then lets a frame pass. */
    public static void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        stage().stageToScreenCoordinates(p);
        tapScreen((int) p.x, (int) p.y);
    }

    public static void tap(String region) {
        tap(find(region));
        frames(20);
    }

    /** A touch at screen pixels (y down) that both the stage and polling code see for a frame. */
    public static void tapScreen(int x, int y) {
        touchX = x;
        touchY = y;
        justTouched = touched = true;
        InputProcessor p = processor;
        if (p != null) {
            p.touchDown(x, y, 0, 0);
        }
        frame();
        justTouched = touched = false;
        if (p != null) {
            p.touchUp(x, y, 0, 0);
        }
        frame();
    }

    /** Presses and releases the back key, a frame each. */
    public static void back() {
        backPressed = true;
        frame();
        backPressed = false;
        frames(20);
    }

    /** Types into the text field through the screen's input. */
    public static void type(Actor field, String text) {
        tap(field);
        for (char c : text.toCharArray()) {
            processor.keyTyped(c);
        }
    }
}
