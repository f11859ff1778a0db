/*
 * A dialog fragment whose dialog is a Material alert with one message and an OK button. instance
 * gives a new fragment with no arguments, and the fragment manager calls onCreateDialog to build
 * the alert.
 */
package com.beldetor.gpsdata.activities.premium;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.res.Strings;

/**
 * Shown by BuyPremiumActivity when a purchase flow ends without a purchase; OK only dismisses.
 */
public final class ItemAlreadyPurchasedDialog extends AppCompatDialogFragment {

    public static ItemAlreadyPurchasedDialog instance() {
        return new ItemAlreadyPurchasedDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws when the fragment is not attached, so the alert is built only once
        // the fragment has been added.
        return new MaterialAlertDialogBuilder(requireContext())
                .setMessage(Strings.purchaseNotCompleted)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
