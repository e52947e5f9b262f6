/*
 * Typed response that overrides getEntry to return the first entry, or null when entries is null
 * or empty.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;

public class LSCMSPrivilegePromotionResponse extends LSCMSBaseResponse<PrivilegePromotion> {
    @Override
    public PrivilegePromotion getEntry(){
        return entries!=null && entries.size()>0?entries.get(0):null;
    }
}
