/*
 * Shows a wrapped message above a confirm button and, for most types, a second button, all chosen
 * by an integer dialog type fixed at construction. Types 0, 1, 3, 4 and 5 share one confirm image
 * and type 2 has its own; any other value uses the payment OK image. The second button's image
 * also depends on the type, and type 5 and unknown values use the payment cancel image. Every
 * click hides the dialog first, and the type then picks the follow-up action for that button.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;
import base.transition.ScreenTransitionFade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.scene.home.HomeScene;

public class ConfirmDialog extends BasePopupDialog {
	/**
	 * Both click listeners read this after construction, so it decides behavior as well as the
	 * images.
	 */
	int itypedialog;
	
	public ConfirmDialog(final PlayScene scene, String contentStr, int typedialog) {
		super(scene);

		setDialogSize(400, 200);
		itypedialog = typedialog;
		Table contentTable = new Table();
		mDialogHolder.addActor(contentTable);
		Label contentLb = new Label(contentStr, AssetHelper.getLabelStyle("tip.otf"));
		contentLb.setWrap(true);
		contentLb.setWidth(350);
		contentTable.add(contentLb).width(350);
		contentTable.pack();
		// Centered 40 units above the holder's middle to leave room for the button row placed at
		// y=50.
		contentTable.setPosition(mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() / 2 + 40, Align.center);

		Table buttonTable = new Table();
		mDialogHolder.addActor(buttonTable);
		ImageButton confirmBtn;
			// Type 5 uses this image but leaves the second button out of the table, so it shows a
			// single button.
			if (itypedialog == 0 || itypedialog == 1 || itypedialog == 3|| itypedialog == 4|| itypedialog == 5) {
				confirmBtn = new ImageButton(new TextureRegionDrawable(
						AssetHelper.getRegion("btn-dongy")),
						new TextureRegionDrawable(AssetHelper.getRegion("btn-dongy-hover")));
			}
			/**
			 * cách chơi btn
			 */
			 else if (itypedialog == 2) {
					// Type 2 is the only type whose confirm click has a follow-up action besides
					// type 4.
					confirmBtn = new ImageButton(new TextureRegionDrawable(
							AssetHelper.getRegion("btn-cachchoi")),
							new TextureRegionDrawable(AssetHelper.getRegion("btn-cachchoi-hover")));
				}
			 else {
				 confirmBtn = new ImageButton(new TextureRegionDrawable(
							AssetHelper.getRegion("payment_btn_ok_normal")),
							new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_ok_pressed")));
			}
		
		// Both buttons are drawn at 60% of their image size; spaceRight(20) separates confirm from
		// the second button when that button is added.
		buttonTable.add(confirmBtn).spaceRight(20).size(confirmBtn.getWidth() * 0.6f, confirmBtn.getHeight() * 0.6f);
		confirmBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
				// On confirm, type 2 calls the scene's showCachChoi and type 4 calls presentShop;
				// types 0, 1, 3, 5 and unknown values only hide the dialog.
				if (itypedialog == 0) {
					
				}
				else if (itypedialog == 1) {
					
				}
				else if (itypedialog == 2) {
					// cách chơi
					mScene.showCachChoi();
				}else if (itypedialog == 3) {
					
				}else if (itypedialog == 4) {
					// shop
					scene.presentShop();
				}
			}
		});

		//cancelbtn
		ImageButton cancelBtn;
		// Types 1, 2 and 4 share the same second-button image and the same resume action.
		if (itypedialog == 0) {
			// exit
			cancelBtn = new ImageButton(new TextureRegionDrawable(
					AssetHelper.getRegion("pd-btn-exit")),
					new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-exit-hover")));
		}else if (itypedialog == 1) {
			// chiến tiếp
			cancelBtn = new ImageButton(new TextureRegionDrawable(
					AssetHelper.getRegion("btn-chientiep")),
					new TextureRegionDrawable(AssetHelper.getRegion("btn-chientiep-hover")));
		}else if (itypedialog == 2) {
			
			// chiến tiếp
			cancelBtn = new ImageButton(new TextureRegionDrawable(
					AssetHelper.getRegion("btn-chientiep")),
					new TextureRegionDrawable(AssetHelper.getRegion("btn-chientiep-hover")));
		}else if (itypedialog == 3) {
			// đóng popup
			cancelBtn = new ImageButton(new TextureRegionDrawable(
					AssetHelper.getRegion("pd-btn-close")),
					new TextureRegionDrawable(AssetHelper.getRegion("pd-btn-close-hover")));
		}else if (itypedialog == 4) {
			// chiến tiếp
			cancelBtn = new ImageButton(new TextureRegionDrawable(
					AssetHelper.getRegion("btn-chientiep")),
					new TextureRegionDrawable(AssetHelper.getRegion("btn-chientiep-hover")));
		}
		else {
			cancelBtn = new ImageButton(new TextureRegionDrawable(
					AssetHelper.getRegion("payment_btn_cancel_normal")),
					new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_cancel_pressed")));
		}
		
		// For type 5 the button row holds only the confirm button.
		if (itypedialog != 5) {
			buttonTable.add(cancelBtn).size(cancelBtn.getWidth() * 0.6f, cancelBtn.getHeight() * 0.6f);
		}
		cancelBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
				// Type 0 replaces the play screen with a new HomeScene through a 0.5s fade; types
				// 1, 2 and 4 set the scene back to RUNNING; type 3 and any other type only hide
				// the dialog.
				if (itypedialog == 0) {
					// back
					BeachWars.getGame().replaceScreen(new HomeScene(true),
							ScreenTransitionFade.init(0.5f));
				}else if (itypedialog == 1) {
					// chiến tiếp
					mScene.changeGameState(PlayScene.State.RUNNING,true);
				}
				else if (itypedialog == 2) {
					// chiến tiếp
					mScene.changeGameState(PlayScene.State.RUNNING,true);
				}else if (itypedialog == 3) {
					// đóng
				}else if (itypedialog == 4) {
					// chiến tiếp
					mScene.changeGameState(PlayScene.State.RUNNING, true);
				}
			}
		});

		buttonTable.pack();
		// Packed first so that centering at y=50 uses the combined width of one or two buttons.
		buttonTable.setPosition(mDialogHolder.getWidth() / 2, 50, Align.center);
	}
	
}
