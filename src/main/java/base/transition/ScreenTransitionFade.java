/*
 * Cross-fades between two screen snapshots. Each call clears to black and stretches the current
 * screen's texture over the whole window at full opacity, then draws the next screen's texture on
 * top with the given alpha, so alpha 0 shows only the current screen and 1 only the next. init
 * sets a chosen duration; an instance made without it keeps half a second.
 */
package base.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Fades from the current screen to the next one over the whole window.
 */
public class ScreenTransitionFade implements IScreenTransition {
    private float mDuration = 0.5f;

    public static ScreenTransitionFade init(float duration) {
        ScreenTransitionFade transition = new ScreenTransitionFade();
        transition.mDuration = duration;
        return transition;
    }

    @Override
    public float getDuration() {
        return mDuration;
    }

    @Override
    public void render(SpriteBatch spriteBatch, Texture curScreenTexture,
            Texture nextScreenTexture, float alpha) {
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The projection is reset to window pixels on every call, so whatever the batch used
        // before doesn't matter; in a 854x480 window both textures cover 0..854 by 0..480.
        spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, w, h);
        spriteBatch.begin();
        // FBO colour textures are upside down, so each is drawn flipped on y.
        spriteBatch.setColor(1, 1, 1, 1);
        spriteBatch.draw(curScreenTexture, 0, 0, w, h, 0, 0,
                curScreenTexture.getWidth(), curScreenTexture.getHeight(), false, true);
        spriteBatch.setColor(1, 1, 1, alpha);
        spriteBatch.draw(nextScreenTexture, 0, 0, w, h, 0, 0,
                nextScreenTexture.getWidth(), nextScreenTexture.getHeight(), false, true);
        spriteBatch.end();
    }
}
