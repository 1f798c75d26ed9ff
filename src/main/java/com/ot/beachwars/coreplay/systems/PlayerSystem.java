/*
 * Each frame, sets up the weapon entity's animation, damage, delay and visibility for the user's
 * current weapon (bomb first, then gun, otherwise cannon). On a new touch inside a fixed world
 * rectangle, it moves the target entity to the touch point. If the listener allows firing and the
 * weapon's release flag is set, it clears that flag and asks the entity factory for projectiles.
 * setTargetEntity and setWeaponEntity must be called before the first update, because update
 * dereferences both entities directly. This system only clears the release flag and never sets it
 * back to true.
 */
package com.ot.beachwars.coreplay.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.ot.beachwars.coreplay.EntityFactory;
import com.ot.beachwars.coreplay.components.AnimationComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.components.RenderComponent;
import com.ot.beachwars.coreplay.components.WeaponComponent;
import com.ot.beachwars.coreplay.components.state.PlayerStateComponent;
import com.ot.beachwars.helper.EconomyData;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.play.PlayScene;

public class PlayerSystem extends EntitySystem
{
    /**
     * The bomb's explosion y is capped at this value, and gun and cannon projectile zoom is scaled
     * by the touch y divided by it.
     */
    public static final float maxYWater = 380.0F;
    public static final float minYWater = 325.0F;

    private OrthographicCamera mCamera; //for touch input conversion

    private PooledEngine             mEngine;
    private PlayScene.EventListener mListener;
    private EntityFactory           mEntityFactory;

    private Entity mTarget;
    private Entity mWeapon;

    /**
     * Reused for every touch, so no vector is allocated per frame; after unprojecting it holds the
     * last touch in world coordinates.
     */
    private Vector3 mTouchedPoint = new Vector3(0, 0, 0);

    //area in which touches are accepted as firing input
    private Rectangle mSafetyTouchArea = new Rectangle(0, 180, 854, 460);

    public PlayerSystem(OrthographicCamera camera,
                        final PooledEngine engine, EntityFactory entityFactory,
                        PlayScene.EventListener listener)
    {
        this.mCamera = camera;
        this.mEngine = engine;
        this.mEntityFactory = entityFactory;
        this.mListener = listener;
    }

    public void setTargetEntity(Entity entity)
    {
        this.mTarget = entity;
    }

    public void setWeaponEntity(Entity entity)
    {
        this.mWeapon = entity;
    }

    @Override
    public void update(float deltaTime)
    {
        super.update(deltaTime);

        // The weapon entity must carry animation, weapon and render components, because none of
        // these are null-checked.
        AnimationComponent anim = mWeapon.getComponent(AnimationComponent.class);
        WeaponComponent weapon = mWeapon.getComponent(WeaponComponent.class);

        RenderComponent render = mWeapon.getComponent(RenderComponent.class);

        // The bomb check comes first, so it wins if both flags are set; when neither is set the
        // cannon is used.
        if (UserData.getInstance().isUsingBomb())
        {
            anim.anim = anim.animMap.get(PlayerStateComponent.State.BOMB.value());
            weapon.damage = EconomyData.BOMB_DAMAGE;
            weapon.delay = 3;
            LocationComponent loc = mWeapon.getComponent(LocationComponent.class);
            // The bomb launcher is pinned at x 427, and the touch handling below skips moving it
            // while the bomb is selected.
            loc.position.x = 427;
            // The bomb is shown only while bombs remain and the release flag is set, so it
            // disappears from the moment it fires until the flag is set true again.
            if (UserData.getInstance().getRemainBombTotal() > 0)
                render.visible = weapon.release;
            else
                render.visible = false;

        }
        else if (UserData.getInstance().isUsingGun())
        {
            anim.anim = anim.animMap.get(PlayerStateComponent.State.GUN.value());
            weapon.damage = EconomyData.GUN_DAMAGE;
            weapon.delay = 0.5f;
            render.visible = true;
        }
        else
        {
            anim.anim = anim.animMap.get(PlayerStateComponent.State.CANNON.value());
            weapon.damage = EconomyData.CANNON_DAMAGE;
            weapon.delay = 2;
            render.visible = true;
        }
        if (Gdx.input.justTouched())
        {
            // unproject converts screen pixels into world coordinates in place, so the contains
            // test and everything after it use world units.
            mCamera.unproject(mTouchedPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // The accepted area spans x 0 to 854 and y 180 to 640 (180 plus 460); touches outside
            // it are ignored entirely.
            if (mSafetyTouchArea.contains(mTouchedPoint.x, mTouchedPoint.y))
            {
                LocationComponent loc = mTarget.getComponent(LocationComponent.class);
                // The target follows every accepted touch, even when firing is refused below.
                loc.position.set(mTouchedPoint.x, mTouchedPoint.y);
                loc = mWeapon.getComponent(LocationComponent.class);
                if (!UserData.getInstance().isUsingBomb())
                    loc.position.x = mTouchedPoint.x;
                weapon = mWeapon.getComponent(WeaponComponent.class);

                //fire
                if (mListener.checkValidFiring() && weapon.release)
                {
                    // The flag is cleared before anything is spawned, so one touch yields one
                    // volley until the flag is set true again.
                    weapon.release = false;
                    if (UserData.getInstance().isUsingBomb())
                    {
                        loc = mWeapon.getComponent(LocationComponent.class);
                        float startX = loc.position.x;
                        float startY = loc.position.y;
                        float explosionX = mTouchedPoint.x;
                        float explosionY = mTouchedPoint.y;
                        // An x strictly between 424 and 430 is pushed to the nearer edge, and 427
                        // itself to 430: 428 becomes 430 and 425 becomes 424.
                        if (explosionX >= 427 && explosionX < 430)
                        {
                            explosionX = 430;
                        }
                        else if (explosionX < 427 && explosionX > 424)
                        {
                            explosionX = 424;
                        }
                        // A touch at y 500 explodes at y 380, while a touch at y 300 keeps 300.
                        mEntityFactory.createFireBomb(startX, startY, explosionX, explosionY > maxYWater ? maxYWater : explosionY);

                        mListener.notifyPlayerFire();
                    }
                    else if (UserData.getInstance().isUsingGun())
                    {
                        render = mWeapon.getComponent(RenderComponent.class);
                        float startX = loc.position.x;
                        // The start y is the weapon sprite's height, not its location y.
                        float startY = render.body.getHeight();
                        float explosionX = mTouchedPoint.x;
                        float explosionY = mTouchedPoint.y;
                        // The zoom is 1 minus touch y over 380, with a floor of 0.3. A touch at y
                        // 190 gives 0.5, at y 300 gives 0.21 raised to 0.3, and above 380 goes
                        // negative and is raised to 0.3.
                        float maxZoom = (1 - (explosionY / maxYWater)) < 0.3f
                                ? 0.3f : (1 - (explosionY / maxYWater));

                        // GUN_AMOUNT_PER_TURN bullets share one start and end point and are
                        // staggered by 0, 0.2, 0.4 and so on.
                        for (int i = 0; i < EconomyData.GUN_AMOUNT_PER_TURN; ++i)
                            mEntityFactory.createGunBullet(startX, startY, explosionX, explosionY, maxZoom, 0.2f * i);

                    }
                    else
                    {
                        render = mWeapon.getComponent(RenderComponent.class);
                        float startX = loc.position.x;
                        float startY = render.body.getHeight();
                        float explosionX = mTouchedPoint.x;
                        float explosionY = mTouchedPoint.y;
                        float maxZoom = (1 - (explosionY / maxYWater)) < 0.3f
                                ? 0.3f : (1 - (explosionY / maxYWater));

                        mEntityFactory.createCannonBall(startX, startY, explosionX, explosionY, maxZoom);
                        mListener.notifyPlayerFire();
                    }

                }
            }
        }
    }


}
