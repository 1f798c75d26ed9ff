/*
 * Loads one level's enemies from static UserData tables into the inherited enemyList. The
 * constructor sets the description and target totals, then calls createWaveSample for each entry
 * of the wave delay table with that wave's rows. Each call appends boats, then aircraft, then
 * tanks made by ModelFactory, each carrying a delayTime of wave delay plus its own offset.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level6 extends BaseLevel {

	public Level6() {
		description = UserData.level6_desc;
		totalAircraft = UserData.level6_muctieu_aircraft;
		totalTank = UserData.level6_muctieu_tank;
		totalBoat = UserData.level6_muctieu_boat;

		// The delay table decides the wave count; the other five tables are read at the same index
		// and need at least as many rows.
		for (int i = 0; i < UserData.arrLevel6DelayTimeTotal.length; i++) {
			int delay = UserData.arrLevel6DelayTimeTotal[i];
			int[] arrAirBoatDelaytime = UserData.arrLevel6BoatDelaytimeTotal[i];
			int[] arrAirBoatRunning = UserData.arrLevel6BoatRunningTypeTotal[i];

			int[] arrAirCraftDelaytime = UserData.arrLevel6AirCraftDelaytimeTotal[i];

			int[] arrTankDelaytime = UserData.arrLevel6TankDelaytimeTotal[i];
			int[] arrTankDirection = UserData.arrLevel6TankDirectionTotal[i];

			createWaveSample(delay, arrAirBoatDelaytime, arrAirBoatRunning,
					arrAirCraftDelaytime, arrTankDirection, arrTankDelaytime);
		}

	}

	private void createWaveSample(int delay, int[] arrAirBoatDelaytime,
			int[] arrAirBoatRunningType, int[] arrAirCraftDelaytime,
			int[] arrTankDirection, int[] arrTankDelaytime) {

		int itime;
		int irunningtype;

		// The running-type row is read at the same index as the boat delay row and must be at
		// least as long.
		for (int i = 0; i < arrAirBoatDelaytime.length; i++) {
			itime = arrAirBoatDelaytime[i];
			irunningtype = arrAirBoatRunningType[i];

			// Type 0 gives LONG, 1 gives MEDIUM, and any other value gives NEAR.
			if (irunningtype == 0) {
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.LONG, true);
				// Wave delay 400 with offset 30 would give 430.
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

			// Direction 0 passes true, any other value false; the tank delay row must cover the
			// direction row's length.
			TankModel tankModel = ModelFactory
					.createTankModel(idirection == 0);
			tankModel.delayTime = delay + itime;
			enemyList.add(tankModel);
		}

	}

}
