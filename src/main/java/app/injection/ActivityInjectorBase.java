package app.injection;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.main.AssistedGpsActivityInjector;
import app.main.GeocodeAddressActivityInjector;
import app.ui3.MainActivityInjector;
import app.preferences.PreferencesActivityInjector;
import app.premium.BuyPremiumActivityInjector;

/**
 * ActivityComponentImpl must supply one inject method for each activity interface listed here.
 */
public abstract class ActivityInjectorBase implements AssistedGpsActivityInjector, GeocodeAddressActivityInjector,
        MainActivityInjector, BuyPremiumActivityInjector, PreferencesActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
