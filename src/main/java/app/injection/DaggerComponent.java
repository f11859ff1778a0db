/*
 * Builds and wires the app's dependency graph as five nested component types: application,
 * activity-retained, activity, fragment and view model. ComponentBuilder.build() creates the
 * application component, whose initialize() sets up the shared provider fields. The lower levels
 * come from builders reached through it: retainedComponentBuilder(), then
 * activityComponentBuilder(), then fragmentComponentBuilder() or a ViewModelComponentBuilder. Each
 * lower component keeps references to the levels above, so all of them read the same cached
 * application objects. Bindings are resolved by provider switches keyed by an int id, and the
 * inject methods copy the resolved objects into activities and fragments through setters or static
 * injector helpers.
 */
package app.injection;

import android.app.Activity;
import android.content.SharedPreferences;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.address.AddressFragment;
import app.address.FragmentFieldSetters;
import app.address.GpsXtraFragment;
import app.address.ReceiverFieldSetter;
import app.gps.GpsXtraHelper;
import event.dispatch.EventDispatcher;
import app.azimuth.AzimuthViewModel;
import app.azimuth.FlowPreferenceSource;
import app.azimuth.PreferenceFlows;
import app.billing.ProStatusRefresher;
import app.billing.ProductPriceLoader;
import app.billing.PurchaseAcknowledger;
import app.billing.PurchasedStateEvaluator;
import app.billing2.BillingService;
import units.UnitsConverters;
import app.ui.GpsXtraDialogFragment;
import app.ui.GpsXtraDialogInjections;
import app.ui.RateDialogFragment;
import app.ui.RateDialogInjections;
import actions.FirebaseEventLogger;
import app.location.AddressGeocoder;
import altitude.AltitudeStreams;
import altitude.AltitudeStreamsImpl;
import app.adapters.TabsFragmentInjector;
import app.gpsinfo.ui.GpsFragment;
import app.gpsinfo.ui.LocationViewModel;
import app.ui3.AppPreferences;
import app.ui3.RunCountChangeDetector;
import app.ui3.SessionTracker;
import app.ui3.ConsentRequestManager;
import app.inject.LocationMapFragment;
import app.inject.FieldInjectors;
import di.AdsFactory;
import di.AnalyticsModule;
import di.TrackerFactory;
import di.BillingClientFactory;
import di.BillingClientStorageFactory;
import di.BillingManagerFactory;
import di.PreferencesFactory;
import di.FirebaseAnalyticsFactory;
import di.FirebaseTrackerFactory;
import di.RecorderFactory;
import di.ProfileStoreFactory;
import di.LocationManagerFactory;
import di.AppComponentAccessor;
import di.PlayModule;
import di.SatelliteFactory;
import di.ParserModule;
import di.AltitudeProviderFactory;
import di.SessionCountStorageFactory;
import di.SessionCounterFactory;
import di.DefaultPreferencesFactory;
import di.StorageModule;
import di.JsonParserFactory;
import di.ProfileStoreFactoryBinding;
import di.ParametersConverterFactory;
import di.TrackingFactory;
import app.ui2.TabbedFragment;
import app.billingclient.BillingFactory;
import app.premium.PremiumFieldInjector;
import app.premium.PremiumProvider;
import app.billing2.BillingRepository;
import recorder.Recorder;
import app.satellite.SatelliteFragment;
import app.satellite.FragmentFields;
import app.satellite.SatelliteViewModel;
import satellite.details.SatelliteInfoDialogFragment;
import satellite.details.FragmentRepositoryInjector;
import app.gps.GnssListener;
import schedulerprovider.SchedulerProvider;
import app.sensors.SensorDataSource;
import app.rating.SessionCountStorage;
import app.rating.RatingDialogPresenter;
import app.settings.RatePrompt;
import app.settings.ThemeController;
import app.settings.ThemePreferences;
import app.settings2.PremiumPreferenceFragment;
import app.settings2.PremiumFragmentInjections;
import app.settings2.SettingsFragment;
import app.settings2.SettingsFragmentInjections;
import speed.SpeedFlows;
import speed.DetailFragment;
import speed.SpeedUnitRepository;
import app.speed.SpeedRepositoryImpl;
import app.speed.SpeedViewModel;
import app.tabs.TabsFieldInjector;
import app.tabs.TabsRepository;
import tracking.AltitudeSource;
import tracking.AltitudeTracker;
import units.speed.SpeedUnits;

import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fredporciuncula.flow.preferences.FlowSharedPreferences;
import com.beldetor.gpsdata.activities.AssistedGpsActivity;
import com.beldetor.gpsdata.activities.GeocodeAddressActivity;
import com.beldetor.gpsdata.activities.MainActivity;
import com.beldetor.gpsdata.activities.UserPremiumViewModel;
import com.beldetor.gpsdata.activities.premium.BuyPremiumActivity;
import com.beldetor.gpsdata.activities.premium.BuyPremiumViewModel;
import com.beldetor.gpsdata.app.GpsDataApp;
import com.beldetor.gpsdata.preferences.PreferencesActivity;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Holds only the static builder() entry and the nested types; all state lives in AppComponentImpl
 * and the lower components it creates.
 */
public abstract class DaggerComponent {
    /**
     * GpsDataApplication calls this. Set the application module before calling build().
     */
    public static ComponentBuilder builder() {
        // A new builder on each call, with every module field null until it is set or given a
        // default in build().
        return new ComponentBuilder();
    }

    /**
     * Only the application module can be set from outside. The other five modules have no setters,
     * so build() always creates new instances of them.
     */
    public static final class ComponentBuilder {
        private PlayModule playModule;
        private AppComponentAccessor locationModule;
        private AnalyticsModule analyticsModule;
        private ApplicationContextModule applicationModule;
        private StorageModule storageModule;
        private ParserModule schedulerModule;

        /**
         * No default is created for this module, so call this before build().
         */
        public ComponentBuilder setApplicationModule(ApplicationContextModule applicationContextModule) {
            // Rejects null at once. If this setter is never called, build() fails instead at
            // checkBuilderRequirement.
            this.applicationModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Builds the application component. Any module that is still null gets a new default
         * instance. applicationModule has no default and is handed to Preconditions.checkBuilderRequirement with its class
         * instead.
         */
        public ViewInjectorBase build() {
            if (playModule == null) {
                playModule = new PlayModule();
            }
            if (locationModule == null) {
                locationModule = new AppComponentAccessor();
            }
            if (analyticsModule == null) {
                analyticsModule = new AnalyticsModule();
            }
            // Throws when setApplicationModule() was never called. Its place among the defaults
            // has no effect, because nothing before it reads applicationModule.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
            if (storageModule == null) {
                storageModule = new StorageModule();
            }
            if (schedulerModule == null) {
                schedulerModule = new ParserModule();
            }
            // All six module types differ, so passing a pair of arguments in the wrong order is a
            // type error rather than a miswiring.
            return new AppComponentImpl(playModule, locationModule, analyticsModule, applicationModule, storageModule,
                    schedulerModule);
        }

        /**
         * Private, so builders are obtained only through builder().
         */
        private ComponentBuilder() {
        }
    }

    /**
     * Application-wide component. Each Provider field wraps one provider switch and is created once
     * in initialize(). The create* methods differ: they build a new object on every call, so each
     * injection target gets its own instance.
     */
    private static final class AppComponentImpl extends ViewInjectorBase {
        /**
         * Each Provider field below holds a DoubleCheck wrapper around one AppProviderSwitch. The
         * first get() runs the switch case, and every later get() returns that same object, so
         * each is a single instance for the life of this component.
         */
        Provider sharedPreferencesProvider;
        Provider locationManagerProvider;
        Provider gpsDataStreamsProvider;
        Provider unitsConvertersProvider;
        Provider sessionCountStorageProvider;
        Provider firebaseAnalyticsProvider;
        Provider firebaseTrackerProvider;
        /**
         * analyticsTrackerProvider (case 5) reads firebaseTrackerProvider (case 6), which reads
         * firebaseAnalyticsProvider (case 7). The first analyticsTrackerProvider.get() therefore
         * builds all three, once each.
         */
        Provider analyticsTrackerProvider;
        Provider consentInformationProvider;
        Provider consentRequestManagerProvider;
        /**
         * billingRepositoryProvider (case 10) wraps the object from billingDataSourceProvider
         * (case 11). Callers cast the first to BillingService and the second to BillingRepository,
         * so both case results must keep those types.
         */
        Provider billingDataSourceProvider;
        Provider billingRepositoryProvider;
        Provider sessionTrackerProvider;
        Provider runCountChangeDetectorProvider;
        Provider schedulerProviderProvider;
        /**
         * Alias of this, handed to every AppProviderSwitch and builder this component creates.
         */
        private final AppComponentImpl componentImpl = this;
        /**
         * Kept so the create methods, and the switches through the static access methods, can
         * reach the modules after construction.
         */
        private final StorageModule storageModule;
        private final ApplicationContextModule applicationModule;
        private final AppComponentAccessor locationModule;
        private final AnalyticsModule analyticsModule;
        private final PlayModule playModule;
        private final ParserModule schedulerModule;

        AppComponentImpl(PlayModule playModuleParam, AppComponentAccessor locationModuleParam,
                AnalyticsModule analyticsModuleParam, ApplicationContextModule applicationModuleParam, StorageModule storageModuleParam,
                ParserModule schedulerModuleParam) {
            this.storageModule = storageModuleParam;
            this.applicationModule = applicationModuleParam;
            this.locationModule = locationModuleParam;
            this.analyticsModule = analyticsModuleParam;
            this.playModule = playModuleParam;
            this.schedulerModule = schedulerModuleParam;
            // The module fields are assigned before initialize() runs. initialize() only wraps
            // switches and never calls get(), but every later get() reads these fields.
            initialize(playModuleParam, locationModuleParam, analyticsModuleParam, applicationModuleParam,
                    storageModuleParam, schedulerModuleParam);
        }

        /**
         * These static readers expose the private module fields to AppProviderSwitch, which holds
         * only a component reference.
         */
        static PlayModule accessPlayModule(AppComponentImpl componentImpl) {
            return componentImpl.playModule;
        }

        static AppComponentAccessor accessLocationModule(AppComponentImpl componentImpl) {
            return componentImpl.locationModule;
        }

        static AnalyticsModule accessAnalyticsModule(AppComponentImpl componentImpl) {
            return componentImpl.analyticsModule;
        }

        static ApplicationContextModule accessApplicationModule(AppComponentImpl componentImpl) {
            return componentImpl.applicationModule;
        }

        static StorageModule accessStorageModule(AppComponentImpl componentImpl) {
            return componentImpl.storageModule;
        }

        static ParserModule accessSchedulerModule(AppComponentImpl componentImpl) {
            return componentImpl.schedulerModule;
        }

        private void initialize(PlayModule playModuleParam, AppComponentAccessor locationModuleParam,
                AnalyticsModule analyticsModuleParam, ApplicationContextModule applicationModuleParam, StorageModule storageModuleParam,
                ParserModule schedulerModuleParam) {
            // Ids are the case labels in AppProviderSwitch.get(), so renumbering a case means
            // changing its id here too. For example, id 0 runs DefaultPreferencesFactory.create
            // and the result is cached in sharedPreferencesProvider, which cases 3 and 4 and
            // several create methods then read.
            this.sharedPreferencesProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 0));
            this.locationManagerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 1));
            this.gpsDataStreamsProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 2));
            this.unitsConvertersProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 3));
            this.sessionCountStorageProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 4));
            // Ids 7, 6 and 5 are assigned in reverse of the chain in which case 5 reads case 6's
            // field and case 6 reads case 7's.
            this.firebaseAnalyticsProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 7));
            this.firebaseTrackerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 6));
            this.analyticsTrackerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 5));
            // The consent information (9) is assigned before ConsentRequestManager (8), because case 8 reads
            // consentInformationProvider.
            this.consentInformationProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 9));
            this.consentRequestManagerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 8));
            // Same pattern as the consent pair: case 10 reads billingDataSourceProvider, which is
            // assigned just before it with id 11.
            this.billingDataSourceProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 11));
            this.billingRepositoryProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 10));
            this.sessionTrackerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 12));
            this.runCountChangeDetectorProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 13));
            // Case 14 builds the object that AddressFragment and GpsFragment receive as a
            // SchedulerProvider.
            this.schedulerProviderProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 14));
        }

        /**
         * Empty, so the call from GpsDataApplication.injectIfNecessary() sets nothing on the app.
         * What it ensures is that the component has already been built when it runs.
         */
        @Override
        public void inject(GpsDataApp app) {
        }

        @Override
        public ThemeController getThemeController() {
            // Builds a new ThemePreferences and ThemeController on every call; only the
            // SharedPreferences underneath is shared. createProStatusRefresher() also calls this.
            return new ThemeController(createThemePreferences());
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Returns no entries for this setting.
            return ImmutableSet.of();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new builder on each call. Every retained component it builds shares this
            // application component and its cached objects.
            return new RetainedComponentBuilder(componentImpl);
        }

        /**
         * Returns a new RatingDialogPresenter on each call. It reads sessionCountStorageProvider each
         * time.
         */
        RatingDialogPresenter createRatingDialogPresenter() {
            return SessionCounterFactory.create(storageModule, (SessionCountStorage) sessionCountStorageProvider.get());
        }

        /**
         * Returns a new BillingFactory on each call. Case 11 builds its data source through
         * this method.
         */
        BillingFactory createBillingClient() {
            // Passes the Application from the context module, not the plain Context that
            // provideContext returns.
            return BillingClientFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
        }

        FlowSharedPreferences createPreferenceStore() {
            // A new FlowSharedPreferences wrapper on each call over the one shared
            // SharedPreferences. View model cases 3 and 6 each get their own wrapper.
            return new FlowSharedPreferences((SharedPreferences) sharedPreferencesProvider.get());
        }

        AddressGeocoder createAddressGeocoder() {
            // A new AddressGeocoder on each call; LocationViewModel (view model case 7) and
            // AddressFragment each get their own.
            return AdsFactory.create(locationModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
        }

        /**
         * This cast relies on case 2 returning a AltitudeStreamsImpl.
         */
        GnssListener createGnssListener() {
            return SatelliteFactory.create(locationModule, (AltitudeStreamsImpl) gpsDataStreamsProvider.get());
        }

        AppPreferences createAppPreferences() {
            // A new AppPreferences on each call; only MainActivity injection uses it.
            return ProfileStoreFactory.create(locationModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule),
                    (SharedPreferences) sharedPreferencesProvider.get());
        }

        /**
         * Builds a new AltitudeSource each time, together with the AltitudeStreamsImpl from case 2.
         */
        AltitudeTracker createAltitudeTracker() {
            return TrackingFactory.create(locationModule, (AltitudeStreamsImpl) gpsDataStreamsProvider.get(),
                    new AltitudeSource());
        }

        /**
         * Returns a new PremiumProvider on each call. MainActivity, SettingsFragment,
         * PremiumPreferenceFragment and ProStatusRefresher each get a separate one over the same
         * preferences provider.
         */
        PremiumProvider createProfileStorage() {
            return new PremiumProvider((SharedPreferences) sharedPreferencesProvider.get());
        }

        Recorder createGpsRecorder() {
            // A new Recorder on each call around the shared streams object. MainActivity receives
            // it as its location status listener.
            return RecorderFactory.create(locationModule, (AltitudeStreamsImpl) gpsDataStreamsProvider.get());
        }

        ThemePreferences createThemePreferences() {
            // Called only from getThemeController() here, so each ThemeController gets its own
            // ThemePreferences.
            return ProfileStoreFactoryBinding.create(storageModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule),
                    (SharedPreferences) sharedPreferencesProvider.get());
        }

        /** Creates the application-wide binding selected by {@code switchId}. */
        private static final class AppProviderSwitch implements Provider {
            private final AppComponentImpl componentImpl;
            private final int switchId;

            AppProviderSwitch(AppComponentImpl componentImpl, int switchId) {
                this.componentImpl = componentImpl;
                this.switchId = switchId;
            }

            @Override
            public Object get() {
                // Each case builds a new object. Single instances come from the DoubleCheck
                // wrappers in initialize(), so calling a bare AppProviderSwitch directly would
                // bypass the cache.
                switch (switchId) {
                    case 0:
                        // The application-wide SharedPreferences, which most other cases and
                        // create methods read.
                        return DefaultPreferencesFactory.create(AppComponentImpl.accessStorageModule(componentImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 1:
                        return LocationManagerFactory.create(AppComponentImpl.accessLocationModule(componentImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 2:
                        // Callers cast this result both to AltitudeStreams and to
                        // AltitudeStreamsImpl, so it must stay a AltitudeStreamsImpl.
                        return new AltitudeStreamsImpl();
                    case 3:
                        // Case 3 depends on case 0 through sharedPreferencesProvider, so the first
                        // unitsConvertersProvider.get() also creates the SharedPreferences if it
                        // is not yet cached.
                        return PreferencesFactory.create(AppComponentImpl.accessLocationModule(componentImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)),
                                (SharedPreferences) componentImpl.sharedPreferencesProvider.get());
                    case 4:
                        return SessionCountStorageFactory.create(AppComponentImpl.accessStorageModule(componentImpl),
                                (SharedPreferences) componentImpl.sharedPreferencesProvider.get());
                    case 5:
                        // Trace of the first analyticsTrackerProvider.get(): case 5 asks
                        // firebaseTrackerProvider, case 6 asks firebaseAnalyticsProvider, and case
                        // 7 creates FirebaseAnalytics. Case 6 then combines it with a fresh
                        // ParametersConverterFactory result, and case 5 wraps that tracker.
                        return TrackerFactory.create(AppComponentImpl.accessAnalyticsModule(componentImpl),
                                (FirebaseEventLogger) componentImpl.firebaseTrackerProvider.get());
                    case 6:
                        return FirebaseTrackerFactory.create(AppComponentImpl.accessAnalyticsModule(componentImpl),
                                (FirebaseAnalytics) componentImpl.firebaseAnalyticsProvider.get(),
                                ParametersConverterFactory.create(AppComponentImpl.accessAnalyticsModule(componentImpl)));
                    case 7:
                        return FirebaseAnalyticsFactory.create(AppComponentImpl.accessAnalyticsModule(componentImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 8:
                        // The cast requires the result of case 9's provideClient to be a ConsentInformation.
                        return new ConsentRequestManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)),
                                (ConsentInformation) componentImpl.consentInformationProvider.get());
                    case 9:
                        // Calls provideClient on the PlayModule instance itself, unlike the other
                        // cases, which pass the module to a static factory.
                        return AppComponentImpl.accessPlayModule(componentImpl)
                                .provideClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 10:
                        // Reads billingDataSourceProvider (case 11). Because both fields are
                        // DoubleCheck wrappers, this chain runs once, so this path makes one
                        // BillingFactory even though createBillingClient() itself caches nothing.
                        return BillingManagerFactory.create(
                                (BillingRepository) componentImpl.billingDataSourceProvider.get());
                    case 11:
                        // This goes through createBillingClient(), so each run of this case makes
                        // a new BillingFactory.
                        return BillingClientStorageFactory.create(componentImpl.createBillingClient());
                    case 12:
                        // SessionTracker, RunCountChangeDetector, RatingDialogPresenter and RatePrompt
                        // all read the same session-count storage provider.
                        return new SessionTracker((SessionCountStorage) componentImpl.sessionCountStorageProvider.get());
                    case 13:
                        return new RunCountChangeDetector(
                                (SessionCountStorage) componentImpl.sessionCountStorageProvider.get());
                    case 14:
                        // Builds the scheduler provider from the ParserModule held in
                        // schedulerModule.
                        return AltitudeProviderFactory.create(AppComponentImpl.accessSchedulerModule(componentImpl));
                    default:
                        // Reached only for an id with no case, for example 15; the ids set in
                        // initialize() run from 0 to 14.
                        throw new AssertionError(switchId);
                }
            }
        }
    }

    /**
     * Activity-retained component: one per RetainedComponentBuilder.build() call. It holds a
     * single cached lifecycle and hands out activity builders that point back to it and to the
     * application component.
     */
    private static final class RetainedComponentImpl extends ServiceInjectorBase {
        Provider lifecycleProvider;
        private final RetainedComponentImpl self = this;
        private final AppComponentImpl componentImpl;

        RetainedComponentImpl(AppComponentImpl componentImpl, SavedStateHandleHolder savedStateHandleHolder) {
            this.componentImpl = componentImpl;
            initialize(savedStateHandleHolder);
        }

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            // Id 0 is the only id RetainedProviderSwitch accepts. DoubleCheck makes
            // getActivityRetainedLifecycle() return the same lifecycle on every call for this
            // component.
            this.lifecycleProvider = DoubleCheck.provider(new RetainedProviderSwitch(componentImpl, self, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new ActivityComponentBuilder on each call; every activity component it builds
            // shares this retained component.
            return new ActivityComponentBuilder(componentImpl, self);
        }

        private static final class RetainedProviderSwitch implements Provider {
            private final AppComponentImpl componentImpl;
            private final RetainedComponentImpl self;
            private final int switchId;

            RetainedProviderSwitch(AppComponentImpl componentImpl, RetainedComponentImpl self, int switchId) {
                this.componentImpl = componentImpl;
                this.self = self;
                this.switchId = switchId;
            }

            @Override
            public Object get() {
                // Any id other than 0 fails with AssertionError.
                if (switchId != 0) {
                    throw new AssertionError(switchId);
                }
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * View model component, built on request by ViewModelComponentBuilder. The view model
     * providers are plain switches, so each get() constructs a new view model. Only
     * flowPreferences and speedRepository are wrapped with DoubleCheck.provider.
     */
    private static final class ViewModelComponentImpl extends ViewModelInjectorBase {
        Provider premiumViewModelProvider;
        Provider userPremiumViewModelProvider;
        /**
         * flowPreferenceSourceSwitch and speedRepositorySwitch hold the bare switches.
         * flowPreferences and speedRepository wrap them, and the cases read only the wrappers, so
         * each view model component creates at most one FlowPreferenceSource and one
         * SpeedRepositoryImpl.
         */
        Provider flowPreferenceSourceSwitch;
        Provider flowPreferences;
        Provider azimuthViewModelProvider;
        Provider satelliteViewModelProvider;
        Provider speedRepositorySwitch;
        Provider speedRepository;
        Provider speedViewModelProvider;
        Provider locationViewModelProvider;
        private final ViewModelComponentImpl self = this;
        /**
         * Links to the components above; every application-wide object comes through
         * componentImpl.
         */
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        ViewModelComponentImpl(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        private void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            // Ids match the case labels in ViewModelProviderSwitch.get(): 0 BuyPremiumViewModel, 1
            // UserPremiumViewModel, 2 AzimuthViewModel, 3 FlowPreferenceSource, 4
            // SatelliteViewModel, 5 SpeedViewModel, 6 SpeedRepositoryImpl, 7 LocationViewModel.
            this.premiumViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 0);
            this.userPremiumViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 1);
            // Stores the bare switch for id 3 and its DoubleCheck wrapper in one statement; case 2
            // reads the wrapper.
            this.flowPreferences = DoubleCheck.provider(
                    this.flowPreferenceSourceSwitch = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 3));
            this.azimuthViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 2);
            this.satelliteViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 4);
            this.speedRepository = DoubleCheck.provider(
                    this.speedRepositorySwitch = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 6));
            this.speedViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 5);
            this.locationViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 7);
        }

        /**
         * Maps each view model's class name to its provider. Keep these six entries in
         * step with ActivityComponentImpl.getViewModelKeys().
         */
        @Override
        public Map getHiltViewModelMap() {
            // LazyClassKeyMap.of lets this name-keyed map be looked up by view model class. A
            // class missing from these entries has no provider here.
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(6).put(BuyPremiumViewModel.class.getName(), premiumViewModelProvider)
                    .put(UserPremiumViewModel.class.getName(), userPremiumViewModelProvider)
                    .put(AzimuthViewModel.class.getName(), azimuthViewModelProvider)
                    .put(SatelliteViewModel.class.getName(), satelliteViewModelProvider)
                    .put(SpeedViewModel.class.getName(), speedViewModelProvider)
                    .put(LocationViewModel.class.getName(), locationViewModelProvider).build());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Empty, so no view model is registered for assisted creation.
            return ImmutableMap.of();
        }

        ProductPriceLoader createProductPriceLoader() {
            // A new loader on each call over the application-wide billing repository; used only by
            // view model case 0.
            return new ProductPriceLoader((BillingService) componentImpl.billingRepositoryProvider.get());
        }

        SensorDataSource createSensorDataSource() {
            // Uses provideContext, the Context from the application module, where most other
            // methods use provideApplication.
            return new SensorDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.accessApplicationModule(componentImpl)));
        }

        PurchaseAcknowledger createPurchaseAcknowledger() {
            // A new acknowledger on each call; createProStatusRefresher() builds one for every
            // refresher.
            return new PurchaseAcknowledger((BillingService) componentImpl.billingRepositoryProvider.get());
        }

        SpeedFlows createSpeedFlows() {
            // speedRepository is the cached wrapper, so every SpeedFlows from this component
            // shares one SpeedRepositoryImpl. SpeedUnits is new on each call, and the streams
            // object is the application-wide one.
            return new SpeedFlows((SpeedUnitRepository) speedRepository.get(), new SpeedUnits(),
                    (AltitudeStreams) componentImpl.gpsDataStreamsProvider.get());
        }

        /**
         * The PurchaseAcknowledger, PurchasedStateEvaluator, PremiumProvider and ThemeController
         * are new for each refresher. Only the billing repository comes from a shared provider
         * field.
         */
        ProStatusRefresher createProStatusRefresher() {
            return new ProStatusRefresher((BillingService) componentImpl.billingRepositoryProvider.get(),
                    componentImpl.createProfileStorage(), createPurchaseAcknowledger(), new PurchasedStateEvaluator(),
                    componentImpl.getThemeController());
        }

        private static final class ViewModelProviderSwitch implements Provider {
            private final AppComponentImpl componentImpl;
            private final RetainedComponentImpl retainedComponentImpl;
            private final ViewModelComponentImpl self;
            private final int switchId;

            ViewModelProviderSwitch(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl,
                    ViewModelComponentImpl self, int switchId) {
                this.componentImpl = componentImpl;
                this.retainedComponentImpl = retainedComponentImpl;
                this.self = self;
                this.switchId = switchId;
            }

            @Override
            public Object get() {
                // Each case returns a new object. Only ids 3 and 6 end up cached, through the
                // wrappers set in initialize().
                switch (switchId) {
                    case 0:
                        // BuyPremiumViewModel receives both billing objects: a loader over
                        // billingRepositoryProvider, and the billingDataSourceProvider result
                        // itself, cast to BillingRepository.
                        return new BuyPremiumViewModel(self.createProductPriceLoader(),
                                (BillingRepository) componentImpl.billingDataSourceProvider.get());
                    case 1:
                        // Builds a whole new ProStatusRefresher tree for each
                        // UserPremiumViewModel.
                        return new UserPremiumViewModel(self.createProStatusRefresher());
                    case 2:
                        // Reads flowPreferences rather than flowPreferenceSourceSwitch, so the
                        // call goes through the DoubleCheck.provider wrapper.
                        return new AzimuthViewModel(self.createSensorDataSource(),
                                (AltitudeStreams) componentImpl.gpsDataStreamsProvider.get(),
                                (PreferenceFlows) self.flowPreferences.get());
                    case 3:
                        // Reached only through flowPreferences; each run makes a new
                        // FlowSharedPreferences via createPreferenceStore().
                        return new FlowPreferenceSource(componentImpl.createPreferenceStore(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 4:
                        return new SatelliteViewModel((AltitudeStreams) componentImpl.gpsDataStreamsProvider.get());
                    case 5:
                        // Goes through createSpeedFlows(), which reads the cached speedRepository
                        // (id 6).
                        return new SpeedViewModel(self.createSpeedFlows());
                    case 6:
                        return new SpeedRepositoryImpl(componentImpl.createPreferenceStore(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 7:
                        // Shares the application-wide streams and tracker; the geocoder is new for
                        // each view model.
                        return new LocationViewModel((AltitudeStreams) componentImpl.gpsDataStreamsProvider.get(),
                                (EventDispatcher) componentImpl.analyticsTrackerProvider.get(),
                                componentImpl.createAddressGeocoder());
                    default:
                        // Any id outside 0 to 7, for example 8, fails here.
                        throw new AssertionError(switchId);
                }
            }
        }
    }

    /**
     * Activity-level component. It injects activity members from the application component's
     * shared providers and create methods, and hands out fragment builders and the view model
     * factory.
     */
    private static final class ActivityComponentImpl extends ActivityInjectorBase {
        private final ActivityComponentImpl self = this;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        ActivityComponentImpl(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl,
                Activity activity) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }

        private BuyPremiumActivity injectBuyPremiumActivityMembers(BuyPremiumActivity instance) {
            // BuyPremiumActivity gets the shared analytics tracker and billing repository through
            // PremiumFieldInjector's static setters.
            PremiumFieldInjector.injectAppTracker(instance,
                    (EventDispatcher) componentImpl.analyticsTrackerProvider.get());
            PremiumFieldInjector.injectRxBilling(instance,
                    (BillingService) componentImpl.billingRepositoryProvider.get());
            return instance;
        }

        /**
         * MainActivity gets new instances of AppPreferences, GnssListener,
         * AltitudeTracker, Recorder, RatePrompt, PremiumProvider and RatingDialogPresenter.
         * Everything else comes from the application component's provider fields.
         */
        private MainActivity injectMainActivityMembers(MainActivity instance) {
            instance.setPreferencesController(componentImpl.createAppPreferences());
            instance.setLocationManager(
                    (LocationManager) componentImpl.locationManagerProvider.get());
            instance.setGpsStatusListener(componentImpl.createGnssListener());
            instance.setNmeaStatusRegister(componentImpl.createAltitudeTracker());
            instance.setLocationStatusListener(componentImpl.createGpsRecorder());
            instance.setGpsRepository(
                    (AltitudeStreams) componentImpl.gpsDataStreamsProvider.get());
            instance.setUnitsConverters(
                    (UnitsConverters) componentImpl.unitsConvertersProvider.get());
            // createRatePrompt() belongs to this class, not to the application component;
            // RateDialogFragment reaches the same method through activityComponentImpl.
            instance.setRateDialogLogic(createRatePrompt());
            instance.setAppTracker(
                    (EventDispatcher) componentImpl.analyticsTrackerProvider.get());
            instance.setPremiumProvider(componentImpl.createProfileStorage());
            // The cached case 8 object, so MainActivity and PremiumPreferenceFragment receive the
            // same ConsentRequestManager.
            instance.setConsentRequestManager((ConsentRequestManager) componentImpl.consentRequestManagerProvider.get());
            instance.setSessionIncrementer(
                    (SessionTracker) componentImpl.sessionTrackerProvider.get());
            instance.setAdvertDialogBuilder(componentImpl.createRatingDialogPresenter());
            // RunCountChangeDetector and SessionTracker are the cached objects from cases 13 and
            // 12, shared by every activity component.
            instance.setDialogPerSessionGuard(
                    (RunCountChangeDetector) componentImpl.runCountChangeDetectorProvider.get());
            return instance;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call makes a new ViewModelComponentBuilder and a new keys map. The factory uses
            // the keys to pick the classes that go through the view model component.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(componentImpl, retainedComponentImpl));
        }

        @Override
        public void injectInto(AssistedGpsActivity activity) {
        }

        @Override
        public void injectInto(MainActivity activity) {
            injectMainActivityMembers(activity);
        }

        @Override
        public void injectActivity(BuyPremiumActivity activity) {
            injectBuyPremiumActivityMembers(activity);
        }

        @Override
        public void injectInto(PreferencesActivity activity) {
        }

        @Override
        public void injectInto(GeocodeAddressActivity activity) {
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Every fragment component built here keeps this activity component, which it uses for
            // createRatePrompt() and the view model factory.
            return new FragmentComponentBuilder(componentImpl, retainedComponentImpl, self);
        }

        /**
         * Keys here are the view model class names, as in ViewModelComponentImpl.getHiltViewModelMap().
         * Both must list the same six view models.
         */
        public Map getViewModelKeys() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(6).put(BuyPremiumViewModel.class.getName(), true)
                    .put(UserPremiumViewModel.class.getName(), true)
                    .put(AzimuthViewModel.class.getName(), true)
                    .put(SatelliteViewModel.class.getName(), true)
                    .put(SpeedViewModel.class.getName(), true)
                    .put(LocationViewModel.class.getName(), true).build());
        }

        RatePrompt createRatePrompt() {
            // A new RatePrompt on each call over the shared SharedPreferences and the shared
            // session-count storage.
            return new RatePrompt((SharedPreferences) componentImpl.sharedPreferencesProvider.get(),
                    (SessionCountStorage) componentImpl.sessionCountStorageProvider.get());
        }
    }

    /**
     * Fragment component. Fragments with fields are set through their field injector classes;
     * app.azimuth.SatelliteFragment and DetailFragment get nothing here.
     */
    private static final class FragmentComponentImpl extends FragmentInjectorBase {
        private final FragmentComponentImpl self = this;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        FragmentComponentImpl(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        private SettingsFragment injectSettingsFragmentFields(SettingsFragment instance) {
            // SettingsFragment gets its own PremiumProvider, which reads the same
            // SharedPreferences as the others.
            SettingsFragmentInjections.setPremiumProvider(instance, componentImpl.createProfileStorage());
            return instance;
        }

        private app.tabs.TabsFragment injectTabsFragmentFields(app.tabs.TabsFragment instance) {
            TabsFieldInjector.injectTabsRepository(instance, createTabsRepository());
            return instance;
        }

        private app.adapters.TabsFragment injectInfoFragmentFields(app.adapters.TabsFragment instance) {
            TabsFragmentInjector.injectAppTracker(instance,
                    (EventDispatcher) componentImpl.analyticsTrackerProvider.get());
            return instance;
        }

        private GpsXtraDialogFragment injectGpsXtraDialogFragmentFields(GpsXtraDialogFragment instance) {
            // createGpsXtraHelper() is called separately here and for GpsXtraFragment, so each
            // fragment holds its own helper over the one LocationManager.
            GpsXtraDialogInjections.injectGpsXtraHelper(instance, createGpsXtraHelper());
            GpsXtraDialogInjections.injectAppTracker(instance,
                    (EventDispatcher) componentImpl.analyticsTrackerProvider.get());
            return instance;
        }

        private GpsXtraFragment injectGpsXtraFragmentFields(GpsXtraFragment instance) {
            ReceiverFieldSetter.setGpsXtraHelper(instance, createGpsXtraHelper());
            return instance;
        }

        private AddressFragment injectAddressFragmentFields(AddressFragment instance) {
            // AddressFragment mixes shared objects (units converters, scheduler provider) with a
            // new AddressGeocoder.
            FragmentFieldSetters.setUnitsConverters(instance,
                    (UnitsConverters) componentImpl.unitsConvertersProvider.get());
            FragmentFieldSetters.setGeoCoderRepository(instance, componentImpl.createAddressGeocoder());
            FragmentFieldSetters.setSchedulerProvider(instance,
                    (SchedulerProvider) componentImpl.schedulerProviderProvider.get());
            return instance;
        }

        private LocationMapFragment injectLocationMapFragmentFields(LocationMapFragment instance) {
            FieldInjectors.injectGpsRepository(instance,
                    (AltitudeStreams) componentImpl.gpsDataStreamsProvider.get());
            return instance;
        }

        private TabbedFragment injectTabbedFragmentFields(TabbedFragment instance) {
            app.ui2.TabsFragmentInjector.injectTabsRepository(instance, createTabsRepository());
            app.ui2.TabsFragmentInjector.injectAppTracker(instance,
                    (EventDispatcher) componentImpl.analyticsTrackerProvider.get());
            return instance;
        }

        private PremiumPreferenceFragment injectPremiumPreferenceFragmentFields(PremiumPreferenceFragment instance) {
            PremiumFragmentInjections.setPremiumProvider(instance, componentImpl.createProfileStorage());
            PremiumFragmentInjections.setAppTracker(instance,
                    (EventDispatcher) componentImpl.analyticsTrackerProvider.get());
            PremiumFragmentInjections.setConsentRequestManager(instance,
                    (ConsentRequestManager) componentImpl.consentRequestManagerProvider.get());
            return instance;
        }

        private RateDialogFragment injectRateDialogFragmentFields(RateDialogFragment instance) {
            RateDialogInjections.injectAppTracker(instance,
                    (EventDispatcher) componentImpl.analyticsTrackerProvider.get());
            // Borrows the activity component's createRatePrompt(), so the dialog and MainActivity
            // build their RatePrompt the same way but get separate instances.
            RateDialogInjections.injectRateDialogLogic(instance, activityComponentImpl.createRatePrompt());
            return instance;
        }

        private SatelliteInfoDialogFragment injectSatelliteDetailsFragmentFields(SatelliteInfoDialogFragment instance) {
            FragmentRepositoryInjector.setRepository(instance,
                    (AltitudeStreams) componentImpl.gpsDataStreamsProvider.get());
            return instance;
        }

        private SatelliteFragment injectSatelliteFragmentFields(SatelliteFragment instance) {
            FragmentFields.setDependency(instance,
                    (EventDispatcher) componentImpl.analyticsTrackerProvider.get());
            return instance;
        }

        private GpsFragment injectLocationFragmentFields(GpsFragment instance) {
            // GpsFragment is set through its own setters rather than a static injector class. All
            // four values are application-wide cached objects.
            instance.setUnitsConverters(
                    (UnitsConverters) componentImpl.unitsConvertersProvider.get());
            instance.setAppTracker(
                    (EventDispatcher) componentImpl.analyticsTrackerProvider.get());
            instance.setGpsRepository(
                    (AltitudeStreams) componentImpl.gpsDataStreamsProvider.get());
            instance.setSchedulerProvider(
                    (SchedulerProvider) componentImpl.schedulerProviderProvider.get());
            return instance;
        }

        /**
         * Returns a new TabsRepository on each call, so TabsFragment and TabbedFragment each get
         * their own. JsonParserFactory is called again every time.
         */
        TabsRepository createTabsRepository() {
            return new TabsRepository(JsonParserFactory.create(AppComponentImpl.accessStorageModule(componentImpl)),
                    (SharedPreferences) componentImpl.sharedPreferencesProvider.get());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity component, so a fragment uses the same view model keys as
            // its activity; each call still makes a new builder.
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectSatelliteFragment(app.azimuth.SatelliteFragment fragment) {
        }

        @Override
        public void inject(AddressFragment fragment) {
            injectAddressFragmentFields(fragment);
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragmentFields(fragment);
        }

        @Override
        public void injectLocationFragment(GpsFragment fragment) {
            injectLocationFragmentFields(fragment);
        }

        @Override
        public void inject(app.adapters.TabsFragment fragment) {
            injectInfoFragmentFields(fragment);
        }

        /**
         * This overload takes app.satellite.SatelliteFragment, imported above; the empty
         * injectSatelliteFragment takes app.azimuth.SatelliteFragment.
         */
        @Override
        public void inject(SatelliteFragment fragment) {
            injectSatelliteFragmentFields(fragment);
        }

        @Override
        public void inject(TabbedFragment fragment) {
            injectTabbedFragmentFields(fragment);
        }

        @Override
        public void inject(PremiumPreferenceFragment fragment) {
            injectPremiumPreferenceFragmentFields(fragment);
        }

        @Override
        public void inject(GpsXtraDialogFragment fragment) {
            injectGpsXtraDialogFragmentFields(fragment);
        }

        @Override
        public void injectSpeedFragment(DetailFragment fragment) {
        }

        @Override
        public void inject(RateDialogFragment fragment) {
            injectRateDialogFragmentFields(fragment);
        }

        @Override
        public void inject(GpsXtraFragment fragment) {
            injectGpsXtraFragmentFields(fragment);
        }

        @Override
        public void injectLocationMapFragment(LocationMapFragment fragment) {
            injectLocationMapFragmentFields(fragment);
        }

        @Override
        public void injectFragment(SatelliteInfoDialogFragment fragment) {
            injectSatelliteDetailsFragmentFields(fragment);
        }

        /**
         * app.tabs.TabsFragment comes here, while app.adapters.TabsFragment goes to the inject()
         * overload above, which sets only the tracker.
         */
        @Override
        public void injectFragment(app.tabs.TabsFragment fragment) {
            injectTabsFragmentFields(fragment);
        }

        GpsXtraHelper createGpsXtraHelper() {
            // A new helper on each call over the cached LocationManager from case 1.
            return new GpsXtraHelper((LocationManager) componentImpl.locationManagerProvider.get());
        }
    }

    /**
     * Builder for view model components. build() passes both fields to Preconditions.checkBuilderRequirement before
     * constructing, so set them first with savedStateHandle() and viewModelLifecycle().
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        @Override
        public ViewModelInjectorBase build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(componentImpl, retainedComponentImpl, savedStateHandle,
                    viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Rejects null at once, so build() can fail only for a field that was never set.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        /**
         * Private: only ActivityComponentImpl.getHiltInternalFactoryFactory() creates these,
         * passing its two component links.
         */
        private ViewModelComponentBuilder(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }
    }

    /**
     * build() passes the fragment to Preconditions.checkBuilderRequirement before constructing, so call fragment() first.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        @Override
        public FragmentInjectorBase build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(componentImpl, retainedComponentImpl, activityComponentImpl, fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Created only by ActivityComponentImpl.fragmentComponentBuilder(), which passes its three
         * component links.
         */
        private FragmentComponentBuilder(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * build() passes the activity to Preconditions.checkBuilderRequirement before constructing, so call activity() first.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityInjectorBase build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Each build returns a new ActivityComponentImpl over the same retained and
            // application components.
            return new ActivityComponentImpl(componentImpl, retainedComponentImpl, activity);
        }

        private ActivityComponentBuilder(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }
    }

    /**
     * build() passes the holder to Preconditions.checkBuilderRequirement before constructing, so call savedStateHandleHolder() first.
     */
    private static final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl componentImpl;

        @Override
        public ServiceInjectorBase build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // Each build returns a new RetainedComponentImpl with its own cached lifecycle.
            return new RetainedComponentImpl(componentImpl, savedStateHandleHolder);
        }

        @Override
        public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        private RetainedComponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }
}
