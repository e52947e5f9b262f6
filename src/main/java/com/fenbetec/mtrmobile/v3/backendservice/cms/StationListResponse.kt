/*
 * CMS response type with Outage entries, read by CachedListResponseCallback, which stores and
 * returns them.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.Outage
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import java.io.Serializable

class StationListResponse :
    LSCMSBaseResponse<Outage>(),
    Serializable
// 這個類定義了 StationListResponse，繼承自 LSCMSBaseResponse<Outage>，並實現了 Serializable 接口
