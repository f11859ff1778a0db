/*
 * Inflates a panel with a status field and a caption, and shows one of three GPS states by setting
 * both texts and the field's background colour. Clicking the status field, the caption or the
 * settings element opens the system location settings screen.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.gpsdata.R;

/**
 * Show and allow user to quickly change GPS status
 */
public class StatusView extends LinearLayout implements View.OnClickListener {

    private TextView statusView;
    private TextView statusCaption;

    public StatusView(Context context) {
        super(context);
        // The layout is attached to this view, so lookups through the returned view find its
        // children.
        View view = inflate(context, R.layout.view_status, this);
        statusView = (TextView) view.findViewById(R.id.gps_settings_status);
        statusCaption = (TextView) view.findViewById(R.id.gps_status_caption);

        view.findViewById(R.id.android_root_settings).setOnClickListener(this);
        statusView.setOnClickListener(this);
        statusCaption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses the clicked view's context to open the location source settings.
        v.getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * GPS is turned off by user
     */
    public void setGpsTurnedOff() {
        // Red for off, yellow while waiting and green when connected, each shown with the matching
        // text in both fields.
        statusView.setBackgroundColor(Color.RED);
        statusView.setText(getResources().getString(R.string.gps_off));
        statusCaption.setText(getResources().getString(R.string.gps_off));
    }

    /**
     * GPS is turned on, but signal is not yet connected
     */
    public void setGpsWaiting() {
        statusView.setBackgroundColor(Color.YELLOW);
        statusView.setText(getResources().getString(R.string.gps_waiting));
        statusCaption.setText(getResources().getString(R.string.gps_waiting));
    }

    /**
     * Set GPS state when GPS is connected
     */
    public void setGpsConnected() {
        statusView.setBackgroundColor(Color.GREEN);
        statusView.setText(getResources().getString(R.string.gps_on));
        statusCaption.setText(getResources().getString(R.string.gps_on));
    }
}
