/*
 * Turns a list click position into a map type and passes that type's GoogleMap constant to the
 * supplied Kotlin callback.
 */
package app.inject;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapTypeClickListener implements AdapterView.OnItemClickListener {
    private final Function1<Integer, Unit> listener;

    public MapTypeClickListener(Function1<Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        MapType type;

        // Positions do not follow the enum's declaration order: 1 is hybrid and 2 is satellite.
        // Position 3 and any other value, including negatives, fall through to terrain.
        switch (position) {
            case 0:
                type = MapType.MAP_TYPE_NORMAL;
                break;
            case 1:
                type = MapType.MAP_TYPE_HYBRID;
                break;
            case 2:
                type = MapType.MAP_TYPE_SATELLITE;
                break;
            default:
                type = MapType.MAP_TYPE_TERRAIN;
                break;
        }

        listener.invoke(type.getValue());
    }
}
