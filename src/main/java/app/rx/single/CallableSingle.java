/*
 * Single that runs a callable at subscription and emits its result once. The observer gets an
 * empty disposable first, and disposal is checked before the call, after a failure and before
 * success, so a disposed observer receives nothing.
 */
package app.rx.single;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;

public final class CallableSingle extends Single {
  final Callable callable;
  public CallableSingle(Callable callable) {
    this.callable = callable;
  }

  @Override
  protected void subscribeActual(SingleObserver observer) {
    Disposable d = Disposable.empty();
    observer.onSubscribe(d);
    if (d.isDisposed()) {
      return;
    }

    Object value;

    try {
      // A null result becomes an error and takes the same path as a thrown exception.
      value = Objects.requireNonNull(callable.call(), "The callable returned a null value");
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      if (!d.isDisposed()) {
        observer.onError(ex);
      } else {
        // An error that arrives after disposal goes to the global RxJava handler, so it is still
        // reported.
        RxJavaPlugins.onError(ex);
      }
      return;
    }
    if (!d.isDisposed()) {
      observer.onSuccess(value);
    }
  }
}
