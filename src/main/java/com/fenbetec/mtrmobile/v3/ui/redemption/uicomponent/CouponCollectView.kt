/*
 * A vertical LinearLayout that clears itself and rebuilds a coupon detail panel from a campaign, a
 * coupon, a reward and an integer status. The companion binders copy their non-null arguments into
 * fields and then call populateView. populateView inflates a fresh binding and picks which
 * containers to show from the redemption process, the code type and the status. It also sets the
 * status label and wires the click actions. bindRewardLayout sets dynamicLayoutApplied during the
 * same pass, and populateView reads that flag later. QR codes are drawn at once, while barcodes
 * wait for a posted layout pass.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import app.deeplink.DeepLinkHandler
import app.settings.ListTagHandler
import app.ui.giftdetail.CouponDetailBinding
import barcode.QrCodeGenerator
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CouponCollectView : LinearLayout {
    /**
     * Assigned only in populateView. bindDynamicLayout and bindFallbackLayout read this field
     * rather than their argument, so they must run only after populateView has inflated it, which
     * is why they are called from inside that method.
     */
    private lateinit var binding: CouponDetailBinding
    /**
     * Kept across rebuilds. bindAll overwrites it only with a non-null listener, so once set it
     * cannot be cleared through the binders.
     */
    private var clickListener: OnClickListener? = null
    private var campaign: DigitalCouponCampaign? = null
    private var coupon: DigitalCouponCoupon? = null
    private var reward: CampaignReward? = null
    /**
     * Written only by bindEnabled and handed to the layout as its collected flag on every rebuild.
     */
    private var enabled: Boolean = false
    /**
     * True only when bindDynamicLayout ran in the current populateView pass. It is reset before
     * every inflate, so a value from an earlier pass never leaks into the next.
     */
    private var dynamicLayoutApplied: Boolean = false

    /**
     * Stays null until bindAll passes a value. The handled values are 0, 1, 2, 3 and 5, and any
     * other value gives an empty status label.
     */
    private var status: Int? = null

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Every constructor calls this, so the layout is vertical whichever constructor the inflater
     * uses.
     */
    private fun initView() {
        orientation = VERTICAL
    }

    /**
     * Inflates with attachToRoot false and adds the root only at the end. This removes the old
     * content first, so each call fully replaces the panel, and every visibility change below
     * starts from what the freshly inflated layout declares.
     */
    private fun populateView() {
        removeAllViews()
        dynamicLayoutApplied = false
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.v3_view_coupon_collect,
            this,
            false
        )

        // Bind data
        binding.setCoupon(this.coupon)
        binding.setCampaign(this.campaign)
        binding.setReward(this.reward)
        binding.setCollected(this.enabled)

        // Starts as the campaign's code type and is replaced by the coupon's type in the
        // coupon-only branch. It is checked again below for 13 and 1, and a null value falls
        // through to the plain code container.
        var codeType = campaign?.couponCodeType
        // With process 2, types 2 to 6 show the QR container for status 2 and the scan container
        // otherwise. Type 1 swaps the description and chooses the reward layout, and any other
        // type only sets the description.
        if (campaign?.redemptionProcess == 2) {
            binding.descriptionText.text = context.getString(R.string.v3_reward_detail_coupon_collect_code_description)
            when(codeType) {
                2, 3, 4, 5, 6 -> {
                    if (status == 2) {
                        binding.qrCodeContainer.visibility = View.VISIBLE
                    } else {
                        binding.scanContainer.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    binding.descriptionText.text = context.getString(R.string.v3_reward_detail_coupon_promo_code_desc)
                    bindRewardLayout(binding)
                }
            }
        } else if (campaign?.redemptionProcess == 1) {
            // Process 1 always shows the reference QR container and adds the QR container only
            // when the status is 2.
            binding.referenceQrContainer.visibility = View.VISIBLE
            binding.descriptionText.text = context.getString(R.string.v3_reward_detail_coupon_scan_camera_desc)
            if (status == 2) {
                binding.qrCodeContainer.visibility = View.VISIBLE
            }
        } else if (campaign == null && coupon != null) {
            val code = coupon?.couponCode
            if (!code.isNullOrEmpty()) {
                // The non-null assertion throws if the coupon has a code but no code type.
                codeType = (coupon?.couponCodeType)!!
                when(codeType) {
                    2, 3, 4, 5, 6 -> {
                        if (status == 2) {
                            binding.qrCodeContainer.visibility = View.VISIBLE
                        } else {
                            binding.scanContainer.visibility = View.VISIBLE
                        }
                    }
                }
                // Draws into the scan image unless the status is 2, which uses the reference
                // image. Types that renderCodeByType does not list, such as 13, leave the image
                // untouched.
                if (status != 2) renderCodeByType(binding.ivQrcode, codeType, code)
                else renderCodeByType(binding.ivReferenceQrcode, codeType, code)
            }
        }

        // Status label
        val statusText = if (status == 1 || status == 0) context.getString(R.string.v3_reward_detail_collect_status_active)
        else if (status == 2) {
            // The used text appears only when reward.isUsage is true. A false value or a missing
            // reward shows the redeemed text.
            if(reward?.isUsage == true) context.getString(R.string.v3_reward_detail_collect_status_used) else context.getString(R.string.v3_reward_detail_collect_status_redeemed)
        } else if (status == 3) context.getString(R.string.v3_reward_detail_collect_status_expired)
        else if (status == 5) context.getString(R.string.redeem_detail_status_5)
        else ""
        // Status icon
        val statusIcon = if (status == 1 || status == 0) R.drawable.v3_reward_status_active
        else if (status == 2) R.drawable.v3_reward_status_redeemed
        else if (status == 3) R.drawable.v3_reward_status_expired
        else 0 // status 5 -> no icon

        // Status 5 has no icon, so the extra check lets it through. A null or unlisted status, for
        // example 4, gives an empty label and skips to the code-type branches below.
        if (statusText.isNotEmpty() && (statusIcon != 0 || status == 5)) {
            binding.promoCodeActionText.text = statusText

            if (status == 5) {
                // Status 5 gets a fixed colour, and all compound drawables are cleared.
                binding.promoCodeActionText.setTextColor(context.resources.getColor(R.color.v3_color_D5004E))
                binding.promoCodeActionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.promoCodeActionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, statusIcon, 0)
            }

            if (status == 1 || status == 0) {
                // Type 13 uses the reference container in place of the code container, in the same
                // way as the branch for an empty status label.
                if (codeType == 13) {
                    binding.referenceContainer.visibility = View.VISIBLE
                } else {
                    binding.codeContainer.visibility = View.VISIBLE
                    // Type 1 is excluded, so a listener set by bindFallbackLayout on
                    // promoCodeContainer is not replaced here.
                    if (clickListener != null && codeType != 1) {
                        binding.promoCodeContainer.setOnClickListener {
                            clickListener!!.onClick(binding.promoCodeContainer)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                }
            } else if (status == 5) {
                // Status 5 shows only the active container and none of the code containers.
                binding.activeContainer.visibility = View.VISIBLE
            } else {
                // The flag is set inside bindRewardLayout earlier in this pass, so it must already
                // be decided here. It is cleared at the start of each rebuild of this view.
                if (dynamicLayoutApplied) {
                    binding.redeemedContainer.visibility = View.GONE
                } else {
                    binding.redeemedContainer.visibility = View.VISIBLE
                }
                // Reached for statuses 2 and 3, the only other values that get a label.
                binding.dynamicTitleText.visibility = View.VISIBLE
                // Redeemed shows the used date, otherwise the campaign's expiry date when available
                if (status == 2) {
                    binding.dynamicTitleText.text = coupon?.usedDateFormat
                } else if (campaign != null) {
                    binding.dynamicTitleText.text = campaign?.expireEndDate
                } else {
                    binding.dynamicTitleText.text = coupon?.usedDateFormatWithoutTime
                }
            }
        } else if (codeType == 13) {
            binding.referenceContainer.visibility = View.VISIBLE
        } else {
            binding.codeContainer.visibility = View.VISIBLE
            if (clickListener != null && codeType != 1) {
                binding.promoCodeContainer.setOnClickListener {
                    clickListener!!.onClick(binding.promoCodeContainer)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        // The binding was inflated detached, so the new content appears only from this point.
        addView(binding.root)
    }

    /**
     * Uses the dynamic layout when the reward master enables it, otherwise the fallback layout.
     */
    private fun bindRewardLayout(binding: CouponDetailBinding) {
        // Called only for redemption process 2 with code type 1. A missing reward or reward master
        // takes the fallback layout.
        val i = reward?.rewardMaster
        if (i != null) {
            if (i.enableDigitalCouponDynamicLayout == true) {
                bindDynamicLayout(i)
                // Set after the dynamic binding so that populateView hides redeemedContainer for
                // statuses 2 and 3 in this pass.
                dynamicLayoutApplied = true
            } else {
                bindFallbackLayout()
            }
        } else {
            bindFallbackLayout()
        }
    }

    private fun bindDynamicLayout(rewardMaster: RewardMaster) {
        val rewardDescription = rewardMaster.digitalCouponDescription
        val showDigitalCouponDisplayRewardQRCode = rewardMaster.showDigitalCouponDisplayRewardQRCode
        // For status 2 the redeemed container is also hidden again later by populateView, because
        // the flag will be true.
        if (status == 2 || status == 1) {
            binding.codeContainer.visibility = View.VISIBLE
            binding.redeemedContainer.visibility = View.GONE
        }
        binding.processingContainer.visibility = View.VISIBLE
        binding.descriptionText.visibility = View.GONE
        if (rewardDescription != null && rewardDescription.length > 0) {
            // Rename list tags so the custom tag handler renders them
            val formattedRewardDescription = rewardDescription
                .replace("<ul>", "<cucl>", ignoreCase = true)
                .replace("</ul>", "</cucl>", ignoreCase = true)
                .replace("<ol>", "<cocl>", ignoreCase = true)
                .replace("</ol>", "</cocl>", ignoreCase = true)
                .replace("<li>", "<clci>", ignoreCase = true)
                .replace("</li>", "</clci>", ignoreCase = true)
            // The description is parsed with the legacy HTML mode plus ListTagHandler and shown in
            // timeText. A null or empty description hides copyContainer instead.
            binding.timeText.text =
                HtmlCompat.fromHtml(formattedRewardDescription, HtmlCompat.FROM_HTML_MODE_LEGACY, null, ListTagHandler())
        } else {
            binding.copyContainer.visibility = View.GONE
        }
        // Copies the current coupon code when tapped, even when that code is null.
        binding.copyPromoCodeContainer.setOnClickListener {
            copyToClipboard(coupon?.couponCode)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only ever made visible here. When the flag is false or null, the container keeps the
        // layout's own visibility.
        if (showDigitalCouponDisplayRewardQRCode == true) {
            binding.dynamicDescriptionContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Used when no dynamic layout applies. It shows the QR block and a copy action for the coupon
     * code.
     */
    private fun bindFallbackLayout() {
        binding.dynamicQrContainer.visibility = View.VISIBLE
        binding.dynamicCopyContainer.setOnClickListener {
            copyToClipboard(coupon?.couponCode)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val rewardMaster = reward?.rewardMaster
        if(rewardMaster != null) {
            // A view holds one click listener, so the link handler below replaces this one when
            // link configs exist. populateView skips promoCodeContainer for code type 1, so
            // neither listener is overwritten there.
            binding.promoCodeContainer.setOnClickListener {
                clickListener?.onClick(binding.promoCodeContainer)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The first link config replaces the click action when present
            if (!rewardMaster.link_configs.isNullOrEmpty()) {
                binding.dynamicDescriptionText.text = rewardMaster.link_configs!![0].link_display_text
                binding.promoCodeContainer.setOnClickListener {
                    // Only the first link config is used. The cast requires the view's context to
                    // be an Activity, and otherwise it throws.
                    DeepLinkHandler.getInstance().openLink(context as Activity, rewardMaster.link_configs[0])
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                // Without link configs, the action is hidden while the plain listener stays
                // attached.
                binding.promoCodeAction.visibility = View.GONE
            }
        }
    }

    /**
     * Puts the text on the system clipboard as plain text, then shows a copy-success toast.
     */
    private fun copyToClipboard(text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToast(context, context.getString(R.string.v3_copy_success))
    }

    companion object CouponCollectViewHelper {
        @JvmStatic
        fun bindEnabled(viewGroup: CouponCollectView, enabled: Boolean?) {
            viewGroup.apply {
                if (enabled != null) {
                    this.enabled = enabled
                }
                populateView()
            }
        }

        /**
         * Bind v3_view_coupon_collect view
         */
        @JvmStatic
        fun bindAll(viewGroup: CouponCollectView, status: Int?, clickListener: View.OnClickListener?, campaign: DigitalCouponCampaign?, coupon: DigitalCouponCoupon?, reward: CampaignReward?) {
            // Each argument replaces its field only when it is non-null, so no field can be reset
            // to null this way. The panel is then rebuilt from the merged state.
            viewGroup.apply {
                if (status != null) {
                    this.status = status
                }
                if (clickListener != null) {
                    this.clickListener = clickListener
                }
                if (campaign != null) {
                    this.campaign = campaign
                }
                if (coupon != null) {
                    this.coupon = coupon
                }
                if (reward != null) {
                    this.reward = reward
                }

                populateView()
            }
        }

        /**
         * Render a QR code or barcode depending on the code type
         * @param imageView ImageView to display the code
         * @param codeType coupon code type
         * @param codeValue The code value to encode
         */
        @JvmStatic
        fun renderCodeByType(imageView: ImageView, codeType: Int, codeValue: String?) {
            // Types 1, 2 and 8 draw a QR code at once at the dimen size. Types 3 to 6 and 9 to 12
            // defer to the barcode path, and any other type leaves the image unchanged.
            val resources = imageView.resources
            when (codeType) {
                1, 2, 8 -> {
                    val qrWidth = resources.getDimension(R.dimen.v3_qr_code_width).toInt()
                    val qrHeight = resources.getDimension(R.dimen.v3_qr_code_height).toInt()
                    val qrBitmap = QrCodeGenerator.getInstance()
                        .generateQrCodeWithMargin(codeValue, qrWidth, qrHeight, true)
                    // When the view has no layout params, the resize is skipped. Reassigning the
                    // params applies the new size.
                    imageView.layoutParams?.apply {
                        width = qrWidth
                        height = qrHeight
                        imageView.layoutParams = this
                    }
                    imageView.setImageBitmap(qrBitmap)
                }
                3, 9 -> {
                    renderBarcodeWhenReady(imageView, codeValue)
                }
                4, 10 -> {
                    renderBarcodeWhenReady(imageView, codeValue)
                }
                5, 11 -> {
                    renderBarcodeWhenReady(imageView, codeValue)
                }
                6, 12 -> {
                    renderBarcodeWhenReady(imageView, codeValue)
                }
            }
        }

        private fun renderBarcode(imageView: ImageView, barcode: String?) {
            // A root width of 0 draws nothing, and there is no retry.
            if (imageView.rootView.width > 0) {
                // The barcode spans the root width minus the code128 margin, so a root width of
                // 1080 px with a 96 px margin gives a 984 px barcode.
                val barcodeWidth = imageView.rootView.width -
                    imageView.context.resources.getDimension(R.dimen.code128_margin).toInt()
                val barcodeHeight = imageView.context.resources.getDimension(R.dimen.code128_height).toInt()

                val barcodeBitmap = QrCodeGenerator.getInstance().generateBarcode(
                    barcode,
                    barcodeWidth,
                    barcodeHeight
                )

                imageView.layoutParams?.apply {
                    width = barcodeWidth
                    height = barcodeHeight
                    imageView.layoutParams = this
                }
                imageView.setImageBitmap(barcodeBitmap)
            }
        }

        // Waits for layout so the root view width is known
        private fun renderBarcodeWhenReady(imageView: ImageView, barcode: String?) {
            // Posting to the root view queues the draw behind work already pending on the UI
            // thread, so it can run once layout has given the root a width.
            imageView.rootView.post {
                renderBarcode(imageView, barcode)
            }
        }
    }
}
