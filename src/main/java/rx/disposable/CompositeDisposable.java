/*
 * Thread-safe container that disposes every Disposable added to it, either on clear, which leaves
 * it usable, or on dispose, which is final. The volatile disposed flag allows a lock-free fast
 * path, and each mutator checks it again inside synchronized(this) before touching the set.
 * dispose and clear detach the set under the lock and dispose its members after releasing the
 * lock.
 */
package rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A disposable container that can hold onto multiple other disposables.
 * <p>
 * Disposing the {@code CompositeDisposable} will dispose all contained Disposables and
 * all future Disposables added to a disposed CompositeDisposable.
 */
public final class CompositeDisposable
        implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first add and set to null by clear and dispose. Guarded by this
     * object's monitor.
     */
    OpenHashSet resources;

    volatile boolean disposed;

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        // This is an early exit without the lock. The same check repeats under the lock because
        // dispose may run in between.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            var set = resources;
            if (set != null && set.remove(disposable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    var set = resources;
                    if (set == null) {
                        set = new OpenHashSet();
                        resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed. The item is disposed at once so
        // nothing added late stays alive, and false tells the caller it was not kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // This disposes the item only if remove found it. An item that was never added, or that
        // clear already took out, is left untouched here.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set under the lock before the set is detached. Any add that takes the
            // lock afterwards disposes its item instead of storing it.
            disposed = true;
            set = resources;
            resources = null;
        }

        disposeAll(set);
    }

    /**
     * Returns true if this container has been disposed.
     *
     * @return {@code true} if this container has been disposed
     */
    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Disposes all contained disposables and removes them from this container but
     * leaves this container in an operational state, allowing new Disposables to be
     * added again.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        OpenHashSet set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            set = resources;
            resources = null;
        }

        disposeAll(set);
    }

    void disposeAll(OpenHashSet set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // The instanceof test also skips any null entries in the key array.
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Errors that RxJava treats as fatal are rethrown at once. Other failures are
                    // collected so every remaining item still gets disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                // A single failure is rethrown as it is when unchecked and wrapped otherwise. Two
                // or more failures are thrown together in a CompositeException.
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
