/*
 * Holds the tuning values for one aircraft enemy as public fields on top of EnemyModel: position
 * bounds given as min and max pairs, cruising and escape velocities, timing durations, zoom
 * settings, start position, health and facing.
 */
package com.ot.beachwars.level.model;

import com.ot.beachwars.level.EnemyModel;

public class AircraftModel extends EnemyModel {
	public static final float MIN_Y = 440;
	public static final float MAX_Y = 460;

	public static final float MIN_X = 300;
	public static final float MAX_X = 500;
	
	/**
	 * The negative default x velocity agrees with toLeft defaulting to true.
	 */
	public float moveVelocityX = -35;
	public float moveVelocityY = 0;

	public float escapeVelocityX = -90;
	public float escapeVelocityY = 80;
	
	public float arriveVelocity = .4f;
	public float dropDuration = 1f;
	public float escapDuration = 3f;

	public float delayDuration;

	public float startZoom;
	public float zoomDuration;
	public float maxZoom=2;

	
	public float startX;
	public float startY;
	
	public float health = 200;
	public boolean toLeft = true;
}
