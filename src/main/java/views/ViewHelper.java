package views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;

/**
 * Small view chores of the main pager.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * A page swipe closes the soft keyboard a text field on the previous page may have opened.
     */
    public static void onPageChanged(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * The page spinner sits in the activity's toolbar, outside the pager: it is hidden while the
     * pager is not shown, e.g. when another screen replaces it in the main container.
     */
    public static void onSpinnerPaused(Spinner spinner) {
        spinner.setVisibility(View.GONE);
    }

    public static void onSpinnerResumed(Spinner spinner) {
        spinner.setVisibility(View.VISIBLE);
    }
}
