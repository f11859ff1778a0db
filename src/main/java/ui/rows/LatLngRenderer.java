/*
 * Renders a map coordinate by converting its latitude and longitude with CoordinateConverter. The
 * result goes to a wrapped ValueRenderer, which does the actual formatting, displaying and
 * resetting.
 */
package ui.rows;

import com.google.android.gms.maps.model.LatLng;

import conversion.CoordinateConverter;

import kotlin.jvm.internal.Intrinsics;

public final class LatLngRenderer implements ValueRenderer {
    private final CoordinateConverter converter;
    private final ValueRenderer renderer;

    public LatLngRenderer(CoordinateConverter converter, ValueRenderer internalRenderer) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        Intrinsics.checkNotNullParameter(internalRenderer, "internalRenderer");
        this.converter = converter;
        this.renderer = internalRenderer;
        // Puts the wrapped renderer into its reset state before the first render or format call.
        reset();
    }

    @Override
    public String format(Object o) {
        // Callers must pass a LatLng, because any other type makes the cast throw.
        return format((LatLng) o);
    }

    public String format(LatLng data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return this.renderer.format(this.converter.convert(data.latitude, data.longitude));
    }

    @Override
    public void render(Object o) {
        render((LatLng) o);
    }

    public void render(LatLng data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Uses the same conversion as format, but the wrapped renderer displays the result instead
        // of returning it as text.
        this.renderer.render(this.converter.convert(data.latitude, data.longitude));
    }

    @Override
    public void reset() {
        this.renderer.reset();
    }
}
