/*
 * Shows the satellites in a list that the user can narrow by fix state and by system through two
 * spinners. Every satellite update is stored, and when the fragment is visible it is run through
 * filterSatellites and handed to the adapter. A spinner choice changes the stored filter settings
 * and replays the last stored list, so the filters apply at once without waiting for new data.
 */
package com.beldetor.gps.fragments;

import android.app.Fragment;
import android.location.GpsSatellite;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldetor.gpsdata.OnGpsChange;
import com.beldetor.gpsdata.R;

import java.util.ArrayList;
import java.util.List;

public final class SatellitesListFragment extends Fragment implements OnGpsChange, OnItemSelectedListener {

	private TextView emptyView;
	private SatellitesAdapter adapter;
	private ListView list;
	
	private FixType fixType = FixType.All;
	private GpsType gpsType = GpsType.All;
	/**
	 * Latest unfiltered list, stored even while hidden. It starts empty, so a spinner change
	 * before any update filters an empty list.
	 */
	List<GpsSatellite> satelitesList = new ArrayList<GpsSatellite>();
	private Spinner fixSpinner;
	private Spinner typeSpinner;


	public SatellitesListFragment() {
		super();
		
	}
	
	enum FixType {
		All,
		Fixed,
		NotFixed
	}
	
	enum GpsType {
		All,
		Gps,
		Glonass
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_satellites_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
				
		list = (ListView) getView().findViewById(R.id.list);
		emptyView = (TextView) getView().findViewById(R.id.emptyView);
		fixSpinner = (Spinner) getView().findViewById(R.id.spinner_fix);
		typeSpinner = (Spinner) getView().findViewById(R.id.spinner_type);
		
		// Item order must match the position mapping in onItemSelected: 0 is all, 1 fixed, 2 not
		// fixed.
		if (fixSpinner != null) {
		    // Spinner Drop down elements
		    List<String> fixTypes = new ArrayList<String>();
		    fixTypes.add("Fix");
		    fixTypes.add("Fixed");
		    fixTypes.add("No fix");
 
		    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_header_item, fixTypes);
		    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    fixSpinner.setAdapter(dataAdapter);
		    fixSpinner.setOnItemSelectedListener(this);
		}
		
		// Position 0, labelled with the type string, means all systems, 1 means GPS and 2 means
		// GLONASS.
		if (typeSpinner != null) {
		    List<String> gpsTypes = new ArrayList<String>();
		    gpsTypes.add(getString(R.string.type));
		    gpsTypes.add("GPS");
		    gpsTypes.add("GLONASS");
 
		    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_header_item, gpsTypes);
		    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    typeSpinner.setAdapter(dataAdapter);
		    typeSpinner.setOnItemSelectedListener(this);
		}
		
		adapter = new SatellitesAdapter(getActivity());
		list.setAdapter(adapter);
		// The empty view shows whenever the adapter has no rows, including when the filters remove
		// every satellite.
		list.setEmptyView(emptyView);
		
	}

	@Override
	public void onLocationChanged(Location location) {}

	/**
	 * Builds a new list and leaves the input untouched; a null input gives an empty list. Each
	 * satellite must pass both the fix test and the PRN range test.
	 */
	public List<GpsSatellite> filterSatellites(FixType fix, GpsType type, List<GpsSatellite> satelitesList) {
		List<GpsSatellite> filteredList = new ArrayList<GpsSatellite>();
		
		if (satelitesList != null) {
			
			for (int i=0; i < satelitesList.size(); i++) {
				GpsSatellite satellite = satelitesList.get(i);
				
				switch (fix) {
				// continue skips this satellite and moves to the next index; All keeps every
				// satellite.
				case Fixed: if (!satellite.usedInFix()) continue;
							break;
				case NotFixed: if (satellite.usedInFix()) continue;
				default: 
				}
				
				// PRNs 65-88 are GLONASS satellites
				switch (type) {
				// Example: PRN 70 is dropped under Gps and kept under Glonass, and PRN 12 the
				// reverse; both bounds are inclusive.
				case Gps:   int prn = satellite.getPrn();
							if ((prn >= 65) && (prn <= 88)) continue;
							break;
				case Glonass: prn = satellite.getPrn();
							  if ((prn < 65) || (prn > 88)) continue;
				default:
				}

				
				filteredList.add(satellite);
			}
		}
		
		return filteredList;
	}
	

	@Override
	public void onGpsSatellitesChanged(List<GpsSatellite> satelitesList) {
		this.satelitesList = satelitesList;
		// While hidden, only the list is stored; the adapter is refreshed on a later visible
		// update or spinner change.
		if (isVisible()) {
			List<GpsSatellite> filteredList = filterSatellites(fixType, gpsType, satelitesList);
			adapter.setSatellites(filteredList);
		}
	}
	
	@Override
	public void onGpsStop() {
		if (isVisible()) {
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

		// Both spinners share this listener, so the view id decides which filter changes; any
		// position past 1 maps to the last enum value.
		switch (parentView.getId()) {
		case R.id.spinner_fix: 
				if (position == 0) {
					fixType = FixType.All;
				} else if (position == 1) {
					fixType = FixType.Fixed;
				} else {
					fixType = FixType.NotFixed;
				}
				break;
		case R.id.spinner_type:
				if (position == 0) {
					gpsType = GpsType.All;
				} else if (position == 1) {
					gpsType = GpsType.Gps;
				} else {
					gpsType = GpsType.Glonass;
				}
		}
		
		// Reapplies both filters to the last stored list.
		onGpsSatellitesChanged(satelitesList);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parentView) {
		
	}

	
}
