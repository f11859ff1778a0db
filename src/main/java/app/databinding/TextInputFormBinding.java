/*
 * Inflates or binds a CoordinatorLayout form with an app bar, a toolbar, a nested scroll area,
 * three text inputs, a search bar and a footer view. All eight lookups are required. bind walks
 * them in a fixed order and wraps the search bar subtree in its own binding as soon as it is
 * found. It throws a NullPointerException naming the first id it cannot resolve.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import app.res.Ids;
import app.res.Layouts;

/**
 * Holds the views of Layouts.textInputForm. searchBar is a nested binding rather than a view, and
 * useAddressActionButton (Ids.footer) is typed only as View.
 */
public final class TextInputFormBinding {
    private final CoordinatorLayout rootView;

    /**
     * inputOne, inputTwo and inputThree share the type TextInputEditText. Only their ids and
     * constructor positions tell them apart.
     */
    public final TextInputEditText inputOne;

    public final AppBarLayout appBar;

    public final TextInputEditText inputTwo;

    public final TextInputEditText inputThree;

    public final SearchBarBinding searchBar;

    public final NestedScrollView scrollView;

    public final MaterialToolbar toolbar;

    /**
     * Any View subtype can fill this field, so callers that need more than View methods must cast
     * it themselves.
     */
    public final View useAddressActionButton;

    private TextInputFormBinding(CoordinatorLayout rootView,
            TextInputEditText inputOne, AppBarLayout appBar,
            TextInputEditText inputTwo, TextInputEditText inputThree,
            SearchBarBinding searchBar, NestedScrollView scrollView,
            MaterialToolbar toolbar, View useAddressActionButton) {
        this.rootView = rootView;
        this.inputOne = inputOne;
        this.appBar = appBar;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.searchBar = searchBar;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.useAddressActionButton = useAddressActionButton;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * parent gives layout params only; when attachToParent is true the root is added with addView
     * before bind runs, so parent must be non-null then.
     */
    public static TextInputFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.textInputForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order inputOne, appBar, inputTwo, inputThree, searchBar, scrollView,
     * toolbar, footer. For example, with both toolbar and footer absent, the message names only
     * Ids.toolbar.
     */
    public static TextInputFormBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.inputOne;
            TextInputEditText inputOne = ViewBindings.findChildViewById(rootView, id);
            if (inputOne == null) {
                break missingId;
            }

            id = Ids.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = Ids.inputTwo;
            TextInputEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputTwo == null) {
                break missingId;
            }

            id = Ids.inputThree;
            TextInputEditText inputThree = ViewBindings.findChildViewById(rootView, id);
            if (inputThree == null) {
                break missingId;
            }

            id = Ids.searchBar;
            View searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            // Anything SearchBarBinding.bind throws propagates straight out, before scrollView,
            // toolbar and footer are looked up.
            SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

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

            id = Ids.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // Arguments are positional, and the three inputs share a type. Swapping them here
            // would compile and silently mix up the fields. The CoordinatorLayout cast runs only
            // after all eight lookups succeed.
            return new TextInputFormBinding((CoordinatorLayout) rootView, inputOne, appBar, inputTwo,
                    inputThree, binding_searchBar, scrollView, toolbar, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
