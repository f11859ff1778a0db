package app.speed;

import android.content.Context;

import com.fredporciuncula.flow.preferences.FlowSharedPreferences;

import kotlinx.coroutines.flow.Flow;

import speed.SpeedUnitRepository;

/**
 * Reads the speed unit chosen in the settings, under the same key and default ("1", km/h) as the
 * settings screen.
 */
public final class SpeedRepositoryImpl implements SpeedUnitRepository {
    private static final String PREFERENCE_SPEED_UNIT = "preference_speed_unit";

    private final FlowSharedPreferences preferences;

    public SpeedRepositoryImpl(FlowSharedPreferences flowSharedPreferences, Context context) {
        this.preferences = flowSharedPreferences;
    }

    @Override
    public Flow<String> unitCodes() {
        return preferences.getString(PREFERENCE_SPEED_UNIT, "1").asFlow();
    }
}
