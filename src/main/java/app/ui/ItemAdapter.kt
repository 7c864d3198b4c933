/*
 * Adapts a fixed list to RecyclerView: each row inflates layoutId and, on every bind, the callback
 * gets the holder, its root view, the item and its position.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row layout per item; the binder fills each row. The holder is known to callers under three
 * names, each a supertype of the one the adapter creates.
 */
class ItemAdapter<T>(
    private val layoutId: Int,
    private val items: List<T>,
    private val onItemClickListeners: (ViewHolder, View, T, Int) -> Unit
) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    open class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    open class ItemAdapterHolder(view: View) : ItemHolder(view)

    class ViewHolder(view: View) : ItemAdapterHolder(view)

    /**
     * false: RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Called again whenever a row is rebound, so the callback should fill every view, not just
         * add listeners.
         */
        onItemClickListeners(holder, holder.itemView, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
