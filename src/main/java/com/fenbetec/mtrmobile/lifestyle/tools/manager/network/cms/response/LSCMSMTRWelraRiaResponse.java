package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

/**
 * Typed response whose entries are WelraRia items. It adds nothing to the base.
 */
public class LSCMSMTRWelraRiaResponse extends LSCMSBaseResponse<WelraRia> {
}
