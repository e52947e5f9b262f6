/*
 * Fixes the generic base response's type argument to OvernightBanner in a concrete class that Java
 * serialization accepts.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import java.io.Serializable
import app.promotion.OvernightBanner

class CmsStoreResponse : LSCMSBaseResponse<OvernightBanner>(), Serializable
