/*
 * Builds the same level 9 wave schedule as Level9, reading the identical UserData tables. Each
 * index of the wave-delay array selects one row from the boat, running-type, aircraft and tank
 * tables. createWaveSample turns that row into boat, aircraft and tank models and appends them to
 * enemyList in that order.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level9Sample extends BaseLevel {

	public Level9Sample() {
		description = UserData.level9_desc;
		totalAircraft = UserData.level9_muctieu_aircraft;
		totalTank = UserData.level9_muctieu_tank;
		totalBoat = UserData.level9_muctieu_boat;

		// All five row tables are indexed by i, so none may be shorter than the wave-delay array.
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
	 * Arguments arrive with tank directions before tank delays, matching the call above; swapping
	 * them would silently exchange the two meanings.
	 */
	private void createWaveSample(int delay, int[] arrAirBoatDelaytime,
			int[] arrAirBoatRunningType, int[] arrAirCraftDelaytime,
			int[] arrTankDirection, int[] arrTankDelaytime) {

		for (int i = 0; i < arrAirBoatDelaytime.length; i++) {
			int itime = arrAirBoatDelaytime[i];
			int irunningtype = arrAirBoatRunningType[i];

			// Only 0 and 1 are matched exactly; every other running type becomes a NEAR boat.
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
			// Absolute start time is the wave delay plus the per-aircraft offset, e.g. 30 plus 4
			// gives 34.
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
