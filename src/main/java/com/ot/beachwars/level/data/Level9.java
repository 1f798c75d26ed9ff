/*
 * Builds the enemy schedule for level 9 from static tables in UserData. The constructor copies the
 * description and target totals, then walks the waves: row i of each parallel table describes wave
 * i and is passed to createWaveSample. That method creates boat, aircraft and tank models through
 * ModelFactory, stamps each with an absolute delay time and appends it to the inherited enemyList,
 * so the list is grouped by wave and then by unit kind.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level9 extends BaseLevel {

	public Level9() {
		description = UserData.level9_desc;
		totalAircraft = UserData.level9_muctieu_aircraft;
		totalTank = UserData.level9_muctieu_tank;
		totalBoat = UserData.level9_muctieu_boat;

		// The wave-delay array sets the wave count, so every other table must have at least as
		// many rows or this loop throws.
		for (int i = 0; i < UserData.arrLevel9DelayTimeTotal.length; i++) {

			int delay = UserData.arrLevel9DelayTimeTotal[i];

			int[] arrAirBoatDelaytime = UserData.arrLevel9BoatDelaytimeTotal[i];
			int[] arrAirBoatRunning = UserData.arrLevel9BoatRunningTypeTotal[i];
			int[] arrAirCraftDelaytime = UserData.arrLevel9AirCraftDelaytimeTotal[i];
			int[] arrTankDelaytime = UserData.arrLevel9TankDelaytimeTotal[i];
			int[] arrTankDirection = UserData.arrLevel9TankDirectionTotal[i];

			this.createWaveSample(delay, arrAirBoatDelaytime, arrAirBoatRunning,
					arrAirCraftDelaytime, arrTankDirection, arrTankDelaytime);
		}
	}

	/**
	 * Each unit's delayTime is the wave delay plus its own offset, e.g. wave delay 20 and offset 5
	 * give 25.
	 */
	private void createWaveSample(int delay, int[] arrAirBoatDelaytime,
			int[] arrAirBoatRunningType, int[] arrAirCraftDelaytime,
			int[] arrTankDirection, int[] arrTankDelaytime) {

		// The boat count comes from the delay array; the running-type array is read at the same
		// index and must be at least as long.
		for (int i = 0; i < arrAirBoatDelaytime.length; i++) {
			int itime = arrAirBoatDelaytime[i];
			int irunningtype = arrAirBoatRunningType[i];

			// Type 0 gives LONG and 1 gives MEDIUM; any other value, negative ones included, falls
			// through to NEAR.
			if (irunningtype == 0) {
				// create Long Boat
				BoatModel model = ModelFactory
						.createBoatModel(ModelFactory.BoatRunningType.LONG, true);
				model.delayTime = delay + itime;
				enemyList.add(model);
			} else if (irunningtype == 1) {

				// create Medium Boat
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.MEDIUM, true);
				model.delayTime = delay + itime;
				enemyList.add(model);
			} else {

				// create Short Boat
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.NEAR, true);
				model.delayTime = delay + itime;
				enemyList.add(model);
			}
		}

		// FOR aircraft
		for (int j = 0; j < arrAirCraftDelaytime.length; j++) {
			int itime = arrAirCraftDelaytime[j];
			AircraftModel aircraftModel = ModelFactory.createAircraftModel();
			aircraftModel.delayTime = delay + itime;
			enemyList.add(aircraftModel);
		}

		// for tank
		for (int k = 0; k < arrTankDirection.length; k++) {
			int idirection = arrTankDirection[k];
			int itime = arrTankDelaytime[k];
			TankModel tankModel = ModelFactory.createTankModel(idirection == 0);
			tankModel.delayTime = delay + itime;
			enemyList.add(tankModel);
		}

	}

}
