package util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Tells the user of an outcome with a short toast and writes it to the log. The screens call it
 * under several names (log, show, showMessage, showFragmentMessage), for a context or a fragment;
 * each returns the toast it showed.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static Toast showMessage(Context context, int messageRes) {
        String message = context.getString(messageRes);
        Log.i(TAG, message);
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static Toast showMessage(Fragment fragment, int messageRes) {
        return showMessage(fragment.requireContext(), messageRes);
    }

    public static Toast showFragmentMessage(Fragment fragment, int messageRes) {
        return showMessage(fragment.requireContext(), messageRes);
    }

    public static Toast log(Context context, int messageRes) {
        return showMessage(context, messageRes);
    }

    public static Toast log(Fragment fragment, int messageRes) {
        return showMessage(fragment.requireContext(), messageRes);
    }

    public static Toast show(Context context, int messageRes) {
        return showMessage(context, messageRes);
    }
}
