/*
 * Static tuning values for kill scores, weapon damage and firing delays, plus the coins granted
 * per SMS. The delays and the SMS coin rate are final; every other field is a non-final public
 * static, so any code can reassign it at runtime.
 */
package com.ot.beachwars.helper;

public class EconomyData {
    /*SCORE*/
    public static int SOLDIER_SCORE = 5;
    public static int BOAT_SCORE = 100;
    public static int AIRCRAFT_SCORE = 100;
    public static int TANK_SCORE = 100;
    /*BOMB*/
    public static int GRENADE_SCORE = 20;
    public static int BOMB_SCORE = 100;
    /*GUN*/
    public static float GUN_DAMAGE = 10;
    public static final float GUN_DELAY = 0.5f;
    public static int GUN_AMOUNT_PER_TURN = 3;
    /*CANNON*/
    public static float CANNON_DAMAGE = 1000;
    public static final float CANNON_DELAY = 2.0f;
    /*BOMB*/
    public static float BOMB_DAMAGE = 50;
    public static float BOMB_DAMAGE_RADIUS = 15;
    public static final float BOMB_DELAY = 3.0f;
    /*SMS*/
    public static final int COIN_PER_SMS = 30000;
}
