/*
 * Shows a flat list of category entries, each a pair of category index and label, and ticks the
 * one matching the SearchViewModel's current query. setItems, or the static updateItems, replaces
 * the list and redraws it. A click passes the pair's category index, not the row position, to the
 * listener and records the click with SensorsData tracking.
 */
package app.ui.select

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.receipt.SearchViewModel

class SelectAdapter(
    private val context: Context,
    private val listener: OnItemClickListener,
    private val selectViewModel: SearchViewModel,
) : RecyclerView.Adapter<SelectAdapter.SelectItemViewHolder>() {

    interface OnItemClickListener {
        fun onItemSelected(position: Int)
    }

    private var items: List<Pair<Int, String>>? = null

    inner class SelectItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val titleText: TextView
        val tickIcon: ImageView
        /**
         * Set from pair.first in bindItem, so it holds the category index that onClick reports.
         */
        private var position: Int = 0

        init {
            titleText = itemView.findViewById(R.id.title)
            tickIcon = itemView.findViewById(R.id.ivTick)
            itemView.setOnClickListener(this)
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        override fun onClick(v: View) {
            listener.onItemSelected(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    companion object {
        /**
         * Does nothing unless the RecyclerView's adapter is a SelectAdapter.
         */
        @JvmStatic
        fun updateItems(
            view: RecyclerView,
            items: List<Pair<Int, String>>,
        ) {
            (view.adapter as? SelectAdapter)?.setItems(items)
        }
    }

    fun bindItem(viewHolder: SelectItemViewHolder, i: Int) {
        val itemListWithKey = selectViewModel.categories
        // indexOf gives -1 when the query is not among the categories, which hides every tick.
        // Otherwise a row is ticked when its index equals the query's and its label equals items
        // at that index. For example, a query at index 0 with items[0] "All" ticks row (0, "All").
        val selectedIndex = itemListWithKey.indexOf(selectViewModel.searchQuery)
        var selectedItem = if (selectedIndex >=0 ) selectViewModel.items.get(selectedIndex) else ""
        items?.let {
            val pair = it[i]
            viewHolder.setPosition(pair.first)
            viewHolder.titleText.setText(pair.second)

            if (selectedIndex >= 0 && pair.first == selectedIndex && pair.second == selectedItem) {
                viewHolder.tickIcon.visibility = View.VISIBLE
            } else {
                viewHolder.tickIcon.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SelectItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.v3_cell_self_earn_select, viewGroup, false)
        return SelectItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: SelectItemViewHolder, i: Int) {
        bindItem(viewHolder, i)
    }

    /**
     * Keeps the given list and calls notifyDataSetChanged, rebinding all rows.
     */
    fun setItems(items: List<Pair<Int, String>>) {
        this.items = items
        notifyDataSetChanged()
    }
}
