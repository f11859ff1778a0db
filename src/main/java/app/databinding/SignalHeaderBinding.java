package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binds the included column header of the signal list. Its views are fixed labels, so
 * it holds none of them.
 */
public final class SignalHeaderBinding {
    private final LinearLayout rootView;

    private SignalHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static SignalHeaderBinding bind(View rootView) {
        return new SignalHeaderBinding((LinearLayout) rootView);
    }
}
