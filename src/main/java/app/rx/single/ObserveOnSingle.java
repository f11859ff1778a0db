/*
 * Single operator that moves delivery of the upstream result or error onto a scheduler. Each
 * subscription wraps the downstream in one inner observer. That observer first holds the upstream
 * disposable in its atomic reference and stores the outcome in plain fields. It then schedules
 * itself and swaps in the scheduled task's disposable. run reads those fields when the scheduler
 * executes it. Disposing before the outcome cancels the upstream, and disposing after it cancels
 * the pending delivery.
 */
package app.rx.single;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ObserveOnSingle
    extends Single {

  final SingleSource source;

  final Scheduler scheduler;

  public ObserveOnSingle(SingleSource source, Scheduler scheduler) {
    this.source = source;
    this.scheduler = scheduler;
  }

  @Override
  protected void subscribeActual(
      final SingleObserver observer) {
    source.subscribe(
        new ObserveOnObserver(observer, scheduler));
  }

  static final class ObserveOnObserver
      extends AtomicReference
      implements SingleObserver, Disposable , Runnable {

    final SingleObserver downstream;

    final Scheduler scheduler;

    Object value;

    Throwable error;

    ObserveOnObserver(SingleObserver downstream,
                      Scheduler scheduler) {
      this.downstream = downstream;
      this.scheduler = scheduler;
    }

    @Override
    public void dispose() {
      DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
      return DisposableHelper.isDisposed((Disposable) get());
    }

    /**
     * The error is checked first, and a null error means success. A null value would therefore be
     * delivered as a success.
     */
    @Override
    public void run() {
      Throwable ex = error;
      if (ex != null) {
        downstream.onError(ex);
      } else {
        downstream.onSuccess(value);
      }
    }

    @Override
    public void onSubscribe(Disposable d) {
      // The downstream receives this observer only when DisposableHelper.set accepts d into the
      // empty reference.
      if (DisposableHelper.set(this, d)) {
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onSuccess(Object value) {
      // The value is stored before scheduling so that run can read it later.
      this.value = value;
      // scheduler receives this Runnable and returns a Disposable for the pending delivery.
      Disposable s = scheduler.scheduleDirect(this);
      // From here on, disposing this observer targets the scheduler's disposable rather than the
      // upstream one.
      DisposableHelper.replace(this, s);
    }

    @Override
    public void onError(Throwable e) {
      // Same path as onSuccess, but it sets error so that run takes the error branch.
      this.error = e;
      Disposable s = scheduler.scheduleDirect(this);
      DisposableHelper.replace(this, s);
    }
  }

}
