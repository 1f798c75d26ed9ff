/*
 * Holds one soldier's walk size, velocities, running time, landing, attack and prepare delays,
 * attack line, hit points, start zoom and start position as public fields on top of EnemyModel.
 */
package com.ot.beachwars.level.model;

import com.badlogic.gdx.math.MathUtils;
import com.ot.beachwars.level.EnemyModel;

public class SoldierModel extends EnemyModel {

	//soldier
	public static final float WALK_WIDTH = 62;
	public static final float WALK_HEIGHT = 97;

	public static final float ATTACK_LINE_Y = 190;
	
	public float velocityX;
	public float velocityY = -10;

	//running
	public float runningDuration = 8;
	
	//delay landing
	public float landingDelay = 1;
	/**
	 * Chosen per instance at construction as an integer from 4 to 8, so soldiers built together do
	 * not all attack at once.
	 */
	public float attackDelay = MathUtils.random(4, 8);
	public float prepareDelay = 1;

	//for delay
	public float delayDuration;
	
	//for line attack
	public float attackLineY = ATTACK_LINE_Y;

	//for healthy
	public float maxHp = 10;

	public float startZoom = .3f;
	
	public float startX;
	public float startY;
}
