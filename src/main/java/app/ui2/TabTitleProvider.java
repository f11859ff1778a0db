/*
 * Builds a display title for each tab in a MainTabsAdapter by lowercasing the tab's title with the
 * default locale, then capitalizing its first character.
 */
package app.ui2;

import app.tabs2.MainTabsAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TabTitleProvider {
    /**
     * Null input yields an empty string, which capitalize leaves empty.
     */
    private final String lowercase(CharSequence charSequence) {
        if (charSequence == null) {
            return "";
        }
        String text = charSequence.toString();
        if (text == null) {
            return "";
        }
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String lowerCase = text.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase != null ? lowerCase : "";
    }

    public final List buildTitles(MainTabsAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        List titles = new ArrayList();
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            // A title of "GPS DATA" becomes "gps data" and then "Gps data"; the titles keep the
            // adapter's position order.
            titles.add(StringsKt.capitalize(lowercase(adapter.getTabTitle(position))));
        }
        return titles;
    }
}
