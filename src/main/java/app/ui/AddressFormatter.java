/*
 * Turns Address objects into numbered one-line labels such as "1. 10 Main St, Springfield". An
 * address with at least one address line is rendered from those lines, otherwise from its non-null
 * fields in a fixed order from feature name to country. Either way the parts are joined with ", ".
 */
package app.ui;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddressFormatter {

    private final String formatAddress(Address address) {
        // getMaxAddressLineIndex is -1 when no lines are set, which selects the field-based
        // fallback.
        List parts = address.getMaxAddressLineIndex() >= 0 ? getAddressLines(address) : getAddressFields(address);
        // joined with the default separator ", "
        return CollectionsKt.joinToString(parts, ", ", "", "", -1, "...", null);
    }

    private final List getAddressLines(Address address) {
        List lines = new ArrayList();
        int maxIndex = address.getMaxAddressLineIndex();
        if (0 <= maxIndex) {
            int i = 0;
            while (true) {
                String addressLine = address.getAddressLine(i);
                Intrinsics.checkNotNullExpressionValue(addressLine, "getAddressLine(...)");
                lines.add(addressLine);
                if (i == maxIndex) {
                    break;
                }
                ++i;
            }
        }

        return lines;
    }

    private final List getAddressFields(Address address) {
        // Null fields are dropped. If every field is null the list is empty and the label is just
        // the number, e.g. "1. ".
        return CollectionsKt.filterNotNull(CollectionsKt.listOf(new String[]{address.getFeatureName(), address.getSubThoroughfare(), address.getThoroughfare(), address.getSubLocality(), address.getLocality(), address.getPostalCode(), address.getAdminArea(), address.getCountryName()}));
    }

    public final CharSequence[] formatAddresses(List addresses) {
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        ArrayList destination = new ArrayList();
        int size = addresses.size();
        int index = 0;

        while (index < size) {
            Address address = (Address) addresses.get(index);
            index++;
            // entries are numbered from 1
            destination.add(index + ". " + this.formatAddress(address));
        }

        return (CharSequence[]) destination.toArray(new CharSequence[0]);
    }
}
