/*
 * Runs a dialog-style screen over a scrim where the user picks how many e-vouchers to use at one
 * shop and confirms. onInit reads the reward, limits, shop and face value from the launching
 * intent, fills the views and wires the buttons, and the plus and minus handlers keep quantity
 * between 1 and maxNo. Confirm hands the CRM use-voucher request to useRequestHelper, whose
 * observer calls onUseResult. On success that opens the success screen with reference, date, shop
 * and location; otherwise it shows the server's message in a dialog whose OK closes this screen.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import app.analytics2.AnalyticsEvent
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEVoucherUseResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController
import com.fenbetec.mtrmobile.v3.common.DateFormatters
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.checkbox.DateFormatUtils
import java.util.Date
import app.events.LifestyleRequestBeta
import utilV2.AppUtils

class V3EVoucherUseDialogActivity : BasicActivity<QuantitySheetBinding>() {
    private lateinit var bottomActivityHelper: ActivityScrimController
    /**
     * Largest quantity the user may pick; the plus handler stops once quantity reaches it.
     */
    private var maxNo = 0
    /**
     * Vouchers the user holds; shown in the available-quantity text and, together with maxNo,
     * decides whether the picker appears.
     */
    private var noInWallet = 0
    private var shopName = ""
    private var faceValue = 0.0
    private var totalAmount = 0.0
    private var shopCode = ""
    private var campaignReward: CampaignReward? = null

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_evoucher_use_dialog
    }

    override fun onInit(binding: QuantitySheetBinding) {
        val bundle = intent.extras
        if (bundle != null) {
            campaignReward = bundle.getParcelable("campaignReward")
            maxNo = bundle.getInt("evoucher_max_no", 0)
            noInWallet = bundle.getInt("evoucher_no_in_wallet", 0)
            // The !! throws NullPointerException when the shop name or shop code extra is missing;
            // with no extras at all the defaults above stay.
            shopName = bundle.getString("evoucher_shop_name")!!
            faceValue = bundle.getDouble("evoucher_face_value", 0.0)
            shopCode = bundle.getString("evoucher_shop_code")!!
        }
        // The fields must be read before these calls, since initUI and updateTotalAmount use them;
        // the scrim controller is created last, so anything that dismisses it has to run after
        // onInit.
        initUI()
        updateTotalAmount()
        setListener()

        bottomActivityHelper =
            ActivityScrimController(this, binding.scrim, findViewById(R.id.rootLayout))
        bottomActivityHelper.show()
    }

    override fun onDestroy() {
        // dismiss dialog
        AppUtils.getInstance().dismissDialog()
        super.onDestroy()
    }

    private fun updateTotalAmount() {
        // For example, a face value of 50.0 with quantity 3 gives 150.0, which is passed to the
        // success screen.
        totalAmount = faceValue * quantity
        binding.voucherCountText.setText(quantity.toString())
    }

    /**
     * Quantity starts at 1 and never goes below it, because canDecrease starts false and turns
     * false again when quantity returns to 1.
     */
    private var quantity = 1
    private var canDecrease = false
    private var canIncrease = true

    private fun onCloseClicked(v: View) {
        bottomActivityHelper.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onMinusClicked(v: View) {
        if (canDecrease) {
            quantity--
            if (quantity == 1) {
                canDecrease = false
                binding.btnMin.setImageDrawable(getDrawable(R.drawable.v3_number_picker_minus_grey))
            }
            binding.btnAdd.setImageDrawable(getDrawable(R.drawable.v3_number_picker_add))
            canIncrease = true
            binding.voucherCountText.setText(quantity.toString())
            updateTotalAmount()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onPlusClicked(v: View) {
        // With maxNo 3, two taps take quantity from 1 to 3 and grey the plus button; minus then
        // goes 3 to 2, enabling plus again, and 2 to 1, greying minus. The quantity < maxNo test
        // also blocks the first tap when maxNo is 0 or 1, even though canIncrease starts true.
        if (canIncrease && quantity < maxNo) {
            quantity++
            if (quantity >= maxNo) {
                canIncrease = false
                binding.btnAdd.setImageDrawable(getDrawable(R.drawable.v3_number_picker_add_grey))
            }
            binding.btnMin.setImageDrawable(getDrawable(R.drawable.v3_number_picker_minus))
            canDecrease = true
            binding.voucherCountText.setText(quantity.toString())
            updateTotalAmount()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Carries the use-voucher request; switchSource points it at each new request, and the
     * observer registered in setListener passes every emission to onUseResult.
     */
    private val useRequestHelper = LifestyleRequestBeta()
        get

    private fun onConfirmClicked(v: View) {
        // Without a campaign reward the tap only records the click.
        if (campaignReward != null) {
            showLoading()
            val useVoucherResource = CrmApi.getInstance().useVoucher(
                campaignReward!!.campaign_reward_id,
                shopCode,
                quantity
            )
            useRequestHelper.switchSource(useVoucherResource)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onUseResult(response: ErrorResource<*>) {
        val status = response.status
        // A SUCCESS status still needs checkReturnCode to pass on the CRM body before the
        // redemption counts; a failing code leads to the message dialog instead.
        if (status === Resource2.Status.SUCCESS) {
            hideLoading()
            if (response.data != null && (response.data as LSCRMResponse<*>).data != null) {
                if ((response.data as LSCRMResponse<*>).checkReturnCode()) {
                    // Fills a property map from buildProperties with trigger, source, reward id
                    // and quantity, then sends the EVOUCHER event.
                    val parameters = HockeyAppLogManager.getInstance().buildProperties()!!
                    parameters["trigger"] = "ConfirmButton"
                    parameters["source"] = "ConfirmPage"
                    parameters["rewardID"] = campaignReward!!.campaign_reward_id
                    parameters["quantity"] = quantity.toString()
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.EVOUCHER)

                    val intent = Intent(this, V3EvoucherSuccessActivity::class.java)
                    var campaignRewardName: String?

                    if (campaignReward!!.rewardMaster != null) {
                        campaignRewardName =
                            campaignReward!!.rewardMaster!!.member_wallet_reward_name
                        if (TextUtils.isEmpty(campaignRewardName)) {
                            campaignRewardName = campaignReward!!.rewardMaster!!.name
                        }
                    } else {
                        campaignRewardName = campaignReward!!.name
                    }
                    intent.putExtra("campaignRewardName", campaignRewardName)
                    intent.putExtra(
                        "evoucher_reference_no",
                        ((response.data as LSCRMResponse<*>).data!! as LSCRMEVoucherUseResponse).referenceNo
                    )
                    val date: Date =
                        DateFormatUtils.parseDate((response.data as LSCRMResponse<*>).datetime)
                    intent.putExtra("evoucher_date", DateFormatters.getDisplayDateFormat().format(date))
                    intent.putExtra("evoucher_shop_name", shopName)
                    intent.putExtra("evoucher_used", quantity)
                    intent.putExtra("evoucher_total_amount", totalAmount)
                    if (!TextUtils.isEmpty(
                            ((response.data as LSCRMResponse<*>).data!! as LSCRMEVoucherUseResponse).mallName
                        )
                    ) {
                        intent.putExtra(
                            "evoucher_location",
                            ((response.data as LSCRMResponse<*>).data!! as LSCRMEVoucherUseResponse).mallName
                        )
                    }
                    // Both checks write the same extra key, so when the mall and station names are
                    // both non-empty the station name wins; with neither, no location is sent.
                    if (!TextUtils.isEmpty(
                            ((response.data as LSCRMResponse<*>).data!! as LSCRMEVoucherUseResponse).stationName
                        )
                    ) {
                        intent.putExtra(
                            "evoucher_location",
                            ((response.data as LSCRMResponse<*>).data!! as LSCRMEVoucherUseResponse).stationName
                        )
                    }
                    // The result is set right after the success screen is launched, so whatever
                    // started this activity receives RESULT_OK once this activity finishes.
                    startActivityForResult(intent, 121)
                    setResult(Activity.RESULT_OK)
                } else {
                    // With an empty display message no dialog appears and the screen stays open,
                    // although the scrim below is still dismissed.
                    if (!TextUtils.isEmpty((response.data as LSCRMResponse<*>).displayMessage)) {
                        ApiErrorDialogs.DialogBuilder(this)
                            .setTitle((response.data as LSCRMResponse<*>).displayMessage)
                            .setPositiveButtonRes(
                                R.string.Button_OK,
                                { dialog, which -> this.onSuccessOkClicked(dialog, which) })
                            .show2()
                    }
                }
            }
        } else if (status === Resource2.Status.ERROR) {
            hideLoading()
            // On ERROR the body must be present, since the !! throws when response.data is null.
            if (!TextUtils.isEmpty((response.data!! as LSCRMResponse<*>).displayMessage)) {
                ApiErrorDialogs.DialogBuilder(this)
                    .setTitle((response.data!! as LSCRMResponse<*>).displayMessage)
                    .setPositiveButtonRes(
                        R.string.Button_OK,
                        { dialog, which -> this.onErrorOkClicked(dialog, which) })
                    .show2()
            }
        }
        // Runs for every emission, whatever its status, so the scrim is dismissed whether the
        // request succeeded, failed or left a dialog open.
        bottomActivityHelper.dismiss()
    }

    /**
     * Handles OK on the dialog shown when the return code check fails: it sends the EVOUCHER
     * event, then closes the screen.
     */
    private fun onSuccessOkClicked(dialog: DialogInterface, which: Int) {
        val parameters = HockeyAppLogManager.getInstance().buildProperties()!!
        parameters["trigger"] = "OKButton"
        parameters["source"] = "ErrorPage"
        parameters["rewardID"] = campaignReward!!.campaign_reward_id
        parameters["quantity"] = quantity.toString()
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.EVOUCHER)

        finish()
    }

    private fun onErrorOkClicked(dialog: DialogInterface, which: Int) {
        finish()
    }

    private fun initUI() {
        // The picker only appears when both the limit and the wallet count exceed 1; otherwise
        // quantity stays at 1.
        if (maxNo > 1 && noInWallet > 1) {
            binding.quantitySection.setVisibility(View.VISIBLE)
        } else {
            binding.quantitySection.setVisibility(View.GONE)
        }
        if (campaignReward != null) {
            var campaignRewardName: String?

            if (campaignReward!!.rewardMaster != null) {
                campaignRewardName = campaignReward!!.rewardMaster!!.member_wallet_reward_name
                if (TextUtils.isEmpty(campaignRewardName)) {
                    campaignRewardName = campaignReward!!.rewardMaster!!.name
                }
            } else {
                campaignRewardName = campaignReward!!.name
            }
            binding.shopNameText.setText(shopName)
            binding.giftNameText.setText(campaignRewardName)
            // The string resource is a format whose placeholder is filled with the wallet count.
            binding.quantityNameText.setText(
                String.format(
                    getString(R.string.v3_evoucher_available_quantity),
                    noInWallet.toString()
                )
            )
        }
    }

    private fun setListener() {
        binding.closeBtn.setOnClickListener(View.OnClickListener { v -> onCloseClicked(v) })
        binding.btnMin.setOnClickListener(View.OnClickListener { v -> onMinusClicked(v) })
        binding.btnAdd.setOnClickListener(View.OnClickListener { v -> onPlusClicked(v) })
        binding.confirmBtn.setOnClickListener(View.OnClickListener { v ->
            this.onConfirmClicked(
                v
            )
        })
        // Registered during onInit, so it is in place before the first confirm tap can start a
        // request.
        useRequestHelper.observe(this, { response ->
            onUseResult(response as ErrorResource<*>)
        })
    }

    override fun isDefaultTransition(): Boolean {
        return false
    }

    override fun handleBackPressed(): Boolean {
        return true
    }

    override fun initViewModel() {
    }
}
