/*
 * Holds one subject for each GPS-related stream and exposes two sides of it. Producers push values
 * through the getXSubject accessors, and readers subscribe through the matching xStream methods.
 * All six subjects are created once in the constructor and live as long as this object, so every
 * reader of a stream sees the values of one shared source. Readers of a PublishSubject stream get
 * only values emitted after they subscribe.
 */
package altitude;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class AltitudeStreamsImpl implements AltitudeStreams {
    /**
     * Fields are raw subject types, so the element type each stream carries is set by the
     * AltitudeStreams declarations and is not checked here.
     */
    private final PublishSubject gpsStateSubject;
    private final PublishSubject firstFixTimeSubject;
    private final PublishSubject geoidalSubject;
    private final PublishSubject satelliteSubject;
    /**
     * Remembers the last location pushed, so a reader that subscribes late still gets the current
     * position at once.
     */
    private final BehaviorSubject locationSubject;
    private final PublishSubject satelliteCountsSubject;

    public AltitudeStreamsImpl() {
        PublishSubject gpsState = PublishSubject.create();
        // Each Intrinsics check throws at once if create returned null, so no subject field is
        // left null after construction.
        Intrinsics.checkNotNullExpressionValue(gpsState, "create(...)");
        this.gpsStateSubject = gpsState;
        // Location alone uses a BehaviorSubject; every other stream uses a PublishSubject.
        BehaviorSubject location = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(location, "create(...)");
        this.locationSubject = location;
        PublishSubject geoidal = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(geoidal, "create(...)");
        this.geoidalSubject = geoidal;
        PublishSubject satellite = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(satellite, "create(...)");
        this.satelliteSubject = satellite;
        PublishSubject satelliteCounts = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(satelliteCounts, "create(...)");
        this.satelliteCountsSubject = satelliteCounts;
        PublishSubject firstFixTime = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(firstFixTime, "create(...)");
        this.firstFixTimeSubject = firstFixTime;
    }

    @Override // altitude.AltitudeStreams
    public Observable gpsStateStream() {
        // hide() wraps the subject in a plain Observable that cannot be cast back to a subject, so
        // readers can subscribe but never emit.
        Observable observable = this.gpsStateSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }

    @Override // altitude.AltitudeStreams
    public Observable satelliteCountsStream() {
        // Backed by satelliteCountsSubject, which producers reach through getSatelliteCountsSubject.
        Observable observable = this.satelliteCountsSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }

    /**
     * Write side of gpsStateStream: each onNext here reaches every reader subscribed at that
     * moment.
     */
    public final PublishSubject getGpsStateSubject() {
        return this.gpsStateSubject;
    }

    public final PublishSubject getFirstFixTimeSubject() {
        return this.firstFixTimeSubject;
    }

    public final PublishSubject getGeoidalSubject() {
        return this.geoidalSubject;
    }

    public final PublishSubject getSatelliteSubject() {
        return this.satelliteSubject;
    }

    /**
     * Values pushed here become the latest location that locationStream replays to each new
     * subscriber.
     */
    public final BehaviorSubject getLocationSubject() {
        return this.locationSubject;
    }

    public final PublishSubject getSatelliteCountsSubject() {
        return this.satelliteCountsSubject;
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
    public Observable locationStream() {
        // A new subscriber receives the last pushed location at once, if any was pushed, then each
        // later one.
        Observable observable = this.locationSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }

    @Override // altitude.AltitudeStreams
    public Observable firstFixTimeStream() {
        Observable observable = this.firstFixTimeSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "hide(...)");
        return observable;
    }
}
