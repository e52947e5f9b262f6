package app.network.adb2c;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.adb2c.LSADB2CAPIResult;

import http.HttpResponse;

/**
 * Attached to an ADB2C login request. The settled response is handed to the result, which parses
 * it into its own value.
 */
public final class AdbResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final LSADB2CAPIResult result;

    public AdbResultObserver(LSADB2CAPIResult result) {
        this.result = result;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        LSADB2CAPIResult.deliverResource(this.result, resource);
    }
}
