/*
 * Opens the detail screen for a wallet reward. openRewardDetail loads the wallet detail, campaign
 * reward and member reward in that order, reusing cached values where given, then chooses a screen
 * by reward type. Types 1, 3, 4, 5, 6 and 7 open the physical gift screen. Type 2 opens the
 * digital coupon screen, but only when a campaign ID and a coupon code are present. The two open
 * functions only fill an Intent with extras and start the activity from the given Context. The
 * class is abstract and has only companion members, so it is used without an instance.
 */
package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.content.Intent
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSDigitalCouponDetailActivity
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPhysicalGiftDetailActivity
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmWalletService

abstract class RewardDetailLauncher {

    companion object {

        /**
         * Type 2 is not in this set; openRewardDetail handles it separately. Any other value
         * returns false.
         */
        fun isSupportedRewardType(rewardType: Int): Boolean =
            rewardType == 1 || rewardType == 3 || rewardType == 4 ||
                rewardType == 5 || rewardType == 6 || rewardType == 7

        fun openDigitalCouponDetail(
            context: Context,
            walletDetail: LSCRMGetWalletDetailResponse,
            walletViewCouponState: LSRewardsWalletViewModel.WalletViewCouponState
        ) {
            val campaignReward = walletViewCouponState.campaignReward
            val memReward = walletViewCouponState.memReward
            // campaignReward must be non-null; otherwise the !! throws a NullPointerException
            // before any activity is started.
            val privilegePromotion = PrivilegePromotion(
                ArrayList<Campaign>().apply { add(Campaign(walletDetail.dcCampaignID)) },
                ArrayList<CampaignReward>().apply { add(campaignReward!!) },
                walletDetail.dcCouponCode
            )
            // Most extras are keyed by the simple class name of their type, so the detail activity
            // must read them with the same keys. redeemLocID is put only when it is non-null.
            context.startActivity(
                Intent(context, LSDigitalCouponDetailActivity::class.java).apply {
                    putExtra("dcRuleID", memReward.dcRuleID)
                    putExtra(LSRewardsWalletViewModel.WalletViewCouponState::class.java.simpleName, walletViewCouponState)
                    putExtra(PrivilegePromotion::class.java.simpleName, privilegePromotion)
                    putExtra(LSCRMGetWalletResponse.MemReward::class.java.simpleName, memReward)
                    putExtra(CampaignReward::class.java.simpleName, campaignReward)
                    putExtra(DigitalCouponCampaign::class.java.simpleName, walletViewCouponState.campaign)
                    putExtra(DigitalCouponCoupon::class.java.simpleName, walletViewCouponState.coupon)
                    walletViewCouponState.redeemLocId?.let { putExtra("redeemLocID", it) }
                }
            )
        }

        fun openPhysicalGiftDetail(
            context: Context,
            walletDetail: LSCRMGetWalletDetailResponse,
            campaignReward: CampaignReward,
            memReward: LSCRMGetWalletResponse.MemReward
        ) {
            context.startActivity(
                Intent(context, LSPhysicalGiftDetailActivity::class.java).apply {
                    putExtra("campaignReward", campaignReward)
                    putExtra("memReward", memReward)
                    putExtra("redeemLocID", walletDetail.redeemLocID)
                    // For example, type 6 with an empty referenceNo leaves the extra out, and type
                    // 1 never carries it.
                    if (walletDetail.rewardType == 6 && walletDetail.referenceNo.isNullOrEmpty().not()) {
                        putExtra("referenceNo", walletDetail.referenceNo)
                    }
                    putExtra("qrMemRewardID", walletDetail.qrMemRewardID)
                    putExtra("qrValidityPeriod", walletDetail.qrValidityPeriod)
                    putExtra("egvUsageLoc", walletDetail.egvUsageLoc)
                }
            )
        }

        /**
         * Loads the wallet detail, campaign reward and member reward (reusing those already held by
         * [cachedResult]) and opens the matching detail screen. The returned result holds what was loaded.
         */
        suspend fun openRewardDetail(
            context: Context,
            memRewardId: String,
            cachedResult: WalletRewardState?
        ): WalletRewardState {
            // Every early return hands back what was loaded so far with isRewardClaimed false. The
            // caller can pass it back as cachedResult to skip those fetches.
            val result = WalletRewardState()
            // Only the wallet detail and campaign reward are taken from the cache; the member
            // reward is always fetched again.
            val cachedWalletDetail = cachedResult?.walletDetail
            val cachedCampaignReward = cachedResult?.campaignReward
            val walletDetail = cachedWalletDetail
                ?: CrmWalletService.getWalletDetail(memRewardId)
                ?: return result
            result.walletDetail = walletDetail
            val campaignReward = cachedCampaignReward
                ?: CmsRepository.fetchPageByName(walletDetail.campaignRewardID)
                ?: return result
            result.campaignReward = campaignReward
            // If this lookup fails, the result still holds both earlier values, ready to be passed
            // back as cachedResult.
            val memReward = CrmWalletService.getMemReward(memRewardId) ?: return result
            // The physical gift check runs before the type 2 check, so any type in the supported
            // set never reaches the coupon path.
            if (isSupportedRewardType(walletDetail.rewardType)) {
                // isRewardClaimed becomes true only on the two paths that start a detail activity.
                result.isRewardClaimed = true
                openPhysicalGiftDetail(context, walletDetail, campaignReward, memReward)
                return result
            }
            // Reward type 2 opens the digital coupon detail
            if (walletDetail.rewardType != 2 ||
                memReward.dcCampaignID.isNullOrEmpty() ||
                walletDetail.dcCouponCode.isNullOrEmpty()
            ) {
                // Reached for type 2 with a missing campaign ID or coupon code, and for any type
                // outside 1 to 7, such as 0 or 8.
                return result
            }
            // If this third lookup fails, no screen opens, though both loaded values remain in the
            // result.
            val walletViewCouponState =
                CrmWalletService.getWalletCouponState(walletDetail, campaignReward, memReward)
                    ?: return result
            result.isRewardClaimed = true
            openDigitalCouponDetail(context, walletDetail, walletViewCouponState)
            return result
        }
    }
}
