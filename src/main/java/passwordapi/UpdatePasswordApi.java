/*
 * Thin wrapper that passes an encrypted session string to the shared CrmApi instance's
 * update-password call and returns its live result unchanged.
 */
package passwordapi;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMUpdatePasswordResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;

public class UpdatePasswordApi {
    public DataResultLiveData updatePassword(
            String encryptedSession) {
        return CrmApi.getInstance().updatePassword(encryptedSession);
    }
}
