/*
 * Abstract dialog-fragment base that carries a store type, a developer name and an app package in
 * the fragment's argument Bundle. Companion.newArgs builds that Bundle under three fixed keys, and
 * subclasses attach it with setArguments. Each getter reads its key lazily on first use, so the
 * arguments must be set before any getter runs. A tap outside the dialog does not close it, and a
 * cancel finishes the hosting activity.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.os.BundleCompat;

import app.store.StoreType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseMarketDialog extends AppCompatDialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Each delegate reads its argument once, on the first getValue, and caches it.
     * requireArguments throws if no arguments were set.
     */
    private final Lazy marketType$delegate;
    private final Lazy developerName$delegate;
    private final Lazy appPackage$delegate;

    public BaseMarketDialog() {
        super();
        this.marketType$delegate = LazyKt.lazy(() -> readMarketType(this));
        this.developerName$delegate = LazyKt.lazy(() -> readDeveloperName(this));
        this.appPackage$delegate = LazyKt.lazy(() -> readAppPackage(this));
    }

    private static final StoreType readMarketType(BaseMarketDialog self) {
        Bundle args = self.requireArguments();
        // A missing key gives null, which the check below turns into an IllegalArgumentException
        // on first access.
        StoreType storeType = BundleCompat.getSerializable(args, "market_type", StoreType.class);
        if (storeType == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return storeType;
    }

    private static final String readDeveloperName(BaseMarketDialog self) {
        String developerName;
        Bundle args = self.requireArguments();
        developerName = args.getString("developer_name");
        // A missing developer_name key fails here with a null-pointer error when the getter is
        // first called, not at construction time.
        Intrinsics.checkNotNull(developerName);
        return developerName;
    }

    private static final String readAppPackage(BaseMarketDialog self) {
        String appPackage;
        Bundle args = self.requireArguments();
        appPackage = args.getString("app_package");
        Intrinsics.checkNotNull(appPackage);
        return appPackage;
    }

    protected final StoreType getMarketType() {
        return (StoreType) marketType$delegate.getValue();
    }

    protected final String getDeveloperName() {
        return (String) developerName$delegate.getValue();
    }

    @Override
    public void onStart() {
        // This runs on every start, so a tap outside the dialog leaves it open.
        requireDialog().setCanceledOnTouchOutside(false);
        super.onStart();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Cancelling ends the hosting activity, not just the dialog.
        requireActivity().finish();
    }

    protected final String getAppPackage() {
        return (String) this.appPackage$delegate.getValue();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Bundle newArgs(StoreType type, String developerName, String appPackageName) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(developerName, "developerName");
            Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
            Bundle args = new Bundle();
            args.putString("developer_name", developerName);
            args.putString("app_package", appPackageName);
            // These key strings must match the ones the lazy readers above use. Renaming only one
            // side makes the first getter call throw.
            args.putSerializable("market_type", type);
            return args;
        }

        private Companion() {}
    }
}
