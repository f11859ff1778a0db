package app.injection;

import android.app.Activity;
import android.content.SharedPreferences;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.j0_2;

import app.address.AddressFragment;
import app.address.AddressFragmentMembersInjector;
import app.address.GpsXtraFragment;
import app.address.GpsXtraFragmentMembersInjector;
import app.agps.GpsXtraHelper;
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
import com.beldetor.gpsdata.activities.AssistedGpsActivity;
import com.beldetor.gpsdata.activities.GeocodeAddressActivity;
import com.beldetor.gpsdata.activities.MainActivity;
import com.beldetor.gpsdata.activities.UserPremiumViewModel;
import com.beldetor.gpsdata.activities.premium.BuyPremiumActivity;
import com.beldetor.gpsdata.activities.premium.PremiumViewModel;
import com.beldetor.gpsdata.app.GpsDataApp;
import com.beldetor.gpsdata.preferences.PreferencesActivity;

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
        private ra.a_2 applicationModule;
        private StorageModule storageModule;
        private SchedulerModule schedulerModule;

        /**
         * No default is created for this module, so call this before build2().
         */
        public ComponentBuilder setApplicationModule(ra.a_2 applicationContextModule) {
            this.applicationModule = (ra.a_2) ta.c_2.b(applicationContextModule);
            return this;
        }

        /**
         * Builds the application component. Any module that is still null gets a new default
         * instance. applicationModule has no default and is handed to ta.c_2.a with its class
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
            ta.c_2.a(applicationModule, ra.a_2.class);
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
     * Application-wide component. Each ta.d_2 field wraps one provider switch and is created once
     * in initialize(). The create* methods differ: they build a new object on every call, so each
     * injection target gets its own instance.
     */
    private static final class AppComponentImpl extends ViewInjectorBase {
        ta.d_2 sharedPreferencesProvider;
        ta.d_2 locationManagerProvider;
        ta.d_2 gpsDataStreamsProvider;
        ta.d_2 consentManagerProvider;
        ta.d_2 sessionCountStorageProvider;
        ta.d_2 firebaseAnalyticsProvider;
        ta.d_2 firebaseTrackerProvider;
        ta.d_2 analyticsTrackerProvider;
        ta.d_2 playClientProvider;
        ta.d_2 storeHelperProvider;
        ta.d_2 billingDataSourceProvider;
        ta.d_2 billingRepositoryProvider;
        ta.d_2 sessionTrackerProvider;
        ta.d_2 runCountChangeDetectorProvider;
        ta.d_2 schedulerProviderProvider;
        /**
         * Self reference handed to provider switches and child builders.
         */
        private final AppComponentImpl componentImpl = this;
        private final StorageModule storageModule;
        private final ra.a_2 applicationModule;
        private final LocationModule locationModule;
        private final AnalyticsModule analyticsModule;
        private final PlayModule playModule;
        private final SchedulerModule schedulerModule;

        /**
         * The modules are kept in fields so the provider switches can reach them through the
         * static access* methods when get() runs.
         */
        AppComponentImpl(PlayModule playModuleParam, LocationModule locationModuleParam,
                AnalyticsModule analyticsModuleParam, ra.a_2 applicationModuleParam, StorageModule storageModuleParam,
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

        static ra.a_2 accessApplicationModule(AppComponentImpl componentImpl) {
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
                AnalyticsModule analyticsModuleParam, ra.a_2 applicationModuleParam, StorageModule storageModuleParam,
                SchedulerModule schedulerModuleParam) {
            this.sharedPreferencesProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 0));
            this.locationManagerProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 1));
            this.gpsDataStreamsProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 2));
            this.consentManagerProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 3));
            this.sessionCountStorageProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 4));
            // The analytics ids are assigned in reverse (7, 6, 5). Case 5 reads
            // firebaseTrackerProvider (id 6), and case 6 reads firebaseAnalyticsProvider (id 7).
            this.firebaseAnalyticsProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 7));
            this.firebaseTrackerProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 6));
            this.analyticsTrackerProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 5));
            // The play client (9) is assigned before StoreHelper (8), because case 8 reads
            // playClientProvider.
            this.playClientProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 9));
            this.storeHelperProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 8));
            // The billing data source (11) is assigned before the repository (10), because case 10
            // reads billingDataSourceProvider.
            this.billingDataSourceProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 11));
            this.billingRepositoryProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 10));
            this.sessionTrackerProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 12));
            this.runCountChangeDetectorProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 13));
            this.schedulerProviderProvider = ta.a_2.b(new AppProviderSwitch(componentImpl, 14));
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
        public Set c() {
            return t5.k_2.s();
        }

        /**
         * Returns a new retained-component builder on each call. Every RetainedComponentImpl it
         * builds shares this application component.
         */
        @Override
        public oa.b_2 d() {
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
            return BillingClientFactory.provide(ra.b_2.a(applicationModule));
        }

        /**
         * Returns a new store on each call, built over the SharedPreferences from provider 0.
         * FlowPreferenceSource and SpeedRepositoryImpl each get their own store.
         */
        s2.c_2 createPreferenceStore() {
            return PreferenceStoreFactory.provide(storageModule, (SharedPreferences) sharedPreferencesProvider.get());
        }

        AddressGeocoder createAddressGeocoder() {
            return AddressGeocoderFactory.provide(locationModule, ra.b_2.a(applicationModule));
        }

        /**
         * This cast relies on case 2 returning a GpsDataStreamsImpl.
         */
        SatelliteListener createSatelliteListener() {
            return SatelliteListenerFactory.provide(locationModule, (GpsDataStreamsImpl) gpsDataStreamsProvider.get());
        }

        LocationController createLocationController() {
            return LocationControllerFactory.provide(locationModule, ra.b_2.a(applicationModule),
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
            return ThemePreferencesFactory.provide(storageModule, ra.b_2.a(applicationModule),
                    (SharedPreferences) sharedPreferencesProvider.get());
        }

        /** Creates the application-wide binding selected by {@code switchId}. */
        private static final class AppProviderSwitch implements ta.d_2 {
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
                                ra.b_2.a(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 1:
                        return LocationManagerFactory.provide(AppComponentImpl.accessLocationModule(componentImpl),
                                ra.b_2.a(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 2:
                        // Callers cast this result both to GpsDataStreams and to
                        // GpsDataStreamsImpl, so it must stay a GpsDataStreamsImpl.
                        return new GpsDataStreamsImpl();
                    case 3:
                        return ConsentManagerFactory.provide(AppComponentImpl.accessLocationModule(componentImpl),
                                ra.b_2.a(AppComponentImpl.accessApplicationModule(componentImpl)),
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
                                ra.b_2.a(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 8:
                        // The cast requires the result of case 9's provideClient to be an r5.a_2.
                        return new StoreHelper(ra.b_2.a(AppComponentImpl.accessApplicationModule(componentImpl)),
                                (r5.a_2) componentImpl.playClientProvider.get());
                    case 9:
                        return AppComponentImpl.accessPlayModule(componentImpl)
                                .provideClient(ra.b_2.a(AppComponentImpl.accessApplicationModule(componentImpl)));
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
        ta.d_2 lifecycleProvider;
        private final RetainedComponentImpl self = this;
        private final AppComponentImpl componentImpl;

        RetainedComponentImpl(AppComponentImpl componentImpl, qa.g_2 savedStateHandleHolder) {
            this.componentImpl = componentImpl;
            initialize(savedStateHandleHolder);
        }

        private void initialize(qa.g_2 savedStateHandleHolder) {
            // This is the only binding here, and RetainedProviderSwitch accepts only id 0.
            this.lifecycleProvider = ta.a_2.b(new RetainedProviderSwitch(componentImpl, self, 0));
        }

        /**
         * The value comes from RetainedProviderSwitch case 0, through the lifecycleProvider
         * wrapper.
         */
        @Override
        public ka.a_2 a() {
            return (ka.a_2) lifecycleProvider.get();
        }

        /**
         * Returns a new activity builder tied to this retained component on each call.
         */
        @Override
        public oa.a_2 b() {
            return new ActivityComponentBuilder(componentImpl, self);
        }

        private static final class RetainedProviderSwitch implements ta.d_2 {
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
                return qa.c_2.a();
            }
        }
    }

    /**
     * View model component, built on request by ViewModelComponentBuilder. The view model
     * providers are plain switches, so each get() constructs a new view model. Only
     * flowPreferences and speedRepository are wrapped with ta.a_2.b.
     */
    private static final class ViewModelComponentImpl extends ViewModelInjectorBase {
        ta.d_2 premiumViewModelProvider;
        ta.d_2 userPremiumViewModelProvider;
        ta.d_2 flowPreferenceSourceSwitch;
        ta.d_2 flowPreferences;
        ta.d_2 azimuthViewModelProvider;
        ta.d_2 satelliteViewModelProvider;
        ta.d_2 speedRepositorySwitch;
        ta.d_2 speedRepository;
        ta.d_2 speedViewModelProvider;
        ta.d_2 locationViewModelProvider;
        private final ViewModelComponentImpl self = this;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        ViewModelComponentImpl(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl,
                j0_2 savedStateHandle, ka.c_2 viewModelLifecycle) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        private void initialize(j0_2 savedStateHandle, ka.c_2 viewModelLifecycle) {
            this.premiumViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 0);
            this.userPremiumViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 1);
            // The raw switch is assigned inside the argument, so both the switch and the wrapped
            // provider are kept. AzimuthViewModel reads the wrapped one.
            this.flowPreferences = ta.a_2.b(
                    this.flowPreferenceSourceSwitch = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 3));
            // Case 2 reads flowPreferences, which is assigned just above.
            this.azimuthViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 2);
            this.satelliteViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 4);
            // Same pattern as flowPreferences: createSpeedFlows() reads the wrapped
            // speedRepository, not the raw switch.
            this.speedRepository = ta.a_2.b(
                    this.speedRepositorySwitch = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 6));
            this.speedViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 5);
            this.locationViewModelProvider = new ViewModelProviderSwitch(componentImpl, retainedComponentImpl, self, 7);
        }

        /**
         * Maps each view model's BindsKey class name to its provider. Keep these six entries in
         * step with ActivityComponentImpl.getViewModelKeys().
         */
        @Override
        public Map a() {
            return ta.b_2.a(t5.j_2.b(6).f(PremiumViewModelBindsKey.className, premiumViewModelProvider)
                    .f(UserPremiumViewModelBindsKey.className, userPremiumViewModelProvider)
                    .f(AzimuthViewModelBindsKey.className, azimuthViewModelProvider)
                    .f(SatelliteViewModelBindsKey.className, satelliteViewModelProvider)
                    .f(SpeedViewModelBindsKey.className, speedViewModelProvider)
                    .f(LocationViewModelBindsKey.className, locationViewModelProvider).a());
        }

        @Override
        public Map b() {
            return t5.j_2.i();
        }

        /**
         * Returns a new loader on each call, built over the billing repository provider.
         */
        ProductPriceLoader createProductPriceLoader() {
            return new ProductPriceLoader((BillingRepository) componentImpl.billingRepositoryProvider.get());
        }

        SensorDataSource createSensorDataSource() {
            return new SensorDataSource(ra.c_2.a(AppComponentImpl.accessApplicationModule(componentImpl)));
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

        private static final class ViewModelProviderSwitch implements ta.d_2 {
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
                        // call goes through the ta.a_2.b wrapper.
                        return new AzimuthViewModel(self.createSensorDataSource(),
                                (GpsDataStreams) componentImpl.gpsDataStreamsProvider.get(),
                                (PreferenceFlows) self.flowPreferences.get());
                    case 3:
                        return new FlowPreferenceSource(componentImpl.createPreferenceStore(),
                                ra.c_2.a(AppComponentImpl.accessApplicationModule(componentImpl)));
                    case 4:
                        return new SatelliteViewModel((GpsDataStreams) componentImpl.gpsDataStreamsProvider.get());
                    case 5:
                        return new SpeedViewModel(self.createSpeedFlows());
                    case 6:
                        return new SpeedRepositoryImpl(componentImpl.createPreferenceStore(),
                                ra.c_2.a(AppComponentImpl.accessApplicationModule(componentImpl)));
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
        public pa.a_2.c_2 a() {
            return pa.b_2.a(getViewModelKeys(), new ViewModelComponentBuilder(componentImpl, retainedComponentImpl));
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
        public oa.c_2 g() {
            return new FragmentComponentBuilder(componentImpl, retainedComponentImpl, self);
        }

        /**
         * Keys here use the *ViewModelKey classes, while ViewModelComponentImpl.a() uses the
         * *BindsKey classes. Both must list the same six view models.
         */
        public Map getViewModelKeys() {
            return ta.b_2.a(t5.j_2.b(6).f(PremiumViewModelKey.className, PremiumViewModelKeyProvider.provide())
                    .f(UserPremiumViewModelKey.className, UserPremiumViewModelKeyProvider.provide())
                    .f(AzimuthViewModelKey.className, AzimuthViewModelKeyProvider.provide())
                    .f(SatelliteViewModelKey.className, SatelliteViewModelKeyProvider.provide())
                    .f(SpeedViewModelKey.className, SpeedViewModelKeyProvider.provide())
                    .f(LocationViewModelKey.className, LocationViewModelKeyProvider.provide()).a());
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
        public pa.a_2.c_2 a() {
            return activityComponentImpl.a();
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
     * Builder for view model components. build() passes both fields to ta.c_2.a before
     * constructing, so set them first with b() and a().
     */
    private static final class ViewModelComponentBuilder implements oa.d_2 {
        private j0_2 savedStateHandle;
        private ka.c_2 viewModelLifecycle;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        @Override
        public ViewModelInjectorBase build() {
            ta.c_2.a(savedStateHandle, j0_2.class);
            ta.c_2.a(viewModelLifecycle, ka.c_2.class);
            return new ViewModelComponentImpl(componentImpl, retainedComponentImpl, savedStateHandle,
                    viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder b(j0_2 handle) {
            this.savedStateHandle = (j0_2) ta.c_2.b(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder a(ka.c_2 lifecycle) {
            this.viewModelLifecycle = (ka.c_2) ta.c_2.b(lifecycle);
            return this;
        }

        private ViewModelComponentBuilder(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }
    }

    /**
     * build() passes the fragment to ta.c_2.a before constructing, so call a() first.
     */
    private static final class FragmentComponentBuilder implements oa.c_2 {
        private Fragment fragment;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        @Override
        public FragmentInjectorBase build() {
            ta.c_2.a(fragment, Fragment.class);
            return new FragmentComponentImpl(componentImpl, retainedComponentImpl, activityComponentImpl, fragment);
        }

        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            this.fragment = (Fragment) ta.c_2.b(fragment);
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
     * build() passes the activity to ta.c_2.a before constructing, so call a() first.
     */
    private static final class ActivityComponentBuilder implements oa.a_2 {
        private Activity activity;
        private final AppComponentImpl componentImpl;
        private final RetainedComponentImpl retainedComponentImpl;

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            this.activity = (Activity) ta.c_2.b(activity);
            return this;
        }

        @Override
        public ActivityInjectorBase build() {
            ta.c_2.a(activity, Activity.class);
            return new ActivityComponentImpl(componentImpl, retainedComponentImpl, activity);
        }

        private ActivityComponentBuilder(AppComponentImpl componentImpl, RetainedComponentImpl retainedComponentImpl) {
            this.componentImpl = componentImpl;
            this.retainedComponentImpl = retainedComponentImpl;
        }
    }

    /**
     * build() passes the holder to ta.c_2.a before constructing, so call a() first.
     */
    private static final class RetainedComponentBuilder implements oa.b_2 {
        private qa.g_2 savedStateHandleHolder;
        private final AppComponentImpl componentImpl;

        @Override
        public ServiceInjectorBase build() {
            ta.c_2.a(savedStateHandleHolder, qa.g_2.class);
            return new RetainedComponentImpl(componentImpl, savedStateHandleHolder);
        }

        @Override
        public RetainedComponentBuilder a(qa.g_2 holder) {
            this.savedStateHandleHolder = (qa.g_2) ta.c_2.b(holder);
            return this;
        }

        private RetainedComponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }
}
