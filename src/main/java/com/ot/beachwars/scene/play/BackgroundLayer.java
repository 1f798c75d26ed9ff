/*
 * Draws the in-game background and then three copies of the same ship region at fixed spots, at
 * scales 0.34, 0.68 and 1. The draw method wraps its own begin and end.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BackgroundLayer {

	private Sprite mBackgroundSprite = new Sprite(AssetHelper.getTexture("bg-ingame.png"));
	private Sprite smallestShipSprite = new Sprite(AssetHelper.getRegion("ship-1-l"));
	private Sprite mediumShipSprite = new Sprite(AssetHelper.getRegion("ship-1-l"));
	private Sprite largeShipSprite = new Sprite(AssetHelper.getRegion("ship-1-l"));
	
	public BackgroundLayer(){
		smallestShipSprite.setScale(0.34f);
		mediumShipSprite.setScale(0.68f);
		// Origin at the bottom-left so scaling shrinks each ship toward its set position instead
		// of around its center.
		smallestShipSprite.setOrigin(0f, 0f);
		mediumShipSprite.setOrigin(0f, 0f);
		smallestShipSprite.setPosition(317f, 390f);
		largeShipSprite.setPosition(351f, 380f);
		mediumShipSprite.setPosition(482f, 384f);
	}
	
	public void draw(SpriteBatch batch){
		// SpriteBatch.begin throws if the batch is already drawing, so callers must not have begun
		// it.
		batch.begin();
		// The opaque background is drawn without blending, and blending is turned back on so the
		// ships' transparent edges blend.
		batch.disableBlending();
		mBackgroundSprite.draw(batch);
		batch.enableBlending();
		smallestShipSprite.draw(batch);
		mediumShipSprite.draw(batch);
		largeShipSprite.draw(batch);
		batch.end();
	}
}
