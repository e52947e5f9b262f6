/*
 * Builds the information section of the earn-point onboarding introduction screen, using the same
 * activity-scoped view model as the function section. Construction passes the intent extras to the
 * view model, switches it to filtered entries, inflates the footer layout and starts observing.
 * Each introductionLiveData emission rebuilds the row container from scratch, with one inflated
 * row per entry holding an optional banner image and an optional rich-text description. tncData
 * drives the terms title and the linked terms text, and the action button opens the loyalty
 * opening-flow dialog.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.graphics.Bitmap
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.mtrmobile.R
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.lifestyle.tools.richtext.RichText
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.V3EarnPointOnboardIntroductionViewModel
import com.fenbetec.mtrmobile.v3.utils.imageloader.DownloadListener
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2
import app.databinding6.EarnPointFooterBinding
import utilV2.EventTracker

class OnboardInfoSection(
    container: ViewGroup,
    private val activity: V3EarnPointOnboardIntroductionActivity
) {
    /**
     * Obtained through the activity, so the function section on the same screen shares this
     * instance, and both call init with the same extras.
     */
    private val viewModel: V3EarnPointOnboardIntroductionViewModel =
        ViewModelProvider(activity).get(V3EarnPointOnboardIntroductionViewModel::class.java)
    private var infoBinding: EarnPointFooterBinding? = null

    val root: View

    init {
        // Ensure arguments are passed to VM
        viewModel.init(activity.intent.extras)
        // Called before any observer is attached below.
        viewModel.setUseFilteredEntries(true)

        // Inflation must come first: observeInfoData reads infoBinding only through safe calls, so
        // reversing the order would add nothing to the screen, and root would throw.
        bindInfoBinding()
        observeInfoData()

        // Throws if inflation returned no binding.
        root = infoBinding!!.getRoot()
    }

    private fun bindInfoBinding() {
        infoBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_view_earn_point_onboard_info,
            null,
            false
        )
        infoBinding?.setLifecycleOwner(this.activity)
        infoBinding?.setViewModel(viewModel)
    }

    private fun observeInfoData() {
        // Every emission rebuilds all rows, so the container never holds a mix of old and new
        // entries.
        viewModel.introductionLiveData.observe(this.activity.lifecycleOwner) { introductionList ->
            val layout = infoBinding?.buttonLayout
            layout?.removeAllViews() // Clear previously added items
            // A null list throws here, and so does a null entry at the introduction dereference
            // below.
            for (introduction in introductionList!!) {
                val linearLayout = View
                    .inflate(this.activity, R.layout.v3_item_earn_point_introduction, null) as LinearLayout

                val imageView = linearLayout.findViewById<ImageView>(R.id.iv_introduction)
                val description = linearLayout.findViewById<TextView>(R.id.tv_introduction)

                val imageUrl = introduction!!.banner?.url
                // A missing or empty banner URL hides the image, so the row shows only text.
                if (imageUrl.isNullOrEmpty()) {
                    imageView.setVisibility(View.GONE)
                } else {
                    imageView.setVisibility(View.VISIBLE)
                    // The placeholder stays in place until the download replaces it, and also
                    // stays if the download fails.
                    imageView.setImageResource(R.drawable.no_image)

                    ImageLoader2.displayWithListener(
                        imageView,
                        imageUrl,
                        AppUtils.getScreenWidth(),
                        object : DownloadListener {
                            override fun onSuccess(bitmap: Bitmap?) {
                                // No-op
                            }

                            override fun onError() {
                                // When loading fails, this removes any value stored on the image
                                // view under this tag key.
                                imageView.setTag(R.id.databinding_image_view_url, null)
                            }
                        })
                }

                val introductionDescription = introduction.description
                if (introductionDescription.isNullOrEmpty()) {
                    description.setVisibility(View.GONE)
                } else {
                    description.setVisibility(View.VISIBLE)
                    // Adds 8 scaled units, converted to pixels, as extra spacing between lines,
                    // with the multiplier left at 1.
                    description.setLineSpacing(AppUtils.scaleIntToPixels(8).toFloat(), 1f)
                    // Needed so that links in the rich text respond to taps.
                    description.setMovementMethod(LSLinkMovementMethod.getInstance())
                    RichText.setRichText(introductionDescription, description)
                }
                layout?.addView(linearLayout)
            }
        }

        // The pair carries the footer text first and its link configs second, and bindDescription
        // takes them in the opposite order. A null pair hides both views.
        viewModel.tncData.observe(this.activity.lifecycleOwner) { footerContent ->
            bindDescription(
                infoBinding?.titleText,
                infoBinding?.descriptionText,
                footerContent?.second,
                footerContent?.first
            )
        }

        // Records the entry source as "others" and opens the same loyalty opening-flow dialog as
        // the function section's footer button.
        infoBinding?.actionButton?.setFooterButtonOnClickListener { onLoyaltyClick() }
    }

    private fun onLoyaltyClick() {
        EventTracker.logSignupLoginEntry("others")
        DeepLinkHandler.getInstance().openMenu(
            activity,
            ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG
        )
    }

    /**
     * Shows the title and the text only together. A null or empty footer hides both; otherwise the
     * footer is turned into a span that includes the given links.
     */
    private fun bindDescription(
        descriptionTitle: TextView?,
        description: TextView?,
        mTncLink: List<LinkConfig>?,
        footer: String?
    ) {
        if (footer.isNullOrEmpty()) {
            description?.setVisibility(View.GONE)
            descriptionTitle?.setVisibility(View.GONE)
        } else {
            descriptionTitle?.setVisibility(View.VISIBLE)
            description?.setVisibility(View.VISIBLE)
            description?.setLineSpacing(AppUtils.scaleIntToPixels(8).toFloat(), 1f)
            description?.setMovementMethod(LSLinkMovementMethod.getInstance())

            val spannable: SpannableString =
                LSSpannableStringGenerator.getSpan(this.activity, footer, mTncLink)
            description?.setText(spannable)
        }
    }
}
