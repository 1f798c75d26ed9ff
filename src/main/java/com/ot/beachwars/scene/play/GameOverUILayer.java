/*
 * Builds the game-over popup: a framed holder centered on the UI, with a title image and three
 * stacked buttons. Replay stops the sound/thuagame.mp3 music, plays a click sound and sets the
 * scene to READY. The middle button calls the scene's showCachChoi. Exit stops the same music and
 * replaces the screen with a new HomeScene through a 0.3s fade. show() and hide() animate only the
 * holder, and hide() makes the layer invisible once its animation ends.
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

public class GameOverUILayer extends Group {
	private PlayScene mScene;
	private Group mDialogHolder;

	public GameOverUILayer(PlayScene scene) {
		mScene = scene;

		// Sized to the full UI; a Group returns itself from a hit test inside its bounds, so while
		// visible the layer also catches touches outside the frame.
		setSize(mScene.getUIWidth(), mScene.getUIHeight());

		mDialogHolder = new Group();
		addActor(mDialogHolder);

		Image img = new Image(AssetHelper.getRegion("frame-small"));
		mDialogHolder.addActor(img);
		// The holder takes the frame image's size, so every later position is measured relative to
		// the frame.
		mDialogHolder.setSize(img.getWidth(), img.getHeight());

		mDialogHolder.setPosition(mScene.getUIWidth()/2,
				mScene.getUIHeight()/2, Align.center);
		// A centered origin makes the show and hide scale animations grow and shrink around the
		// frame's middle rather than its bottom-left corner.
		mDialogHolder.setOrigin(Align.center);

		Image titleImg = new Image(AssetHelper.getRegion("title-failt"));
		mDialogHolder.addActor(titleImg);
		titleImg.setPosition(mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() - 20,
				Align.center);

		Table buttonTable = new Table();
		mDialogHolder.addActor(buttonTable);

		// replay
		ImageButton replayBtn = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("pd-btn-replay")),
				new TextureRegionDrawable(AssetHelper
						.getRegion("pd-btn-replay-hover")));
		buttonTable.add(replayBtn).
				spaceBottom(30);
		replayBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Replay and exit stop this track before leaving; the middle button leaves it
				// playing.
				AssetHelper.stopMusic("sound/thuagame.mp3");
				AssetHelper.playSound("sound/choose.ogg");
				mScene.changeGameState(PlayScene.State.READY,true);
			}
		});

		buttonTable.row();

		// how to play
		ImageButton cachChoiBtn = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("btn-cachchoi")),
				new TextureRegionDrawable(AssetHelper
						.getRegion("btn-cachchoi-hover")));
		buttonTable.add(cachChoiBtn).
				spaceBottom(30);
		cachChoiBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				mScene.showCachChoi();
			}
		});

		buttonTable.row();

		// exit
		ImageButton exitBtn = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("pd-btn-exit")),
				new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-exit-hover")));
		buttonTable.add(exitBtn);
		exitBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.stopMusic("sound/thuagame.mp3");
				AssetHelper.playSound("sound/choose.ogg");
				BeachWars.getGame().replaceScreen(new HomeScene(true),
						ScreenTransitionFade.init(0.3f));
			}
		});

		buttonTable.pack();
		// Centered 20 units below the frame's middle, keeping the buttons clear of the title near
		// the top.
		buttonTable.setPosition(mDialogHolder.getWidth() / 2,
				mDialogHolder.getHeight() / 2 - 20, Align.center);
	}

	public void show() {
		setVisible(true);
		// Starting at 60% scale and zero alpha makes each call replay the pop-in: a 0.2s fade-in
		// runs in parallel with a 0.3s swingOut scale to 1, which briefly overshoots.
		mDialogHolder.setScale(0.6f);
		mDialogHolder.getColor().a = 0;
		mDialogHolder.addAction(Actions.parallel(Actions.fadeIn(0.2f),
				Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut)));
	}

	public void hide() {
		// The reverse animation takes 0.3s before the Runnable sets the layer invisible, so the
		// layer still receives input until then.
		mDialogHolder.addAction(Actions.sequence(
				Actions.parallel(Actions.fadeOut(0.2f),
						Actions.scaleTo(0.6f, 0.6f, 0.3f, Interpolation.swingIn)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						setVisible(false);
					}
				})));
	}
}
