/*
 * CMS response type whose entries are PointsMultiplier items; ResponseListCallback resumes its
 * coroutine with those entries.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.PointsMultiplier
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import java.io.Serializable

class CampaignResponse : LSCMSBaseResponse<PointsMultiplier>(),
    Serializable // 實現了 Serializable 接口，使得類的實例可以被序列化，方便存儲和傳輸
