/*
 * Top-level preferences screen that works as a menu: its rows open the settings, info and feature
 * screens in a shared container, start the premium purchase screen, show the consent form or open
 * the privacy policy. PremiumProvider and ConsentRequestManager, injected by the Hilt base before
 * onCreatePreferences builds the rows, decide which rows stay visible. In single-pane mode each
 * opened screen goes on the back stack and titles go to the action bar. In two-pane mode, detected
 * from a marker view, screens replace each other and titles go to a text view.
 */
package app.settings2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.StorePreferences;
import app.address.WindowInsetsPadding;
import app.events.PremiumPreferenceClicked;
import app.premium.PremiumProvider;
import app.res.Drawables;
import app.res.Ids;
import app.res.Plurals;
import app.res.Strings;
import app.tabs.TabsFragment;
import app.ui3.ConsentRequestManager;
import util.EventLogger;
import app.util.PreferenceHelper;

import com.beldetor.gpsdata.activities.premium.BuyPremiumActivity;
import com.beldetor.gpsdata.app.GpsDataApp;

import event.dispatch.EventDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumPreferenceFragment extends HiltPreferenceFragment {
    public static final Factory factory = new Factory(null);
    public EventDispatcher appTracker;
    public ConsentRequestManager consentRequestManager;
    /**
     * Assigned in onViewCreated and false until then. It decides the back-stack behavior and where
     * titles are written.
     */
    private boolean dualPane;
    public PremiumProvider premiumProvider;

    /**
     * Three cases. Premium users lose the ads and premium rows, and free users lose the ads and
     * free rows; a premium user never reaches the isFree check. Anyone else keeps those rows,
     * loses the upgrade row and gets a buy row that opens the purchase screen.
     */
    private final void setupPremiumPreferences() {
        PreferenceManager preferenceManager = getPreferenceManager();
        Intrinsics.checkNotNullExpressionValue(preferenceManager, "getPreferenceManager(...)");
        PremiumPreferences premiumPreferences = new PremiumPreferences(preferenceManager);
        if (getPremiumProvider().isPremium()) {
            premiumPreferences.applyPremium();
        } else if (getPremiumProvider().isFree()) {
            premiumPreferences.applyFree();
        } else {
            premiumPreferences.hideUpgradePreference();
            premiumPreferences.getBuyPreference().setOnPreferenceClickListener(preference -> onBuyPreferenceClicked(this, preference));
        }
    }

    private static final boolean onBuyPreferenceClicked(PremiumPreferenceFragment fragment, Preference it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.getAppTracker().onEvent(new PremiumPreferenceClicked());
        BuyPremiumActivity.Companion companion = BuyPremiumActivity.Companion;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        companion.start(context);
        // Returning true marks the click as handled, so the preference runs no further default
        // action.
        return true;
    }

    private final void setupConsentPreference() {
        PreferenceManager preferenceManager = getPreferenceManager();
        Intrinsics.checkNotNullExpressionValue(preferenceManager, "getPreferenceManager(...)");
        Preference preference = PreferenceHelper.findPreference(preferenceManager, Strings.prefKeyConsent);
        // The consent row is clickable only for non-free users who still need consent; in every
        // other case it is hidden.
        if (!getPremiumProvider().isFree() && getConsentRequestManager().isConsentRequired()) {
            PreferenceHelper.setOnClick(preference, given -> onConsentPreferenceClicked(this, given));
        } else {
            PreferenceHelper.hide(preference);
        }
    }

    private static final Unit onConsentPreferenceClicked(PremiumPreferenceFragment fragment, Preference it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ConsentRequestManager consentRequestManager = fragment.getConsentRequestManager();
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        consentRequestManager.showConsentForm(activity);
        return Unit.INSTANCE;
    }

    private final void openUrl(Context context, String url) {
        // Any failure while starting the view intent, such as no app able to handle the link,
        // shows the cannot-open message instead of propagating.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception unused) {
            EventLogger.showMessage(getActivity(), Strings.cannotOpenLink);
        }
    }

    private final void openPrivacyPolicyLink() {
        String privacyUrl = getString(Strings.privacyPolicyUrl);
        Intrinsics.checkNotNullExpressionValue(privacyUrl, "getString(...)");
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        openUrl(activity, privacyUrl);
    }

    private final void showSettingsFragment() {
        showFragmentWithTitleRes(SettingsFragment.factory.create(), Strings.settingsTitle);
    }

    private final void showFeatureFragment() {
        showFragmentWithTitleRes(TabsFragment.FACTORY.create(), Strings.featureTitle);
    }

    private final void showInfoFragment() {
        showFragmentWithTitleRes(InfoFragment.factory.create(), Strings.infoTitle);
    }

    /**
     * Must run after the rows are inflated, which onCreatePreferences does first, because every
     * lookup here depends on them and bindPreferenceAction throws on a missing key.
     */
    private final void setupPreferences() {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        GpsDataApp.Companion companion = GpsDataApp.companion;
        // StorePreferences binds the about rows from the app's package name, name and store. The
        // two rows it hands back may be null, which the checks below handle.
        StorePreferences aboutPreferences = new StorePreferences(activity, companion.getPackageName(), companion.getAppName(), companion.getStore());
        aboutPreferences.bindPreferences(Strings.aboutPreferenceKey, this);
        Drawable primaryIcon = ContextCompat.getDrawable(requireContext(), Drawables.primaryPreferenceIcon);
        Drawable secondaryIcon = ContextCompat.getDrawable(requireContext(), Drawables.secondaryPreferenceIcon);
        Preference primaryPreference = aboutPreferences.getRateAppPreference();
        if (primaryPreference != null) {
            primaryPreference.setIcon(primaryIcon);
        }
        Preference secondaryPreference = aboutPreferences.getShowOtherPreference();
        if (secondaryPreference != null) {
            secondaryPreference.setIcon(secondaryIcon);
        }
        setupPremiumPreferences();
        setupConsentPreference();
        // Each key resource is paired with a handler lambda; a key absent from the inflated screen
        // stops setup with IllegalArgumentException.
        bindPreferenceAction(Strings.prefKeySettings, () -> onSettingsClicked(this));
        bindPreferenceAction(Strings.prefKeyInfo, () -> onInfoClicked(this));
        bindPreferenceAction(Strings.prefKeyFeature, () -> onFeatureClicked(this));
        bindPreferenceAction(Strings.prefKeyPrivacyPolicy, () -> onPrivacyPolicyClicked(this));
    }

    /**
     * These handlers serve as Kotlin Function0 actions, so each one returns Unit.INSTANCE after
     * opening its target.
     */
    private static final Unit onSettingsClicked(PremiumPreferenceFragment fragment) {
        fragment.showSettingsFragment();
        return Unit.INSTANCE;
    }

    private static final Unit onInfoClicked(PremiumPreferenceFragment fragment) {
        fragment.showInfoFragment();
        return Unit.INSTANCE;
    }

    private static final Unit onFeatureClicked(PremiumPreferenceFragment fragment) {
        fragment.showFeatureFragment();
        return Unit.INSTANCE;
    }

    private static final Unit onPrivacyPolicyClicked(PremiumPreferenceFragment fragment) {
        fragment.openPrivacyPolicyLink();
        return Unit.INSTANCE;
    }

    /**
     * Resolves the resource into text first, so showFragmentWithTitle receives a ready string.
     */
    private final void showFragmentWithTitleRes(Fragment fragment, int titleRes) {
        String title = getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        showFragmentWithTitle(fragment, title);
    }

    private final void showFragmentWithTitle(Fragment fragment, String title) {
        // Uses the parent manager, the same one hasSettingsFragment queries, so all opened screens
        // share the settings container.
        FragmentManager fragmentManager = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getParentFragmentManager(...)");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(Ids.settingsContainer, fragment);
        // Only single-pane opens record a back-stack entry, which lets Back return to this list;
        // in two-pane the detail screen is simply swapped.
        if (!this.dualPane) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        // commit only schedules the transaction, so the title is updated before the new fragment
        // is actually added.
        setScreenTitle(title);
    }

    /**
     * The string behind the id passed as titleRes is used as the preference key. The key must
     * exist in the inflated screen.
     */
    private final void bindPreferenceAction(int titleRes, final Function0 action) {
        Preference preference = findPreference(getString(titleRes));
        if (preference == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        preference.setOnPreferenceClickListener(clicked -> runPreferenceAction(action, clicked));
    }

    private static final boolean runPreferenceAction(Function0 action, Preference it) {
        Intrinsics.checkNotNullParameter(it, "it");
        action.invoke();
        // Returning false leaves the click unhandled, so any intent or fragment set on the
        // preference still runs after the action.
        return false;
    }

    private final void setScreenTitle(String title) {
        // Two-pane mode requires the activity layout to hold a TextView with the title id;
        // single-pane goes through ActionBarHelper, which skips a missing action bar.
        if (this.dualPane) {
            ((TextView) requireActivity().findViewById(Ids.titleText)).setText(title);
        } else {
            ActionBarHelper.shared.setToolbarTitle(this, title);
        }
    }

    private final boolean hasSettingsFragment() {
        // True once the container holds any fragment, for example one restored after recreation,
        // so onViewCreated does not open settings a second time.
        return getParentFragmentManager().findFragmentById(Ids.settingsContainer) != null;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before injection; the return null after
     * it is never reached.
     */
    public final ConsentRequestManager getConsentRequestManager() {
        ConsentRequestManager consentRequestManager = this.consentRequestManager;
        if (consentRequestManager != null) {
            return consentRequestManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("consentRequestManager");
        return null;
    }

    public final PremiumProvider getPremiumProvider() {
        PremiumProvider premiumProvider = this.premiumProvider;
        if (premiumProvider != null) {
            return premiumProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("premiumProvider");
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In two-pane mode the title belongs to the opened detail screen and is left alone; in
        // single-pane mode returning to this list resets the action bar to the preferences title.
        if (!this.dualPane) {
            String title = getString(Strings.preferencesTitle);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            setScreenTitle(title);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Two-pane layout when the marker view is present in the activity
        this.dualPane = requireActivity().findViewById(Ids.dualPaneMarker) != null;
        // dualPane has to be computed before this call, because showSettingsFragment reads it to
        // choose back-stack handling and where the title goes.
        if (!hasSettingsFragment()) {
            showSettingsFragment();
        }
        setDivider(null);
        getListView().setClipToPadding(false);
        RecyclerView listView = getListView();
        Intrinsics.checkNotNullExpressionValue(listView, "getListView(...)");
        WindowInsetsPadding.applyBottomInsetPadding(listView, 0);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(Plurals.premiumPreferences);
        setupPreferences();
    }

    /**
     * Like the other injected getters, this fails with an uninitialized-property error before
     * injection.
     */
    public final EventDispatcher getAppTracker() {
        EventDispatcher eventDispatcher = this.appTracker;
        if (eventDispatcher != null) {
            return eventDispatcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appTracker");
        return null;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        public final PremiumPreferenceFragment create() {
            return new PremiumPreferenceFragment();
        }
    }
}
