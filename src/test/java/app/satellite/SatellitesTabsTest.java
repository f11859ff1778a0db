/*
 * Opens tabs of MainActivity's pager through Tabs.open, feeds them a fix and five satellites from
 * Device, then reads the sky view, the satellite list and its details dialog. Private fields of
 * CircularSatellitesView are read by reflection to check what it would draw. Each test grants
 * permission before building the activity and sends the fix only after the tab is open. The main
 * looper is idled after each input so that posted updates land before the asserts.
 */
package app.satellite;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetor.gpsdata.Device;
import com.beldetor.gpsdata.R;
import com.beldetor.gpsdata.Tabs;
import com.beldetor.gpsdata.activities.MainActivity;
import com.beldetor.gps.views.CircularSatellitesView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.res.Ids;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SatellitesTabsTest {

    private static Fragment openTab(MainActivity activity, int tab) {
        return Tabs.open(activity, tab);
    }

    /**
     * Runs every task queued on the paused main looper, so spinner callbacks and posted UI updates
     * take effect before the next assert.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void skyViewShowsTheSatellitesAndCountsAndTurnsWithTheHeadingOnAnUpsideDownScreen() throws Exception {
        Device.ready();
        // The display is turned upside down and the rotation vector sensor is added before the
        // activity starts, so both are in place when the screen looks for sensors.
        Shadows.shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        ShadowSensorManager sensors = Shadows.shadowOf(Device.app().getSystemService(SensorManager.class));
        Sensor rotationVector = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        sensors.addSensor(rotationVector);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = openTab(activity, 0).requireView();
        Device.fix();
        // Lying flat, the device's top towards 30 degrees: the screen's top (the device's
        // bottom) faces 210 degrees, so north lies 150 degrees clockwise on the dial.
        double half = Math.toRadians(-30) / 2;
        // A rotation about the z axis only: x and y are zero, z holds the sine of the half angle
        // and the last value holds its cosine, so the device stays flat.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotationVector).setTimestamp(1)
                .setValues(new float[] {0f, 0f, (float) Math.sin(half), (float) Math.cos(half)}).build());
        idle();

        CircularSatellitesView sky = view.findViewById(Ids.satellites);
        Field satellites = CircularSatellitesView.class.getDeclaredField("satellites");
        satellites.setAccessible(true);
        // Five satellites come from Device.satellites. Three of them are marked used in the fix
        // (GPS 5, GLONASS 7, Galileo 11), which gives the two counts below.
        assertEquals(5, ((List<?>) satellites.get(sky)).size());
        assertEquals("3", text(view, Ids.widthText));
        assertEquals("5", text(view, Ids.heightText));
        Field rotation = CircularSatellitesView.class.getDeclaredField("rotation");
        rotation.setAccessible(true);
        assertEquals(150f, (float) rotation.get(sky), 0.01f);
    }

    @Test
    public void listShowsEverySatelliteAndTheFiltersNarrowIt() {
        Device.ready();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = openTab(activity, 1).requireView();
        Device.fix();
        RecyclerView list = view.findViewById(Ids.list);
        // Laying the list out at 1080 by 2000 gives it room to bind view holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("3 / 5", text(view, Ids.statusTitle));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row is GPS 5 with Device's values: signal 42, azimuth 120, elevation 35, and
        // the 1575.42 MHz carrier shown as L1.
        assertEquals("5", text(first, R.id.rowName));
        assertEquals("GPS", text(first, R.id.rowTypeName));
        assertEquals("L1", text(first, R.id.rowCarrier));
        assertEquals("42", text(first, R.id.rowSignal));
        assertEquals("120°", text(first, R.id.rowAzimuth));
        assertEquals("35°", text(first, R.id.rowElevation));

        Spinner fix = view.findViewById(Ids.counters).findViewById(Ids.spinner);
        Spinner type = view.findViewById(R.id.typeFilter).findViewById(Ids.spinner);
        fix.setSelection(2);  // not used
        idle();
        // The not-used filter leaves GPS 12 and BeiDou 23.
        assertEquals(2, list.getAdapter().getItemCount());
        type.setSelection(6);  // Galileo: none of it is unused
        idle();
        // The two filters combine. Galileo 11 is used in the fix, so no unused Galileo satellite
        // remains and the list title explains the empty list.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("No Galileo satellites in view", text(view, Ids.listTitle));
        fix.setSelection(1);  // used
        idle();
        // Switching the fix filter to used keeps Galileo selected, which leaves Galileo 11 alone.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowOpensItsDetailsAndTheyOutliveARecreation() {
        Device.ready();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment tab = openTab(controller.get(), 1);
        Device.fix();
        RecyclerView list = tab.requireView().findViewById(Ids.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(Device.app());
        // The count of events already logged is taken first, so the assert reads only the event
        // the tap adds.
        int logged = analytics.loggedEvents().size();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();  // GLONASS 7
        idle();
        assertEquals("open_satellite_details", analytics.loggedEvents().get(logged).name);

        DialogFragment details = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("satellite_details");
        View content = details.requireDialog().findViewById(R.id.constellation).getRootView();
        assertEquals("GLONASS", text(content, R.id.constellation));
        assertEquals("300°", text(content, R.id.azimuth));
        assertEquals("48°", text(content, R.id.elevation));
        // The frequency is Device's 1602.0e6 Hz, shown in whole megahertz.
        assertEquals("1602 MHz", text(content, R.id.frequency));
        assertEquals("L1", text(content, R.id.carrier_band));

        // recreate replaces the activity, so the tab fragment must be looked up again. Device.fix
        // is not called again, so the dialog's values have to come back with the restored
        // fragment.
        controller.recreate();
        idle();
        Fragment again = openTab(controller.get(), 1);
        Dialog restored = ((DialogFragment) again.getChildFragmentManager().findFragmentByTag("satellite_details")).requireDialog();
        assertEquals("GLONASS", ((TextView) restored.findViewById(R.id.constellation)).getText().toString());
        assertEquals("300°", ((TextView) restored.findViewById(R.id.azimuth)).getText().toString());
    }
}
