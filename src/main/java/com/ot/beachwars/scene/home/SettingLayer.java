/*
 * Builds the options dialog for the home scene: a framed panel with a title, a close button and a
 * table of two toggles for sound and vibration. Each toggle starts from the UserData singleton and
 * writes its change back there, and the sound toggle also starts or stops the main menu music. The
 * close button plays a click sound and calls HomeScene.hideSetting.
 */
package com.ot.beachwars.scene.home;

import base.AssetHelper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.helper.Asset;
import com.ot.beachwars.helper.UserData;

public class SettingLayer extends Group {

	Group mDialogHolder;
	HomeScene mScene;
	/**
	 * The holder's lower-left corner as placed by the constructor, returned by
	 * getDialogHolderPosition.
	 */
	public Vector2 mDialogHolderPosition = new Vector2();
	
	public SettingLayer(final HomeScene scene) {
		mScene = scene;
		Group dialogHolder = new Group();
		mDialogHolder = dialogHolder;
		addActor(dialogHolder);
		
		Image frameImg = new Image(AssetHelper.getRegion("frame-small2"));
		dialogHolder.addActor(frameImg);
		dialogHolder.setSize(frameImg.getWidth(), frameImg.getHeight());
		// The holder is centered in the scene's UI area, using the size taken from the frame image
		// on the line above.
		dialogHolder.setPosition(mScene.getUIWidth()/2, mScene.getUIHeight()/2, Align.center);
		

		Image titleImg = new Image(AssetHelper.getRegion("title-option"));
		titleImg.setPosition(dialogHolder.getWidth()/2, dialogHolder.getHeight() - 20, Align.center);
		dialogHolder.addActor(titleImg);
		
		ImageButton closeBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-close")),
				new TextureRegionDrawable(AssetHelper.getRegion("btn-close-hover")));
		closeBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				mScene.hideSetting();
			}
		});
		dialogHolder.addActor(closeBtn);
		closeBtn.setPosition(dialogHolder.getWidth()/2, 30 + closeBtn.getHeight()/2, Align.center);
		
		Table table = new Table();
		dialogHolder.addActor(table);
		
		Label soundLabel = new Label("Sound", AssetHelper.getLabelStyle("title.otf"));
		soundLabel.getStyle().fontColor = Asset.color_785919;
		table.add(soundLabel).spaceRight(30);
		
		ImageButton soundBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("uncheck")),
				null, new TextureRegionDrawable(AssetHelper.getRegion("checked")));
		soundBtn.setChecked(UserData.getInstance().isSoundEnable());
		soundBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// changeSoundEnable's return value sets the checkbox, so the button shows the
				// stored setting.
				soundBtn.setChecked(UserData.getInstance().changeSoundEnable());
				
				// Music follows the setting at once: it loops when sound is turned on and stops
				// when it is turned off.
				if (UserData.getInstance().isSoundEnable()) {
					AssetHelper.playMusic("sound/mainmenusong.mp3", true);
				} else {
					AssetHelper.stopMusic("sound/mainmenusong.mp3");
				}
			}
		});
		table.add(soundBtn);
		
		// Starts the second row and puts 20 pixels between the sound row and the vibrate row.
		table.row().spaceBottom(20);
		
		Label vibrateLabel = new Label("Vibrate", AssetHelper.getLabelStyle("title.otf"));
		vibrateLabel.getStyle().fontColor = Asset.color_785919;
		table.add(vibrateLabel).spaceRight(30);
		
		ImageButton vibrateBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("uncheck")),
				null, new TextureRegionDrawable(AssetHelper.getRegion("checked")));
		vibrateBtn.setChecked(UserData.getInstance().isVibrateEnable());
		vibrateBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				// The vibrate checkbox is set the same way, from the value returned by
				// changeVibrateEnable.
				vibrateBtn.setChecked(UserData.getInstance().changeVibrateEnable());
			}
		});
		table.add(vibrateBtn);
		
		table.pack();
		table.setPosition(dialogHolder.getWidth()/2, dialogHolder.getHeight()/2 + 30, Align.center);
		
		// Captured after centering, so it holds the final lower-left position of the panel.
		mDialogHolderPosition.set(dialogHolder.getX(), dialogHolder.getY());
		
		
	}

	public Group getDialogHolder() {
		return mDialogHolder;
	}
	
	public Vector2 getDialogHolderPosition() {
		return mDialogHolderPosition;
	}
	
	
}
