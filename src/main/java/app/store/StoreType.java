/*
 * The store kinds StoreLinks switches on; only GooglePlay opens any page.
 */
package app.store;

public enum StoreType {
    GooglePlay,
    Other;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
