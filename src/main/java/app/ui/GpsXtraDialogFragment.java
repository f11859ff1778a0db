/*
 * Dialog that asks the user to enable or skip GPS XTRA through two buttons from a ButtonsBinding
 * layout. Each button tracks an event on appTracker, calls the matching GpsXtraHelper method and
 * shows a message. Neither closes the dialog; the OK button does that. Both dependencies are set
 * by Hilt injection during onAttach in BaseHiltDialogFragment, so they are ready before
 * onCreateDialog.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.databinding.ButtonsBinding;
import app.res.Strings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import event.dispatch.EventDispatcher;

import app.gps.GpsXtraHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import util.EventLogger;

import xtra.EnableClickedEvent;
import xtra.SkipClickedEvent;

public final class GpsXtraDialogFragment extends BaseHiltDialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Public so GpsXtraDialogInjections can assign it. Code reads it through getAppTracker.
     */
    public EventDispatcher appTracker;
    public GpsXtraHelper gpsXtraHelper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext goes through the overridden getContext, so the binding is inflated with
        // the Hilt context wrapper.
        ButtonsBinding binding = ButtonsBinding.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        binding.positiveButton.setOnClickListener((v) -> {
            onEnableClicked(this, v);
        });
        binding.negativeButton.setOnClickListener((v) -> {
            onSkipClicked(this, v);
        });

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(Strings.gps_xtra_dialog_title);
        builder.setView(binding.getRoot());
        // A null listener means the OK button only dismisses the dialog, with no event tracked.
        builder.setPositiveButton(android.R.string.ok, null);

        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }

    /**
     * The order is track, enable, then message. The handler does not dismiss the dialog, so a
     * second tap repeats all three.
     */
    private static final void onEnableClicked(GpsXtraDialogFragment fragment, View it) {
        fragment.getAppTracker().onEvent(new EnableClickedEvent());
        fragment.getGpsXtraHelper().enable();
        EventLogger.showFragmentMessage(fragment, Strings.gps_xtra_enabled_message);
    }

    private static final void onSkipClicked(GpsXtraDialogFragment fragment, View it) {
        fragment.getAppTracker().onEvent(new SkipClickedEvent());
        fragment.getGpsXtraHelper().skip();
        EventLogger.showFragmentMessage(fragment, Strings.gps_xtra_skipped_message);
    }

    public final EventDispatcher getAppTracker() {
        EventDispatcher tracker = this.appTracker;
        // Throws UninitializedPropertyAccessException if injection has not run, for example when
        // called before onAttach.
        if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appTracker");
            tracker = null;
        }

        return tracker;
    }

    public final GpsXtraHelper getGpsXtraHelper() {
        GpsXtraHelper helper = this.gpsXtraHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gpsXtraHelper");
            helper = null;
        }

        return helper;
    }

    public static final class Companion {

        private Companion() {
        }

        public final GpsXtraDialogFragment newInstance() {
            return new GpsXtraDialogFragment();
        }

        // used by the outer class with a null marker
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
