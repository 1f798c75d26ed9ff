/*
 * Holds a bomb's start position, velocity, delay, zoom growth and health as plain public fields.
 */
package com.ot.beachwars.level.model;

public class BombModel{

	public float startX, startY;
	public float velocityX = 60, velocityY = -70;
	public float delayDuration;
	public float startZoom = 0.5f;
	public float zoomDuration = 3;
	public float maxZoom=2;
	
	public float health = 50;
}
