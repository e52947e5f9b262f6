/*
 * CMS response type carrying NewsFeedGroup entries; OutagesResponseCallback resumes a coroutine
 * with them.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.NewsFeedGroup
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import java.io.Serializable

class OutageListResponse :
    LSCMSBaseResponse<NewsFeedGroup>(),
    Serializable
// 這個類定義了 OutageListResponse，繼承自 LSCMSBaseResponse<NewsFeedGroup>，並實現了 Serializable 接口
