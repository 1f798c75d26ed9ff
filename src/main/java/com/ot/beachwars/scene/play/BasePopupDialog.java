/*
 * Base for in-game popups: a full-screen group holding a centered holder with a nine-patch
 * background, 400x200 by default. show pops the holder in from 0.6 scale and zero alpha, hide
 * reverses that and then hides the whole group, and subclasses call setDialogSize to resize and
 * recenter.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public class BasePopupDialog extends Group {
	
	protected PlayScene mScene;
	
	/**
	 * Holds the background and every subclass child, so the show and hide animations scale and
	 * fade them together.
	 */
	protected Group mDialogHolder;
	
	protected Image mBackgroundDialogImg;

	public BasePopupDialog(PlayScene scene) {
		mScene = scene;
		
		setSize(scene.getUIWidth(), scene.getUIHeight());
		
		mDialogHolder = new Group();
		addActor(mDialogHolder);
		
		NinePatchDrawable np = new NinePatchDrawable(new NinePatch(
				AssetHelper.getRegion("payment_message_bg"), 2, 2, 6, 6));
		Image img = new Image(np);
		mBackgroundDialogImg = img;
		mBackgroundDialogImg.setSize(400, 200);
		
		mDialogHolder.addActor(img);
		mDialogHolder.setSize(img.getWidth(), img.getHeight());
		mDialogHolder.setPosition(mScene.getUIWidth()/2, mScene.getUIHeight()/2, Align.center);
		// Origin at the center so the scale animations grow and shrink from the middle.
		mDialogHolder.setOrigin(Align.center);
	}
	
	public void show(){
		setVisible(true);
		// Resetting scale and alpha first makes each show start from the same state, even after an
		// unfinished hide.
		mDialogHolder.setScale(0.6f);
		mDialogHolder.getColor().a = 0f;
		mDialogHolder.addAction(Actions.parallel(Actions.fadeIn(0.2f), Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut)));
	}
	
	public void hide(){
		// The sequence waits for the parallel part, which lasts 0.3s, so setVisible(false) runs
		// only once both animations end.
		mDialogHolder.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2f), 
				Actions.scaleTo(0.6f, 0.6f, 0.3f, Interpolation.swingIn)), 
				Actions.run(new Runnable() {
			
			@Override
			public void run() {
				setVisible(false);
			}
		})));
	}
	
	protected void setDialogSize(float width, float height){
		mDialogHolder.setSize(width, height);
		mBackgroundDialogImg.setSize(width, height);
		// Origin and centering depend on size, so both are redone after resizing.
		mDialogHolder.setOrigin(Align.center);
		mDialogHolder.setPosition(mScene.getUIWidth()/2, mScene.getUIHeight()/2, Align.center);
	}
}
