package app.injection;

import android.app.Activity;
import android.content.SharedPreferences;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.address.AddressFragment;
import app.address.AddressFragmentMembersInjector;
import app.address.GpsXtraFragment;
import app.address.GpsXtraFragmentMembersInjector;
import app.gps.GpsXtraHelper;
import app.analytics.AnalyticsTracker;
import app.azimuth.AzimuthFragment;
import app.azimuth.AzimuthViewModel;
import app.azimuth.AzimuthViewModelBindsKey;
import app.azimuth.AzimuthViewModelKey;
import app.azimuth.AzimuthViewModelKeyProvider;
import app.azimuth.FlowPreferenceSource;
import app.azimuth.PreferenceFlows;
import app.billing.ProStatusRefresher;
import app.billing.ProductPriceLoader;
import app.billing.PurchaseAcknowledger;
import app.billing.PurchasedStateEvaluator;
import app.consent.ConsentManager;
import app.ui.GpsXtraDialogFragment;
import app.dialogs.GpsXtraDialogFragmentMembersInjector;
import app.ui.RateDialogFragment;
import app.dialogs.RateDialogFragmentMembersInjector;
import app.firebase.FirebaseTracker;
import app.location.AddressGeocoder;
import app.gpsdata.GpsDataStreams;
import app.gpsdata.GpsDataStreamsImpl;
import app.info.InfoFragment;
import app.info.InfoFragmentMembersInjector;
import app.location.LocationFragment;
import app.location.LocationFragmentMembersInjector;
import app.gpsinfo.ui.LocationViewModel;
import app.location.LocationViewModelBindsKey;
import app.location.LocationViewModelKey;
import app.location.LocationViewModelKeyProvider;
import app.main.LocationController;
import app.main.MainActivityMembersInjector;
import app.ui3.RunCountChangeDetector;
import app.ui3.SessionTracker;
import app.main.StoreHelper;
import app.main.UserPremiumViewModelBindsKey;
import app.main.UserPremiumViewModelKey;
import app.main.UserPremiumViewModelKeyProvider;
import app.map.MapFragment;
import app.map.MapFragmentMembersInjector;
import app.modules.AddressGeocoderFactory;
import di.AnalyticsModule;
import app.modules.AnalyticsTrackerFactory;
import di.BillingClientFactory;
import app.modules.BillingDataSourceFactory;
import app.modules.BillingRepositoryFactory;
import app.modules.ConsentManagerFactory;
import di.FirebaseAnalyticsFactory;
import di.FirebaseTrackerFactory;
import app.modules.GpsRecorderFactory;
import app.modules.LocationControllerFactory;
import di.LocationManagerFactory;
import app.modules.LocationModule;
import app.modules.PlayModule;
import app.modules.PreferenceStoreFactory;
import app.modules.SatelliteListenerFactory;
import app.modules.SchedulerModule;
import app.modules.SchedulerProviderFactory;
import di.SessionCountStorageFactory;
import di.SessionCounterFactory;
import app.modules.SharedPreferencesFactory;
import di.StorageModule;
import app.modules.TabsSourceFactory;
import app.modules.ThemePreferencesFactory;
import app.modules.TrackerOptionsFactory;
import app.modules.TrackingRepositoryFactory;
import app.pager.PagerFragment;
import app.pager.PagerFragmentMembersInjector;
import app.playbilling.PlayBillingClient;
import app.premium.BuyPremiumActivityMembersInjector;
import app.premium.PremiumViewModelBindsKey;
import app.premium.PremiumViewModelKey;
import app.premium.PremiumViewModelKeyProvider;
import app.profile.ProfileStorage;
import app.purchases.BillingDataSource;
import app.billing2.BillingRepository;
import app.recording.GpsRecorder;
import app.satellite.SatelliteFragment;
import app.satellite.SatelliteFragmentMembersInjector;
import app.satellite.SatelliteViewModel;
import app.satellite.SatelliteViewModelBindsKey;
import app.satellite.SatelliteViewModelKey;
import app.satellite.SatelliteViewModelKeyProvider;
import app.satellitedetails.SatelliteDetailsFragment;
import app.satellitedetails.SatelliteDetailsFragmentMembersInjector;
import app.satellitestatus.SatelliteListener;
import schedulerprovider.SchedulerProvider;
import app.sensors.SensorDataSource;
import app.rating.SessionCountStorage;
import app.session.SessionCounter;
import app.settings.RatePrompt;
import app.settings.ThemeController;
import app.settings.ThemePreferences;
import app.settings2.PremiumPreferenceFragment;
import app.settingsscreens.PremiumPreferenceFragmentMembersInjector;
import app.settings2.SettingsFragment;
import app.settingsscreens.SettingsFragmentMembersInjector;
import speed.SpeedFlows;
import app.speed.SpeedFragment;
import app.speed.SpeedRepository;
import app.speed.SpeedRepositoryImpl;
import app.speed.SpeedViewModel;
import app.speed.SpeedViewModelBindsKey;
import app.speed.SpeedViewModelKey;
import app.speed.SpeedViewModelKeyProvider;
import app.tabs.TabsFragment;
import app.tabs.TabsFragmentMembersInjector;
import app.tabs.TabsRepository;
import app.tracking.TrackingHelper;
import app.tracking.TrackingRepository;
import units.speed.SpeedUnits;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fredporciuncula.flow.preferences.FlowSharedPreferences;
import com.beldetor.gpsdata.activities.AssistedGpsActivity;
import com.beldetor.gpsdata.activities.GeocodeAddressActivity;
import com.beldetor.gpsdata.activities.MainActivity;
import com.beldetor.gpsdata.activities.UserPremiumViewModel;
import com.beldetor.gpsdata.activities.premium.BuyPremiumActivity;
import com.beldetor.gpsdata.activities.premium.PremiumViewModel;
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
 * Root of the injection graph. Components nest: the application component creates retained
 * components, those create activity components, and activity components create fragment and view
 * model components. Each child keeps references to its parents and reads their providers directly.
 */
public abstract class DaggerComponent {
    /**
     * GpsDataApplication calls this. Set the application module before calling build2().
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Only the application module can be set from outside. The other five modules have no setters,
     * so build2() always creates new instances of them.
     */
    public static final class ComponentBuilder {
        private PlayModule playModule;
        private LocationModule locationModule;
        private AnalyticsModule analyticsModule;
        private ApplicationContextModule applicationModule;
        private StorageModule storageModule;
        private SchedulerModule schedulerModule;

        /**
         * No default is created for this module, so call this before build2().
         */
        public ComponentBuilder setApplicationModule(ApplicationContextModule applicationContextModule) {
            this.applicationModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Builds the application component. Any module that is still null gets a new default
         * instance. applicationModule has no default and is handed to Preconditions.checkBuilderRequirement with its class
         * instead.
         */
        public ViewInjectorBase build2() {
            if (playModule == null) {
                playModule = new PlayModule();
            }
            if (locationModule == null) {
                locationModule = new LocationModule();
            }
            if (analyticsModule == null) {
                analyticsModule = new AnalyticsModule();
            }
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
            if (storageModule == null) {
                storageModule = new StorageModule();
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerModule();
            }
            // The arguments follow the AppComponentImpl constructor order, where the play module
            // comes first and the application module comes fourth.
            return new AppComponentImpl(playModule, locationModule, analyticsModule, applicationModule, storageModule,
                    schedulerModule);
        }

        private ComponentBuilder() {
        }
    }

    /**
     * Application-wide component. Each Provider field wraps one provider switch and is created once
     * in initialize(). The create* methods differ: they build a new object on every call, so each
     * injection target gets its own instance.
     */
    private static final class AppComponentImpl extends ViewInjectorBase {
        Provider sharedPreferencesProvider;
        Provider locationManagerProvider;
        Provider gpsDataStreamsProvider;
        Provider consentManagerProvider;
        Provider sessionCountStorageProvider;
        Provider firebaseAnalyticsProvider;
        Provider firebaseTrackerProvider;
        Provider analyticsTrackerProvider;
        Provider playClientProvider;
        Provider storeHelperProvider;
        Provider billingDataSourceProvider;
        Provider billingRepositoryProvider;
        Provider sessionTrackerProvider;
        Provider runCountChangeDetectorProvider;
        Provider schedulerProviderProvider;
        /**
         * Self reference handed to provider switches and child builders.
         */
        private final AppComponentImpl componentImpl = this;
        private final StorageModule storageModule;
        private final ApplicationContextModule applicationModule;
        private final LocationModule locationModule;
        private final AnalyticsModule analyticsModule;
        private final PlayModule playModule;
        private final SchedulerModule schedulerModule;

        /**
         * The modules are kept in fields so the provider switches can reach them through the
         * static access* methods when get() runs.
         */
        AppComponentImpl(PlayModule playModuleParam, LocationModule locationModuleParam,
                AnalyticsModule analyticsModuleParam, ApplicationContextModule applicationModuleParam, StorageModule storageModuleParam,
                SchedulerModule schedulerModuleParam) {
            this.storageModule = storageModuleParam;
            this.applicationModule = applicationModuleParam;
            this.locationModule = locationModuleParam;
            this.analyticsModule = analyticsModuleParam;
            this.playModule = playModuleParam;
            this.schedulerModule = schedulerModuleParam;
            initialize(playModuleParam, locationModuleParam, analyticsModuleParam, applicationModuleParam,
                    storageModuleParam, schedulerModuleParam);
        }

        /**
         * The nested provider switches and child components use these accessors to read the module
         * fields.
         */
        static PlayModule accessPlayModule(AppComponentImpl componentImpl) {
            return componentImpl.playModule;
        }

        static LocationModule accessLocationModule(AppComponentImpl componentImpl) {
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

        static SchedulerModule accessSchedulerModule(AppComponentImpl componentImpl) {
            return componentImpl.schedulerModule;
        }

        /**
         * Each field wraps an AppProviderSwitch whose id selects a case in
         * AppProviderSwitch.get(). An id with no case makes get() throw AssertionError.
         * Construction reads no other field, so assignment order matters only if get() is called
         * while this method is still running.
         */
        private void initialize(PlayModule playModuleParam, LocationModule locationModuleParam,
                AnalyticsModule analyticsModuleParam, ApplicationContextModule applicationModuleParam, StorageModule storageModuleParam,
                SchedulerModule schedulerModuleParam) {
            this.sharedPreferencesProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 0));
            this.locationManagerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 1));
            this.gpsDataStreamsProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 2));
            this.consentManagerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 3));
            this.sessionCountStorageProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 4));
            // The analytics ids are assigned in reverse (7, 6, 5). Case 5 reads
            // firebaseTrackerProvider (id 6), and case 6 reads firebaseAnalyticsProvider (id 7).
            this.firebaseAnalyticsProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 7));
            this.firebaseTrackerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 6));
            this.analyticsTrackerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 5));
            // The play client (9) is assigned before StoreHelper (8), because case 8 reads
            // playClientProvider.
            this.playClientProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 9));
            this.storeHelperProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 8));
            // The billing data source (11) is assigned before the repository (10), because case 10
            // reads billingDataSourceProvider.
            this.billingDataSourceProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 11));
            this.billingRepositoryProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 10));
            this.sessionTrackerProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 12));
            this.runCountChangeDetectorProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 13));
            this.schedulerProviderProvider = DoubleCheck.provider(new AppProviderSwitch(componentImpl, 14));
        }

        /**
         * No fields are injected into GpsDataApp by this component.
         */
        @Override
        public void inject(GpsDataApp app) {
        }

        /**
         * Builds a new ThemeController and ThemePreferences on every call. ProStatusRefresher gets
         * its own pair through this method.
         */
        @Override
        public ThemeController getThemeController() {
            return new ThemeController(createThemePreferences());
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Returns a new retained-component builder on each call. Every RetainedComponentImpl it
         * builds shares this application component.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new RetainedComponentBuilder(componentImpl);
        }

        /**
         * Returns a new SessionCounter on each call. It reads sessionCountStorageProvider each
         * time.
         */
        SessionCounter createSessionCounter() {
            return SessionCounterFactory.provide(storageModule, (SessionCountStorage) sessionCountStorageProvider.get());
        }

        /**
         * Returns a new PlayBillingClient on each call. Case 11 builds its data source through
         * this method.
         */
        PlayBillingClient createBillingClient() {
            return BillingClientFactory.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
        }

        /**
         * Returns a new store on each call, built over the SharedPreferences from provider 0.
         * FlowPreferenceSource and SpeedRepositoryImpl each get their own store.
         */
        FlowSharedPreferences createPreferenceStore() {
            return PreferenceStoreFactory.provide(storageModule, (SharedPreferences) sharedPreferencesProvider.get());
        }

        AddressGeocoder createAddressGeocoder() {
            return AddressGeocoderFactory.provide(locationModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule));
        }

        /**
         * This cast relies on case 2 returning a GpsDataStreamsImpl.
         */
        SatelliteListener createSatelliteListener() {
            return SatelliteListenerFactory.provide(locationModule, (GpsDataStreamsImpl) gpsDataStreamsProvider.get());
        }

        LocationController createLocationController() {
            return LocationControllerFactory.provide(locationModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule),
                    (SharedPreferences) sharedPreferencesProvider.get());
        }

        /**
         * Builds a new TrackingHelper each time, together with the GpsDataStreamsImpl from case 2.
         */
        TrackingRepository createTrackingRepository() {
            return TrackingRepositoryFactory.provide(locationModule, (GpsDataStreamsImpl) gpsDataStreamsProvider.get(),
                    new TrackingHelper());
        }

        /**
         * Returns a new ProfileStorage on each call. MainActivity, SettingsFragment,
         * PremiumPreferenceFragment and ProStatusRefresher each get a separate one over the same
         * preferences provider.
         */
        ProfileStorage createProfileStorage() {
            return new ProfileStorage((SharedPreferences) sharedPreferencesProvider.get());
        }

        GpsRecorder createGpsRecorder() {
            return GpsRecorderFactory.provide(locationModule, (GpsDataStreamsImpl) gpsDataStreamsProvider.get());
        }

        ThemePreferences createThemePreferences() {
            return ThemePreferencesFactory.provide(storageModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule),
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

            /**
             * Builds the binding for switchId on each call. A case that needs another binding
             * reads it through the matching field on componentImpl, so that field must already be
             * assigned. An id with no case throws AssertionError carrying that id.
             */
            @Override
            public Object get() {
                switch (switchId) {
                    case 0:
                        return SharedPreferencesFactory.provide(AppComponentImpl.accessStorageModule(componentImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 1:
                        return LocationManagerFactory.provide(AppComponentImpl.accessLocationModule(componentImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 2:
                        // Callers cast this result both to GpsDataStreams and to
                        // GpsDataStreamsImpl, so it must stay a GpsDataStreamsImpl.
                        return new GpsDataStreamsImpl();
                    case 3:
                        return ConsentManagerFactory.provide(AppComponentImpl.accessLocationModule(componentImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)),
                                (SharedPreferences) componentImpl.sharedPreferencesProvider.get());
                    case 4:
                        return SessionCountStorageFactory.provide(AppComponentImpl.accessStorageModule(componentImpl),
                                (SharedPreferences) componentImpl.sharedPreferencesProvider.get());
                    case 5:
                        return AnalyticsTrackerFactory.provide(AppComponentImpl.accessAnalyticsModule(componentImpl),
                                (FirebaseTracker) componentImpl.firebaseTrackerProvider.get());
                    case 6:
                        return FirebaseTrackerFactory.provide(AppComponentImpl.accessAnalyticsModule(componentImpl),
                                (FirebaseAnalytics) componentImpl.firebaseAnalyticsProvider.get(),
                                TrackerOptionsFactory.provide(AppComponentImpl.accessAnalyticsModule(componentImpl)));
                    case 7:
                        return FirebaseAnalyticsFactory.provide(AppComponentImpl.accessAnalyticsModule(componentImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 8:
                        // The cast requires the result of case 9's provideClient to be an r5.a_2.
                        return new StoreHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)),
                                (r5.a_2) componentImpl.playClientProvider.get());
                    case 9:
                        return AppComponentImpl.accessPlayModule(componentImpl)
                                .provideClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 10:
                        return BillingRepositoryFactory.provide(
                                (BillingDataSource) componentImpl.billingDataSourceProvider.get());
                    case 11:
                        // This goes through createBillingClient(), so each run of this case makes
                        // a new PlayBillingClient.
                        return BillingDataSourceFactory.provide(componentImpl.createBillingClient());
                    case 12:
                        // SessionTracker, RunCountChangeDetector, SessionCounter and RatePrompt
                        // all read the same session-count storage provider.
                        return new SessionTracker((SessionCountStorage) componentImpl.sessionCountStorageProvider.get());
                    case 13:
                        return new RunCountChangeDetector(
                                (SessionCountStorage) componentImpl.sessionCountStorageProvider.get());
                    case 14:
                        return SchedulerProviderFactory.provide(AppComponentImpl.accessSchedulerModule(componentImpl));
                    default:
                        throw new AssertionError(switchId);
                }
            }
        }
    }

    /**
     * Retained component, built by RetainedComponentBuilder for one holder. The activity
     * components it creates share its parent application component.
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
            // This is the only binding here, and RetainedProviderSwitch accepts only id 0.
            this.lifecycleProvider = DoubleCheck.provider(new RetainedProviderSwitch(componentImpl, self, 0));
        }

        /**
         * The value comes from RetainedProviderSwitch case 0, through the lifecycleProvider
         * wrapper.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        /**
         * Returns a new activity builder tied to this retained component on each call.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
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

            /**
             * Any id other than 0 throws AssertionError.
             */
            @Override
            public Object get() {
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
        Provider flowPreferenceSourceSwitch;
        Provider flowPreferences;
        Provider azimuthViewModelProvider;
        Provider satelliteViewModelProvider;
        Provider speedRepositorySwitch;
        Provider speedRepository;
        Provider speedViewModelProvider;
        Provider locationViewModelProvider;
        private final ViewModelComponentImpl self = this;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        ViewModelComponentImpl(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        private void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.premiumViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 0);
            this.userPremiumViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 1);
            // The raw switch is assigned inside the argument, so both the switch and the wrapped
            // provider are kept. AzimuthViewModel reads the wrapped one.
            this.flowPreferences = DoubleCheck.provider(
                    this.flowPreferenceSourceSwitch = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 3));
            // Case 2 reads flowPreferences, which is assigned just above.
            this.azimuthViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 2);
            this.satelliteViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 4);
            // Same pattern as flowPreferences: createSpeedFlows() reads the wrapped
            // speedRepository, not the raw switch.
            this.speedRepository = DoubleCheck.provider(
                    this.speedRepositorySwitch = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 6));
            this.speedViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 5);
            this.locationViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 7);
        }

        /**
         * Maps each view model's BindsKey class name to its provider. Keep these six entries in
         * step with ActivityComponentImpl.getViewModelKeys().
         */
        @Override
        public Map getHiltViewModelMap() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(6).put(PremiumViewModelBindsKey.className, premiumViewModelProvider)
                    .put(UserPremiumViewModelBindsKey.className, userPremiumViewModelProvider)
                    .put(AzimuthViewModelBindsKey.className, azimuthViewModelProvider)
                    .put(SatelliteViewModelBindsKey.className, satelliteViewModelProvider)
                    .put(SpeedViewModelBindsKey.className, speedViewModelProvider)
                    .put(LocationViewModelBindsKey.className, locationViewModelProvider).build());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Returns a new loader on each call, built over the billing repository provider.
         */
        ProductPriceLoader createProductPriceLoader() {
            return new ProductPriceLoader((BillingRepository) componentImpl.billingRepositoryProvider.get());
        }

        SensorDataSource createSensorDataSource() {
            return new SensorDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.accessApplicationModule(componentImpl)));
        }

        /**
         * Returns a new acknowledger on each call. ProStatusRefresher gets its own through this
         * method.
         */
        PurchaseAcknowledger createPurchaseAcknowledger() {
            return new PurchaseAcknowledger((BillingRepository) componentImpl.billingRepositoryProvider.get());
        }

        /**
         * Builds a new SpeedFlows and SpeedUnits on each call. The repository comes from the
         * wrapped speedRepository field.
         */
        SpeedFlows createSpeedFlows() {
            return new SpeedFlows((SpeedRepository) speedRepository.get(), new SpeedUnits(),
                    (GpsDataStreams) componentImpl.gpsDataStreamsProvider.get());
        }

        /**
         * The PurchaseAcknowledger, PurchasedStateEvaluator, ProfileStorage and ThemeController
         * are new for each refresher. Only the billing repository comes from a shared provider
         * field.
         */
        ProStatusRefresher createProStatusRefresher() {
            return new ProStatusRefresher((BillingRepository) componentImpl.billingRepositoryProvider.get(),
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

            /**
             * Ids 0 to 7 match the assignments in initialize(). Ids 3 and 6 back flowPreferences
             * and speedRepository. Any other id throws AssertionError.
             */
            @Override
            public Object get() {
                switch (switchId) {
                    case 0:
                        return new PremiumViewModel(self.createProductPriceLoader(),
                                (BillingRepository) componentImpl.billingRepositoryProvider.get());
                    case 1:
                        return new UserPremiumViewModel(self.createProStatusRefresher());
                    case 2:
                        // Reads flowPreferences rather than flowPreferenceSourceSwitch, so the
                        // call goes through the DoubleCheck.provider wrapper.
                        return new AzimuthViewModel(self.createSensorDataSource(),
                                (GpsDataStreams) componentImpl.gpsDataStreamsProvider.get(),
                                (PreferenceFlows) self.flowPreferences.get());
                    case 3:
                        return new FlowPreferenceSource(componentImpl.createPreferenceStore(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 4:
                        return new SatelliteViewModel((GpsDataStreams) componentImpl.gpsDataStreamsProvider.get());
                    case 5:
                        return new SpeedViewModel(self.createSpeedFlows());
                    case 6:
                        return new SpeedRepositoryImpl(componentImpl.createPreferenceStore(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 7:
                        return new LocationViewModel((GpsDataStreams) componentImpl.gpsDataStreamsProvider.get(),
                                (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get(),
                                componentImpl.createAddressGeocoder());
                    default:
                        throw new AssertionError(switchId);
                }
            }
        }
    }

    /**
     * Activity component. It sets fields only on MainActivity and BuyPremiumActivity; the other
     * activity inject methods set none.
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
            BuyPremiumActivityMembersInjector.injectTracker(instance,
                    (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get());
            BuyPremiumActivityMembersInjector.injectBillingRepository(instance,
                    (BillingRepository) componentImpl.billingRepositoryProvider.get());
            return instance;
        }

        /**
         * MainActivity gets new instances of LocationController, SatelliteListener,
         * TrackingRepository, GpsRecorder, RatePrompt, ProfileStorage and SessionCounter.
         * Everything else comes from the application component's provider fields.
         */
        private MainActivity injectMainActivityMembers(MainActivity instance) {
            MainActivityMembersInjector.injectLocationController(instance, componentImpl.createLocationController());
            MainActivityMembersInjector.injectLocationManager(instance,
                    (LocationManager) componentImpl.locationManagerProvider.get());
            MainActivityMembersInjector.injectSatelliteListener(instance, componentImpl.createSatelliteListener());
            MainActivityMembersInjector.injectTrackingRepository(instance, componentImpl.createTrackingRepository());
            MainActivityMembersInjector.injectGpsRecorder(instance, componentImpl.createGpsRecorder());
            MainActivityMembersInjector.injectGpsDataStreams(instance,
                    (GpsDataStreams) componentImpl.gpsDataStreamsProvider.get());
            MainActivityMembersInjector.injectConsentManager(instance,
                    (ConsentManager) componentImpl.consentManagerProvider.get());
            MainActivityMembersInjector.injectRatePrompt(instance, createRatePrompt());
            MainActivityMembersInjector.injectTracker(instance,
                    (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get());
            MainActivityMembersInjector.injectProfileStorage(instance, componentImpl.createProfileStorage());
            MainActivityMembersInjector.injectStoreHelper(instance, (StoreHelper) componentImpl.storeHelperProvider.get());
            MainActivityMembersInjector.injectBillingRepository(instance,
                    (BillingRepository) componentImpl.billingRepositoryProvider.get());
            MainActivityMembersInjector.injectSessionTracker(instance,
                    (SessionTracker) componentImpl.sessionTrackerProvider.get());
            MainActivityMembersInjector.injectSessionCounter(instance, componentImpl.createSessionCounter());
            MainActivityMembersInjector.injectRunCountChangeDetector(instance,
                    (RunCountChangeDetector) componentImpl.runCountChangeDetectorProvider.get());
            return instance;
        }

        /**
         * Pairs the view model key map with a new ViewModelComponentBuilder on each call.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(componentImpl, retainedComponentImpl));
        }

        @Override
        public void injectAssistedGpsActivity(AssistedGpsActivity activity) {
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            injectMainActivityMembers(activity);
        }

        @Override
        public void injectBuyPremiumActivity(BuyPremiumActivity activity) {
            injectBuyPremiumActivityMembers(activity);
        }

        @Override
        public void injectPreferencesActivity(PreferencesActivity activity) {
        }

        @Override
        public void injectGeocodeAddressActivity(GeocodeAddressActivity activity) {
        }

        /**
         * Returns a new fragment builder tied to this activity component on each call.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(componentImpl, retainedComponentImpl, self);
        }

        /**
         * Keys here use the *ViewModelKey classes, while ViewModelComponentImpl.getHiltViewModelMap() uses the
         * *BindsKey classes. Both must list the same six view models.
         */
        public Map getViewModelKeys() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(6).put(PremiumViewModelKey.className, PremiumViewModelKeyProvider.provide())
                    .put(UserPremiumViewModelKey.className, UserPremiumViewModelKeyProvider.provide())
                    .put(AzimuthViewModelKey.className, AzimuthViewModelKeyProvider.provide())
                    .put(SatelliteViewModelKey.className, SatelliteViewModelKeyProvider.provide())
                    .put(SpeedViewModelKey.className, SpeedViewModelKeyProvider.provide())
                    .put(LocationViewModelKey.className, LocationViewModelKeyProvider.provide()).build());
        }

        /**
         * Returns a new RatePrompt on each call. MainActivity and RateDialogFragment each get
         * their own.
         */
        RatePrompt createRatePrompt() {
            return new RatePrompt((SharedPreferences) componentImpl.sharedPreferencesProvider.get(),
                    (SessionCountStorage) componentImpl.sessionCountStorageProvider.get());
        }
    }

    /**
     * Fragment component. Fragments with fields are set through their MembersInjector;
     * AzimuthFragment and SpeedFragment get nothing here.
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
            SettingsFragmentMembersInjector.injectProfileStorage(instance, componentImpl.createProfileStorage());
            return instance;
        }

        private TabsFragment injectTabsFragmentFields(TabsFragment instance) {
            TabsFragmentMembersInjector.injectTabsRepository(instance, createTabsRepository());
            return instance;
        }

        private InfoFragment injectInfoFragmentFields(InfoFragment instance) {
            InfoFragmentMembersInjector.injectTracker(instance,
                    (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get());
            return instance;
        }

        /**
         * GpsXtraHelper is new for each injection. Both GPS XTRA fragments get separate helpers
         * over locationManagerProvider.
         */
        private GpsXtraDialogFragment injectGpsXtraDialogFragmentFields(GpsXtraDialogFragment instance) {
            GpsXtraDialogFragmentMembersInjector.injectGpsXtraHelper(instance, createGpsXtraHelper());
            GpsXtraDialogFragmentMembersInjector.injectTracker(instance,
                    (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get());
            return instance;
        }

        private GpsXtraFragment injectGpsXtraFragmentFields(GpsXtraFragment instance) {
            GpsXtraFragmentMembersInjector.injectGpsXtraHelper(instance, createGpsXtraHelper());
            return instance;
        }

        private AddressFragment injectAddressFragmentFields(AddressFragment instance) {
            AddressFragmentMembersInjector.injectConsentManager(instance,
                    (ConsentManager) componentImpl.consentManagerProvider.get());
            AddressFragmentMembersInjector.injectAddressGeocoder(instance, componentImpl.createAddressGeocoder());
            AddressFragmentMembersInjector.injectSchedulerProvider(instance,
                    (SchedulerProvider) componentImpl.schedulerProviderProvider.get());
            return instance;
        }

        private MapFragment injectMapFragmentFields(MapFragment instance) {
            MapFragmentMembersInjector.injectGpsDataStreams(instance,
                    (GpsDataStreams) componentImpl.gpsDataStreamsProvider.get());
            return instance;
        }

        private PagerFragment injectPagerFragmentFields(PagerFragment instance) {
            PagerFragmentMembersInjector.injectTabsRepository(instance, createTabsRepository());
            PagerFragmentMembersInjector.injectTracker(instance,
                    (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get());
            return instance;
        }

        private PremiumPreferenceFragment injectPremiumPreferenceFragmentFields(PremiumPreferenceFragment instance) {
            PremiumPreferenceFragmentMembersInjector.injectProfileStorage(instance, componentImpl.createProfileStorage());
            PremiumPreferenceFragmentMembersInjector.injectTracker(instance,
                    (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get());
            PremiumPreferenceFragmentMembersInjector.injectStoreHelper(instance,
                    (StoreHelper) componentImpl.storeHelperProvider.get());
            return instance;
        }

        private RateDialogFragment injectRateDialogFragmentFields(RateDialogFragment instance) {
            RateDialogFragmentMembersInjector.injectTracker(instance,
                    (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get());
            // RatePrompt comes from the enclosing activity component's factory method.
            RateDialogFragmentMembersInjector.injectRatePrompt(instance, activityComponentImpl.createRatePrompt());
            return instance;
        }

        private SatelliteDetailsFragment injectSatelliteDetailsFragmentFields(SatelliteDetailsFragment instance) {
            SatelliteDetailsFragmentMembersInjector.injectGpsDataStreams(instance,
                    (GpsDataStreams) componentImpl.gpsDataStreamsProvider.get());
            return instance;
        }

        private SatelliteFragment injectSatelliteFragmentFields(SatelliteFragment instance) {
            SatelliteFragmentMembersInjector.injectTracker(instance,
                    (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get());
            return instance;
        }

        private LocationFragment injectLocationFragmentFields(LocationFragment instance) {
            LocationFragmentMembersInjector.injectConsentManager(instance,
                    (ConsentManager) componentImpl.consentManagerProvider.get());
            LocationFragmentMembersInjector.injectTracker(instance,
                    (AnalyticsTracker) componentImpl.analyticsTrackerProvider.get());
            LocationFragmentMembersInjector.injectGpsDataStreams(instance,
                    (GpsDataStreams) componentImpl.gpsDataStreamsProvider.get());
            LocationFragmentMembersInjector.injectSchedulerProvider(instance,
                    (SchedulerProvider) componentImpl.schedulerProviderProvider.get());
            return instance;
        }

        /**
         * Returns a new TabsRepository on each call, so TabsFragment and PagerFragment each get
         * their own. TabsSourceFactory is called again every time.
         */
        TabsRepository createTabsRepository() {
            return new TabsRepository(TabsSourceFactory.provide(AppComponentImpl.accessStorageModule(componentImpl)),
                    (SharedPreferences) componentImpl.sharedPreferencesProvider.get());
        }

        /**
         * Fragments reuse their activity's view model wiring instead of keeping a key map of their
         * own.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectAzimuthFragment(AzimuthFragment fragment) {
        }

        @Override
        public void injectAddressFragment(AddressFragment fragment) {
            injectAddressFragmentFields(fragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
            injectSettingsFragmentFields(fragment);
        }

        @Override
        public void injectLocationFragment(LocationFragment fragment) {
            injectLocationFragmentFields(fragment);
        }

        @Override
        public void injectInfoFragment(InfoFragment fragment) {
            injectInfoFragmentFields(fragment);
        }

        @Override
        public void injectSatelliteFragment(SatelliteFragment fragment) {
            injectSatelliteFragmentFields(fragment);
        }

        @Override
        public void injectPagerFragment(PagerFragment fragment) {
            injectPagerFragmentFields(fragment);
        }

        @Override
        public void injectPremiumPreferenceFragment(PremiumPreferenceFragment fragment) {
            injectPremiumPreferenceFragmentFields(fragment);
        }

        @Override
        public void injectGpsXtraDialogFragment(GpsXtraDialogFragment fragment) {
            injectGpsXtraDialogFragmentFields(fragment);
        }

        @Override
        public void injectSpeedFragment(SpeedFragment fragment) {
        }

        @Override
        public void injectRateDialogFragment(RateDialogFragment fragment) {
            injectRateDialogFragmentFields(fragment);
        }

        @Override
        public void injectGpsXtraFragment(GpsXtraFragment fragment) {
            injectGpsXtraFragmentFields(fragment);
        }

        @Override
        public void injectMapFragment(MapFragment fragment) {
            injectMapFragmentFields(fragment);
        }

        @Override
        public void injectSatelliteDetailsFragment(SatelliteDetailsFragment fragment) {
            injectSatelliteDetailsFragmentFields(fragment);
        }

        @Override
        public void injectTabsFragment(TabsFragment fragment) {
            injectTabsFragmentFields(fragment);
        }

        GpsXtraHelper createGpsXtraHelper() {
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
            this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(lifecycle);
            return this;
        }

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
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }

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
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityInjectorBase build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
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
            return new RetainedComponentImpl(componentImpl, savedStateHandleHolder);
        }

        @Override
        public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(holder);
            return this;
        }

        private RetainedComponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }
}
