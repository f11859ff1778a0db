/*
 * Counts the GPS satellites used in the position fix and formats that count against the list size.
 */
package com.beldetor.other;

import android.location.GpsSatellite;

import java.util.List;

public class SatellitesUtils {
	/**
	 * A null list throws NullPointerException; an empty list gives 0.
	 */
	public static int numberOfFixedSatellites(List<GpsSatellite> satelitesList) {
		int fixedSatellites = 0;
		for (int i = 0; i < satelitesList.size(); i++) {
			GpsSatellite satellite = satelitesList.get(i);
			if (satellite.usedInFix()) {
				fixedSatellites++;
			}
		}
		return fixedSatellites;
	}
	
	public static String fixedToAllSatellites(List<GpsSatellite> satelitesList) {
		int numberOfFixedSatellites = numberOfFixedSatellites(satelitesList);
		int numberOfAllSatellites = satelitesList.size();
		// For example, 4 used out of 9 listed gives "4/9".
		return String.valueOf(numberOfFixedSatellites) + "/" + String.valueOf(numberOfAllSatellites);
	}
		
}
