package com.beldetor.gpsdata.fragments.gauge;

import android.location.Location;

import kotlinx.coroutines.CoroutineScope;

import source.UpdateSource;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import location.LocationRepository;

import repository.CombineTransform;
import repository.GaugeDependencies;
import repository.SettingsRepository;
import repository.SpeedFlowTransform;

import kotlinx.coroutines.rx3.RxConvertKt;

public final class SpeedGaugeViewModel extends ViewModel {
    private final SharedFlow speedFlow;

    public SpeedGaugeViewModel(GaugeDependencies dependencyProvider) {
        SettingsRepository settings = (SettingsRepository) dependencyProvider.settings;
        String key = settings.resources.getString(2131820872);
        Flow speedInterval = settings.store.getString(key).asFlow();
        SpeedFlowTransform speedTransform = new SpeedFlowTransform(0, speedInterval, dependencyProvider);
        Float initialSpeed = 0.0F;
        Flow initialFlow = FlowKt.flowOf(initialSpeed);
        UpdateSource updates = ((LocationRepository) dependencyProvider.locationRepository).updates;
        Flow updateFlow = RxConvertKt.asFlow(updates);
        // The 0.0F start value is merged with the location updates, so the combine has a speed
        // before the first update arrives.
        Flow[] combined = {initialFlow, FlowKt.map(updateFlow, (location, continuation) -> ((Location) location).getSpeed())};
        Flow mergedFlow = FlowKt.merge(combined);
        CombineTransform transform = new CombineTransform(3, null);
        Flow combinedFlow = FlowKt.combine(speedTransform, mergedFlow, transform);

        // Share the combined flow in the view model's scope
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted.Companion companion = SharingStarted.Companion;
        // The location and preference flows are collected only while the shared flow has
        // subscribers.
        SharingStarted started = companion.WhileSubscribed(0L, Long.MAX_VALUE);
        // Replay 0 means a new subscriber gets no cached speed, only values emitted after it
        // subscribes.
        // The context comes from viewModelScope, so sharing is cancelled along with the view
        // model's scope.
        // Callers get a read-only view and cannot emit into the shared flow.
        speedFlow = FlowKt.shareIn(combinedFlow, scope, started, 0);
    }

    public final SharedFlow getSpeedFlow() {
        return speedFlow;
    }
}
