/*
 * Resolves Scheduler instances through optional hook functions held in static volatile fields.
 * initScheduler calls a Callable directly or passes it to initHandler, and wrapScheduler passes an
 * existing scheduler through schedulerHandler. A null input throws NullPointerException, as does a
 * null result on the Callable path, and throwables from handlers or callables are rethrown through
 * Exceptions.propagate.
 */
package app.scheduler;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;

public abstract class SchedulerPlugins {
    /**
     * Each method reads its handler once into a local f, so the null check and the call always use
     * the same value.
     */
    private static volatile Function initHandler;
    private static volatile Function schedulerHandler;

    static Object applyHandler(Function handler, Object value) {
        try {
            return handler.apply(value);
        } catch (Throwable e) {
            // Any throwable from a handler goes through Exceptions.propagate before it is rethrown.
            throw Exceptions.propagate(e);
        }
    }

    /**
     * The handler receives the Callable itself, not its result, and must return a Scheduler; any
     * other type fails the cast with ClassCastException.
     */
    static Scheduler applyCallableHandler(Function handler, Callable callable) {
        Scheduler scheduler = (Scheduler) applyHandler(handler, callable);
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("Scheduler Callable returned null");
    }

    static Scheduler callDirect(Callable callable) {
        try {
            Scheduler scheduler = (Scheduler) callable.call();
            if (scheduler != null) {
                return scheduler;
            }
            // This exception is thrown inside the try, so it also passes through Exceptions.propagate.
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }

    public static Scheduler initScheduler(Callable callable) {
        if (callable != null) {
            Function f = initHandler;
            if (f == null) {
                return callDirect(callable);
            }
            return applyCallableHandler(f, callable);
        }
        throw new NullPointerException("scheduler == null");
    }

    public static Scheduler wrapScheduler(Scheduler scheduler) {
        if (scheduler != null) {
            Function f = schedulerHandler;
            if (f == null) {
                return scheduler;
            }
            // Unlike the Callable path, a null result from schedulerHandler is returned as is.
            return (Scheduler) applyHandler(f, scheduler);
        }
        throw new NullPointerException("scheduler == null");
    }
}
