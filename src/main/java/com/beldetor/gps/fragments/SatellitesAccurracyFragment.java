/*
 * Base class for screens that show how many satellites are visible and how many are used in the
 * fix; subclasses supply a layout holding both text views. A satellite update writes the total
 * count at once and computes the fixed count. That fixed count reaches its view only when GPS
 * stops or the view is rebuilt.
 */
package com.beldetor.gps.fragments;

import android.app.Fragment;
import android.location.GpsSatellite;
import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import com.beldetor.gpsdata.OnGpsChange;
import com.beldetor.gpsdata.R;
import com.beldetor.other.SatellitesUtils;

import java.util.List;

abstract public class SatellitesAccurracyFragment extends Fragment implements
		OnGpsChange {

	protected TextView allSatellites;
	protected TextView accuracy;
	/**
	 * Displayed as "-" until a satellite list has been received.
	 */
	protected String accuracyValue = "-";
	protected List<GpsSatellite> satelitesList;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		allSatellites = (TextView) getView()
				.findViewById(R.id.satellites_all);
		accuracy = (TextView) getView().findViewById(
				R.id.satellites_accuracy2);
		// Repaints from the list kept in the field, so a rebuilt view shows the last known values.
		refreshInformations();
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onGpsSatellitesChanged(List<GpsSatellite> satelites) {
		this.satelitesList = satelites;
		showSatellitesInformation();
	}

	@Override
	public void onGpsStop() {
		showAccuracyInformation();
	}

	private void refreshInformations() {
		showSatellitesInformation();
		showAccuracyInformation();
	}

	protected void showSatellitesInformation() {
		if (satelitesList != null) {
			String allCount = String.valueOf(satelitesList.size());
			// Only stored here; showAccuracyInformation writes it to the screen.
			accuracyValue = String.valueOf(SatellitesUtils
					.numberOfFixedSatellites(satelitesList));
			allSatellites.setText(allCount);
		}
	}

	private void showAccuracyInformation() {
		if (accuracy != null) {
			accuracy.setText(accuracyValue);
		}
	}

}
