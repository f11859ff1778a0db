package app.ui3;

import com.beldetor.gpsdata.activities.MainActivity;

/**
 * Implemented by the injection component; MainBaseActivity casts the component to it.
 */
public interface MainActivityVisitor {
    void injectInto(MainActivity activity);
}
