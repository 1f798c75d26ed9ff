/*
 * Shows a full-screen tap-to-start layer with a wrapped challenge message centred a little above
 * the middle. Tapping anywhere on the layer plays the click sound and moves the PlayScene to the
 * SHOP state. show() and hide() fade only the message table, and hide() makes the whole layer
 * invisible once the fade ends.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ReadyUILayer extends Group {
	private PlayScene mScene;
	private Table mTable;
	private Label mChalengeLabel;
	
	public ReadyUILayer(PlayScene scene){
		mScene = scene;
		setSize(mScene.getUIWidth(), mScene.getUIHeight());
		
		// The listener sits on the layer itself, which spans the whole UI, so a tap anywhere, not
		// only on the text, starts the state change.
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				
				AssetHelper.playSound("sound/choose.ogg");
				
				mScene.changeGameState(PlayScene.State.SHOP, true);
			}
		});
		
		mTable = new Table();
		addActor(mTable);
		
		mChalengeLabel = new Label("", AssetHelper.getLabelStyle("font.fnt"));
		// The fixed 600-unit cell width lets pack() work out the height of the wrapped text.
		mTable.add(mChalengeLabel).width(600);
		mChalengeLabel.setWrap(true);
		mChalengeLabel.setWidth(600);
		updateChanlenge("This is Chanlenge, You are trying to up. Tap any here to play. Have fun!");
	}
	
	public void updateChanlenge(String content){
		mChalengeLabel.setText(content);
		
		// Repacked on every text change, since a different line count changes the height; the +50
		// lifts the centred block 50 units above the middle.
		mTable.pack();
		mTable.setPosition(
				mScene.getUIWidth() / 2 - mTable.getWidth() / 2, 
				mScene.getUIHeight() / 2 - mTable.getHeight() / 2 + 50);
	}
	
	public void show(){
		setVisible(true);
		
		mTable.getColor().a = 0;
		// A fade-out from a recent hide() would still hide the layer.
		mTable.clearActions();
		mTable.addAction(Actions.fadeIn(0.3f));
		
	}
	
	public void hide(){
		mTable.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable(){

			@Override
			public void run()
			{
				setVisible(false);
			}
			
		})));
		
	}
}
