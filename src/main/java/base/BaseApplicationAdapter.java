/*
 * Drives the active screen each frame and animates switches between screens. replaceScreen stages
 * the next screen, paused and with input disabled. render then advances the transition, draws both
 * screens into frame buffers on the first transition frame, and hands those textures to the
 * transition until its duration has passed. At that point the new screen becomes current and
 * receives input. Platform lifecycle events go to the current screen, and resize also goes to a
 * staged one. The instance registers itself as the static singleton in create.
 */
package base;

import base.transition.IScreenTransition;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public abstract class BaseApplicationAdapter extends ApplicationAdapter {
    /**
     * This is null until create runs.
     */
    private static BaseApplicationAdapter mInstance = null;

    private BaseScreen mCurScreen;
    private FrameBuffer mCurFbo;

    private BaseScreen mNextScreen;
    private FrameBuffer mNextFbo;

    private IScreenTransition mScreenTransition;

    private SpriteBatch mSpriteBatch; // 用來畫 fbo 的 batch

    private boolean mSkipBackFlag = false; // 防止按住back鍵時重複觸發

    private boolean mFirstRender = true; // 第一次render抓取當前畫面

    private float mTransitionProgress = 0.f;

    private boolean mInit = false;

    private float mDesignWidth;
    private float mDesignHeight;
    
    public BaseApplicationAdapter(float designWidth, float designHeight) {
    	mDesignWidth = designWidth;
    	mDesignHeight = designHeight;
    }

    public static BaseApplicationAdapter getInstance() {
        return mInstance;
    }

    @Override
    public void create() {
        super.create();

        mInstance = this;

        Gdx.input.setCatchBackKey(true); // 設置按下back鍵時攔截
    }

    @Override
    public void resume() {
        super.resume();

        if (mCurScreen != null) {
            mCurScreen.resume();
        }
    }

    @Override
    public void pause() {
        super.pause();

        if (mCurScreen != null) {
            mCurScreen.pause();
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        if (mCurScreen != null) {
            mCurScreen.resize(width, height);
        }

        if (mNextScreen != null) {
            mNextScreen.resize(width, height);
        }
    }

    @Override
    public void render() {
        super.render();

        // Frame time is capped at 1e-3 * 1000 / 30 = 1/30 s, so a 0.1 s stall advances screens and
        // transitions by only about 0.033 s.
        float deltaTime = Math.min(Gdx.graphics.getDeltaTime(), 1e-3f * 1000.f / 30.f);

        // 判斷是否在執行轉場
        if (mNextScreen == null) {
            if (mCurScreen != null) {
                mCurScreen.render(deltaTime);

                // 判斷是否為有效的back鍵按壓 false:有效 true:無效
                if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
                    // The back action fires once per press. The flag stays set while the key is
                    // held and clears on the first frame the key is released. The press is ignored
                    // while the screen is touched.
                    if (!Gdx.input.isTouched() && !mSkipBackFlag) {
                        mSkipBackFlag = true;
                        mCurScreen.backButtonPressed();
                    }
                } else {
                    mSkipBackFlag = false;
                }
            }
        } else {
            float transitionDuration = 0.f;
            if (mScreenTransition != null) {
                transitionDuration = mScreenTransition.getDuration();
            }

            // Progress is clamped to the duration. With no transition the duration is 0, so the
            // switch happens on the first render after replaceScreen.
            mTransitionProgress = Math.min(mTransitionProgress + deltaTime, transitionDuration);

            // 轉場結束，切換到新的Screen
            if (mScreenTransition == null || mTransitionProgress >= transitionDuration) {
                if (mCurScreen != null) {
                    mCurScreen.hide();
                }

                mNextScreen.resume();

                // Input is restored only here, after the swap, so neither screen receives events
                // during the transition.
                Gdx.input.setInputProcessor(mNextScreen.getInputMultiplexer());

                mCurScreen = mNextScreen;
                mNextScreen = null;
                mScreenTransition = null;
            } else {
                // render scene to fbo first time
                if (mFirstRender) {
                    // Both screens are drawn only once; later transition frames blend the same
                    // frozen images.
                    mFirstRender = false;

                    mCurFbo.begin();
                    if (mCurScreen != null) {
                        mCurScreen.render(deltaTime);
                    }
                    mCurFbo.end();

                    mNextFbo.begin();
                    mNextScreen.render(deltaTime);
                    mNextFbo.end();
                }

                // A zero duration never reaches this line, because progress 0 already meets it
                // above. For example, a duration of 0.5 s and progress of 0.25 s give alpha 0.5.
                float alpha = mTransitionProgress / transitionDuration;
                mScreenTransition.render(mSpriteBatch, mCurFbo.getColorBufferTexture(),
                        mNextFbo.getColorBufferTexture(), alpha);
            }
        }
    }

    public void replaceScreen(BaseScreen newScreen, IScreenTransition screenTransition) {
        mFirstRender = true;

        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();

        // 初始化轉場用的FBO跟SpriteBatch
        if (!mInit) {
            mCurFbo = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
            mNextFbo = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);

            mSpriteBatch = new SpriteBatch();

            mInit = true;
        }

        mNextScreen = newScreen;
        mNextScreen.show();
        mNextScreen.resize(width, height);

        if (mCurScreen != null) {
            mCurScreen.pause();
        }

        // The new screen stays paused until the transition ends, when render resumes it.
        mNextScreen.pause();

        // 轉場過程中要視為無輸入
        Gdx.input.setInputProcessor(null);

        // 設定轉場效果
        mScreenTransition = screenTransition;

        // 進度歸零
        mTransitionProgress = 0.f;
    }
    
    public float getDesignWidth() {
    	return mDesignWidth;
    }
    
    public float getDesignHeight() {
    	return mDesignHeight;
    }
}
