package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DialogDetail;

/**
 *
 * Response Model class of dialog details in CMS
 */
public class LSCMSDialogDetailResponse extends LSCMSBaseResponse<DialogDetail> {

    /**
     * Unlike the base class, a null entries list does not count as empty; only a present but empty
     * list does.
     */
    @Override
    public boolean isEmpty(){
        return entries != null && entries.size() == 0;
    }
}
