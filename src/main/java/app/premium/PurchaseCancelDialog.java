package app.premium;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.fragment.FragmentLookup;
import app.res.Layouts;
import app.res.Strings;

/**
 * Dialog whose confirmation or cancellation is reported to the host.
 *
 * <p>Hosts must implement {@link CancelCallback}.
 */
public final class PurchaseCancelDialog extends AppCompatDialogFragment {

    /**
     * The host contract, looked up through FragmentLookup in the host or a parent fragment.
     */
    public interface CancelCallback {
        void onCancelled();
    }

    public static final class Factory {

        private Factory() {}

        /** Creates a new instance of this dialog fragment. */
        public PurchaseCancelDialog create() {
            return new PurchaseCancelDialog();
        }
    }

    public static final Factory FACTORY = new Factory();

    /**
     * Notifies the host that the dialog was confirmed or cancelled.
     */
    private void notifyCancelled() {
        ((CancelCallback) FragmentLookup.findInHostOrParent(this, CancelCallback.class)).onCancelled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK and cancelling (back or outside tap) both end in onCancelled, so the host cannot tell
        // them apart.
        return new MaterialAlertDialogBuilder(requireContext())
                .setView(requireActivity().getLayoutInflater()
                        .inflate(Layouts.PURCHASE_CANCEL_DIALOG, null))
                .setPositiveButton(
                        Strings.OK_BUTTON,
                        (_dialog, _which) ->
                                notifyCancelled())
                .create();
    }

    /**
     * Only back or an outside tap reach here; the OK button dismisses without cancelling, so each
     * path notifies once.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        notifyCancelled();
    }
}
