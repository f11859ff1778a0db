/*
 * Confirmation dialog that sends the user back to MainActivity as the start of a fresh screen
 * stack. Both the positive button and a cancel end in navigateToMain, so either way out of the
 * dialog lands on the main screen.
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

import app.res.Strings;

public final class MainReturnConfirmDialog extends AppCompatDialogFragment {
    /**
     * Shared factory whose create returns a new dialog on each call.
     */
    public static final Factory factory = new Factory(null);

    private static final void onDialogButtonClicked(MainReturnConfirmDialog fragment, DialogInterface dialog, int which) {
        fragment.navigateToMain();
    }

    private final void navigateToMain() {
        Intent intent = new Intent(requireContext(), MainActivity.class);
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so MainActivity starts without the premium screens behind it.
        ActivityCompat.finishAffinity(requireActivity());
        startActivity(intent);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final MainReturnConfirmDialog create() {
            return new MainReturnConfirmDialog();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(Strings.confirmTitle);
        builder.setMessage(Strings.confirmMessage);
        builder.setPositiveButton(Strings.confirmButton, (dialog, which) -> onDialogButtonClicked(this, dialog, which));
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        // Checks the builder's result before returning it as the non-null Dialog.
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Lets the fragment's normal cancel handling run before navigating away.
        super.onCancel(dialog);
        navigateToMain();
    }
}
