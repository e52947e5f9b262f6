/*
 * Typed CMS response listing advertising setting entries. It reuses the base entry accessors and
 * is marked Serializable.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;

import java.io.Serializable;

public class LSAdvertisingSettingResponse extends LSCMSBaseResponse<LSAdvertisingSetting> implements Serializable {
}
