/*
 * Defines three singleton filter modes, Fixed, NotFixed and All, which SatelliteFilter uses to
 * select satellites by whether they are used in the fix. Each mode class equals any instance of
 * its own class and has a fixed hash, so equality depends only on the mode.
 */
package app.satellite;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SatelliteFix {

    // The marker argument is ignored; it only distinguishes this constructor.
    public SatelliteFix(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Private no-argument constructor, reached only through the marker constructor or by the
     * nested classes.
     */
    private SatelliteFix() {}

    public static final class Fixed extends SatelliteFix {
        /**
         * Shared instance that SatelliteFilter compares against.
         */
        public static final Fixed instance = new Fixed();

        private Fixed() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // Any instance of the same class counts as equal, since the class has no state.
            if (!(other instanceof Fixed)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash fits equality that depends only on type.
            return 877264949;
        }

        @Override
        public String toString() {
            return "Fixed";
        }
    }

    public static final class NotFixed extends SatelliteFix {
        /**
         * Shared instance that SatelliteFilter compares against.
         */
        public static final NotFixed instance = new NotFixed();

        private NotFixed() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NotFixed)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash fits equality that depends only on type.
            return 1668856832;
        }

        @Override
        public String toString() {
            return "NotFixed";
        }
    }

    public static final class All extends SatelliteFix {
        /**
         * Shared instance that SatelliteFilter compares against; it matches every satellite.
         */
        public static final All instance = new All();

        private All() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof All)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash fits equality that depends only on type.
            return 1279119010;
        }

        @Override
        public String toString() {
            return "All";
        }
    }
}
