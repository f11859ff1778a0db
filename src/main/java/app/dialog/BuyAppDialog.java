/*
 * Dialog fragment offering buy, rate and developer-page actions for the store type in its
 * arguments. newInstance builds it with the shared argument Bundle. onCreateDialog inflates a
 * three-button layout, hides the buttons the store type does not support, and wires their clicks
 * to store links or to a fragment result. It then wraps the view in a non-cancelable alert whose
 * negative button finishes the activity.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentKt;

import app.binding.ThreeButtonBinding;
import app.res.Strings;
import app.store.StoreLinks;
import app.store.StoreType;
import views.ViewExtensions;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BuyAppDialog extends BaseMarketDialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Use this instead of the bare constructor. Without the arguments it sets, the first
         * getter call in onCreateDialog throws.
         */
        public final BuyAppDialog newInstance(StoreType type, String developerName, String appPackageName) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(developerName, "developerName");
            Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
            BuyAppDialog dialog = new BuyAppDialog();
            dialog.setArguments(BaseMarketDialog.Companion.newArgs(type, developerName, appPackageName));
            return dialog;
        }

        private Companion() {}
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflate view and obtain an instance of the binding class.
        ThreeButtonBinding binding = ThreeButtonBinding.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        // When isStoreAvailable is false for this store type, the buy and rate buttons are both
        // hidden. The developer-page button has its own check below.
        if (!StoreLinks.INSTANCE.isStoreAvailable(getMarketType())) {
            for (MaterialButton button : CollectionsKt.listOf(binding.buyButton, binding.rateAppButton)) {
                ViewExtensions.hide(button);
            }
        }

        // The developer-page button stays visible only when isGooglePlayType holds for the stored
        // type.
        if (!StoreLinks.isGooglePlayType(getMarketType())) {
            MaterialButton showOtherAppsButton = binding.showOtherAppsButton;
            Intrinsics.checkNotNullExpressionValue(showOtherAppsButton, "showOtherAppsButton");
            ViewExtensions.hide(showOtherAppsButton);
        }

        binding.showOtherAppsButton.setOnClickListener(v -> {
            // Show the developer's other apps in the store.
            StoreLinks.openDeveloperPage(requireActivity(), getDeveloperName(), getMarketType());
        });

        binding.buyButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The purchase is not handled here. A listener registered for this request key on the
            // fragment manager receives the empty Bundle and decides what happens next.
            FragmentKt.setFragmentResult(this, "BUY_APP_DIALOG_REQUEST_KEY", bundle);
        });

        binding.rateAppButton.setOnClickListener(v -> {
            // Open this app's page in the store.
            StoreLinks.INSTANCE.openAppPage(requireActivity(), getAppPackage(), getMarketType());
        });

        // Both the fragment and the builder are made non-cancelable, so back presses and outside
        // taps leave the dialog up and do not reach onCancel in the base class.
        this.setCancelable(false);

        androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setCancelable(false)
                .setView(binding.getRoot())
                .setNegativeButton(Strings.negative, (d, whichButton) -> {
                    // The negative button ends the hosting activity, the same result as a cancel
                    // in the base class.
                    requireActivity().finish();
                })
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }
}
