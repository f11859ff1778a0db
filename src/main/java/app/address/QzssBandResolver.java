/*
 * Turns a carrier frequency in hertz into a QZSS band label by checking QzssBand entries in
 * declaration order against FrequencyMatcher's 1 MHz window around each fixed frequency.
 */
package app.address;

import frequency.CarrierFrequency;
import frequency.FixedFrequency;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

final class QzssBandResolver {

    public static final QzssBandResolver INSTANCE = new QzssBandResolver();

    private QzssBandResolver() {
    }

    /**
     * The first match wins, and null means no band is within 1 MHz. 1278750000 Hz gives "LEX"
     * here, while the same value gives "E6" from GalileoBandResolver, so the caller's
     * constellation choice decides the label.
     */
    public final String resolveLabel(float carrierFreqHz) {
        for (QzssBand band : QzssBand.getBands()) {
            if (FrequencyMatcher.matches(band.getFrequency(), carrierFreqHz)) {
                return band.getLabel();
            }
        }
        return null;
    }

    public enum QzssBand {
        L1(new FixedFrequency(1575.42f), "L1"),
        L2(new FixedFrequency(1227.6f), "L2"),
        L5(new FixedFrequency(1176.45f), "L5"),
        LEX(new FixedFrequency(1278.75f), "LEX");

        private static final EnumEntries<QzssBand> bands = EnumEntriesKt.enumEntries(values());
        private final CarrierFrequency frequency;
        private final String label;

        QzssBand(CarrierFrequency frequency, String label) {
            this.frequency = frequency;
            this.label = label;
        }

        public static EnumEntries<QzssBand> getBands() {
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
