/*
 * Runs the older screens in a bare host activity: framework fragments are added to its content
 * view, and the custom views are built directly. The tests check that each fragment puts its
 * custom view in its layout, and that the satellite circle turns with accelerometer and
 * magnetometer readings on a rotated display. They also check that a first-fix time set before the
 * stats tab has views still appears, and that two views accept very small and zero sizes.
 */
package com.beldetor.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beldetor.gps.fragments.SatellitesCircleFragment;
import com.beldetor.gps.fragments.SignalStrengthFragment;
import com.beldetor.gps.fragments.tab.SatellitesCircleFragmentTab;
import com.beldetor.gps.fragments.tab.StatsFragmentTab;
import com.beldetor.gps.views.CircuralCompassView;
import com.beldetor.gps.views.CircuralSatellitesView;
import com.beldetor.gps.views.SignalStrengthView;
import com.beldetor.gps.views.SunMapView;
import com.beldetor.gpsdata.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;

/** The old version's satellite, stats and map screens and views, in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionScreensTest {

    /**
     * executePendingTransactions runs the add at once, so the fragment's view exists when it is
     * returned.
     */
    private static View show(Activity host, Fragment fragment) {
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getFragmentManager().executePendingTransactions();
        return fragment.getView();
    }

    /**
     * Builds a new activity on each call, so each fragment shown through it gets its own host.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theBarsAndTheCircleTabBuildTheirViews() {
        View bars = show(host(), new SignalStrengthFragment());
        assertTrue(((ViewGroup) bars.findViewById(R.id.strength_layout)).getChildAt(0) instanceof SignalStrengthView);

        View tab = show(host(), new SatellitesCircleFragmentTab());
        assertTrue(((ViewGroup) tab.findViewById(R.id.circle_layout)).getChildAt(0) instanceof CircuralSatellitesView);
    }

    @Test
    public void theCircleTurnsAgainstTheHeadingOnAnUpsideDownScreen() throws Exception {
        // The rotation is set before the host starts, and both sensors are added before the
        // fragment is shown, so they exist when it registers.
        Shadows.shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        Activity host = host();
        ShadowSensorManager sensors = Shadows.shadowOf(host.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        View view = show(host, new SatellitesCircleFragment());
        // Lying flat with its top to the east: the screen's top faces west, so north lies 90
        // degrees clockwise on the dial.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(1).setValues(new float[] {0f, 0f, 9.81f}).build());
        // Both readings are sent before the check. The accelerometer's gravity along z alone puts
        // the device flat.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                .setTimestamp(1).setValues(new float[] {-20f, 0f, -40f}).build());

        Field rotation = CircuralSatellitesView.class.getDeclaredField("rotation");
        rotation.setAccessible(true);
        // The circle view is the first child of circle_layout, and its private rotation field
        // holds the turn it draws with.
        assertEquals(90f, (float) rotation.get(((ViewGroup) view.findViewById(R.id.circle_layout)).getChildAt(0)), 0.01f);
    }

    @Test
    public void theStatsTabShowsAFirstFixTimeThatCameBeforeItsViews() {
        StatsFragmentTab stats = new StatsFragmentTab();
        // The time is set on a fragment that has no view yet, so the fragment has to keep it and
        // show it once commitNow creates the view.
        stats.setFirstFixTime("12 s");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();

        assertEquals("12 s", ((TextView) stats.requireView().findViewById(R.id.firstfix_value)).getText().toString());
    }

    @Test
    public void theCompassAndTheSunMapTakeSizesTooSmallToDrawIn() {
        // AsyncTasks run inline on the calling thread, so any background work the views start
        // happens during these calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity host = host();
        new CircuralCompassView(host).layout(0, 0, 10, 10);

        SunMapView map = new SunMapView(host, null);
        map.layout(0, 0, 400, 200);
        // This test has no asserts. It passes if laying out the compass at 10 by 10 and the sun
        // map at zero width throws nothing.
        map.layout(0, 0, 0, 200);
    }
}
