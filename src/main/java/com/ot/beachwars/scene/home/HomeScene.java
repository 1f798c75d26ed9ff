/*
 * The game's home screen. show() builds the background, title, menu buttons and corner buttons,
 * then either opens the login dialog or goes straight to the menu, depending on the constructor
 * flag. Each dialog layer (settings, exit, update, leaderboard, top users, login, register) is
 * added to mStage and animated in with scene2d actions while the home elements fade or slide away;
 * the matching hide method runs the reverse animation and removes the layer when it finishes.
 * show() must run before any other method because it creates the actors they animate, and each
 * hide method needs its layer to have been created by the matching show path.
 */
package com.ot.beachwars.scene.home;

import base.AssetHelper;
import base.BaseScreen;
import base.transition.ScreenTransitionFade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.scene.common.WorkingLayer;
import com.ot.beachwars.scene.level.LevelScene;

public class HomeScene extends BaseScreen {
	public static int icountexit = 0;
	/** Title image */
	private Image mTitleImg;
	/** Table holding the main menu buttons */
	private Table mMainFuncHolderTable;
	/** Resting position of the main menu table */
	private Vector2 mMainFuncHolderPosition;

	/** Settings button */
	private ImageButton mSettingBtn;
	/**
	 * Bottom-right button that calls adsHandler.gotoUpdate() without playing a sound; like the
	 * other home controls, it stays hidden until enterHome runs.
	 */
	private ImageButton mUpdateBtn;

	/** Settings dialog */
	private SettingLayer mSettingLayer;

	/** Exit dialog */
	private ExitLayer mExitLayer;
	/**
	 * Created eagerly in show() and pops in and out with the same fade-and-scale pattern as the
	 * exit dialog.
	 */
	private UpdateVersionLayer mUpdateVersionLayer;

	private WorkingLayer mWorkingLayer;

	/** Login and registration dialogs */
	private LoginLayer mLoginLayer;
	/**
	 * Created on the first showRegister call and reused afterwards, so hideRegister and
	 * registerSuccess need showRegister to have run first.
	 */
	private RegisterLayer mRegisterLayer;

	/** Leaderboard dialog */
	private LeaderBoardLayer mLeaderBoardLayer;

	/**
	 * Replaced by a new instance on every showTransLog call, so hideTopTrans needs showTransLog to
	 * have run first.
	 */
	private TopTransUserLayer mTopTransUserLayer;

	/** Whether to go straight to the home menu instead of the login dialog */
	private boolean mEnterHome;

	/**
	 * Title's resting y, captured in show() after setPosition(30, 300), so it is 300; hideSetting
	 * slides the title back to it.
	 */
	private float mTitleY;

	/**
	 * When enterHome is true, the menu appears immediately and the login dialog is never shown.
	 */
	public HomeScene(boolean enterHome) {
		this.mEnterHome = enterHome;
	}

	@Override
	public void show() {
		super.show();

		// Background music
		AssetHelper.playMusic("sound/mainmenusong.mp3", true);

		// Background
		Image bgImg = new Image(AssetHelper.getTexture("bg-home.png"));
		// Added first so it draws beneath every actor added later; setFillParent stretches it to
		// the stage size.
		mStage.addActor(bgImg);
		bgImg.setFillParent(true);

		// Title
		mTitleImg = new Image(AssetHelper.getRegion("title"));
		mTitleImg.setPosition(30, 300);
		mStage.addActor(mTitleImg);

		// Main menu buttons
		mMainFuncHolderTable = new Table();
		mStage.addActor(mMainFuncHolderTable);
		ImageButton startBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-start")), new TextureRegionDrawable(AssetHelper.getRegion("btn-start-hover")));
		mMainFuncHolderTable.add(startBtn).row();
		startBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				// Leaves the home screen for LevelScene with a 0.5 second fade.
				BeachWars.getGame().replaceScreen(new LevelScene(), ScreenTransitionFade.init(0.5F));
			}
		});
		ImageButton leaderBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-leader")), new TextureRegionDrawable(AssetHelper.getRegion("btn-leader-hover")));
		leaderBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				showLeader();
			}
		});
		mMainFuncHolderTable.add(leaderBtn).padTop(5).row();
		ImageButton transLogBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-translog")), new TextureRegionDrawable(AssetHelper.getRegion("btn-translog-hover")));
		transLogBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				showTransLog();
			}
		});
		mMainFuncHolderTable.add(transLogBtn).padTop(5).row();
		ImageButton exitBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-exit")), new TextureRegionDrawable(AssetHelper.getRegion("btn-exit-hover")));
		mMainFuncHolderTable.add(exitBtn).padTop(5);
		exitBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				exitgame();
			}
		});
		// pack() sizes the table to its four stacked buttons, which must happen before
		// getWidth/getHeight are read. The table is then centred horizontally on the title's
		// centre and vertically on y = 160; for a height of 200 its bottom sits at 60.
		mMainFuncHolderTable.pack();
		mMainFuncHolderTable.setPosition(mTitleImg.getX(Align.center) - mMainFuncHolderTable.getWidth() / 2, 160 - mMainFuncHolderTable.getHeight() / 2);
		// Saved resting position used by enterHome to raise the table back into place and by
		// hideSetting to slide it back in.
		mMainFuncHolderPosition = new Vector2(mMainFuncHolderTable.getX(), mMainFuncHolderTable.getY());

		// Settings
		mSettingBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-setting")),
				new TextureRegionDrawable(AssetHelper.getRegion("btn-setting-hover")));
		mStage.addActor(mSettingBtn);
		mSettingBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				AssetHelper.playSound("sound/choose.ogg");
				showSetting();
			}
		});
		// Pinned by its top-right corner, 10 units inside the UI's top-right corner.
		mSettingBtn.setPosition(getUIWidth() - 10, getUIHeight() - 10, Align.topRight);

		// Update
		mUpdateBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-update")),
				new TextureRegionDrawable(AssetHelper.getRegion("btn-update-hover")));
		mStage.addActor(mUpdateBtn);
		mUpdateBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				BeachWars.adsHandler.gotoUpdate();
			}
		});
		mUpdateBtn.setPosition(getUIWidth() - 10, 10, Align.bottomRight);

		mTitleY = mTitleImg.getY();

		// These three dialogs are built up front; the login, register and leaderboard layers are
		// built lazily.
		mSettingLayer = new SettingLayer(this);
		mExitLayer = new ExitLayer(this);
		mUpdateVersionLayer = new UpdateVersionLayer(this);

		// Hidden so the login dialog appears alone; enterHome makes them visible again.
		mSettingBtn.setVisible(false);
		mMainFuncHolderTable.setVisible(false);
		mTitleImg.setVisible(false);
		mUpdateBtn.setVisible(false);

		if (mEnterHome) {
			// enterHome animates mLoginLayer out, so the layer must exist even when the login
			// dialog is skipped.
			if (mLoginLayer == null) {
				mLoginLayer = new LoginLayer(this);
			}
			enterHome();
		}else {
			enterLogin();
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}

	/**
	 * Shows the leaderboard.
	 */
	public void showLeader() {
		// Built once and reused; requestData is called on every open to refresh its contents.
		if (mLeaderBoardLayer == null) {
			mLeaderBoardLayer = new LeaderBoardLayer(this);
		}
		mLeaderBoardLayer.requestData();
		fadeOutHomeElements(0);
		mStage.addActor(mLeaderBoardLayer);
		// The dialog starts at the top edge and drops to the vertical centre in 0.3 seconds with a
		// swingOut overshoot; for a UI height of 480 and a holder height of 300, it lands at y =
		// 90.
		mLeaderBoardLayer.getDialogHolder().setY(getUIHeight());
		mLeaderBoardLayer.getDialogHolder().addAction(Actions.moveTo(mLeaderBoardLayer.getDialogHolder().getX(),
				getUIHeight() / 2 - mLeaderBoardLayer.getDialogHolder().getHeight() / 2,
				0.3F, Interpolation.swingOut));
	}

	/**
	 * Hides the leaderboard.
	 */
	public void hideLeader() {
		// Slides back up off-screen, and the Runnable removes the layer only after the slide ends.
		// The home elements start fading in after 0.3 seconds, matching the slide.
		mLeaderBoardLayer.getDialogHolder().addAction(Actions.sequence(
				Actions.moveTo(mLeaderBoardLayer.getDialogHolder().getX(), getUIHeight(), 0.3F, Interpolation.swingIn),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						mLeaderBoardLayer.remove();
					}
				})));
		fadeInHomeElements(0.3F);
	}

	/**
	 * Hides the top users dialog.
	 */
	public void hideTopTrans() {
		// Same exit animation as hideLeader, for the top users layer.
		mTopTransUserLayer.getDialogHolder().addAction(Actions.sequence(
				Actions.moveTo(mTopTransUserLayer.getDialogHolder().getX(), getUIHeight(), 0.3F, Interpolation.swingIn),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						mTopTransUserLayer.remove();
					}
				})));
		fadeInHomeElements(0.3F);
	}

	public void hideHuongDanShop() {
	}

	/**
	 * Shows the settings dialog.
	 */
	public void showSetting() {
		mStage.addActor(mSettingLayer);

		// The dialog is parked at the right edge, then slides to its stored position after 0.4
		// seconds. By then the title (0.3 seconds) has gone and the table (0.2 second delay plus
		// 0.3 second move) is leaving.
		mSettingLayer.getDialogHolder().setX(getUIWidth());

		// Alpha is forced to 1 so the fade-out always starts from fully opaque, even if an earlier
		// fade-in did not finish.
		mSettingBtn.getColor().a = 1;
		mSettingBtn.addAction(Actions.fadeOut(0.3f));

		mTitleImg.addAction(Actions.moveTo(mTitleImg.getX(), getUIHeight(), 0.3f, Interpolation.swingIn));
		// x = -width puts the table fully past the left edge; its y is kept.
		mMainFuncHolderTable.addAction(Actions.sequence(Actions.delay(0.2f),
				Actions.moveTo(-mMainFuncHolderTable.getWidth(), mMainFuncHolderTable.getY(), 0.3f, Interpolation.swingIn)));


		mSettingLayer.getDialogHolder().addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.moveTo(mSettingLayer.getDialogHolderPosition().x, mSettingLayer.getDialogHolderPosition().y, 0.3F)));
	}

	/**
	 * Hides the settings dialog.
	 */
	public void hideSetting() {
		// Reverses showSetting: the dialog leaves first, the table returns at 0.2 seconds, the
		// title drops back at 0.4 seconds, and the settings button fades in at 0.5 seconds.
		mSettingLayer.getDialogHolder().addAction(Actions.sequence(Actions.delay(0),
				Actions.moveTo(getUIWidth(), mSettingLayer.getDialogHolderPosition().y, 0.3f, Interpolation.swingIn),
				Actions.removeActor(mSettingLayer)));


		mMainFuncHolderTable.addAction(Actions.sequence(Actions.delay(0.2f),
				Actions.moveTo(mMainFuncHolderPosition.x, mMainFuncHolderTable.getY(), 0.3f)));
		mTitleImg.addAction(Actions.sequence(Actions.delay(0.4f),
				Actions.moveTo(mTitleImg.getX(), mTitleY, 0.3f, Interpolation.swingOut)));

		mSettingBtn.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeIn(0.2f)));
	}

	/**
	 * Shows the exit dialog.
	 */
	public void showExit() {
		// The dialog starts transparent at 60% scale and waits 0.2 seconds for the home elements
		// to fade. It then fades in and scales to full size together.
		mStage.addActor(mExitLayer);
		fadeOutHomeElements(0.2f);

		mExitLayer.getDialogHolder().setColor(Color.CLEAR);
		mExitLayer.getDialogHolder().setScale(0.6f);
		mExitLayer.getDialogHolder().addAction(Actions.sequence(Actions.delay(0.2F),
				Actions.parallel(Actions.fadeIn(0.2F), Actions.scaleTo(1, 1, 0.2F, Interpolation.swingOut))));
	}

	/**
	 * Hides the exit dialog.
	 */
	public void hideExit() {
		// Shrinking and fading run in parallel, and removeActor fires only after both finish.
		mExitLayer.getDialogHolder().addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2F),
						Actions.scaleTo(0.6F, 0.6F, 0.2F, Interpolation.swingIn)),
				Actions.removeActor(mExitLayer)));
		fadeInHomeElements(0.2f);
	}
	/**
	 * Opens only the confirmation dialog; exitGame, spelled with a capital G, is the method that
	 * actually quits.
	 */
	public void exitgame(){
		showExit();
	}
	/**
	 * Shows the update version dialog.
	 */
	public void showUpdateVersion() {
		// Same pop-in sequence as showExit.
		mStage.addActor(mUpdateVersionLayer);
		fadeOutHomeElements(0.2f);

		mUpdateVersionLayer.getDialogHolder().setColor(Color.CLEAR);
		mUpdateVersionLayer.getDialogHolder().setScale(0.6f);
		mUpdateVersionLayer.getDialogHolder().addAction(Actions.sequence(Actions.delay(0.2F),
				Actions.parallel(Actions.fadeIn(0.2F), Actions.scaleTo(1, 1, 0.2F, Interpolation.swingOut))));
	}
	/**
	 * Hides the update version dialog.
	 */
	public void hideUpdateVersion() {
		mUpdateVersionLayer.getDialogHolder().addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2F),
						Actions.scaleTo(0.6F, 0.6F, 0.2F, Interpolation.swingIn)),
				Actions.removeActor(mUpdateVersionLayer)));
		fadeInHomeElements(0.2f);
	}

	public void exitGame() {
		// Asks the libGDX application to shut down.
		Gdx.app.exit();
	}

	/**
	 * Swaps the login dialog for the registration dialog.
	 */
	public void showRegister() {
		// The login holder fades and shrinks to 60% over 0.3 seconds and is then removed. The
		// register holder is set to 60% scale each time, so its grow animation starts from the
		// same size.
		mLoginLayer.getDialogHolder().addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2F), Actions.scaleTo(0.6F, 0.6F, 0.3F, Interpolation.swingIn)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						mLoginLayer.remove();
					}
				})));
		if (mRegisterLayer == null) {
			mRegisterLayer = new RegisterLayer(this);
		}
		mStage.addActor(mRegisterLayer);
		mRegisterLayer.getDialogHolder().setScale(0.6f);
		mRegisterLayer.getDialogHolder().addAction(Actions.parallel(Actions.fadeIn(0.2F), Actions.scaleTo(1, 1, 0.3F, Interpolation.swingOut)));
	}

	/**
	 * Swaps the registration dialog back for the login dialog.
	 */
	public void hideRegister() {
		mRegisterLayer.getDialogHolder().addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2F), Actions.scaleTo(0.6F, 0.6F, 0.3F, Interpolation.swingIn)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						mRegisterLayer.remove();
					}
				})));
		// Re-adds the login layer that showRegister faded and shrank; the parallel action restores
		// it to full opacity and scale.
		mStage.addActor(mLoginLayer);
		mLoginLayer.getDialogHolder().addAction(Actions.parallel(Actions.fadeIn(0.2F), Actions.scaleTo(1, 1, 0.3F, Interpolation.swingOut)));
	}

	/**
	 * Closes the registration dialog and shows a fresh login dialog.
	 */
	public void registerSuccess() {
		mRegisterLayer.getDialogHolder().addAction(Actions.sequence(
				Actions.parallel(Actions.fadeOut(0.2F), Actions.scaleTo(0.6F, 0.6F, 0.3F, Interpolation.swingIn)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						mRegisterLayer.remove();
					}
				})));

		// A new LoginLayer replaces the old one rather than reusing it, so it animates from
		// whatever state its constructor gives the holder.
		mLoginLayer = new LoginLayer(this);
		mStage.addActor(mLoginLayer);
		mLoginLayer.getDialogHolder().addAction(Actions.parallel(Actions.fadeIn(0.2F), Actions.scaleTo(1, 1, 0.3F, Interpolation.swingOut)));
	}

	public void showWorking() {

	}
	public void hideWorking() {

	}

	public void enterHome() {
		// The login holder fades and shrinks to 20%, then is removed.
		mLoginLayer.getDialogHolder().addAction(Actions.sequence(
				Actions.parallel(Actions.fadeOut(0.2F), Actions.scaleTo(0.2f, 0.2f, 0.3f)),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						mLoginLayer.remove();
					}
				})));

		mTitleImg.setVisible(true);
		mMainFuncHolderTable.setVisible(true);
		mSettingBtn.setVisible(true);
		mUpdateBtn.setVisible(true);

		// The title starts 50 units above the top edge and drops to y = 300, the same resting y
		// that show() set.
		mTitleImg.setPosition(mTitleImg.getX(), getUIHeight() + 50);
		mTitleImg.addAction(Actions.moveTo(mTitleImg.getX(), 300, 0.5f, Interpolation.swingOut));

		// The table starts below the screen at y = -1.5 × height - 10, so a height of 200 gives
		// -310. After 0.3 seconds it rises to its saved y with circleOut easing.
		mMainFuncHolderTable.setY(-3 * mMainFuncHolderTable.getHeight() / 2 - 10);
		mMainFuncHolderTable.addAction(Actions.sequence(Actions.delay(0.3f),
				Actions.moveTo(mMainFuncHolderTable.getX(), mMainFuncHolderPosition.y, 0.5f, Interpolation.circleOut)));

		// Alpha is zeroed so the fade-in after 0.8 seconds is visible, once the title and table
		// have settled.
		mSettingBtn.getColor().a = 0;
		mSettingBtn.addAction(Actions.sequence(Actions.delay(0.8f), Actions.fadeIn(0.3f)));

		// postRunnable defers the interstitial ad call to the next frame on the render thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				BeachWars.adsHandler.showInterstitialAds(true);
			}
		});
	}
	public void enterLogin() {
		if (mLoginLayer == null) {
			mLoginLayer = new LoginLayer(this);
		}
		mStage.addActor(mLoginLayer);
	}
	/**
	 * Shows the top users dialog.
	 */
	public void showTransLog() {
		// Unlike the leaderboard, a new layer is built on every open.
		mTopTransUserLayer = new TopTransUserLayer(this);
		mTopTransUserLayer.requestData();
		fadeOutHomeElements(0);
		mStage.addActor(mTopTransUserLayer);
		mTopTransUserLayer.getDialogHolder().setY(getUIHeight());
		mTopTransUserLayer.getDialogHolder().addAction(Actions.moveTo(mTopTransUserLayer.getDialogHolder().getX(),
				getUIHeight() / 2 - mTopTransUserLayer.getDialogHolder().getHeight() / 2,
				0.3F, Interpolation.swingOut));
	}
	@Override
	public void backButtonPressed() {
		super.backButtonPressed();
		// On this screen the back button opens the exit confirmation.
		exitgame();
	}
	/**
	 * Fades in the main menu, title and settings button.
	 */
	private void fadeInHomeElements(float delay) {
		// The fades are staggered: title at delay, table at delay + 0.1, settings button at delay
		// + 0.2. For example, a delay of 0.3 gives 0.3, 0.4 and 0.5 seconds.
		mTitleImg.addAction(Actions.sequence(Actions.delay(delay), Actions.fadeIn(0.2f)));
		mMainFuncHolderTable.addAction(Actions.sequence(Actions.delay(0.1F + delay), Actions.fadeIn(0.2f)));
		mSettingBtn.addAction(Actions.sequence(Actions.delay(0.2F + delay), Actions.fadeIn(0.2f)));
	}

	/**
	 * Fades out the main menu, title and settings button.
	 */
	private void fadeOutHomeElements(float delay) {
		// All three fade together over 0.2 seconds; the update button is left unchanged.
		mSettingBtn.addAction(Actions.fadeOut(0.2f));
		mTitleImg.addAction(Actions.fadeOut(0.2f));
		mMainFuncHolderTable.addAction(Actions.fadeOut(0.2f));
	}

	public void showToast(String content) {
		// Red label centred 50 units above the middle of the UI.
		Label lb = new Label(content, AssetHelper.getLabelStyle("title.otf"));
		lb.getStyle().fontColor = Color.RED;
		mStage.addActor(lb);

		lb.setPosition(getUIWidth() / 2, getUIHeight() / 2 + 50, Align.center);

		// It rises 80 units over 0.7 seconds. It holds for 0.5 seconds, fades over 0.2, and
		// removes itself just as the rise ends.
		lb.addAction(Actions.parallel(Actions.moveBy(0,80, 0.7F), Actions.sequence(Actions.delay(0.5F), Actions.fadeOut(0.2F), Actions.removeActor())));
	}
	/**
	 * Longer-lived variant of showToast, placed 70 units above centre. It stops rising at 0.7
	 * seconds, starts fading at 1 second, and is removed at 2 seconds.
	 */
	public void showToastEx(String content) {
		Label lb = new Label(content, AssetHelper.getLabelStyle("title.otf"));
		lb.getStyle().fontColor = Color.RED;
		mStage.addActor(lb);

		lb.setPosition(getUIWidth() / 2, getUIHeight() / 2 + 70, Align.center);

		lb.addAction(Actions.parallel(Actions.moveBy(0,80, 0.7F), Actions.sequence(Actions.delay(1), Actions.fadeOut(1), Actions.removeActor())));
	}
}
