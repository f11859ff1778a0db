/*
 * SingleObserver that passes the one success value or error to a consumer, keeping the upstream
 * Disposable in its AtomicReference slot so dispose can cancel it. Either terminal call switches
 * the slot to DISPOSED before invoking its consumer, and consumer failures go to RxJavaPlugins
 * rather than back to the source.
 */
package rx.observers;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver extends AtomicReference implements SingleObserver, Disposable {
    final Consumer onSuccessConsumer;
    final Consumer onErrorConsumer;

    public ConsumerSingleObserver(Consumer onSuccess, Consumer onError) {
        this.onSuccessConsumer = onSuccess;
        this.onErrorConsumer = onError;
    }

    @Override
    public void onSuccess(Object value) {
        this.lazySet(DisposableHelper.DISPOSED);

        try {
            this.onSuccessConsumer.accept(value);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // A second Disposable is disposed rather than replacing the first; unlike
        // CallbackObserver, no subscribe callback runs.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return this.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable error) {
        this.lazySet(DisposableHelper.DISPOSED);

        try {
            this.onErrorConsumer.accept(error);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // The CompositeException keeps the source's error first and the consumer's failure
            // second.
            RxJavaPlugins.onError(new CompositeException(new Throwable[]{error, ex}));
        }
    }
}
