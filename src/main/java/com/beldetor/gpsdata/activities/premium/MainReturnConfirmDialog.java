package com.beldetor.gpsdata.activities.premium;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.q_2;

import com.beldetor.gpsdata.activities.MainActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.res.Strings;

/**
 * Variant of MainReturnDialog with a title, message and confirm button in place of a custom
 * layout. Cancelling also returns to MainActivity.
 */
public final class MainReturnConfirmDialog extends q_2 {
    public static final Factory factory = new Factory(null);

    private static final void onDialogButtonClicked(MainReturnConfirmDialog fragment, DialogInterface dialog, int which) {
        fragment.navigateToMain();
    }

    private final void navigateToMain() {
        Intent intent = new Intent(B1(), MainActivity.class);
        b0.a_2.m(z1());
        Q1(intent);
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
    public Dialog b2(Bundle savedInstanceState) {
        f5.b_2 builder = new f5.b_2(B1());
        builder.O(Strings.confirmTitle);
        builder.D(Strings.confirmMessage);
        // Kept in a local so the button lambda refers to this fragment.
        MainReturnConfirmDialog fragment = this;
        builder.K(Strings.confirmButton, (dialog, which) -> onDialogButtonClicked(fragment, dialog, which));
        androidx.appcompat.app.b_2 alertDialog = builder.a();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The base cancel handling runs before navigation starts. Cancelling is treated the same
        // as confirming.
        super.onCancel(dialog);
        navigateToMain();
    }
}
