/*
 * Models the outcomes of a satellite selection: a list of satellites to show, no satellites at
 * all, or no satellites for one constellation. ShowList and NoSatellitesWithFilter compare by
 * their single field, while NoSatellites is a stateless singleton. Each subclass calls the marker
 * constructor with null.
 */
package app.satellite;

import java.util.List;

import gnss.ConstellationType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SatelliteSelection {

    // The marker argument is ignored; it only distinguishes this constructor.
    public SatelliteSelection(DefaultConstructorMarker marker) {
        this();
    }

    private SatelliteSelection() {}

    public static final class ShowList extends SatelliteSelection {
        /**
         * Stores the caller's list reference as given, so later changes to that list show through
         * this object.
         */
        private final List satellites;

        public ShowList(List satellites) {
            // Passes null to the marker constructor, whose argument is ignored.
            super(null);

            // Rejects a null list, after the super call has already run.
            Intrinsics.checkNotNullParameter(satellites, "satellites");

            this.satellites = satellites;
        }

        public final List getSatellites() {
            return this.satellites;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ShowList)) return false;

            ShowList otherList = (ShowList) other;
            // Uses list equality, so two ShowList objects are equal when their lists hold equal
            // elements in the same order.
            if (!Intrinsics.areEqual(satellites, otherList.satellites))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the list so that hashCode stays consistent with equals; the list is never
            // null here.
            return satellites.hashCode();
        }

        @Override
        public String toString() {
            return "ShowList(satellites=" + satellites + ")";
        }
    }

    public static final class NoSatellites extends SatelliteSelection {
        /**
         * Single shared instance; equality depends only on type.
         */
        public static final NoSatellites instance = new NoSatellites();

        private NoSatellites() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NoSatellites)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash fits equality that depends only on type.
            return -328915149;
        }

        @Override
        public String toString() {
            return "NoSatellites";
        }
    }

    public static final class NoSatellitesWithFilter extends SatelliteSelection {
        private final ConstellationType type;

        public NoSatellitesWithFilter(ConstellationType type) {
            super(null);

            // Rejects a null type, so hashCode can call type.hashCode without a null check.
            Intrinsics.checkNotNullParameter(type, "type");

            this.type = type;
        }

        public final ConstellationType getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NoSatellitesWithFilter))
                return false;

            NoSatellitesWithFilter otherFilter = (NoSatellitesWithFilter) other;
            // Compares the constellation types by reference, not by equals.
            if (type != otherFilter.type) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return type.hashCode();
        }

        @Override
        public String toString() {
            return "NoSatellitesWithFilter(type=" + type + ")";
        }
    }
}
