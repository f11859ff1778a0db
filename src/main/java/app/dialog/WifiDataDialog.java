/*
 * Non-cancelable dialog, with its content in a scrolling view, that offers to open the store page
 * of a fixed package rather than this app's own. Both buttons finish the hosting activity. The
 * positive button first tries the store link and ignores any exception, so the activity still
 * closes. A show listener recolours the positive button.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;

import app.binding.ScrollViewBinding;
import app.res.Strings;
import app.store.StoreLinks;
import app.store.StoreType;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WifiDataDialog extends BaseMarketDialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final WifiDataDialog newInstance(StoreType type, String developerName, String appPackageName) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(developerName, "developerName");
            Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
            WifiDataDialog dialog = new WifiDataDialog();
            dialog.setArguments(BaseMarketDialog.Companion.newArgs(type, developerName, appPackageName));
            return dialog;
        }

        private Companion() {}
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is set on the fragment so the flag holds when DialogFragment applies its own
        // cancelable setting to the returned dialog.
        setCancelable(false);

        // Inflate view and obtain an instance of the binding class.
        ScrollViewBinding binding = ScrollViewBinding.inflate(LayoutInflater.from(getContext()));

        androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setView(binding.getRoot())
                .setCancelable(false)
                .setNegativeButton(Strings.negative, (d, whichButton) -> {
                    requireActivity().finish();
                })
                .setPositiveButton(Strings.positive, (d, whichButton) -> {
                    // A failure while opening the store is swallowed, so the finish call below
                    // still runs.
                    try {
                        // Open the WiFi Data app's page in the store.
                        StoreLinks.INSTANCE.openAppPage(requireActivity(), "com.beldetor.wifidata",
                                getMarketType());
                    } catch (Exception e) {
                        // ignore
                    }
                    requireActivity().finish();
                })
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");

        // An AlertDialog's buttons exist only once it is shown, so the colour is set from the show
        // listener rather than right after create.
        dialog.setOnShowListener(dialogInterface -> {
            Button buttonPositive = dialog.getButton(Dialog.BUTTON_POSITIVE);
            buttonPositive.setTextColor(Color.GREEN);
        });

        return dialog;
    }
}
