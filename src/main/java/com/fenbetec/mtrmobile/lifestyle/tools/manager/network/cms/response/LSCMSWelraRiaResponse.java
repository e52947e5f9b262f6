package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

/**
 * Station Shop result item for CMS
 */
public class LSCMSWelraRiaResponse extends LSCMSBaseResponse<WelraRia> {
}
