/*
 * Turns constellation and SBAS enums into drawable resource ids and display names, plus a selected
 * or unselected marker icon. Each switch returns a fallback instead of throwing for unlisted
 * members: icon methods return 0 and name methods return an empty string, so callers must treat 0
 * as no icon and "" as no name.
 */
package app.address;

import app.res.Drawables;

import gnss.ConstellationType;
import gnss.SbasType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps GNSS constellation types to display info.
 */
public final class SatelliteTypeMapper {

    /**
     * Stateless singleton; each method's result depends only on its argument.
     */
    public static final SatelliteTypeMapper INSTANCE = new SatelliteTypeMapper();

    private SatelliteTypeMapper() {
    }

    public final int selectionIcon(boolean isActive) {
        return isActive ? Drawables.ic_selected : Drawables.ic_unselected;
    }

    /**
     * A null type throws at the check. Only the six constellations that have band tables get an
     * icon; SBAS and UNKNOWN fall to 0, which is never a valid Android resource id.
     */
    public final int constellationIcon(ConstellationType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case CONSTELLATION_BEIDOU:
                return Drawables.ic_beidou;
            case CONSTELLATION_QZSS:
                return Drawables.ic_qzss;
            case CONSTELLATION_GALILEO:
                return Drawables.ic_galileo;
            case CONSTELLATION_GLONASS:
                return Drawables.ic_glonass;
            case CONSTELLATION_GPS:
                return Drawables.ic_gps;
            case CONSTELLATION_IRNSS:
                return Drawables.ic_irnss;
            default:
                return 0;
        }
    }

    public final String constellationName(ConstellationType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case CONSTELLATION_BEIDOU:
                return "BeiDou";
            case CONSTELLATION_GALILEO:
                return "Galileo";
            case CONSTELLATION_GLONASS:
                return "GLONASS";
            case CONSTELLATION_GPS:
                return "GPS";
            case CONSTELLATION_IRNSS:
                return "IRNSS";
            case CONSTELLATION_QZSS:
                return "QZSS";
            // SBAS has a name here even though constellationIcon gives it no icon. UNKNOWN gives
            // an empty string.
            case CONSTELLATION_SBAS:
                return "SBAS";
            default:
                return "";
        }
    }

    /**
     * Several systems reuse constellation icons instead of having their own: GAGAN shows ic_irnss,
     * SDCM ic_glonass and WAAS ic_gps, while MSAS shares ic_qzss with QZSS. TYPE_UNKNOWN returns
     * 0.
     */
    public final int sbasTypeIcon(SbasType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case TYPE_EGNOS:
                return Drawables.ic_egnos;
            case TYPE_GAGAN:
                return Drawables.ic_irnss;
            case TYPE_GATBP:
                return Drawables.ic_gatbp;
            case TYPE_MSAS:
            case TYPE_QZSS:
                return Drawables.ic_qzss;
            case TYPE_NSAS:
                return Drawables.ic_nsas;
            case TYPE_SDCM:
                return Drawables.ic_glonass;
            case TYPE_WAAS:
                return Drawables.ic_gps;
            default:
                return 0;
        }
    }

    /**
     * Names follow the enum constants without the TYPE_ prefix, for example TYPE_WAAS gives
     * "WAAS"; TYPE_UNKNOWN and any unlisted member give "".
     */
    public final String sbasTypeName(SbasType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case TYPE_EGNOS:
                return "EGNOS";
            case TYPE_GAGAN:
                return "GAGAN";
            case TYPE_GATBP:
                return "GATBP";
            case TYPE_MSAS:
                return "MSAS";
            case TYPE_NSAS:
                return "NSAS";
            case TYPE_QZSS:
                return "QZSS";
            case TYPE_SDCM:
                return "SDCM";
            case TYPE_WAAS:
                return "WAAS";
            default:
                return "";
        }
    }
}
