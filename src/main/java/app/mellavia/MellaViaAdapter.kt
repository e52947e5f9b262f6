/*
 * Shows (index, name) pairs in a RecyclerView with header rows and selectable item rows.
 * getItemViewType asks the SelectSearchViewModel which kind each position is, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills a heading or a name
 * with a tick. setItems or the static submit redraw the whole list. Taps on item rows report the
 * pair's first value to the listener.
 */
package app.mellavia

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixdara.SelectSearchViewModel
import util.ViewUtils
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils

class MellaViaAdapter(private val context: Context, private val listener: OnItemClickListener,
                      private val selectViewModel: SelectSearchViewModel)
    : RecyclerView.Adapter<MellaViaAdapter.ItemViewHolder>() {

    /**
     * Null until setItems runs; until then getItemCount reports 0.
     */
    private var items: List<Pair<Int, String>>? = null

    // 0: header row, 1: selectable item row
    override fun getItemViewType(position: Int): Int {
        // Positions index the view model's items and resultsList directly, so both must cover
        // every adapter position. A row is a header when items[position] is "district" and the
        // query is null or empty (null maps to -1). It is also a header when
        // resultsList[position].second is "result" and the query is non-empty. For example, query
        // "ab" with resultsList[3].second == "result" gives 0 at position 3, but with an empty
        // query position 3 gives 0 only if items[3] is "district".
        if (selectViewModel.items[position] == "district" &&
            (selectViewModel.searchQuery.value?.length ?: -1) <= 0) {
            return 0
        } else if (selectViewModel.resultsList.value?.get(position)?.second == "result" &&
            (selectViewModel.searchQuery.value?.length ?: 0) > 0) {
            return 0
        } else {
            return 1
        }
    }

    open inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Set on bind to the pair's first value, which onClick passes to the listener instead of
         * the adapter position.
         */
        var itemPosition = 0
        /**
         * Declared var so HeaderViewHolder's init can assign it again.
         */
        var titleView: TextView
        var tickView: ImageView

        override fun onClick(v: View) {
            listener.onItemClick(itemPosition)
        }

        init {
            ViewUtils.attachClick(itemView, this)
            titleView = itemView.findViewById(R.id.title)
            tickView = itemView.findViewById(R.id.ivTick)
        }

    }

    /**
     * The superclass init still attaches the click handler, but this empty onClick makes a header
     * tap report nothing.
     */
    inner class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
        override fun onClick(v: View) {
        }

        init {
            titleView = itemView.findViewById(R.id.title)
            tickView = itemView.findViewById(R.id.ivTick)
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType comes from getItemViewType: 0 inflates the header layout, and any other value
        // the item layout.
        if (viewType == 0) {
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.v3_cell_self_earn_select_header, parent, false)
            return HeaderViewHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.v3_cell_self_earn_select, parent, false)
            return ItemViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val searchQuery = selectViewModel.searchQuery.value
            if (searchQuery != null && searchQuery.isNotEmpty()) {
                val sText = AppUtils.getResourceString(MTRMobileApplication.getInstance(),"v3_search_result")
                holder.titleView.text = sText
            } else {
                // Without a query, the header position indexes districts directly. A missing
                // districtKeys entry or an empty name leaves the title blank; otherwise the name
                // is used as a resource key.
                val districtKey = selectViewModel.districts[position]
                val districtName = selectViewModel.districtKeys[districtKey] ?: ""
                if (districtName.length > 0) {
                    val sDistrictName = AppUtils.getResourceString(MTRMobileApplication.getInstance(),districtName)
                    holder.titleView.text = sDistrictName
                } else {
                    holder.titleView.text = ""
                }
            }
        } else {
            val selectedList = selectViewModel.districts
            // This follows the same tick rule as MellaViaSelectAdapter: the tick shows only for
            // the row matching the query's index above 0 and its name.
            val index = selectedList.indexOf(selectViewModel.query)
            val personName = if (index > 0) selectViewModel.items[index] else ""
            items?.let {
                holder.itemPosition = it[position].first
                holder.titleView.text = it[position].second

                // Example: if the query sits at districts index 2 and items[2] is "A", only the
                // pair (2, "A") is ticked. An index of 0, or -1 when the query is absent, ticks no
                // row.
                if (index > 0 && it[position].first == index && it[position].second == personName) {
                    holder.tickView.visibility = View.VISIBLE
                } else {
                    holder.tickView.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun setItems(items: List<Pair<Int, String>>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    companion object {
        @JvmStatic
        public fun submit(view: RecyclerView, items: List<Pair<Int, String>>) {
            // The items are dropped when the RecyclerView has no adapter or an adapter of another
            // type.
            if (view.adapter is MellaViaAdapter) {
                (view.adapter as MellaViaAdapter).setItems(items)
            }
        }
    }
}
