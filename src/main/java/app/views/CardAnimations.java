package app.views;

import android.view.View;

/**
 * Brings a card into view: it becomes visible, fading in and rising slightly.
 */
public final class CardAnimations {
    private static final long DURATION_MS = 250L;

    private CardAnimations() {
    }

    public static void animateIn(View card) {
        card.animate().cancel();
        card.setAlpha(0f);
        card.setTranslationY(card.getResources().getDisplayMetrics().density * 16f);
        card.setVisibility(View.VISIBLE);
        card.animate().alpha(1f).translationY(0f).setDuration(DURATION_MS).start();
    }
}
