/*
 * Inflates or binds a CoordinatorLayout screen with an app bar, a toolbar, a nested scroll view
 * and two plain buttons. The root is exposed twice, through getRoot and through the
 * coordinatorLayout field, and both hold the same cast object. bind checks the required children
 * in order and reports the first missing id by resource name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.res.Ids;
import app.res.Layouts;

public final class ToolbarButtonsBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    /**
     * The same object as rootView. It is set by casting the root rather than by an id lookup, so
     * it can never be the cause of a missing-id failure.
     */
    public final CoordinatorLayout coordinatorLayout;

    /**
     * firstButton and secondButton are both Button. They are matched only by Ids.firstButton and
     * Ids.secondButton and by their constructor positions.
     */
    public final Button firstButton;

    public final Button secondButton;

    public final NestedScrollView scrollView;

    public final MaterialToolbar toolbar;

    private ToolbarButtonsBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            CoordinatorLayout coordinatorLayout, Button firstButton,
            Button secondButton, NestedScrollView scrollView,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ToolbarButtonsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.toolbarButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarButtonsBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The cast runs after appBar is found. A root of the wrong type throws
            // ClassCastException here, before the buttons are searched.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = Ids.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = Ids.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = Ids.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = Ids.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast a second time; both casts yield the same object, stored in rootView
            // and in coordinatorLayout.
            return new ToolbarButtonsBinding((CoordinatorLayout) rootView, appBar,
                    coordinatorLayout, firstButton, secondButton, scrollView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
