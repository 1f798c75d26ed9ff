/*
 * Holds one tank's start position, velocity, attack delay, health, delay, zoom growth and side of
 * entry as public fields on top of EnemyModel.
 */
package com.ot.beachwars.level.model;

import com.ot.beachwars.level.EnemyModel;

public class TankModel extends EnemyModel{

	public float startX, startY;
	public float velocityX = 10, velocityY = -5;

	public float attackDelay = 12;
	//for healthy
	public float health = 260;

	//for delay
	public float delayDuration;
	public float startZoom = 0.7f;
	public float maxZoom = 1.2f;
	/**
	 * Defaults to false until set.
	 */
	public boolean fromLeft;
	public float zoomDuration = 4;
}
