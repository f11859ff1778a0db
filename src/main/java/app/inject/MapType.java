/*
 * Enumerates the four map display types. Each holds the GoogleMap integer constant the map API
 * expects, which getValue returns. ENTRIES holds all constants in declaration order.
 */
package app.inject;

import com.google.android.gms.maps.GoogleMap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapType {
    MAP_TYPE_NORMAL(GoogleMap.MAP_TYPE_NORMAL),
    MAP_TYPE_SATELLITE(GoogleMap.MAP_TYPE_SATELLITE),
    MAP_TYPE_TERRAIN(GoogleMap.MAP_TYPE_TERRAIN),
    MAP_TYPE_HYBRID(GoogleMap.MAP_TYPE_HYBRID);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(MapType.values());

    private final int value;

    MapType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
