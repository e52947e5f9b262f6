/*
 * Lists monthly carbon reward entries in a RecyclerView, one card per CarbonMonth, or a single
 * empty-state row when the list is empty. The host supplies the list, a header string and a
 * CarbonHistoryViewModel through setters, and binding reads that shared state each time a row is
 * shown. Each card's month name follows the app language, its background follows the level, and
 * its collect button's text and look follow the collected, expired and available flags. Tapping an
 * available button logs analytics events and asks the view model to collect that month.
 */
package app.carbon3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonMonth
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.carbon.CarbonUtils
import app.carbon2.CarbonHistoryViewModel
import utilV2.AnalyticsTracker

class CarbonRewardAdapter(private val context: Context) :
    RecyclerView.Adapter<CarbonRewardAdapter.ViewHolder>() {

    /**
     * Every row inflates both the card layout and the empty-state layout, and bindItem shows
     * exactly one of them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_title)
        val monthView: TextView = view.findViewById(R.id.tv_month)
        val pointsView: TextView = view.findViewById(R.id.tv_points)
        val collectView: TextView = view.findViewById(R.id.tv_collect)
        val levelView: TextView = view.findViewById(R.id.tv_level)

        val itemLayout: ConstraintLayout = view.findViewById(R.id.lay_item)
        val emptyLayout: LinearLayout = view.findViewById(R.id.lay_empty)
    }

    private var density: Float? = 160F

    /**
     * Typed as Any, but bindItem casts each element to CarbonMonth, so any other element type
     * throws ClassCastException while binding.
     */
    private var items: List<Any>? = mutableListOf()

    /**
     * Read with !! inside the collect click handler, so it must be set before an available button
     * is tapped.
     */
    private var callback: CarbonHistoryViewModel? = null

    /**
     * Shown only above the row at position 0.
     */
    private var header: String = ""

    /**
     * Null items give 0 rows, an empty list gives 1 row, and three months give 3 rows.
     */
    override fun getItemCount(): Int {
        // An empty list still shows one row holding the empty-state view
        return if (items?.isEmpty() == true) {
            1
        } else {
            items?.size ?: 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_carbon_road, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        // The !! cannot fail on null here, because getItemCount returns 0 for a null list and so
        // no row is bound.
        if (items!!.isEmpty()) {
            holder.itemLayout.visibility = View.GONE
            holder.emptyLayout.visibility = View.VISIBLE
            val desc = context?.getString(R.string.carbon_reward_empty_tip)
            holder.emptyLayout.findViewById<TextView>(R.id.tv_empty_title).text = desc
        } else {
            holder.itemLayout.visibility = View.VISIBLE
            holder.emptyLayout.visibility = View.GONE

            // Rows after the first hide the title explicitly, because a recycled holder may still
            // show it from position 0.
            if (position == 0) {
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.text = header
            } else {
                holder.titleView.visibility = View.GONE
            }
            val m = items!![position] as CarbonMonth
            // The month number is turned into a string and passed to the English or Chinese
            // month-name lookup.
            holder.monthView.text = if (MtrUtils.isEnglish()) CarbonUtils
                .getMonthNameEn(m.month.toString()) else CarbonUtils
                .getMonthNameZh(m.month.toString())
            if (context != null) {
                holder.levelView.text = String.format(context.getString(R.string.carbon_reduced), m.level, m.emissionKg)
            }
            holder.pointsView.text = m.pointentitled.toString() + " " + context?.getString(R.string.carbon_point)

            // A level outside 1 to 5 leaves the background as it is, so a recycled holder keeps
            // the previous row's card.
            when (m.level) {
                1 -> {
                    holder.itemLayout.background =
                        context?.getDrawable(R.drawable.carbon_card_reward_level_1)
                }

                2 -> {
                    holder.itemLayout.background =
                        context?.getDrawable(R.drawable.carbon_card_reward_level_2)
                }

                3 -> {
                    holder.itemLayout.background =
                        context?.getDrawable(R.drawable.carbon_card_reward_level_3)
                }

                4 -> {
                    holder.itemLayout.background =
                        context?.getDrawable(R.drawable.carbon_card_reward_level_4)
                }

                5 -> {
                    holder.itemLayout.background =
                        context?.getDrawable(R.drawable.carbon_card_reward_level_5)
                }
            }

            // The listener and visibility are reset first, so a recycled holder cannot keep an
            // earlier row's click action or hidden state.
            holder.collectView.setOnClickListener(null)
            holder.collectView.visibility = View.VISIBLE
            // The order of checks decides precedence: collected wins over expired, which wins over
            // available. For example, collected and expired both true shows the collected label.
            // Only all three false hides the button.
            if (m.isIscollected == false && m.isIscollectavailable == false && m.isIscollectexpired == false) {
                holder.collectView.visibility = View.GONE
            } else if (m.isIscollected == true) {
                holder.collectView.text = context?.getString(R.string.carbon_collected)
                holder.collectView.setTextColor(context.getColor(R.color.carbon_donut_un_collect_text))
                holder.collectView.background =
                    context.getDrawable(R.drawable.btn_carbon_round_un_collected)
            } else if (m.isIscollectexpired == true) {
                holder.collectView.text = context?.getString(R.string.carbon_expire)
                holder.collectView.setTextColor(context.getColor(R.color.carbon_donut_un_collect_text))
                holder.collectView.background =
                    context.getDrawable(R.drawable.btn_carbon_round_un_collected)
            } else if (m.isIscollectavailable == true) {
                holder.collectView.text = context?.getString(R.string.carbon_collect)
                holder.collectView.setTextColor(context.getColor(R.color.carbon_donut_chart))
                holder.collectView.background =
                    context.getDrawable(R.drawable.btn_carbon_round_collected)
                // Only the available state gets a click action, so the collected and expired
                // buttons do nothing when tapped.
                holder.collectView.setOnClickListener { view: View? ->
                    AnalyticsTracker.trackCarbonRewardCollect(m.month.toString())
                    HockeyAppLogManager.getInstance()
                        .trackCarbonFootprintWithExtra(
                            "CollectRewardButton",
                            "RewardPage",
                            "RewardYearMonth",
                            m.month.toString()
                        )
                    // Passes the month number on to the view model.
                    callback!!.loadCollect(m.month)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }

    fun setDensity(density: Float) {
        this.density = density
    }

    /**
     * Only stores the reference; this setter does not notify the adapter of the change.
     */
    fun setItems(items: List<Any>?) {
        this.items = items
    }

    fun setCallback(callback: CarbonHistoryViewModel?) {
        this.callback = callback
    }

    fun setHeader(header: String) {
        this.header = header
    }

}
