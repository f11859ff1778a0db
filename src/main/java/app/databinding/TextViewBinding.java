/*
 * Binds a layout whose root is a lone TextView. bind only rejects null and casts, and inflate uses
 * Layouts.textView before delegating to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.Layouts;

/**
 * Binding whose layout is a single TextView, so root and text1 are the same object.
 */
public final class TextViewBinding {
    private final TextView rootView;

    public final TextView text1;

    private TextViewBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.text1 = textView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static TextViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.textView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root fails first, with a NullPointerException whose message is "rootView". A non-null
     * root that is not a TextView fails the cast with ClassCastException.
     */
    public static TextViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;

        return new TextViewBinding((TextView) rootView, textView);
    }
}
