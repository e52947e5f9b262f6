/*
 * Typed CMS response whose entries are MTRMallEvChargerSetting items, with no added members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallEvChargerSetting;

public class LSCMSMallEvChargerSettingResponse extends LSCMSBaseResponse<MTRMallEvChargerSetting> {
}
