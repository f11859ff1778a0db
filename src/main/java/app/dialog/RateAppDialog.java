/*
 * Titled dialog fragment that offers to open this app's store page or the developer's other apps.
 * Each button's visibility is set both ways, VISIBLE or GONE, from the store type, so the checks
 * here decide visibility rather than the layout's defaults. Its negative button finishes the
 * hosting activity.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.ControlsBinding;
import app.res.Strings;
import app.store.StoreLinks;
import app.store.StoreType;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RateAppDialog extends BaseMarketDialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The arguments must be attached here, because the lazy getters in the base class throw
         * without them.
         */
        public final RateAppDialog newInstance(StoreType type, String developerName, String appPackageName) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(developerName, "developerName");
            Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
            RateAppDialog dialog = new RateAppDialog();
            dialog.setArguments(BaseMarketDialog.Companion.newArgs(type, developerName, appPackageName));
            return dialog;
        }

        private Companion() {}
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflate view and obtain an instance of the binding class.
        ControlsBinding binding = ControlsBinding.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        View rateThisAppButton = binding.rateThisAppButton;
        Intrinsics.checkNotNullExpressionValue(rateThisAppButton, "rateThisAppButton");
        // GONE, not INVISIBLE, so a hidden button takes up no space in the layout.
        rateThisAppButton.setVisibility(StoreLinks.INSTANCE.isStoreAvailable(getMarketType()) ? View.VISIBLE : View.GONE);

        View showOtherAppsButton = binding.showOtherAppsButton;
        Intrinsics.checkNotNullExpressionValue(showOtherAppsButton, "showOtherAppsButton");
        showOtherAppsButton.setVisibility(StoreLinks.isGooglePlayType(getMarketType()) ? View.VISIBLE : View.GONE);

        binding.showOtherAppsButton.setOnClickListener(v -> {
            // Show the developer's other apps in the store.
            StoreLinks.openDeveloperPage(requireActivity(), getDeveloperName(), getMarketType());
        });

        binding.rateThisAppButton.setOnClickListener(v -> {
            // Open this app's page in the store.
            StoreLinks.INSTANCE.openAppPage(requireActivity(), getAppPackage(), getMarketType());
        });

        // Only the builder is made non-cancelable here. DialogFragment applies its own cancelable
        // flag to the dialog it gets back, and that flag is true unless setCancelable(false) is
        // called. As a result, a back press can still cancel this dialog and reach onCancel in the
        // base class.
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(Strings.title)
                .setView(binding.getRoot())
                .setCancelable(false)
                .setNegativeButton(Strings.negative, (d, whichButton) -> {
                    // Leaving through the negative button closes the activity along with the
                    // dialog.
                    requireActivity().finish();
                })
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }
}
