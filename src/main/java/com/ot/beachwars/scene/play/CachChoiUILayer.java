/*
 * Full-screen layer with a guide image in a holder group; a tap on the image calls
 * PlayScene.hideCachChoi. show and hide run the same pop-in and pop-out animation as
 * BasePopupDialog, with setVisible(false) only after hiding finishes.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CachChoiUILayer extends Group {
	
	private PlayScene mScene;
	/**
	 * Never sized or positioned, so it sits at the layer's bottom-left and scales around its
	 * default origin at 0,0.
	 */
	private Group mDialogHolder;
	
	public CachChoiUILayer(PlayScene scene){
		this.mScene = scene;
		
		setSize(mScene.getUIWidth(), mScene.getUIHeight());
		{
			mDialogHolder = new Group();
			addActor(mDialogHolder);
			
			Image img = new Image(AssetHelper.getTexture("huongdan.png"));
			mDialogHolder.addActor(img);
			img.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The layer does not hide itself here; PlayScene decides how it closes.
				mScene.hideCachChoi();
				}
			});
		}
	}
	
	public void show(){
		setVisible(true);
		// Reset before animating so a show right after a hide starts from 0.6 scale and zero
		// alpha.
		mDialogHolder.setScale(0.6f);
		mDialogHolder.getColor().a = 0f;
		mDialogHolder.addAction(Actions.parallel(Actions.fadeIn(0.2f), Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut)));
	}
	
	public void hide(){
		mDialogHolder.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2f), 
				Actions.scaleTo(0.6f, 0.6f, 0.3f, Interpolation.swingIn)), 
				Actions.run(new Runnable() {
			
			@Override
			public void run() {
				setVisible(false);
			}
		})));
	}
}
