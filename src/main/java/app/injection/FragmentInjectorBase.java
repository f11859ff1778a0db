package app.injection;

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
        PremiumPreferenceFragmentInjector, SettingsFragmentInjector, la.c_2, pa.a_2.b_2, sa.a_2 {
}
