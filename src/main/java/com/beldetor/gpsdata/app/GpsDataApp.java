/*
 * Application class that keeps fixed app-wide settings (store, app name and package name) in
 * static fields. On creation it looks up a Hilt entry point, caches it and installs a global
 * RxJava error handler. The static getters and the Companion's methods return the same fields, so
 * either route reads the same values.
 */
package com.beldetor.gpsdata.app;

import app.injection.GpsDataApplication;

import app.entrypoints.ThemeEntryPoint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import rx.RxErrorHandler;

import app.store.StoreType;

public final class GpsDataApp extends GpsDataApplication {
    public static final Companion companion = new Companion(null);
    private static StoreType store = StoreType.GooglePlay;
    private static String appName = "Example+Developer";
    private static String packageName = "com.beldetor.gpsdata";
    /**
     * Set only in onCreate; getMainComponent throws if it is read before then.
     */
    private ThemeEntryPoint mainComponent;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final String getAppName() {
            return GpsDataApp.getAppName();
        }

        public final StoreType getStore() {
            return GpsDataApp.getStore();
        }

        public final String getPackageName() {
            return GpsDataApp.getAppPackageName();
        }
    }

    public static final String getAppName() {
        return appName;
    }

    public static final StoreType getStore() {
        return store;
    }

    public static final String getAppPackageName() {
        return packageName;
    }

    public final ThemeEntryPoint getMainComponent() {
        ThemeEntryPoint component = this.mainComponent;
        if (component != null) {
            return component;
        }
        // Always throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mainComponent");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The entry point is looked up once here and cached in mainComponent, so later callers
        // skip the EntryPoints lookup.
        ThemeEntryPoint component = dagger.hilt.EntryPoints.get(this, ThemeEntryPoint.class);
        Intrinsics.checkNotNullExpressionValue(component, "get(...)");
        this.mainComponent = component;
        // Replaces RxJava's global error handler, which by default passes undeliverable errors to
        // the thread's uncaught-exception handler.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(new RxErrorHandler());
    }
}
