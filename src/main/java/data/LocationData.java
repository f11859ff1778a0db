package data;

/**
 * The location data di.LocationDataModule provides. The module supplies none (it returns null),
 * and nothing reads one.
 */
public final class LocationData {
}
