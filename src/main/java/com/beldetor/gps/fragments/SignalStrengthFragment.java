/*
 * Hosts a single signal-strength bar view that is built in onActivityCreated and fed on each
 * satellite update through showSatellitesInformation.
 */
package com.beldetor.gps.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beldetor.gps.views.SignalStrengthView;
import com.beldetor.gpsdata.R;

public final class SignalStrengthFragment extends SatellitesAccurracyFragment {

	private SignalStrengthView satellitesView;

	public SignalStrengthFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_signal_strength, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		satellitesView = new SignalStrengthView(getActivity());
		ViewGroup satellitesViewLayout = (ViewGroup) getView().findViewById(R.id.strength_layout);

		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		// Index 0 and weight 1 place the bar view first and let it fill the container.
		satellitesViewLayout.addView(satellitesView, 0, lparams);
	}
	
	@Override
	protected void showSatellitesInformation() {
		// Does nothing until both a satellite list and the view exist; the list is converted with
		// gnss.LegacySatellite.of before being passed on.
		if (satelitesList != null) {
			if (satellitesView != null) {
				super.showSatellitesInformation();
				satellitesView.setSatellites(gnss.LegacySatellite.of(satelitesList));
			}
		}
	}
}
