/*
 * Shows one ticket's detail screen and starts its purchase in an external app. onCreate binds the
 * layout to a TicketPurchaseViewModel and asks it for the server time. A successful time result is
 * parsed into selectedDate, and that triggers loadTicketDetail, which hands the intent extras
 * written by buildIntent to the view model. LiveData observers then fill in prices, the banner and
 * the rich-text detail. A purchase opens a deep link with request code 100, and onActivityResult
 * turns the returned result code into a completion screen. The companion's binding adapters load
 * images and work out the points to earn from the enabled conversion rules.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Conversion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMServerTimeResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository
import com.fenbetec.mtrmobile.lifestyle.tools.richtext.RichText
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.LoginStateListener
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity
import com.fenbetec.mtrmobile.v3.ui.minoLix.V3NextBusBannerBottomSheetDialogFragment
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2
import com.fenbetec.mtrmobile.v3.utils.isLayoutTextStale
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import app.analytics2.AnalyticsEvent
import app.format.DateFormatter
import app.format.NewsFeedUtils
import ticket.viewmodel.TicketPurchaseViewModel
import utilV2.AccessibilityUtils
import utilV2.LogUtil2
import java.util.Date

class LSTicketDetailActivity : LifeStyleBaseActivity() {
    /**
     * Stays null until onCreate inflates the layout, so every later access goes through a safe
     * call or an assertion.
     */
    private var binding: LSTicketDetailBinding? = null
    /**
     * Created in onCreate or on demand by getViewModel; ViewModelProvider returns the same
     * instance for this activity on both paths.
     */
    private var viewModel: TicketPurchaseViewModel? = null

    /**
     * Scans every installed application (flags 0) and stops at the first package name equal to
     * targetPackage; an empty list gives false.
     */
    private fun isPackageExisted(targetPackage: String): Boolean {
        val packageManager = packageManager
        val packageInfoList = packageManager.getInstalledApplications(0)
        for (packageInfo in packageInfoList) {
            if (packageInfo.packageName == targetPackage) {
                return true
            }
        }
        return false
    }

    /**
     * Runs once, after the banner message has been laid out. Only when isLayoutTextStale reports
     * true does it show the arrow and make the banner open a bottom sheet carrying the full banner
     * text.
     */
    private fun addBannerLayoutListener() {
        binding?.bannerMessage?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first keeps the callback one-shot; otherwise every later
                // relayout would run it again and replace the click listener each time.
                binding?.bannerMessage?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val isStale = binding?.bannerMessage?.isLayoutTextStale() ?: false
                binding?.bannerArrow?.visibility = if (isStale) View.VISIBLE else View.GONE
                if (isStale) {
                    binding?.bannerLayout?.setOnClickListener { v: View? ->
                        val frag = V3NextBusBannerBottomSheetDialogFragment()
                        val args = Bundle()
                        val banner = viewModel?.bannerText?.value
                        // The bottom sheet reads the message under the key "msg"; a null banner
                        // value is stored as a null string.
                        args.putString("msg", banner)
                        frag.arguments = args
                        frag.show(supportFragmentManager, frag.tag)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the layout-stable flag is set, so the window keeps its normal insets while the
        // status bar takes the brand colour below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = resources.getColor(R.color.v3_color_003562)

        if (viewModel == null) {
            viewModel = ViewModelProvider(this)[TicketPurchaseViewModel::class.java]
        }

        binding = DataBindingUtil.setContentView<LSTicketDetailBinding>(
            this,
            R.layout.v3_activity_ticket_detail
        )
        // Setting lifecycleOwner lets LiveData-backed expressions in the layout refresh as the
        // view model's values change.
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        setContentView(binding?.root)
        // Starts the loading chain: server time result, then onCrmResponse, then selectedDate,
        // then loadTicketDetail. The ticket is not loaded until the time request succeeds.
        viewModel?.requestServerTime()
        AccessibilityUtils.setAccessibleText(
            binding?.backButton,
            getString(R.string.back_button_vi),
            AccessibilityUtils.TextStyle.NORMAL,
            this
        )
        // Each new date reloads the ticket; the date itself is not passed on to loadTicket.
        viewModel?.selectedDate?.observe(this) { dt ->
            loadTicketDetail(dt)
        }
        viewModel?.getServerTimeResult()?.observe(this) { result ->
            onCrmResponse(
                result as Resource2<*>
            )
        }
        viewModel?.passDetails?.observe(this) { str ->
            showDetailHtml(str)
        }
        // Makes links inside the rich-text detail clickable in the TextView.
        binding?.detailText?.movementMethod =
            LinkMovementMethod.getInstance()
        binding?.backButton?.setOnClickListener { view ->
            onBackClicked(view)
        }
        binding?.salesPeriodToggle?.setOnClickListener { view ->
            onFirstToggleClicked(view)
        }
        binding?.octopusSectionToggle?.setOnClickListener { view ->
            onSecondToggleClicked(view)
        }
        binding?.purchaseButton?.setOnClickListener { view ->
            onPurchaseClicked(view)
        }
        // Returning true consumes the long press, so it never falls through to any other
        // long-click handling.
        binding?.purchaseButton?.setOnLongClickListener { view ->
            consumeLongClick(
                view
            )
        }
        // A price of "120" is shown as "$120": the first dollar sign is literal and the second
        // starts the string template. The strike-through flag marks it as the price before
        // discount.
        viewModel?.originalPrice?.observe(this) { priceDisplay ->
            if (TextUtils.isEmpty(priceDisplay)) {
                binding?.originalPrice?.text = ""
            } else {
                binding?.originalPrice?.text = "$$priceDisplay"
                binding?.originalPrice?.paintFlags = binding!!.originalPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        // An empty price hides the whole price row; a non-empty price leaves the row's visibility
        // as it is.
        viewModel?.price?.observe(this) { priceDisplay ->
            if (TextUtils.isEmpty(priceDisplay)) {
                binding?.priceLayout?.visibility = View.GONE
            }
        }
        // Picks the banner behaviour for a non-empty text. When the user is logged in and
        // isOctopusNotLinked is false, the banner only expands if it overflows. Otherwise tapping
        // it opens LSLoyaltyDialog for a logged-out user or V3ProfileOctopusCardActivity when the
        // card is not linked. A null or empty text changes nothing.
        viewModel?.bannerText?.observe(this) { txt ->
            if (!txt.isNullOrEmpty()) {
                if (binding?.viewModel?.isLoggedIn!!) {
                    if (!binding?.viewModel?.isOctopusNotLinked()!!) {
                        addBannerLayoutListener()
                        return@observe
                    }
                }
                binding?.bannerLayout?.setOnClickListener { v: View? ->
                    if (!binding?.viewModel?.isLoggedIn!!) {
                        startActivity(Intent(this, LSLoyaltyDialog::class.java))
                    } else if (binding?.viewModel?.isOctopusNotLinked()!!) {
                        startActivity(Intent(this, V3ProfileOctopusCardActivity::class.java))
                    }
                }
            }
        }
        // Hides the points view whenever the earned-points text contains a dash. For example, "--"
        // from setEarnPoints hides it, while "6.0" shows it.
        binding!!.earnPoints.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (binding!!.earnPoints.text.toString().contains("-")) {
                    binding!!.points.setVisibleOrGone(false)
                } else {
                    binding!!.points.setVisibleOrGone(true)
                }
            }
        })
    }


    /**
     * Same lazy creation as in onCreate; loadTicketDetail calls it so the view model exists even
     * if that call came first.
     */
    private fun getViewModel(): TicketPurchaseViewModel? {
        if (viewModel == null) {
            viewModel = ViewModelProvider(this)[TicketPurchaseViewModel::class.java]
        }
        return viewModel
    }

    /**
     * On API 33 and above the flags go through PackageInfoFlags, and older versions use the
     * deprecated int overload. Both throw NameNotFoundException for a package that is not
     * installed.
     */
    private fun getPackageInfoCompat(
        pm: PackageManager,
        packageName: String,
        flags: Int,
    ): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(packageName, flags)
        }
    }

    /**
     * Always renders the HTML into detailText, truncated to the default RichText length. With
     * TalkBack on, the full HTML is loaded into the web view instead and the text view is hidden,
     * so only one of the two is ever visible.
     */
    private fun showDetailHtml(it: String) {
        LogUtil2.logErrorMessage("detail",it)
        RichText.setRichTextWithConfig(
            it,
            binding?.detailText,
            RichText.RichTextConfig().withLimit(RichText.RichTextConfig.defaultLength)
        )
        if (AccessibilityUtils.isTalkBackEnabled(this@LSTicketDetailActivity)) {
            binding?.detailWebView?.visibility = View.VISIBLE
            binding?.detailText?.visibility = View.GONE
            binding?.detailWebView?.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        } else {
            binding?.detailWebView?.visibility = View.GONE
            binding?.detailText?.visibility = View.VISIBLE
        }
    }

    /**
     * Any login state change asks the view model to update the banner, which can send a new
     * bannerText through the observer in onCreate.
     */
    private fun registerSessionListener() {
        LoginStateManager.observeLoginState(this, object : LoginStateListener {
            override fun onLoginStateChange(newState: LoginState) {
                viewModel?.updateBanner()
            }
        })
        // The session result is observed, but its values are not used here
        MemberRepository.getInstance().sessionResult.observe(this) { result: MemberRepository.MemberResult? ->
        }
    }

    /**
     * A null or empty name gives false without querying. Any exception from the lookup, such as a
     * missing package, also gives false.
     */
    fun isAppInstalled(context: Context, pkgName: String?): Boolean {
        if (TextUtils.isEmpty(pkgName)) {
            return false
        }
        return try {
            val pm = context.packageManager
            getPackageInfoCompat(pm, pkgName!!, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when onPurchaseClicked opens the deep link; other request
        // codes and any other result codes are ignored.
        if (requestCode == 100) {
            // 4460 reports a completed payment, 4461 a failed one
            if (resultCode == 4460) {
                // The boolean marks success, and the product name comes from the loaded ticket.
                val intent = LSTicketPaymentCompletedActivity.createIntent(
                    this,
                    true,
                    viewModel?.getProductName()
                )
                startActivity(intent)
            } else if (resultCode == 4461) {
                val intent = LSTicketPaymentCompletedActivity.createIntent(
                    this,
                    false,
                    viewModel?.getProductName()
                )
                startActivity(intent)
            }
        }
    }

    /**
     * ERROR shows the API error dialog and closes the screen when it is dismissed. SUCCESS parses
     * the server time into selectedDate. Any other status is ignored.
     */
    private fun onCrmResponse(result: Resource2<*>) {
        if (result.status === Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, result) { dialog: DialogInterface ->
                finishOnDismiss(
                    dialog
                )
            }
        } else if (result.status === Resource2.Status.SUCCESS) {
            try {
                // A wrong response type or a date that cannot be parsed throws here, and the catch
                // below shows a non-cancelable dialog whose OK button closes the screen.
                val response = result.data as LSCRMResponse<*>?
                val timeResponse = response?.data as LSCRMServerTimeResponse?
                val parsedDate = DateFormatter.parseDate(timeResponse?.datetime)
                viewModel?.selectedDate?.value = parsedDate
            } catch (ex: Exception) {
                ErrorDialogs.ConfirmDialogBuilder(this@LSTicketDetailActivity)
                    .setMessage(getString(R.string.ls_error_msg_response_invalid))
                    .setPositiveButton(
                        R.string.Button_OK
                    ) { dialog: DialogInterface, which: Int ->
                        finishOnButton(
                            dialog,
                            which
                        )
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Both dialog arguments are ignored; the only effect is closing the activity.
     */
    private fun finishOnDismiss(dialog: DialogInterface) {
        finish()
    }

    /**
     * Same as finishOnDismiss, with the signature a positive-button listener needs.
     */
    private fun finishOnButton(dialog: DialogInterface, which: Int) {
        finish()
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * Flips the sales-period flag. The assertion throws if the LiveData has no value yet.
     */
    private fun onFirstToggleClicked(view: View?) {
        val model = viewModel
        if (model != null) {
            val flag = model.showSalesPeriod.value!!
            model.setShowSalesPeriod(!flag)
        }
    }

    /**
     * Flips the octopus section flag under the same rule as onFirstToggleClicked.
     */
    private fun onSecondToggleClicked(view: View?) {
        val model = viewModel
        if (model != null) {
            val flag = model.showOctopusSection.value!!
            model.setShowOctopusSection(!flag)
        }
    }

    private fun onPurchaseClicked(view: View?) {
        var map = HashMap<String, String>()
        // String concatenation turns a null uid into the text "null" instead of leaving the entry
        // out.
        map["CMS ID"] = "" + viewModel?.getUid()
        AnalyticsTracker.getInstance().logEvent("TicketPurchase", map)
        val properties = HockeyAppLogManager.getInstance().buildProperties()
        properties["logPoint"] = "11"
        properties["ticket"] = viewModel?.getUid()
        properties["octopusAppInstalled"] =
            if (isPackageExisted("com.brabeto.nfc_reader")) "1" else "0"
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.TICKET_PURCHASE)
        // With the target package present, the deep link is opened for a result. If no activity
        // can handle it, or the package is absent, the user is prompted to open its store listing.
        if (isAppInstalled(
                this@LSTicketDetailActivity,
                "com.brabeto.nfc_reader"
            )
        ) {
            try {
                val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(viewModel?.getDeepLinkUrl())
                )
                // Request code 100 is matched in onActivityResult to route to the completion
                // screen.
                startActivityForResult(i, 100)
            } catch (exe: ActivityNotFoundException) {
                val builder = CommonDialog.Builder(this@LSTicketDetailActivity)
                builder.setTitle(getString(R.string.mp_prompt_message_title))
                builder.setMessage(getString(R.string.mp_prompt_message_desc))
                builder.setCancelText(getString(R.string.mp_prompt_message_cancel))
                builder.setConfirmText(getString(R.string.mp_prompt_message_ok))
                builder.setOnActionListener { dialog, action ->
                    openPlayStoreOnAction(
                        dialog,
                        action
                    )
                }
                val dialog = builder.build()
                dialog.setCancelable(true)
                dialog.show()
            }
        } else {
            val builder = CommonDialog.Builder(this@LSTicketDetailActivity)
            builder.setTitle(getString(R.string.mp_prompt_message_title))
            builder.setMessage(getString(R.string.mp_prompt_message_desc))
            builder.setCancelText(getString(R.string.mp_prompt_message_cancel))
            builder.setConfirmText(getString(R.string.mp_prompt_message_ok))
            builder.setOnActionListener { dialog, action ->
                openPlayStoreOnConfirm(
                    dialog,
                    action
                )
            }
            val dialog = builder.build()
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    /**
     * Confirm dismisses the dialog and opens the store page; any other action, including null,
     * only dismisses it.
     */
    private fun openPlayStoreOnConfirm(dialog: CommonDialog, action: CommonDialog.Action?) {
        if (action == CommonDialog.Action.Confirm) {
            dialog.dismiss()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.brabeto.nfc_reader")
                )
            )
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Same behaviour as openPlayStoreOnConfirm, used when the deep link finds no handling
     * activity.
     */
    private fun openPlayStoreOnAction(dialog: CommonDialog, action: CommonDialog.Action?) {
        if (action == CommonDialog.Action.Confirm) {
            dialog.dismiss()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.brabeto.nfc_reader")
                )
            )
        } else {
            dialog.dismiss()
        }
    }

    private fun consumeLongClick(view: View): Boolean {
        return true
    }

    /**
     * A missing ticket extra leaves the screen unloaded and the session listener unregistered. A
     * missing sales period defaults to 1, which also covers a null salePeriod passed to
     * buildIntent.
     */
    private fun loadTicketDetail(dt: Date?) {

        val ticket: MTRTicketDetail? = getIntent().getParcelableExtra("ARGUMENT_TICKET_DETAIL")

        if (ticket != null) {
            getViewModel()?.loadTicket(
                ticket,
                intent.getStringExtra("ARGUMENT_TICKET_DETAIL_BUTTON_TEXT"),
                intent.getStringExtra("ARGUMENT_PURCHASE_WITH_DATE_BUTTON_TEXT"),
                intent.getStringExtra("ARGUMENT_DISABLE_PURCHASE_BUTTON_TEXT"),
                intent.getIntExtra("ARGUMENT_SALES_PERIOD", 1),
                intent.getStringExtra("BANNER_FOR_NO_LOGIN"),
                intent.getStringExtra("BANNER_FOR_LINK_UP_OCTOPUS")
            )
            // Registered only after a ticket is loaded, so login changes update a banner that
            // already has ticket data.
            registerSessionListener()
        }
    }

    companion object {
        /**
         * A null view is skipped; the url is passed to the loader even when null.
         */
        @JvmStatic
        @BindingAdapter("ticketUrl")
        fun loadImage(view: ImageView?, url: String?) {
            if (view != null) {
                ImageLoader2.createRequest(url).into(view)
            }
        }

        /**
         * The target width is the screen width minus the padding converted with scaleIntToPixels.
         * With a 1080-pixel screen and padding that scales to 48 pixels, the image is sized to
         * 1032. A null url loads nothing.
         */
        @JvmStatic
        @BindingAdapter("ticketUrlWithPading")
        fun loadImageSized(view: ImageView?, url: String?, padding: Int) {
            if (view != null && url != null) {
                ImageLoader2.displayImage(view, url, AppUtils.getScreenWidth() - AppUtils.scaleIntToPixels(padding))
            }
        }

        /**
         * The extra keys must match the ones read in loadTicketDetail, or the values fall back to
         * null or the default.
         */
        fun buildIntent(
            context: Context,
            ticket: MTRTicketDetail?,
            ticketDetailButtonText: String?,
            purchaseWithDateButtonText: String?,
            disablePurchaseButtonText: String?,
            salePeriod: Int?,
            bannerForNonLogin: String?,
            bannerForLinkUpOctopus: String?
        ): Intent {
            val intent = Intent(context, LSTicketDetailActivity::class.java)
            intent.putExtra("ARGUMENT_TICKET_DETAIL", ticket)
            intent.putExtra("ARGUMENT_TICKET_DETAIL_BUTTON_TEXT", ticketDetailButtonText)
            intent.putExtra("ARGUMENT_PURCHASE_WITH_DATE_BUTTON_TEXT", purchaseWithDateButtonText)
            intent.putExtra("ARGUMENT_DISABLE_PURCHASE_BUTTON_TEXT", disablePurchaseButtonText)
            intent.putExtra("ARGUMENT_SALES_PERIOD", salePeriod)
            intent.putExtra("BANNER_FOR_NO_LOGIN", bannerForNonLogin)
            intent.putExtra("BANNER_FOR_LINK_UP_OCTOPUS", bannerForLinkUpOctopus)
            return intent
        }

        /**
         * Uses the last conversion that is enabled and has category "GarreVio". The layout is
         * visible only when one exists, so a null or empty list hides it.
         */
        @JvmStatic
        @BindingAdapter("showConversion")
        fun setConversionVisibility(layout: LinearLayout, conversions: List<Conversion>?) {
            val entity = conversions?.lastOrNull { conv ->
                        conv.enable == true && conv.category == "GarreVio"
                    }
            layout.setVisibleOrGone(entity != null)
        }

        /**
         * Points equal price divided by amount, times earn_point. Example: price "100", amount 50
         * and earn_point 3 give 100 / 50 * 3 = 6.0, formatted to one decimal. An empty price or
         * list shows "0.0". No matching conversion leaves the text as it was. A missing or zero
         * earn_point, or a non-numeric price, shows "--", and that dash hides the points view
         * through the watcher in onCreate.
         */
        @JvmStatic
        @BindingAdapter("showEarnPoint")
        fun setEarnPoints(view: TextView, conversions: List<Conversion>?, price: String?) {
            if (price.isNullOrEmpty() || conversions.isNullOrEmpty()) {
                view.text = "0.0"
                return
            }
            val entity = conversions.lastOrNull { conv ->
                        conv.enable == true && conv.category == "GarreVio"
                    } ?: return
            try {
                val purchaseAmount = entity.amount
                val earnPoints = entity.earn_point

                if (earnPoints != null && earnPoints > 0L) {
                    // A missing or non-positive amount would divide by zero or by null, so it
                    // shows "0.0" instead.
                    if (purchaseAmount != null && purchaseAmount > 0) {
                        val priceDouble = price.toDouble()
                        val calculated = priceDouble / purchaseAmount * earnPoints
                        view.text = NewsFeedUtils.formatOneDecimal(calculated.toString())
                        return
                    }
                    view.text = "0.0"
                    return
                }
                view.text = "--"
            } catch (ex: Exception) {
                view.text = "--"
            }
        }
    }
}
