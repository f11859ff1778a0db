/*
 * Static setters that store the two dependencies on a GpsXtraDialogFragment. Each call overwrites
 * whatever the field held before.
 */
package app.ui;

import event.dispatch.EventDispatcher;

import app.gps.GpsXtraHelper;

public abstract class GpsXtraDialogInjections {
    public static void injectAppTracker(GpsXtraDialogFragment owner, EventDispatcher appTracker) {
        owner.appTracker = appTracker;
    }

    public static void injectGpsXtraHelper(GpsXtraDialogFragment owner, GpsXtraHelper gpsXtraHelper) {
        owner.gpsXtraHelper = gpsXtraHelper;
    }
}
