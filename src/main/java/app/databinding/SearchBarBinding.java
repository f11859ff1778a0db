/*
 * Wraps an included search bar so callers can toggle its button and progress bar through fields;
 * bind either returns both views or throws naming the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.Ids;

/**
 * Binds the included search bar: the search button and its progress bar.
 */
public final class SearchBarBinding {
    private final LinearLayout rootView;

    public final MaterialButton searchButton;

    public final ProgressBar progressBar;

    private SearchBarBinding(LinearLayout rootView, MaterialButton searchButton,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.progressBar = progressBar;
    }

    /**
     * The button is checked first, so a bar missing both views is reported by the searchButton id.
     */
    public static SearchBarBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.searchButton;
            MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = Ids.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Casting the root means the bar's top view must be a LinearLayout; otherwise
            // ClassCastException is thrown.
            return new SearchBarBinding((LinearLayout) rootView, searchButton, progressBar);
        }
        // The message holds the full resource name of the id being looked up when the block was
        // left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
