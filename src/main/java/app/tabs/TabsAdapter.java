/*
 * Shows an ordered list of tab rows in a RecyclerView and lets the user reorder them with per-row
 * up and down arrows or by dragging. The list passed to the constructor is the adapter's own
 * backing list. Swaps mutate it in place, and getTabs returns that same list so callers can
 * persist the current order. Because each row shows its 1-based position, every move rebinds both
 * affected rows to refresh their labels and arrow visibility.
 */
package app.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextRowBinding;
import app.res.Strings;

import app.views.ViewTransitions;

import java.util.Collections;
import java.util.List;

public final class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.TabViewHolder> {

    @NonNull
    private final Context context;

    @NonNull
    private final RecyclerView recycler;

    @NonNull
    private final List<TabItem> tabs;

    @NonNull
    private final LayoutInflater inflater;

    @NonNull
    public List<TabItem> getTabs() {
        return tabs;
    }

    public TabsAdapter(@NonNull Context context,
                       @NonNull RecyclerView recycler,
                       @NonNull List<TabItem> tabs) {
        this.context = context;
        this.recycler = recycler;
        this.tabs = tabs;
        inflater = LayoutInflater.from(context);
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ImageTextRowBinding binding;

        public TabViewHolder(@NonNull ImageTextRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public ImageTextRowBinding getBinding() {
            return binding;
        }
    }

    /**
     * Swaps the two entries and tells RecyclerView to animate the move; both indices must be
     * inside the list or Collections.swap throws.
     */
    private void swapTabs(int from, int to) {
        Collections.swap(tabs, from, to);
        notifyItemMoved(from, to);
    }

    /**
     * Rebinds the visible holder at a position. If that row is off-screen, no holder is found and
     * nothing happens; the row binds normally when it scrolls into view.
     */
    private void refreshTabAt(int position) {
        var viewHolder = recycler.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof TabViewHolder) {
            bindTab((TabViewHolder) viewHolder, position);
        }
    }

    private void moveTab(int position, int destination) {
        swapTabs(position, destination);
        refreshTabAt(position);
        refreshTabAt(destination);
    }

    public void bindTab(@NonNull TabViewHolder holder, int position) {
        var tab = tabs.get(position);
        var binding = holder.getBinding();
        // The label number is the holder's current adapter position plus one; for example,
        // position 2 reads as tab 3.
        var title = context.getString(
                Strings.TAB_POSITION_FORMAT,
                holder.getBindingAdapterPosition() + 1,
                tab.getTitle());
        binding.title.setText(title);
        binding.subtitle.setText(tab.getTitleRes());
        binding.icon.setImageResource(tab.getIconRes());
        int itemCount = getItemCount();
        if (itemCount == 0) {
            binding.secondIcon.setVisibility(View.INVISIBLE);
            binding.firstIcon.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            binding.secondIcon.setVisibility(View.INVISIBLE);
            ViewTransitions.fadeIn(binding.firstIcon);
        } else if (position + 1 >= itemCount) {
            binding.firstIcon.setVisibility(View.INVISIBLE);
            ViewTransitions.fadeIn(binding.secondIcon);
        } else {
            ViewTransitions.fadeInPair(binding.secondIcon, binding.firstIcon);
        }
        // The listeners read the holder's position at click time rather than the bound position,
        // so they stay correct after the row has moved.
        binding.secondIcon.setOnClickListener(v ->
                moveTab(holder.getBindingAdapterPosition(), holder.getBindingAdapterPosition() - 1));
        binding.firstIcon.setOnClickListener(v ->
                moveTab(holder.getBindingAdapterPosition(), holder.getBindingAdapterPosition() + 1));
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(
                ImageTextRowBinding.inflate(inflater, parent, false));
    }

    public void onItemMoved(
            @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target) {
        // Called by the drag callback for each step of a drag. Both holders are rebound to their
        // new slots so that their numbered titles and arrows match.
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        swapTabs(from, to);
        bindTab((TabViewHolder)viewHolder, to);
        bindTab((TabViewHolder)target, from);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        bindTab(holder, position);
    }
}
