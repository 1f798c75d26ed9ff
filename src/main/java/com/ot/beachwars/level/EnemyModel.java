/*
 * Base spawn record: whether the enemy has appeared, and its delay before appearing.
 */
package com.ot.beachwars.level;

public class EnemyModel {
	public boolean appeared;
	public float delayTime = 0;

	public EnemyModel() {
		appeared = false;
	}
}
