/*
 * CMS response type whose entries are RuleBasedBanner items, serializable so instances can be
 * stored or passed along.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.RuleBasedBanner
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import java.io.Serializable

class RewardResponse :
    LSCMSBaseResponse<RuleBasedBanner>(),
    Serializable
// 這個類定義了 RewardResponse，繼承自 LSCMSBaseResponse<RuleBasedBanner>，並實現了 Serializable 接口
