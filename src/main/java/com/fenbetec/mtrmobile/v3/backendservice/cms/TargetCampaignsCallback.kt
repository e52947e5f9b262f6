/*
 * Loads CMS items once target campaigns arrive, keeps one function type, and resumes with targeted
 * or campaign-less promotions.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.Promotion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// 回調函數，用來處理從CMS獲取後的目標活動數據
class TargetCampaignsCallback(
    private val continuation: CancellableContinuation<List<Promotion>?>,
    private val functionType: String
) : Function1<Map<String, Campaign>, Unit> {
    override fun invoke(targetCampaigns: Map<String, Campaign>) {
        // Resumption happens inside runLoadItems' callback, so the suspended caller also waits on
        // this second load.
        CMSService.runLoadItems { items, error ->
            // 收到回應後，透過 continuation 恢復協程的執行，並返回結果列表或 null
            if (error != null) {
                continuation.resumeWithException(error)
            } else if (items == null) {
                // No items and no error resumes with null, not an empty list.
                continuation.resume(null)
            } else {
                val filteredItems = Promotion.wrap(items)
                    .filter { it.inFunctionType(functionType) }
                // Keeps items whose campaignId maps to a non-null Campaign; IDs absent from the
                // map are dropped.
                val filteredResponseList = filteredItems
                    .mapNotNull { item ->
                        item.getCampaign()?.campaignId
                            ?.let { campaignId ->
                                if (targetCampaigns[campaignId] != null) item else null
                            }
                    }
                    .toMutableList()
                val noCampaignIdResponseList = filteredItems
                    .filter { it.getCampaign()?.campaignId == null }
                // Campaign-less items go after matched ones: [A targeted, B no ID, C untargeted]
                // resumes with [A, B].
                filteredResponseList.addAll(noCampaignIdResponseList)
                continuation.resume(filteredResponseList)
            }
        }
    }
}
