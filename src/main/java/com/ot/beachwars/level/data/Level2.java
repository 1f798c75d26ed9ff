/*
 * Builds one level's enemy schedule from static UserData tables. The constructor copies the
 * description and target totals, then walks the wave delay table and passes each wave's rows to
 * createWaveSample. That method makes boat, aircraft and tank models through ModelFactory, gives
 * each an absolute delayTime and appends it to the inherited enemyList, grouped by type rather
 * than sorted by time.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level2 extends BaseLevel {

	public Level2() {
		description = UserData.level2_desc;
		totalAircraft = UserData.level2_muctieu_aircraft;
		totalTank = UserData.level2_muctieu_tank;
		totalBoat = UserData.level2_muctieu_boat;

		// Wave i reads row i of six parallel tables, so every other table needs at least as many
		// rows as the delay table or the lookup throws.
		for (int i = 0; i < UserData.arrLevel2DelayTimeTotal.length; i++) {
			int delay = UserData.arrLevel2DelayTimeTotal[i];
			int[] arrAirBoatDelaytime = UserData.arrLevel2BoatDelaytimeTotal[i];
			int[] arrAirBoatRunning = UserData.arrLevel2BoatRunningTypeTotal[i];

			int[] arrAirCraftDelaytime = UserData.arrLevel2AirCraftDelaytimeTotal[i];

			int[] arrTankDelaytime = UserData.arrLevel2TankDelaytimeTotal[i];
			int[] arrTankDirection = UserData.arrLevel2TankDirectionTotal[i];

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

			// Type 0 maps to LONG, 1 to MEDIUM, and any other value, negatives included, to NEAR.
			if (irunningtype == 0) {
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.LONG, true);
				// Wave delay plus the unit's own offset, e.g. delay 300 with offset 40 gives 340.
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

			// Direction 0 passes true and any nonzero value false; the loop follows the direction
			// row, so the tank delay row must be at least as long.
			TankModel tankModel = ModelFactory
					.createTankModel(idirection == 0);
			tankModel.delayTime = delay + itime;
			enemyList.add(tankModel);
		}

	}

}
