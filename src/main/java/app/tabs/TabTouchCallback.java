package app.tabs;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback for reordering tabs by dragging them up or down
 * in the {@code RecyclerView}; swiping does nothing.
 *
 * @param adapter adapter for the {@code RecyclerView}.
 */
public final class TabTouchCallback extends ItemTouchHelper.SimpleCallback {

    private final TabsAdapter adapter;

    public TabTouchCallback(@NonNull TabsAdapter adapter) {
        // Vertical drag only; the swipe flags are 0, so onSwiped is never triggered.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        adapter.onItemMoved(viewHolder, target);
        // Returning true tells ItemTouchHelper the move was applied, so dragging continues from
        // the new position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}
}
