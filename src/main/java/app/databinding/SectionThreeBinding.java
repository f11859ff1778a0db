/*
 * Wraps the loading section, whose only tracked view is its progress wheel; bind throws naming
 * progressWheel when that view is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import app.res.Ids;

/**
 * Binds the included loading section.
 */
public final class SectionThreeBinding {
    private final FrameLayout rootView;

    public final ProgressBar progressWheel;

    private SectionThreeBinding(FrameLayout rootView, ProgressBar progressWheel) {
        this.rootView = rootView;
        this.progressWheel = progressWheel;
    }

    /**
     * Only descendants of rootView are searched, so the wheel cannot be the root itself.
     */
    public static SectionThreeBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.progressWheel;
            ProgressBar progressWheel = ViewBindings.findChildViewById(rootView, id);
            if (progressWheel == null) {
                break missingId;
            }

            // Unlike the other section bindings, this root is cast to FrameLayout, so the included
            // layout's top view must be one or ClassCastException is thrown.
            return new SectionThreeBinding((FrameLayout) rootView, progressWheel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
