/*
 * Adapts a list of untyped items for an AdapterView, using RecyclerView.ViewHolder subclasses to
 * hold both ordinary rows and drop-down rows. Subclasses create the holders, bind items and give
 * ids, while this class handles view reuse. getView and getDropDownView build a holder only when
 * no convertView is passed, store it in the view's tag, and take it back from that tag on later
 * calls. Assigning a new items list tells observers to redraw.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemHolder holds views for getView (items), HeaderHolder for drop-down rows (headers).
 */
internal abstract class TypedListAdapter<ItemHolder : RecyclerView.ViewHolder, HeaderHolder : RecyclerView.ViewHolder>(
    context: Context
) : BaseAdapter() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Each assignment calls notifyDataSetChanged, even if the same list is assigned again, while
     * changes made to the list in place do not.
     */
    var items: List<Any> = ArrayList()
        set(newItems) {
            field = newItems
            notifyDataSetChanged()
        }

    override fun getCount(): Int =
        items.size

    override fun getItem(position: Int): Any =
        items[position]

    /**
     * Final, so ids always come from stableIdOf.
     */
    final override fun getItemId(position: Int): Long =
        stableIdOf(items[position])

    abstract fun stableIdOf(item: Any): Long

    abstract fun bindHeader(holder: HeaderHolder, item: Any)

    abstract fun bindItem(holder: ItemHolder, item: Any)

    abstract fun headerViewHolderFor(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HeaderHolder

    abstract fun itemViewHolderFor(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemHolder

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: HeaderHolder
        // A null convertView means there is no row to reuse, so a new header holder is built and
        // remembered in the view's tag.
        if (convertView == null) {
            holder = headerViewHolderFor(
                inflater,
                parent
            )
            view = holder.itemView
            view.tag = holder
        } else {
            view = convertView
            // A reused convertView is expected to carry the holder that the other branch put in
            // its tag.
            @Suppress("UNCHECKED_CAST")
            holder = view.tag as HeaderHolder
        }
        val item = getItem(position)
        bindHeader(holder, item)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ItemHolder
        if (convertView == null) {
            holder = itemViewHolderFor(
                inflater,
                parent
            )
            view = holder.itemView
            view.tag = holder
        } else {
            view = convertView
            // The cast depends on this view having been created by the branch above, which set its
            // tag.
            @Suppress("UNCHECKED_CAST")
            holder = view.tag as ItemHolder
        }
        val item = getItem(position)
        bindItem(holder, item)
        return view
    }
}
