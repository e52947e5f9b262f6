/*
 * Holds one login-response request object for observers; it adds nothing else to EventViewModel.
 */
package login

import app.crm.request.CrmListRequest
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberCSPMemberLoginResponse
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel

class LoginViewModel : EventViewModel() {
    val loginResponse = CrmListRequest<LSCRMMemberCSPMemberLoginResponse>()

}
