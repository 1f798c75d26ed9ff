/*
 * Shows a full-screen image and, on a tap or a back press, plays the choose sound and fades over
 * half a second back to LevelScene. Each show also sets a static flag that LevelScene reads to
 * decide whether a level tap opens this screen or starts play.
 */
package com.ot.beachwars.scene.level;

import base.AssetHelper;
import base.BaseScreen;
import base.transition.ScreenTransitionFade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ot.beachwars.BeachWars;

public class CachChoiScene extends BaseScreen {

	/**
	 * Static, so it outlives this screen; show sets it to true and nothing in this class sets it
	 * back to false.
	 */
	public static boolean isbietcachchoi=false;
	@Override
	public void show() {
		super.show();
		Image bgImg = new Image(AssetHelper.getTexture("vuotlevel.jpg"));
		bgImg.setFillParent(true);
		mStage.addActor(bgImg);
		// The background fills the screen, so a tap anywhere on it leaves the screen, the same way
		// the back button does through goToLevelScence.
		bgImg.addListener(new ClickListener(){
			public void clicked(InputEvent event,float x,float y){
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				BeachWars.getGame().replaceScreen(new LevelScene(), ScreenTransitionFade.init(0.5f));
			}
		});
		isbietcachchoi=true;
	}
	@Override
	public void backButtonPressed() {
		super.backButtonPressed();
		goToLevelScence();
	}
	private void goToLevelScence(){
		AssetHelper.playSound("sound/choose.ogg");
		BeachWars.getGame().replaceScreen(new LevelScene(), ScreenTransitionFade.init(0.5f)); 
	}

}
