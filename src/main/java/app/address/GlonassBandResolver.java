/*
 * Turns a carrier frequency in hertz into a GLONASS band label by checking GlonassBand entries in
 * declaration order with FrequencyMatcher. L1 and L2 are inclusive megahertz ranges, while L3 and
 * L5 are fixed frequencies matched within 1 MHz.
 */
package app.address;

import frequency.CarrierFrequency;
import frequency.FixedFrequency;
import frequency.FrequencyRange;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

final class GlonassBandResolver {

    public static final GlonassBandResolver INSTANCE = new GlonassBandResolver();

    private GlonassBandResolver() {
    }

    /**
     * For example 1602000000 Hz becomes 1602 MHz, inside 1598 to 1606, giving "L1"; 1250 MHz is
     * past L2's upper bound and far from L3, so the result is null.
     */
    public final String resolveLabel(float carrierFreqHz) {
        for (GlonassBand band : GlonassBand.getBands()) {
            if (FrequencyMatcher.matches(band.getFrequency(), carrierFreqHz)) {
                return band.getLabel();
            }
        }
        return null;
    }

    public enum GlonassBand {
        L1(new FrequencyRange(1598.0f, 1606.0f), "L1"),
        L2(new FrequencyRange(1242.0f, 1249.0f), "L2"),
        L3(new FixedFrequency(1202.025f), "L3"),
        L5(new FixedFrequency(1176.45f), "L5");

        private static final EnumEntries<GlonassBand> bands = EnumEntriesKt.enumEntries(values());
        private final CarrierFrequency frequency;
        private final String label;

        GlonassBand(CarrierFrequency frequency, String label) {
            this.frequency = frequency;
            this.label = label;
        }

        public static EnumEntries<GlonassBand> getBands() {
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
