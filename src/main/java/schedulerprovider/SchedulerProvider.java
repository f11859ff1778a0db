/*
 * Abstraction over the main-thread and IO schedulers that implementations supply.
 */
package schedulerprovider;

import io.reactivex.rxjava3.core.Scheduler;

public interface SchedulerProvider {
    Scheduler mainThread();

    Scheduler io();
}
