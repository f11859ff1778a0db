/*
 * Decides whether a frequency in hertz falls in a band given in megahertz. A FixedFrequency
 * matches within 1 MHz either side, and a FrequencyRange matches between its bounds inclusive; for
 * example 1176450000 Hz is divided by 10^6 to 1176.45 before comparing.
 */
package app.address;

import frequency.CarrierFrequency;
import frequency.FixedFrequency;
import frequency.FrequencyRange;

import kotlin.NoWhenBranchMatchedException;

public abstract class FrequencyMatcher {

    public static final boolean matches(CarrierFrequency band, float carrierFreqHz) {
        return matchesBand(band, carrierFreqHz);
    }

    /**
     * Compares the absolute difference with the tolerance. The equality check catches infinities
     * of the same sign, whose difference is NaN and so fails the first test, and the last clause
     * makes two NaNs match.
     */
    public static final boolean withinTolerance(float actual, float nominal, float tolerance) {
        return Math.copySign(actual - nominal, 1.0f) <= tolerance
                || actual == nominal
                || (actual != actual && nominal != nominal);
    }

    // Default-argument bridge: mask bit 4 means no tolerance was given, so 1.0 is used.
    public static boolean withinTolerance$default(float actual, float nominal, float tolerance, int mask, Object unused) {
        return withinTolerance(actual, nominal, (mask & 4) != 0 ? 1.0f : tolerance);
    }

    private static final float toMegahertz(float hz) {
        return hz / ((float) Math.pow(10.0f, 6));
    }

    /**
     * Any CarrierFrequency other than the two known subtypes throws NoWhenBranchMatchedException;
     * a NaN frequency matches no range because both comparisons are false.
     */
    private static boolean matchesBand(CarrierFrequency band, float carrierFreqHz) {
        float megahertz = toMegahertz(carrierFreqHz);
        if (band instanceof FixedFrequency) {
            return withinTolerance$default(((FixedFrequency) band).getFrequency(), megahertz, 0.0f, 4, null);
        }
        if (!(band instanceof FrequencyRange)) {
            throw new NoWhenBranchMatchedException();
        }
        FrequencyRange range = (FrequencyRange) band;
        float lowerBound = range.getLowerBound();
        float upperBound = range.getUpperBound();
        return megahertz >= lowerBound && megahertz <= upperBound;
    }
}
