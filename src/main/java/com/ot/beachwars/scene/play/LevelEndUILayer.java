/*
 * Builds a full-screen layer holding a framed win dialog with a continue button and an exit
 * button, and slides that dialog in from the top edge and back out. The constructor lays
 * everything out once, relative to the frame image's size. show() and hide() only move the holder
 * group and toggle the layer's visibility. Continue sends the owning PlayScene back to READY,
 * while exit replaces the whole screen with a HomeScene behind a 0.3 second fade; both first stop
 * the win music and play the click sound.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;
import base.transition.ScreenTransitionFade;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.scene.home.HomeScene;

public class LevelEndUILayer extends Group {
	private PlayScene mScene;
	
	/**
	 * Carries frame, title and buttons so they animate as one unit; child positions are in its
	 * local coordinates, starting at the frame's bottom-left.
	 */
	private Group mDialogHolder;
	
	public LevelEndUILayer(PlayScene scene) {
		mScene = scene;
		setSize(mScene.getUIWidth(), mScene.getUIHeight());
		
		mDialogHolder = new Group();
		addActor(mDialogHolder);
		Image img;
		
		//Frame
		img = new Image(AssetHelper.getRegion("frame-small"));
		mDialogHolder.addActor(img);
		// The holder takes the frame image's size, so every later position is measured inside the
		// frame; sizing has to come before the centred placement, or Align.center would work from
		// a zero size.
		mDialogHolder.setSize(img.getWidth(), img.getHeight());
		mDialogHolder.setPosition(mScene.getUIWidth() / 2, mScene.getUIHeight() / 2, Align.center);
		
		//Title
		img = new Image(AssetHelper.getRegion("title-win"));
		mDialogHolder.addActor(img);
		img.setPosition(mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() - 20, Align.center);
		
		//Buttons
		Table t = new Table();
		mDialogHolder.addActor(t);
		ImageButton btn;
		
		btn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-continue")),
				new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-continue-hover")));
		// row() puts the exit button under continue, with 20 units between them.
		t.add((btn)).spaceBottom(20).row();
		
		btn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				AssetHelper.stopMusic("sound/thanggame.mp3");
				AssetHelper.playSound("sound/choose.ogg");
				
				mScene.changeGameState(PlayScene.State.READY, true);
			}
		});
		
		btn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-exit")),
				new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-exit-hover")));
		t.add((btn));
		
		btn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				AssetHelper.stopMusic("sound/thanggame.mp3");
				AssetHelper.playSound("sound/choose.ogg");

				BeachWars.getGame().replaceScreen(new HomeScene(true),
						ScreenTransitionFade.init(0.3f));
			}
		});
		
		// pack() gives the table its preferred size, so the centred placement below centres the
		// real button stack, 20 units below the frame's middle.
		t.pack();
		t.setPosition(mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() / 2 - 20, Align.center);
	}
	
	public void show(){
		setVisible(true); 
		// Starts the holder's bottom edge at the top of the UI, just off-screen, then moves it to
		// the vertical centre; with a UI height of 480 and a frame 300 tall it travels from y=480
		// down to y=90.
		mDialogHolder.setY(mScene.getUIHeight());
		mDialogHolder.addAction(Actions.moveTo(mDialogHolder.getX(), 
				mScene.getUIHeight() / 2 - mDialogHolder.getHeight() / 2, 
				0.3f, 
				Interpolation.swingOut));
	}
	
	public void hide(){
		mDialogHolder.addAction(Actions.moveTo(mDialogHolder.getX(), 
				mScene.getUIHeight(), 
				0.3f, 
				Interpolation.swingIn));
		
		// The layer is hidden only after the 0.3 second slide-out has finished, so the dialog
		// stays visible while it leaves.
		addAction(Actions.sequence(Actions.delay(0.3f), Actions.hide()));
	}
}
