/*
 * Wraps the scroll content layout, whose only bound view is its ScrollView root. inflate inflates
 * it without attaching, adds it to the parent only on request, and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.res.Layouts;

public final class ScrollViewBinding {
    private final ScrollView rootView;

    private ScrollViewBinding(ScrollView rootView) {
        this.rootView = rootView;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ScrollViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.scrollContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind checks only that the root is non-null and casts it; a root that is not a ScrollView
     * throws ClassCastException.
     */
    public static ScrollViewBinding bind(View rootView) {
        if (rootView != null) {
            return new ScrollViewBinding((ScrollView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
