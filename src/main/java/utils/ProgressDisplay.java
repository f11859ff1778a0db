package utils;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows a progress bar that a screen hides again (INVISIBLE) when its work ends.
 */
public final class ProgressDisplay {
    private ProgressDisplay() {
    }

    public static void show(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
