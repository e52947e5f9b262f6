/*
 * Fills a RecyclerView from a mixed list: String entries become plain text rows, and every other
 * entry becomes a card whose title, image, conversion line and spending line are set by
 * EarnPointViewHolder.bind according to the entry's runtime type. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all split entries by the same `is String` test, and
 * onBindViewHolder casts the holder on that basis, so the three must stay in step. Conversion
 * lines are built as "$amount = points" and passed to setCoinSpan, which appends a coin icon.
 * TelneRaProgram subtitles instead get the icon over a "<...>" range that isCoinSubtitle checks
 * for. Taps on cards call itemClick with the bound entry.
 */
package app.conversion

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.CardBindingBase
import app.databinding6.EarnPointOnboardBinding
import app.promotion.Mall
import app.promotion.TelneRaProgram
import app.promotion.Ride
import app.promotion.PrireDor
import app.promotion.EShop
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2
import util.ViewUtils

/**
 * dataList may be null, which getItemCount treats as empty, and itemClick receives the raw entry,
 * so the caller has to check its type.
 */
class EarnPointAdapter (
    private val context: Context, private val dataList: List<Any>?,
    private val itemClick: ((Any) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type values are returned by getItemViewType and tested in onCreateViewHolder; any
     * value other than VIEW_TYPE_TEXT gets a card holder.
     */
    private val VIEW_TYPE_TEXT = 0
    private val VIEW_TYPE_ITEM = 1

    /**
     * Holders are reused, so any view that a branch does not set keeps whatever state the last
     * entry bound to this holder left on it.
     */
    inner class EarnPointViewHolder(private val itemBinding: CardBindingBase) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(data: Any) {
            // An entry of a type not matched here leaves the card as it was, since this when has
            // no else branch.
            when (data) {
                is Ride -> {
                    // Only the first earnTypeDetail entry supplies the title and banner; a null or
                    // empty list leaves both untouched.
                    if (data.earnTypeDetail != null && data.earnTypeDetail?.isNotEmpty() == true) {
                        itemBinding.tvTitle.text = data.earnTypeDetail?.get(0)?.name
                        ImageLoader2.createRequest(data.earnTypeDetail?.get(0)?.banner?.url)
                            .into(itemBinding.imageView)
                    }
                    if (data.conversion != null && data.conversion?.isNotEmpty() == true) {
                        val con = data.conversion?.get(0)
                        if (con != null && con.enable) {
                            // The first $ is a literal dollar sign before the template, so amount
                            // 10 and earnPointInt 5 give "$10 = 5", to which setCoinSpan adds the
                            // icon.
                            val s = "$${con.amount} = ${con.earnPointInt}"
                            setCoinSpan(s, itemBinding.tvDesc)
                        } else {
                            // A null or disabled first conversion hides only the description here;
                            // tvSpending is set to GONE below in every case.
                            itemBinding.tvDesc.visibility = View.INVISIBLE
                        }
                    }

                    itemBinding.tvSpending.visibility = View.GONE;
                }

                is Mall -> {

                    if (data.conversion != null && data.conversion?.isNotEmpty() == true) {
                        val con = data.conversion?.get(0)
                        // con?.enable == true covers both a null first element and a disabled one,
                        // and sends both to the else branch that hides the two lines.
                        if (con?.enable == true) {
                            val s = "$${con.amount} = ${con.earnPointInt}"
                            setCoinSpan(s, itemBinding.tvDesc)
                            // With no spending threshold, Mall hides the line with INVISIBLE,
                            // which keeps its space. PrireDor and EShop use GONE, which
                            // removes it.
                            if (con.spendingEachInt != null) {
                                itemBinding.tvSpending.visibility = View.VISIBLE;
                                // The string resource is used as a format pattern with
                                // spendingEachInt's text as its only argument, so 200 fills the
                                // pattern with "200".
                                val spendingMsg =
                                    context.getString(R.string.v3_earn_point_spending)
                                itemBinding.tvSpending.text =
                                    String.format(
                                        spendingMsg,
                                        con.spendingEachInt.toString()
                                    )
                            } else {
                                itemBinding.tvSpending.visibility = View.INVISIBLE
                            }
                        } else {
                            itemBinding.tvSpending.visibility= View.INVISIBLE
                            itemBinding.tvDesc.visibility = View.INVISIBLE
                        }
                    }

                    // The !! on the next line relies on the null check in this condition.
                    if (data.earnTypeDetail != null && data.earnTypeDetail?.isNotEmpty() == true) {

                        itemBinding.tvTitle.text = data.earnTypeDetail!![0].name

                        ImageLoader2.createRequest(data.earnTypeDetail?.get(0)?.banner?.url)
                            .into(itemBinding.imageView)
                    }

                }

                is PrireDor -> {
                    if (data.earnTypeDetail != null && data.earnTypeDetail?.isNotEmpty() == true) {

                        itemBinding.tvTitle.text = data.earnTypeDetail!![0].name

                        ImageLoader2.createRequest(data.earnTypeDetail?.get(0)?.banner?.url)
                            .into(itemBinding.imageView)
                    }

                    if (data.conversion != null && data.conversion?.isNotEmpty() == true) {
                        val con = data.conversion?.get(0)
                        if (con?.enable == true) {
                            val s = "$${con.amount} = ${con.earnPointInt}"
                            setCoinSpan(s, itemBinding.tvDesc)
                            if (con.spendingEachInt != null) {
                                itemBinding.tvSpending.visibility = View.VISIBLE;
                                val spendingMsg =
                                    context.getString(R.string.v3_earn_point_spending)
                                itemBinding.tvSpending.text =
                                    String.format(
                                        spendingMsg,
                                        con.spendingEachInt.toString()
                                    )
                            } else {
                                itemBinding.tvSpending.visibility = View.GONE
                            }
                        } else {
                            // A disabled or null first conversion hides both lines but keeps their
                            // space with INVISIBLE.
                            itemBinding.tvSpending.visibility = View.INVISIBLE
                            itemBinding.tvDesc.visibility = View.INVISIBLE
                        }

                    }

                }

                is EShop -> {
                    if (data.earnTypeDetail != null && data.earnTypeDetail?.isNotEmpty() == true) {

                        itemBinding.tvTitle.text = data.earnTypeDetail!![0].name

                        ImageLoader2.createRequest(data.earnTypeDetail?.get(0)?.banner?.url)
                            .into(itemBinding.imageView)
                    }

                    if (data.conversion != null && data.conversion?.isNotEmpty() == true) {
                        val con = data.conversion?.get(0)
                        if (con?.enable == true) {
                            // EShop reads earnPoint and spendingEach rather than the Int-suffixed
                            // fields the other card types use, so the text shown is whatever
                            // toString gives for those fields.
                            val s = "$${con.amount} = ${con.earnPoint}"
                            setCoinSpan(s, itemBinding.tvDesc)
                            if (con.spendingEach != null) {
                                itemBinding.tvSpending.visibility = View.VISIBLE;
                                val spendingMsg =
                                    context.getString(R.string.v3_earn_point_spending)
                                itemBinding.tvSpending.text =
                                    String.format(
                                        spendingMsg,
                                        con.spendingEach.toString()
                                    )
                            } else {
                                itemBinding.tvSpending.visibility = View.GONE
                            }
                        } else {
                            itemBinding.tvSpending.visibility = View.INVISIBLE
                            itemBinding.tvDesc.visibility = View.INVISIBLE
                        }

                    }

                }

                is TelneRaProgram -> {
                    // TelneRaProgram cards take their title, subtitle and thumbnail directly, have
                    // no conversion data, and always hide the spending line.
                    itemBinding.tvTitle.text = data.displayTitle
                    // A null or empty subtitle collapses the description with GONE.
                    if (TextUtils.isEmpty(data.subtitle)) {
                        itemBinding.tvDesc.visibility = View.GONE
                    } else {
                        itemBinding.tvDesc.visibility = View.VISIBLE


                        if (data.subtitle != null && data.subtitle!!.isNotEmpty()) {
                            // A subtitle without a "<" that is followed later by a ">" is shown as
                            // plain text.
                            if (!isCoinSubtitle(data.subtitle!!)) {
                                itemBinding.tvDesc.text = data.subtitle
                            } else {
                                // The coin icon replaces the "<...>" part of the subtitle
                                val ssb = SpannableString(data.subtitle)
                                val imageSpan =
                                    ImageSpan(
                                        context,
                                        R.drawable.v3_mtr_coin,
                                        ImageSpan.ALIGN_CENTER
                                    )

                                // The span runs from the first "<" through the first ">"; for
                                // "Earn <c> each" that is start 5 and exclusive end 8, so the
                                // three characters "<c>" are drawn as the icon.
                                ssb.setSpan(
                                    imageSpan,
                                    data.subtitle!!.indexOf("<"),
                                    data.subtitle!!.indexOf(">") + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                itemBinding.tvDesc.text = ssb
                            }
                        }
                    }
                    itemBinding.tvSpending.visibility = View.GONE;

                    ImageLoader2.createRequest(data.thumbnail?.url)
                        .into(itemBinding.imageView)

                }
            }
        }
    }

    // Appends a placeholder "&" and replaces it with the coin icon
    private fun setCoinSpan(s: String, tvDesc: TextView) {
        // For "$10 = 5" this gives "$10 = 5 &", and lastIndexOf finds the & at index 8, so an &
        // inside s itself is never the one replaced.
        val s1 = "$s &"
        val ssb = SpannableString(s1)
        val imageSpan =
            ImageSpan(context, R.drawable.v3_mtr_coin, ImageSpan.ALIGN_BOTTOM)

        ssb.setSpan(
            imageSpan,
            s1.lastIndexOf("&"),
            s1.lastIndexOf("&") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvDesc.text = ssb
        // Setting VISIBLE here undoes an INVISIBLE left on this holder by an earlier bind.
        tvDesc.visibility = View.VISIBLE
    }

    /**
     * This is true when both characters occur and the first ">" comes after the first "<".
     */
    private fun isCoinSubtitle(subtitle: String): Boolean {
        // Only the first occurrence of each character is tested, so "a>b<c>" returns false even
        // though a later "<...>" pair exists.
        val i1 = subtitle.indexOf("<")
        val i2 = subtitle.indexOf(">")
        return i1 != -1 && i2 > i1
    }

    override fun getItemViewType(position: Int): Int {
        // Only String entries are text rows; any other value, including null, maps to
        // VIEW_TYPE_ITEM.
        return if (dataList?.get(position) is String) {
            VIEW_TYPE_TEXT
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The entry is read at bindingAdapterPosition, not at the position argument, and its type
        // decides which holder cast follows.
        val data = dataList?.get(holder.bindingAdapterPosition)

        if (data is String) {
            val textHolder = holder as TextViewHolder
            textHolder.bindText(data)
        } else {
            val itemHolder = holder as EarnPointViewHolder
            // data!! requires every non-String entry in dataList to be non-null.
            itemHolder.bind(data!!)
            // The click action is set again on each bind with the entry bound now, so a reused
            // holder reports its current entry.
            ViewUtils.setOnClick(itemHolder.itemView) {
                itemClick(data)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_TEXT) {
            // String entries use the onboarding binding, and their holder must be a TextViewHolder
            // because onBindViewHolder casts to it.
            val binding = EarnPointOnboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TextViewHolder(binding)
        }
        val binding = CardBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        val itemHolder = EarnPointViewHolder(binding)
        return itemHolder
    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    /**
     * The id is just the position, so it follows the row's place rather than the entry.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class TextViewHolder(private val itemBinding: EarnPointOnboardBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bindText(data: String) {
            itemBinding.textView.text = data
        }
    }
}
