/*
 * Shows a bottom-sheet dialog describing one way to earn points, filled from a Serializable passed
 * under the "data" argument and chosen by its runtime type. onCreateDialog fixes the sheet
 * collapsed and undraggable, onCreateView looks up the views, and onViewCreated and onStart size
 * and place the sheet. onResume then calls bindData, which fills title, banner, validity dates,
 * terms text and footer label, and wires the footer to one of the companion click handlers. Those
 * handlers branch on the login state captured at bind time: signed-out users go to the loyalty
 * opening flow, signed-in users to the matching menu or link. The footer and close handlers end by
 * reporting the clicked view to the analytics helper.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.checkbox.DateFormatUtils
import app.deeplink.DeepLinkHandler
import app.image.ImageLoaderFacade
import com.fenbetec.mtrmobile.lifestyle.tools.richtext.RichText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager.MenuItemType
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EShop
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Mall
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRaPrograms
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.ProgramsDetail
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Ride
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.WelraRia
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import utilV2.AnalyticsTracker

class V3PointFunctionBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Label of the bound earn type, set by each branch of bindData.
     */
    private var earnTypeName = ""
    /**
     * The view references below are looked up in onCreateView and stay null if an ID is absent
     * from the inflated layout, which is why every use goes through a safe call.
     */
    private var contentLayout: RelativeLayout? = null
    private var tncText: TextView? = null
    private var timeView: TextView? = null
    private var timeTncView: TextView? = null
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private var ruleView: TextView? = null
    private var ruleTncView: TextView? = null
    private var footerButton: LSFooterActionButton? = null
    private var bottomTncView: TextView? = null
    private var rootView: View? = null
    private var bannerView: ImageView? = null
    /**
     * Window of the dialog, captured in onStart to change its background, gravity and width.
     */
    private var dialogWindow : Window? = null

    /**
     * Collapsed, non-draggable and non-hideable, the sheet stays at the peek height set in
     * onViewCreated and cannot be swiped away; the close button is the way out from inside the
     * sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(requireContext(), theme).apply {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.isDraggable = false
        behavior.isHideable = false
    }

    /**
     * Only inflates and caches views; content is bound later in onResume, so nothing here depends
     * on the arguments.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.v3_point_conversion_bottom_dialog_fragment, null)

        contentLayout = rootView?.findViewById(R.id.rlTelneRaDialogFragment)
        closeButton = rootView?.findViewById(R.id.ivCloseButton)
        titleView = rootView?.findViewById(R.id.tvTitle)
        timeTncView = rootView?.findViewById(R.id.tvTimeTnc)
        bottomTncView = rootView?.findViewById(R.id.tv_bottom_tnc)
        timeView = rootView?.findViewById(R.id.tvTime)
        ruleView = rootView?.findViewById(R.id.tvRule)
        ruleTncView = rootView?.findViewById(R.id.tvRuleTnc)
        bannerView = rootView?.findViewById(R.id.ivCampaignBanner)
        tncText = rootView?.findViewById(R.id.tvTnc)
        footerButton = rootView?.findViewById(R.id.btnOK)
        footerButton?.setDefaultButtonHeight()
        return rootView
    }

    /**
     * Binding runs on every resume, so coming back to this fragment rebinds from the arguments and
     * sets the footer and close listeners again.
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        bindData()
        bindCloseButton()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * The dialog window exists by this point, so it can be styled here; the transparent background
     * lets the layout's own background show through.
     */
    override fun onStart() {
        super.onStart()
        //设置对话框背景透明
        dialogWindow = dialog?.window
        dialogWindow!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Changes to this attributes object take effect once it is assigned back to the window.
        // Example: on a 1080-pixel-wide display the sheet is 1080 pixels wide and anchored to the
        // bottom.
        val lp: WindowManager.LayoutParams = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM      //设置对话框底部显示
        lp.width = resources.displayMetrics.widthPixels  //设置对话框的宽度为适应屏幕
        dialogWindow!!.attributes = lp
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Despite its name this holds the height of the hosting activity's app bar, read now and
        // used later inside the show listener; it is null when the activity or its app bar is
        // missing.
        val screenHeight = activity?.findViewById<LSAppBar>(R.id.appBar)?.height

        // 设置OnShowListener来确保这段代码在对话框完成布局后执行
        dialog?.setOnShowListener {
            // BottomSheetDialog 内的 FrameLayout 的 ID 是 "design_bottom_sheet"
            val bottomSheetView = (dialog as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            // 计算新的peekHeight：屏幕高度减去 AppBar 高度和状态栏高度
            val newPeekHeight = resources.displayMetrics.heightPixels - screenHeight!! - WindowInsetsUtils.getStatusBarHeight(requireContext())

            // 设置BottomSheetBehavior的peekHeight来改变底部表单的高度
            BottomSheetBehavior.from(bottomSheetView!!).peekHeight = newPeekHeight


            // Giving the content layout the same height as the peek height makes it fill the
            // sheet; e.g. a 2400-pixel display, a 168-pixel app bar and a 72-pixel status bar give
            // 2160 pixels for both.
            contentLayout?.layoutParams?.apply {
                height =BottomSheetBehavior.from(bottomSheetView!!).peekHeight
            }

        }
        // Tracking is reported after the show listener is installed, independent of when the
        // dialog actually shows.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Forwards the hidden state to the fragment tracking helper after the framework handles it;
     * onPause and setUserVisibleHint below follow the same pattern.
     */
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
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


    /**
     * Login state is read once here and captured by the footer listeners, so a login made while
     * the sheet is open only changes behaviour after the next resume rebinds.
     */
    private fun bindData() {
        // Only Ride, Mall, WelraRia, EShop and TelneRaPrograms are handled. A null or
        // other type leaves the layout defaults and sets no footer listener.
        val item = arguments?.getSerializable("data")
        val isLogin = CommonHelper.isLoggedIn()
        Log.e("cfffff","${item}")
        when (item) {
            is Ride -> {
                // The Ride footer label has three cases: signed in with needsProfileUpdate true
                // gives the ride link text, signed in otherwise gives the card link text, signed
                // out gives the member login text.
                earnTypeName = "Ride"
                titleView?.text = getString(R.string.v3_earn_point_dialog_ride)
                footerButton?.setText(if (isLogin) {
                    if (CommonHelper.needsProfileUpdate()) getString(R.string.v3_earn_point_link_ride)
                    else getString(R.string.v3_earn_point_link_octopus)
                } else {
                    getString(R.string.v3_earn_point_login_member)

                })
                // Only the first detail entry is shown; the guard skips banner, description, dates
                // and terms when the list is null or empty, leaving their layout defaults.
                if (item.earnTypeDetail.isNullOrEmpty().not()) {
                    item.earnTypeDetail?.get(0).apply {
                        loadBanner(this?.banner?.url)
                        tncText?.text = this?.description
                        val startDate = formatValidityDate(this?.validityStartDate)
                        val endDate = formatValidityDate(this?.validityEndDate)
                        setValidityDates(startDate, endDate)
                        setTncText(ruleTncView, this?.link_configs, this?.tncHints)
                    }
                }
                // The handler receives the Ride item itself because its route depends on
                // item.sections.
                footerButton?.setFooterButtonOnClickListener {
                    onRideButtonClick(isLogin, this, item, it)
                }
            }

            is Mall -> {
                // Mall, WelraRia and EShop follow the same shape as Ride, with a two-way footer
                // label and a handler that needs no item.
                earnTypeName = "Mall"
                titleView?.text = getString(R.string.v3_earn_point_dialog_mall)
                footerButton?.setText(getString(
                    if (isLogin) R.string.v3_earn_point_dialog_mall_button else R.string.v3_earn_point_login_member
                ))
                if (item.earnTypeDetail.isNullOrEmpty().not()) {
                    // The non-empty check just above is what makes the non-null assertion and
                    // index 0 hold.
                    item.earnTypeDetail!![0].apply {
                        loadBanner(banner?.url)
                        tncText?.text = description
                        val startDate = formatValidityDate(validityStartDate)
                        val endDate = formatValidityDate(validityEndDate)
                        setValidityDates(startDate, endDate)
                        setTncText(ruleTncView, link_configs, tncHints)
                    }
                }
                footerButton?.setFooterButtonOnClickListener {
                    onMallButtonClick(isLogin, this, it)
                }
            }

            is WelraRia -> {
                earnTypeName = "WelraRia"
                titleView?.text = getString(R.string.v3_earn_point_dialog_station_shop)
                footerButton?.setText(getString(
                    if (isLogin) R.string.v3_earn_point_dialog_station_shop_button else R.string.v3_earn_point_login_member
                ))
                if (item.earnTypeDetail.isNullOrEmpty().not()) {
                    item.earnTypeDetail!![0].apply {
                        loadBanner(banner?.url)
                        tncText?.text = description
                        val startDate = formatValidityDate(validityStartDate)
                        val endDate = formatValidityDate(validityEndDate)
                        setValidityDates(startDate, endDate)
                        setTncText(ruleTncView, link_configs, tncHints)
                    }
                }
                footerButton?.setFooterButtonOnClickListener {
                    onShopButtonClick(isLogin, this, it)
                }
            }

            is EShop -> {
                earnTypeName = "eShop"
                titleView?.text = getString(R.string.v3_earn_point_dialog_eshop)
                footerButton?.setText(getString(
                    if (isLogin) R.string.v3_earn_point_dialog_eshop_button
                    else R.string.v3_earn_point_login_member
                ))
                if (item.earnTypeDetail.isNullOrEmpty().not()) {
                    item.earnTypeDetail?.get(0).apply {
                        loadBanner(this?.banner?.url)
                        tncText?.text = this?.description
                        val startDate = formatValidityDate(this?.validityStartDate)
                        val endDate = formatValidityDate(this?.validityEndDate)
                        setValidityDates(startDate, endDate)
                        setTncText(ruleTncView, this?.link_configs, this?.tncHints)
                    }
                }
                footerButton?.setFooterButtonOnClickListener {
                    onEShopButtonClick(isLogin, this, it)
                }
            }

            is TelneRaPrograms -> {
                earnTypeName = "TelneRaPrograms"
                // Placeholder label: when the first detail exists it is overwritten below, so an
                // empty label remains only for a signed-in user with no detail.
                footerButton?.setText(if (isLogin) "" else getString(R.string.v3_earn_point_login_member))
                val detail = item.detail?.firstOrNull()
                // link_config takes priority over link_configs; the chosen list feeds the
                // description links, the bottom terms and the rule text alike.
                val linkConfig = detail?.link_config ?: detail?.link_configs
                detail?.let { program ->
                    titleView?.text = program.title
                    footerButton?.setText(if (isLogin) program.callToAction?.link_display_text
                    else getString(R.string.v3_earn_point_login_member))
                    loadBanner(program.campaign_banner?.url)
                    // Unlike the other types, which set the description as plain text, this one
                    // goes through setDescriptionWithLinks so configured link names become
                    // tappable anchors.
                    setDescriptionWithLinks(program.description, tncText, linkConfig)

                    // The bottom terms view is set only in this branch; each tapped span in it is
                    // reported to analytics through onViewClickTrack.
                    if (program.termsAndConditionsCampaign != null) {
                        bottomTncView?.visibility = View.VISIBLE
                        bottomTncView?.movementMethod = LSLinkMovementMethod.getInstance()
                        bottomTncView?.text = LSSpannableStringGenerator.getSpan(
                            activity,
                            program.termsAndConditionsCampaign, linkConfig, ""
                        ) { onViewClickTrack(it) }
                    } else {
                        bottomTncView?.visibility = View.GONE
                    }

                    val startDate = formatValidityDate(program.validityStartDate)
                    // Reads the same first entry as program, so start and end dates come from one
                    // detail.
                    val endDate = formatValidityDate(item.detail?.get(0)?.validityEndDate)
                    setValidityDates(startDate, endDate)
                    setTncText(ruleTncView, linkConfig, program.tncAcceptanceText)
                }
                // detail may be null here; the handler then does nothing for a signed-in user
                // beyond tracking the click.
                footerButton?.setFooterButtonOnClickListener {
                    onProgramButtonClick(isLogin, detail, this, it)
                }
            }
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so repeated resumes leave a single close
     * handler.
     */
    private fun bindCloseButton() {
        closeButton?.setOnClickListener {
            onCloseClick(this, it)
        }
    }

    /**
     * Hides the banner when there is no URL or no view; otherwise loads the image with a
     * placeholder, sized to the screen width.
     */
    private fun loadBanner(url: String?) {
        if (url.isNullOrEmpty() || bannerView == null) {
            bannerView?.visibility = View.GONE
            return
        }

        ImageLoaderFacade.loadWithPlaceholder(
            bannerView!!,
            url,
            MtrUtils.getScreenWidth()
        )
    }

    /**
     * Inputs come from formatValidityDate, where "" means no date. Both empty hides label and
     * value; one empty shows only the other; both present show a range, e.g. A and B become "A -
     * B".
     */
    private fun setValidityDates(startDate: String, endDate: String) {
        if (startDate == "" && endDate == "") {
            timeView?.let { ViewExtensions.setVisible(it, false) }
            timeTncView?.let { ViewExtensions.setVisible(it, false) }
        } else {
            if (startDate == "") timeTncView?.text = endDate
            else if (endDate == "") timeTncView?.text = startDate
            else timeTncView?.text = "$startDate - $endDate"
            timeView?.let { ViewExtensions.setVisible(it, true) }
            timeTncView?.let { ViewExtensions.setVisible(it, true) }
        }
    }

    /**
     * Also toggles ruleView, the shared heading, so heading and body are shown or hidden together.
     * The link movement method is what makes the generated spans respond to taps.
     */
    private fun setTncText(contentView: TextView?, linkConfig: List<LinkConfig>?, data: String?) {
        if (data.isNullOrEmpty()) {
            contentView?.visibility = View.GONE
            ruleView?.visibility = View.GONE
        } else {
            ruleView?.visibility = View.VISIBLE
            contentView?.visibility = View.VISIBLE
            contentView?.movementMethod = LSLinkMovementMethod.getInstance()
            val span = LSSpannableStringGenerator.getSpan(requireActivity(), data, linkConfig)
            contentView?.text = span
        }
    }

    /**
     * buildRuleHtml turns each configured link name into an anchor, RichText renders the result,
     * and each anchor's tap resolves to its LinkConfig through createLinkClickListener.
     * Auto-linking of web URLs and the link movement method are applied even when the content is
     * empty and no rich text was set.
     */
    fun setDescriptionWithLinks(
        descriptionContent: String?, textView: TextView?, configs: List<LinkConfig>?
    ) {
        val content = buildRuleHtml(descriptionContent, configs)
        if (!TextUtils.isEmpty(content) && textView != null) {
            RichText.setRichTextWithConfig(
                content,
                textView,
                RichText.RichTextConfig()
                    .withClickListenerProvider { span -> createLinkClickListener(configs, this, span) }
            )
        }

        textView?.autoLinkMask = Linkify.WEB_URLS
        textView?.movementMethod = LSLinkMovementMethod.getInstance()
    }

    /**
     * Returns "" for null or empty input, which setValidityDates reads as absent. The format
     * follows the app language; if the date-time text contains "00:00", as a midnight time would,
     * the date-only format is used instead.
     */
    private fun formatValidityDate(dateStr: String?): String {
        if (dateStr.isNullOrEmpty())
            return ""
        val date = DateFormatUtils.parseDate(dateStr)
        return if (MtrUtils.isEnglish()) {
            val dateTime = DateFormatUtils.englishDateTimeFormat.format(date)
            if (dateTime.contains("00:00")) DateFormatUtils.englishDateFormat.format(date)
            else dateTime
        } else {
            val dateTime = DateFormatUtils.defaultDateTimeFormat.format(date)
            if (dateTime.contains("00:00")) DateFormatUtils.defaultDateFormat.format(date)
            else dateTime
        }
    }

    /**
     * Returns "" for null content, which setDescriptionWithLinks then skips. Html.fromHtml drops
     * existing markup so matching runs on plain text. Each config with a non-empty name and
     * display text replaces every literal occurrence of its name with an anchor to its url; e.g.
     * "Read TNC now" with name "TNC", display "Terms" and url u becomes "Read ", an anchor to u
     * labelled "Terms", then " now". Configs apply in list order to the already-changed string,
     * and only angle brackets in the display text are escaped.
     */
    private fun buildRuleHtml(content: String?, configs: List<LinkConfig>?): String {
        if (content == null) return ""
        var html = Html.fromHtml(content).toString()
        configs?.forEach { config ->
            val oldLinkText = config.name
            if (oldLinkText.isNullOrEmpty().not()) {
                val oldDisplayText = config.link_display_text
                if (oldDisplayText.isNullOrEmpty().not()) {
                    val regex = Regex(Regex.escape(oldLinkText)) // 精确匹配旧链接文本
                    val newHtml = "<a href=\"${config.url}\">${oldDisplayText
                        .replace("<", "&lt;")
                        .replace(">", "&gt;")}</a>"
                    html = regex.replace(html, newHtml) // 替换旧文本为新HTML
                }
            }
        }
        return html
    }

    /**
     * Matches the tapped span's URL against the config urls, first match winning; returns null
     * when the span, the list or a match is missing, so that link gets no listener from here.
     */
    private fun createLinkClickListener(
        drawableLinks: List<LinkConfig>?, fragment: V3PointFunctionBottomSheetDialogFragment, span: URLSpan?
    ): View.OnClickListener? {
        if (span != null && drawableLinks != null) {
            // 根据URL找到对应的LinkConfig
            val linkConfig = drawableLinks.firstOrNull { it.url == span.url }
            return linkConfig?.let {
                View.OnClickListener { view -> openLinkConfig(fragment, it, view) }
            }
        }
        return null
    }

    /**
     * Handlers are static and take the fragment as a parameter, so the lambdas in bindData pass
     * this explicitly.
     */
    companion object {

        /**
         * Dismisses the sheet first, then reports the click.
         */
        @JvmStatic
        private fun onCloseClick(fragment: V3PointFunctionBottomSheetDialogFragment, view: View) {
            fragment.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Signed out: reports sign-up intent, opens the loyalty opening flow and dismisses; of the
         * footer handlers only this one dismisses. Signed in with needsProfileUpdate true: opens
         * the ride menu only when sections.octopus.enable is set, otherwise does nothing, and
         * item.sections must be non-null. Signed in otherwise: logs an event and opens
         * V3ProfileOctopusCardActivity.
         */
        @JvmStatic
        private fun onRideButtonClick(isLogin: Boolean, fragment: V3PointFunctionBottomSheetDialogFragment, item: Ride, view: View) {
            if (isLogin.not()) {
                AnalyticsTracker.trackSignupLogin("others")
                DeepLinkHandler.getInstance()
                    .goToMenu(fragment.activity, MenuItemType.OPENING_FLOW_LOYALTY_DIALOG)
                fragment.dismiss()
            } else {
                if (CommonHelper.needsProfileUpdate()) {
                    if (item.sections!!.octopus.enable) DeepLinkHandler.getInstance()
                        .goToMenu(
                            fragment.activity,
                            MenuItemType.V3_EARN_POINT_RIDE
                        )
                } else {
                    UserTracker.getInstance().logEvent(
                        "Earn > Click Register Octopus",
                        null
                    )
                    fragment.startActivity(Intent(fragment.activity, V3ProfileOctopusCardActivity::class.java))
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Signed out goes to the loyalty opening flow, signed in to the mall main menu; the sheet
         * stays open either way.
         */
        @JvmStatic
        private fun onMallButtonClick(isLogin: Boolean, fragment: V3PointFunctionBottomSheetDialogFragment, view: View) {
            if (isLogin.not()) {
                AnalyticsTracker.trackSignupLogin("others")
                DeepLinkHandler.getInstance()
                    .goToMenu(fragment.activity, MenuItemType.OPENING_FLOW_LOYALTY_DIALOG)
            } else {
                DeepLinkHandler.getInstance().goToMenu(fragment.activity, MenuItemType.MALL_MAIN)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Same branching as the mall handler, with the shop main menu as the signed-in target.
         */
        @JvmStatic
        private fun onShopButtonClick(isLogin: Boolean, fragment: V3PointFunctionBottomSheetDialogFragment, view: View) {
            if (isLogin.not()) {
                AnalyticsTracker.trackSignupLogin("others")
                DeepLinkHandler.getInstance()
                    .goToMenu(fragment.activity, MenuItemType.OPENING_FLOW_LOYALTY_DIALOG)
            } else {
                DeepLinkHandler.getInstance().goToMenu(fragment.activity, MenuItemType.SHOP_MAIN)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Same branching as the mall handler, with the e-store menu as the signed-in target.
         */
        @JvmStatic
        private fun onEShopButtonClick(isLogin: Boolean, fragment: V3PointFunctionBottomSheetDialogFragment, view: View) {
            if (isLogin.not()) {
                AnalyticsTracker.trackSignupLogin("others")
                DeepLinkHandler.getInstance()
                    .goToMenu(fragment.activity, MenuItemType.OPENING_FLOW_LOYALTY_DIALOG)
            } else {
                DeepLinkHandler.getInstance().goToMenu(fragment.activity, MenuItemType.E_STORE)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Passed as the click callback for spans in the bottom terms text.
         */
        @JvmStatic
        private fun onViewClickTrack(view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Signed in with a detail: appends inapp=true to the first mobile function's app_url
         * before opening callToAction, e.g. "/p" becomes "/p?inapp=true" and "/p?a=1" becomes
         * "/p?a=1&inapp=true". The URL is changed in place on the detail, and the suffix check
         * keeps later clicks from appending again.
         */
        @JvmStatic
        private fun onProgramButtonClick(isLogin: Boolean, detail: ProgramsDetail?, fragment: V3PointFunctionBottomSheetDialogFragment, view: View) {
            if (isLogin.not()) {
                AnalyticsTracker.trackSignupLogin("others")
                DeepLinkHandler.getInstance()
                    .goToMenu(fragment.activity, MenuItemType.OPENING_FLOW_LOYALTY_DIALOG)
            } else {
                if (detail != null) {
                    val webview = detail.callToAction?.mobile_function?.firstOrNull()
                    // 仅追加一次 inapp 参数，避免重复点击时叠加
                    if (webview?.app_url.isNullOrEmpty().not() && webview?.app_url?.let { it.endsWith("?inapp=true") || it.endsWith("&inapp=true") } != true) {
                        webview?.app_url = "${webview?.app_url}${if (webview?.app_url?.contains("?") == true) "&" else "?"}inapp=true"
                    }
                    DeepLinkHandler.getInstance().openLink(fragment.activity, detail.callToAction)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Opens the matched link config through the deep link handler; unlike the footer handlers
         * it reports no click.
         */
        @JvmStatic
        private fun openLinkConfig(fragment: V3PointFunctionBottomSheetDialogFragment, config: LinkConfig, view: View) {
            DeepLinkHandler.getInstance().openLink(fragment.activity, config)
        }

    }

}
