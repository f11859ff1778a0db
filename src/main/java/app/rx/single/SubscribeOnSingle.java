package app.rx.single;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SubscribeOnSingle extends Single {
  final SingleSource source;
  final Scheduler scheduler;

  public SubscribeOnSingle(SingleSource source,
                           Scheduler scheduler) {
    this.source = source;
    this.scheduler = scheduler;
  }

  @Override
  protected void subscribeActual(SingleObserver observer) {
    SubscribeOnObserver subscriber =
        new SubscribeOnObserver(observer, source);
    // Downstream gets the observer before scheduling, so it can dispose before the source is
    // subscribed.
    observer.onSubscribe(subscriber);
    // scheduler receives this Runnable, so the subscription to source happens wherever it runs
    // it.
    Disposable s = scheduler.scheduleDirect(subscriber);
    // task keeps the scheduler's disposable so dispose can cancel a run that has not yet happened.
    subscriber.task.replace(s);
  }

  static final class SubscribeOnObserver extends AtomicReference
      implements SingleObserver, Disposable, Runnable {
    final SingleObserver downstream;
    final SequentialDisposable task;
    final SingleSource source;

    SubscribeOnObserver(SingleObserver downstream, SingleSource source) {
      this.downstream = downstream;
      this.source = source;
      task = new SequentialDisposable();
    }

    @Override public void onSuccess(Object value) {
      downstream.onSuccess(value);
    }

    @Override public void onSubscribe(Disposable d) {
      // The upstream disposable is kept in this reference, separate from task.
      DisposableHelper.set(this, d);
    }

    @Override public void dispose() {
      // Both the upstream subscription and the pending task must be disposed.
      DisposableHelper.dispose(this);
      task.dispose();
    }

    @Override public boolean isDisposed() {
      return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override public void onError(Throwable error) {
      downstream.onError(error);
    }

    @Override public void run() {
      source.subscribe(this);
    }
  }
}
