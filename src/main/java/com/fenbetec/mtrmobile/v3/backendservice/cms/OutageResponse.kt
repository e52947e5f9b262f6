/*
 * Binds LSCMSBaseResponse to an Outage payload; it is Serializable and declares no members of its
 * own.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Outage
import java.io.Serializable

class OutageResponse : LSCMSBaseResponse<Outage>(), Serializable {
}
