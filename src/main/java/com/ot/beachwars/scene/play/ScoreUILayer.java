/*
 * Shows floating score popups for a PlayScene: each show call builds a small table with a red
 * "+score" label and a dollar icon centred on the given point, lifts it 70 units over 0.4 s and
 * then removes it. The layer spans the UI and takes no touches, so popups never block input.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class ScoreUILayer extends Group {
	private PlayScene mScene;

	public ScoreUILayer(PlayScene scene) {
		mScene = scene;
		setSize(mScene.getUIWidth(), mScene.getUIHeight());
		setTouchable(Touchable.disabled);
	}

	public void show(int score, float x, float y) {
		Table table = new Table();
		addActor(table);
		Label labelScore = new Label("+" + score,
				AssetHelper.getLabelStyle("title.otf"));
		labelScore.getStyle().fontColor = Color.RED;
		table.add(labelScore).spaceLeft(2);
		Image iconDollard = new Image(new TextureRegionDrawable(
				AssetHelper.getRegion("dollar")));
		table.add(iconDollard);
		table.pack();
		table.setPosition(x, y, Align.center);

		table.addAction(Actions.sequence(Actions.moveBy(0, 70, 0.4f),
				Actions.removeActor()));
	}
}
