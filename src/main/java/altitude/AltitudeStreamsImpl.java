package altitude;

import reactive.Observable;
import runtime.Intrinsics;
import subject.EventSubject;
import subject.ValueSubject;

/**
 * Owns one subject per stream. Producers emit through the get*Subject accessors, and consumers
 * receive hidden Observables that cannot emit.
 */
public final class AltitudeStreamsImpl implements AltitudeStreams {
    private final EventSubject altitudeSubject;
    private final EventSubject errorSubject;
    private final EventSubject geoidalSubject;
    private final EventSubject satelliteSubject;
    private final ValueSubject statusSubject;
    private final EventSubject summarySubject;

    public AltitudeStreamsImpl() {
        // Each subject is created once here and lives as long as this instance, so every
        // subscriber of one stream sees the same events.
        EventSubject altitude = EventSubject.create();
        Intrinsics.checkNotNullExpressionValue(altitude, "create(...)");
        this.altitudeSubject = altitude;
        // Status alone uses a ValueSubject; every other stream uses an EventSubject.
        ValueSubject status = ValueSubject.create();
        Intrinsics.checkNotNullExpressionValue(status, "create(...)");
        this.statusSubject = status;
        EventSubject geoidal = EventSubject.create();
        Intrinsics.checkNotNullExpressionValue(geoidal, "create(...)");
        this.geoidalSubject = geoidal;
        EventSubject satellite = EventSubject.create();
        Intrinsics.checkNotNullExpressionValue(satellite, "create(...)");
        this.satelliteSubject = satellite;
        EventSubject summary = EventSubject.create();
        Intrinsics.checkNotNullExpressionValue(summary, "create(...)");
        this.summarySubject = summary;
        EventSubject error = EventSubject.create();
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
    public final EventSubject getAltitudeSubject() {
        return this.altitudeSubject;
    }

    public final EventSubject getErrorSubject() {
        return this.errorSubject;
    }

    public final EventSubject getGeoidalSubject() {
        return this.geoidalSubject;
    }

    public final EventSubject getSatelliteSubject() {
        return this.satelliteSubject;
    }

    public final ValueSubject getStatusSubject() {
        return this.statusSubject;
    }

    public final EventSubject getSummarySubject() {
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
