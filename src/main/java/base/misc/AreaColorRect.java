/*
 * Scene2d actor that fills a rectangle, using its own ShapeRenderer, with a color whose alpha is
 * scaled by opacity.
 */
package base.misc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AreaColorRect extends Actor {
	/**
	 * Starts at 0, so nothing shows until opacity is raised; for example, color alpha 1 with
	 * opacity 0.5 draws at alpha 0.5.
	 */
	public  float opacity = 0.f;
	private Color shapeFillColor;
	public  ShapeRenderer shapeRen;
	public  Rectangle area;

	public AreaColorRect(float x, float y, float width, float height) {
		shapeFillColor = new Color();
		shapeRen = new ShapeRenderer();
		area = new Rectangle(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The shape is drawn between the batch's runs, with the stage's camera.
		batch.end();
		shapeRen.setProjectionMatrix(batch.getProjectionMatrix());
		shapeRen.setTransformMatrix(batch.getTransformMatrix());
		shapeRen.begin(ShapeRenderer.ShapeType.Filled);
		
		shapeRen.setColor(new Color(shapeFillColor.r, shapeFillColor.g, shapeFillColor.b, shapeFillColor.a * opacity));// 著色
		shapeRen.rect(area.x, area.y, area.width, area.height);
		
		shapeRen.end();
		// The batch is restarted so that later actors can keep drawing with it.
		batch.begin();
	}

	public void setShapeFillColor(float r, float g, float b) {
		// Alpha is fixed at 1; visible transparency comes from opacity.
		shapeFillColor = new Color(r, g, b, 1.f);
	}

	public void setShapeFillColor(Color color) {
		// The color is copied, so later changes to the passed Color do not affect this actor.
		shapeFillColor = new Color(color);
	}
}
