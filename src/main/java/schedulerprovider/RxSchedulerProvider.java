package schedulerprovider;

import rxandroid.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxSchedulerProvider implements SchedulerProvider {
    @Override
    public final Scheduler mainThread2() {
        // Android main thread, for work that touches the UI.
        Scheduler scheduler = AndroidSchedulers.mainThread();
        return scheduler;
    }

    @Override
    public final Scheduler io2() {
        // Schedulers.io is a cached thread pool that grows as needed, meant for blocking I/O.
        Scheduler scheduler = Schedulers.io();
        return scheduler;
    }
}
