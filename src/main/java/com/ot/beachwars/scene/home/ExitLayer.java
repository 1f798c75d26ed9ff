/*
 * Builds the modal exit prompt on the home scene. The layer fills the scene's UI area and holds a
 * centered dialog group made of a frame image, a title and a table with a prompt, a yes button and
 * a no button. Yes runs the ad handler's interstitial and exit calls and then asks the scene to
 * exit; no plays a click sound and asks the scene to hide this layer. getDialogHolder exposes the
 * dialog group to the owning scene.
 */
package com.ot.beachwars.scene.home;

import base.AssetHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.BeachWars;

public class ExitLayer extends Group {
	HomeScene mScene;
	Group mDialogHolder;

	public ExitLayer(HomeScene scene) {
		mScene = scene;
		// Covering the whole UI area lets the layer catch touches meant for the home screen behind
		// it.
		setSize(mScene.getUIWidth(), mScene.getUIHeight());

		mDialogHolder = new Group();
		addActor(mDialogHolder);
		Image img = new Image(AssetHelper.getRegion("frame-small2"));
		mDialogHolder.addActor(img);
		// The holder takes the frame image's size, so later centering of the title and table is
		// relative to the frame.
		mDialogHolder.setSize(img.getWidth(), img.getHeight());
		mDialogHolder
				.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// Centering the origin makes any scale or rotation applied to the holder pivot around the
		// dialog's middle.
		mDialogHolder.setOrigin(Align.center);

		Image title = new Image (AssetHelper.getRegion("title-exit"));
		mDialogHolder.addActor (title);
		// Centering on the top edge leaves half of the title above the frame.
		title.setPosition (mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() - title.getHeight() / 2, Align.center);
		
		Table table=new Table();
		mDialogHolder.addActor(table);
		
		Image text=new Image (AssetHelper.getRegion("text-are-you-sure"));
		table.add (text).spaceBottom(20);
		table.row();
		
		ImageButton	yesBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-yes")),
				new TextureRegionDrawable(AssetHelper.getRegion("btn-yes-hover")));
		table.add (yesBtn).spaceBottom(10);
		table.row();
		// Ad interstitial, ad exit hook and scene exit are called in this order on each click.
		yesBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				BeachWars.adsHandler.showInterstitialAds(true);
				BeachWars.adsHandler.onExitApp();
				mScene.exitGame();
			}
		});
		ImageButton	noBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-no")),
				new TextureRegionDrawable(AssetHelper.getRegion("btn-no-hover")));
		table.add (noBtn);
		noBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Unlike yes, this path plays the choose sound before returning to the home
				// screen.
				AssetHelper.playSound("sound/choose.ogg");
				mScene.hideExit();
			}
		});
		// pack gives the table its preferred size; without it the width and height are zero and
		// the center-aligned position below would be off.
		table.pack();
		table.setPosition (mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() / 2, Align.center);
	}
	
	/**
	 * Returns the inner dialog group rather than the full-screen layer, so a caller can act on the
	 * dialog alone.
	 */
	public Group getDialogHolder() {
		return mDialogHolder;
	}

}
