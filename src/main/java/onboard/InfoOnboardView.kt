/*
 * Builds the earn-point onboarding info page: a data-bound layout listing introduction entries
 * with optional banner images and rich-text descriptions, a terms block, and a footer button. It
 * uses the activity-scoped view model shared with other views on the same activity, enables its
 * filter, and then observes introduction and terms data. Each introduction emission rebuilds the
 * list from scratch. The binding must exist before the observers and the footer listener, since
 * both write into it.
 */
package onboard

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.binding8.FooterActionBinding
import app.image.ImageLoadCallback
import app.image.ImageLoaderFacade
import app.richtext.AutoLinkText
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Introduction
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardIntroductionActivity
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.deeplink.DeepLinkHandler
import utilV2.AnalyticsTracker
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import model.PointDataPair

class InfoOnboardView(container: ViewGroup, activity: V3EarnPointOnboardIntroductionActivity) {
    private val viewModel: EarnPointViewModel
    private var binding: FooterActionBinding? = null
    private val root: View

    init {
        viewModel = ViewModelProviders.of(activity).get(EarnPointViewModel::class.java)
        viewModel.init(activity.intent.extras)
        // Enabled before any observer is registered, so the first data emissions already reflect
        // the filter setting.
        viewModel.updateFilterEnabled(true)
        bindInfoBinding(activity)
        observeInfoData(activity)
        // Set last because the binding is only assigned in bindInfoBinding; the root is then fixed
        // for getRoot.
        root = binding!!.root
    }

    private fun bindInfoBinding(activity: V3EarnPointOnboardIntroductionActivity) {
        binding = DataBindingUtil.inflate<FooterActionBinding>(
                LayoutInflater.from(activity),
                R.layout.v3_view_earn_point_onboard_info,
                null,
                false
        )
        binding?.lifecycleOwner = activity
        binding?.setViewModel(viewModel)
    }

    private fun observeInfoData(activity: V3EarnPointOnboardIntroductionActivity) {
        viewModel.introductionData.observe(activity.lifecycleOwner) { introductions ->populateIntroductions(
            activity,
            introductions
        )
        }
        viewModel.tncData.observe(activity.lifecycleOwner) {
            updateTitleAndDescription(activity, it)
        }
        // Setup click listener for footer button
        binding?.footerButton?.setFooterButtonOnClickListener { view -> onInfoFooterClick(activity, view) }
    }

    private fun populateIntroductions(activity: V3EarnPointOnboardIntroductionActivity, introductionList: List<Introduction>?) {
        val introductionListLayout = binding?.buttonLayout
        // Clearing first means a repeated emission replaces the entries instead of appending, and
        // a null list leaves the container empty because the loop returns only after this.
        introductionListLayout?.removeAllViews()
        for (introduction in introductionList ?: return) {
            // Each entry is inflated without a parent and added to the container at the end of the
            // loop body.
            val introductionLayout = View.inflate(activity, R.layout.v3_item_earn_point_introduction, null) as LinearLayout
            val ivIntroduction = introductionLayout.findViewById<ImageView>(R.id.iv_introduction)
            val tvIntroduction = introductionLayout.findViewById<TextView>(R.id.tv_introduction)
            val url = introduction.banner?.url
            if (!url.isNullOrEmpty()) {
                ivIntroduction.visibility = View.VISIBLE
                // The placeholder shows until the remote image loads; on failure it stays, and the
                // URL tag is cleared.
                ivIntroduction.setImageResource(R.drawable.no_image)
                ImageLoaderFacade.loadWithCallback(
                        ivIntroduction,
                        url,
                        MtrUtils.getDefaultImageOptions(),
                        object : ImageLoadCallback {
                            override fun onLoaded(bitmap: Bitmap) {
                            }

                            override fun onFailed() {
                                // Clearing this tag on the view drops the remembered URL after a
                                // failed load.
                                ivIntroduction.setTag(R.id.databinding_image_view_url, null)
                            }
                        }
                )
            } else {
                ivIntroduction.visibility = View.GONE
            }
            val description = introduction.description
            // Entries without a description hide the text view, so an entry with neither a banner
            // nor text adds an empty row.
            if (!description.isNullOrEmpty()) {
                tvIntroduction.visibility = View.VISIBLE
                // Adds 8 dp of extra line spacing, converted to pixels, at a multiplier of 1.0.
                tvIntroduction.setLineSpacing(MtrUtils.dpToPx(8).toFloat(), 1.0f)
                // The custom link movement method makes links in the rich text tappable.
                tvIntroduction.movementMethod = LSLinkMovementMethod.getInstance()
                AutoLinkText.applyRichText(description, tvIntroduction)
            } else {
                tvIntroduction.visibility = View.GONE
            }
            introductionListLayout?.addView(introductionLayout)
        }
    }

    private fun updateTitleAndDescription(v3EarnPointOnboardIntroductionActivity: V3EarnPointOnboardIntroductionActivity, s: PointDataPair) {
        // The pair's first value is the terms text and its second is the link configuration list
        // used to build spans.
        bindSpannedText(binding?.titleText, binding?.subtitleText, s.second, s.first, v3EarnPointOnboardIntroductionActivity)

    }

    private fun onInfoFooterClick(activity: V3EarnPointOnboardIntroductionActivity, view: View) {
        AnalyticsTracker.trackSignupLogin("others")
        DeepLinkHandler.getInstance().goToMenu(activity, ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Visibility of both views depends only on the terms text: null or empty hides the title and
     * description, otherwise both show. The title's text is never set here, and the description
     * gets a span built from the terms text and link list.
     */
    private fun bindSpannedText(title: TextView?, description: TextView?, data: List<LinkConfig>?, tncData: String?, activity: V3EarnPointOnboardIntroductionActivity) {
        if (tncData.isNullOrEmpty()) {
            description?.visibility = View.GONE
            title?.visibility = View.GONE
        } else {
            title?.visibility = View.VISIBLE
            description?.visibility = View.VISIBLE
            description?.setLineSpacing(MtrUtils.dpToPx(8).toFloat(), 1.0f)
            description?.movementMethod = LSLinkMovementMethod.getInstance()
            val spannableStringBuilder = LSSpannableStringGenerator.getSpan(activity, tncData, data)
            description?.text = spannableStringBuilder
        }
    }


    /**
     * Returns the root captured in init, for the caller to attach.
     */
    fun getRoot(): View {
        return root
    }

}
