package app.ui3;

import com.beldetor.gpsdata.activities.GeocodeAddressActivity;

/**
 * Implemented by the injection component; GeocodeAddressBaseActivity casts the component to it.
 */
public interface GeocodeAddressVisitor {
    void injectInto(GeocodeAddressActivity activity);
}
