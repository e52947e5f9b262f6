package apicall;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse;

/**
 * Follows one light rail ticket lookup at a time: load switches to the new request, and its
 * results reach the observers as Resource3 (success with the ticket, error with its exception,
 * loading).
 */
public class TicketDetailAPI extends MediatorLiveData<Resource3<LSLRTicketGetTicketByIDResponse>> {

    private LiveData<? extends Resource2<LSLRTicketGetTicketByIDResponse>> source;

    public void load(LiveData<? extends Resource2<LSLRTicketGetTicketByIDResponse>> newSource) {
        if (source != null) {
            removeSource(source);
        }
        source = newSource;
        addSource(newSource, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    setValue(Resource3.success(resource.data));
                    break;
                case ERROR:
                    setValue(Resource3.create(resource.error != null ? resource.error : resource.exception));
                    break;
                default:
                    setValue(Resource3.loading(resource.data));
                    break;
            }
        });
    }
}
