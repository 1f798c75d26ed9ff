/*
 * Compares every level that LevelFactory.genLevel builds against UserData's public static tables,
 * which are looked up by reflection from names built out of the level number. For levels 1 to 12
 * it checks the boat and aircraft spawn times, the tank count, the three target totals and the
 * description. Both sides of each time comparison are sorted, so enemyList order does not matter.
 * Numbers outside the range, 0 and 13, must both yield a Level12.
 */
package com.ot.beachwars.level;

import static org.junit.Assert.assertEquals;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.data.Level12;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LevelFactoryTest {

    /**
     * get(null) reads a static field; a level missing a table fails with NoSuchFieldException
     * naming that field.
     */
    private static Object table(String name) throws ReflectiveOperationException {
        return UserData.class.getField(name).get(null);
    }

    /** The absolute spawn times of one kind: each wave's delay plus each offset in its row. */
    private static List<Float> expectedTimes(int level, String kind) throws ReflectiveOperationException {
        int[] waves = (int[]) table("arrLevel" + level + "DelayTimeTotal");
        int[][] rows = (int[][]) table("arrLevel" + level + kind);
        List<Float> times = new ArrayList<>();
        // rows is indexed by wave and needs at least waves.length rows, otherwise this throws
        // ArrayIndexOutOfBoundsException. For example, a wave delay of 10 with offsets {0, 3}
        // gives 10.0 and 13.0.
        for (int i = 0; i < waves.length; i++) {
            for (int offset : rows[i]) {
                times.add((float) (waves[i] + offset));
            }
        }
        Collections.sort(times);
        return times;
    }

    /**
     * isInstance also matches subclasses of kind; the spawn times come from each enemy's
     * delayTime.
     */
    private static List<Float> times(BaseLevel level, Class<?> kind) {
        List<Float> times = new ArrayList<>();
        for (EnemyModel enemy : level.enemyList) {
            if (kind.isInstance(enemy)) {
                times.add(enemy.delayTime);
            }
        }
        Collections.sort(times);
        return times;
    }

    @Test
    public void everyLevelSpawnsTheWavesAndTargetsOfItsTables() throws ReflectiveOperationException {
        for (int n = 1; n <= 12; n++) {
            BaseLevel level = LevelFactory.genLevel(n);
            String msg = "level " + n;
            assertEquals(msg, expectedTimes(n, "BoatDelaytimeTotal"), times(level, BoatModel.class));
            assertEquals(msg, expectedTimes(n, "AirCraftDelaytimeTotal"), times(level, AircraftModel.class));
            // A wave's tank count is the length of its direction row.
            int tanks = 0;
            for (int[] row : (int[][]) table("arrLevel" + n + "TankDirectionTotal")) {
                tanks += row.length;
            }
            // Tanks are checked only by count, not by spawn time.
            assertEquals(msg, tanks, times(level, TankModel.class).size());
            // table returns the boxed field value, so these are equals checks on wrapper objects
            // and fail if the two fields differ in numeric type.
            assertEquals(msg, table("level" + n + "_muctieu_boat"), level.totalBoat);
            assertEquals(msg, table("level" + n + "_muctieu_aircraft"), level.totalAircraft);
            assertEquals(msg, table("level" + n + "_muctieu_tank"), level.totalTank);
            assertEquals(msg, table("level" + n + "_desc"), level.description);
        }
        assertEquals(Level12.class, LevelFactory.genLevel(0).getClass());
        assertEquals(Level12.class, LevelFactory.genLevel(13).getClass());
    }
}
