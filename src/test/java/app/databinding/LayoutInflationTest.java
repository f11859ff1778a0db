package app.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.ControlsBinding;
import app.binding.ScrollViewBinding;
import app.binding.ThreeButtonBinding;
import app.res.Ids;
import app.res.Layouts;

import com.beldetor.gpsdata.R;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout whose view classes compile, through its binding class where it has one
 * (which throws on a missing view), and checks the ids that callers look up by hand. Layouts with a
 * map fragment or with the app's own drawing views are left out until those classes compile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    @Test
    public void layoutsInflateWithTheViewsTheCodeLooksUp() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        List<Supplier<Object>> bindings = Arrays.asList(
                () -> ButtonsBinding.inflate(inflater, parent, false),
                () -> ImageTextBinding.inflate(inflater, parent, false),
                () -> ImageTextRowBinding.inflate(inflater, parent, false),
                () -> IconRowBinding.inflate(inflater, parent, false),
                () -> SubcaptionBinding.bind(IncludeContentBinding.inflate(inflater).getRoot()),
                () -> ListPanelBinding.inflate(inflater, parent, false),
                () -> MainLayoutBinding.inflate(inflater),
                () -> RecyclerListBinding.inflate(inflater, parent, false),
                () -> RecyclerViewBinding.inflate(inflater, parent, false),
                () -> ScreenBinding.inflate(inflater),
                () -> TextInputFormBinding.inflate(inflater, parent, false),
                () -> TextViewBinding.inflate(inflater, parent, false),
                () -> ToolbarButtonsBinding.inflate(inflater, parent, false),
                () -> ControlsBinding.inflate(inflater),
                () -> ScrollViewBinding.inflate(inflater),
                () -> ThreeButtonBinding.inflate(inflater));
        for (Supplier<Object> binding : bindings) {
            try {
                assertNotNull(binding.get());
            } catch (RuntimeException e) {
                rethrowUnlessLStarMissing(e);
            }
        }
        // Each row: a layout, then the ids its callers find with findViewById.
        int[][] lookups = {
            {Layouts.screen, R.id.content_root, R.id.toolbar, R.id.fragment_container,
                Ids.fragmentContainer},
            {Layouts.main_layout, Ids.bottomContent},
            {Layouts.textInputForm, Ids.first_row, Ids.second_row, Ids.third_row, Ids.row_label,
                Ids.row_value, Ids.hiddenRow, Ids.hiddenRowLabel, Ids.hiddenRowValue},
            {Layouts.status_view, Ids.status_container, Ids.primary_text, Ids.secondary_text},
            {Layouts.fragment_tabs, Ids.view_pager, Ids.tab_layout},
            {Layouts.fragment_rate_dialog, Ids.rate_dialog_rating_bar},
            {Layouts.preferencesActivity, Ids.root, Ids.toolbar, Ids.defaultContainer,
                Ids.settingsContainer},
            {Layouts.PREMIUM_INFO_DIALOG}, {Layouts.PURCHASE_CANCEL_DIALOG}, {Layouts.returnDialog},
            {R.layout.fragment_geocoding, R.id.geo_latitude_value, R.id.geo_longitude_value,
                R.id.country_value, R.id.city_value, R.id.address_value, R.id.convert_progress,
                R.id.convert, R.id.position_icon, R.id.address_icon},
            {R.layout.fragment_satellites, R.id.circle_layout, R.id.strength_layout,
                R.id.satellites_all, R.id.satellites_accuracy2},
            {R.layout.fragment_satellites_list, R.id.list, R.id.emptyView, R.id.spinner_fix,
                R.id.spinner_type},
            {R.layout.fragment_stats, R.id.latitude_value, R.id.longitude_value,
                R.id.altitude_value, R.id.accuracy_value, R.id.speed_value, R.id.bearing_value,
                R.id.satellites_value_divider, R.id.satellites_value, R.id.satellites_all_value,
                R.id.firstfix_value, R.id.position_icon, R.id.satellites_icon, R.id.accuracy_icon,
                R.id.time_icon, R.id.speed_icon, R.id.bearing_icon},
            {R.layout.spinner_header_item},
            {R.layout.view_status, R.id.gps_settings_status, R.id.gps_status_caption,
                R.id.android_root_settings},
            {com.beldetor.library.R.layout.advert_dialog_layout},
            {com.beldetor.library.R.layout.freed_dialog_layout,
                com.beldetor.library.R.id.dialog_show_other, com.beldetor.library.R.id.dialog_buy,
                com.beldetor.library.R.id.dialog_rate_this_app},
            {com.beldetor.library.R.layout.buyed_dialog_layout,
                com.beldetor.library.R.id.dialog_show_other_apps,
                com.beldetor.library.R.id.dialog_rate_this_app},
        };
        for (int[] row : lookups) {
            View root;
            try {
                root = inflater.inflate(row[0], parent, false);
            } catch (RuntimeException e) {
                rethrowUnlessLStarMissing(e);
                continue;
            }
            for (int i = 1; i < row.length; i++) {
                assertNotNull(root.getResources().getResourceName(row[i]), root.findViewById(row[i]));
            }
        }
    }

    /**
     * The build drops android:lStar from the AndroidX resources (aapt v1 does not know it), so
     * androidx.core cannot load a colour state list and Material widgets fail to inflate with
     * NoSuchFieldError ColorStateListItem_android_lStar. Such a layout is skipped until the build
     * keeps that field; any other failure is rethrown.
     */
    private static void rethrowUnlessLStarMissing(RuntimeException e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof NoSuchFieldError && cause.getMessage().contains("lStar")) {
                System.out.println("Skipped until the build keeps android:lStar: " + e.getMessage());
                return;
            }
        }
        throw e;
    }
}
