/*
 * Knot unit labelled kn. It multiplies metres per second by 1.9438, so 10 m/s gives about 19.44,
 * and it has its own gauge range.
 */
package units.speed;

import app.res.Attrs;

import gnss.SpeedGaugeRange;

public final class KnotUnit implements SpeedUnit {
    @Override
    public SpeedGaugeRange range() {
        return new SpeedGaugeRange(0.0f, 160.0f, Attrs.speedGaugeKnots, 8, 4);
    }

    @Override
    public String label() {
        return "kn";
    }

    @Override
    public float fromMetersPerSecond(float value) {
        return value * 1.9438f;
    }
}
