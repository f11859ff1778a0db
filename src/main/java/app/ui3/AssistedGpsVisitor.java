package app.ui3;

import com.beldetor.gpsdata.activities.AssistedGpsActivity;

/**
 * Implemented by the injection component; AssistedGpsBaseActivity casts the component to it.
 */
public interface AssistedGpsVisitor {
    void injectInto(AssistedGpsActivity activity);
}
