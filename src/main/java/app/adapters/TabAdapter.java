/*
 * Shows each TabItem of a list as a tile with title, subtitle and icon, and reports taps as
 * positions. onCreateViewHolder inflates an ImageTextBinding, onBindViewHolder fills it from the
 * item at that position and installs a click listener, and the listener forwards the holder's
 * current position to the Function1 passed in. The list is kept as given, so the item count
 * follows its size.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ImageTextBinding;

import kotlin.jvm.functions.Function1;

/**
  Renders the menu tiles; a click on a tile reports its position to the listener.
 */
public final class TabAdapter
        extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
  private final Context context;
  private final List tabs;
  /**
   * Invoked with a boxed Integer position on each tile tap.
   */
  private final Function1 listener;

  public TabAdapter(Context context, List tabs,
          Function1 listener) {
    super();
    this.context = context;
    this.tabs = tabs;
    this.listener = listener;
  }

  public static final class TabViewHolder extends RecyclerView.ViewHolder {
    private final ImageTextBinding binding;

    public TabViewHolder(ImageTextBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final ImageTextBinding getBinding() {
      return binding;
    }
  }

  /** Passes the clicked row's position to the listener. */
  private static void onItemClick(TabAdapter adapter,
          TabAdapter.TabViewHolder holder, View view) {
    Function1 itemListener = adapter.listener;
    // Read at tap time rather than using the bound pos, so the value follows later moves; it can
    // be RecyclerView.NO_POSITION (-1) once the holder has left the adapter.
    int position = holder.getBindingAdapterPosition();
    itemListener.invoke(position);
  }

  @Override
  public void onBindViewHolder(TabAdapter.TabViewHolder holder, final int pos) {
    // The raw list is cast per element; an element that is not a TabItem throws
    // ClassCastException.
    TabItem tab = (TabItem)this.tabs.get(pos);
    ImageTextBinding binding = holder.getBinding();
    binding.subtitle.setText(tab.getSubtitle());
    binding.title.setText(tab.getTitle());
    binding.icon.setImageResource(tab.getIconRes());
    // The listener is replaced on every bind, so a recycled holder never keeps the previous row's
    // handler.
    holder.itemView.setOnClickListener((view) -> {
      TabAdapter.onItemClick(this,  holder, view);
    });
  }

  @Override
  public TabAdapter.TabViewHolder onCreateViewHolder(
          ViewGroup parent, int viewType) {
    // false because RecyclerView attaches the row itself; parent only supplies its layout params.
    ImageTextBinding binding =
            ImageTextBinding.inflate(LayoutInflater.from(this.context),
                    parent, false);
    return new TabAdapter.TabViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return this.tabs.size();
  }
}
