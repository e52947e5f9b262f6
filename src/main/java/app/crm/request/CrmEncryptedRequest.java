/*
 * Fixes the type parameters of SwitchableResourceLiveData for encrypted CRM data: an
 * EncryptedCrmResource of T is the source, and each value is an LSCRMEncryptedResponse of T
 * wrapped in Resource2.
 */
package app.crm.request;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.EncryptedCrmResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.SwitchableResourceLiveData;

public class CrmEncryptedRequest<T extends LSCRMBaseEncryptedResponse> extends SwitchableResourceLiveData<LSCRMEncryptedResponse<T>, EncryptedCrmResource<T>, Resource2<LSCRMEncryptedResponse<T>>> {

}
