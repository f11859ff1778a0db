package satellite.details;

import android.os.Parcel;
import android.os.Parcelable;

import gnss.ConstellationType;
import gnss.SatelliteInfo;
import gnss.SbasType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable copy of the satellite information shown by the GUI.
 */
public final class SatelliteParcelableInfo implements Parcelable, SatelliteInfo {
    /**
     * Azimuth.
     */
    private final float azimuthDegrees;

    /**
     * Carrier band label.
     */
    private final String carrierBandLabel;

    /**
     * Carrier frequency in Hz.
     */
    private final float carrierFrequencyHz;

    /**
     * SNR.
     */
    private final float cn0DbHz;

    /**
     * Constellation type.
     */
    private final ConstellationType constellationType;

    /**
     * Elevation.
     */
    private final float elevationDegrees;

    /**
     * Whether the satellite has a carrier frequency.
     */
    private final boolean hasCarrierFrequency;

    /**
     * @return {@code true} if the satellite has almanac data, {@code false} otherwise.
     */
    @Override
    public boolean hasAlmanacData() {
        return hasAlmanacData;
    }

    /**
     * @return {@code true} if the satellite has ephemeris data, {@code false}
     */
    @Override
    public boolean hasEphemerisData() {
        return hasEphemerisData;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other corrupts every field after the change.
     */
    public static final class SatelliteParcelableInfoCreator implements Parcelable.Creator {
        /**
         * @param in parcel.
         * @return an object, created from parcelable data.
         */
        @Override
        public final SatelliteParcelableInfo createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // valueOf throws for an unknown or null name, so renaming an enum constant breaks
            // reading of older saved state.
            ConstellationType constellationType = ConstellationType.valueOf(in.readString());
            float azimuth = in.readFloat();
            float elevation = in.readFloat();
            // Booleans travel as ints, and any non-zero value reads as true.
            boolean hasCarrierFrequency = in.readInt() != 0;
            float carrierFrequency = in.readFloat();
            float cn0 = in.readFloat();
            int svid = in.readInt();
            boolean hasAlmanac = in.readInt() != 0;
            boolean hasEphemeris = in.readInt() != 0;
            boolean usedInFix = in.readInt() != 0;
            // A presence flag comes before the optional SBAS name. With 0, no string follows and
            // the type is null.
            SbasType sbasType = in.readInt() == 0
                    ? null
                    : SbasType.valueOf(in.readString());
            // The last string read is the carrier label, which may be null.
            return new SatelliteParcelableInfo(constellationType, azimuth, elevation, hasCarrierFrequency, carrierFrequency, cn0, svid, hasAlmanac, hasEphemeris, usedInFix, sbasType, in.readString());
        }

        @Override
        public final SatelliteParcelableInfo[] newArray(int size) {
            return new SatelliteParcelableInfo[size];
        }
    }

    /**
     * Is this satellite used in the fix?
     */
    private final boolean isUsedInFix;

    public SatelliteParcelableInfo(
            ConstellationType constellationType,
            float azimuthDegrees,
            float elevationDegrees,
            boolean hasCarrierFrequency,
            float carrierFrequencyHz,
            float cn0DbHz,
            int svid,
            boolean hasAlmanacData,
            boolean hasEphemerisData,
            boolean isUsedInFix,
            SbasType sbasType,
            String carrierBandLabel
    ) {
        // Only the constellation is checked for null. sbasType and carrierBandLabel may be null.
        Intrinsics.checkNotNullParameter(
                constellationType,
                "constellationType"
        );
        this.constellationType = constellationType;
        this.azimuthDegrees = azimuthDegrees;
        this.elevationDegrees = elevationDegrees;
        this.hasCarrierFrequency = hasCarrierFrequency;
        this.carrierFrequencyHz = carrierFrequencyHz;
        this.cn0DbHz = cn0DbHz;
        this.svid = svid;
        this.hasAlmanacData = hasAlmanacData;
        this.hasEphemerisData = hasEphemerisData;
        this.isUsedInFix = isUsedInFix;
        this.sbasType = sbasType;
        this.carrierBandLabel = carrierBandLabel;
    }


    /**
     * @return azimuth in degrees.
     */
    @Override
    public float getAzimuthDegrees() {
        return azimuthDegrees;
    }

    /**
     * @return the SBAS type of this satellite.
     */
    @Override
    public SbasType getSbasType() {
        return sbasType;
    }


    /**
     * @return {@code true} if this satellite has carrier frequency value, {@code false}
     */
    @Override
    public boolean hasCarrierFrequency() {
        return hasCarrierFrequency;
    }

    /**
     * @return elevation in degrees.
     */
    @Override
    public float getElevationDegrees() {
        return elevationDegrees;
    }

    /**
     * Compares all fields.
     *
     * @param other the compared satellite.
     * @return {@code true} if this object denotes the same satellite.
     */
    @Override
    public boolean equals(Object other) {
        // Exact comparison of every field. Float.compare treats NaN as equal to NaN and 0.0f as
        // different from -0.0f, so any small change in angle or strength makes two infos unequal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SatelliteParcelableInfo)) {
            return false;
        }
        SatelliteParcelableInfo satellite = (SatelliteParcelableInfo) other;
        if (constellationType != satellite.constellationType) {
            return false;
        }
        if (Float.compare(azimuthDegrees, satellite.azimuthDegrees) != 0) {
            return false;
        }
        if (Float.compare(elevationDegrees, satellite.elevationDegrees) != 0) {
            return false;
        }
        if (hasCarrierFrequency != satellite.hasCarrierFrequency) {
            return false;
        }
        if (Float.compare(carrierFrequencyHz, satellite.carrierFrequencyHz) != 0) {
            return false;
        }
        if (Float.compare(cn0DbHz, satellite.cn0DbHz) != 0) {
            return false;
        }
        if (svid != satellite.svid) {
            return false;
        }
        if (hasAlmanacData != satellite.hasAlmanacData) {
            return false;
        }
        if (hasEphemerisData != satellite.hasEphemerisData) {
            return false;
        }
        if (isUsedInFix != satellite.isUsedInFix) {
            return false;
        }
        if (sbasType != satellite.sbasType) {
            return false;
        }
        if (!Intrinsics.areEqual(carrierBandLabel, satellite.carrierBandLabel)) {
            return false;
        }
        return true;
    }

    /**
     * Describes kinds of objects contained in this Parcelable instance's marshaled representation.
     *
     * @return 0.
     */
    @Override
    public final int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * @return the carrier band label.
     */
    @Override
    public String getCarrierLabel() {
        return carrierBandLabel;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: Float.hashCode follows the same bit rules as Float.compare, and
        // null fields hash to 0.
        int result = constellationType.hashCode();
        result = 31 * result + Float.hashCode(azimuthDegrees);
        result = 31 * result + Float.hashCode(elevationDegrees);
        result = 31 * result + Boolean.hashCode(hasCarrierFrequency);
        result = 31 * result + Float.hashCode(carrierFrequencyHz);
        result = 31 * result + Float.hashCode(cn0DbHz);
        result = 31 * result + Integer.hashCode(svid);
        result = 31 * result + Boolean.hashCode(hasAlmanacData);
        result = 31 * result + Boolean.hashCode(hasEphemerisData);
        result = 31 * result + Boolean.hashCode(isUsedInFix);
        result = 31 * result + (sbasType == null ? 0 : sbasType.hashCode());
        result = 31 * result + (carrierBandLabel == null ? 0 : carrierBandLabel.hashCode());

        return result;
    }


    /**
     * @return the satellite's carrier frequency in Hz.
     */
    @Override
    public float getCarrierFrequencyHz() {
        return carrierFrequencyHz;
    }

    /**
     * @return constellation type.
     */
    @Override
    public ConstellationType getConstellation() {
        return constellationType;
    }

    /**
     * @return the satellite ID.
     */
    @Override
    public int getSvid() {
        return svid;
    }

    /**
     * @return {@code true} if the satellite is used in the fix, {@code false}
     */
    @Override
    public boolean isUsedInFix() {
        return isUsedInFix;
    }

    /**
     * @return signal strength in dB-Hz.
     */
    @Override
    public float getCn0DbHz() {
        return cn0DbHz;
    }


    /**
     * @return a string describing this object.
     */
    @Override
    public String toString() {
        return "SatelliteParcelableInfo(constellationType=" + constellationType + ", azimuthDegrees=" + azimuthDegrees + ", elevationDegrees=" + elevationDegrees + ", hasCarrierFrequencyHz=" + hasCarrierFrequency + ", carrierFrequencyHz=" + carrierFrequencyHz + ", cn0DbHz=" + cn0DbHz + ", svid=" + svid + ", hasAlmanacData=" + hasAlmanacData + ", hasEphemerisData=" + hasEphemerisData + ", isUsedInFix=" + isUsedInFix + ", sbasType=" + sbasType + ", carrierBandLabel=" + carrierBandLabel + ')';
    }

    /**
     * Flags indicating whether satellite has almanac information, ephemeris and whether is used in the fix
     */
    private final boolean hasAlmanacData;

    private final boolean hasEphemerisData;

    /**
     * Satellite ID.
     */
    private final int svid;

    /**
     * SBAS type, or {@code null}.
     */
    private final SbasType sbasType;

    /**
     * Flattens this object into a Parcel. The data written to the Parcel must
     * be read from {@link Parcel} using the matching readable methods.
     *
     * @param destination a value, should not be {@code null}.
     * @param flags       additional flags of the marshalled data instance.
     */
    @Override
    public final void writeToParcel(Parcel destination, int flags) {
        Intrinsics.checkNotNullParameter(destination, "dest");
        // Stored by enum name, matching valueOf in the creator.
        destination.writeString(constellationType.name());
        destination.writeFloat(azimuthDegrees);
        destination.writeFloat(elevationDegrees);
        destination.writeInt(hasCarrierFrequency
                ? 1
                : 0);
        destination.writeFloat(carrierFrequencyHz);
        destination.writeFloat(cn0DbHz);
        destination.writeInt(svid);
        destination.writeInt(hasAlmanacData
                ? 1
                : 0);
        destination.writeInt(hasEphemerisData
                ? 1
                : 0);
        destination.writeInt(isUsedInFix
                ? 1
                : 0);
        // Flag 0 with no string for null, or flag 1 followed by the name. The creator relies on
        // this order.
        if (sbasType == null) {
            destination.writeInt(0);
        } else {
            destination.writeInt(1);
            destination.writeString(sbasType.name());
        }
        destination.writeString(carrierBandLabel);
    }

    /**
     * Android looks up this exact field name to rebuild instances, so it must stay public static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<SatelliteParcelableInfo> CREATOR =
            new SatelliteParcelableInfoCreator();
}
