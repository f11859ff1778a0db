package rx.disposable;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.Objects;

/**
 * Represents a resource or work that can be cancelled (disposed).
 */
public interface Disposable {
    /**
     * Dispose the current resource or work.
     */
    void dispose();

    /**
     * Check if the current resource or work has been disposed.
     *
     * @return {@code true} only if this Disposable has been disposed
     */
    boolean isDisposed();

    /**
     * Construct an {@link Disposable} that runs the given {@link Runnable} when disposed.
     *
     * @param run {@link Runnable} to wrap, cannot be null
     * @return an {@link Disposable} wrapping {@code run}
     */
    static Disposable fromRunnable(Runnable run) {
        Objects.requireNonNull(run, "run is null");
        // Each call wraps the runnable in a new RunnableDisposable, which runs it when disposed.
        return new RunnableDisposable(run);
    }

    /**
     * Construct an {@link Disposable} from a no-op.
     *
     * @return an {@link Disposable} with no-op
     */
    static Disposable empty() {
        // Returns a fresh, not yet disposed instance on each call, unlike disposed(), which
        // returns one shared instance.
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    /**
     * Construct an {@link Disposable} from a disposed state.
     *
     * @return unique object reference that has been disposed.
     */
    static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }
}
