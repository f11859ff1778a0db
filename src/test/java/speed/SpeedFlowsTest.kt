/*
 * Checks that SpeedFlows turns a GPS speed into the unit stored in the default shared preferences.
 * The test writes the unit preference, pushes a single location with a speed into
 * AltitudeStreamsImpl, and builds SpeedFlows on these. It then reads the first nonzero reading
 * from speeds().
 */
package speed

import android.app.Application
import android.location.Location
import android.preference.PreferenceManager
import altitude.AltitudeStreamsImpl
import app.speed.SpeedRepositoryImpl
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import units.speed.SpeedUnits

/**
 * The GPS speed is shown in the unit chosen in the settings: 10 m/s with "mph" (code 2) reads
 * 22.37 mph on the mph gauge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedFlowsTest {

    @Test
    fun speedIsShownInTheUnitOfTheSettings() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // commit() writes synchronously, so the unit is stored before SpeedRepositoryImpl reads
        // the preferences.
        preferences.edit().putString("preference_speed_unit", "2").commit()
        val streams = AltitudeStreamsImpl()
        // The fix is pushed before SpeedFlows subscribes, so the test needs the stream to still
        // hand it to speeds().
        streams.locationSubject.onNext(Location("gps").apply { speed = 10f })

        val speeds = SpeedFlows(SpeedRepositoryImpl(FlowSharedPreferences(preferences), app), SpeedUnits(), streams)
        // The predicate skips zero readings, and first() cancels collection after one match; if no
        // positive reading ever comes, the test hangs rather than fails.
        val reading = speeds.speeds().first { it.value > 0f }

        assertEquals("mph", reading.unitLabel)
        // 10 m/s × 3600 / 1609.344 m per mile ≈ 22.369, within 0.01 of 22.37.
        assertEquals(22.37f, reading.value, 0.01f)
        assertEquals(180f, reading.unitRange.stopValue, 0f)
    }
}
