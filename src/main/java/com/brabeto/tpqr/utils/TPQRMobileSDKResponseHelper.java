/*
 * Builds response beans by reflection. Each method creates an instance through the no-argument
 * constructor and fills its public returnMessage and returnCode fields. Every responseCls must
 * therefore declare both as public, with returnCode able to take an int. Both failure variants
 * also log the filled bean as JSON.
 */
package com.brabeto.tpqr.utils;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

public class TPQRMobileSDKResponseHelper {

    private TPQRMobileSDKGsonFormat gSonFactory;
    private Context mContext;

    public TPQRMobileSDKResponseHelper(Context context) {
        mContext = context;
        if (gSonFactory == null)
            gSonFactory = new TPQRMobileSDKGsonFormat();
    }


    /**
     * The message is used as given, with no resource lookup.
     */
    public <T> T failResponse(int returnCode, String message, Class<T> responseCls) throws Exception {
        T returnBean = responseCls.newInstance();

        Field returnMessage = responseCls.getField("returnMessage");
        returnMessage.set(returnBean, message);

        Field returnCode4e = responseCls.getField("returnCode");
        returnCode4e.set(returnBean, returnCode);

        Log.e("TPQRMobileSDK-PRO", "Mobile SDK Exception : " + gSonFactory.toGson(returnBean));

        return returnBean;
    }

    /**
     * For returnCode 0 the resource name is tpqrmobilesdk_respone_code_0. A missing name makes
     * getIdentifier return 0, and getString then throws.
     */
    public <T> T successResponse(int returnCode, Class<T> responseCls) throws Exception {
        // message comes from the string resource tpqrmobilesdk_respone_code_<returnCode>
        int successRespOBJ = mContext.getResources()
                .getIdentifier("tpqrmobilesdk_respone_code_" + returnCode, "string", mContext.getPackageName());
        T returnBean = responseCls.newInstance();

        Field returnMessage = responseCls.getField("returnMessage");
        returnMessage.set(returnBean, mContext.getString(successRespOBJ));

        Field returnCode4e = responseCls.getField("returnCode");
        returnCode4e.set(returnBean, returnCode);

        return returnBean;
    }

    /**
     * For returnCode -3 the name is tpqrmobilesdk_respone_code_loss3, while the bean keeps -3.
     */
    public <T> T failResponse(int returnCode, Class<T> responseCls) throws Exception {
        // message comes from the string resource tpqrmobilesdk_respone_code_loss<|returnCode|>
        int errLossRespOBJ = mContext.getResources()
                .getIdentifier("tpqrmobilesdk_respone_code_loss" + Math.abs(returnCode), "string", mContext.getPackageName());

        T returnBean = responseCls.newInstance();

        Field returnMessage = responseCls.getField("returnMessage");
        returnMessage.set(returnBean, mContext.getString(errLossRespOBJ));

        Field returnCode4e = responseCls.getField("returnCode");
        returnCode4e.set(returnBean, returnCode);

        Log.e("TPQRMobileSDK-PRO", "Mobile SDK Exception : " + gSonFactory.toGson(returnBean));
        return returnBean;
    }


}
