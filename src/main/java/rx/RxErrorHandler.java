package rx;

import android.util.Log;

import com.beldetor.gpsdata.logic.errors.RxJavaFatalException;
import com.beldetor.gpsdata.logic.errors.RxJavaUndeliverableException;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava's global error handler. An error that arrives after its subscriber is gone
 * (UndeliverableException) is logged and dropped; any other error is a real fault and goes to the
 * thread's uncaught exception handler, as without a handler.
 */
public final class RxErrorHandler implements Consumer<Throwable> {
    private static final String TAG = "RxErrorHandler";

    @Override
    public void accept(Throwable error) {
        if (error instanceof UndeliverableException) {
            Log.w(TAG, new RxJavaUndeliverableException(error.getCause() != null ? error.getCause() : error));
            return;
        }
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, new RxJavaFatalException(error));
        }
    }
}
