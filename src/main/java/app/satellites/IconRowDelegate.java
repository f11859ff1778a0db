/*
 * Binds IconRowItem entries for the typed list adapter. Header rows show text and an icon through
 * IconRowBinding, and other rows show text only through TextViewBinding. The Object-typed
 * overrides cast and forward to typed overloads. So a holder given to bindHeader must come from
 * headerViewHolderFor, and one given to bindItem must come from itemViewHolderFor. Stable ids come
 * from the item's constellation.
 */
package app.satellites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TypedListAdapter;

import app.databinding.IconRowBinding;
import app.databinding.TextViewBinding;

import app.listitems.IconRowItem;

import gnss.ConstellationType;

public final class IconRowDelegate extends TypedListAdapter {
    public IconRowDelegate(Context context) {
        super(context);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, Object item) {
        // Casting to IconRowHolder throws ClassCastException if this receives a holder made by
        // itemViewHolderFor.
        bindHeader((IconRowHolder) viewHolder, (IconRowItem) item);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        bindItem((TextRowHolder) viewHolder, (IconRowItem) item);
    }

    @Override
    public long stableIdOf(Object item) {
        return stableIdOf((IconRowItem) item);
    }

    /**
     * Only header rows show the icon; bindItem reads text alone.
     */
    public void bindHeader(IconRowHolder viewHolder, IconRowItem item) {
        viewHolder.getTextView().setText(item.getText());
        viewHolder.getIconView().setImageResource(item.getIconRes());
    }

    public void bindItem(TextRowHolder viewHolder, IconRowItem item) {
        viewHolder.getTextView().setText(item.getText());
    }

    @Override
    public IconRowHolder headerViewHolderFor(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView adds rows to the parent itself.
        IconRowBinding binding = IconRowBinding.inflate(inflater, parent, false);
        return new IconRowHolder(binding);
    }

    @Override
    public TextRowHolder itemViewHolderFor(LayoutInflater inflater, ViewGroup parent) {
        TextViewBinding binding = TextViewBinding.inflate(inflater, parent, false);
        return new TextRowHolder(binding);
    }

    /**
     * Ids follow enum order, so reordering ConstellationType constants changes every id.
     */
    public long stableIdOf(IconRowItem item) {
        ConstellationType constellation = item.getConstellation();
        if (constellation != null) {
            return constellation.ordinal();
        }
        // Ordinals start at 0, so -1 never matches a constellation; all items without one share
        // it.
        return -1L;
    }

    /**
     * Holds the text view of a plain row so binds skip the view lookup.
     */
    public static final class TextRowHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public TextRowHolder(TextViewBinding binding) {
            super(binding.getRoot());
            textView = binding.text1;
        }

        public final TextView getTextView() {
            return textView;
        }
    }

    /**
     * Holds the text and icon views of a header row.
     */
    public static final class IconRowHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView iconView;

        public IconRowHolder(IconRowBinding binding) {
            super(binding.getRoot());
            textView = binding.text;
            iconView = binding.image;
        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
