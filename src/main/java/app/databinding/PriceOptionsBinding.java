/*
 * Collects the five views of the price options block so callers read and set the choice through
 * fields instead of id lookups. bind is the single factory: it finds each view beneath the root
 * and builds the binding only after all five are found.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.Ids;

/**
 * Binds the included price options: three price buttons in one group and the top-pick label.
 */
public final class PriceOptionsBinding {
    private final LinearLayout rootView;

    public final RadioButton firstPriceButton;

    public final RadioButton secondPriceButton;

    public final RadioButton thirdPriceButton;

    public final TextView topPickText;

    public final RadioGroup priceGroup;

    private PriceOptionsBinding(LinearLayout rootView, RadioButton firstPriceButton,
            RadioButton secondPriceButton, RadioButton thirdPriceButton, TextView topPickText,
            RadioGroup priceGroup) {
        this.rootView = rootView;
        this.firstPriceButton = firstPriceButton;
        this.secondPriceButton = secondPriceButton;
        this.thirdPriceButton = thirdPriceButton;
        this.topPickText = topPickText;
        this.priceGroup = priceGroup;
    }

    /**
     * Lookups run in the order the fields are declared and stop at the first gap: if
     * secondPriceButton and topPickText are both missing, the message names secondPriceButton
     * only. findChildViewById searches beneath rootView, not rootView itself.
     */
    public static PriceOptionsBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.firstPriceButton;
            RadioButton firstPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (firstPriceButton == null) {
                break missingId;
            }

            id = Ids.secondPriceButton;
            RadioButton secondPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (secondPriceButton == null) {
                break missingId;
            }

            id = Ids.thirdPriceButton;
            RadioButton thirdPriceButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdPriceButton == null) {
                break missingId;
            }

            id = Ids.topPickText;
            TextView topPickText = ViewBindings.findChildViewById(rootView, id);
            if (topPickText == null) {
                break missingId;
            }

            // priceGroup is looked up last, so a missing group is reported only after all three
            // buttons and the label were found.
            id = Ids.priceGroup;
            RadioGroup priceGroup = ViewBindings.findChildViewById(rootView, id);
            if (priceGroup == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here; any other root type throws
            // ClassCastException.
            return new PriceOptionsBinding((LinearLayout) rootView, firstPriceButton,
                    secondPriceButton, thirdPriceButton, topPickText, priceGroup);
        }
        // id still holds the id that failed, since it is reassigned before each lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
