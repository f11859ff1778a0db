/*
 * Joins the app's activity injector interfaces with Hilt's activity component and its view model
 * and fragment builder entry points into one abstract type. ActivityComponentImpl in
 * DaggerComponent extends it, so a single activity component object serves every one of these
 * interfaces.
 */
package app.injection;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.ui3.AssistedGpsVisitor;
import app.ui3.GeocodeAddressVisitor;
import app.ui3.MainActivityVisitor;
import app.preferences.PreferencesActivityVisitor;
import app.premium.PremiumInjector;

public abstract class ActivityInjectorBase implements AssistedGpsVisitor, GeocodeAddressVisitor,
        MainActivityVisitor, PremiumInjector, PreferencesActivityVisitor, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
