/*
 * CMS response wrapper typed to LoyaltyHomePage entries; it adds no members of its own to
 * LSCMSBaseResponse.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import app.promotion.LoyaltyHomePage
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import java.io.Serializable

class StationResponse :
    LSCMSBaseResponse<LoyaltyHomePage>(),
    Serializable
// 這個類定義了 StationResponse，繼承自 LSCMSBaseResponse<LoyaltyHomePage>，並實現了 Serializable 接口
