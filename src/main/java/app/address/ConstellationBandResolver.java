/*
 * Picks the band table for a satellite's constellation and delegates to that resolver, so the same
 * frequency can get different labels: 1575420000 Hz reads as "L1" for GPS, "E1" for Galileo and
 * "B1C" for BeiDou.
 */
package app.address;

import gnss.ConstellationType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps carrier frequency + constellation type to a human-readable band label.
 */
public final class ConstellationBandResolver {

    public static final ConstellationBandResolver INSTANCE = new ConstellationBandResolver();

    private ConstellationBandResolver() {
    }

    /**
     * A null constellationType throws at the check before the switch. SBAS and UNKNOWN have no
     * table and return null, as does a frequency that no band of the chosen constellation matches.
     */
    public final String resolveLabelByConstellation(
            ConstellationType constellationType, float carrierFreqHz
    ) {
        Intrinsics.checkNotNullParameter(constellationType, "constellationType");
        switch (constellationType) {
            case CONSTELLATION_GPS:
                return GpsBandResolver.INSTANCE.resolveLabel(carrierFreqHz);
            case CONSTELLATION_GLONASS:
                return GlonassBandResolver.INSTANCE.resolveLabel(carrierFreqHz);
            case CONSTELLATION_GALILEO:
                return GalileoBandResolver.INSTANCE.resolveLabel(carrierFreqHz);
            case CONSTELLATION_BEIDOU:
                return BeiDouBandResolver.INSTANCE.resolveLabel(carrierFreqHz);
            case CONSTELLATION_QZSS:
                return QzssBandResolver.INSTANCE.resolveLabel(carrierFreqHz);
            case CONSTELLATION_IRNSS:
                return IrnssBandResolver.INSTANCE.resolveLabel(carrierFreqHz);
            default:
                return null;
        }
    }
}
