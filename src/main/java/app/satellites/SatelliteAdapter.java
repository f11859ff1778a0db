/*
 * Shows one list row per SatelliteInfo and reports row clicks through a callback. setSatellites
 * swaps in a whole new list and rebinds everything, and getItemCount reads the same list. A bind
 * fills the fix icon, tinted with the theme accent when the satellite is used in the fix and gray
 * otherwise. It also fills the signal bar and value, the constellation or SBAS label with its
 * icon, and the satellite number. Carrier, azimuth and elevation are filled only when the row
 * layout has those views.
 */
package app.satellites;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import app.address.SatelliteTypeMapper;

import app.databinding.SatelliteRowBinding;

import app.ui.ThemeColors;

import gnss.ConstellationType;
import gnss.SatelliteInfo;
import gnss.SbasType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SatelliteAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final Function1 onSatelliteClickListener;
    /**
     * Holds the exact list passed to setSatellites and is read at bind time.
     */
    private List satellites;
    private final LayoutInflater inflater;
    /**
     * Resolved once from the theme's colorAccent when the adapter is built.
     */
    private final int activeColor;

    public SatelliteAdapter(Context context, Function1 onSatelliteClickListener) {
        super();
        this.context = context;
        this.onSatelliteClickListener = onSatelliteClickListener;
        satellites = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        activeColor = ThemeColors.resolve(context, androidx.appcompat.R.attr.colorAccent);
    }

    private final int pickColor(boolean used) {
        if (used) {
            return activeColor;
        }
        return Color.GRAY;
    }

    /**
     * Called from each row's click lambda with the satellite bound at that time.
     */
    private static final void onSatelliteClicked(SatelliteAdapter adapter, SatelliteInfo satellite, View view) {
        adapter.onSatelliteClickListener.invoke(satellite);
    }

    public void onBindViewHolder(SatelliteViewHolder holder, int position) {
        // Position stays in range because getItemCount reports this same list's size.
        SatelliteInfo satellite = (SatelliteInfo) satellites.get(position);
        ImageView fixIcon = holder.getFixIcon();
        SatelliteTypeMapper mapper = SatelliteTypeMapper.INSTANCE;
        fixIcon.setImageResource(mapper.selectionIcon(satellite.isUsedInFix()));
        // The tint repeats the fix state so the icon shape and colour agree.
        ImageViewCompat.setImageTintList(holder.getFixIcon(), ColorStateList.valueOf(pickColor(satellite.isUsedInFix())));
        // The bar gets the exact C/N0, while the text below is truncated toward zero, e.g. 37.8
        // dB-Hz shows as 37.
        holder.getSignalBar().setStrength(satellite.getCn0DbHz());
        ConstellationType constellationType = satellite.getConstellation();
        // An SBAS satellite with a known subtype gets a two-line label, constellation name then
        // SBAS name, and the SBAS icon. Without a subtype it falls back to the constellation's
        // name and icon, as other constellations do.
        if (constellationType == ConstellationType.CONSTELLATION_SBAS) {
            SbasType sbasType = satellite.getSbasType();
            if (sbasType != null) {
                String sbasName = mapper.sbasTypeName(sbasType);
                holder.getTypeNameView().setText(mapper.constellationName(constellationType) + "\n" + sbasName);
                // The icon is set at the start side, which follows layout direction; zeros leave
                // the other sides empty.
                holder.getTypeNameView().setCompoundDrawablesRelativeWithIntrinsicBounds(mapper.sbasTypeIcon(sbasType), 0, 0, 0);
            } else {
                holder.getTypeNameView().setText(mapper.constellationName(constellationType));
                holder.getTypeNameView().setCompoundDrawablesRelativeWithIntrinsicBounds(mapper.constellationIcon(constellationType), 0, 0, 0);
            }
        } else {
            holder.getTypeNameView().setText(mapper.constellationName(constellationType));
            holder.getTypeNameView().setCompoundDrawablesRelativeWithIntrinsicBounds(mapper.constellationIcon(constellationType), 0, 0, 0);
        }
        TextView identifierView = holder.getIdentifierView();
        // Optional views are null in layouts that lack them, so each is checked before use.
        if (identifierView != null) {
            identifierView.setText(satellite.getCarrierLabel());
        }
        holder.getNameView().setText(String.valueOf(satellite.getSvid()));
        holder.getSignalText().setText(String.valueOf((int) satellite.getCn0DbHz()));
        TextView azimuthView = holder.getAzimuthView();
        if (azimuthView != null) {
            // The angle is truncated to an int before formatting, e.g. 123.9 degrees becomes 123.
            azimuthView.setText(context.getString(R.string.nrOfDegrees, Integer.valueOf((int) satellite.getAzimuthDegrees())));
        }
        TextView elevationView = holder.getElevationView();
        if (elevationView != null) {
            elevationView.setText(context.getString(R.string.nrOfDegrees, Integer.valueOf((int) satellite.getElevationDegrees())));
        }
        // A new listener replaces the old one on every bind, so a recycled row reports the
        // satellite it now shows.
        holder.itemView.setOnClickListener(view -> onSatelliteClicked(this, satellite, view));
    }

    @Override
    public SatelliteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SatelliteRowBinding binding = SatelliteRowBinding.inflate(inflater, parent, false);
        return new SatelliteViewHolder(binding);
    }

    public final void setSatellites(List satellitesList) {
        satellites = satellitesList;
        // Every row is rebound; no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return satellites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SatelliteViewHolder.
        onBindViewHolder((SatelliteViewHolder) holder, position);
    }
}
