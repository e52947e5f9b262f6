/*
 * Lists point-conversion entries in a RecyclerView, casting each element of the untyped items list
 * to TelneRaDataModel, so any other element type fails when its row is bound. Binding fills the
 * title, the subtitle (with a coin icon drawn over a "<...>" marker) and the thumbnail. It then
 * wires the row's linearLayout to handleItemClick, which logs an analytics event for two known
 * gaTitle values before handing the item to the listener. The holder also registers itself through
 * bindClick on its root view, and its onClick forwards the bound item. When the host activity
 * reports the campaign, performClick is called once on the first bound "ClickCitibank" row.
 */
package app.conversion

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2
import app.promotion.ProgramsDetail
import app.view.bindClick
import utilV2.EventTracker

class TelneRaAdapter2(
    context: Context,
    values: ArrayList<*>,
    itemListener: TelneRaListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<*>
    val context: Context?
    protected val listener: TelneRaListener?
    private var campaignEntryOpened = false

    interface TelneRaListener {
        fun onPointItemClicked(item: TelneRaDataModel)
    }

    init {
        items = values
        this.context = context
        this.listener = itemListener
    }

    /**
     * Needs a ">" at or after the first "<". "a<b>" gives true, while "a>b<" gives false because
     * the ">" search starts at index 3.
     */
    private fun hasAngleBrackets(subTitle: String): Boolean {
        return subTitle.indexOf("<") != -1 && subTitle.indexOf(">", subTitle.indexOf("<")) != -1
    }

    inner class TelneRaViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v),
        View.OnClickListener {
        private val titleView: TextView
        private val descView: TextView
        private val imageView: ImageView
        val linearLayout: LinearLayout
        /**
         * Set by bind; onClick dereferences it with !!, so it relies on bind having run for this
         * holder.
         */
        private var item: TelneRaDataModel? = null

        init {
            titleView = v.findViewById<TextView>(R.id.tvTitle)
            descView = v.findViewById<TextView>(R.id.tvDesc)
            imageView = v.findViewById<ImageView>(R.id.imageView)
            linearLayout = v.findViewById<LinearLayout>(R.id.linearLayout)
            v.bindClick(this)
        }

        fun bind(item: TelneRaDataModel) {
            this.item = item
            titleView.text = item.title
            // A null or empty subtitle clears descView's text.
            if (item.subTitle != null && item.subTitle!!.length > 0) {
                if (hasAngleBrackets(item.subTitle!!)) {
                    // The text from "<" to ">" is shown as the coin icon
                    val string = SpannableString(item.subTitle)
                    val drawable: android.graphics.drawable.Drawable? =
                        this@TelneRaAdapter2.context!!.getResources()
                            .getDrawable(R.drawable.v3_mtr_coin)
                    // ImageSpan sizes the icon from the drawable's bounds, so the bounds are set
                    // to its intrinsic size here.
                    drawable!!.setBounds(
                        0,
                        0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight()
                    )
                    val span = ImageSpan(drawable)
                    // The span covers the first "<" through the next ">", inclusive. For "Earn
                    // <c> 10", indices 5 to 8 (end 8 exclusive) are drawn as the coin.
                    string.setSpan(
                        span,
                        item.subTitle!!.indexOf("<"),
                        item.subTitle!!.indexOf(">", item.subTitle!!.indexOf("<")) + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    descView.text = string
                } else {
                    descView.text = item.subTitle
                }
            } else {
                descView.text = ""
            }
            // Loaded on every bind, so a recycled holder's image is replaced by this item's
            // thumbnail.
            ImageLoader2.createRequest(item.thumbnail.url).into(imageView)
        }

        override fun onClick(view: View) {
            if (this@TelneRaAdapter2.listener != null) {
                this@TelneRaAdapter2.listener.onPointItemClicked(this.item!!)
            }
        }
    }

    /**
     * gaTitle is turned from null into an empty string, so the equality checks against analytics
     * keys need no null handling.
     */
    class TelneRaDataModel internal constructor(
        val title: String,
        private val isEnable: Boolean,
        val subTitle: String?,
        val thumbnail: File,
        val detail: List<ProgramsDetail>,
        gaTitle: String?
    ) {
        val gaTitle: String

        init {
            this.gaTitle = gaTitle ?: ""
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val value = items.get(i)
        val item = value as TelneRaDataModel
        val viewHolder = holder as TelneRaViewHolder
        viewHolder.bind(item)
        // The listener is attached again on each bind. handleItemClick picks the analytics event
        // from the value bound here but forwards the item at the holder's current
        // bindingAdapterPosition.
        viewHolder.linearLayout.bindClick { handleItemClick(this@TelneRaAdapter2, value, holder, it) }
        // During the point conversion campaign the activity has the Citibank entry opened right away
        if ((context as V3EarnPointOnboardActivity).isTelneRaCampaign()) {
            if (item.gaTitle == "ClickCitibank" && !campaignEntryOpened) {
                // Set before performClick, so later binds of the same row skip the auto-open.
                campaignEntryOpened = true
                holder.itemView.performClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.v3_item_point_conversion_recycler_view, parent, false)
        return TelneRaViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * Does nothing without a listener. "Click_HSBC_Reward" logs the HSBC event,
         * "ClickCitibank" logs the Citibank event, and any other gaTitle logs nothing; the
         * listener is called in all three cases.
         */
        private fun handleItemClick(
            adapter: TelneRaAdapter2,
            value: Any?,
            holder: RecyclerView.ViewHolder,
            view: View?
        ) {
            if (adapter.listener != null) {
                val item = value as TelneRaDataModel
                if (item.gaTitle == "Click_HSBC_Reward") {
                    EventTracker.logHsbcClick()
                } else if (item.gaTitle == "ClickCitibank") {
                    EventTracker.logCitibankClick()
                }
                adapter.listener.onPointItemClicked(adapter.items.get(holder.bindingAdapterPosition) as TelneRaDataModel)
            }
        }
    }
}
