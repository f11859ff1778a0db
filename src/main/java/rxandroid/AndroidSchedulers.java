/*
 * Supplies an RxJava scheduler that runs work on the Android main looper through a
 * HandlerScheduler using asynchronous messages. The single instance is passed through
 * SchedulerPlugins both when it is created and on each mainThread call.
 */
package rxandroid;

import android.os.Handler;
import android.os.Looper;

import app.scheduler.SchedulerPlugins;

import io.reactivex.rxjava3.core.Scheduler;

public abstract class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = SchedulerPlugins.initScheduler(() -> MainSchedulerHolder.scheduler);

    private static Scheduler createHandlerScheduler(Looper looper, boolean isAsync) {
        return new HandlerScheduler(new Handler(looper), isAsync);
    }

    public static Scheduler mainThread() {
        return SchedulerPlugins.wrapScheduler(MAIN_THREAD);
    }

    // Holder so the main-thread scheduler is only built when first requested.
    private abstract static class MainSchedulerHolder {
        static final Scheduler scheduler = AndroidSchedulers.createHandlerScheduler(Looper.getMainLooper(), true);
    }
}
