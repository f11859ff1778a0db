/*
 * Static setters that assign the geocoder, scheduler provider and units converters straight into
 * AddressFragment's fields; each overwrites any earlier value without a null check, so the
 * fragment sees them only after these calls run.
 */
package app.address;

import app.location.AddressGeocoder;

import schedulerprovider.SchedulerProvider;

import units.UnitsConverters;

public abstract class FragmentFieldSetters {
    public static void setGeoCoderRepository(AddressFragment fragment, AddressGeocoder addressGeocoder) {
        fragment.geoCoderRepository = addressGeocoder;
    }

    public static void setSchedulerProvider(AddressFragment fragment, SchedulerProvider schedulerProvider) {
        fragment.schedulerProvider = schedulerProvider;
    }

    public static void setUnitsConverters(AddressFragment fragment, UnitsConverters unitsConverter) {
        fragment.unitsConverters = unitsConverter;
    }
}
