/*
 * Runs one level of the game as a libGDX screen: show() builds the play camera, stacks the UI
 * layers on the stage and creates an Ashley PooledEngine with its systems, all left stopped. Each
 * render frame applies any pending delayed state change and calls updateUI once whenever mState
 * has moved since the last call. updateUI shows the matching layer and starts or stops the
 * systems. The frame then updates the engine and checks whether the level is won or lost. The
 * systems report hits, deaths, arrivals and shots through mListener, which adjusts lives, score
 * and the enemy counters that updatePlay reads. mState is written by changeGameState, pause(),
 * render and updatePlay, so any of them can move the screen to another state.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;
import base.BaseScreen;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.coreplay.EntityFactory;
import com.ot.beachwars.coreplay.components.IdentifyComponent;
import com.ot.beachwars.coreplay.components.LocationComponent;
import com.ot.beachwars.coreplay.systems.AnimationSystem;
import com.ot.beachwars.coreplay.systems.BulletSystem;
import com.ot.beachwars.coreplay.systems.CollisionSystem;
import com.ot.beachwars.coreplay.systems.DamageSystem;
import com.ot.beachwars.coreplay.systems.GravitySystem;
import com.ot.beachwars.coreplay.systems.HealthSystem;
import com.ot.beachwars.coreplay.systems.LifeTimeSystem;
import com.ot.beachwars.coreplay.systems.LinearMoveSystem;
import com.ot.beachwars.coreplay.systems.NavigationSystem;
import com.ot.beachwars.coreplay.systems.ParabolaMoveSystem;
import com.ot.beachwars.coreplay.systems.ParabolaZoomSystem;
import com.ot.beachwars.coreplay.systems.PlayerSystem;
import com.ot.beachwars.coreplay.systems.ReleaseSystem;
import com.ot.beachwars.coreplay.systems.RenderSystem;
import com.ot.beachwars.coreplay.systems.RotationSystem;
import com.ot.beachwars.coreplay.systems.WaveSystem;
import com.ot.beachwars.coreplay.systems.WeaponSystem;
import com.ot.beachwars.coreplay.systems.WindSystem;
import com.ot.beachwars.coreplay.systems.ZoomSystem;
import com.ot.beachwars.coreplay.systems.state.AircraftStateSystem;
import com.ot.beachwars.coreplay.systems.state.BoatStateSystem;
import com.ot.beachwars.coreplay.systems.state.SoldierStateSystem;
import com.ot.beachwars.coreplay.systems.state.TankStateSystem;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.LevelFactory;

import java.util.List;

public class PlayScene extends BaseScreen {

	public static int inhacnho = 3;

	/**
	 * Each value except NONE has a branch in updateUI that sets up the screen for it. NONE is only
	 * the starting value of mPrevState.
	 */
	public static enum State {
		NONE, READY, SHOP, SHOP_IN_PLAYING, RUNNING, PAUSED, LEVELEND,
		GAMEOVER,PAUSEDNAPXU
	}

	/**
	 * READY differs from the starting mPrevState of NONE, so the first render runs the READY
	 * branch of updateUI, which creates the player and loads the level.
	 */
	private State mState = State.READY;
	private State mPrevState = State.NONE;
	/**
	 * mNextState holds the target of a delayed change. render copies it into mState on the first
	 * frame after mStateTransitionTime passes mStateTransitionDelay, which is 0.3 seconds.
	 */
	private State mNextState;
	private float mStateTransitionTime = 0;
	private float mStateTransitionDelay = 0.3f;
	private boolean mIsStateTransitionDelay = false;

	private SpriteBatch mSpriteBatch;

	// cameras
	private OrthographicCamera mPlayCamera;

	// ui
	private ReadyUILayer mReadyUILayer;
	private RunningUILayer mRunningUILayer;
	private ScoreUILayer mScoreUILayer;
	private ShopUILayer mShopUILayer;
	private LevelEndUILayer mLevelEndUILayer;
	private PauseUILayer mPauseUILayer;
	private GameOverUILayer mGameOverUILayer;
	private CachChoiUILayer mCachChoiUILayer;
	// more
	private BackgroundLayer mBackgroundLayer;
	private DecorationLayer mDecorationLayer;

	// objects
	private PooledEngine mEngine;
	private EntityFactory mEntityFactory;
	private BaseLevel mLevelData;
	/**
	 * Copied from the level's totals in the READY branch and counted down, never below zero, as
	 * each matching enemy dies. updatePlay treats all three at zero as a won level.
	 */
	public int totalRemainBoat, totalRemainAircraft, totalRemainTank;
	/**
	 * Counts enemies still in play. It rises and falls through the listener and is reset to zero
	 * when a level is prepared.
	 */
	private int numRemainEnemy = 0;
	private boolean mIsAppearNeedShoppingLabel = true;

	// dialogs
	private SmsPaymentDialog mSmsPaymentDialog;
	private CodeInputDialog mCodeInputDialog;
	private CardPaymentDialog mCardPaymentDialog;
	private ConfirmDialog mConfirmDialog;
	private CardPaymentSelectionLayer mCardPaymentSelectionLayer;
	private PaymentPortalLayer mPaymentPortalLayer;
	private WorkingBusyDialog mWorkingBusyDialog;
	private VerifyResponseDialog mVerifyResponseDialog;

	@Override
	public void show() {
		super.show();

		mSpriteBatch = new SpriteBatch();

		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		// The world is always 854 units wide, and its height follows the screen's aspect ratio.
		// For example, a 1280x720 screen gives a height of 854 * 720 / 1280 = 480.375. Centring
		// the camera at half the viewport puts world (0,0) at the bottom-left corner.
		mPlayCamera = new OrthographicCamera(854, 854 * h / w);
		mPlayCamera.position.set(mPlayCamera.viewportWidth / 2,
				mPlayCamera.viewportHeight / 2, 0);
		mPlayCamera.update();

		// init ui
		mBackgroundLayer = new BackgroundLayer();
		mDecorationLayer = new DecorationLayer();
		mRunningUILayer = new RunningUILayer(this);
		mScoreUILayer = new ScoreUILayer(this);
		mReadyUILayer = new ReadyUILayer(this);
		mPauseUILayer = new PauseUILayer(this);
		mLevelEndUILayer = new LevelEndUILayer(this);
		mGameOverUILayer = new GameOverUILayer(this);
		mCachChoiUILayer = new CachChoiUILayer(this);
		mShopUILayer = new ShopUILayer(this);

		// Actors added later draw above earlier ones, so this order sets the layering. Dialogs
		// created lazily by the getters further down land above all of these layers.
		mStage.addActor(mRunningUILayer);
		mStage.addActor(mScoreUILayer);
		mStage.addActor(mShopUILayer);
		mStage.addActor(mReadyUILayer);
		mStage.addActor(mPauseUILayer);
		mStage.addActor(mLevelEndUILayer);
		mStage.addActor(mGameOverUILayer);
		mStage.addActor(mCachChoiUILayer);
		// Every layer added here except the score layer starts hidden. updateUI's present methods
		// decide which one appears.
		mReadyUILayer.setVisible(false);
		mShopUILayer.setVisible(false);
		mRunningUILayer.setVisible(false);
		mPauseUILayer.setVisible(false);
		mLevelEndUILayer.setVisible(false);
		mGameOverUILayer.setVisible(false);
		mCachChoiUILayer.setVisible(false);

		// init systems
		mEngine = new PooledEngine();
		mEntityFactory = new EntityFactory(mEngine);

		// Systems built with mListener call back into this screen's listener. The state systems
		// and ReleaseSystem get the screen itself, and RenderSystem draws with the batch whose
		// projection render sets each frame.
		mEngine.addSystem(new PlayerSystem(mPlayCamera, mEngine,
				mEntityFactory, mListener));
		mEngine.addSystem(new BulletSystem(mEngine, mEntityFactory, mListener));
		mEngine.addSystem(new BoatStateSystem(this, mEngine));
		mEngine.addSystem(new AircraftStateSystem(this, mEngine, mListener));
		mEngine.addSystem(new SoldierStateSystem(this, mEngine, mListener));
		mEngine.addSystem(new TankStateSystem(this, mEngine, mListener));
		mEngine.addSystem(new HealthSystem(mEntityFactory, mEngine, mListener));
		mEngine.addSystem(new LifeTimeSystem(mEngine));
		mEngine.addSystem(new LinearMoveSystem());
		mEngine.addSystem(new ParabolaMoveSystem());
		mEngine.addSystem(new GravitySystem());
		mEngine.addSystem(new WindSystem());
		mEngine.addSystem(new NavigationSystem());
		mEngine.addSystem(new ZoomSystem());
		mEngine.addSystem(new ParabolaZoomSystem());
		mEngine.addSystem(new RotationSystem());
		mEngine.addSystem(new ReleaseSystem(this));
		mEngine.addSystem(new WeaponSystem());
		mEngine.addSystem(new DamageSystem(mListener));
		mEngine.addSystem(new AnimationSystem());
		mEngine.addSystem(new RenderSystem(mSpriteBatch));
		mEngine.addSystem(new CollisionSystem(mEngine));
		mEngine.addSystem(new WaveSystem(this, mListener));

		// All systems except RenderSystem stop processing until the first RUNNING state.
		// mEngine.update still runs every frame, so entities keep being drawn.
		pauseSystems();
	}

	@Override
	public void resume() {
		super.resume();

	}

	@Override
	public void pause() {
		super.pause();

		// Only a running game is paused, and the change is immediate. The next render sees the new
		// state and runs the PAUSED branch, which stops the systems and shows the pause layer.
		if (mState == State.RUNNING) {
			mState = State.PAUSED;
		}
	}

	@Override
	public void dispose() {
		super.dispose();

		// Frees what show() created: the engine's entities and pools, then the sprite batch.
		mEngine.removeAllEntities();
		mEngine.clearPools();
		mSpriteBatch.dispose();
	}

	@Override
	public void backButtonPressed() {
		super.backButtonPressed();

		// Back only pauses a running game, and it does so after the 0.3 second delay.
		if (mState == State.RUNNING) {
			changeGameState(State.PAUSED, true);
		}
	}

	@Override
	public void render(float delta) {
		// Draw order per frame: clear, background under the play camera, engine systems inside
		// updatePlay, decoration, and finally the stage, so the UI always sits above the world.
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		mPlayCamera.update();
		mSpriteBatch.setProjectionMatrix(mPlayCamera.combined);
		mBackgroundLayer.draw(mSpriteBatch);

		if (mIsStateTransitionDelay) {
			// The elapsed time is checked before delta is added. A change requested this frame
			// therefore always waits at least one more frame, even with a large delta.
			if (mStateTransitionTime > mStateTransitionDelay) {
				mState = mNextState;
				mIsStateTransitionDelay = false;
			}
			mStateTransitionTime += delta;
		}

		// updateUI records mPrevState when it finishes, so it runs exactly once per state change
		// however many frames the state lasts.
		if (mState != mPrevState) {
			updateUI();
		}

		updatePlay(delta);

		mDecorationLayer.draw(mSpriteBatch);

		mStage.act();
		mStage.draw();
	}

	public void showToast(String content) {
		// Shows a red label 50 units above the UI centre. In parallel it rises 80 units over 0.7 s
		// and, after 0.5 s, fades for 0.2 s and removes itself, so both end at 0.7 s.
		Label lb = new Label(content, AssetHelper.getLabelStyle("title.otf"));
		lb.getStyle().fontColor = Color.RED;
		mStage.addActor(lb);
		lb.setPosition(getUIWidth() / 2, getUIHeight() / 2 + 50,
				Align.center);
		lb.addAction(Actions.parallel(Actions.moveBy(0, 80, 0.7f),
				Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.2f),
						Actions.removeActor())));

	}

	/**
	 * A request for the current state is ignored. The target is not compared with a pending
	 * delayed one, and a non-delayed call clears the delay flag. So a pending delayed change is
	 * dropped when an immediate change arrives.
	 */
	public void changeGameState(State toState, boolean delay) {
		if (toState != mState) {
			mIsStateTransitionDelay = delay;

			if (delay) {
				mNextState = toState;
				mStateTransitionTime = 0;
			} else {
				mState = toState;
			}
		}
	}

	public RunningUILayer getRunningUILayer() {
		return mRunningUILayer;
	}

	public ShopUILayer getShopUILayer() {
		return mShopUILayer;
	}

	/**
	 * Each dialog getter like this one creates its actor on first use and adds it to the stage.
	 * Later calls return the same instance.
	 */
	public SmsPaymentDialog getPaymentDialog() {
		if (mSmsPaymentDialog == null) {
			mSmsPaymentDialog = new SmsPaymentDialog(this);
			mStage.addActor(mSmsPaymentDialog);
		}
		return mSmsPaymentDialog;
	}

	public CodeInputDialog getCodeInputDialog() {
		if (mCodeInputDialog == null) {
			mCodeInputDialog = new CodeInputDialog(this);
			mStage.addActor(mCodeInputDialog);
		}
		return mCodeInputDialog;
	}

	public CardPaymentDialog getCardPaymentDialog() {
		if (mCardPaymentDialog == null) {
			mCardPaymentDialog = new CardPaymentDialog(this);
			mStage.addActor(mCardPaymentDialog);
		}
		return mCardPaymentDialog;
	}

	/**
	 * Unlike the other getters, this builds and adds a new dialog on every call. The field only
	 * keeps the most recent one.
	 */
	public ConfirmDialog getConfirmDialog(String msg, int typedialog) {

		mConfirmDialog = new ConfirmDialog(this, msg, typedialog);
		mStage.addActor(mConfirmDialog);

		return mConfirmDialog;
	}

	public CardPaymentSelectionLayer getCardPaymentSelectionLayer() {
		if (mCardPaymentSelectionLayer == null) {
			mCardPaymentSelectionLayer = new CardPaymentSelectionLayer(this);
			mStage.addActor(mCardPaymentSelectionLayer);
		}

		return mCardPaymentSelectionLayer;
	}

	public PaymentPortalLayer getPaymentPortalLayer() {
		if (mPaymentPortalLayer == null) {
			mPaymentPortalLayer = new PaymentPortalLayer(this);
			mStage.addActor(mPaymentPortalLayer);
		}
		return mPaymentPortalLayer;
	}

	public WorkingBusyDialog getWorkingBusyDialog() {
		if (mWorkingBusyDialog == null) {
			mWorkingBusyDialog = new WorkingBusyDialog(this);
			mStage.addActor(mWorkingBusyDialog);
		}
		return mWorkingBusyDialog;
	}

	public VerifyResponseDialog getVerifyResponseDialog() {
		if (mVerifyResponseDialog == null) {
			mVerifyResponseDialog = new VerifyResponseDialog(this);
			mStage.addActor(mVerifyResponseDialog);
		}
		return mVerifyResponseDialog;
	}

	public void increaseLive() {
		mRunningUILayer.increaseLives();
	}

	public void increaseNumRemainEnemy() {
		numRemainEnemy++;
		Gdx.app.log("PlayScene", "Increase num remain enemy : "
				+ numRemainEnemy);
	}

	public void decreaseNumRemainEnemy() {
		// Clamps the count at zero. A call at zero returns without changing or logging anything.
		if (numRemainEnemy == 0) {
			return;
		}

		numRemainEnemy--;
		Gdx.app.log("PlayScene", "Decrease num remain enemy : "
				+ numRemainEnemy);
	}

	public BaseLevel getLevelData() {
		return mLevelData;
	}

	public OrthographicCamera getPlayCam() {
		return mPlayCamera;
	}

	public EntityFactory getEntityFactory() {
		return mEntityFactory;
	}

	private void updateUI() {
		switch (mState) {
		case READY:
			// Clears all entities from the previous attempt before building the new player.
			// createPlayer's list gives the body at index 0 and the weapon at index 1, and
			// PlayerSystem needs both.
			mEngine.removeAllEntities();

			List<Entity> list = mEntityFactory.createPlayer();
			mEngine.getSystem(PlayerSystem.class).setTargetEntity(list.get(0));
			mEngine.getSystem(PlayerSystem.class).setWeaponEntity(list.get(1));
			mEntityFactory.resetZorder();
			UserData.getInstance().resetBooster();

			// The level is generated from UserData.levelgame. A won level has already raised it
			// through increaseLevel in updatePlay, so the next READY loads the following level.
			mLevelData = LevelFactory.genLevel(UserData.levelgame);
			totalRemainAircraft = mLevelData.totalAircraft;
			totalRemainBoat = mLevelData.totalBoat;
			totalRemainTank = mLevelData.totalTank;

			mRunningUILayer.updateStatistic();
			mRunningUILayer.updateScore();

			// Cleared here because enemies removed by removeAllEntities never reported back to the
			// listener.
			numRemainEnemy = 0;

			presentReady();
			break;

		case SHOP:
			presentShop();
			break;

		case SHOP_IN_PLAYING:
			pauseSystems();
			presentShopInPlaying();
			break;

		case RUNNING:
			resumeSystems();
			presentRunning();
			break;

		case PAUSED:
			pauseSystems();
			presentPause();
			break;

		case LEVELEND:
			pauseSystems();
			AssetHelper.playMusic("sound/thanggame.mp3", false);
			presentLevelEnd();
			break;

		case GAMEOVER:
			pauseSystems();
			AssetHelper.playMusic("sound/thuagame.mp3", false);
			presentGameOver();
			break;
		case PAUSEDNAPXU:
			pauseSystems();
			presentPauseNapXu();
			break;

		default:
			break;
		}

		// Recorded after the present method runs, so each present method can still see which state
		// is being left.
		mPrevState = mState;
	}

	private void presentReady() {
		// Only the end layer of the state being left is hidden. A first READY has nothing to hide.
		if (mPrevState == State.GAMEOVER) {
			mGameOverUILayer.hide();
		}
		if (mPrevState == State.LEVELEND) {
			mLevelEndUILayer.hide();
		}
		mReadyUILayer.updateChanlenge(mLevelData.description);
		mReadyUILayer.show();
	}

	public void showCachChoi() {
		mCachChoiUILayer.show();
	}

	public void hideCachChoi() {
		mCachChoiUILayer.hide();
	}

	public void presentShop() {
		if (mPrevState == State.READY) {
			mReadyUILayer.hide();
		}

		mShopUILayer.updateUI();
		mRunningUILayer.intro();
		mShopUILayer.show();
		// postRunnable defers the interstitial call to the render thread before the next frame,
		// instead of running it in the middle of this one.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				BeachWars.adsHandler.showInterstitialAds(true);
			}
		});
	}

	private void presentShopInPlaying() {
		if (mPrevState == State.RUNNING) {
			mRunningUILayer.hide();
		}
		mShopUILayer.updateUI();
		mShopUILayer.show();

		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				BeachWars.adsHandler.showInterstitialAds(true);
			}
		});
	}

	private void presentRunning() {
		// Hides whichever layer the previous state showed. SHOP, PAUSEDNAPXU and SHOP_IN_PLAYING
		// all used the shop layer, and the pause layer is simply made invisible. Ammo counts and
		// buttons are refreshed before the running layer appears, since the shop may have changed
		// them.
		if (mPrevState == State.SHOP || mPrevState == State.PAUSEDNAPXU) {
			mShopUILayer.hide();
		} else if (mPrevState == State.PAUSED) {
			mPauseUILayer.setVisible(false);
		} else if (mPrevState == State.SHOP_IN_PLAYING) {
			mShopUILayer.hide();
		}

		mRunningUILayer.updateBombTotal();
		mRunningUILayer.updateBulletTotal();

		mRunningUILayer.updateButtons();
		mRunningUILayer.updateWeaponButtonResource();
		mRunningUILayer.show();
	}

	/**
	 * Only hides the running layer. The PAUSEDNAPXU branch of updateUI has already stopped the
	 * systems.
	 */
	private void presentPauseNapXu() {
		mRunningUILayer.hide();

	}

	private void presentPause() {
		mRunningUILayer.hide();
		mPauseUILayer.show();
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				BeachWars.adsHandler.showInterstitialAds(true);
			}
		});
	}

	private void presentLevelEnd() {
		mRunningUILayer.disappear();
		mLevelEndUILayer.show();

		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				BeachWars.adsHandler.showInterstitialAds(true);
			}
		});
	}

	private void presentGameOver() {
		mRunningUILayer.disappear();
		mGameOverUILayer.show();
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				BeachWars.adsHandler.showInterstitialAds(true);
			}
		});
	}

	private void updatePlay(float delta) {
		// The engine updates in every state. Stopped systems skip their work, and RenderSystem
		// keeps drawing.
		mEngine.update(delta);

		// Loss by lives is checked first and set immediately, without the delay. The next render
		// then runs the GAMEOVER branch of updateUI.
		if (mState == State.RUNNING && UserData.getInstance().getLives() <= 0) {
			mState = State.GAMEOVER;
			// A delayed change still pending (back pressed just before) must not overwrite it.
			mIsStateTransitionDelay = false;
			// The server call runs on its own thread, which keeps the render loop from blocking on
			// it.
			new Thread() {
				public void run() {
					UserData.getInstance().getDiemGameOverFromServer(0);
				};
			}.start();
			resetWaveSystem();
			BeachWars.adsHandler.showInterstitialAds(true);
		} else if (mState == State.RUNNING
				&& mLevelData.appearedEnemyCount >= mLevelData.enemyList.size()
				&& numRemainEnemy == 0) {
			mIsStateTransitionDelay = false;
			if (totalRemainAircraft == 0 && totalRemainBoat == 0
					&& totalRemainTank == 0) {
				mState = State.LEVELEND;
				UserData.getInstance().increaseLevel();
			} else {
				mState = State.GAMEOVER;
			}
			resetWaveSystem();
		}
	}

	private void resetWaveSystem() {
		// Rewinds the wave timer so the next attempt starts its waves from time zero.
		mEngine.getSystem(WaveSystem.class).time = 0;
	}

	/**
	 * Mirrors pauseSystems system for system. RenderSystem is left out of both, so drawing never
	 * stops.
	 */
	private void resumeSystems() {
		mEngine.getSystem(PlayerSystem.class).setProcessing(true);
		mEngine.getSystem(BulletSystem.class).setProcessing(true);
		mEngine.getSystem(HealthSystem.class).setProcessing(true);
		mEngine.getSystem(LifeTimeSystem.class).setProcessing(true);
		mEngine.getSystem(LinearMoveSystem.class).setProcessing(true);
		mEngine.getSystem(ParabolaMoveSystem.class).setProcessing(true);
		mEngine.getSystem(GravitySystem.class).setProcessing(true);
		mEngine.getSystem(WindSystem.class).setProcessing(true);
		mEngine.getSystem(NavigationSystem.class).setProcessing(true);
		mEngine.getSystem(ZoomSystem.class).setProcessing(true);
		mEngine.getSystem(ParabolaZoomSystem.class).setProcessing(true);
		mEngine.getSystem(RotationSystem.class).setProcessing(true);

		mEngine.getSystem(BoatStateSystem.class).setProcessing(true);
		mEngine.getSystem(AircraftStateSystem.class).setProcessing(true);
		mEngine.getSystem(SoldierStateSystem.class).setProcessing(true);
		mEngine.getSystem(TankStateSystem.class).setProcessing(true);
		mEngine.getSystem(ReleaseSystem.class).setProcessing(true);
		mEngine.getSystem(WeaponSystem.class).setProcessing(true);
		mEngine.getSystem(DamageSystem.class).setProcessing(true);
		mEngine.getSystem(AnimationSystem.class).setProcessing(true);
		mEngine.getSystem(CollisionSystem.class).setProcessing(true);
		mEngine.getSystem(WaveSystem.class).setProcessing(true);
	}

	private void pauseSystems() {
		mEngine.getSystem(PlayerSystem.class).setProcessing(false);
		mEngine.getSystem(BulletSystem.class).setProcessing(false);
		mEngine.getSystem(HealthSystem.class).setProcessing(false);
		mEngine.getSystem(LifeTimeSystem.class).setProcessing(false);
		mEngine.getSystem(LinearMoveSystem.class).setProcessing(false);
		mEngine.getSystem(ParabolaMoveSystem.class).setProcessing(false);
		mEngine.getSystem(GravitySystem.class).setProcessing(false);
		mEngine.getSystem(WindSystem.class).setProcessing(false);
		mEngine.getSystem(NavigationSystem.class).setProcessing(false);
		mEngine.getSystem(ZoomSystem.class).setProcessing(false);
		mEngine.getSystem(ParabolaZoomSystem.class).setProcessing(false);
		mEngine.getSystem(RotationSystem.class).setProcessing(false);

		mEngine.getSystem(BoatStateSystem.class).setProcessing(false);
		mEngine.getSystem(AircraftStateSystem.class).setProcessing(false);
		mEngine.getSystem(SoldierStateSystem.class).setProcessing(false);
		mEngine.getSystem(TankStateSystem.class).setProcessing(false);
		mEngine.getSystem(ReleaseSystem.class).setProcessing(false);
		mEngine.getSystem(WeaponSystem.class).setProcessing(false);
		mEngine.getSystem(DamageSystem.class).setProcessing(false);
		mEngine.getSystem(AnimationSystem.class).setProcessing(false);
		mEngine.getSystem(CollisionSystem.class).setProcessing(false);
		mEngine.getSystem(WaveSystem.class).setProcessing(false);
	}

	/**
	 * Callbacks the engine systems use to report events to this screen. checkValidFiring lets a
	 * system ask whether the current weapon may fire.
	 */
	public interface EventListener {

		void notifyDamageToPlayer(Entity entity);

		void notifyEnemyDied(Entity entity);

		void notifyBoatArrive();

		void notifyAircraftArrive();

		void notifyTankArrive();

		void notifyBombDrop();

		void notifySoliderFireGrenade();

		void notifyPlayerFire();

		void needDecreaseRemainEnemy();

		void needIncreaseRemainEnemy();

		boolean checkValidFiring();
	}

	// shake the stage briefly and flash the running UI
	private void makeUIEffectWhenDamage() {
		// moveTo uses absolute offsets, so the root jumps between a few pixel positions, each held
		// for 0.05 s, and always ends back at (0, 0). The whole jolt takes about 0.2 s.
		mStage.getRoot().addAction(
				Actions.sequence(Actions.moveTo(0, 3), Actions.delay(0.05f),
						Actions.moveTo(0, -2), Actions.delay(0.05f),
						Actions.moveTo(2, 0), Actions.delay(0.05f),
						Actions.moveTo(-3, 0), Actions.delay(0.05f),
						Actions.moveTo(0, 0)));
		mRunningUILayer.flash();
	}

	private EventListener mListener = new EventListener() {

		@Override
		public void notifyDamageToPlayer(Entity entity) {
			IdentifyComponent id = entity.getComponent(IdentifyComponent.class);

			switch (id.objectType) {
			case TANK:
				AssetHelper.playSound("sound/sungcoi.ogg");
				break;
			case GRENADE:
				AssetHelper.playSound("sound/explosion.ogg");
				break;
			case BOMB:
				AssetHelper.playSound("sound/bomb_no.ogg");
				break;
			default:
				break;
			}
			AssetHelper.vibrate(100);

			// A tank stays in play after hitting the player. Any other damaging entity is removed
			// and taken off the enemy count.
			if (id.objectType != IdentifyComponent.ObjectType.TANK) {
				mEngine.removeEntity(entity);
				decreaseNumRemainEnemy();
			}
			UserData.getInstance().decreaseLive();
			mRunningUILayer.decreaseLives();
			makeUIEffectWhenDamage();
		}

		@Override
		public void notifyEnemyDied(Entity entity) {
			IdentifyComponent id = entity.getComponent(IdentifyComponent.class);

			// Soldiers are not taken off the remaining-enemy count here, and no per-type total
			// counts them down.
			if (id.objectType != IdentifyComponent.ObjectType.SOLDIER) {
				decreaseNumRemainEnemy();
			}

			// Adds the entity's value to the score and keeps the returned amount, which the score
			// popup shows.
			int value = UserData.getInstance().increaseScoreByAmount(id.value);

			switch (id.objectType) {
			case BOAT:
				AssetHelper.playSound("sound/no_tau.ogg");
				if (totalRemainBoat > 0)
					totalRemainBoat--;
				break;

			case TANK:
				AssetHelper.playSound("sound/no_xetang.ogg");
				if (totalRemainTank > 0)
					totalRemainTank--;
				break;

			case AIRCRAFT:
				AssetHelper.playSound("sound/no_maybay.ogg");
				if (totalRemainAircraft > 0)
					totalRemainAircraft--;
				break;

			case SOLDIER:
				AssetHelper.playSound("sound/chet_linh.ogg");
				break;

			default:
				break;
			}

			LocationComponent loc = entity
					.getComponent(LocationComponent.class);
			// Maps world position to UI position by proportion. For example, x = 427 in the
			// 854-wide camera gives 0.5, which lands at half the UI width. The mapping assumes the
			// camera still sits where show() placed it.
			float percentX = loc.position.x / mPlayCamera.viewportWidth;
			float percentY = loc.position.y / mPlayCamera.viewportHeight;

			float uiX = percentX * getUIWidth();
			float uiY = percentY * getUIHeight();

			mScoreUILayer.show(value, uiX, uiY);

			mRunningUILayer.updateScore();
			mRunningUILayer.updateStatistic();
		}

		@Override
		public void notifyBoatArrive() {

		}

		@Override
		public void notifyAircraftArrive() {
			AssetHelper.playSound("sound/di_phanluc.ogg");
		}

		@Override
		public void notifyTankArrive() {
			AssetHelper.playSound("sound/di_xetang.ogg");
		}

		@Override
		public void notifyBombDrop() {
			AssetHelper.playSound("sound/bomb_roi.ogg");
			AssetHelper.vibrate(20);
		}

		@Override
		public void notifySoliderFireGrenade() {
			AssetHelper.vibrate(20);
		}

		@Override
		public void notifyPlayerFire() {
			// Each shot uses up one bomb or one bullet, depending on the selected weapon, and the
			// matching counter on the running layer is refreshed. The remaining mode uses nothing.
			if (UserData.getInstance().isUsingBomb()) {
				AssetHelper.playSound("sound/sungcoi.ogg");
				UserData.getInstance().decreaseBomb();
				mRunningUILayer.updateBombTotal();
			} else if (UserData.getInstance().isUsingGun()) {
				AssetHelper.playSound("sound/sungnho.ogg");
				UserData.getInstance().decreaseBullet();
				mRunningUILayer.updateBulletTotal();
			} else {
				AssetHelper.playSound("sound/sungcoi.ogg");
			}
		}

		@Override
		public void needDecreaseRemainEnemy() {
			decreaseNumRemainEnemy();
		}

		@Override
		public void needIncreaseRemainEnemy() {
			increaseNumRemainEnemy();
		}

		@Override
		public boolean checkValidFiring() {
			// Returns false only when the selected bomb or bullet supply is empty. With one life
			// or fewer, gun mode and the default mode still fire but show a warning, while bomb
			// mode gives no lives warning.
			boolean result = false;
			if (UserData.getInstance().isUsingBomb()) {
				if (UserData.getInstance().getRemainBombTotal() > 0) {
					result = true;
				} else {
					mRunningUILayer
							.showNeedShopping("Warning !!!, Get more bombs");
				}
			} else if (UserData.getInstance().isUsingGun()) {
				if (UserData.getInstance().getRemainBulletTotal() > 0) {
					if (UserData.getInstance().getLives() <= 1) {
						mRunningUILayer
								.showNeedShopping("Warning !!!, Get heart to protect gameover !");
					}
					result = true;
				} else {
					mRunningUILayer.showNeedShopping("Warning !!!, Get more bullets");
				}
			} else {
				if (UserData.getInstance().getLives() <= 1) {
					mRunningUILayer
							.showNeedShopping("Warning !!!, Get heart to protect gameover !");
				}
				result = true;
			}

			return result;
		}
	};
}
