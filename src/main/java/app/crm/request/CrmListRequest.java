/*
 * Fixes the type parameters of SwitchableResourceLiveData for batch CRM data: a
 * CrmBatchResponseLiveData source whose LSCRMResponse values are wrapped in FlaggedResource. It
 * declares no members of its own.
 */
package app.crm.request;

import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmBatchResponseLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.SwitchableResourceLiveData;

public class CrmListRequest<T extends LSCRMBaseResponse> extends SwitchableResourceLiveData<LSCRMResponse<T>, CrmBatchResponseLiveData<T>, FlaggedResource<LSCRMResponse<T>>> {

}
