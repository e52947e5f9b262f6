/*
 * Supplies one page of station shops for a campaign to LSCMSPagingManager, which calls getPage
 * with a page number and gets back the ResultLiveData produced by CmsApi.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse

internal class CampaignPageFunction(private val campaignId: String, private val alias: List<String>?) : LSCMSPagingManager.GetPageFunction<Any, LSCMSBaseResponse<Any>> {
    
    override fun getPage(manager: CmsApi, page: Int): ResultLiveData<*> {
        // campaignId and alias stay the same for every page; only page changes between calls.
        return manager.getStationShopsByAliasAndCodes(campaignId, alias, page)
    }
    
}
