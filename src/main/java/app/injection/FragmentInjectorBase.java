/*
 * Joins the app's fragment injector interfaces with Hilt's fragment component and fragment entry
 * point into one abstract type. FragmentComponentImpl in DaggerComponent extends it and implements
 * each inject method, so a single fragment component object can be handed to any of these
 * interfaces. The entry point's getHiltInternalFactoryFactory() is answered there by delegating to
 * the activity component.
 */
package app.injection;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.address.ActivityFragmentInjector;
import app.address.FragmentInjector;
import app.azimuth.SatelliteFragmentInjector;
import app.ui.GpsXtraDialogInjector;
import app.ui.RateDialogInjector;
import app.adapters.TabsFragmentComponent;
import app.location.LocationFragmentInjector;
import app.inject.InjectionCallback;
import app.ui2.TabsInjector;
import app.settings2.PremiumFragmentEntryPoint;
import app.settings2.SettingsFragmentEntryPoint;
import app.speed.SpeedFragmentInjector;
import app.tabs.TabsFragmentInjector;

public abstract class FragmentInjectorBase implements FragmentInjector, ActivityFragmentInjector,
        satellite.details.FragmentInjector, RateDialogInjector, GpsXtraDialogInjector,
        SpeedFragmentInjector, LocationFragmentInjector, app.satellite.FragmentInjector, TabsInjector,
        InjectionCallback, SatelliteFragmentInjector, TabsFragmentComponent, TabsFragmentInjector,
        PremiumFragmentEntryPoint, SettingsFragmentEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
