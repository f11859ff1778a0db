package altitude;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Owns one subject per stream. Producers emit through the get*Subject accessors, and consumers
 * receive hidden Observables that cannot emit.
 */
public final class AltitudeStreamsImpl implements AltitudeStreams {
    private final PublishSubject altitudeSubject;
    private final PublishSubject errorSubject;
    private final PublishSubject geoidalSubject;
    private final PublishSubject satelliteSubject;
    private final BehaviorSubject statusSubject;
    private final PublishSubject summarySubject;

    public AltitudeStreamsImpl() {
        // Each subject is created once here and lives as long as this instance, so every
        // subscriber of one stream sees the same events.
        PublishSubject altitude = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(altitude, "create(...)");
        this.altitudeSubject = altitude;
        // Status alone uses a BehaviorSubject; every other stream uses a PublishSubject.
        BehaviorSubject status = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(status, "create(...)");
        this.statusSubject = status;
        PublishSubject geoidal = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(geoidal, "create(...)");
        this.geoidalSubject = geoidal;
        PublishSubject satellite = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(satellite, "create(...)");
        this.satelliteSubject = satellite;
        PublishSubject summary = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(summary, "create(...)");
        this.summarySubject = summary;
        PublishSubject error = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(error, "create(...)");
        this.errorSubject = error;
    }

    @Override // altitude.AltitudeStreams
    public Observable altitudeStream() {
        // hide() gives callers only the observable side, so they cannot push events back into the
        // subject.
        Observable observable = this.altitudeSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }

    @Override // altitude.AltitudeStreams
    public Observable altitudeSummaryStream() {
        // Backed by summarySubject, which producers reach through getSummarySubject.
        Observable observable = this.summarySubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }

    /**
     * These accessors are the emitting side. Any holder of this instance can push to any stream.
     */
    public final PublishSubject getAltitudeSubject() {
        return this.altitudeSubject;
    }

    public final PublishSubject getErrorSubject() {
        return this.errorSubject;
    }

    public final PublishSubject getGeoidalSubject() {
        return this.geoidalSubject;
    }

    public final PublishSubject getSatelliteSubject() {
        return this.satelliteSubject;
    }

    public final BehaviorSubject getStatusSubject() {
        return this.statusSubject;
    }

    public final PublishSubject getSummarySubject() {
        return this.summarySubject;
    }

    @Override // altitude.AltitudeStreams
    public Observable geoidalStream() {
        Observable observable = this.geoidalSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }

    @Override // altitude.AltitudeStreams
    public Observable satelliteStream() {
        Observable observable = this.satelliteSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }

    @Override // altitude.AltitudeStreams
    public Observable statusStream() {
        Observable observable = this.statusSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }

    @Override // altitude.AltitudeStreams
    public Observable errorStream() {
        Observable observable = this.errorSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }
}
