/*
 * Keeps a clock in seconds and, every frame, scans the level's full enemy list. Each model whose
 * delay has been exceeded and that has not yet appeared is marked appeared, so it spawns once. It
 * is then built by the entity factory according to its exact class, announced to the listener, and
 * counted both in the level's appeared total and the scene's remaining enemies.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.EntitySystem;
import com.ot.beachwars.level.EnemyModel;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;
import com.ot.beachwars.scene.play.PlayScene;

/**
 * This class creates the enemies of the level
 * once their delay time has passed
 *
 * @see com.ot.beachwars.level.EnemyModel
 */
public class WaveSystem extends EntitySystem
{
    private PlayScene mScene;
    private PlayScene.EventListener mListener;

    /**
     * This counter is incremented after the scan, and the test is strict, so a model with delay 0
     * spawns on the second frame rather than the first.
     */
    public float time = 0;

    public WaveSystem(PlayScene scene, PlayScene.EventListener listener)
    {
        this.mScene = scene;
        this.mListener = listener;
    }

    @Override
    public void update(float deltaTime)
    {
        super.update(deltaTime);
        for (EnemyModel model : mScene.getLevelData().enemyList)
        {
            if (time > model.delayTime && !model.appeared)
            {
                model.appeared = true;
                mScene.getLevelData().appearedEnemyCount++;


                // Only exact classes match; a model of any other class is still marked appeared
                // and counted but creates no entity.
                if (model.getClass() == BoatModel.class)
                {
                    mScene.getEntityFactory().createBoat((BoatModel) model);
                    mListener.notifyBoatArrive();
                }
                else if (model.getClass() == AircraftModel.class)
                {
                    mScene.getEntityFactory().createAirCraft((AircraftModel) model);
                    mListener.notifyAircraftArrive();
                }
                else if (model.getClass() == TankModel.class)
                {
                    mScene.getEntityFactory().createTank((TankModel) model);
                    mListener.notifyTankArrive();
                }

                mScene.increaseNumRemainEnemy();
            }
        }
        time += deltaTime;
    }


}
