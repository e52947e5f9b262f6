/*
 * Shows a list of More entries, each with a title, a description whose first "<...>" run is drawn
 * as a coin image, and an image loaded from its URL. Every entry in values is cast to More when
 * bound or tapped. Taps reach ItemListener.onItemClick in two ways: through the holder's own
 * listener on the whole item view, set once in its init, and through a listener on the inner
 * container, set again on every bind. Each path then reports the tapped view to the Sensors Data
 * auto-track helper.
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

import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.More
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.image.ImageLoaderFacade

class TelneRaMoreAdapter(
    val context: Context,
    private val values: ArrayList<Any>,
    itemListener: ItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the More entry of the row that was tapped.
     */
    interface ItemListener {
        fun onItemClick(item: More)
    }

    /**
     * This is assigned in the class init block from a non-null constructor argument, yet every
     * call site still goes through ?.
     */
    protected val itemListener: ItemListener?
    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * True when both "<" and ">" occur in the text and the first ">" follows the first "<".
     */
    private fun hasAngleBrackets(text: String): Boolean {
        val openIndex = text.indexOf("<")
        val closeIndex = text.indexOf(">")
        return openIndex != -1 && closeIndex > openIndex
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every entry in values must be a More, or this cast throws ClassCastException.
        val itemViewHolder: ItemViewHolder = holder as ItemViewHolder
        itemViewHolder.bind(
            values[position] as More
        )
        // The tapped entry is looked up at click time by the holder's current adapter position,
        // not by the position captured at bind.
        itemViewHolder.getContainer().setOnClickListener { v: View? ->
            itemListener?.onItemClick(
                values[holder.bindingAdapterPosition] as More
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with the adapter's context rather than the parent's, and with attachToParent
        // false, because RecyclerView attaches the view.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.v3_item_point_conversion_recycler_view, parent, false)
        return ItemViewHolder(
            view
        )
    }

    inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        private var title: TextView
        private var description: TextView
        private var image: ImageView
        private val container: LinearLayout
        private var item: More? = null
        fun getContainer(): LinearLayout {
            return container
        }

        fun bind(item: More) {
            this.item = item
            title.text = item.title
            val descriptionText = item.description
            // Cleared first so that a recycled holder shows no earlier description when the new
            // one is null or empty.
            description.text = ""
            if (descriptionText != null && descriptionText.length > 0) {
                if (hasAngleBrackets(descriptionText.toString())) {
                    val ss1 = SpannableString(descriptionText)
                    val d1 = context.resources.getDrawable(R.drawable.v3_mtr_coin)
                    // ImageSpan(Drawable) draws at the drawable's bounds, so they are set to its
                    // intrinsic size, otherwise the coin has no size.
                    d1.setBounds(0, 0, d1.intrinsicWidth, d1.intrinsicHeight)
                    val span1 = ImageSpan(d1)
                    val openIndex = item.description!!.indexOf("<")
                    val closeIndex = item.description!!.indexOf(">")
                    // The span runs from the first "<" through the first ">", so "Get <x> now" has
                    // its indices 4 to 7 replaced by the coin.
                    ss1.setSpan(span1, openIndex, closeIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    description.text = ss1
                } else {
                    description.text = descriptionText.toString()
                }
            }
            ImageLoaderFacade.helper
                .requestFor(item.image?.url)
                .into(image)
        }

        /**
         * Handles taps on the whole item view. It depends on bind having set item first.
         */
        override fun onClick(v: View) {
            itemListener?.onItemClick(item!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Looks up the four views once per holder and makes the holder the click listener of its
         * root view.
         */
        init {
            view.setOnClickListener(this)
            title = view.findViewById(R.id.tvTitle) as TextView
            description = view.findViewById(R.id.tvDesc) as TextView
            image = view.findViewById(R.id.imageView) as ImageView
            container = view.findViewById(R.id.linearLayout) as LinearLayout
        }
    }

    init {
        this.itemListener = itemListener
    }
}
