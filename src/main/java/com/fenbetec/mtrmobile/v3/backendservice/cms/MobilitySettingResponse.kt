/*
 * Binds the shared CMS base response to a MobilitySetting payload; it declares nothing beyond
 * being Serializable.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MobilitySetting
import java.io.Serializable

class MobilitySettingResponse : LSCMSBaseResponse<MobilitySetting>(), Serializable {
}
