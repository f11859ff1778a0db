/*
 * Binds TitleItem entries for the typed list adapter, showing the item's title in both header and
 * plain rows. Header rows inflate the AppCompat spinner dropdown item layout and find its text
 * view by the framework text1 id. Plain rows use TextViewBinding. The Object-typed overrides cast
 * and forward to typed overloads. So each bind must receive the holder type made by the matching
 * factory method, or the cast throws ClassCastException. Stable ids come from the item key's hash.
 */
package app.satellites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TypedListAdapter;

import app.databinding.TextViewBinding;

import app.listitems.TitleItem;

public final class TitleRowDelegate extends TypedListAdapter {
    public TitleRowDelegate(Context context) {
        super(context);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, Object item) {
        bindHeader((PlainTitleHolder) viewHolder, (TitleItem) item);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        bindItem((BoundTitleHolder) viewHolder, (TitleItem) item);
    }

    @Override
    public long stableIdOf(Object item) {
        return stableIdOf((TitleItem) item);
    }

    public void bindHeader(PlainTitleHolder viewHolder, TitleItem item) {
        viewHolder.getTextView().setText(item.getTitle());
    }

    public void bindItem(BoundTitleHolder viewHolder, TitleItem item) {
        viewHolder.getTextView().setText(item.getTitle());
    }

    @Override
    public PlainTitleHolder headerViewHolderFor(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView adds rows to the parent itself.
        View view = inflater.inflate(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, parent, false);
        return new PlainTitleHolder(view);
    }

    @Override
    public BoundTitleHolder itemViewHolderFor(LayoutInflater inflater, ViewGroup parent) {
        TextViewBinding binding = TextViewBinding.inflate(inflater, parent, false);
        return new BoundTitleHolder(binding);
    }

    public long stableIdOf(TitleItem item) {
        // The int hash is widened to long, so a negative hash gives a negative id. Keys with equal
        // hashes share an id.
        return item.getKey().hashCode();
    }

    /**
     * Holds the text view of a plain row built from the binding.
     */
    public static final class BoundTitleHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public BoundTitleHolder(TextViewBinding binding) {
            super(binding.getRoot());
            textView = binding.text1;
        }

        public final TextView getTextView() {
            return textView;
        }
    }

    /**
     * Holds the text view of a header row from the dropdown layout.
     */
    public static final class PlainTitleHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public PlainTitleHolder(View root) {
            super(root);
            // The dropdown layout's text1 view is cast to TextView here, once, rather than on
            // every bind.
            textView = (TextView) root.findViewById(android.R.id.text1);
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
