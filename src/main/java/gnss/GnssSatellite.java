/*
 * Copies one satellite's entry out of an Android GnssStatus at construction time and serves the
 * values through SatelliteInfo. The satellite is picked by its index in the status.
 * GnssStatusConverter maps the constellation, and the SBAS type from the svid.
 * ConstellationBandResolver turns the constellation and the carrier frequency into a band label.
 */
package gnss;

import kotlin.jvm.internal.Intrinsics;

import android.location.GnssStatus;

import app.address.ConstellationBandResolver;
import app.address.GnssStatusConverter;

public final class GnssSatellite implements SatelliteInfo {
    private final float azimuthDegrees;
    private final float carrierFrequencyHz;
    private final float cn0DbHz;
    private final ConstellationType constellation;
    private final float elevationDegrees;
    private final boolean hasAlmanac;
    private final boolean hasCarrierFrequency;
    private final boolean hasEphemeris;
    private final int svid;
    private final boolean usedInFix;

    public GnssSatellite(GnssStatus gnssStatus, int satelliteIndex) {
        Intrinsics.checkNotNullParameter(gnssStatus, "status");

        this.constellation = GnssStatusConverter.toConstellation(gnssStatus, satelliteIndex);
        this.azimuthDegrees = gnssStatus.getAzimuthDegrees(satelliteIndex);
        this.hasCarrierFrequency = gnssStatus.hasCarrierFrequencyHz(satelliteIndex);
        // Must run after hasCarrierFrequency is assigned, because the getter reads that field.
        // When no frequency is reported the value is 0.0f, so callers should check
        // hasCarrierFrequency instead of treating 0 as a real frequency.
        this.carrierFrequencyHz = hasCarrierFrequency() ? gnssStatus.getCarrierFrequencyHz(satelliteIndex) : 0.0f;
        this.cn0DbHz = gnssStatus.getCn0DbHz(satelliteIndex);
        this.elevationDegrees = gnssStatus.getElevationDegrees(satelliteIndex);
        this.svid = gnssStatus.getSvid(satelliteIndex);
        this.hasAlmanac = gnssStatus.hasAlmanacData(satelliteIndex);
        this.hasEphemeris = gnssStatus.hasEphemerisData(satelliteIndex);
        this.usedInFix = gnssStatus.usedInFix(satelliteIndex);
    }

    @Override
    public boolean hasAlmanacData() {
        return hasAlmanac;
    }

    @Override
    public SbasType getSbasType() {
        // Non-SBAS satellites get null; only SBAS satellites have their svid mapped to a system.
        return getConstellation() == ConstellationType.CONSTELLATION_SBAS ? GnssStatusConverter.toSbasType(getSvid()) : null;
    }

    @Override
    public float getAzimuthDegrees() {
        return azimuthDegrees;
    }

    @Override
    public float getElevationDegrees() {
        return elevationDegrees;
    }

    @Override
    public boolean hasEphemerisData() {
        return hasEphemeris;
    }

    @Override
    public float getCarrierFrequencyHz() {
        return carrierFrequencyHz;
    }

    @Override
    public String getCarrierLabel() {
        // Without a reported carrier frequency no band can be resolved, so the label is null.
        if (hasCarrierFrequency()) {
            return ConstellationBandResolver.INSTANCE.resolveLabelByConstellation(getConstellation(), getCarrierFrequencyHz());
        }
        return null;
    }

    @Override
    public float getCn0DbHz() {
        return cn0DbHz;
    }

    @Override
    public int getSvid() {
        return svid;
    }

    @Override
    public boolean isUsedInFix() {
        return usedInFix;
    }

    @Override
    public ConstellationType getConstellation() {
        return constellation;
    }

    @Override
    public boolean hasCarrierFrequency() {
        return hasCarrierFrequency;
    }
}
