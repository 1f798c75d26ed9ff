/*
 * Each test starts from a fresh PooledEngine and EntityFactory built in setUp, with WeaponSystem
 * and RotationSystem added and a mocked listener whose checkValidFiring returns true. It then adds
 * the systems it needs and advances time with run. The gun test holds a mocked touch down and
 * counts BulletComponent entities as time passes. The tank test starts a tank in PREPARE and
 * counts notifyDamageToPlayer calls, and the grenade test reads its rotation after a single
 * update.
 */
package com.ot.beachwars.coreplay.systems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.ot.beachwars.HeadlessGame;
import com.ot.beachwars.coreplay.EntityFactory;
import com.ot.beachwars.coreplay.components.BulletComponent;
import com.ot.beachwars.coreplay.components.RotationComponent;
import com.ot.beachwars.coreplay.components.state.TankStateComponent;
import com.ot.beachwars.coreplay.systems.state.TankStateSystem;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.GrenadeModel;
import com.ot.beachwars.scene.play.PlayScene;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The systems as PlayScene joins them: one PooledEngine, its EntityFactory, real assets. */
public class WeaponSystemTest {
    /**
     * Rebuilt by setUp before every test, so no entities carry over; UserData and Gdx.input are
     * static and do carry over between tests.
     */
    private PooledEngine engine;
    private EntityFactory factory;
    private PlayScene.EventListener listener;

    @Before
    public void setUp() {
        HeadlessGame.startAtHome();
        engine = new PooledEngine();
        factory = new EntityFactory(engine);
        listener = mock(PlayScene.EventListener.class);
        when(listener.checkValidFiring()).thenReturn(true);
        engine.addSystem(new WeaponSystem());
        engine.addSystem(new RotationSystem());
    }

    /**
     * Same fixed-step loop as in PlayerSystemTest: float accumulation in t can add one extra 1/30
     * s frame.
     */
    private void run(float seconds) {
        for (float t = 0; t < seconds; t += 1 / 30f) {
            engine.update(1 / 30f);
        }
    }

    @Test
    public void theGunFiresThreeBulletsEachTimeItReArms() {
        // An 854x480 viewport centred at (427, 240), so the visible world spans x 0 to 854 and y 0
        // to 480.
        OrthographicCamera camera = new OrthographicCamera(854, 480);
        camera.position.set(427, 240, 0);
        camera.update();
        PlayerSystem player = new PlayerSystem(camera, engine, factory, listener);
        engine.addSystem(player);
        List<Entity> list = factory.createPlayer();
        player.setTargetEntity(list.get(0));
        player.setWeaponEntity(list.get(1));
        UserData.getInstance().resetBooster();

        // The user keeps tapping the sea at (300, 280) in world units.
        Input input = mock(Input.class);
        // justTouched stays true on every frame, so the bullet count follows the gun's own re-arm
        // timing rather than the tap rate.
        when(input.justTouched()).thenReturn(true);
        when(input.getX()).thenReturn(300);
        when(input.getY()).thenReturn(200);
        Gdx.input = input;

        Family bullets = Family.all(BulletComponent.class).get();
        engine.update(1 / 30f);
        // The first frame with a touch yields no bullets.
        assertEquals(0, engine.getEntitiesFor(bullets).size());
        // By about 0.63 s there are three bullets, and three remain through about 1.03 s, so no
        // second burst lands in that window; by about 1.33 s a second burst has added at least
        // three more.
        run(0.6f);
        assertEquals(3, engine.getEntitiesFor(bullets).size());
        run(0.4f);
        assertEquals(3, engine.getEntitiesFor(bullets).size());
        run(0.3f);
        assertTrue(engine.getEntitiesFor(bullets).size() >= 6);
    }

    @Test
    public void aTankAtTheAttackLineAttacksOnceAfterEachDelay() {
        // Only getEntityFactory is stubbed, so TankStateSystem builds any entities through the
        // same factory and engine as the test.
        PlayScene scene = mock(PlayScene.class);
        when(scene.getEntityFactory()).thenReturn(factory);
        engine.addSystem(new TankStateSystem(scene, engine, listener));
        Entity tank = factory.createTank(ModelFactory.createTankModel(true));
        // The state is forced to PREPARE directly rather than by moving the tank up to the line.
        tank.getComponent(TankStateComponent.class).state = TankStateComponent.State.PREPARE;

        // No damage by about 11.5 s, one hit by about 12.5 s and a second by about 24.5 s: the
        // first attack falls between 11.5 and 12.5 s, and the next comes about 12 s after it.
        run(11.5f);
        verify(listener, times(0)).notifyDamageToPlayer(tank);
        run(1f);
        verify(listener, times(1)).notifyDamageToPlayer(tank);
        run(12f);
        verify(listener, times(2)).notifyDamageToPlayer(tank);
    }

    @Test
    public void aGrenadeTurnsAtItsRotationVelocity() {
        // 90 degrees per second over one 0.5 s update gives 90 × 0.5 = 45, starting from rotation
        // 0.
        GrenadeModel model = new GrenadeModel();
        model.rotationVelocity = 90;
        Entity grenade = factory.createGrenade(model);
        // A single update, so the velocity is applied exactly once with delta 0.5.
        engine.update(0.5f);
        assertEquals(45, grenade.getComponent(RotationComponent.class).rotation, 0.001f);
    }
}
