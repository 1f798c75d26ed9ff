/*
 * Runs the bomb path end to end on a real PooledEngine with the player, weapon, bullet and
 * parabola systems, a mocked PlayScene listener and a mocked Gdx.input that supplies one touch.
 * createPlayer's two entities are handed to PlayerSystem as target and weapon, and UserData is set
 * to the bomb with one bomb left. After a warm-up, a single touching frame must leave exactly one
 * ParabolaMoveComponent entity and one notifyPlayerFire call, and two seconds later no such entity
 * may remain.
 */
package com.ot.beachwars.coreplay.systems;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.ot.beachwars.HeadlessGame;
import com.ot.beachwars.coreplay.EntityFactory;
import com.ot.beachwars.coreplay.components.ParabolaMoveComponent;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.play.PlayScene;

import org.junit.Test;

import java.util.List;

public class PlayerSystemTest {
    @Test
    public void aBombAimedAtTheLaunchersOwnXExplodes() {
        HeadlessGame.startAtHome();
        PooledEngine engine = new PooledEngine();
        EntityFactory factory = new EntityFactory(engine);
        PlayScene.EventListener listener = mock(PlayScene.EventListener.class);
        // Only checkValidFiring is stubbed; the mock's other calls return Mockito defaults and are
        // recorded, which is what lets verify check notifyPlayerFire below.
        when(listener.checkValidFiring()).thenReturn(true);
        // The play camera as PlayScene makes it on a 1280x720 screen: there the middle of the
        // screen is exactly world x 427, the bomb launcher's x.
        OrthographicCamera camera = new OrthographicCamera(854, 854 * 720 / 1280f);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
        // Pins the screen-to-world mapping that the later touch at (427, 180) relies on, so a
        // change in camera setup fails here rather than in the bomb assertions.
        assertEquals(427f, camera.unproject(new Vector3(427, 180, 0)).x, 0f);
        PlayerSystem player = new PlayerSystem(camera, engine, factory, listener);
        engine.addSystem(player);
        engine.addSystem(new WeaponSystem());
        engine.addSystem(new BulletSystem(engine, factory, listener));
        engine.addSystem(new ParabolaMoveSystem());
        List<Entity> list = factory.createPlayer();
        player.setTargetEntity(list.get(0));
        player.setWeaponEntity(list.get(1));
        UserData.getInstance().resetBooster();
        UserData.getInstance().changeUsingBomb();
        // A public static field written directly, so its value is shared with any other test in
        // the same JVM.
        UserData.mRemainBombTotal = 1;
        Input input = mock(Input.class);
        // An unstubbed justTouched returns false, so the warm-up frames see no touch at all.
        Gdx.input = input;
        run(engine, 3.5f);

        when(input.justTouched()).thenReturn(true);
        when(input.getX()).thenReturn(427);
        when(input.getY()).thenReturn(180);
        engine.update(1 / 30f);
        // Turned back off so the frames that follow see no new touch, leaving this one frame as
        // the only shot.
        when(input.justTouched()).thenReturn(false);
        Family bombs = Family.all(ParabolaMoveComponent.class).get();
        assertEquals(1, engine.getEntitiesFor(bombs).size());
        verify(listener).notifyPlayerFire();
        run(engine, 2);
        assertEquals("the bomb has exploded", 0, engine.getEntitiesFor(bombs).size());
    }

    /**
     * Advances in fixed 1/30 s frames until the float sum reaches seconds; rounding in t can add
     * one frame, so 2 s gives 60 or 61 updates.
     */
    private static void run(PooledEngine engine, float seconds) {
        for (float t = 0; t < seconds; t += 1 / 30f) {
            engine.update(1 / 30f);
        }
    }
}
