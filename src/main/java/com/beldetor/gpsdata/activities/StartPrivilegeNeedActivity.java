/*
 * A screen that asks for fine and coarse location permission. It finishes with RESULT_OK once both
 * are held, or with RESULT_CANCELED from the cancel button. onCreate inflates the layout, applies
 * insets and loads the first-run preferences. onResume and each matching permission result call
 * updatePermissionState, which either finishes or switches the text and single action button
 * between a grant prompt and a link to the app's settings. The stored flag stays true until a
 * request is made, is cleared by each request attempt, and is set back to true once both
 * permissions are granted.
 */
package com.beldetor.gpsdata.activities;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.address.WindowInsetsPadding;
import app.databinding.IncludeContentBinding;
import app.databinding.SubcaptionBinding;
import app.res.Strings;
import app.ui3.BaseActivity;

import com.google.android.material.button.MaterialButton;

import androidx.core.view.ViewGroupCompat;

public final class StartPrivilegeNeedActivity extends BaseActivity {
    /**
     * The name of the private preferences file. Changing it starts a fresh file and loses the
     * saved flag.
     */
    private static final String FIRST_RUN_PREFERENCES = "fisrtRunPref";
    /**
     * getBoolean defaults to true, so an unset key reads as the first run.
     */
    private static final String FIRST_RUN_KEY = "firstrun2";
    /**
     * Request code of the location permission request, checked in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 25;

    public static final Companion Companion = new Companion(null);

    private SharedPreferences preferences;
    private SubcaptionBinding subcaptionBinding;
    private IncludeContentBinding binding;

    /**
     * These are the permissions sent with the request, the same pair that hasLocationPermissions
     * checks.
     */
    private final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    private final boolean hasLocationPermissions() {
        return hasAllPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Returns false at the first permission that is not granted. An empty argument list returns
     * true.
     */
    private final boolean hasAllPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs from the grant button. If both permissions are granted, the flag is set to true and the
     * screen finishes with RESULT_OK. Otherwise the old flag is read before it is cleared. The
     * first tap therefore requests even when no rationale applies, while later taps request only
     * while a rationale is indicated. Example: on a fresh install the flag reads true, the request
     * is made, and the flag becomes false.
     */
    private final void checkAndRequestPermissions() {
        if (hasLocationPermissions()) {
            setFirstRunFlag(true);
            finishWithResultOk();
        } else {
            // This must be read before the write below, or it would always be false.
            boolean isFirstRun = isFirstRun();
            setFirstRunFlag(false);
            if (shouldShowPermissionRationale() || isFirstRun) {
                ActivityCompat.requestPermissions(this, locationPermissions, PERMISSION_REQUEST_CODE);
            }
        }
    }

    private final boolean isFirstRun() {
        SharedPreferences sharedPreferences = this.preferences;
        // Throws if the preferences are used before onCreate assigns them. The null assignment
        // after it is never reached.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        return sharedPreferences.getBoolean(FIRST_RUN_KEY, true);
    }

    private final void setFirstRunFlag(boolean value) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        // apply writes to disk in the background but updates the in-memory value at once, so the
        // next isFirstRun sees the new value.
        sharedPreferences.edit().putBoolean(FIRST_RUN_KEY, value).apply();
    }

    private final boolean shouldShowPermissionRationale() {
        // The non-short-circuit OR runs both checks. The result is true if either permission
        // should show a rationale.
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) | ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private final void finishWithResultOk() {
        // The cancel button sets RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * If both permissions are granted, the screen finishes with RESULT_OK. Otherwise the grant
     * prompt is shown when a rationale applies or no request has been made yet. In the remaining
     * case the settings link is shown, because checkAndRequestPermissions would not request then.
     * Example: after a denial with no rationale and the flag false, the settings link appears.
     */
    private final void updatePermissionState() {
        if (hasLocationPermissions()) {
            setFirstRunFlag(true);
            finishWithResultOk();
            return;
        }

        boolean isFirstRun = isFirstRun();
        boolean shouldShowPermissionRationale = shouldShowPermissionRationale();

        if (shouldShowPermissionRationale || isFirstRun) {
            showPermissionRequest();
        } else {
            showPermissionDenied();
        }
    }

    private final Spanned toSpanned(String html) {
        // Legacy mode turns the string's HTML markup into styled text for the subcaption.
        Spanned spannedFromHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(spannedFromHtml, "fromHtml(...)");
        return spannedFromHtml;
    }

    private static final void onCancelClick(StartPrivilegeNeedActivity activity, View view) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    // Offers a button that opens the app's settings.
    private final void showPermissionDenied() {
        String message = getString(Strings.permissionSettingsMessage);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        Spanned spanned = toSpanned(message);
        SubcaptionBinding subcaptionBinding = this.subcaptionBinding;
        IncludeContentBinding includeContentBinding = null;
        // Both bindings are assigned in onCreate. These checks throw if this method runs before
        // then.
        if (subcaptionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subcaptionBinding");
            subcaptionBinding = null;
        }
        subcaptionBinding.subcaption.setText(spanned);
        IncludeContentBinding includeContentBinding2 = this.binding;
        if (includeContentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            includeContentBinding = includeContentBinding2;
        }
        MaterialButton btnRequest = includeContentBinding.content.actionButton;
        // The same action button serves both states. Its text and listener are replaced each time,
        // so only the current state's action runs.
        btnRequest.setText(Strings.openSettings);
        btnRequest.setOnClickListener(v -> openAppSettings(this, v));
    }

    private static final void openAppSettings(StartPrivilegeNeedActivity activity, View view) {
        // A package URI with this app's name selects its application-details page in system
        // settings.
        Uri uriFromParts = Uri.fromParts("package", activity.getPackageName(), null);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(uriFromParts);
        activity.startActivity(intent);
    }

    private final void showPermissionRequest() {
        String message = getString(Strings.permissionRequestMessage);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        Spanned spanned = toSpanned(message);
        SubcaptionBinding subcaptionBinding = this.subcaptionBinding;
        IncludeContentBinding includeContentBinding = null;
        if (subcaptionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subcaptionBinding");
            subcaptionBinding = null;
        }
        subcaptionBinding.subcaption.setText(spanned);
        IncludeContentBinding includeContentBinding2 = this.binding;
        if (includeContentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            includeContentBinding = includeContentBinding2;
        }
        MaterialButton btnRequest = includeContentBinding.content.actionButton;
        // This replaces any earlier settings listener with the request action.
        btnRequest.setText(Strings.grantPermission);
        btnRequest.setOnClickListener(v -> onRequestClick(this, v));
    }

    private static final void onRequestClick(StartPrivilegeNeedActivity activity, View view) {
        activity.checkAndRequestPermissions();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // SubcaptionBinding is bound to the same inflated root, so both bindings refer to one view
        // tree.
        IncludeContentBinding bindingInflate = IncludeContentBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(bindingInflate, "inflate(...)");
        SubcaptionBinding subcaptionBinding = SubcaptionBinding.bind(bindingInflate.getRoot());
        Intrinsics.checkNotNullExpressionValue(subcaptionBinding, "bind(...)");
        this.subcaptionBinding = subcaptionBinding;
        this.binding = bindingInflate;
        setContentView(bindingInflate.getRoot());

        IncludeContentBinding includeContentBinding = this.binding;
        if (includeContentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            includeContentBinding = null;
        }
        ViewGroupCompat.installCompatInsetsDispatch(includeContentBinding.getRoot());

        IncludeContentBinding includeContentBinding2 = this.binding;
        if (includeContentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            includeContentBinding2 = null;
        }
        ConstraintLayout root = includeContentBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The root is padded for the system-bar inset types after the compat insets dispatch is
        // installed on it.
        WindowInsetsPadding.applyPaddingInsets(root, WindowInsetsPadding.systemBarsInsetTypes(), true, true, true, true);
        // The preferences must be assigned here, before onResume reads them through
        // updatePermissionState.
        SharedPreferences sharedPreferences = getSharedPreferences(FIRST_RUN_PREFERENCES, MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.preferences = sharedPreferences;
        IncludeContentBinding includeContentBinding3 = this.binding;
        if (includeContentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            includeContentBinding3 = null;
        }
        // Only the cancel listener is set here. The action button's listener comes from
        // updatePermissionState.
        includeContentBinding3.content.cancelButton.setOnClickListener(v -> onCancelClick(this, v));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            updatePermissionState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on every resume lets a return from the settings page with permissions granted
        // finish the screen at once.
        updatePermissionState();
    }
}
