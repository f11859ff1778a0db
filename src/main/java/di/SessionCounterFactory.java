/*
 * Static factory that builds a RatingDialogPresenter from a SessionCountStorage through
 * StorageModule, and throws if the module returns null.
 */
package di;

import app.rating.RatingDialogPresenter;
import app.rating.SessionCountStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionCounterFactory implements Factory {
    public static RatingDialogPresenter create(StorageModule storageModule, SessionCountStorage sessionCountStorage) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideRatingDialogPresenter(sessionCountStorage));
    }
}
