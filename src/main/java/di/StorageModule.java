/*
 * Provides storage-backed objects. These are the application's default SharedPreferences, the
 * SharedPrefsStorage, SessionCountStorage and ThemePreferences wrappers built over a preferences
 * instance, a RatingDialogPresenter over the session count storage, and a plain Moshi parser.
 * Methods that take SharedPreferences build on whatever instance the graph passes, so that
 * instance must exist before they run. Each call returns a new object, except the default
 * preferences, which come from PreferenceManager.
 */
package di;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.rating.RatingDialogPresenter;
import app.rating.SessionCountStorage;
import app.settings.ThemePreferences;
import com.squareup.moshi.Moshi;
import storage.SharedPrefsStorage;

public final class StorageModule {
    public final SharedPrefsStorage provideSharedPrefsStorage(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        return new SharedPrefsStorage(sharedPreferences);
    }

    public final RatingDialogPresenter provideRatingDialogPresenter(SessionCountStorage sessionCountStorage) {
        Intrinsics.checkNotNullParameter(sessionCountStorage, "sessionCountStorage");
        // Each call makes a new presenter over the given session count storage.
        return new RatingDialogPresenter(sessionCountStorage);
    }

    public final ThemePreferences provideThemePreferences(Application application, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(application, "application");
        // The checked name is preferences, so a null failure message uses that name rather than
        // sharedPreferences.
        Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
        return new ThemePreferences(application, sharedPreferences);
    }

    public final SessionCountStorage provideSessionCountStorage(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        return new SessionCountStorage(sharedPreferences);
    }

    public final SharedPreferences provideDefaultPreferences(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Returns the preferences file that PreferenceManager treats as this app's default, the
        // same one the androidx preference screens read and write.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
        return defaultSharedPreferences;
    }

    public final Moshi provideJsonParser() {
        // A Moshi with no adapters added to the builder, so only its standard adapters apply.
        Moshi jsonParser = new Moshi.Builder().build();
        Intrinsics.checkNotNullExpressionValue(jsonParser, "build(...)");
        return jsonParser;
    }
}
