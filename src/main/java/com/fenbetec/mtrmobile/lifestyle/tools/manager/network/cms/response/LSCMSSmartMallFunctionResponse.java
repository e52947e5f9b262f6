/*
 * Typed CMS response whose entries are MTRSmartMallFunction items, adding nothing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction;

public class LSCMSSmartMallFunctionResponse extends LSCMSBaseResponse<MTRSmartMallFunction> {
}
