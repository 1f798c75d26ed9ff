/*
 * Holds the settings of one landing boat: shared distance, zoom and ship-size constants, plus
 * per-boat velocities, durations, start position, hit points, carried capacity and running type.
 */
package com.ot.beachwars.level.model;

import com.ot.beachwars.level.EnemyModel;
import com.ot.beachwars.level.ModelFactory;

public class BoatModel extends EnemyModel {

	public static final float LANDING_DISTANT = 310;
	public static final float FAR_DISTANT = 370;
	public static final float NEAR_DISTANT = 350;

	// for zoom
	public static final float LARGE_ZOOM = 0.7f;
	public static final float SMALL_ZOOM = 0.4f;

	// for ship
	public static final float SHIP_WIDTH = 88;
	public static final float SHIP_HEIGHT = 62;

	/**
	 * These velocity and duration fields start at zero and must be assigned by whoever builds the
	 * boat.
	 */
	public float runningMaxX;
	public float velocityX;

	public float velocityY;
	public float landingMinY = 341;
	public float idleDuration;
	public float doorActiveDuration;

	
	public float startX;
	public float startY;
	public float startZoom;
	
	//for healthy
	public float maxHp = 220;
	public int capacity = 10;
	
	//ship type
	public ModelFactory.BoatRunningType runningType;
}
