/*
 * Holds a level's scheduled enemies, a count of those already shown, target totals per enemy type,
 * and a description.
 */
package com.ot.beachwars.level;

import java.util.ArrayList;
import java.util.List;

public class BaseLevel {
    public List<EnemyModel> enemyList = new ArrayList<EnemyModel>();
    public int appearedEnemyCount = 0;

    public int totalBoat;
    public int totalAircraft;
    public int totalTank;
    public String description;
    
}
