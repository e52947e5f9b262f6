/*
 * Types LSCMSBaseResponse with an EStoreRewardEntry payload through an explicit empty constructor
 * and adds no members.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreRewardEntry
import java.io.Serializable

class EStoreRewardEntryResponse() : LSCMSBaseResponse<EStoreRewardEntry>(), Serializable {
}
