/*
 * Builds level eleven's enemy schedule from its UserData wave tables. Waves are processed in table
 * order. For each wave, createWaveSample adds that wave's boats, then its aircraft, then its tanks
 * to enemyList, so the list is grouped by wave and type rather than by time. Each spawn time is
 * the wave delay plus that enemy's offset. Every boat here comes from the left side. The target
 * totals and description are copied from UserData.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level11 extends BaseLevel {
    public Level11() {
        this.description = UserData.level11_desc;
        this.totalAircraft = UserData.level11_muctieu_aircraft;
        this.totalTank = UserData.level11_muctieu_tank;
        this.totalBoat = UserData.level11_muctieu_boat;

        // All per-wave tables are indexed by the same wave number, so none may be shorter than the
        // base-delay table.
        for (int i = 0; i < UserData.arrLevel11DelayTimeTotal.length; i++) {
            int delay = UserData.arrLevel11DelayTimeTotal[i];

            int arrAirBoatDelaytime[] = UserData.arrLevel11BoatDelaytimeTotal[i];
            int arrAirBoatRunning[] = UserData.arrLevel11BoatRunningTypeTotal[i];

            int arrAirCraftDelaytime[] = UserData.arrLevel11AirCraftDelaytimeTotal[i];

            int arrTankDelaytime[] = UserData.arrLevel11TankDelaytimeTotal[i];
            int arrTankDirection[] = UserData.arrLevel11TankDirectionTotal[i];
            createWaveSample(delay,
                    arrAirBoatDelaytime,
                    arrAirBoatRunning,
                    arrAirCraftDelaytime,
                    arrTankDirection,
                    arrTankDelaytime);
        }
    }

    private void createWaveSample(int delay, int[] arrAirBoatDelaytime, int[] arrAirBoatRunningType,
                                  int[] arrAirCraftDelaytime, int[] arrTankDirection, int[] arrTankDelaytime) {
        // The running type array is read at the boat's index, so it must be at least as long as
        // the boat delay array.
        for (int i=0;i<arrAirBoatDelaytime.length;i++) {
            int itime = arrAirBoatDelaytime[i];
            int irunningtype = arrAirBoatRunningType[i];

            // 0 selects LONG, 1 selects MEDIUM, and every other value selects NEAR. The entry side
            // is fixed to the left.
            if (irunningtype == 0) {
                BoatModel model = ModelFactory.createBoatModel(ModelFactory.BoatRunningType.LONG, true);
                model.delayTime = delay + itime;
                enemyList.add(model);
            } else if (irunningtype == 1) {
                BoatModel model = ModelFactory.createBoatModel(ModelFactory.BoatRunningType.MEDIUM, true);
                model.delayTime = delay + itime;
                enemyList.add(model);
            } else {
                BoatModel model = ModelFactory.createBoatModel(ModelFactory.BoatRunningType.NEAR, true);
                model.delayTime = delay + itime;
                enemyList.add(model);
            }
        }

        // Each aircraft needs only a delay, since its spawn position comes from the factory. For
        // example, a base of 30 and an offset of 2 give a delayTime of 32.
        for (int j=0;j<arrAirCraftDelaytime.length;j++) {
            int itime = arrAirCraftDelaytime[j];
            AircraftModel aircraftModel = ModelFactory.createAircraftModel();
            aircraftModel.delayTime = delay + itime;
            enemyList.add(aircraftModel);
        }

        // The loop length comes from the direction array. A direction of 0 means the tank enters
        // from the left at x = -30; other values mean it enters from the right at x = 880.
        for (int k=0;k<arrTankDirection.length;k++) {
            int idirection = arrTankDirection[k];
            int itime = arrTankDelaytime[k];
            TankModel tankModel = ModelFactory.createTankModel((idirection == 0));
            tankModel.delayTime = delay + itime;
            enemyList.add(tankModel);
        }
    }

}
