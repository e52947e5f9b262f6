/*
 * Feeds a RecyclerView from a mixed list in which String entries become header rows and every
 * other entry becomes a conversion row, bound according to its model class. getItemViewType picks
 * the view type from the entry's class, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the holder to the matching class, so all three must agree on the String
 * test. Conversion rows read only the first earnTypeDetail and the first conversion entry of a
 * model to fill the action text, the icon, a rate line ending in a coin image and an optional
 * spending line. A tap passes the bound entry to itemClickListener and then reports the view to
 * the Sensors Data auto-track helper.
 */
package app.zenneria

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EShop
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Mall
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRaPrograms
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Ride
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.WelraRia
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.binding8.EarnPointFunctionBinding
import app.binding8.EarnPointOnboardTagBinding
import app.image.ImageLoaderFacade

/**
 * Mixes header rows, which are String entries, with conversion rows for Ride, Mall, WelraRia,
 * EShop and TelneRaPrograms. A null list shows no rows.
 */
class TelneRaListAdapter(
    private val context: Context,
    virtualItems: List<Any>?,
    private val itemClickListener: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every read goes through ?., so a null list gives zero rows and binding is never reached.
     */
    private val items: List<Any>? = virtualItems
    /**
     * onCreateViewHolder tests only for this value, so any other view type is inflated as a
     * conversion row.
     */
    private val VIEW_TYPE_HEADER = 0
    private val VIEW_TYPE_CONVERSION = 1

    // Check if the text contains < > characters
    private fun hasAngleBrackets(text: String): Boolean {
        val openIndex = text.indexOf("<")
        val closeIndex = text.indexOf(">")
        // Only the first "<" and the first ">" are compared: "a <b> c" gives 2 and 4 and so true,
        // while "a > b <" gives 6 and 2 and so false.
        return openIndex != -1 && closeIndex > openIndex
    }

    // Appends a coin icon after the text
    private fun setCoinText(text: String, targetTextView: TextView) {
        // The trailing "&" is a placeholder that the ImageSpan draws over. lastIndexOf targets the
        // appended one even when the text itself contains "&": "$10 = 5" becomes "$10 = 5 &", and
        // the span covers index 8 to 9.
        val newText = "$text &"
        val ss = SpannableString(newText)
        // Aligned to the bottom here, while subtitle coins in bindTelneRaPrograms use
        // ALIGN_CENTER.
        val imageSpan = ImageSpan(context, R.drawable.v3_mtr_coin, ImageSpan.ALIGN_BOTTOM)
        ss.setSpan(
            imageSpan,
            newText.lastIndexOf("&"),
            newText.lastIndexOf("&") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        targetTextView.setText(ss)
    }

    /**
     * A null list reports 0, so RecyclerView never asks for a view type or a binding.
     */
    override fun getItemCount() = items?.size ?: 0

    /**
     * An id equals the row's position, so it follows the slot rather than the entry in it.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Only String entries count as headers; every other class, including ones ConversionViewHolder
     * does not handle, gets the conversion type.
     */
    override fun getItemViewType(position: Int) = if (items?.get(position) is String) {
        VIEW_TYPE_HEADER
    } else {
        VIEW_TYPE_CONVERSION
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The entry is read at the holder's current adapter position rather than at the position
        // argument.
        val item = items?.get(holder.bindingAdapterPosition)
        when (item) {
            // Text header row
            is String -> (holder as HeaderViewHolder).bind(item)
            // Conversion row
            else -> (holder as ConversionViewHolder).let {
                it.bind(item as Any)
                // The listener is set again on every bind, so the lambda always captures the entry
                // bound last.
                holder.itemView.setOnClickListener { view ->
                    itemClickListener(item)
                    // Runs after the app callback, so tracking follows whatever itemClickListener
                    // does.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // Inflated with attachToParent false, because RecyclerView attaches the holder's
                // view itself.
                val binding = EarnPointOnboardTagBinding.inflate(layoutInflater, parent, false)
                HeaderViewHolder(binding)
            }
            else -> {
                val binding = EarnPointFunctionBinding.inflate(layoutInflater, parent, false)
                ConversionViewHolder(binding)
            }
        }
    }

    /**
     * Holds one EarnPointFunctionBinding and fills its actionText, titleText, descriptionText and
     * iconImage from whichever model class it receives.
     */
    inner class ConversionViewHolder(
        private val binding: EarnPointFunctionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Any) {
            // Classes other than the five listed match no branch, so the views are left unchanged.
            when (data) {
                is Ride -> bindRide(data)
                is Mall -> bindMall(data)
                is WelraRia -> bindShopping(data)
                is EShop -> bindEntertainment(data)
                is TelneRaPrograms -> bindTelneRaPrograms(data)
            }
        }

        /**
         * Shows displayTitle as the action text and subtitle as the title line, always hides the
         * description line, and loads thumbnail as the icon.
         */
        private fun bindTelneRaPrograms(telneRaPrograms: TelneRaPrograms) {
            binding.actionText.text = telneRaPrograms.displayTitle
            // isEmpty is true for both null and "", so either one hides the title line.
            if (TextUtils.isEmpty(telneRaPrograms.subtitle)) {
                binding.titleText.visibility = View.GONE
            } else {
                binding.titleText.visibility = View.VISIBLE
                when (val descriptionText = telneRaPrograms.subtitle) {
                    null -> {
                    }
                    else -> {
                        if (descriptionText.isNotEmpty()) {
                            if (hasAngleBrackets(descriptionText)) {
                                // The first "<...>" run, brackets included, is replaced by a
                                // centred coin. For "Earn <c> daily" the open index is 5 and the
                                // close index is 7, so the span covers 5 to 8.
                                val ss1 = SpannableString(descriptionText)
                                val imageSpan = ImageSpan(
                                    context,
                                    R.drawable.v3_mtr_coin,
                                    ImageSpan.ALIGN_CENTER
                                )
                                val openIndex = descriptionText.indexOf("<")
                                val closeIndex = descriptionText.indexOf(">")
                                ss1.setSpan(
                                    imageSpan,
                                    openIndex,
                                    closeIndex + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                binding.titleText.text = ss1
                            } else {
                                binding.titleText.text = descriptionText
                            }
                        }
                    }
                }
            }

            // This row type never shows a spending line.
            binding.descriptionText.isVisible = false

            // Set Image
            ImageLoaderFacade.helper
                .requestFor(telneRaPrograms.thumbnail?.url)
                .into(binding.iconImage)
        }

        private fun bindRide(ride: Ride) {
            // The action text and icon are set only when earnTypeDetail has at least one element.
            // Otherwise they are left untouched.
            if (!ride.earnTypeDetail.isNullOrEmpty()) {
                val category: String? = ride.earnTypeDetail?.get(0)?.name
                binding.actionText.text = category
                val url: String? = ride.earnTypeDetail?.get(0)?.banner?.url
                ImageLoaderFacade.helper
                    .requestFor(url)
                    .into(binding.iconImage)
            }

            // Conversion rate
            if (!ride.conversion.isNullOrEmpty()) {
                // enable == true treats a null first element or a null flag as disabled.
                if (ride.conversion?.get(0)?.enable == true) {
                    val amount: Int? = ride.conversion?.get(0)?.amount
                    val earnPoint: Number? = ride.conversion?.get(0)?.earnPointInt
                    // In the template the first "$" is a literal and the second starts $amount, so
                    // amount 10 and earnPointInt 5 give "$10 = 5" before the coin is added.
                    val text = "$$amount = $earnPoint"
                    setCoinText(text, binding.titleText)
                } else
                    binding.titleText.visibility = View.INVISIBLE
            }
            // Ride rows never show a spending line, whatever the conversion data holds.
            binding.descriptionText.isVisible = false
        }

        /**
         * Uses earnPointInt and spendingEachInt, as Mall rows do.
         */
        private fun bindShopping(shopping: WelraRia) {
            // Title
            if (!shopping.earnTypeDetail.isNullOrEmpty()) {
                binding.actionText.text = shopping.earnTypeDetail?.get(0)?.name
                val url: String? = shopping.earnTypeDetail?.get(0)?.banner?.url
                ImageLoaderFacade.helper
                    .requestFor(url)
                    .into(binding.iconImage)
            }

            // Conversion rate & spending detail
            if (!shopping.conversion.isNullOrEmpty()) {
                if (shopping.conversion?.get(0)?.enable == true) {
                    val amount: Number? = shopping.conversion?.get(0)?.amount
                    val earnPoint: Number? = shopping.conversion?.get(0)?.earnPointInt
                    val text = "$$amount = $earnPoint"
                    setCoinText(text, binding.titleText)
                    // Check Spending Desc
                    val spendingEachInt: Number? = shopping.conversion?.get(0)?.spendingEachInt
                    // The spending line appears only when spendingEachInt is non-null. Its value
                    // goes to the v3_earn_point_spending format string as text, so 200 is passed
                    // as "200".
                    if (spendingEachInt != null) {
                        binding.descriptionText.visibility = View.VISIBLE
                        val formatStringInfo = context.getString(R.string.v3_earn_point_spending)
                        val descriptionContent = shopping.conversion?.get(0)?.spendingEachInt.toString()
                        binding.descriptionText.text =
                            String.format(formatStringInfo, descriptionContent)
                    } else {
                        binding.descriptionText.visibility = View.GONE
                    }
                } else {
                    // A disabled rate hides both lines but keeps their space. If conversion is
                    // null or empty, neither line is touched.
                    binding.titleText.visibility = View.INVISIBLE
                    binding.descriptionText.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Unlike the other types, this reads earnPoint and the Long spendingEach rather than the
         * Int variants.
         */
        private fun bindEntertainment(entertainment: EShop) {
            // Title
            if (!entertainment.earnTypeDetail.isNullOrEmpty()) {
                binding.actionText.text = entertainment.earnTypeDetail?.get(0)?.name
                val url: String? = entertainment.earnTypeDetail?.get(0)?.banner?.url
                ImageLoaderFacade.helper
                    .requestFor(url)
                    .into(binding.iconImage)
            }

            // Conversion rate & spending detail
            if (!entertainment.conversion.isNullOrEmpty()) {
                if (entertainment.conversion?.get(0)?.enable == true) {
                    val amount: Number? = entertainment.conversion?.get(0)?.amount
                    val earnPoint: Number? = entertainment.conversion?.get(0)?.earnPoint
                    val text = "$$amount = $earnPoint"

                    setCoinText(text, binding.titleText)

                    // Check Spending Desc
                    val spendingEach: Long? = entertainment.conversion?.get(0)?.spendingEach
                    if (spendingEach != null) {
                        binding.descriptionText.visibility = View.VISIBLE
                        val formatStringInfo = context.getString(R.string.v3_earn_point_spending)
                        val descriptionContent = entertainment.conversion?.get(0)?.spendingEach.toString()
                        binding.descriptionText.text =
                            String.format(formatStringInfo, descriptionContent)
                    } else {
                        binding.descriptionText.visibility = View.GONE
                    }
                } else {
                    binding.titleText.visibility = View.INVISIBLE
                    binding.descriptionText.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * The conversion lines are filled before the title and image, which is the reverse of the
         * WelraRia and EShop order. The two blocks write separate views.
         */
        private fun bindMall(entertainment: Mall) {
            // Conversion rate & spending detail
            if (!entertainment.conversion.isNullOrEmpty()) {
                if (entertainment.conversion?.get(0)?.enable == true) {
                    // The !! operators rely on the isNullOrEmpty check above, and the list is read
                    // again on each access.
                    val amount: Number? = entertainment.conversion!![0]?.amount
                    val earnPoint: Number? = entertainment.conversion!![0]?.earnPointInt
                    val text = "$$amount = $earnPoint"

                    setCoinText(text, binding.titleText)

                    // Check Spending Desc
                    val spendingEachInt: Number? = entertainment.conversion!![0]?.spendingEachInt

                    // Same spending rule as WelraRia: the line is shown only when
                    // spendingEachInt is present.
                    if (spendingEachInt != null) {
                        binding.descriptionText.visibility = View.VISIBLE
                        val formatStringInfo = context.getString(R.string.v3_earn_point_spending)
                        val descriptionContent = entertainment.conversion!![0]?.spendingEachInt.toString()
                        binding.descriptionText.text =
                            String.format(formatStringInfo, descriptionContent)
                    } else {
                        binding.descriptionText.visibility = View.GONE
                    }
                } else {
                    // Both lines are hidden with INVISIBLE, so the row keeps its height.
                    binding.titleText.visibility = View.INVISIBLE
                    binding.descriptionText.visibility = View.INVISIBLE
                }
            }

            // Title and image
            if (!entertainment.earnTypeDetail.isNullOrEmpty()) {
                binding.actionText.text = entertainment.earnTypeDetail?.get(0)?.name
                val url: String? = entertainment.earnTypeDetail?.get(0)?.banner?.url
                ImageLoaderFacade.helper
                    .requestFor(url)
                    .into(binding.iconImage)
            }
        }
    }

    // Holder for plain text header rows
    inner class HeaderViewHolder(
        private val binding: EarnPointOnboardTagBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Header rows show the String entry as it stands, with no coin handling.
         */
        fun bind(data: String) {
            binding.tagText.text = data
        }
    }
}
