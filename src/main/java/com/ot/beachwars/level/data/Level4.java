/*
 * Fills a level's enemyList from static UserData tables. The constructor copies description and
 * target totals, then loops over the wave delay table, handing createWaveSample that wave's delay
 * and its boat, aircraft and tank rows. Every created model gets delayTime equal to wave delay
 * plus its own offset and is appended in type order (boats, aircraft, tanks), not time order.
 */
package com.ot.beachwars.level.data;

import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.level.BaseLevel;
import com.ot.beachwars.level.ModelFactory;
import com.ot.beachwars.level.model.AircraftModel;
import com.ot.beachwars.level.model.BoatModel;
import com.ot.beachwars.level.model.TankModel;

public class Level4 extends BaseLevel {

	public Level4() {
		description = UserData.level4_desc;
		totalAircraft = UserData.level4_muctieu_aircraft;
		totalTank = UserData.level4_muctieu_tank;
		totalBoat = UserData.level4_muctieu_boat;

		// All per-wave tables share index i, so each needs at least as many rows as the delay
		// table or indexing throws.
		for (int i = 0; i < UserData.arrLevel4DelayTimeTotal.length; i++) {
			int delay = UserData.arrLevel4DelayTimeTotal[i];
			int[] arrAirBoatDelaytime = UserData.arrLevel4BoatDelaytimeTotal[i];
			int[] arrAirBoatRunning = UserData.arrLevel4BoatRunningTypeTotal[i];

			int[] arrAirCraftDelaytime = UserData.arrLevel4AirCraftDelaytimeTotal[i];

			int[] arrTankDelaytime = UserData.arrLevel4TankDelaytimeTotal[i];
			int[] arrTankDirection = UserData.arrLevel4TankDirectionTotal[i];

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

			// Running type 0 means LONG, 1 means MEDIUM, and anything else, including negative
			// values, falls through to NEAR.
			if (irunningtype == 0) {
				BoatModel model = ModelFactory.createBoatModel(
						ModelFactory.BoatRunningType.LONG, true);
				// Offsets are relative to the wave, e.g. delay 200 and offset 60 give 260.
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

			// Direction 0 yields true, any nonzero direction false; the tank delay row must be at
			// least as long as the direction row.
			TankModel tankModel = ModelFactory
					.createTankModel(idirection == 0);
			tankModel.delayTime = delay + itime;
			enemyList.add(tankModel);
		}

	}

}
