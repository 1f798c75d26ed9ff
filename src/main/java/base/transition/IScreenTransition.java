/*
 * Contract for screen transitions: a duration, and drawing two screen snapshots blended by
 * progress alpha.
 */
package base.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface IScreenTransition {
	public float getDuration();
	public void render(SpriteBatch spriteBatch, Texture curScreenTexture,
			Texture nextScreenTexture, float alpha);
}
