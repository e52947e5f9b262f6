/*
 * Typed CMS response whose entries are WelraRiaCategory items, with no added members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;

public class LSCMSWelraRiaCategoryResponse extends  LSCMSBaseResponse<WelraRiaCategory> {

}
