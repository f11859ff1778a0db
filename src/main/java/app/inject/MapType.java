package app.inject;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapType {
    /**
     * The int values are what getValue passes on, 1 to 4.
     */
    MAP_TYPE_NORMAL(1),
    MAP_TYPE_SATELLITE(2),
    MAP_TYPE_TERRAIN(3),
    MAP_TYPE_HYBRID(4);

    private static final EnumEntries lookup =  EnumEntriesKt.enumEntries(MapType.values());

    private final int value;

    MapType(int index) {
        this.value = index;
    }

    public final int getValue() {
        return value;
    }
}
