/*
 * Waits for a boat entity holding a release component to reach RELEASE state. On that first frame
 * it spawns `capacity` soldiers through the scene's entity factory, staggers their landing delays,
 * links each soldier to the boat and raises the scene's remaining-enemy count. It then accumulates
 * time until the computed release delay is exceeded, sets the boat back to IDLE and removes the
 * release component, which takes the entity out of this system. Entities also need
 * BoatStateComponent, RenderComponent and LocationComponent.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.ReleaseComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.ShippedBoatComponent;
import com.ot.beachwars.coreplay.components.state.BoatStateComponent;
import com.ot.beachwars.level.model.SoldierModel;
import com.ot.beachwars.scene.play.PlayScene;

/**
 * This class process the entity that has
 * {@link com.ot.beachwars.coreplay.components.ReleaseComponent}
 * Basically, it drops the soldiers of a boat while the boat is in
 * {@link com.ot.beachwars.coreplay.components.state.BoatStateComponent.State#RELEASE}
 *
 * @see com.ot.beachwars.coreplay.components.state.BoatStateComponent.State
 * @see com.ot.beachwars.coreplay.components.ReleaseComponent
 */
public class ReleaseSystem extends IteratingSystem
{
    private PlayScene mScene;

    public ReleaseSystem(PlayScene mScene)
    {
        super(Family.all(ReleaseComponent.class).get());
        this.mScene = mScene;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime)
    {
        ReleaseComponent release = entity.getComponent(ReleaseComponent.class);
        BoatStateComponent state = entity.getComponent(BoatStateComponent.class);
        RenderComponent render = entity.getComponent(RenderComponent.class);

        if (state.state == BoatStateComponent.State.RELEASE)
        {
            //runs once per release
            if (!release.isDropped)
            {
                release.isDropped = true;
                // The idle time minus 2 is spread evenly over the soldiers; for example,
                // idleDuration 10 and capacity 4 give 2 seconds per soldier.
                float delay = (state.idleDuration - 2) / release.capacity;
                for (int i = release.capacity - 1; i > -1; --i)
                {
                    LocationComponent loc = entity.getComponent(LocationComponent.class);
                    SoldierModel model = new SoldierModel();
                    // NEAR shifts the start 12 left, MEDIUM 10 left and LONG not at all; any other
                    // type leaves startX as the new model set it.
                    switch (state.runningType)
                    {
                        case NEAR:
                            model.startX = loc.position.x - 12;
                            break;
                        case MEDIUM:
                            model.startX = loc.position.x - 10;
                            break;
                        case LONG:
                            model.startX = loc.position.x ;
                            break;
                        default:
                            break;
                    }

                    // The start y is the boat's y minus half its sprite height, plus half the
                    // soldier's scaled walking height, plus 3.
                    model.startY = loc.position.y - render.body.getHeight() / 2 + SoldierModel.WALK_HEIGHT * model.startZoom / 2 + 3;
                    model.velocityX = 20;

                    //randomly drop soldier out of boat
                    if (i % 2 == 0)
                    {
                        // Even indices land at door time plus i times delay, plus a random integer
                        // in -1..1, or 0..1 for i 0 so the first soldier never lands before the
                        // door opens. For example, door 1, delay 2 and i 2 give 4, 5 or 6.
                        float time = state.doorActiveDuration + i * delay;
                        model.landingDelay = time + MathUtils.random(i == 0 ? 0 : -1, 1);

                        model.startX = model.startX - (SoldierModel.WALK_WIDTH * model.startZoom) / 2 ;
                    }
                    else
                    {
                        // Odd indices take the unrandomized slot of i minus 1 and shift right by
                        // half the walk width while evens shift left, so soldiers leave in
                        // side-by-side pairs; i 3 with the numbers above lands at 5.
                        model.landingDelay = state.doorActiveDuration + (i - 1) * delay;
                        model.startX = model.startX + (SoldierModel.WALK_WIDTH * model.startZoom) / 2;
                    }
                    Entity soldier = mScene.getEntityFactory().createSolider(model);
                    // The soldier made by the factory is expected to carry a ShippedBoatComponent,
                    // which is used here to point back at its boat.
                    ShippedBoatComponent shippedBoat = soldier.getComponent(ShippedBoatComponent.class);
                    shippedBoat.entity = entity;
                    mScene.increaseNumRemainEnemy();
                }
                // With capacity 4 and delay 2, the boat stays in RELEASE until its release time
                // passes 4.
                release.releaseDelay = (release.capacity - 2) * delay;
            }

            // Time only starts counting once the soldiers have been dropped; removing the
            // component here ends processing for this boat.
            if (release.time > release.releaseDelay)
            {
                state.state = BoatStateComponent.State.IDLE;
                entity.remove(ReleaseComponent.class);
            }
            else
                release.time += deltaTime;
        }
    }

}
