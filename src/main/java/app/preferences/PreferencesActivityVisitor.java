package app.preferences;

import com.beldetor.gpsdata.preferences.PreferencesActivity;

/**
 * Implemented by the injection component; InjectableActivity casts the component to it.
 */
public interface PreferencesActivityVisitor {
    void injectInto(PreferencesActivity activity);
}
