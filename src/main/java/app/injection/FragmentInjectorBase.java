package app.injection;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.address.AddressFragmentInjector;
import app.address.GpsXtraFragmentInjector;
import app.azimuth.AzimuthFragmentInjector;
import app.dialogs.GpsXtraDialogFragmentInjector;
import app.dialogs.RateDialogFragmentInjector;
import app.info.InfoFragmentInjector;
import app.location.LocationFragmentInjector;
import app.map.MapFragmentInjector;
import app.pager.PagerFragmentInjector;
import app.satellite.SatelliteFragmentInjector;
import app.satellitedetails.SatelliteDetailsFragmentInjector;
import app.settingsscreens.PremiumPreferenceFragmentInjector;
import app.settingsscreens.SettingsFragmentInjector;
import app.speed.SpeedFragmentInjector;
import app.tabs.TabsFragmentInjector;

/**
 * Every fragment injector interface is listed here, so FragmentComponentImpl must implement one
 * inject method per fragment type, including fragments that get no fields.
 */
public abstract class FragmentInjectorBase implements GpsXtraFragmentInjector, AddressFragmentInjector,
        SatelliteDetailsFragmentInjector, RateDialogFragmentInjector, GpsXtraDialogFragmentInjector,
        SpeedFragmentInjector, LocationFragmentInjector, SatelliteFragmentInjector, PagerFragmentInjector,
        MapFragmentInjector, AzimuthFragmentInjector, InfoFragmentInjector, TabsFragmentInjector,
        PremiumPreferenceFragmentInjector, SettingsFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
