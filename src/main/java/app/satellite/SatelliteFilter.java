/*
 * Filters a list of satellites by whether each one is used in the position fix and, optionally, by
 * constellation. It returns a new list in input order and leaves the input list unchanged.
 */
package app.satellite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import gnss.ConstellationType;
import gnss.SatelliteInfo;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SatelliteFilter {
    /**
     * Compares fix by equality with each of the three singletons; any other SatelliteFix subclass
     * throws NoWhenBranchMatchedException.
     */
    private final boolean matchesFix(SatelliteInfo satellite, SatelliteFix fix) {
        if (Intrinsics.areEqual(fix, SatelliteFix.Fixed.instance)) {
            return satellite.isUsedInFix();
        } else if (Intrinsics.areEqual(fix, SatelliteFix.NotFixed.instance)) {
            return !satellite.isUsedInFix();
        } else if (Intrinsics.areEqual(fix, SatelliteFix.All.instance)) {
            return true;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    // A null type matches every constellation.
    private final boolean matchesType(SatelliteInfo satellite, ConstellationType type) {
        return null == type || type == satellite.getConstellation();
    }

    public final List<SatelliteInfo> filterSatellites(
        SatelliteFix fix,
        ConstellationType constellationType,
        List<SatelliteInfo> satellitesList) {
        // A null fix or null list fails here before any filtering; constellationType may be null.
        Intrinsics.checkNotNullParameter(fix, "fix");
        Intrinsics.checkNotNullParameter(satellitesList, "satellitesList");
        // A fresh list is always returned, and it is empty when the input is empty or nothing
        // matches.
        List<SatelliteInfo> result = new ArrayList();
        Iterator iterator = satellitesList.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            SatelliteInfo satellite = (SatelliteInfo)element;
            // Both conditions must hold: for example, NotFixed with a null type keeps every
            // satellite not used in the fix, from every constellation.
            if (matchesFix(satellite, fix) && matchesType(satellite, constellationType)) {
                result.add(satellite);
            }
        }

        return result;
    }
}
