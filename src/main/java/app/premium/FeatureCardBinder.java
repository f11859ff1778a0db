/*
 * Fills one card layout from a SectionBinding with an icon, a title, a button label and a click
 * action, then animates the card in. Each public setter picks a fixed trio of resources and passes
 * it with the caller's listener to the shared private bindCard. Calling a second setter on the
 * same binder overwrites the first card's content and its click listener.
 */
package app.premium;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.res.Drawables;
import app.res.Strings;

import app.databinding.SectionBinding;

import kotlin.jvm.functions.Function0;

import app.views.CardAnimations;

public final class FeatureCardBinder {

    private final SectionBinding binding;

    private final View rootView;

    public FeatureCardBinder(@NonNull SectionBinding binding) {
        this.binding = binding;
        rootView = binding.getRoot();
    }

    private void bindCard(
            @DrawableRes int iconRes,
            @StringRes int titleRes,
            @StringRes int buttonRes,
            @NonNull Function0 onClickButtonListener) {
        binding.icon.setImageResource(iconRes);
        binding.title.setText(titleRes);
        binding.actionButton.setText(buttonRes);
        // The click wrapper ignores the clicked view and invokes the supplied function with no
        // arguments.
        binding.actionButton.setOnClickListener(
                view -> onClickButtonListener.invoke());
        // The entrance animation runs on every bind, including when a setter is called again on an
        // already visible card.
        CardAnimations.animateIn(rootView);
    }

    public void setOnRetry(@NonNull Function0 onClickButtonListener) {
        bindCard(
                Drawables.REMOVE_ADS_ICON,
                Strings.REMOVE_ADS_TITLE,
                Strings.REMOVE_ADS_BUTTON,
                onClickButtonListener);
    }

    public void setOnReload(@NonNull Function0 onClickButtonListener) {
        bindCard(
                Drawables.OFFLINE_ICON,
                Strings.OFFLINE_TITLE,
                Strings.CARD_BUTTON,
                onClickButtonListener);
    }

    public void setOnDismiss(@NonNull Function0 onClickButtonListener) {
        bindCard(
                Drawables.EXPORT_ICON,
                Strings.EXPORT_TITLE,
                Strings.CARD_BUTTON,
                onClickButtonListener);
    }
}
