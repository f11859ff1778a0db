/*
 * Wraps a layout whose root is itself the list, so bind needs no child lookup and only checks for
 * null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.Layouts;

/**
 * Same shape as RecyclerViewBinding, but it inflates Layouts.recyclerList. Root and recycler
 * are one object.
 */
public final class RecyclerListBinding {
    private final RecyclerView rootView;

    public final RecyclerView recycler;

    private RecyclerListBinding(RecyclerView rootView,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recycler = recyclerView;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * As in the other binders, parent supplies layout params and is used for addView only when
     * attachToParent is true.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root is rejected up front with a NullPointerException whose message is just
     * "rootView". A non-null root that is not a RecyclerView fails the cast with
     * ClassCastException.
     */
    public static RecyclerListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;

        return new RecyclerListBinding((RecyclerView) rootView, recyclerView);
    }
}
