/*
 * Holds MTRMallCarpark entries from LSCMSBaseResponse. syncMallCarparkInfo calls syncCarparkInfo
 * on each entry in list order and does nothing when the list is null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;

public class LSCMSMTRMallCarParkResponse extends LSCMSBaseResponse<MTRMallCarpark> {

    public void syncMallCarparkInfo() {
        if (entries != null) {
            for (MTRMallCarpark carpark : entries) {
                carpark.syncCarparkInfo();
            }
        }
    }
}
