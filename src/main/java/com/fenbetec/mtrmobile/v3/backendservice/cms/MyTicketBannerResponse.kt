/*
 * Specializes LSCMSBaseResponse to carry a MyTicketBanner payload; it adds no fields or methods of
 * its own.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MyTicketBanner
import java.io.Serializable

class MyTicketBannerResponse : LSCMSBaseResponse<MyTicketBanner>(), Serializable {
}
