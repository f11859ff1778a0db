/*
 * RxJava Scheduler that posts tasks as Messages to an Android Handler, optionally marked
 * asynchronous. Each task is wrapped in a ScheduledRunnable, which sends any thrown error to
 * RxJavaPlugins.onError and can be cancelled by removing it from the handler. Workers tag their
 * messages with themselves, so disposing a worker removes all of its pending work and makes it
 * refuse new work. scheduleDirect posts untagged messages, so they can be cancelled only one at a
 * time through the returned Disposable.
 */
package rxandroid;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

final class HandlerScheduler extends Scheduler {
    private final boolean async;
    private final Handler handler;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Every worker shares the scheduler's handler, so all of them post to the same looper
        // thread.
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run != null) {
            if (unit != null) {
                // onSchedule lets a registered plugin hook wrap or replace the task before it is
                // posted.
                run = RxJavaPlugins.onSchedule(run);
                ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
                Message message = Message.obtain(this.handler, scheduled);
                if (this.async) {
                    message.setAsynchronous(true);
                }
                // The delay is truncated to whole milliseconds. For example, 500 microseconds
                // becomes 0, and the task runs on the next loop turn.
                this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                return scheduled;
            }
            throw new NullPointerException("unit == null");
        }
        throw new NullPointerException("run == null");
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final boolean async;
        /**
         * volatile so that a dispose called on another thread is seen by schedule and by the
         * re-check after posting.
         */
        private volatile boolean disposed;
        private final Handler handler;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            } else if (unit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                return Disposable.disposed();
            } else {
                run = RxJavaPlugins.onSchedule(run);
                ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
                Message message = Message.obtain(this.handler, scheduled);
                // Tag the message with this worker so dispose() can drop all of its messages at once.
                message.obj = this;
                if (this.async) {
                    message.setAsynchronous(true);
                }
                this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                // dispose can run on another thread between the first check and the send, and a
                // message tagged after removeCallbacksAndMessages ran would survive it.
                // Re-checking here and removing the callback keeps such a task from running.
                if (!this.disposed) {
                    return scheduled;
                }
                this.handler.removeCallbacks(scheduled);
                return Disposable.disposed();
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private volatile boolean disposed;
        private final Handler handler;
        private final Runnable runnable;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removing the callback stops a task that has not started yet; a run that is already
            // in progress is not interrupted.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            // Catching every Throwable sends task failures through RxJavaPlugins.onError, so a
            // global error handler sees them.
            try {
                this.runnable.run();
            } catch (Throwable wrapped) {
                RxJavaPlugins.onError(wrapped);
            }
        }
    }
}
