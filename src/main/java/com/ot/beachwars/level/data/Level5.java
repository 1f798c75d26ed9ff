/*
 * Builds this level's enemy schedule from static UserData tables. After copying description and
 * target totals, the constructor walks the wave delay table and passes each wave's rows to
 * createWaveSample. That method creates boats, aircraft and tanks through ModelFactory, sets each
 * delayTime to wave delay plus the unit's offset, and appends it to the inherited enemyList in
 * type order rather than by time.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level5 extends BaseLevel {

	public Level5() {
		description = UserData.level5_desc;
		totalAircraft = UserData.level5_muctieu_aircraft;
		totalTank = UserData.level5_muctieu_tank;
		totalBoat = UserData.level5_muctieu_boat;

		// Wave i reads row i from six parallel tables; each must have at least as many rows as the
		// delay table or the read throws.
		for (int i = 0; i < UserData.arrLevel5DelayTimeTotal.length; i++) {
			int delay = UserData.arrLevel5DelayTimeTotal[i];
			int[] arrAirBoatDelaytime = UserData.arrLevel5BoatDelaytimeTotal[i];
			int[] arrAirBoatRunning = UserData.arrLevel5BoatRunningTypeTotal[i];

			int[] arrAirCraftDelaytime = UserData.arrLevel5AirCraftDelaytimeTotal[i];

			int[] arrTankDelaytime = UserData.arrLevel5TankDelaytimeTotal[i];
			int[] arrTankDirection = UserData.arrLevel5TankDirectionTotal[i];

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

			// 0 selects LONG, 1 MEDIUM, every other value NEAR.
			if (irunningtype == 0) {
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.LONG, true);
				// Absolute time, e.g. wave delay 100 with offset 15 gives 115.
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
		// The direction row bounds this loop, so the tank delay row must be at least as long; only
		// direction 0 passes true.
		for (int k = 0; k < arrTankDirection.length; k++) {
			idirection = arrTankDirection[k];
			itime = arrTankDelaytime[k];

			TankModel tankModel = ModelFactory
					.createTankModel(idirection == 0);
			tankModel.delayTime = delay + itime;
			enemyList.add(tankModel);
		}

	}

}
