/*
 * Typed CMS response whose entries are account cancellation items. It uses the base class's entry
 * accessors and is marked Serializable.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAccountCancellation;

import java.io.Serializable;

public class LSAccountCancellationResponse extends LSCMSBaseResponse<LSAccountCancellation> implements Serializable {
}
