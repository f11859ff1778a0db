/*
 * Shows a dialog that the user cannot dismiss by back press or an outside tap. Its only button
 * finishes the host activity, and Companion.newInstance passes no arguments.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.res.Strings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogFragment extends AppCompatDialogFragment {

    public static final Companion Companion = new Companion(null);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext());
        builder.setTitle(Strings.exit_dialog_title);
        builder.setMessage(Strings.exit_dialog_message);
        builder.setCancelable(false);
        // The returned builder is the same one, so the create call below still uses the title and
        // message set above.
        MaterialAlertDialogBuilder positiveBuilder = builder.setPositiveButton(Strings.dialog_close, (dialog, which) -> {
            finishActivity(this, dialog, which);
        });
        Intrinsics.checkNotNullExpressionValue(positiveBuilder, "setPositiveButton(...)");
        // DialogFragment applies its own cancelable flag to the dialog it shows, so this call, not
        // the builder one above, is what blocks back presses and outside taps.
        this.setCancelable(false);
        AlertDialog dialog = positiveBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }

    private static final void finishActivity(ExitDialogFragment fragment, DialogInterface dialog, int which) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the button is pressed.
        fragment.requireActivity().finish();
    }

    public static final class Companion {

        private Companion() {
        }

        public final ExitDialogFragment newInstance() {
            return new ExitDialogFragment();
        }

        // used by the outer class with a null marker
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
