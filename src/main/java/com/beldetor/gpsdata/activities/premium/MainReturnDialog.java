/*
 * Dialog that shows a custom layout and always returns the user to MainActivity. The single
 * positive button and a cancel both call navigateToMain, which finishes the activities sharing
 * this one's affinity before starting MainActivity.
 */
package com.beldetor.gpsdata.activities.premium;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ActivityCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.beldetor.gpsdata.activities.MainActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.res.Layouts;
import app.res.Strings;

public final class MainReturnDialog extends AppCompatDialogFragment {
    /**
     * Shared factory; each create call builds a new dialog.
     */
    public static final Factory factory = new Factory(null);

    private static final void onDialogButtonClicked(MainReturnDialog fragment, DialogInterface dialog, int which) {
        fragment.navigateToMain();
    }

    private final void navigateToMain() {
        Intent intent = new Intent(requireContext(), MainActivity.class);
        // Finishing the affinity first means MainActivity opens without this activity and those
        // beneath it with the same affinity.
        ActivityCompat.finishAffinity(requireActivity());
        startActivity(intent);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final MainReturnDialog create() {
            return new MainReturnDialog();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating with a null parent drops the layout root's own layout params, and the dialog
        // sizes the view itself. Only a positive button is set, so a cancel is the other way out.
        androidx.appcompat.app.AlertDialog alertDialog = new MaterialAlertDialogBuilder(requireContext()).setView(requireActivity().getLayoutInflater().inflate(Layouts.returnDialog, null)).setPositiveButton(Strings.returnButton, (dialog, which) -> onDialogButtonClicked(this, dialog, which)).create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The base cancel handling runs first, then the same navigation as the button.
        super.onCancel(dialog);
        navigateToMain();
    }
}
