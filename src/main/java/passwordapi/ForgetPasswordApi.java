/*
 * Thin wrapper that passes an encrypted session string to the shared CrmApi instance's
 * forget-password call and returns its live result unchanged.
 */
package passwordapi;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMForgetPasswordResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;

public class ForgetPasswordApi {
    public DataResultLiveData forgetPassword(
            String encryptedSession) {
        return CrmApi.getInstance().forgetPassword(encryptedSession);
    }
}
