/*
 * Text view that takes its line height from its text appearance unless a line height is set
 * directly on the view or its style. The constructor wraps the context in a Material theme
 * overlay, then applyStyleAttrs stops when the theme's line-height flag is off or an explicit
 * value resolves. Otherwise it reads the text appearance id and applies that appearance's line
 * height. setTextAppearance applies the new appearance's line height whenever the flag is on.
 */
package app.views;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.R;

public class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private void applyLineHeight(Theme theme, int styleId) {
        TypedArray ta = theme.obtainStyledAttributes(styleId, R.styleable.MaterialTextAppearance);
        int lineHeight = readFirstResolved(getContext(), ta, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
        // recycle returns the TypedArray before setLineHeight; a negative result means neither
        // attribute was set, so the current line height stays.
        ta.recycle();
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isStyleEnabled(Context context) {
        // Defaults to true when the theme does not define the attribute.
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static int readTextAppearanceId(Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        // Returns -1 when no text appearance is set, which applyStyleAttrs treats as nothing to
        // apply.
        int resId = ta.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        ta.recycle();
        return resId;
    }

    private void applyStyleAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        var context = getContext();
        if (!isStyleEnabled(context)) {
            return;
        }

        Theme theme = context.getTheme();

        // An explicit line height on the view wins, so the appearance value is skipped rather than
        // overriding it.
        if (hasExplicitLineHeight(context, theme, attrs, defStyleAttr, defStyleRes)) {
            return;
        }

        int styleId = readTextAppearanceId(theme, attrs, defStyleAttr, defStyleRes);
        if (styleId != -1) {
            applyLineHeight(theme, styleId);
        }
    }

    // Returns the first of the given attributes that resolves to a non-negative size, or -1.
    private static int readFirstResolved(Context context, TypedArray ta, int... attrs) {
        int value = -1;
        // The loop stops at the first non-negative value; for example, with android:lineHeight
        // unset and lineHeight resolving to 20px, it returns 20.
        for (int i = 0; i < attrs.length && value < 0; i++) {
            value = MaterialResources.getDimensionPixelSize(context, ta, attrs[i], -1);
        }
        return value;
    }

    private static boolean hasExplicitLineHeight(Context context,
                                                 Theme theme,
                                                 AttributeSet attrs,
                                                 int defStyleAttr,
                                                 int defStyleRes) {
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        int lineHeight = readFirstResolved(context, ta,
                R.styleable.MaterialTextView_android_lineHeight,
                R.styleable.MaterialTextView_lineHeight);
        ta.recycle();
        return lineHeight != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (isStyleEnabled(context)) {
            // Unlike construction, this path does not check for an explicit line height, so the
            // new appearance's value replaces it.
            applyLineHeight(context.getTheme(), resId);
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped first so the overlay's attributes reach both super and
        // applyStyleAttrs, which reads getContext.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyStyleAttrs(attrs, defStyleAttr, 0);
    }
}
