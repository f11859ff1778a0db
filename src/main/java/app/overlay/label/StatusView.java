/*
 * Inflates a status layout into this LinearLayout, shows one of three states on it, and opens the
 * status screen when tapped. The constructor looks up the two text views once and keeps them.
 * showOff, showConnected and showWaiting then update those views in place and may be called in any
 * order after construction. Taps on the container or on either text all go to the same onClick.
 */
package app.overlay.label;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.Ids;
import app.res.Layouts;
import app.res.Strings;
import navigation.StatusNavigator;

/**
 * Two-line status view. Each show* call puts the same string on both lines and colors only
 * the primary line.
 */
public final class StatusView extends LinearLayout implements View.OnClickListener {
    private final TextView primaryText;
    private final TextView secondaryText;

    public StatusView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // With this view passed as root, inflate attaches the layout to it and returns it, so the
        // lookups below search the inflated children.
        View root = View.inflate(context, Layouts.status_view, this);
        View primaryView = root.findViewById(Ids.primary_text);
        Intrinsics.checkNotNullExpressionValue(primaryView, "findViewById(...)");
        this.primaryText = (TextView) primaryView;
        View secondaryView = root.findViewById(Ids.secondary_text);
        Intrinsics.checkNotNullExpressionValue(secondaryView, "findViewById(...)");
        this.secondaryText = (TextView) secondaryView;
        // The container and both texts share this listener, so a tap anywhere on the status opens
        // the same screen.
        root.findViewById(Ids.status_container).setOnClickListener(this);
        primaryText.setOnClickListener(this);
        secondaryText.setOnClickListener(this);
    }

    public final void showOff() {
        // The background stays until another show* call replaces it.
        this.primaryText.setBackgroundColor(Color.RED);
        this.primaryText.setText(getResources().getString(Strings.status_error));
        this.secondaryText.setText(getResources().getString(Strings.status_error));
    }

    public final void showConnected() {
        this.primaryText.setBackgroundColor(Color.GREEN);
        this.primaryText.setText(getResources().getString(Strings.status_ok));
        this.secondaryText.setText(getResources().getString(Strings.status_ok));
    }

    public final void showWaiting() {
        this.primaryText.setBackgroundColor(Color.YELLOW);
        this.primaryText.setText(getResources().getString(Strings.status_warning));
        this.secondaryText.setText(getResources().getString(Strings.status_warning));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Navigation starts from the tapped view's context.
        Context context = v.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        StatusNavigator.open(context);
    }
}
