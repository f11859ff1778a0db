/*
 * Observer that forwards each signal to its callbacks while holding the upstream Disposable in its
 * own AtomicReference slot. A terminal onError or onComplete first swaps that slot to the DISPOSED
 * marker, so later signals are dropped or routed to RxJavaPlugins, and dispose cancels the
 * upstream through the same slot. Exceptions from any callback are rethrown if fatal; otherwise
 * they become onError or go to the global error handler.
 */
package rx.observers;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver extends AtomicReference implements Observer, Disposable {
    final Consumer onNextConsumer;
    final Consumer onErrorConsumer;
    final Action onCompleteAction;
    final Consumer onSubscribeConsumer;

    public CallbackObserver(Consumer onNext, Consumer onError, Action onComplete, Consumer onSubscribe) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // setOnce accepts only the first Disposable; a second one is disposed and reported as a
        // protocol violation.
        if (DisposableHelper.setOnce(this, disposable))  {
            try {
                this.onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A failing subscribe callback cancels upstream before the error is delivered, and
                // onError's DISPOSED mark then drops any onNext.
                disposable.dispose();
                this.onError(ex);
            }
        }

    }

    @Override
    public void onComplete() {
        if (!this.isDisposed()) {
            // Marked disposed before the callback runs, so a reentrant dispose or signal from
            // inside it sees the terminal state.
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.onCompleteAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onNext(Object value) {
        if (!this.isDisposed()) {
            try {
                this.onNextConsumer.accept(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                ((Disposable)this.get()).dispose();
                this.onError(ex);
            }
        }

    }

    @Override
    public boolean isDisposed() {
        return this.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable error) {
        if (this.isDisposed()) {
            RxJavaPlugins.onError(error);
        } else {
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.onErrorConsumer.accept(error);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The original error and the callback's failure are reported together.
                RxJavaPlugins.onError(new CompositeException(new Throwable[]{error, ex}));
            }
        }

    }
}
