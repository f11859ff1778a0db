/*
 * Shows a static preference screen inflated from a resource, with the same list styling as the
 * other settings screens: no dividers and bottom padding from WindowInsetsPadding. New instances
 * come from the static factory.
 */
package app.settings2;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.WindowInsetsPadding;
import app.res.Plurals;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoFragment extends PreferenceFragmentCompat {
    public static final Factory factory = new Factory(null);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setDivider(null);
        // With clipping off, rows keep drawing into the bottom padding while scrolling instead of
        // being cut at its edge.
        getListView().setClipToPadding(false);
        RecyclerView listView = getListView();
        Intrinsics.checkNotNullExpressionValue(listView, "getListView(...)");
        WindowInsetsPadding.applyBottomInsetPadding(listView, 0);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(Plurals.infoPreferences);
    }

    public static final class Factory {
        /**
         * The marker argument is unused; this constructor just delegates to the private one.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        public final InfoFragment create() {
            return new InfoFragment();
        }
    }
}
