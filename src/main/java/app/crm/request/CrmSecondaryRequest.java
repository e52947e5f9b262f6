/*
 * Fixes the type parameters of SwitchableResourceLiveData to a CrmResponseResource source whose
 * LSCRMResponse values arrive wrapped in FlaggedResource rather than Resource2. The class body is
 * empty.
 */
package app.crm.request;

import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmResponseResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.SwitchableResourceLiveData;

public class CrmSecondaryRequest<T extends LSCRMBaseResponse> extends SwitchableResourceLiveData<LSCRMResponse<T>, CrmResponseResource<T>, FlaggedResource<LSCRMResponse<T>>> {

}
