/*
 * Shared base for the entity state systems: an IteratingSystem over the given family that keeps
 * the play scene and pooled engine so subclasses can spawn, query and remove entities.
 */
package com.ot.beachwars.coreplay.systems.state;

import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ot.beachwars.scene.play.PlayScene;

public abstract class StateSystem extends IteratingSystem {
    protected PooledEngine mEngine;
    protected PlayScene mScene;

    public StateSystem(PlayScene scene, PooledEngine engine, Family family) {
        super(family);
        mEngine = engine;
        mScene = scene;
    }
}
