package com.beldetor.gpsdata.fragments.gauge;

import coroutines.AbstractCoroutine;
import coroutines.CoroutineScope;
import coroutines.CoroutineStart;
import coroutines.LazyStandaloneCoroutine;
import coroutines.StandaloneCoroutine;

import source.UpdateSource;

import context.CoroutineContext;
import context.EmptyCoroutineContext;

import flow.BufferedFlow;
import flow.CombinedFlow;
import flow.Flow;
import flow.LaunchSharingBlock;
import flow.MergeDefaults;
import flow.ReadonlySharedFlow;
import flow.SharedFlow;
import flow.SharedFlowImpl;
import flow.SharingConfig;
import flow.SharingStarted;
import flow.SharingStartedCompanion;
import flow.SharingSymbols;
import flow.WhileSubscribedStart;

import androidx.concurrent.futures.e_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import prefs.PreferenceFlowBuilder;
import prefs.PreferenceStore;

import location.LocationRepository;

import repository.CombineTransform;
import repository.GaugeDependencies;
import repository.SettingsRepository;
import repository.SpeedFlowTransform;
import repository.StartWithFlow;

import operators.FlowOperators;

import sources.SourceFlow;

import arrays.FlowArray;

import merge.ChannelMergeFlow;

import channels.BufferOverflow;

import helpers.FlowHelpers;

import scopes.ContextHelpers;

import symbols.Symbol;

public final class SpeedGaugeViewModel extends ViewModel {
    private final SharedFlow speedFlow;

    public SpeedGaugeViewModel(GaugeDependencies dependencyProvider) {
        SettingsRepository settings = (SettingsRepository) dependencyProvider.settings;
        String string = settings.resources.getString(2131820872);
        PreferenceStore store;
        Flow speedInterval = new PreferenceFlowBuilder(string, (store = settings.store).preferences, store.scope).build();
        SpeedFlowTransform speedTransform = new SpeedFlowTransform(0, speedInterval, dependencyProvider);
        Float initialSpeed = 0.0F;
        StartWithFlow initialFlow = new StartWithFlow(initialSpeed, 1);
        UpdateSource updates = ((LocationRepository) dependencyProvider.locationRepository).updates;
        BufferedFlow updateFlow = FlowOperators.toBufferedFlow(new SourceFlow(updates));
        // The 0.0F start value is merged with the location updates, so the combine has a speed
        // before the first update arrives.
        Flow[] combined = {initialFlow, new StartWithFlow(updateFlow, 0)};
        int concurrency = MergeDefaults.concurrency;
        FlowArray flowArray = new FlowArray(combined, 0);
        BufferOverflow suspend;
        ChannelMergeFlow mergedFlow = new ChannelMergeFlow(flowArray, EmptyCoroutineContext.INSTANCE, -2, suspend = BufferOverflow.SUSPEND);
        CombineTransform transform = new CombineTransform(3, null);
        CombinedFlow combinedFlow = new CombinedFlow(speedTransform, mergedFlow, transform);

        // Share the combined flow in the view model's scope
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStartedCompanion companion = SharingStarted.Companion;
        // The location and preference flows are collected only while the shared flow has
        // subscribers.
        WhileSubscribedStart started = SharingStartedCompanion.whileSubscribed(companion);
        SharingConfig config = FlowHelpers.configureSharing(combinedFlow, 0);
        int extraBufferCapacity = config.extraBufferCapacity;
        // The capacity is checked before the shared flow is built, so a bad config fails in the
        // constructor.
        if (extraBufferCapacity < 0) {
            String s = e_2.a("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity);
            throw new IllegalArgumentException(s.toString());
        }
        BufferOverflow onBufferOverflow = config.onBufferOverflow;
        // Replay is fixed at 0, so any overflow policy other than SUSPEND needs a positive extra
        // buffer to have room to drop into.
        if (extraBufferCapacity <= 0 && onBufferOverflow != suspend) {
            String s = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow;
            throw new IllegalArgumentException(s.toString());
        }
        int bufferCapacity = extraBufferCapacity < 0 ? Integer.MAX_VALUE : extraBufferCapacity;
        // Replay 0 means a new subscriber gets no cached speed, only values emitted after it
        // subscribes.
        SharedFlowImpl sharedFlow = new SharedFlowImpl(0, bufferCapacity, onBufferOverflow);
        Symbol noValue = SharingSymbols.NO_VALUE;
        CoroutineStart start;
        // whileSubscribed is never eagerly here, so the sharing coroutine starts UNDISPATCHED and
        // runs on the constructor's thread until its first suspension.
        if (FlowHelpers.areEqual(started, SharingStartedCompanion.eagerly)) {
            start = CoroutineStart.DEFAULT;
        } else {
            start = CoroutineStart.UNDISPATCHED;
        }
        LaunchSharingBlock block = new LaunchSharingBlock(started, config.upstream, sharedFlow, noValue, null);
        // The context comes from viewModelScope, so sharing is cancelled along with the view
        // model's scope.
        CoroutineContext context = ContextHelpers.newCoroutineContext(scope, config.context);
        AbstractCoroutine coroutine;
        if (start == CoroutineStart.LAZY) {
            coroutine = new LazyStandaloneCoroutine(context, block);
        } else {
            coroutine = new StandaloneCoroutine(context, true);
        }
        coroutine.start(start, coroutine, block);
        // Callers get a read-only view and cannot emit into the shared flow.
        speedFlow = new ReadonlySharedFlow(sharedFlow);
    }

    public final SharedFlow getSpeedFlow() {
        return speedFlow;
    }
}
