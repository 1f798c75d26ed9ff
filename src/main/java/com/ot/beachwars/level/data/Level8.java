/*
 * Fills this level's enemyList from static UserData tables. The constructor sets the description
 * and target totals, then for every wave delay entry hands createWaveSample that wave's delay and
 * rows. It creates boats, aircraft and tanks through ModelFactory in that order, setting each
 * delayTime to wave delay plus the unit's offset, so the list is grouped by type rather than
 * sorted by time.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level8 extends BaseLevel {

	public Level8() {
		description = UserData.level8_desc;
		totalAircraft = UserData.level8_muctieu_aircraft;
		totalTank = UserData.level8_muctieu_tank;
		totalBoat = UserData.level8_muctieu_boat;

		// The wave delay table sets the count; the five other tables are indexed by the same i and
		// need at least as many rows.
		for (int i = 0; i < UserData.arrLevel8DelayTimeTotal.length; i++) {
			int delay = UserData.arrLevel8DelayTimeTotal[i];
			int[] arrAirBoatDelaytime = UserData.arrLevel8BoatDelaytimeTotal[i];
			int[] arrAirBoatRunning = UserData.arrLevel8BoatRunningTypeTotal[i];

			int[] arrAirCraftDelaytime = UserData.arrLevel8AirCraftDelaytimeTotal[i];

			int[] arrTankDelaytime = UserData.arrLevel8TankDelaytimeTotal[i];
			int[] arrTankDirection = UserData.arrLevel8TankDirectionTotal[i];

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

			// 0 chooses LONG, 1 MEDIUM, any other value, negatives included, NEAR.
			if (irunningtype == 0) {
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.LONG, true);
				// Absolute time, e.g. wave delay 600 and offset 10 give 610.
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

			// Direction 0 passes true, any nonzero value false; the tank delay row must be as long
			// as the direction row or longer.
			TankModel tankModel = ModelFactory
					.createTankModel(idirection == 0);
			tankModel.delayTime = delay + itime;
			enemyList.add(tankModel);
		}

	}

}
