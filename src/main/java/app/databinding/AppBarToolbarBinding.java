/*
 * Wraps an already inflated AppBarLayout and finds its one required child, the toolbar. If the
 * toolbar is absent, bind turns its id into a resource name and throws a NullPointerException with
 * that name.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.res.Ids;

public final class AppBarToolbarBinding {
    private final AppBarLayout rootView;

    public final MaterialToolbar toolbar;

    private AppBarToolbarBinding(AppBarLayout rootView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    /**
     * The root must be an AppBarLayout. The cast runs only after the toolbar lookup succeeds, so a
     * missing toolbar throws NullPointerException before a wrong root type can throw
     * ClassCastException.
     */
    public static AppBarToolbarBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarToolbarBinding((AppBarLayout) rootView, toolbar);
        }
        // id still holds Ids.toolbar here, since that is the only lookup, so the message always
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
