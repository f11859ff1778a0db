package app.rx.single;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

public final class FlatMapSingle
    extends Single {

  final SingleSource source;

  final Scheduler mapper;

  public FlatMapSingle(SingleSource source, Scheduler mapper) {
    this.source = source;
    this.mapper = mapper;
  }

  @Override
  protected void subscribeActual(
      final SingleObserver observer) {
    source.subscribe(
        new FlatMapObserver(observer, mapper));
  }

  static final class FlatMapObserver
      extends AtomicReference
      implements SingleObserver, Disposable , Runnable {

    final SingleObserver downstream;

    final Scheduler mapper;

    Object value;

    Throwable error;

    FlatMapObserver(SingleObserver downstream,
                    Scheduler mapper) {
      this.downstream = downstream;
      this.mapper = mapper;
    }

    @Override
    public void dispose() {
      DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
      return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public void run() {
      // A stored error takes precedence; otherwise the stored value is delivered, even if it is
      // null.
      Throwable ex = error;
      if (ex != null) {
        downstream.onError(ex);
      } else {
        downstream.onSuccess(value);
      }
    }

    @Override
    public void onSubscribe(Disposable d) {
      // Downstream receives this wrapper only when set accepts the upstream disposable.
      if (DisposableHelper.set(this, d)) {
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onSuccess(Object value) {
      // The value is stored before mapper runs so that run can read it later.
      this.value = value;
      // mapper receives this Runnable and returns a Disposable for the pending delivery.
      Disposable s = mapper.scheduleDirect(this);
      // From here on, disposing this observer targets the mapper's disposable rather than the
      // upstream one.
      DisposableHelper.replace(this, s);
    }

    @Override
    public void onError(Throwable e) {
      this.error = e;
      Disposable s = mapper.scheduleDirect(this);
      DisposableHelper.replace(this, s);
    }
  }

}
