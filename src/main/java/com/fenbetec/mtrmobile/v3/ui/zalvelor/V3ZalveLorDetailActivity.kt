/*
 * Shows the transaction history passed in the intent, with two bulleted notes below the list. The
 * intent extras go straight to ZalveLorTransactionViewModel.init, and the view model and adapter
 * are bound to a layout that follows this activity's lifecycle. On Android P and later, the second
 * note also gets a tappable, underlined link that opens the earn-points page in the in-app
 * browser. On older versions both notes get a plain bullet and no link.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorTransactionViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.span.BulletSpanFactory
import app.span.EmptyHelper
import app.binding.link.ZalveLorDetailBinding
import com.fenbetec.mtrmobile.v3.ui.zalvelor.adapter.ZalveLorAdapter
import utilV2.AccessibilityUtils

class V3ZalveLorDetailActivity : BasicActivity<ZalveLorDetailBinding>() {
    private lateinit var viewModel: ZalveLorTransactionViewModel
    private lateinit var adapter: ZalveLorAdapter

    /**
     * Opens the earn-points page in InAppWebBrowser. It picks the English or Chinese address using
     * AppUtils.isEnglish and passes it in a bundle under "key_webURL".
     */
    private fun openEarnPointsPage() {
        val intent = Intent(applicationContext, InAppWebBrowser::class.java)
        val bundle = Bundle()
        val url =
            if (AppUtils.isEnglish()) "https://www.metro-app.example/mobile/en/points/earn/" else "https://www.metro-app.example/mobile/ch/points/earn/"
        bundle.putString("key_webURL", url)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Sets spoken labels for the header and back button, but only while the application's current
     * activity exists and is not finishing.
     */
    private fun setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity()
                .isFinishing()
        ) {
            AccessibilityUtils.setAccessibility(
                binding.appBar.headerText,
                getString(R.string.v3_city_saver_history_header_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                this,
            )
            AccessibilityUtils.setAccessibility(
                binding.appBar.backButton,
                getString(R.string.back_button_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                this,
            )
        }
    }

    /**
     * The view model is created in onInit instead, right before it receives the intent extras.
     */
    override fun initViewModel() {
    }

    /**
     * Creates and binds the view model, then builds the two note texts as SpannableStrings so
     * bullet and link spans can be laid over them.
     */
    override fun onInit(binding: ZalveLorDetailBinding) {
        adapter = ZalveLorAdapter()
        adapter.setLifecycleOwner(this)
        val model = ViewModelProvider(this).get(ZalveLorTransactionViewModel::class.java)
        if (model is BaseViewModel) {
            (model as BaseViewModel).addEventListener(
                lifecycleOwner,
                hostBehaviorEventListener,
            )
        }
        viewModel = model
        // When launched from V3ZalveLorActivity, these extras hold the copied transaction list
        // and, on the success path, the "zalveLorID" value.
        viewModel.init(intent.extras)
        binding.setViewModel(viewModel)
        binding.setUiState(adapter)
        // Setting a lifecycle owner on the binding lets its layout expressions follow LiveData in
        // the view model.
        binding.setLifecycleOwner(this)
        // With nested scrolling off, the list moves with the surrounding scroll content instead of
        // scrolling on its own.
        binding.recyclerView.isNestedScrollingEnabled = false
        val note1: CharSequence = getString(R.string.v3_city_saver_points_to_note_1)
        val note1Span = SpannableString(note1)
        val note2: CharSequence = getString(R.string.v3_city_saver_points_to_note_2)
        val note2Span = SpannableString(note2)

        // BulletSpanFactory is used only on P and later; older versions fall back to the framework
        // BulletSpan with an 8 px gap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            EmptyHelper.doNothing()
            note1Span.setSpan(
                BulletSpanFactory.createBulletSpan(
                    AppUtils.dpToPx(8),
                    resources.getColor(R.color.v3_color_2C363D),
                    10
                ),
                0,
                note1.length,
                0
            )
            EmptyHelper.doNothing()
            note2Span.setSpan(
                BulletSpanFactory.createBulletSpan(
                    AppUtils.dpToPx(8),
                    resources.getColor(R.color.v3_color_2C363D),
                    10
                ),
                0,
                note2.length,
                0
            )
            // The link is found by searching the note text for the click-here string. If a
            // translation lacks that string, indexOf gives -1 and no link is added. For example,
            // with the note "Tap click here" and the link "click here", the spans cover 4 to 14.
            val note2Text = getString(R.string.v3_city_saver_points_to_note_2)
            val linkText = getString(R.string.v3_hyperlink_click_here)
            val linkStart = note2Text.indexOf(linkText)
            // Make the "click here" part of the second note open the earn points page
            if (linkStart >= 0) {
                note2Span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openEarnPointsPage()
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }

                    // The clickable span's own underline is switched off here. The UnderlineSpan
                    // over the same range draws one again, so the link keeps the link colour set
                    // by super and stays underlined.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }, linkStart, linkStart + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                note2Span.setSpan(
                    UnderlineSpan(),
                    linkStart,
                    linkStart + linkText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        } else {
            note1Span.setSpan(
                BulletSpan(8),
                0,
                note1.length,
                0,
            )
            note2Span.setSpan(
                BulletSpan(8),
                0,
                note2.length,
                0,
            )
        }
        binding.noteText1.text = note1Span
        binding.noteText2.text = note2Span
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the link
        // text would not respond.
        binding.noteText2.setMovementMethod(LinkMovementMethod.getInstance())
        setUpContentDescription()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_city_saver_detail
    }
}
