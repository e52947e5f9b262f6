/*
 * Shows the result of a redeemed eVoucher. onInit copies the launch extras into the bound views,
 * starts the Lottie animation, then wires the layout listeners, the QR code and the back button.
 * The bottom sheet around slideContainer is sized in updateBottomSheet from measured view heights,
 * so it runs again whenever those heights change. referenceNo carries the reference from the
 * extras to the QR code, so the extras must be read before setListener runs.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils
import com.fenbetec.mtrmobile.v3.utils.setHeightChangeListener
import app.binding4.EVoucherSuccessBinding
import barcode.QrCodeGenerator

/**
 * V3 container for the eVoucher success flow.
 */
class V3EvoucherSuccessActivity : BasicActivity<EVoucherSuccessBinding>() {

    /**
     * Set from the extras in onInit. It stays null when no extras were passed, and then
     * setListener skips the QR code.
     */
    private var referenceNo: String? = null

    private val contentPaddingTop: Int
        get() = binding.slideContainer.paddingTop

    /**
     * Recomputed on each read as 8 dp plus the sheet's current top padding. It is used both in the
     * expanded offset and in the overflow check.
     */
    private val peekHeight: Int
        get() {
            return ScreenUtils.dpToPx(this, 8) + contentPaddingTop
        }

    override fun getContentLayoutId(): Int = R.layout.v3_activity_evoucher_success

    override fun initViewModel() {
        // No ViewModel needed
    }

    override fun onInit(binding: EVoucherSuccessBinding) {
        intent.extras?.let {
            binding.setProductName(intent.getStringExtra("campaignRewardName"))
            referenceNo = it.getString("evoucher_reference_no")
            binding.referenceNoValue.text = referenceNo
            // The date is only overwritten when the extra is present, so a missing date keeps
            // whatever the layout already shows.
            if (null != it.getString("evoucher_date")) {
                binding.dateValue.text = it.getString("evoucher_date")
            }
            binding.shopNameValue.text = it.getString("evoucher_shop_name")
            // Bundle getInt and getDouble return 0 for absent keys, so missing values show as 0.
            binding.eVoucherUsedValue.text = it.getInt("evoucher_used").toString()
            binding.totalAmountValue.text =
                MtrUtils.formatWithCommas(it.getDouble("evoucher_total_amount").toString())

            // TextUtils.isEmpty is true for both null and empty strings, and either case hides the
            // whole location row.
            if (!TextUtils.isEmpty(it.getString("evoucher_location"))) {
                binding.locationValue.text = it.getString("evoucher_location").toString()
            } else {
                binding.locationLayout.visibility = View.GONE
            }
        }

        binding.lottieAnimationView.playAnimation()
        setupLayoutListeners()
        setListener()
    }

    private fun setupLayoutListeners() {
        // Heights are 0 before layout, so the sheet is recomputed from these callbacks rather than
        // only once here.
        binding.root.setHeightChangeListener(onChange = { _, _ -> updateBottomSheet() })
        binding.lottieAnimationView.setHeightChangeListener(onChange = { _, _ -> updateBottomSheet() })
    }

    private fun updateBottomSheet() {
        val parentHeight = binding.root.height
        val lottieHeight = binding.lottieAnimationView.height
        val contentHeight = binding.contentLayout.height

        val bottomSheetBehavior = BottomSheetBehavior.from(binding.slideContainer)

        val statusBarHeight = WindowInsetsUtils.getStatusBarHeight(this)
        val appBarHeight = binding.appBar.height

        // The peek shows everything below the animation and app bar. For example, a 2000 px
        // parent, a 600 px animation and a 150 px app bar give 1250 px.
        val availableHeight = parentHeight - lottieHeight - appBarHeight

        // The half-expanded point sits half the animation height above the peek. With the numbers
        // above, (300 + 1250) / 2000 = 0.775.
        val anchorRatio =
            (lottieHeight / 2f + availableHeight.toFloat()) / parentHeight.toFloat()

        val screenHeight: Int = ScreenUtils.getScreenHeight(this)
        val dragBarHeight = ScreenUtils.dpToPx(this, 24)
        // True only when the content, animation, bars, peek height and two drag-bar heights
        // together are taller than the screen. Only then is the sheet draggable and the drag bar
        // shown.
        val exceedContent = screenHeight < (contentHeight + lottieHeight + appBarHeight + statusBarHeight + peekHeight + dragBarHeight * 2)

        bottomSheetBehavior.apply {
            this.setPeekHeight(availableHeight)
            this.setExpandedOffset(statusBarHeight + peekHeight)
            this.setHalfExpandedRatio(anchorRatio)
            this.setDraggable(exceedContent)
        }

        binding.dragBar.visibility = if(exceedContent) View.VISIBLE else View.GONE
    }

    /**
     * Returns true and does nothing else. The app bar back button in setListener is the path in
     * this class that sets a result and finishes.
     */
    override fun handleBackPressed(): Boolean {
        return true
    }

    private fun setListener() {
        if (!TextUtils.isEmpty(referenceNo)) {
            // The QR bitmap is a 120 dp square, and the image view is resized to match.
            // Reassigning layoutParams is what makes the new width and height take effect.
            val qrSize = MtrUtils.dpToPx(120)
            val bitmap = QrCodeGenerator.getInstance().generateQrCodeWithMargin(
                referenceNo,
                qrSize,
                qrSize,
                true
            )
            // Match the image view size to the QR code size
            binding.qrCodeView.layoutParams?.apply {
                width = qrSize
                height = qrSize
                binding.qrCodeView.layoutParams = this
            }
            binding.qrCodeView.setImageBitmap(bitmap)
        }

        binding.appBar.backButton.setOnClickListener {
            // Returns RESULT_OK with an empty Intent, so the caller gets no data back.
            setResult(RESULT_OK, Intent())
            finish()
        }

    }
}
