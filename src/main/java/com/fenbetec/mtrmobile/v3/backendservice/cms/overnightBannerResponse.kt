/*
 * Binds the CMS base response's type parameter to OvernightBanner and makes the response
 * Serializable.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.OvernightBanner
import java.io.Serializable

class overnightBannerResponse :
        LSCMSBaseResponse<OvernightBanner>(), Serializable
