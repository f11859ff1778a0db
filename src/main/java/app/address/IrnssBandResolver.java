/*
 * Turns a carrier frequency in hertz into an IRNSS band label by checking IrnssBand's two fixed
 * frequencies in declaration order with FrequencyMatcher's 1 MHz window.
 */
package app.address;

import frequency.CarrierFrequency;
import frequency.FixedFrequency;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

final class IrnssBandResolver {

    public static final IrnssBandResolver INSTANCE = new IrnssBandResolver();

    private IrnssBandResolver() {
    }

    /**
     * Returns null for anything else. 1176450000 Hz gives "L5" and a value near 2492.028 MHz gives
     * "S", while 1575.42 MHz, an L1 frequency in the other tables, gives null here.
     */
    public final String resolveLabel(float carrierFreqHz) {
        for (IrnssBand band : IrnssBand.getBands()) {
            if (FrequencyMatcher.matches(band.getFrequency(), carrierFreqHz)) {
                return band.getLabel();
            }
        }
        return null;
    }

    public enum IrnssBand {
        L5(new FixedFrequency(1176.45f), "L5"),
        S(new FixedFrequency(2492.028f), "S");

        private static final EnumEntries<IrnssBand> bands = EnumEntriesKt.enumEntries(values());
        private final CarrierFrequency frequency;
        private final String label;

        IrnssBand(CarrierFrequency frequency, String label) {
            this.frequency = frequency;
            this.label = label;
        }

        public static EnumEntries<IrnssBand> getBands() {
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
