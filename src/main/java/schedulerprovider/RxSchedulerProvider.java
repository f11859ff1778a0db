/*
 * SchedulerProvider that returns the Android main-thread scheduler and RxJava's shared IO
 * scheduler, fetched anew on each call.
 */
package schedulerprovider;

import rxandroid.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxSchedulerProvider implements SchedulerProvider {
    @Override
    public final Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public final Scheduler io() {
        return Schedulers.io();
    }
}
