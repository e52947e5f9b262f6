/*
 * Shows (index, name) pairs as a single kind of row with a title and a tick. Pairs arrive through
 * setItems or the static submit, either of which redraws the whole list. The tick follows the same
 * rule as MellaViaAdapter's item rows, and a tap reports the pair's first value to the listener.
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
import com.fenbetec.mtrmobile.R

class MellaViaSelectAdapter(private val context: Context, private val listener: OnItemClickListener,
                            private val selectViewModel: SelectSearchViewModel)
    : RecyclerView.Adapter<MellaViaSelectAdapter.SelectViewHolder>(){

    /**
     * Null until setItems runs, so the list starts empty.
     */
    private var items: List<Pair<Int, String>>? = null

    inner class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var itemPosition = 0
        val titleView: TextView
        val tickView: ImageView

        override fun onClick(v: View) {
            listener.onItemClick(itemPosition.toInt())
        }

        init {
            ViewUtils.attachClick(itemView, this)
            titleView = itemView.findViewById(R.id.title)
            tickView = itemView.findViewById(R.id.ivTick)
        }

    }

    public fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {

        // viewType is ignored, and every row uses the same layout.
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.v3_cell_self_earn_select, parent, false)
        return SelectViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        val selectedList = selectViewModel.districts
        // indexOf gives -1 when the query is absent. That value and index 0 both leave every row
        // unticked, since a name is read only when index is above 0.
        val index = selectedList.indexOf(selectViewModel.query)
        val personName = if (index > 0) selectViewModel.items[index] else ""
        items?.let {
            holder.itemPosition = it[position].first
            holder.titleView.text = it[position].second

            // A row is ticked only when its pair equals (index, items[index]); INVISIBLE hides the
            // tick but keeps its space in the layout.
            if (index > 0 && it[position].first == index && it[position].second == personName) {
                holder.tickView.visibility = View.VISIBLE
            } else {
                holder.tickView.visibility = View.INVISIBLE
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
            // Does nothing unless the RecyclerView's adapter is a MellaViaSelectAdapter.
            if (view.adapter is MellaViaSelectAdapter) {
                (view.adapter as MellaViaSelectAdapter).setItems(items)
            }
        }
    }
}
