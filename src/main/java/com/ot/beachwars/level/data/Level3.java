/*
 * Turns this level's UserData tables into a ready enemy list. The constructor sets the description
 * and target totals, then calls createWaveSample once per entry of the wave delay table with that
 * wave's matching rows. Each call creates boats, then aircraft, then tanks via ModelFactory,
 * stamps each with wave delay plus offset, and appends it to the inherited enemyList.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level3 extends BaseLevel {

	public Level3() {
		description = UserData.level3_desc;
		totalAircraft = UserData.level3_muctieu_aircraft;
		totalTank = UserData.level3_muctieu_tank;
		totalBoat = UserData.level3_muctieu_boat;

		// The delay table sets the wave count; the boat, running-type, aircraft and tank tables
		// are indexed by the same i and must have at least that many rows.
		for (int i = 0; i < UserData.arrLevel3DelayTimeTotal.length; i++) {
			int delay = UserData.arrLevel3DelayTimeTotal[i];
			int[] arrAirBoatDelaytime = UserData.arrLevel3BoatDelaytimeTotal[i];
			int[] arrAirBoatRunning = UserData.arrLevel3BoatRunningTypeTotal[i];

			int[] arrAirCraftDelaytime = UserData.arrLevel3AirCraftDelaytimeTotal[i];

			int[] arrTankDelaytime = UserData.arrLevel3TankDelaytimeTotal[i];
			int[] arrTankDirection = UserData.arrLevel3TankDirectionTotal[i];

			createWaveSample(delay, arrAirBoatDelaytime, arrAirBoatRunning,
					arrAirCraftDelaytime, arrTankDirection, arrTankDelaytime);
		}

	}

	private void createWaveSample(int delay, int[] arrAirBoatDelaytime,
			int[] arrAirBoatRunningType, int[] arrAirCraftDelaytime,
			int[] arrTankDirection, int[] arrTankDelaytime) {

		int itime;
		int irunningtype;

		// The boat delay row sets the count, so the running-type row must be at least as long; an
		// empty row adds no boats for this wave.
		for (int i = 0; i < arrAirBoatDelaytime.length; i++) {
			itime = arrAirBoatDelaytime[i];
			irunningtype = arrAirBoatRunningType[i];

			// 0 gives LONG, 1 gives MEDIUM, any other value gives NEAR.
			if (irunningtype == 0) {
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.LONG, true);
				// Start time is absolute, e.g. wave delay 500 plus offset 25 gives 525.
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

			// Only a direction of exactly 0 passes true; the tank delay row must match the
			// direction row in length or longer.
			TankModel tankModel = ModelFactory
					.createTankModel(idirection == 0);
			tankModel.delayTime = delay + itime;
			enemyList.add(tankModel);
		}

	}

}
