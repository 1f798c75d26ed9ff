/*
 * Builds the level-select screen: a centered 556x390 group holds a frame, a title, a grid of 12
 * level buttons and a row with close and guide buttons. Levels up to UserData's available level
 * are enabled and numbered; higher ones are disabled and show the lock image. An enabled level tap
 * goes to CachChoiScene while its static flag is false, and otherwise plays a sound and, unless
 * HAND_OF_GOD is set, stops the menu music and fades to PlayScene. The close button and the back
 * button both fade to HomeScene.
 */
package com.ot.beachwars.scene.level;

import base.AssetHelper;
import base.BaseScreen;
import base.transition.ScreenTransitionFade;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.helper.Asset;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.home.HomeScene;
import com.ot.beachwars.scene.play.PlayScene;

import java.util.ArrayList;
import java.util.List;

public class LevelScene extends BaseScreen {

	/**
	 * Holds the buttons in creation order, so index i is level i+1; this class only adds to it.
	 */
	private List<ImageButton> levelBtnList = new ArrayList<ImageButton>();
	
	@Override
	public void show() {
		super.show();
		Image bgImg = new Image(AssetHelper.getTexture("bg-home.png"));
		bgImg.setFillParent(true);
		mStage.addActor(bgImg);
		
		Group dialogHolder = new Group();
		final float dialogWidth = 556;
		final float dialogHeight = 390;
		dialogHolder.setSize(dialogWidth, dialogHeight);
		// Align.center puts the group's center, not its corner, at the screen center, which is why
		// the size is set first.
		dialogHolder.setPosition(getUIWidth()/2, getUIHeight()/2, Align.center);
		mStage.addActor(dialogHolder);
		
		Image frameImg = new Image(AssetHelper.getRegion("frame-big2"));
		dialogHolder.addActor(frameImg);
		
		Image titleImg = new Image(AssetHelper.getRegion("title-level"));
		// The title's center sits 20 below the top edge of the dialog, centered horizontally.
		titleImg.setPosition(dialogHolder.getWidth()/2, dialogHolder.getHeight()-20, Align.center);
		dialogHolder.addActor(titleImg);
		
		Table levelTable = new Table();
		dialogHolder.addActor(levelTable);
		for(int i=0; i<12; i++){
			ImageButtonStyle style = new ImageButtonStyle();
			style.imageUp = new TextureRegionDrawable(AssetHelper.getRegion("btn-level"));
			style.imageDown = new TextureRegionDrawable(AssetHelper.getRegion("btn-level-hover"));
			style.imageDisabled = new TextureRegionDrawable(AssetHelper.getRegion("btn-level-lock"));
			ImageButton btn = new ImageButton(style);
			levelTable.add(btn).spaceRight(25).spaceBottom(25);
			levelBtnList.add(btn);
			// Ends a row after every fourth button (i = 3, 7, 11), giving three rows of four.
			if((i+1)%4 == 0){
				levelTable.row();
			}
			
			// Example with 5 levels available: levels 1 to 5 are enabled and 6 to 12 are disabled,
			// drawing imageDisabled.
			btn.setDisabled(i+1>UserData.getInstance().getLevelAvailable());
			// The same test as above inverted (i < n is i+1 <= n), so only enabled buttons get a
			// number label.
			if(i<UserData.getInstance().getLevelAvailable()){
				Label lb = new Label(""+(i+1), AssetHelper.getLabelStyle("title.otf"));
				lb.getStyle().fontColor = Asset.color_fef9e5;
				btn.addActor(lb);
				// Placed after adding so the label is centered on the button's own size.
				lb.setPosition(btn.getWidth()/2, btn.getHeight()/2, Align.center);
			}
			
			// Stores the 1-based level number on the button.
			btn.setUserObject(i+1);
			btn.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// A locked level's button takes no tap.
					if (((ImageButton) event.getListenerActor()).isDisabled()) return;
					// Until CachChoiScene has been shown once, a level tap opens it instead of
					// play.
					if(CachChoiScene.isbietcachchoi){
						AssetHelper.playSound("sound/choose.ogg");
					// With HAND_OF_GOD set, the tap only plays the sound and the screen stays.
					if (!UserData.getInstance().HAND_OF_GOD) {
						AssetHelper.stopMusic("sound/mainmenusong.mp3");
						BeachWars.getGame().replaceScreen(new PlayScene(),ScreenTransitionFade.init(0.5f));
					}
					}else {
						AssetHelper.playSound("sound/choose.ogg");
						BeachWars.getGame().replaceScreen(new CachChoiScene(), ScreenTransitionFade.init(0.5f));
					}
				}
			});
		}
		// Pack sizes the table to its cells; without it the table has no size and centering would
		// place it wrongly. Its center ends up 20 above the dialog's middle.
		levelTable.pack();
		levelTable.setPosition(dialogHolder.getWidth()/2, dialogHolder.getHeight()/2+20, Align.center);
		
		Table btnTable = new Table();
		dialogHolder.addActor(btnTable);
		
		ImageButton closeBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-close")),
				new TextureRegionDrawable(AssetHelper.getRegion("btn-close-hover")));
		btnTable.add(closeBtn).spaceRight(20);
		closeBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				goToHome();
			}
		});
		
		ImageButton cachChoiBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-cachchoi")),
				new TextureRegionDrawable(AssetHelper.getRegion("btn-cachchoi-hover")));
		btnTable.add(cachChoiBtn).spaceRight(10);
		cachChoiBtn.setPosition(dialogHolder.getWidth()/2, 40, Align.center);
		cachChoiBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				BeachWars.getGame().replaceScreen(new CachChoiScene(), ScreenTransitionFade.init(0.5f));
			}
		});
		btnTable.pack();
		// The button row is centered horizontally, 50 above the bottom of the dialog.
		btnTable.setPosition(dialogHolder.getWidth()/2, 50, Align.center);
	}
	
	@Override
	public void backButtonPressed() {
		super.backButtonPressed();
		goToHome();
	}
	
	/**
	 * Shared by the close button and the back button so both leave the same way.
	 */
	private void goToHome(){
		AssetHelper.playSound("sound/choose.ogg");
		BeachWars.getGame().replaceScreen(new HomeScene(true), ScreenTransitionFade.init(0.5f)); 
	}
}
