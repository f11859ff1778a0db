/*
 * Settings screen built on InjectableActivity. The injection set up in that base class happens
 * before this onCreate body runs. onCreate sets the layout, enables inset dispatch and horizontal
 * padding on the root view, and installs the toolbar as the action bar. On a first launch it then
 * adds a PremiumPreferenceFragment to whichever container the layout provides. The toolbar's home
 * item and goBack both go through the back-press dispatcher, so any registered back callbacks run
 * first.
 */
package com.beldetor.gpsdata.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewGroupCompat;

import app.res.Ids;
import app.res.Layouts;

import app.settings2.PremiumPreferenceFragment;

import app.address.WindowInsetsPadding;

public final class PreferencesActivity extends InjectableActivity {
    public static final Companion companion = new Companion(null);

    private final View getRootView() {
        return findViewById(Ids.root);
    }

    // Uses the preferred container when the current layout has one.
    private final int getFragmentContainerId() {
        // Falls back to the default container when the current layout has no preferred one.
        if (findViewById(Ids.preferredContainer) != null) {
            return Ids.preferredContainer;
        }
        return Ids.defaultContainer;
    }

    /**
     * The transaction is committed asynchronously, so the fragment is attached after onCreate
     * returns.
     */
    private final void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .commit();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The only way shown here to build an Intent for this screen; a null context is rejected.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, PreferencesActivity.class);
        }
    }

    public final void goBack() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.preferencesActivity);
        ViewGroupCompat.installCompatInsetsDispatch(getRootView());
        setSupportActionBar((Toolbar) findViewById(Ids.toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar was just called with the toolbar, so a null here means the layout
        // has no toolbar view.
        if (actionBar == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        actionBar.setDisplayOptions(15);
        View view = getRootView();
        Intrinsics.checkNotNullExpressionValue(view, "getRootView(...)");
        WindowInsetsPadding.applyHorizontalPadding(view);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(getFragmentContainerId(), PremiumPreferenceFragment.factory.create());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The home item is treated as back, and the event is still passed to super, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
