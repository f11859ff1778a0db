/*
 * Converts Android GnssStatus data into the app's gnss enums. toConstellation reads one
 * satellite's constellation code, and toSbasType sorts an SBAS satellite id into an augmentation
 * system. Both return an UNKNOWN member instead of failing on codes or ids they don't list.
 */
package app.address;

import android.location.GnssStatus;

import gnss.ConstellationType;
import gnss.SbasType;

import kotlin.jvm.internal.Intrinsics;

public abstract class GnssStatusConverter {
    /**
     * satelliteIndex is a position in the status's satellite list, from 0 to getSatelliteCount()
     * minus 1, not a satellite id; a null gnssStatus throws at the check.
     */
    public static final ConstellationType toConstellation(GnssStatus gnssStatus, int satelliteIndex) {
        Intrinsics.checkNotNullParameter(gnssStatus, "<this>");
        switch (gnssStatus.getConstellationType(satelliteIndex)) {
            case GnssStatus.CONSTELLATION_UNKNOWN:
                return ConstellationType.CONSTELLATION_UNKNOWN;
            case GnssStatus.CONSTELLATION_GPS:
                return ConstellationType.CONSTELLATION_GPS;
            case GnssStatus.CONSTELLATION_SBAS:
                return ConstellationType.CONSTELLATION_SBAS;
            case GnssStatus.CONSTELLATION_GLONASS:
                return ConstellationType.CONSTELLATION_GLONASS;
            case GnssStatus.CONSTELLATION_QZSS:
                return ConstellationType.CONSTELLATION_QZSS;
            case GnssStatus.CONSTELLATION_BEIDOU:
                return ConstellationType.CONSTELLATION_BEIDOU;
            case GnssStatus.CONSTELLATION_GALILEO:
                return ConstellationType.CONSTELLATION_GALILEO;
            case GnssStatus.CONSTELLATION_IRNSS:
                return ConstellationType.CONSTELLATION_IRNSS;
            // Any constellation code not listed above maps to CONSTELLATION_UNKNOWN rather than
            // throwing.
            default:
                return ConstellationType.CONSTELLATION_UNKNOWN;
        }
    }

    // Maps an SBAS satellite id to the augmentation system it belongs to.
    public static final SbasType toSbasType(int svid) {
        // Ids 120 to 151 are decided here, with some systems owning several ids, such as EGNOS at
        // 120, 123, 124, 126 and 136; for example 131 gives TYPE_WAAS and 147 gives TYPE_NSAS.
        switch (svid) {
            case 120:
                return SbasType.TYPE_EGNOS;
            case 121:
                return SbasType.TYPE_UNKNOWN;
            case 122:
                return SbasType.TYPE_GATBP;
            case 123:
            case 124:
                return SbasType.TYPE_EGNOS;
            case 125:
                return SbasType.TYPE_SDCM;
            case 126:
                return SbasType.TYPE_EGNOS;
            case 127:
            case 128:
                return SbasType.TYPE_GAGAN;
            case 129:
                return SbasType.TYPE_MSAS;
            case 130:
                return SbasType.TYPE_UNKNOWN;
            case 131:
                return SbasType.TYPE_WAAS;
            case 132:
                return SbasType.TYPE_GAGAN;
            case 133:
                return SbasType.TYPE_WAAS;
            case 134:
                return SbasType.TYPE_UNKNOWN;
            case 135:
                return SbasType.TYPE_WAAS;
            case 136:
                return SbasType.TYPE_EGNOS;
            case 137:
                return SbasType.TYPE_MSAS;
            case 138:
                return SbasType.TYPE_WAAS;
            case 139:
                return SbasType.TYPE_UNKNOWN;
            case 140:
            case 141:
                return SbasType.TYPE_SDCM;
            case 142:
            case 143:
            case 144:
            case 145:
            case 146:
                return SbasType.TYPE_UNKNOWN;
            case 147:
                return SbasType.TYPE_NSAS;
            case 148:
            case 149:
            case 150:
            case 151:
                return SbasType.TYPE_UNKNOWN;
            default:
                // Reached only for ids outside 120 to 151. Here 183 to 192 form a second block in
                // which 183, 184, 185, 187 and 189 are QZSS, and any other id, for example 0 or
                // 200, is TYPE_UNKNOWN.
                switch (svid) {
                    case 183:
                    case 184:
                    case 185:
                        return SbasType.TYPE_QZSS;
                    case 186:
                        return SbasType.TYPE_UNKNOWN;
                    case 187:
                        return SbasType.TYPE_QZSS;
                    case 188:
                        return SbasType.TYPE_UNKNOWN;
                    case 189:
                        return SbasType.TYPE_QZSS;
                    case 190:
                    case 191:
                    case 192:
                        return SbasType.TYPE_UNKNOWN;
                    // Ids 186, 188 and 190 to 192 above give the same result as this default.
                    default:
                        return SbasType.TYPE_UNKNOWN;
                }
        }
    }
}
