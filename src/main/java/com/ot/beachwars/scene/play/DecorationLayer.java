/*
 * Draws two palm-tree sprites at fixed spots on the left and right edges, both 140 units up,
 * within its own begin/end pair on the given batch.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DecorationLayer {
	private Sprite mPalmTreeLeftSprite;
	private Sprite mPalmTreeRightSprite;

	public DecorationLayer() {
		mPalmTreeLeftSprite = new Sprite(AssetHelper.getRegion("palm-tree-left"));
		mPalmTreeRightSprite = new Sprite(AssetHelper.getRegion("palm-tree-right"));
		
		mPalmTreeLeftSprite.setPosition(0, 140);
		// Offsets by the sprite width so the right tree's right edge lands exactly at x=854.
		mPalmTreeRightSprite.setPosition(854 - mPalmTreeRightSprite.getWidth(), 140);
	}
	
	public void draw(SpriteBatch batch) {
		// begin and end are called here, so callers must not pass a batch that is already between
		// begin and end, or SpriteBatch will throw.
		batch.begin();
		mPalmTreeRightSprite.draw(batch);
		mPalmTreeLeftSprite.draw(batch);
		batch.end();
	}
}
