/*
 * Shows a program's details in a full-height Material bottom sheet, using a ProgramsDetail passed
 * in the fragment arguments. onCreateView inflates the layout, stores its views in lateinit fields
 * and reads the argument into programsDetail, callToAction and linkConfigs. bindProgramsDetail
 * then fills the title, banner, description, campaign terms, validity dates and acceptance text,
 * and hides each section whose data is absent. Configured link names in the description become
 * anchors, and span clicks are matched back to a LinkConfig by URL and opened through
 * DeepLinkHandler. onViewCreated sizes the sheet when it is shown, and the lifecycle overrides
 * report to Sensors Data tracking.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.binding.checkbox.DateFormatUtils

import app.image.ImageLoaderFacade

import app.richtext.AutoLinkText

import app.deeplink.DeepLinkHandler

import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.ProgramsDetail
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * All content comes from the "telneRaDetail" argument. With no argument, or one of another type,
 * the sheet shows an empty title and hides the banner, campaign terms, dates and acceptance
 * section.
 */
class V3TelneRaBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var rootView: View
    private lateinit var dialogFragmentLayout: RelativeLayout
    private lateinit var closeButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var tncView: TextView
    private lateinit var bottomButton: LSFooterActionButton
    private lateinit var bottomTncView: TextView
    private lateinit var campaignBannerView: ImageView
    private lateinit var timeTncView: TextView
    private lateinit var ruleTncView: TextView
    private lateinit var tncSectionLayout: LinearLayout
    private lateinit var dateSectionLayout: LinearLayout
    /**
     * Holds link_config when that is non-null, otherwise link_configs. It stays null when both are
     * null, and then the description is shown with no injected links.
     */
    private var linkConfigs: List<LinkConfig?>? = null
    /**
     * The same object given to DeepLinkHandler by the bottom button. onBottomButtonClick may
     * rewrite the app_url of its first mobile function in place.
     */
    private var callToAction: LinkConfig? = null
    private var programsDetail: ProgramsDetail? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet starts collapsed and is not hideable, so dragging cannot hide it. It is closed
        // through dismiss(), for example from the close button.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        dialog.behavior.isHideable = false
        // spread the bottom sheet full height
        dialog.behavior.isFitToContents = false
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature has to be requested before the dialog's content view is set, and
        // DialogFragment sets that only after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // attachToRoot is false because the DialogFragment places the returned view into the
        // dialog itself.
        rootView = inflater.inflate(
            R.layout.v3_point_conversion_bottom_dialog_fragment, container,
            false
        )
        dialogFragmentLayout =
            rootView.findViewById(R.id.rlTelneRaDialogFragment)
        closeButton = rootView.findViewById(R.id.ivCloseButton)
        titleView = rootView.findViewById(R.id.tvTitle)
        tncView = rootView.findViewById(R.id.tvTnc)
        bottomButton = rootView.findViewById(R.id.btnOK)
        bottomTncView = rootView.findViewById(R.id.tv_bottom_tnc)
        campaignBannerView = rootView.findViewById(R.id.ivCampaignBanner)
        timeTncView = rootView.findViewById(R.id.tvTimeTnc)
        ruleTncView = rootView.findViewById(R.id.tvRuleTnc)
        tncSectionLayout = rootView.findViewById(R.id.ll_tnc_section)
        dateSectionLayout = rootView.findViewById(R.id.ll_date_section)
        arguments?.let {
            // The bundle is kept, so a recreated fragment reads the same detail again.
            if (it.getSerializable("telneRaDetail") is ProgramsDetail) {
                val telneRaDetail =
                    it.getSerializable("telneRaDetail") as ProgramsDetail?
                telneRaDetail?.let { detail ->
                    programsDetail = detail
                    callToAction = detail.callToAction
                    // link_config takes priority here. bindProgramsDetail still passes
                    // link_configs to the campaign terms and link_config to the acceptance text,
                    // whichever list was chosen here.
                    if (detail.link_config != null) {
                        linkConfigs = detail.link_config
                    } else if (detail.link_configs != null) {
                        linkConfigs = detail.link_configs
                    }
                }

            }
        }
        // Must run after every findViewById above, since binding writes to the lateinit view
        // fields.
        bindProgramsDetail()
        setupCloseButton()
        return rootView
    }

    /**
     * However the sheet closes, the host is told through finishIfCampaign. The cast ties this
     * sheet to a V3EarnPointOnboardActivity host.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as V3EarnPointOnboardActivity).finishIfCampaign()
    }

    private fun setupCloseButton() {
        closeButton.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun showValidityPeriod(
        validityStartDate: String,
        validityEndDate: String
    ) {
        // formatDate returns "" for null or empty input. When both dates are empty the section is
        // hidden. If only one is empty, the separator still shows, so an empty start and an end of
        // X gives " - X".
        if (validityStartDate == "" && validityEndDate == "") {
            dateSectionLayout.visibility = View.GONE
        } else {
            dateSectionLayout.visibility = View.VISIBLE
            timeTncView.text = "$validityStartDate - $validityEndDate"
        }
    }

    private fun bindProgramsDetail() {
        titleView.text = programsDetail?.title
        //Setup bottom button
        val callToAction = programsDetail?.callToAction
        bottomButton.setText(callToAction?.link_display_text)
        bottomButton.setFooterButtonOnClickListener { view ->
            onBottomButtonClick(
                activity,
                view
            )
        }
        //campaign banner
        val campaignBanner = programsDetail?.campaign_banner
        val image = campaignBanner?.url
        // The banner is loaded at full screen width. A null or empty URL hides the image view
        // instead.
        if (!image.isNullOrEmpty()) {
            ImageLoaderFacade
                .loadWithPlaceholder(
                    campaignBannerView,
                    image,
                    MtrUtils.getScreenWidth()
                )
        } else {
            campaignBannerView.visibility = View.GONE
        }
        //Description(TNC)
        val programsDescription = programsDetail?.description
        // Receives linkConfigs, which was chosen in onCreateView, rather than either raw list on
        // the detail.
        setDescriptionText(programsDescription, tncView, linkConfigs)
        //campaign tnc
        if (programsDetail?.termsAndConditionsCampaign != null) {
            // The lambda given to getSpan calls onTncClick, which only records the click for
            // tracking.
            bottomTncView.visibility = View.VISIBLE
            // 使⽤ LSLinkMovementMethod 來處理超連結的點擊
            bottomTncView.movementMethod =
                LSLinkMovementMethod.getInstance()
            val termsAndConditionsCampaign =
                programsDetail?.termsAndConditionsCampaign
            bottomTncView.setText(
                LSSpannableStringGenerator.getSpan(
                    activity,
                    termsAndConditionsCampaign,
                    programsDetail?.link_configs, ""
                ) { view -> onTncClick(view) } // Apply click listener to the link
            )
        } else {
            bottomTncView.visibility = View.GONE
        }

        //expire date
        if (programsDetail?.validityStartDate != null && programsDetail?.validityEndDate != null) {
            val formattedValidityStartDate =
                formatDate(programsDetail?.validityStartDate)
            val formattedValidityEndDate =
                formatDate(programsDetail?.validityEndDate)
            showValidityPeriod(
                formattedValidityStartDate,
                formattedValidityEndDate
            )
        } else {
            dateSectionLayout.visibility = View.GONE
        }
        //title bottom
        val tncAcceptText =
            programsDetail?.tncAcceptanceText
        // Empty acceptance text hides the whole terms section, not just ruleTncView.
        if (!tncAcceptText.isNullOrEmpty()) {
            // 使⽤ LSLinkMovementMethod 來處理超連結的點擊
            ruleTncView.movementMethod =
                LSLinkMovementMethod.getInstance()
            ruleTncView.setText(
                LSSpannableStringGenerator.getSpan(
                    activity,
                    tncAcceptText,
                    programsDetail?.link_config, ""
                ) { view -> onRuleTncClick(view) } // Apply click listener to the link
            )
        } else {
            tncSectionLayout.visibility = View.GONE
        }
    }

    @SensorsDataInstrumented
    private fun onRuleTncClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onTncClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBottomButtonClick(activity: Activity?, view: View) {
        if (callToAction != null && callToAction?.mobile_function != null) {
            val mobileFunction =
                callToAction?.mobile_function
            if (mobileFunction!!.size > 0) {
                val function = mobileFunction[0]
                if (function != null && !TextUtils.isEmpty(function.app_url) &&
                    function.app_url?.let { it.endsWith("?inapp=true") || it.endsWith("&inapp=true") } != true
                ) {
                    function.app_url = "${function.app_url}${if (function.app_url?.contains("?") == true) "&" else "?"}inapp=true"
                }
            }
        }
        // Runs whether or not a rewrite happened, and receives callToAction even when it is null.
        DeepLinkHandler.getInstance().openLink(getActivity(), callToAction)
        onBottomButtonClick(view)
    }

    @SensorsDataInstrumented
    private fun onBottomButtonClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Turns the description into HTML text with anchors, then hands it to AutoLinkText with a
     * span-click factory built from the same linkConfigs. The autolink mask and movement method
     * are still set when the text is empty. Both are skipped only when tncView is null.
     */
    fun setDescriptionText(
        programsDescription: String?,
        tncView: TextView?,
        linkConfigs: List<LinkConfig?>?
    ) {
        var programsDescription = programsDescription
        programsDescription = linkifyDescription(programsDescription, linkConfigs)
        if (!TextUtils.isEmpty(programsDescription)) {
            if (tncView != null) {
                AutoLinkText.setAutoLinkText(
                    programsDescription,
                    tncView,
                    AutoLinkText.Builder()
                        .mode(AutoLinkText.Builder.MODE)
                        .onSpanClick(
                            createLinkClickListener(
                                linkConfigs, this
                            )
                        )
                )
            }
        }
        tncView?.setAutoLinkMask(Linkify.WEB_URLS)
        tncView?.setMovementMethod(LSLinkMovementMethod.getInstance())
    }

    /**
     * Returns "" for a null description, so setDescriptionText treats null as empty. Html.fromHtml
     * turns the original markup into plain text. Then every literal occurrence of each config's
     * name becomes an anchor to its url, for each config whose name and display text are both
     * non-empty. For example, "See {{tnc}}" with name "{{tnc}}", display "T<C>" and url "u"
     * becomes "See <a href=\"u\">T&lt;C&gt;</a>". Null list entries are skipped, and configs are
     * applied in list order.
     */
    private fun linkifyDescription(
        description: String?,
        linkConfigs: List<LinkConfig?>?
    ): String? {
        if (description == null) {
            return ""
        }

        // 使用 Html 將原始 HTML 轉換為文本
        var plainText =
            Html.fromHtml(description).toString()

        // 如果 linkConfigs 為 null，直接返回轉換後的文本
        if (linkConfigs == null) {
            return plainText
        }

        // 遍歷每個 link config，將文本中的特定部分替換為帶有超鏈接的 HTML
        for (linkConfig in linkConfigs) {
            val promotionLink =
                linkConfig?.name // 將符號中的 link 取代為 textview 中 url 的 link

            // 如果 promotionLink 和 linkDisplayText 都不為空，則進行替換
            if (!promotionLink.isNullOrEmpty()) {
                val linkDisplayText = linkConfig?.link_display_text // 顯示為可點擊文本的內容

                if (!linkDisplayText.isNullOrEmpty()) {
                    // 逃逸特殊字符
                    val escapedString = Regex.escape(
                        linkConfig?.name!!
                    ) // 将插入目标的字符进行转义
                    val literalPattern = Regex(escapedString) // 创建文字模式
                    val linkUrl = linkConfig?.url
                    val htmlLink =
                        "<a href=\"$linkUrl\">${linkDisplayText.replace("<", "&lt;").replace(">", "&gt;")}</a>"

                    // 直接在原始字符串中進行替換
                    plainText = plainText!!.replace(literalPattern, htmlLink)
                }
            }
        }

        return plainText
    }

    /**
     * Parses the string once, then formats it with the English or local date-time pattern
     * depending on MtrUtils.isEnglish(). If that output contains "00:00", the date-only pattern of
     * the same language is used instead. A midnight value therefore shows no time. The assignment
     * on the next line is always replaced in either branch.
     */
    private fun formatDate(dateString: String?): String {
        if (dateString != null && !dateString.isEmpty()) {
            var format = DateFormatUtils.englishDateTimeFormat
            val date = DateFormatUtils.parseDate(dateString)
            if (MtrUtils.isEnglish()) {
                format = DateFormatUtils.englishDateTimeFormat
                // if hour and minutes are 0:0
                if (format.format(date).contains("00:00")) {
                    //without time
                    format = DateFormatUtils.englishDateFormat
                }
            } else {
                format = DateFormatUtils.localDateTimeFormat
                if (format.format(date).contains("00:00")) {
                    //without time
                    format = DateFormatUtils.localDateFormat
                }
            }
            return format.format(date)
        }

        return ""
    }

    private fun createLinkClickListener(
        linkConfigs: List<LinkConfig?>?,
        parentFragment: V3TelneRaBottomSheetDialogFragment
    ): (URLSpan?) -> View.OnClickListener? {
        // For each span, picks the first LinkConfig whose url equals the span URL exactly, so with
        // duplicate URLs the earlier entry wins. A null span, a null list or no match returns
        // null, and then this code gives that span no listener.
        return spanClick@{ span: URLSpan? ->
            if (span != null && linkConfigs != null) {
                // Find the matching link config
                val matchingLinkConfig =
                    linkConfigs.firstOrNull { it?.url == span.url }
                if (matchingLinkConfig != null) {
                    // Return a click listener to open the special link
                    return@spanClick View.OnClickListener { view: View ->
                        openLinkConfig(
                            parentFragment, matchingLinkConfig, view
                        )
                    }
                }
            }
            null
        }
    }

    private fun openLinkConfig(
        parentFragment: V3TelneRaBottomSheetDialogFragment,
        linkConfig: LinkConfig?,
        view: View?
    ) {
        // Opens the link through the passed fragment's activity, not through this instance's
        // activity.
        DeepLinkHandler.getInstance().openLink(
            parentFragment.getActivity(),
            linkConfig
        )
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar height is read once here from the host activity, before the dialog is shown,
        // and is captured by the show listener below.
        val currentActivity = activity
        // Get the height of the AppBar
        val appBar = currentActivity?.findViewById<LSAppBar>(R.id.appBar)
        val appBarHeight = appBar?.height
        dialog?.setOnShowListener { dialogInterface: DialogInterface? ->
            val dialog = dialog as BottomSheetDialog
            val bottomSheet: View? =
                dialog.findViewById(MaterialR.id.design_bottom_sheet)
            val screenHeight = resources.displayMetrics.heightPixels
            val statusBarHeight =
                WindowInsetsUtils.getStatusBarHeight2(
                    this
                )
            // The sheet height is the screen height minus the app bar and the status bar. For
            // example, 2400 − 168 − 96 gives 2136 px. The !! operators require the host to contain
            // R.id.appBar and the dialog to contain the Material bottom sheet view.
            val peekHeight = screenHeight - appBarHeight!! - statusBarHeight
            val bottomSheetBehavior =
                BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.peekHeight = peekHeight
            // Setting the root layout to the same height makes the content fill the peek height.
            // Because isFitToContents is false, the sheet is not sized to its content.
            dialogFragmentLayout.layoutParams.height = bottomSheetBehavior.peekHeight
        }
        // This override and the ones that follow call the superclass first, then forward the
        // lifecycle or visibility event to Sensors Data's fragment tracking.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
