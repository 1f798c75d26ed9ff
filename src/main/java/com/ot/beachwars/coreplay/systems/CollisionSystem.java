/*
 * Each frame, tests every tank entity's sprite bounds against every soldier entity's sprite bounds
 * and logs a message for each overlapping pair. Tanks and soldiers are told apart only by their
 * TankStateComponent and SoldierStateComponent.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.state.SoldierStateComponent;
import com.ot.beachwars.coreplay.components.state.TankStateComponent;

public class CollisionSystem extends EntitySystem {

    private PooledEngine mEngine;

    private ImmutableArray<Entity> mTanks;

    private ImmutableArray<Entity> mSoldiers;

    /**
     * A single rectangle is reused for every test, so the overlap area of the last intersecting
     * pair is written here and no new rectangle is made per pair.
     */
    private Rectangle mIntersection;
    public CollisionSystem(PooledEngine engine) {

        mIntersection = new Rectangle();
        mEngine = engine;
    }


    /**
     * Ashley's getEntitiesFor returns live arrays that follow entity additions and removals, so
     * querying once here is enough. This must run before update(), or both arrays are null.
     */
    @Override
    public void addedToEngine(Engine engine) {
        super.addedToEngine(engine);
        mTanks = engine.getEntitiesFor(Family.all(TankStateComponent.class).get());

        mSoldiers = engine.getEntitiesFor(Family.all(SoldierStateComponent.class).get());
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        // The nested loops cost tanks times soldiers tests per frame, and each matched entity must
        // carry a RenderComponent.
        for (Entity tank : mTanks) {
            RenderComponent tankRender = tank.getComponent(RenderComponent.class);

            for (Entity soldier : mSoldiers) {
                RenderComponent soldierRender = soldier.getComponent(RenderComponent.class);

                // Intersector.intersectRectangles returns true only on overlap and then fills
                // mIntersection with the shared area.
                if(Intersector.intersectRectangles(tankRender.body.getBoundingRectangle(), soldierRender.body.getBoundingRectangle(), mIntersection)) {
                    Gdx.app.log("CollisionSystem", "detect collision");
                    float centerX = tankRender.body.getBoundingRectangle().getX() + tankRender.body.getBoundingRectangle().getWidth() / 2;
                    float centerY = tankRender.body.getBoundingRectangle().getY() + tankRender.body.getBoundingRectangle().getHeight() / 2;


                }
            }
        }
    }
}
