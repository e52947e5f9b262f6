/*
 * Response wrapping one boolean that is fixed by the constructor and read back through
 * getNeedCallAppD, with no entry list.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.appDynamic.response;

public class LSAppDynamicSampleDeviceResponse extends LSAppDynamicResponse{

    boolean needCallAppD;

    public LSAppDynamicSampleDeviceResponse(boolean needCallAppD) {
        this.needCallAppD = needCallAppD;
    }

    public boolean getNeedCallAppD() {
        return needCallAppD;
    }
}
