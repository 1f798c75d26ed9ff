/*
 * Adds nothing to a scene2d Group; it gives a container its own type.
 */
package com.ot.beachwars.scene.common;

import com.badlogic.gdx.scenes.scene2d.Group;

public class WorkingLayer extends Group {
}
