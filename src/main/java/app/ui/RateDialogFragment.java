/*
 * Rating prompt dialog with a five-star bar and decline and later buttons. Choosing a rating opens
 * the store page or shows a message, tracks the rating, marks the prompt handled and dismisses the
 * dialog. Decline marks the prompt handled and tracks; later only tracks. appTracker and
 * rateDialogLogic are filled by BaseHiltFragment during onAttach through RateDialogInjector,
 * before onCreateDialog reads them.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.FragmentActivity;

import app.res.Ids;
import app.res.Layouts;
import app.res.Strings;
import app.settings.RatePrompt;
import app.store.StoreLinks;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.beldetor.gpsdata.app.GpsDataApp;

import event.dispatch.EventDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import prompt.RateDialogShownEvent;

import rating.RateDeclinedEvent;
import rating.RateLaterEvent;
import rating.RatingSelectedEvent;

import util.EventLogger;

public final class RateDialogFragment extends BaseHiltFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Public so RateDialogInjections can set it. Code reads it through getAppTracker, which throws
     * while it is unset.
     */
    public EventDispatcher appTracker;
    public RatePrompt rateDialogLogic;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // only when first created, not when restored
            this.getAppTracker().onEvent(new RateDialogShownEvent());
        }

        // Inflated with no parent and not attached, because the AlertDialog takes the view through
        // setView below.
        View view = LayoutInflater.from(getActivity()).inflate(Layouts.fragment_rate_dialog, null, false);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(Strings.rate_dialog_title);
        builder.setView(view);
        // AlertDialog buttons close the dialog after their listener runs, so decline and later
        // need no dismiss call.
        builder.setNegativeButton(Strings.rate_dialog_decline, (dialog, which) -> {
            onNegativeClicked(this, dialog, which);
        });
        builder.setNeutralButton(Strings.rate_dialog_later, (dialog, which) -> {
            onNeutralClicked(this, dialog, which);
        });

        // The cast throws ClassCastException if the view with this id is not an
        // AppCompatRatingBar.
        RatingBar ratingBar = (AppCompatRatingBar) view.findViewById(Ids.rate_dialog_rating_bar);
        ratingBar.setNumStars(5);
        // fromUser is not checked, so any rating change the bar reports goes to onRatingSelected.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            onRatingBarChanged(this, bar, rating, fromUser);
        });

        AlertDialog created = builder.create();
        Intrinsics.checkNotNullExpressionValue(created, "create(...)");
        return created;
    }

    /**
     * Four or more stars opens the store page; fewer shows a message. In both cases the rating is
     * tracked as a whole number (3.5 becomes 3), the prompt is marked handled and dismiss is called.
     */
    private void onRatingSelected(float rating) {
        if (rating >= 4) {
            StoreLinks storeLinks = StoreLinks.INSTANCE;
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // The package name and store come from the application companion, and they select
            // which app page openAppPage shows.
            GpsDataApp.Companion companion = GpsDataApp.companion;
            storeLinks.openAppPage(activity, companion.getPackageName(), companion.getStore());
        } else {
            // low rating
            EventLogger.showMessage(getActivity(), Strings.rate_low_rating_message);
        }

        this.getAppTracker().onEvent(new RatingSelectedEvent((long) rating));
        this.getRateDialogLogic().markHandled();
        // The rating bar lives in a custom view, which does not close the dialog itself, so the
        // dialog is dismissed here after tracking and marking.
        dismiss();
    }

    /**
     * Marks the prompt handled, so it is not shown again, and tracks the event.
     */
    private void onDeclineClicked() {
        this.getRateDialogLogic().markHandled();
        this.getAppTracker().onEvent(new RateDeclinedEvent());
    }

    /**
     * Only tracks the event; the prompt comes back after the next runs.
     */
    private void onRemindLaterClicked() {
        this.getAppTracker().onEvent(new RateLaterEvent());
    }

    /**
     * Adapters for the listener lambdas. They drop the dialog, button and bar arguments and
     * forward only what each handler needs.
     */
    private static final void onNegativeClicked(RateDialogFragment fragment, DialogInterface dialog, int which) {
        fragment.onDeclineClicked();
    }

    private static final void onNeutralClicked(RateDialogFragment fragment, DialogInterface dialog, int which) {
        fragment.onRemindLaterClicked();
    }

    private static final void onRatingBarChanged(RateDialogFragment fragment, RatingBar ratingBar, float rating, boolean fromUser) {
        fragment.onRatingSelected(rating);
    }

    public final EventDispatcher getAppTracker() {
        EventDispatcher tracker = this.appTracker;
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appTracker");
            tracker = null;
        }

        return tracker;
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not run yet.
     */
    public final RatePrompt getRateDialogLogic() {
        RatePrompt logic = this.rateDialogLogic;
        if (logic == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateDialogLogic");
            logic = null;
        }

        return logic;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Takes no arguments. After recreation savedInstanceState is non-null, so onCreateDialog
         * tracks the shown event only on first creation.
         */
        public final RateDialogFragment newInstance() {
            return new RateDialogFragment();
        }

        // used by the outer class with a null marker
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
