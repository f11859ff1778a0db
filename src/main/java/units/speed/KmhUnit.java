/*
 * Kilometres-per-hour unit labelled km/h. It divides metres per second by 1000 and multiplies by
 * 3600, so 10 m/s gives 36.
 */
package units.speed;

import app.res.Attrs;

import gnss.SpeedGaugeRange;

public final class KmhUnit implements SpeedUnit {
    @Override
    public SpeedGaugeRange range() {
        return new SpeedGaugeRange(0.0f, 300.0f, Attrs.speedGaugeKmh, 10, 6);
    }

    @Override
    public String label() {
        return "km/h";
    }

    @Override
    public float fromMetersPerSecond(float value) {
        return (value / 1000) * 3600.0f;
    }
}
