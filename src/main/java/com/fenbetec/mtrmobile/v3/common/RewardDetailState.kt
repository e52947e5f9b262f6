/*
 * Holds mutable state for a reward detail: wallet detail, campaign reward and a launched flag,
 * starting as null, null and false.
 */
package com.fenbetec.mtrmobile.v3.common

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse

class RewardDetailState {
    var walletDetail: LSCRMGetWalletDetailResponse? = null
    var reward: CampaignReward? = null
    var launched: Boolean = false
}
