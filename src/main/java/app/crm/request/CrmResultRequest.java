package app.crm.request;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSingleResponseLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.SwitchableResourceLiveData;

/**
 * Binds SwitchableResourceLiveData to a single LSCRMResponse carried in a Resource2. It adds
 * no behaviour of its own.
 */
public class CrmResultRequest<T extends LSCRMBaseResponse> extends SwitchableResourceLiveData<LSCRMResponse<T>, CrmSingleResponseLiveData<T>, Resource2<LSCRMResponse<T>>> {

}
