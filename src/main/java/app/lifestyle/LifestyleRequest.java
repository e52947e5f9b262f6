package app.lifestyle;

import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one request at a time (a coupon use or a passcode check): load or submit switches to the
 * new request; the observers get its finished (not loading) results.
 */
public class LifestyleRequest extends ResourceMediatorLiveData {

    public void load(LiveData<? extends Resource2> source) {
        switchSource(source);
    }

    public void submit(LiveData<? extends Resource2> source) {
        switchSource(source);
    }
}
