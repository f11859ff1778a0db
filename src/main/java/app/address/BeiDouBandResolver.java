/*
 * Turns a measured carrier frequency in hertz into a BeiDou band label. It walks the BeiDouBand
 * table in declaration order and asks FrequencyMatcher whether each fixed frequency lies within 1
 * MHz. ConstellationBandResolver calls it for BeiDou satellites.
 */
package app.address;

import frequency.CarrierFrequency;
import frequency.FixedFrequency;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

final class BeiDouBandResolver {

    public static final BeiDouBandResolver INSTANCE = new BeiDouBandResolver();

    private BeiDouBandResolver() {
    }

    /**
     * Returns the first matching label, or null when no band lies within 1 MHz; for example
     * 1589500000 Hz becomes about 1589.5 MHz, roughly 0.24 from B12, and yields "B1-2", a label
     * that differs from the constant's name.
     */
    public final String resolveLabel(float carrierFreqHz) {
        for (BeiDouBand band : BeiDouBand.getBands()) {
            if (FrequencyMatcher.matches(band.getFrequency(), carrierFreqHz)) {
                return band.getLabel();
            }
        }
        return null;
    }

    public enum BeiDouBand {
        B1(new FixedFrequency(1561.098f), "B1"),
        B12(new FixedFrequency(1589.742f), "B1-2"),
        B1C(new FixedFrequency(1575.42f), "B1C"),
        B2(new FixedFrequency(1207.14f), "B2"),
        B2a(new FixedFrequency(1176.45f), "B2a"),
        B3(new FixedFrequency(1268.52f), "B3");

        private static final EnumEntries<BeiDouBand> bands = EnumEntriesKt.enumEntries(values());
        private final CarrierFrequency frequency;
        private final String label;

        BeiDouBand(CarrierFrequency frequency, String label) {
            this.frequency = frequency;
            this.label = label;
        }

        public static EnumEntries<BeiDouBand> getBands() {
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
