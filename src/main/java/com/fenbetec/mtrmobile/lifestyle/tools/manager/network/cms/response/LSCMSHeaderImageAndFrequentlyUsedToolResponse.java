/*
 * Ties LSCMSBaseResponse to LSHeaderImageAndFrequentlyUsedTool entries and adds Serializable,
 * declaring no members of its own.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSHeaderImageAndFrequentlyUsedTool;

import java.io.Serializable;

public class LSCMSHeaderImageAndFrequentlyUsedToolResponse extends LSCMSBaseResponse<LSHeaderImageAndFrequentlyUsedTool> implements Serializable {
}
