/*
 * Builds a full-screen pause layer whose framed dialog pops in by scaling from 0.6 to full size
 * while fading in. Three stacked buttons let the player resume, open the scene's showCachChoi
 * view, or leave for the HomeScene. Resuming plays the reverse pop animation and only then hides
 * the layer, but tells the scene to switch to RUNNING at once. Leaving starts a background thread
 * that calls UserData's getDiemGameOverFromServer with UserData.DIEMPHAT, then swaps the screen
 * with a fade without waiting for that thread.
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
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.home.HomeScene;

public class PauseUILayer extends Group
{
	private PlayScene mScene;
	/**
	 * Public, so other code can reach the group that holds frame, title and buttons.
	 */
	public Group dialogHolder;

	public PauseUILayer(final PlayScene scene)
	{
		mScene = scene;
		setSize(mScene.getUIWidth(), mScene.getUIHeight());

		dialogHolder = new Group();
		addActor(dialogHolder);
		Image img;

		// Frame
		img = new Image(AssetHelper.getRegion("frame-small"));
		dialogHolder.addActor(img);
		dialogHolder.setSize(img.getWidth(), img.getHeight());
		dialogHolder.setPosition(mScene.getUIWidth() / 2, mScene.getUIHeight() / 2,
				Align.center);

		// Origin at the centre makes the scale actions in show() and in the resume handler shrink
		// and grow the dialog around its middle rather than its bottom-left corner.
		dialogHolder.setOrigin(Align.center);

		// Title
		img = new Image(AssetHelper.getRegion("title-pause"));
		dialogHolder.addActor(img);
		img.setPosition(dialogHolder.getWidth() / 2, dialogHolder.getHeight() - 20,
				Align.center);

		// Buttons

		Table t = new Table();
		dialogHolder.addActor(t);
		ImageButton btn;

		btn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-continue")),
				new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-continue-hover")));
		t.add((btn)).spaceBottom(30);
		btn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				// Fade (0.2s) and shrink (0.3s) run together, and the sequence waits for the
				// longer one before the Runnable runs; setVisible there resolves to PauseUILayer,
				// so the whole layer is hidden, not just the holder.
				dialogHolder.addAction(Actions.sequence(Actions.parallel(
						Actions.fadeOut(0.2f),
						Actions.scaleTo(0.6f, 0.6f, 0.3f, Interpolation.swingIn)), 
						Actions.run(new Runnable(){

							@Override
							public void run()
							{
								setVisible(false);
							}
							
						})));

				// Issued immediately, while the close animation is still playing.
				mScene.changeGameState(PlayScene.State.RUNNING, true);
			}
		});

		t.row();
		btn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-cachchoi")),
				new TextureRegionDrawable(AssetHelper.getRegion("btn-cachchoi-hover")));
		t.add((btn)).spaceBottom(30);
		btn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);

				AssetHelper.playSound("sound/choose.ogg");

				mScene.showCachChoi();
			}
		});
		t.row();
		btn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-exit")),
				new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-exit-hover")));
		t.add((btn));
		btn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");

				// The server call runs on its own thread so the click handler does not block; the
				// screen change below does not wait for it.
				new Thread() {
					@Override
					public void run() {
						UserData.getInstance().getDiemGameOverFromServer(
								UserData.DIEMPHAT);
					}
				}.start();

				BeachWars.getGame().replaceScreen(new HomeScene(true),
						ScreenTransitionFade.init(0.3f));
			}
		});
		t.pack();
		t.setPosition(dialogHolder.getWidth() / 2, dialogHolder.getHeight() / 2 - 20, Align.center);
	}
	
	public void show(){
		setVisible(true);
		// Scale and alpha are reset on each show, because the resume animation leaves the holder
		// at 0.6 scale and fully transparent.
		dialogHolder.setScale(0.6f);
		dialogHolder.getColor().a = 0.0f;
		dialogHolder.addAction(Actions.parallel(
				Actions.fadeIn(0.2f), 
				Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut)));
	}
}
