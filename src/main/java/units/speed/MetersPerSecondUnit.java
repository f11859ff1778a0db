/*
 * Metres-per-second unit labelled m/s. The conversion returns its input unchanged; only its label
 * and gauge range set it apart.
 */
package units.speed;

import app.res.Attrs;

import gnss.SpeedGaugeRange;

public final class MetersPerSecondUnit implements SpeedUnit {
    @Override
    public SpeedGaugeRange range() {
        return new SpeedGaugeRange(0.0f, 80.0f, Attrs.speedGaugeMetersPerSecond, 8, 10);
    }

    @Override
    public String label() {
        return "m/s";
    }

    @Override
    public float fromMetersPerSecond(float value) {
        return value;
    }
}
