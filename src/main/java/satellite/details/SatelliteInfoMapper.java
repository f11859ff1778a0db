/*
 * Copies every field of any SatelliteInfo into a SatelliteParcelableInfo, which the dialog stores
 * in its arguments and saved state. The argument order must match that constructor, because
 * neighbouring parameters share float or boolean types and a swap would still compile.
 */
package satellite.details;

import gnss.SatelliteInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class SatelliteInfoMapper {
    public static final SatelliteParcelableInfo toParcelable(SatelliteInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        return new SatelliteParcelableInfo(info.getConstellation(),
                info.getAzimuthDegrees(),
                info.getElevationDegrees(),
                info.hasCarrierFrequency(),
                info.getCarrierFrequencyHz(),
                info.getCn0DbHz(),
                info.getSvid(),
                info.hasAlmanacData(),
                info.hasEphemerisData(),
                info.isUsedInFix(),
                info.getSbasType(),
                info.getCarrierLabel());
    }
}
