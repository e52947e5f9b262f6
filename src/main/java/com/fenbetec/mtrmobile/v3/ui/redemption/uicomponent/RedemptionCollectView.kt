/*
 * Builds a reward-collection panel from an LSPhysicalGiftDetailViewModel. The static bind stores
 * the view model and an optional click listener, then calls bindData. bindData copies fields from
 * the view model's memReward, clears existing children and inflates a fresh
 * v3_view_redemption_collect layout. Sections of that layout are shown first by rewardType, which
 * picks the title text, and then by memRewardStatus, which picks the status text, icon and further
 * sections. Reward types 6 and 1 can also draw a QR code from the reference number, and the
 * inflated root is added in every branch.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import barcode.QrCodeGenerator
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.giftdetail.PhysicalGiftDetailBinding

/**
 * A vertical LinearLayout whose children come only from bind; each constructor just sets the
 * orientation.
 */
class RedemptionCollectView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * These fields are overwritten from the view model on every bindData call and are read only
     * inside bindData.
     */
    private var viewModel : LSPhysicalGiftDetailViewModel? = null
    private var referenceNo: String? = null
    private var rewardType: Int? = null
    private var redemptionLocation: RedemptionLocation? = null
    private var memRewardStatus : Int? = null
    private var isUsage = false
    private var time: String? = null
    /**
     * Kept across calls to bind, because bind only assigns it when a non-null listener is passed.
     */
    private var onClickListener: OnClickListener? = null


    private fun initView() {
        orientation = VERTICAL
    }

    /**
     * viewModel must be set before this runs, as bind does, because every access uses !!.
     */
    private fun bindData() {
        rewardType = viewModel!!.memReward.rewardType
        memRewardStatus = viewModel!!.memReward.memRewardStatus
        // time is null for statuses 4 and 1. It is shown in footerText only in the branch for
        // statuses other than 1, 4 and 5.
        time = if (viewModel!!.memReward.memRewardStatus == 4 || viewModel!!.memReward.memRewardStatus == 1) null else viewModel!!.getTime()
        // Set only when shouldShowQRCodeView is true. Type 6 uses eVoucherReferenceNo and every
        // other type uses memRewardID; for example, type 1 with the QR view shown gets
        // memRewardID.
        referenceNo = if (viewModel!!.shouldShowQRCodeView()) if (viewModel!!.memReward.rewardType == 6) viewModel!!.eVoucherReferenceNo else viewModel!!.memReward.memRewardID else null
        redemptionLocation = if (viewModel!!.memReward.rewardType == 6) viewModel!!.campaignReward.redemptionLocation else null
        isUsage = viewModel!!.isUsage
        // Clearing first means a repeated bind replaces the old layout instead of stacking a
        // second one.
        removeAllViews()
        // Inflated with attachToRoot false; the root is added explicitly by addView in each branch
        // below.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(
                context
            ), R.layout.v3_view_redemption_collect, this, false
        ) as PhysicalGiftDetailBinding



        binding.setSelectedIndex(memRewardStatus)
        binding.setViewModel(viewModel)
        // Any reward type not listed here, including null, keeps the layout's default title and
        // sections.
        when(rewardType){
            1 -> {
                binding.titleText.text = context.getString(R.string.v3_reward_detail_physical_gift_qr_code_desc)
            }

            3 -> {
                binding.bottomLayout.visibility = View.VISIBLE
                binding.titleText.text = context.getString(R.string.v3_reward_detail_collect_description_dsk)
            }
            4, 7 -> {
                binding.redeemRelative.visibility = View.VISIBLE
                binding.titleText.text = context.getString(R.string.v3_reward_detail_sjqr_desc)
            }
            5 -> {
                binding.statusRelative.visibility = View.VISIBLE
                binding.titleText.text = context.getString(R.string.v3_reward_detail_pre_collect_desc)
            }
            6 -> {
                binding.infoLayout.visibility = View.VISIBLE
                binding.titleText.text =  context.getString(R.string.v3_reward_detail_egv_desc)
            }
        }

        val statusResId: Int
        var iconResId = 0
        var statusString = ""
        // Statuses outside 1 to 5 leave statusString empty, so only the plain layout is added.
        // Status 5 sets text but no icon.
        when (memRewardStatus) {
            1 -> {
                statusResId = R.string.v3_reward_detail_collect_status_active
                iconResId = R.drawable.v3_reward_status_active
                statusString = context.getString(statusResId)
            }

            2 -> {
                statusResId = if (isUsage) R.string.v3_reward_detail_collect_status_used else R.string.v3_reward_detail_collect_status_redeemed
                iconResId = R.drawable.v3_reward_status_redeemed
                statusString = context.getString(statusResId)
            }
            3 -> {
                statusResId = R.string.v3_reward_detail_collect_status_expired
                iconResId = R.drawable.v3_reward_status_expired
                statusString = context.getString(statusResId)
            }
            4 -> {
                statusResId = R.string.v3_reward_detail_collect_status_cancelled
                iconResId = R.drawable.v3_reward_status_expired
                statusString = context.getString(statusResId)
            }
            5 -> {
                statusResId = R.string.redeem_detail_status_5
                statusString = context.getString(statusResId)
            }
        }
        // statusString is never null here; the check only tells whether a known status was
        // matched.
        if (statusString!!.isNotEmpty()) {
            // Status 5 has iconResId 0, so it needs its own test to reach this branch; without it,
            // status 5 would fall to the plain addView.
            if (iconResId != 0 || (memRewardStatus == 5)) {
                binding.hintText.text = statusString
                // Status 5 gets a colored label with no drawable; the others show their status
                // icon on the right.
                if(memRewardStatus == 5){
                    binding.hintText.setTextColor(context.resources.getColor(R.color.v3_color_D5004E))
                    binding.hintText.setCompoundDrawablesWithIntrinsicBounds(0,  0, 0, 0)
                }else{
                    binding.hintText.setCompoundDrawablesWithIntrinsicBounds(0,  0, iconResId, 0)
                }
                if(memRewardStatus == 1){
                    binding.topLayout.visibility = View.VISIBLE
                    // The click handler is attached only for status 1, and only when a listener
                    // was supplied to bind.
                    if(onClickListener != null){
                        binding.contentLayout.setOnClickListener {
                            onClickListener!!.onClick(binding.contentLayout)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                }else if(memRewardStatus == 5){
                    binding.priceLayout.visibility = View.VISIBLE
                }else if(memRewardStatus == 4){
                    binding.titleText.visibility = View.GONE
                }else{
                    // Only statuses 2 and 3 reach this branch, because 1, 4 and 5 are handled
                    // above and others never enter the outer block.
                    binding.stockLayout.visibility = View.VISIBLE
                    binding.footerText.visibility = View.VISIBLE
                    if(time != null){
                        binding.footerText.text = time
                    }
                    if(rewardType == 6){
                        // For type 6, status 2 shows the action layout with the location title and
                        // QR code, while status 3 hides it.
                        if(memRewardStatus != 3){
                            binding.actionLayout.visibility = View.VISIBLE
                            redemptionLocation?.let {
                                binding.descriptionText.text = it.title
                            }
                            referenceNo?.let{ code ->
                                val widthPx = AppUtils.dpToPx(150)
                                val heightPx = AppUtils.dpToPx(150)
                                val bitmap = QrCodeGenerator.getInstance().generateQrCodeWithMargin(code, widthPx, heightPx, true)
                                binding.iconImage.setImageBitmap(bitmap)
                                binding.dateText.text = code
                            }
                        }else{
                            binding.actionLayout.visibility = View.GONE
                        }

                    }
                }

                // Type 1 detail section shows only for statuses 1 and 2; status 1 also hides the
                // note and divider.
                if(rewardType == 1){
                    if(memRewardStatus == 2 || memRewardStatus == 1 ){
                        binding.detailLayout.visibility = View.VISIBLE
                        if(memRewardStatus == 1){
                            binding.noteText.visibility = View.GONE
                            binding.dividerView.visibility = View.GONE
                        }
                        referenceNo?.let{ code ->
                            val widthPx = AppUtils.dpToPx(150)

                            val heightPx = AppUtils.dpToPx(150)
                            // The QR payload is "2;<code>;<memberNo>". For example, code R123 and
                            // member M9 give "2;R123;M9", while labelText shows only R123.
                            val formatCode = "2" + ";" + code +  ";" + LsSessionManager.getMemberNo()
                            val bitmap = QrCodeGenerator.getInstance().generateQrCodeWithMargin(formatCode, widthPx, heightPx, true)
                            binding.imageView.setImageBitmap(bitmap)
                            binding.labelText.text = code
                        }

                    }
                }
                // Expired status overrides countText after the other sections are set.
                if(memRewardStatus == 3){
                    binding.countText.text =  context.getString(R.string.v3_reward_detail_expire_time)
                }
                addView(binding.root)

            } else {
                // Handle case where iconResId is 0 but statusString is not empty
                addView(binding.root)
            }
        } else {
            // Reached when no known status matched, so only the rewardType changes apply.
            addView(binding.root)
        }
    }

    companion object {
        @JvmStatic
        fun bind(viewGroup: RedemptionCollectView, viewModel: LSPhysicalGiftDetailViewModel, listener: View.OnClickListener?) {
            viewGroup.viewModel = viewModel
            // A null listener leaves any earlier listener in place rather than clearing it.
            listener?.let {
                viewGroup.onClickListener = it
            }
            viewGroup.bindData()
        }
    }
}
