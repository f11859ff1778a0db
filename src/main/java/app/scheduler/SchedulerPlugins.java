package app.scheduler;

import java.util.concurrent.Callable;

import wa.d_2;

import za.c_2;

/**
 * With no handler set, callables run directly and schedulers pass through unchanged.
 */
public abstract class SchedulerPlugins {
    /**
     * These fields are volatile so a handler set on one thread is seen by the others without
     * locking.
     */
    private static volatile c_2 initHandler;
    private static volatile c_2 schedulerHandler;

    static Object applyHandler(c_2 handler, Object value) {
        try {
            return handler.apply(value);
        } catch (Throwable e) {
            // Any throwable from a handler goes through ya.a_2.a before it is rethrown.
            throw ya.a_2.a(e);
        }
    }

    static d_2 applyCallableHandler(c_2 handler, Callable c) {
        d_2 wh = (d_2) applyHandler(handler, c);
        if (wh != null) {
            return wh;
        }
        throw new NullPointerException("Scheduler Callable returned null");
    }

    static d_2 callDirect(Callable c) {
        try {
            d_2 wh = (d_2) c.call();
            if (wh != null) {
                return wh;
            }
            // This exception is thrown inside the try, so it also passes through ya.a_2.a.
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable e) {
            throw ya.a_2.a(e);
        }
    }

    public static d_2 initScheduler(Callable callable) {
        if (callable != null) {
            // Read once into a local so a concurrent change cannot swap handlers between the null
            // check and the call.
            c_2 f = initHandler;
            if (f == null) {
                return callDirect(callable);
            }
            return applyCallableHandler(f, callable);
        }
        throw new NullPointerException("scheduler == null");
    }

    public static d_2 wrapScheduler(d_2 wh) {
        if (wh != null) {
            c_2 f = schedulerHandler;
            if (f == null) {
                return wh;
            }
            return (d_2) applyHandler(f, (Object) wh);
        }
        throw new NullPointerException("scheduler == null");
    }
}
