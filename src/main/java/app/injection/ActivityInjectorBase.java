package app.injection;

import app.main.AssistedGpsActivityInjector;
import app.main.GeocodeAddressActivityInjector;
import app.ui3.MainActivityInjector;
import app.preferences.PreferencesActivityInjector;
import app.premium.BuyPremiumActivityInjector;

/**
 * ActivityComponentImpl must supply one inject method for each activity interface listed here.
 */
public abstract class ActivityInjectorBase implements AssistedGpsActivityInjector, GeocodeAddressActivityInjector,
        MainActivityInjector, BuyPremiumActivityInjector, PreferencesActivityInjector, la.a_2, pa.a_2.a_3,
        qa.f_2.a_2, sa.a_2 {
}
