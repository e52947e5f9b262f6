/*
 * Shows monthly carbon reward records in a RecyclerView, one card per month, or one placeholder
 * row with an empty-state tip when the list is empty. getItemCount and onBindViewHolder both read
 * months: the count of 1 for an empty list is what lets binding show the empty layout. Each card
 * shows the month name, level text, points, a background chosen by level and a collect button set
 * by the month's flags. Tapping an available collect button logs the tap and asks the listener to
 * request collection for that month.
 */
package carbon.reward

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.carbon.viewmodel.CarbonHistoryViewModel
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonMonth
import com.fenbetec.mtrmobile.donutchartview.view.ImplementsAlphaChart
import com.fenbetec.mtrmobile.tools.AppUtils
import app.view.bindClick
import app.carbon.CarbonUtils
import utilV2.EventTracker

@ImplementsAlphaChart
class CarbonRewardAdapter(private val context: Context) : RecyclerView.Adapter<CarbonRewardAdapter.RewardViewHolder>() {

    /**
     * Receives collect requests from onCollectClick and must be set before an available collect
     * button is tapped.
     */
    var listener: CarbonHistoryViewModel? = null
    /**
     * Supplies the rows, and an empty list yields one tip row rather than none; assigning it does
     * not refresh the list by itself.
     */
    var months: List<CarbonMonth>? = ArrayList()
    /**
     * Shown only in the first row.
     */
    var headerText: String = ""

    private var maxHeight: Float? = 160f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        // Every row uses the same layout, which holds both the card and the empty-state view;
        // binding switches between them.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_carbon_road, parent, false)
        return RewardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        // When the list is empty, getItemCount reports one row, so only position 0 is bound and it
        // shows just the tip.
        if (months!!.isEmpty()) {
            holder.itemLayout.visibility = View.GONE
            holder.emptyLayout.visibility = View.VISIBLE
            val emptyStr = context.getString(R.string.carbon_reward_empty_tip)
            holder.emptyLayout.findViewById<TextView>(R.id.tv_empty_title).text = emptyStr
        } else {
            holder.itemLayout.visibility = View.VISIBLE
            holder.emptyLayout.visibility = View.GONE
            // Views are recycled, so rows other than the first must hide the title explicitly, or
            // an old header would reappear.
            if (position == 0) {
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.text = headerText
            } else {
                holder.titleView.visibility = View.GONE
            }
            val data = months!![position]
            // month
            holder.monthView.text = if (AppUtils.isEnglish()) {
                CarbonUtils.getMonthNameEn(data.month.toString())
            } else {
                CarbonUtils.getMonthNameZh(data.month.toString())
            }
            // level
            holder.levelView.text = String.format(context.getString(R.string.carbon_reduced), data.level, data.emissionKg)
            // points
            holder.pointsView.text = "${data.pointentitled} ${context.getString(R.string.carbon_point)}"

            // Only levels 1 to 5 set a background; any other level keeps whatever background the
            // recycled view last had.
            when (data.level) {
                1 -> holder.itemLayout.background = context.getDrawable(R.drawable.carbon_card_reward_level_1)
                2 -> holder.itemLayout.background = context.getDrawable(R.drawable.carbon_card_reward_level_2)
                3 -> holder.itemLayout.background = context.getDrawable(R.drawable.carbon_card_reward_level_3)
                4 -> holder.itemLayout.background = context.getDrawable(R.drawable.carbon_card_reward_level_4)
                5 -> holder.itemLayout.background = context.getDrawable(R.drawable.carbon_card_reward_level_5)
            }

            // collect
            holder.collectView.bindClick(null) // clear last click state
            // Made visible again because the last branch may have hidden this recycled view for an
            // earlier month.
            holder.collectView.visibility = View.VISIBLE
            // The flags are checked in order, so collected wins over expired and expired over
            // available; a month flagged both collected and available shows "collected" and gets
            // no click handler.
            when {
                data.isIscollected -> { // collected
                    holder.collectView.text = context.getString(R.string.carbon_collected)
                    holder.collectView.setTextColor(context.getColor(R.color.carbon_donut_un_collect_text))
                    holder.collectView.background = context.getDrawable(R.drawable.btn_carbon_round_un_collected)
                }
                data.isIscollectexpired -> { // expired
                    holder.collectView.text = context.getString(R.string.carbon_expire)
                    holder.collectView.setTextColor(context.getColor(R.color.carbon_donut_un_collect_text))
                    holder.collectView.background = context.getDrawable(R.drawable.btn_carbon_round_un_collected)
                }
                data.isIscollectavailable -> { // available
                    holder.collectView.text = context.getString(R.string.carbon_collect)
                    holder.collectView.setTextColor(context.getColor(R.color.carbon_donut_chart))
                    holder.collectView.background = context.getDrawable(R.drawable.btn_carbon_round_collected)
                    // Only this branch attaches a handler, and it captures this row's data so the
                    // tap acts on the month bound here.
                    holder.collectView.bindClick { onCollectClick(data, it) }
                }
                else -> { // nothing to collect
                    holder.collectView.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // an empty list still shows one item for the empty tip
        if (months?.isEmpty() == true) {
            return 1
        }
        // A null list gives zero rows, unlike an empty list, which gives one.
        return months?.size ?: 0
    }

    fun setItemMaxHeight(height: Float) {
        maxHeight = height
    }

    /**
     * Looks up each child view once per holder, so binding only sets values.
     */
    inner class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val monthView: TextView = itemView.findViewById(R.id.tv_month)
        val pointsView: TextView = itemView.findViewById(R.id.tv_points)
        val collectView: TextView = itemView.findViewById(R.id.tv_collect)
        val levelView: TextView = itemView.findViewById(R.id.tv_level)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.lay_item)
        val emptyLayout: LinearLayout = itemView.findViewById(R.id.lay_empty)
    }

    /**
     * Sends the month as text to two loggers, then passes the month number to the listener, which
     * must not be null here.
     */
    private fun onCollectClick(data: CarbonMonth, view: View) {
        EventTracker.logCarbonRewardCollect(data.month.toString())
        HockeyAppLogManager.getInstance().logCarbonFootprintCustom("CollectRewardButton", "RewardPage", "RewardYearMonth", data.month.toString())

        listener!!.requestCollect(data.month)
    }
}
