/*
 * Maps a speed-unit code string to a new SpeedUnit instance on every call. The codes "1" to "4"
 * select km/h, mph, knots and metres per second. Companion is an empty holder exposed through a
 * static field.
 */
package units.speed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedUnits {
    public static final Companion companion = new Companion(null);

    public final SpeedUnit unitForCode(String speedUnit) {
        Intrinsics.checkNotNullParameter(speedUnit, "speedUnit");
        switch (speedUnit) {
            case "1":
                return new KmhUnit();
            case "2":
                return new MphUnit();
            case "3":
                return new KnotUnit();
            case "4":
                return new MetersPerSecondUnit();
            // Unrecognised codes fall back to km/h, the same result as "1".
            default:
                return new KmhUnit();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
