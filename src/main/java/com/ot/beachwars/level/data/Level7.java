/*
 * Builds a level's enemy list from static UserData tables. The constructor copies description and
 * target totals, then loops over the wave delay table, passing createWaveSample each wave's delay
 * and its boat, aircraft and tank rows. Models come from ModelFactory, each gets delayTime as wave
 * delay plus offset, and all go into the inherited enemyList grouped by type, not ordered by time.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level7 extends BaseLevel {

	public Level7() {
		description = UserData.level7_desc;
		totalAircraft = UserData.level7_muctieu_aircraft;
		totalTank = UserData.level7_muctieu_tank;
		totalBoat = UserData.level7_muctieu_boat;

		// Each wave reads row i of parallel tables; any table with fewer rows than the delay table
		// makes the lookup throw.
		for (int i = 0; i < UserData.arrLevel7DelayTimeTotal.length; i++) {
			int delay = UserData.arrLevel7DelayTimeTotal[i];
			int[] arrAirBoatDelaytime = UserData.arrLevel7BoatDelaytimeTotal[i];
			int[] arrAirBoatRunning = UserData.arrLevel7BoatRunningTypeTotal[i];

			int[] arrAirCraftDelaytime = UserData.arrLevel7AirCraftDelaytimeTotal[i];

			int[] arrTankDelaytime = UserData.arrLevel7TankDelaytimeTotal[i];
			int[] arrTankDirection = UserData.arrLevel7TankDirectionTotal[i];

			createWaveSample(delay, arrAirBoatDelaytime, arrAirBoatRunning,
					arrAirCraftDelaytime, arrTankDirection, arrTankDelaytime);
		}

	}

	private void createWaveSample(int delay, int[] arrAirBoatDelaytime,
			int[] arrAirBoatRunningType, int[] arrAirCraftDelaytime,
			int[] arrTankDirection, int[] arrTankDelaytime) {

		int itime;
		int irunningtype;

		for (int i = 0; i < arrAirBoatDelaytime.length; i++) {
			itime = arrAirBoatDelaytime[i];
			irunningtype = arrAirBoatRunningType[i];

			// Running type 0 maps to LONG, 1 to MEDIUM, and all other values to NEAR.
			if (irunningtype == 0) {
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.LONG, true);
				// Offsets add to the wave delay, e.g. 250 plus 50 gives 300.
				model.delayTime = delay + itime;
				enemyList.add(model);
			} else if (irunningtype == 1) {
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.MEDIUM, true);
				model.delayTime = delay + itime;
				enemyList.add(model);
			} else {
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.NEAR, true);
				model.delayTime = delay + itime;
				enemyList.add(model);
			}
		}

		for (int j = 0; j < arrAirCraftDelaytime.length; j++) {
			itime = arrAirCraftDelaytime[j];
			AircraftModel aircraftModel = ModelFactory.createAircraftModel();
			aircraftModel.delayTime = delay + itime;
			enemyList.add(aircraftModel);
		}

		int idirection;
		for (int k = 0; k < arrTankDirection.length; k++) {
			idirection = arrTankDirection[k];
			itime = arrTankDelaytime[k];

			// Only direction 0 passes true; the loop follows the direction row, so the tank delay
			// row must be at least as long.
			TankModel tankModel = ModelFactory
					.createTankModel(idirection == 0);
			tankModel.delayTime = delay + itime;
			enemyList.add(tankModel);
		}

	}

}
