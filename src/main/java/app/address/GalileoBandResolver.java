/*
 * Turns a carrier frequency in hertz into a Galileo band label by checking GalileoBand entries in
 * declaration order against FrequencyMatcher's 1 MHz window around each fixed frequency.
 */
package app.address;

import frequency.CarrierFrequency;
import frequency.FixedFrequency;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

final class GalileoBandResolver {

    public static final GalileoBandResolver INSTANCE = new GalileoBandResolver();

    private GalileoBandResolver() {
    }

    /**
     * Returns null when nothing is within 1 MHz. E5 sits between E5a and E5b but about 15.3 MHz
     * from each, so 1191.9 MHz gives "E5" and 1185 MHz gives null.
     */
    public final String resolveLabel(float carrierFreqHz) {
        for (GalileoBand band : GalileoBand.getBands()) {
            if (FrequencyMatcher.matches(band.getFrequency(), carrierFreqHz)) {
                return band.getLabel();
            }
        }
        return null;
    }

    public enum GalileoBand {
        E1(new FixedFrequency(1575.42f), "E1"),
        E5(new FixedFrequency(1191.795f), "E5"),
        E5a(new FixedFrequency(1176.45f), "E5a"),
        E5b(new FixedFrequency(1207.14f), "E5b"),
        E6(new FixedFrequency(1278.75f), "E6");

        /**
         * Built once from values(), so the lookup order is the declaration order.
         */
        private static final EnumEntries<GalileoBand> bands = EnumEntriesKt.enumEntries(values());
        private final CarrierFrequency frequency;
        private final String label;

        GalileoBand(CarrierFrequency frequency, String label) {
            this.frequency = frequency;
            this.label = label;
        }

        public static EnumEntries<GalileoBand> getBands() {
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
