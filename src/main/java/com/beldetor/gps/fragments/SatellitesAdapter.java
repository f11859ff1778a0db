/*
 * Supplies one read-only row per satellite to a list view, showing its number, constellation, fix
 * state, signal strength and position in the sky. setSatellites swaps in a new list and asks the
 * list to redraw. getView reuses recycled rows through a ViewHolder kept in each row's tag.
 */
package com.beldetor.gps.fragments;

import android.content.Context;
import android.location.GpsSatellite;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.gps.views.SignalView;
import com.beldetor.gpsdata.R;

import java.util.ArrayList;
import java.util.List;

public class SatellitesAdapter extends BaseAdapter {

	/**
	 * Starts empty so the list can be drawn before any update; setSatellites stores the caller's
	 * list itself.
	 */
	private List<GpsSatellite> satelitesList = new ArrayList<GpsSatellite>();
	private Context context;

	public SatellitesAdapter(Context context) {
		this.context = context;
	}

	public void setSatellites(List<GpsSatellite> satelitesList) {
		this.satelitesList = satelitesList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.satelitesList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.satelitesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows are not identified by id; every row reports 0.
		return 0;
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows are informational and can't be clicked or selected.
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its child views are looked up once; a reused row takes its
		// holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.fragment_satellite_row,
					null);
			holder.name = (TextView) convertView
					.findViewById(R.id.row_name);
			holder.type = (TextView) convertView
					.findViewById(R.id.row_type_name);
			holder.signal = (TextView) convertView
					.findViewById(R.id.row_signal);
			holder.azimuthValue = (TextView) convertView
					.findViewById(R.id.row_azimuth_value);
			holder.fixedValue = (ImageView) convertView
					.findViewById(R.id.row_fix);
			holder.elevationValue = (TextView) convertView
					.findViewById(R.id.row_elevation_value);
			holder.signalBar = (SignalView) convertView
					.findViewById(R.id.row_signal_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GpsSatellite satellite = satelitesList.get(position);

		if (satellite.usedInFix()) {
			holder.fixedValue.setImageResource(R.drawable.icon_is_fixed);
		} else {
			holder.fixedValue.setImageResource(R.drawable.icon_not_fixed);
		}
		holder.signalBar.setStrength(satellite.getSnr());
		String typeName = "GPS";
		int prn = satellite.getPrn();
		// Numbers 65 to 88 are labelled GLONASS and every other number GPS, so PRN 70 shows
		// GLONASS and PRN 12 shows GPS.
		if (prn >= 65 && prn <= 88) {
			typeName = "GLONASS";
		}
		holder.type.setText(typeName);
		holder.name.setText(String.valueOf(satellite.getPrn()));

		float signalValue = satellite.getSnr();
		// The SNR is truncated toward zero for display, so 34.7 shows as "34", while the bar above
		// received the unrounded value.
		holder.signal.setText(String.valueOf((int) signalValue));
		// Azimuth and elevation are likewise truncated to whole degrees and suffixed with a degree
		// sign.
		holder.azimuthValue
				.setText(String.valueOf((int) satellite.getAzimuth()) + "°");
		holder.elevationValue.setText(String.valueOf((int) satellite
				.getElevation()) + "°");

		return convertView;
	}

	public static class ViewHolder {
		public TextView name, featuresEphe, featuresAlmanac, type;
		public TextView azimuthValue, elevationValue, signal;
		public ImageView fixedValue;
		public SignalView signalBar;
	}

}
