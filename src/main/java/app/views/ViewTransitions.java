package app.views;

import android.view.View;

/**
 * Short fades for the arrow icons of the tab-order rows.
 */
public final class ViewTransitions {
    private ViewTransitions() {
    }

    /**
     * Shows a hidden view by fading it in. A view already shown is left as it is, so rebinding a
     * row does not replay the fade.
     */
    public static void fadeIn(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        long duration = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    public static void fadeInPair(View first, View second) {
        fadeIn(first);
        fadeIn(second);
    }
}
