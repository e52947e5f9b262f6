/*
 * Supplies the paging manager with a function that fetches one page of station shops for a fixed
 * station code and uid filter. The manager passes the service and page index on each call.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRWelraRiaResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult

internal class WelraRiaPageFunction<T, U : LSCMSBaseResponse<T>?>(
    private val stationCode: String,
    private val uids: List<String>?
) : LSCMSPagingManager.GetPageFunction {
    override fun getPage(manager: LifestyleCmsService, pageIndex: Int): CmsResult<LSCMSMTRWelraRiaResponse?> {
        // The page index is passed through unchanged, and uids may be null.
        return manager.queryStationShops(stationCode, uids, pageIndex)
    }
}
