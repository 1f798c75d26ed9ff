/*
 * Draws every entity that has a RenderComponent within a single SpriteBatch begin/end pair,
 * re-sorting them each frame. Lower priority draws first. At equal priority, entities with larger
 * y draw first, so entities lower on screen are painted over them. Before drawing, location, zoom
 * and rotation components, where present, are copied into the sprite and invisible entities are
 * skipped.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.SortedIteratingSystem;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.RotationComponent;
import com.ot.beachwars.coreplay.components.ZoomComponent;

import java.util.Comparator;

public class RenderSystem extends SortedIteratingSystem
{
    /**
     * Supplied by the caller; update begins and ends it around each pass.
     */
    SpriteBatch mSpriteBatch;

    public RenderSystem(SpriteBatch spriteBatch)
    {
        super(Family.all(RenderComponent.class).get(), new Comparator<Entity>()
        {
            @Override
            public int compare(Entity o1, Entity o2)
            {
                RenderComponent m1 = o1.getComponent(RenderComponent.class);
                RenderComponent m2 = o2.getComponent(RenderComponent.class);

                // Priority sorts ascending, so higher priorities draw later and appear on top.
                if (m1.priority > m2.priority)
                    return 1;
                else if (m1.priority < m2.priority)
                    return -1;
                else
                {
                    LocationComponent l1 = o1.getComponent(LocationComponent.class);
                    LocationComponent l2 = o2.getComponent(LocationComponent.class);

                    // For center-aligned sprites, half the height lost to scaling is added; height
                    // 100 at scaleY 0.5 gives y plus 25. This comparator reads LocationComponent
                    // for ties in priority.
                    float v1 = m1.origin == Align.center
                            ? l1.position.y + (m1.body.getHeight() * (1f - m1.body.getScaleY()) / 2.0f)
                            : l1.position.y;
                    float v2 = m2.origin == Align.center
                            ? l2.position.y + (m2.body.getHeight() * (1f - m2.body.getScaleY()) / 2.0f)
                            : l2.position.y;
                    // The order is descending by y, so larger y comes first.
                    return v1 < v2
                            ? 1 : (v1 > v2 ? -1 : 0);
                }

            }
        });
        mSpriteBatch = spriteBatch;
    }

    @Override
    public void update(float deltaTime)
    {
        // Positions change every frame without entities being added or removed, so the list would
        // stay in stale order without this forced sort.
        this.forceSort();
        mSpriteBatch.begin();
        super.update(deltaTime);
        mSpriteBatch.end();
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime)
    {
        RenderComponent render = entity.getComponent(RenderComponent.class);

        if (render.visible)
        {
            LocationComponent loc = entity.getComponent(LocationComponent.class);
            ZoomComponent zoo = entity.getComponent(ZoomComponent.class);
            RotationComponent rot = entity.getComponent(RotationComponent.class);

            if (loc != null)
            {
                if (render.origin == Align.center)
                    render.body.setCenter(loc.position.x, loc.position.y);
                else
                    render.body.setPosition(loc.position.x, loc.position.y);
            }
            if (zoo != null)
                render.body.setScale(zoo.zoom + zoo.startZoom);
            if (rot != null)
                render.body.setRotation(rot.rotation);

            render.body.draw(mSpriteBatch);
        }
    }
}
