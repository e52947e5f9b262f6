/*
 * Lists category entries from a SearchViewModel, mixing header rows with tickable item rows.
 * setItems, or the static updateItems, supplies pairs of category index and label. getItemViewType
 * picks the header or item layout for each position from the view model's state. bindItem fills
 * headers from localized string names and ticks the item that matches the current search query.
 * Item clicks report the pair's category index to the listener, while header clicks are only
 * tracked.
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
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.receipt.SearchViewModel

class HeaderSelectAdapter(
    private val context: Context,
    private val listener: OnHeaderItemClickListener,
    private val selectViewModel: SearchViewModel,
) : RecyclerView.Adapter<HeaderSelectAdapter.ItemViewHolder>() {

    interface OnHeaderItemClickListener {
        fun onItemSelected(position: Int)
    }

    private var items: List<Pair<Int, String>>? = null

    open inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var titleText: TextView
        var tickIcon: ImageView
        /**
         * Set from pair.first in bindItem, so onItemSelected receives a category index rather than
         * the adapter position.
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

    /**
     * Reuses the title and tick views but overrides onClick, so header taps are tracked without
     * calling the listener.
     */
    inner class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
        override fun onClick(v: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        init {
            titleText = itemView.findViewById(R.id.title)
            tickIcon = itemView.findViewById(R.id.ivTick)
        }
    }

    companion object {
        /**
         * The safe cast makes this a no-op when the RecyclerView has no adapter or one of another
         * type.
         */
        @JvmStatic
        fun updateItems(view: RecyclerView, items: List<Pair<Int, String>>) {
            (view.adapter as? HeaderSelectAdapter)?.setItems(items)
        }
    }

    fun bindItem(viewHolder: ItemViewHolder, i: Int) {
        // With non-empty search results the header shows the string resource named
        // v3_search_result. Otherwise it shows the resource whose name districtNames maps from
        // categories[i], or empty text when there is no mapping.
        if(viewHolder is HeaderViewHolder) {
            selectViewModel.sourceData.value?.let {
                if (it.isNotEmpty()) {
                    viewHolder.titleText.setText(AppUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_search_result"))
                    return
                }
            }

            val i18nId = selectViewModel.districtNames[selectViewModel.categories[i]] ?: ""
            if (i18nId.isNotEmpty()) {
                viewHolder.titleText.setText(AppUtils.getStringByName(MTRMobileApplication.getInstance(), i18nId))
            } else {
                viewHolder.titleText.setText("")
            }
        } else {
            val itemListWithKey = selectViewModel.categories
            // A tick shows only when the query's category index is above 0 and both the row's
            // index and label match the view model's entry at that index. For example, a query at
            // index 2 with items[2] "Bus" ticks row (2, "Bus") only. A query at index 0, or one
            // not found (-1), leaves every tick hidden.
            val selectedIndex = itemListWithKey.indexOf(selectViewModel.searchQuery)
            var selectedItem = if (selectedIndex > 0) selectViewModel.items.get(selectedIndex) else ""
            items?.let {
                val pair = it[i]
                viewHolder.setPosition(pair.first)
                viewHolder.titleText.setText(pair.second)

                if (selectedIndex > 0 && pair.first == selectedIndex && pair.second == selectedItem) {
                    viewHolder.tickIcon.visibility = View.VISIBLE
                } else {
                    viewHolder.tickIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemViewHolder {

        // View type 0 inflates the header layout into a HeaderViewHolder; any other type gets an
        // ItemViewHolder.
        return if (i == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.v3_cell_self_earn_select_header, viewGroup, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.v3_cell_self_earn_select, viewGroup, false)
            ItemViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    // 0 selects the header layout, 1 a selectable item.
    override fun getItemViewType(position: Int): Int {
        // Position indexes the view model's items and filteredResults directly. A district entry
        // becomes a header when sourceData is empty or has no value. A filtered entry labelled
        // result becomes a header when sourceData is non-empty.
        if (selectViewModel.items[position] == "district" && (selectViewModel.sourceData.value?.isEmpty() ?: return 0)) {
            return 0
        } else {
            val filteredList = selectViewModel.filteredResults.value as List<Pair<Int, String>>?
            if (filteredList?.get(position)?.second == "result" && (selectViewModel.sourceData.value?.isNotEmpty() ?: false)) {
                return 0
            }
        }
        return 1
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, i: Int) {
        bindItem(viewHolder, i)
    }

    /**
     * Replaces the list and redraws every row, since no finer change notification is sent.
     */
    fun setItems(items: List<Pair<Int, String>>) {
        this.items = items
        notifyDataSetChanged()
    }
}
