/*
 * Sets a fragment's toolbar title through the support action bar of its host activity, using one
 * shared instance. setToolbarTitle looks the bar up with getActionBarOf and does nothing when
 * there is none.
 */
package app.settings2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionBarHelper {
    public static final ActionBarHelper shared = new ActionBarHelper();

    private ActionBarHelper() {
    }

    public final void setToolbarTitle(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        androidx.appcompat.app.ActionBar actionBar = getActionBarOf(fragment);
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public final androidx.appcompat.app.ActionBar getActionBarOf(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity activity = fragment.getActivity();
        // Null comes back when the fragment is detached or its host is not an AppCompatActivity,
        // so callers must handle a missing bar.
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }
}
