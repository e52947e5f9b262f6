package app.elriren;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.SwitchableResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result.ElrirenResultLiveData;

import kg.ApiResponse;

/**
 * Fixes the type arguments of SwitchableResourceLiveData for elriren results and adds no
 * behaviour.
 */
public class ElrirenResultResource<T extends ApiResponse> extends SwitchableResourceLiveData<T, ElrirenResultLiveData<T>, Resource2<T>> {
}
