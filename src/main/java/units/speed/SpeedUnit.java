package units.speed;

import gnss.SpeedGaugeRange;

/**
 * Converts speeds from metres per second and supplies the matching label and gauge range.
 */
public interface SpeedUnit {
    SpeedGaugeRange range();
    String label();
    float fromMetersPerSecond(float value);
}
