package app.inject;

/**
 * Position of a map type in the map-type dropdown, whose order is normal, hybrid, satellite,
 * terrain (the order MapTypeClickListener reads back).
 */
public final class MapTypeIndexMapper {
    private MapTypeIndexMapper() {
    }

    /**
     * An unknown map type gives the first entry, normal, so the result is always a valid index.
     */
    public static int indexOf(int mapType) {
        if (mapType == MapType.MAP_TYPE_HYBRID.getValue()) {
            return 1;
        }
        if (mapType == MapType.MAP_TYPE_SATELLITE.getValue()) {
            return 2;
        }
        if (mapType == MapType.MAP_TYPE_TERRAIN.getValue()) {
            return 3;
        }
        return 0;
    }
}
