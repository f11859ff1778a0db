/*
 * Shows a dialog fragment with an inflated info layout and a single OK button; instances come from
 * the shared Factory.
 */
package app.premium;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.res.Layouts;

public final class PremiumInfoDialog extends AppCompatDialogFragment {

    public static final class Factory {

        private Factory() {}

        /** Creates a new instance of this dialog fragment. */
        public PremiumInfoDialog create() {
            return new PremiumInfoDialog();
        }
    }

    public static final Factory FACTORY = new Factory();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with a null parent because the dialog builder hosts the view. The
        // OK button has no listener, so pressing it only dismisses the dialog.
        return new MaterialAlertDialogBuilder(requireContext())
                .setView(requireActivity().getLayoutInflater()
                        .inflate(Layouts.PREMIUM_INFO_DIALOG, null))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
