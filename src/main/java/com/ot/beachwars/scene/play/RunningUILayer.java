/*
 * Builds and drives the in-play heads-up display for a PlayScene: a level label and heart row at
 * top left, remaining-enemy counts and score at top right, and pause, shop, weapon and bomb
 * buttons with bullet and bomb counters along the bottom. The constructor lays everything out once
 * and records resting Y positions, which show, hide, intro and disappear later animate to and
 * from. Update methods pull current values from the UserData singleton and the scene's counters,
 * so the scene must call them after those values change. Button listeners switch weapons in
 * UserData or ask the scene to change game state, then refresh the button art.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.helper.Asset;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.helper.Utils;

import java.util.ArrayList;
import java.util.List;

public class RunningUILayer extends Group {
	private PlayScene mScene;
	/**
	 * Full-screen red overlay kept at alpha 0 until flash() pulses it.
	 */
	private Image flashImg;

	// Statistic table area
	private Table mLeftHolderTable, mLiveHolderTable;
	/**
	 * One table cell per heart slot, left to right; the visibility of each cell's actor, not the
	 * list size, shows the current lives.
	 */
	private List<Cell> mHeartList = new ArrayList<Cell>();
	private Label mLevelLabel;

	// Score and statistic about enemy correlative
	private Table mRightGroupTable, mScoreHolderTable, mStatisHolderTable;
	// label show statistic about enemy remain
	private Label mRemainShipLabel, mRemainAircraftLabel, mRemainTankLabel,
			mScoreLabel;

	private ImageButton mShopButton, mPauseButton, mWeaponButton, mBombButton;

	private Table mWeaponStatusTable;
	// label show statistic the bullet and bomb remain in game
	private Label mRemainBulletTotal, mRemainBombTotal;

	/**
	 * Guards showNeedShopping so only one arrow and message are on screen at a time; cleared while
	 * they animate and set again when they are removed.
	 */
	private boolean mIsAppearNeedShoppingLabel = true;

	/**
	 * Resting Y positions captured at the end of init, used by show() and intro() to bring
	 * elements back after they were moved off screen.
	 */
	private float mRightGroupY, mPauseButtonY, mWeaponButtonY, mLiveHolderY;
	// current position of three button in the game : shop , bomb and weapon
	private float mButton1X, mButton2X, mButton3X;

	public RunningUILayer(PlayScene scene) {
		this.mScene = scene;
		init();
	}

	private void init() {
		// The group itself ignores touches and only its children can be hit, so empty HUD area
		// does not block input to what lies under it.
		setTouchable(Touchable.childrenOnly);
		// flash image
		Image oneImg = new Image(AssetHelper.getRegion("one-pixel"));
		oneImg.setSize(mScene.getUIWidth(), mScene.getUIHeight());
		// The overlay covers the whole UI, so it must not take touches or it would swallow every
		// tap meant for the buttons.
		oneImg.setTouchable(Touchable.disabled);
		this.addActor(oneImg);
		oneImg.setColor(Color.RED);
		flashImg = oneImg;
		// Transparency is set through a zero-length action, so it takes effect when the stage
		// first acts on the overlay.
		flashImg.addAction(Actions.alpha(0));

		// level
		mLeftHolderTable = new Table();
		this.addActor(mLeftHolderTable);
		Table leftGroup = mLeftHolderTable;

		Table t = new Table();
		// Placeholder text only; updateStatistic replaces it with the real level.
		Label labelID = new Label("Level. 10",
				AssetHelper.getLabelStyle("title.otf"));
		mLevelLabel = labelID;
		mLevelLabel.getStyle().fontColor = Asset.Color_3d3d3d;

		t.add(labelID).padTop(-10);

		leftGroup.add(t).align(Align.left).row();
		mLiveHolderTable = new Table();
		leftGroup.add(mLiveHolderTable);
		UserData.getInstance();
		// The heart row always has defaultLiveTotal slots; slots beyond the current life count are
		// built but hidden so increaseLives can reveal them later.
		int livesTotal = UserData.defaultLiveTotal;

		for (int i = 0; i < livesTotal; i++) {
			Image heart = new Image(AssetHelper.getRegion("heart"));
			mHeartList.add(mLiveHolderTable.add(heart).spaceLeft(5));
			// Hides every slot past the current life count, e.g. 5 slots with 3 lives hides
			// indexes 3 and 4, leaving a visible run of hearts from the left.
			if (i + 1 > UserData.getInstance().getLives()) { // the heart is
																// not
				// colour
				mHeartList.get(i).getActor().setVisible(false);
			}
		}

		// Packed before positioning so its size is known and its top-left corner lands 10 units
		// inside the UI's top-left.
		leftGroup.pack();
		leftGroup.setPosition(10, mScene.getUIHeight() - 10, Align.topLeft);

		// Point and number of remaining enemies
		mRightGroupTable = new Table();
		addActor(mRightGroupTable);

		mStatisHolderTable = new Table(); // mStatisHolderTable for statistic
		mRightGroupTable.add(mStatisHolderTable).left().row();

		mScoreHolderTable = new Table(); // mScoreHolderTable for score total
		mRightGroupTable.add(mScoreHolderTable).spaceTop(5).left();

		Image iconShip = new Image(AssetHelper.getRegion("icon-ship"));
		mStatisHolderTable.add(iconShip).spaceRight(5);
		Label labelNum = new Label("0", AssetHelper.getLabelStyle("title.otf"));
		labelNum.getStyle().fontColor = Asset.Color_3d3d3d;
		// Negative top padding shifts each count label upward relative to its icon; the same
		// offset is used on every title label in these rows.
		mStatisHolderTable.add(labelNum).spaceRight(15).padTop(-10);
		mRemainShipLabel = labelNum;

		Image iconPlane = new Image(AssetHelper.getRegion("icon-plane"));
		mStatisHolderTable.add(iconPlane).spaceRight(5);
		labelNum = new Label("0", AssetHelper.getLabelStyle("title.otf"));
		labelNum.getStyle().fontColor = Asset.Color_3d3d3d;
		mStatisHolderTable.add(labelNum).spaceRight(15).padTop(-10);
		mRemainAircraftLabel = labelNum;

		Image iconTank = new Image(AssetHelper.getRegion("icon-tank"));
		mStatisHolderTable.add(iconTank).spaceRight(5);
		labelNum = new Label("0", AssetHelper.getLabelStyle("title.otf"));
		labelNum.getStyle().fontColor = Asset.Color_3d3d3d;
		mStatisHolderTable.add(labelNum).padTop(-10);
		mRemainTankLabel = labelNum;

		labelNum = new Label("Point : ", AssetHelper.getLabelStyle("title.otf"));
		labelNum.getStyle().fontColor = Asset.Color_3d3d3d;
		mScoreHolderTable.add(labelNum).padTop(-10);
		labelNum = new Label("0", AssetHelper.getLabelStyle("title.otf"));
		labelNum.getStyle().fontColor = Asset.Color_3d3d3d;
		mScoreHolderTable.add(labelNum).padTop(-10);
		mScoreLabel = labelNum;

		// Inner tables are packed before the outer one so its pack sees their final sizes, then
		// the whole block is anchored by its top-right corner 10 units in from the UI's top-right.
		mStatisHolderTable.pack();
		mScoreHolderTable.pack();
		mRightGroupTable.pack();
		mRightGroupTable.setPosition(mScene.getUIWidth() - 10,
				mScene.getUIHeight() - 10, Align.topRight);

		// Button pause game
		mPauseButton = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("btn-pause")), new TextureRegionDrawable(
				AssetHelper.getRegion("btn-pause-hover")));
		mPauseButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mScene.changeGameState(PlayScene.State.PAUSED, false);
			}
		});
		this.addActor(mPauseButton);
		// The pause button's right edge sits 30 units in from the UI's right edge and its bottom
		// 30 units up.
		mPauseButton.setPosition(mScene.getUIWidth()
				- mPauseButton.getWidth() - 30, 30);

		mWeaponStatusTable = new Table();
		Image iconBullet = new Image(AssetHelper.getRegion("icon-bullet-remain"));
		mWeaponStatusTable.add(iconBullet).align(Align.center);
		Label colon = new Label(":", AssetHelper.getLabelStyle("title.otf"));
		colon.getStyle().fontColor = Asset.color_fef9e5;
		mWeaponStatusTable.add(colon).spaceRight(5).spaceLeft(5).uniform();
		// "000" is placeholder text until updateBulletTotal runs; the fixed 60-wide cell keeps the
		// row from shifting as the digit count changes.
		Label labelStatus = new Label("000",
				AssetHelper.getLabelStyle("title.otf"));
		mRemainBulletTotal = labelStatus;
		mRemainBulletTotal.getStyle().fontColor = Asset.color_fef9e5;
		mWeaponStatusTable.add(labelStatus).width(60).align(Align.left);
		// Starts the bomb row; negative vertical padding draws the two counter rows closer
		// together.
		mWeaponStatusTable.row().padTop(-10).padBottom(-10);
		Image iconBomb = new Image(AssetHelper.getRegion("icon-bomb-remain"));
		mWeaponStatusTable.add(iconBomb).align(Align.center);
		colon = new Label(":", AssetHelper.getLabelStyle("title.otf"));
		colon.getStyle().fontColor = Asset.color_fef9e5;
		mWeaponStatusTable.add(colon).spaceRight(5).spaceLeft(5).uniform();
		labelStatus = new Label("000", AssetHelper.getLabelStyle("title.otf"));
		mRemainBombTotal = labelStatus;
		mRemainBombTotal.getStyle().fontColor = Asset.color_fef9e5;
		mWeaponStatusTable.add(labelStatus).width(60).align(Align.left);
		mWeaponStatusTable.pack();
		addActor(mWeaponStatusTable);
		// Positioned after the pause button so its coordinates exist: bottom-right corner 20 units
		// left of the pause button, sharing its bottom.
		mWeaponStatusTable.setPosition(mPauseButton.getX() - 20,
				mPauseButton.getY(), Align.bottomRight);

		// Button shopping
		mShopButton = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("btn-shopping")),
				new TextureRegionDrawable(
						AssetHelper.getRegion("btn-shopping-hover")));
		addActor(mShopButton);
		mShopButton.setPosition(30, 30);
		mShopButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mScene.changeGameState(PlayScene.State.SHOP_IN_PLAYING, true);
			}
		});
		// Button launcher weapon

		this.mButton1X = mShopButton.getX();
		mButton2X = mButton1X + 10 + mShopButton.getWidth();
		mButton3X = mButton2X + 10 + mShopButton.getWidth();

		mWeaponButton = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("btn-gun")), new TextureRegionDrawable(
				AssetHelper.getRegion("btn-gun-hover")));
		addActor(mWeaponButton);
		mWeaponButton.setPosition(
				mShopButton.getX() + 10 + mShopButton.getWidth(), 30);
		mWeaponButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Toggles between gun and cannon, then restyles so the button shows the weapon the
				// next tap would select.
				if (UserData.getInstance().isUsingGun()) { // using gun ->
															// change to cannon
					UserData.getInstance().changeUsingCannon();
				} else {// using cannon -> change to gun
					UserData.getInstance().changeUsingGun();
				}

				updateWeaponButtonResource();
			}
		});

		mBombButton = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("btn-bomb")), new TextureRegionDrawable(
				AssetHelper.getRegion("btn-bomb-hover")));
		addActor(mBombButton);

		mBombButton.setPosition(
				mWeaponButton.getX() + 10 + mWeaponButton.getWidth(), 30);
		mBombButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// have cannon-> switch between cannon and bomb

				if (UserData.getInstance().haveCannon()) {

					if (UserData.getInstance().getRemainBombTotal() > 0) {

						UserData.getInstance().changeUsingBomb();
					} else {
						mScene.showToast("Đã hết bom. Hãy vào cửa hàng mua để sử dụng tiếp nhé...");
					}

				} else if (UserData.getInstance().isUsingBomb()) { // using
																	// bomb
					// change to
					// gun
					UserData.getInstance().changeUsingGun();

				} else {
					UserData.getInstance().changeUsingBomb();
				}

				updateWeaponButtonResource();
			}
		});

		// Captured only after every element has been positioned; recording them earlier would
		// store the wrong resting Y values.
		mLiveHolderY = mLeftHolderTable.getY();
		this.mRightGroupY = mRightGroupTable.getY();
		this.mPauseButtonY = mPauseButton.getY();
		this.mWeaponButtonY = mWeaponButton.getY();

	}

	/**
	 * Chooses which of the weapon and bomb buttons are visible and which slot each takes: with a
	 * cannon the weapon button goes to slot 2 and the bomb button, if bombs remain, to slot 3;
	 * without a cannon the weapon button hides and the bomb button moves to slot 2 if bombs
	 * remain, otherwise both hide. With a cannon and no bombs the bomb button's visibility is left
	 * as it was.
	 */
	public void updateButtons() {
		if (UserData.getInstance().haveCannon()) {
			mWeaponButton.setVisible(true);
			mWeaponButton.setX(mButton2X);

			if (UserData.getInstance().getRemainBombTotal() > 0) {
				mBombButton.setVisible(true);
				mBombButton.setX(mButton3X);
			}
		} else { // not have Cannon

			if (UserData.getInstance().getRemainBombTotal() > 0) {
				mWeaponButton.setVisible(false);
				mBombButton.setVisible(true);
				mBombButton.setX(mButton2X);
			} else {// no need button weapon, and bomb
				mWeaponButton.setVisible(false);
				mBombButton.setVisible(false);
			}
		}
	}

	/**
	 * The weapon button shows the weapon the player would switch to, matching its click toggle:
	 * using gun shows cannon art and otherwise gun art. Each branch builds a fresh style so
	 * pressed and up art always belong to the same weapon.
	 */
	public void updateWeaponButtonResource() {
		if (UserData.getInstance().haveCannon()) {
			mWeaponButton.setVisible(true);
			ImageButton.ImageButtonStyle st = new ImageButton.ImageButtonStyle();

			if (!UserData.getInstance().isUsingGun()) {// not using gun ->
														// show
														// gun
				st.up = new TextureRegionDrawable(AssetHelper.getRegion("btn-gun"));
				st.down = new TextureRegionDrawable(AssetHelper.getRegion("btn-gun-hover"));
			} else {// it is using gun -> show button cannon

				st.up = new TextureRegionDrawable(AssetHelper
						.getRegion("btn-cannon"));
				st.down = new TextureRegionDrawable(AssetHelper
						.getRegion("btn-cannon-hover"));
			}
			mWeaponButton.setStyle(st);

			st = new ImageButton.ImageButtonStyle();
			st.up = new TextureRegionDrawable(AssetHelper
					.getRegion("btn-bomb"));
			st.down = new TextureRegionDrawable(AssetHelper
					.getRegion("btn-bomb-hover"));
			mBombButton.setStyle(st);
		} else if (UserData.getInstance().isUsingBomb()) {// dont have weapon ->
			// set bomb button as gun
			// button
			ImageButton.ImageButtonStyle st = new ImageButton.ImageButtonStyle();
			st.up = new TextureRegionDrawable(AssetHelper.getRegion("btn-gun"));
			st.down = new TextureRegionDrawable(AssetHelper
					.getRegion("btn-gun-hover"));
			mBombButton.setStyle(st);
		} else {// dont have weapon -> show bom button
			ImageButton.ImageButtonStyle st = new ImageButton.ImageButtonStyle();
			st.up = new TextureRegionDrawable(AssetHelper
					.getRegion("btn-bomb"));
			st.down = new TextureRegionDrawable(AssetHelper
					.getRegion("btn-bomb-hover"));
			mBombButton.setStyle(st);
		}
	}

	/**
	 * Reveals the leftmost hidden heart; does nothing when all hearts are already visible, so
	 * lives above the slot count are not drawn.
	 */
	public void increaseLives() {
		for (int i = 0; i < mHeartList.size(); i++) {
			if (!mHeartList.get(i).getActor().isVisible()) {
				mHeartList.get(i).getActor().setVisible(true);
				break;
			}
		}
	}

	/**
	 * Hides the rightmost visible heart, the mirror of increaseLives, keeping visible hearts
	 * packed to the left; does nothing when none is visible.
	 */
	public void decreaseLives() {
		for (int i = mHeartList.size() - 1; i > -1; i--) {
			if (mHeartList.get(i).getActor().isVisible()) {
				mHeartList.get(i).getActor().setVisible(false);
				break;
			}
		}
	}

	/**
	 * Both counters read UserData at call time, so they must be called after each change to the
	 * stored totals.
	 */
	public void updateBulletTotal() {
		mRemainBulletTotal.setText(Utils.formNumberInGame(UserData
				.getInstance().getRemainBulletTotal()));
	}

	public void updateBombTotal() {
		mRemainBombTotal.setText(Utils.formNumberInGame(UserData.getInstance()
				.getRemainBombTotal()));
	}

	public void updateStatistic() {
		UserData.getInstance();
		// The level comes from a static UserData field, while enemy counts are read straight from
		// the scene's public counters.
		mLevelLabel.setText("Level. " + UserData.levelgame);
		mRemainAircraftLabel.setText("" + mScene.totalRemainAircraft);
		mRemainTankLabel.setText("" + mScene.totalRemainTank);
		mRemainShipLabel.setText("" + mScene.totalRemainBoat);
	}

	public void updateScore() {

		mScoreLabel.setText(Utils
				.formNumberInGame(UserData.getInstance().getScore()));
	}

	public void flash() {
		// The red overlay rises to 70% opacity in 0.1 s and fades back to transparent over 0.4 s.
		flashImg.addAction(Actions.sequence(Actions.alpha(0.7f, 0.1f),
				Actions.alpha(0, 0.4f)));
	}

	/**
	 * Snaps the right block above the top edge and the bottom controls below the bottom edge, then
	 * slides each back to its stored Y over 0.3 s; the left block is not moved here.
	 */
	public void show() {
		this.setVisible(true);
		mRightGroupTable.setY(mScene.getUIHeight());
		mWeaponButton.setY(-mWeaponButton.getHeight());
		mPauseButton.setY(-mPauseButton.getHeight());
		mWeaponStatusTable.setY(-mWeaponStatusTable.getHeight());
		mShopButton.setY(-mShopButton.getHeight());
		mBombButton.setY(-mBombButton.getHeight());

		mRightGroupTable.addAction(Actions.moveTo(mRightGroupTable.getX(),
				mRightGroupY, 0.3f));
		mPauseButton.addAction(Actions.moveTo(mPauseButton.getX(),
				mPauseButtonY, 0.3f));
		mWeaponButton.addAction(Actions.moveTo(mWeaponButton.getX(),
				mWeaponButtonY, 0.3f));
		mShopButton.addAction(Actions.moveTo(mShopButton.getX(),
				mPauseButtonY, 0.3f));
		mBombButton.addAction(Actions.moveTo(mBombButton.getX(),
				mPauseButtonY, 0.3f));
		mWeaponStatusTable.addAction(Actions.moveTo(
				mWeaponStatusTable.getX(), mWeaponButtonY, 0.3f));
	}

	/**
	 * Slides the same elements off screen as show() brings in, over 0.3 s; the left block stays,
	 * unlike in disappear().
	 */
	public void hide() {
		mRightGroupTable.addAction(Actions.moveTo(mRightGroupTable.getX(),
				mScene.getUIHeight(), 0.3f));
		mPauseButton.addAction(Actions.moveTo(mPauseButton.getX(),
				-mPauseButton.getHeight(), 0.3f));
		mWeaponButton.addAction(Actions.moveTo(mWeaponButton.getX(),
				-mWeaponButton.getHeight(), 0.3f));
		mShopButton.addAction(Actions.moveTo(mShopButton.getX(),
				-mShopButton.getHeight(), 0.3f));
		mBombButton.addAction(Actions.moveTo(mBombButton.getX(),
				-mBombButton.getHeight(), 0.3f));
		mWeaponStatusTable.addAction(Actions.moveTo(
				mWeaponStatusTable.getX(), -mWeaponStatusTable.getHeight(),
				0.3f));
	}

	/**
	 * Resets the left block to its resting Y and parks the other elements off screen, then fades
	 * the whole group in from alpha 0 over 0.3 s; the parked elements stay off screen until show()
	 * is called.
	 */
	public void intro() {
		this.setVisible(true);
		mLeftHolderTable.setY(mLiveHolderY);
		mRightGroupTable.setY(mScene.getUIHeight());
		mWeaponButton.setY(-mWeaponButton.getHeight());
		mShopButton.setY(-mShopButton.getHeight());
		mBombButton.setY(-mBombButton.getHeight());
		mPauseButton.setY(-mPauseButton.getHeight());
		mWeaponStatusTable.setY(-mWeaponStatusTable.getHeight());
		this.getColor().a = 0;
		this.addAction(Actions.fadeIn(0.3f));
	}

	/**
	 * Like hide() but also slides the left block up to the top edge, so every part of the HUD
	 * leaves the screen.
	 */
	public void disappear() {
		mLeftHolderTable.addAction(Actions.moveTo(mLeftHolderTable.getX(),
				mScene.getUIHeight(), 0.3f));
		mRightGroupTable.addAction(Actions.moveTo(mRightGroupTable.getX(),
				mScene.getUIHeight(), 0.3f));
		mPauseButton.addAction(Actions.moveTo(mPauseButton.getX(),
				-mPauseButton.getHeight(), 0.3f));
		mWeaponButton.addAction(Actions.moveTo(mWeaponButton.getX(),
				-mWeaponButton.getHeight(), 0.3f));
		mShopButton.addAction(Actions.moveTo(mShopButton.getX(),
				-mShopButton.getHeight(), 0.3f));
		mBombButton.addAction(Actions.moveTo(mBombButton.getX(),
				-mBombButton.getHeight(), 0.3f));
		mWeaponStatusTable.addAction(Actions.moveTo(
				mWeaponStatusTable.getX(), -mWeaponStatusTable.getHeight(),
				0.3f));
	}

	/**
	 * Points at the shop button with a bouncing arrow and a blinking message; calls while one is
	 * showing are ignored. The arrow drops 10 units over 0.2 s then jumps back, five times, while
	 * the label alternates red and light gray for 0.2 s each, five times, about 2 s in all, after
	 * which both are removed.
	 */
	public void showNeedShopping(String strMessage) {
		if (mIsAppearNeedShoppingLabel) {
			mIsAppearNeedShoppingLabel = false;
			final Image arrowImg = new Image(
					AssetHelper.getRegion("indicator-arrow"));
			this.addActor(arrowImg);
			arrowImg.addAction(Actions.repeat(5, Actions.sequence(
					Actions.moveBy(0, -10, 0.2f), Actions.moveBy(0, 10))));
			arrowImg.setPosition(mShopButton.getX(Align.center),
					mShopButton.getY(Align.top) + 10, Align.bottom);

			final Label messageLabel = new Label(strMessage,
					AssetHelper.getLabelStyle("title.otf"));
			addActor(messageLabel);
			messageLabel.setPosition(arrowImg.getX(Align.center) - 20,
					arrowImg.getY(Align.top) - 10, Align.bottomLeft);

			messageLabel
					.addAction(Actions.sequence(
							Actions.repeat(
									5,
									Actions.sequence(
											Actions.color(Color.RED),
											Actions.delay(0.2f),
											Actions.color(Color.LIGHT_GRAY),
											Actions.delay(0.2f))),
							Actions.run(new Runnable() {

								@Override
								public void run() {
									// The flag is reset before removal so the next call can show a
									// new prompt.
									mIsAppearNeedShoppingLabel = true;
									messageLabel.remove();
									arrowImg.remove();
								}
							})));
		}
	}
}
