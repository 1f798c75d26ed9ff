/*
 * Turns a level number into a newly built level. Each level's constructor reads its wave tables at
 * once, so the enemy list returned is already complete. Every call gives a new instance with its
 * own enemy list and a zero appeared count.
 */
package com.ot.beachwars.level;

import com.ot.beachwars.level.data.Level1;
import com.ot.beachwars.level.data.Level10;
import com.ot.beachwars.level.data.Level11;
import com.ot.beachwars.level.data.Level12;
import com.ot.beachwars.level.data.Level2;
import com.ot.beachwars.level.data.Level3;
import com.ot.beachwars.level.data.Level4;
import com.ot.beachwars.level.data.Level5;
import com.ot.beachwars.level.data.Level6;
import com.ot.beachwars.level.data.Level7;
import com.ot.beachwars.level.data.Level8;
import com.ot.beachwars.level.data.Level9;

public class LevelFactory {

    /**
     * Each number from 1 to 12 selects its matching level class, and the result is never null.
     */
    public static BaseLevel genLevel(int level) {
        BaseLevel baseLevel = null;
        switch (level) {
            case 1:
                baseLevel = new Level1();
                break;
            case 2:
                baseLevel = new Level2();
                break;
            case 3:
                baseLevel = new Level3();
                break;
            case 4:
                baseLevel = new Level4();
                break;
            case 5:
                baseLevel = new Level5();
                break;
            case 6:
                baseLevel = new Level6();
                break;
            case 7:
                baseLevel = new Level7();
                break;
            case 8:
                baseLevel = new Level8();
                break;
            case 9:
                baseLevel = new Level9();
                break;
            case 10:
                baseLevel = new Level10();
                break;
            case 11:
                baseLevel = new Level11();
                break;
            case 12:
                baseLevel = new Level12();
                break;
            // Any other number falls back to the last level instead of failing. For example, 0, -3
            // and 20 all play as level 12.
            default:
                baseLevel = new Level12();
                break;
        }
        return baseLevel;
    }
}
