/*
 * Wraps the buying section: it finds the included price options block, binds it with
 * PriceOptionsBinding so its five views come as one nested object, and finds the buy button beside
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.Ids;

/**
 * Binds the included buying section: the price options and the buy button.
 */
public final class SectionTwoBinding {
    private final LinearLayout rootView;

    public final PriceOptionsBinding priceOptions;

    public final MaterialButton buyButton;

    private SectionTwoBinding(LinearLayout rootView, PriceOptionsBinding priceOptions,
            MaterialButton buyButton) {
        this.rootView = rootView;
        this.priceOptions = priceOptions;
        this.buyButton = buyButton;
    }

    public static SectionTwoBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.priceOptions;
            View priceOptions = ViewBindings.findChildViewById(rootView, id);
            if (priceOptions == null) {
                break missingId;
            }
            // The nested bind throws on its own missing views with their ids before buyButton is
            // even looked up, so a section with a broken price block and no buy button reports the
            // price block's view.
            PriceOptionsBinding binding_priceOptions = PriceOptionsBinding.bind(priceOptions);

            id = Ids.buyButton;
            MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new SectionTwoBinding((LinearLayout) rootView, binding_priceOptions, buyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
