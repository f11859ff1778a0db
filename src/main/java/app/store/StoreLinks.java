package app.store;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.NoWhenBranchMatchedException;

/**
 * Resolves application page URLs for the supported app stores.
 */
public final class StoreLinks {
    public static final StoreLinks INSTANCE = new StoreLinks();

    private StoreLinks() {
    }

    private final Uri buildAppUri(String packageName) {
        // appendQueryParameter percent-encodes the value. "com.example.app" gives
        // ...details?id=com.example.app.
        return Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                .appendQueryParameter("id", packageName)
                .build();
    }

    private final Uri buildDeveloperUri(String developerName) {
        return Uri.parse("https://play.google.com/store/apps/developer").buildUpon()
                .encodedQuery("id=" + developerName)
                .build();
    }

    /**
     * Returns whether the supplied store should be treated as a Google Play store.
     *
     * @param type supported application store type
     * @return {@code true} if the store is Google Play
     */
    public static final boolean isGooglePlayType(StoreType type) {
        Intrinsics.checkNotNullParameter(type, "type");

        // The exception is reachable only if StoreType gains a constant that this switch does not
        // list.
        switch (type) {
            case GooglePlay:
                return true;
            case Other:
                return false;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * No handler for the URL makes startActivity throw ActivityNotFoundException, which reaches
     * the caller here. ShareHelper swallows the same exception instead.
     */
    private final void openAppInStore(Context context, String packageName) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        appIntent.setData(buildAppUri(packageName));
        context.startActivity(appIntent);
    }

    private final void openDeveloperInStore(Context context, String developerName) {
        Intent developerIntent = new Intent(Intent.ACTION_VIEW);
        developerIntent.setData(buildDeveloperUri(developerName));
        context.startActivity(developerIntent);
    }

    /**
     * Opens the developer page for the supplied store.
     *
     * @param context application or activity context used to start the intent
     * @param developerName developer identifier to use in the store URL
     * @param type supported application store type
     */
    public static final void openDeveloperPage(Context context, String developerName, StoreType type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(developerName, "developerName");
        Intrinsics.checkNotNullParameter(type, "type");

        // Other is a silent no-op. The caller gets no signal that nothing opened.
        switch (type) {
            case GooglePlay:
                INSTANCE.openDeveloperInStore(context, developerName);
                return;
            case Other:
                return;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns whether the current build knows how to open the supplied store.
     *
     * @param type supported application store type
     * @return {@code true} if the store can be opened from this app
     */
    public final boolean isStoreAvailable(StoreType type) {
        Intrinsics.checkNotNullParameter(type, "type");

        // This uses the same mapping as isGooglePlayType. Both must change together when stores
        // are added.
        switch (type) {
            case GooglePlay:
                return true;
            case Other:
                return false;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Opens the application page for the supplied store.
     *
     * @param context application or activity context used to start the intent
     * @param packageName package identifier of the application to open
     * @param type supported application store type
     */
    public final void openAppPage(Context context, String packageName, StoreType type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(type, "type");

        // Other returns without opening anything. Use isStoreAvailable first if the caller must
        // know.
        switch (type) {
            case GooglePlay:
                openAppInStore(context, packageName);
                return;
            case Other:
                return;
        }
        throw new NoWhenBranchMatchedException();
    }
}
