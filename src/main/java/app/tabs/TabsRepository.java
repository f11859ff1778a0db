package app.tabs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Repository for loading and saving the tabs order.
 */
public final class TabsRepository {

	/**
	 * Key "tabs_order" holds a JSON array of TabItem positions in display order.
	 */
	private final SharedPreferences preferences;

	/**
	 * Adapter used to serialize and deserialize the list of integers
	 * representing the order of tabs.
	 */
	private final JsonAdapter<List<Integer>> adapter;

	public TabsRepository(@NonNull Moshi moshi, @NonNull SharedPreferences settings) {
		this.preferences = settings;
		Type type = Types.newParameterizedType(List.class, Integer.class);
		adapter = moshi.adapter(type);
	}

	@Nullable private List<Integer> readSavedOrder(@NonNull SharedPreferences preferences)
			throws IOException {
		// A missing key gives null, which loadTabs treats as no saved order.
		String savedOrderJson = preferences.getString("tabs_order", null);
		if (savedOrderJson != null) {
			return adapter.fromJson(savedOrderJson);
		} else {
			return null;
		}
	}

	/**
	 * Turns a list of tabs into a list of tab positions.
	 */
	@NonNull private List<Integer> toPositions(@NonNull List<TabItem> tabs) {
		// The size only presizes the list; every tab is still added.
		List<Integer> positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabs, 10));
		for (TabItem tab : tabs) {
			positions.add(tab.getPosition());
		}
		return positions;
	}

	@NonNull private String serializeOrder(@NonNull List<TabItem> tabs) {
		List<Integer> positions = toPositions(tabs);
		return adapter.toJson(positions);
	}

	/**
	 * Default order of tabs, it is a consecutive list of numbers from 0 to 4.
	 */
	@NonNull
	public List<Integer> defaultOrder() {
		// Matches the five tabs TabsFragment builds, positions 0 to 4.
		return CollectionsKt.listOf(0, 1, 2, 3, 4);
	}

	/**
	 * Loads the saved order of tabs.
	 */
	@NonNull
	public List<Integer> loadTabs() {
		if (preferences.contains("tabs_order")) {
			try {
				List<Integer> saved = readSavedOrder(preferences);
				// Fewer than five entries or unreadable JSON falls back to the default. Entries
				// are not otherwise checked, so duplicates or unknown positions are passed on.
				if (saved != null && saved.size() >= 5) {
					return new ArrayList<>(saved);
				}
			} catch (Exception ignored) {
			}
		}
		return defaultOrder();
	}

	/**
	 * Saves the current order of tabs.
	 */
	public void saveTabs(@NonNull List<TabItem> tabs) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("tabs_order", serializeOrder(tabs));
		// apply() writes in the background; the new value is readable from preferences at once.
		editor.apply();
	}

	public static final class Factory {

		private Factory() {}
	}

	public static final Factory FACTORY = new Factory();
}
