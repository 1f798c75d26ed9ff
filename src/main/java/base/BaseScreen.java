package base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * One screen of the game, run by BaseApplicationAdapter. Its UI stage keeps the design size
 * (640x480) on the short side and extends the other one to fill the window, so a 16:9 window gives
 * a UI of about 854x480. The adapter never calls dispose(), so hide() is the teardown.
 */
public class BaseScreen implements Screen {
    protected Stage mStage;
    private InputMultiplexer mInputMultiplexer;

    public BaseScreen() {
        BaseApplicationAdapter app = BaseApplicationAdapter.getInstance();
        mStage = new Stage(new ExtendViewport(app.getDesignWidth(), app.getDesignHeight()));
        // Layouts are built in show(), before the adapter's first resize().
        mStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        mInputMultiplexer = new InputMultiplexer(mStage);
    }

    public float getUIWidth() {
        return mStage.getViewport().getWorldWidth();
    }

    public float getUIHeight() {
        return mStage.getViewport().getWorldHeight();
    }

    public InputMultiplexer getInputMultiplexer() {
        return mInputMultiplexer;
    }

    public void backButtonPressed() {
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mStage.act(delta);
        mStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        mStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        mStage.dispose();
    }
}
