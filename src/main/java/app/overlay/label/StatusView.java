package app.overlay.label;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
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
        // Passing this as root attaches the inflated layout to this view, so the lookups below
        // search its children.
        View viewInflate = View.inflate(context, Layouts.status_view, this);
        View viewFindViewById = viewInflate.findViewById(Ids.primary_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        TextView textView = (TextView) viewFindViewById;
        this.primaryText = textView;
        View viewFindViewById2 = viewInflate.findViewById(Ids.secondary_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        TextView textView2 = (TextView) viewFindViewById2;
        this.secondaryText = textView2;
        // The container and both text lines share one listener, so a tap anywhere on the view
        // opens the status screen.
        viewInflate.findViewById(Ids.status_container).setOnClickListener(this);
        textView.setOnClickListener(this);
        textView2.setOnClickListener(this);
    }

    public final void showOff() {
        // -65536 is opaque red (0xFFFF0000). The background stays until another show*State call
        // replaces it.
        this.primaryText.setBackgroundColor(-65536);
        this.primaryText.setText(getResources().getString(Strings.status_error));
        this.secondaryText.setText(getResources().getString(Strings.status_error));
    }

    public final void showConnected() {
        // -16711936 is opaque green (0xFF00FF00).
        this.primaryText.setBackgroundColor(-16711936);
        this.primaryText.setText(getResources().getString(Strings.status_ok));
        this.secondaryText.setText(getResources().getString(Strings.status_ok));
    }

    public final void showWaiting() {
        // -256 is opaque yellow (0xFFFFFF00).
        this.primaryText.setBackgroundColor(-256);
        this.primaryText.setText(getResources().getString(Strings.status_warning));
        this.secondaryText.setText(getResources().getString(Strings.status_warning));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Navigation uses the context of the tapped view.
        Context context = v.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        StatusNavigator.open(context);
    }
}
