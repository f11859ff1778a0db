/*
 * Shows a list of Address values as numbered lines in a Material alert dialog.
 * Companion.newInstance stores a copy of the list in the fragment arguments under "addresses", and
 * onCreateDialog reads it back from there, so the same list is available when the fragment is
 * recreated. Formatting is delegated to AddressFormatter, and item taps reach an empty handler.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Address;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.os.BundleCompat;

import app.res.Strings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddressDialogFragment extends AppCompatDialogFragment {

    public static final Companion Companion = new Companion(null);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws IllegalStateException if no arguments were set, which happens when the fragment
        // is built with its constructor instead of newInstance.
        Bundle arguments = this.requireArguments();
        Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
        ArrayList addressList = BundleCompat.getParcelableArrayList(arguments, "addresses", Address.class);
        if (addressList == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireActivity());
            builder.setTitle(Strings.addresses_dialog_title);
            builder.setPositiveButton(Strings.dialog_close, null);
            // Item i of the dialog is the formatted form of addressList element i, labelled i+1.
            builder.setItems(new AddressFormatter().formatAddresses(addressList), (dialog, which) -> {
                onAddressClicked(dialog, which);
            });
            AlertDialog alertDialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
            return alertDialog;
        }
    }

    private static final void onAddressClicked(DialogInterface dialog, int which) {
    }

    public static final class Companion {

        private Companion() {
        }

        private Bundle createArguments(List addresses) {
            Bundle bundle = new Bundle();
            // putParcelableArrayList needs an ArrayList, so any List is copied into one, and the
            // stored copy no longer follows later changes to the caller's list.
            bundle.putParcelableArrayList("addresses", new ArrayList(addresses));
            return bundle;
        }

        public final AddressDialogFragment newInstance(List addresses) {
            Intrinsics.checkNotNullParameter(addresses, "addresses");
            AddressDialogFragment dialog = new AddressDialogFragment();
            dialog.setArguments(AddressDialogFragment.Companion.createArguments(addresses));
            return dialog;
        }

        // used by the outer class with a null marker
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
