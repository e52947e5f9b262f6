/*
 * Binds LSCMSBaseResponse to a CitySaveInfo payload; it is serializable and has no members of its
 * own.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.CitySaveInfo
import java.io.Serializable

class CitySaveInfoResponse : LSCMSBaseResponse<CitySaveInfo>(), Serializable {
}
