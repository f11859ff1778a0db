/*
 * Turns a carrier frequency in hertz into a GPS band label by checking GpsBand entries in
 * declaration order against FrequencyMatcher's 1 MHz window around each fixed frequency.
 */
package app.address;

import frequency.CarrierFrequency;
import frequency.FixedFrequency;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

final class GpsBandResolver {

    public static final GpsBandResolver INSTANCE = new GpsBandResolver();

    private GpsBandResolver() {
    }

    /**
     * Order matters for L3 and L4, whose windows overlap because they are about 1.14 MHz apart:
     * 1380.5 MHz is within 1 MHz of both, so the earlier L3 wins and "L3" is returned.
     */
    public final String resolveLabel(float carrierFreqHz) {
        for (GpsBand band : GpsBand.getBands()) {
            if (FrequencyMatcher.matches(band.getFrequency(), carrierFreqHz)) {
                return band.getLabel();
            }
        }
        return null;
    }

    public enum GpsBand {
        L1(new FixedFrequency(1575.42f), "L1"),
        L2(new FixedFrequency(1227.6f), "L2"),
        L3(new FixedFrequency(1381.05f), "L3"),
        L4(new FixedFrequency(1379.913f), "L4"),
        L5(new FixedFrequency(1176.45f), "L5");

        /**
         * Built once from values() in declaration order, which sets the tie-break above.
         */
        private static final EnumEntries<GpsBand> bands = EnumEntriesKt.enumEntries(values());
        private final CarrierFrequency frequency;
        private final String label;

        GpsBand(CarrierFrequency frequency, String label) {
            this.frequency = frequency;
            this.label = label;
        }

        public static EnumEntries<GpsBand> getBands() {
            return bands;
        }

        public final CarrierFrequency getFrequency() {
            return frequency;
        }

        public final String getLabel() {
            return label;
        }
    }
}
