/*
 * Holds a grenade's start position, drift velocity, spin, fuse duration, zoom range and health.
 */
package com.ot.beachwars.level.model;

import com.badlogic.gdx.math.MathUtils;

public class GrenadeModel{

	public float startX, startY;
	public float velocityX = 10, velocityY = -10;
	/**
	 * Drawn once per instance when the object is created, an integer from -100 to 100 stored as a
	 * float, so each grenade spins at its own rate.
	 */
	public float rotationVelocity = MathUtils.random(-100, 100);

	//active
	public float exploseDuration = 2.5f;
	public float startZoom = 0.2f;
	public float maxZoom=1;
	
	public float health = 30;
}
