/*
 * Shows a RecyclerView list of TelneRa options, each with a title, an optional description in
 * which a <...> placeholder becomes a coin icon, and a thumbnail loaded from the model's file url.
 * Taps take two routes. A tap on the inner container goes through onItemClick, which logs one of
 * two analytics events chosen by the model's action before notifying the listener. A tap elsewhere
 * on the row reaches ViewHolder.onClick, which only notifies the listener with the bound item.
 * During the activity's campaign, binding the matching row clicks it once per adapter to select it
 * automatically.
 */
package app.zenneria

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderFacade
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AnalyticsTracker

/**
 * Every element of values is cast to TelneRaDataModel when bound and clicked, so any other
 * element type throws ClassCastException.
 */
class TelneRaAdapter(
    val context: Context,
    private val values: ArrayList<Any?>,
    protected val itemListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by the adapter, not by each holder, so the automatic selection fires at most once per
     * adapter even if several rows match or rows are rebound.
     */
    private var campaignEntryOpened = false
    class TelneRaDataModel(
        val title: String,
        private val highlighted: Boolean,
        val description: String?,
        val thumbnail: File,
        val detail: List<*>,
        action: String?
    ) {
        /**
         * A null action is stored as an empty string, so the equality checks on action need no
         * null handling.
         */
        val action: String = action ?: ""
    }

    interface ItemClickListener {
        fun onItemSelected(model: TelneRaDataModel?)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.v3_item_point_conversion_recycler_view,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model: TelneRaDataModel = values[position] as TelneRaDataModel
        (holder as ViewHolder).bind(model)
        // Set on every bind so the lambda captures the model now shown; a clickable container
        // takes the taps inside its bounds, so those taps do not reach the row's own listener.
        holder.container.setOnClickListener { v ->
            onItemClick(
                model,
                holder,
                v
            )
        }

        // select the Citibank item automatically during the point conversion campaign
        if ((context as V3EarnPointOnboardActivity).isTelneRaCampaign()
            && model.action == "ClickCitibank" && !campaignEntryOpened
        ) {
            // The context must be a V3EarnPointOnboardActivity or the cast throws. Clicking
            // itemView runs ViewHolder.onClick, so the listener receives this item once, not again
            // on rebinds after scrolling.
            campaignEntryOpened = true
            holder.itemView.performClick()
        }
    }

    // true when the text holds a <...> placeholder for the coin icon
    private fun hasCoinTag(description: String): Boolean {
        // The first ">" must follow the first "<"; bind then uses the first of each.
        return description.indexOf("<") != -1 && description.indexOf(">") > description.indexOf("<")
    }

    /**
     * Any action other than the campaign's string logs the second tracking event. The listener
     * receives the item at the holder's binding position read at click time, rather than the model
     * captured at bind.
     */
    private fun onItemClick(`object`: Any, holder: RecyclerView.ViewHolder, v: View) {
        if (itemListener != null) {
            // analytics tracking
            if ((`object` as TelneRaDataModel).action
                    .equals("ClickCitibank")
            ) {
                AnalyticsTracker.trackCitibankClick()
            } else {
                AnalyticsTracker.trackHsbcClick()
            }
            itemListener.onItemSelected(values[holder.bindingAdapterPosition] as TelneRaDataModel)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    inner class ViewHolder(v: View) :
        RecyclerView.ViewHolder(v), View.OnClickListener {
        private var titleView: TextView = v.findViewById(R.id.tvTitle)
        private var descriptionView: TextView = v.findViewById(R.id.tvDesc)
        private var imageView: ImageView = v.findViewById(R.id.imageView)
        val container: LinearLayout = v.findViewById(R.id.linearLayout)
        private var item: TelneRaDataModel? = null

        init {
            // The row view sends its taps to onClick, and the performClick in onBindViewHolder
            // takes this route too, so the automatic selection logs neither of AnalyticsTracker's
            // events.
            v.setOnClickListener(this)
        }

        fun bind(item: TelneRaDataModel) {
            this.item = item
            titleView.text = item.title
            // A null or empty description leaves descriptionView's text empty.
            descriptionView.text = ""
            if (item.description != null && item.description.length > 0) {
                val description: String = item.description
                if (hasCoinTag(description)) {
                    // replace the <...> placeholder with the coin icon
                    val descriptionString = SpannableString(description)
                    val d = context.resources.getDrawable(R.drawable.v3_mtr_coin)
                    // ImageSpan draws the drawable within its bounds, so the bounds are set to its
                    // intrinsic size first.
                    d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                    val imageSpan = ImageSpan(d)
                    // For example, in "Earn <c> now" the first < is at 5 and the first > is at 7,
                    // so the span covers indices 5 to 7 and the icon replaces "<c>".
                    val startIndex = description.indexOf("<")
                    val endIndex = description.indexOf(">")
                    descriptionString.setSpan(
                        imageSpan,
                        startIndex,
                        endIndex + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    descriptionView.text = descriptionString
                } else {
                    descriptionView.text = description
                }
            }
            // The thumbnail is requested on every bind, whatever the description holds.
            ImageLoaderFacade.requestFor(item.thumbnail.url).into(imageView)
        }

        override fun onClick(v: View) {
            if (itemListener != null) {
                // item!! throws if the holder has not been bound yet; onBindViewHolder binds the
                // holder before the row is shown.
                itemListener.onItemSelected(this.item!!)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
