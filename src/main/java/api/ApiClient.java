package api;

import androidx.lifecycle.Observer;

import com.android.volley.RetryPolicy;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import app.config2.AppConfig;
import http.HttpResponse;
import network.RequestManager;
import request.ApiRequest;

/**
 * Sends an API request through network.RequestManager and hands its first result that is not
 * loading to one observer. Also names the SSCP base URL and the retry policy of the ticket calls.
 */
public class ApiClient {

    public static String baseUrl = AppConfig.sscpCpBaseUrl;

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static RetryPolicy retryPolicy() {
        return RequestManager.defaultRetryPolicy();
    }

    public Call execute(ApiRequest request) {
        return new Call(RequestManager.getInstance().request(request));
    }

    /** One sent request; subscribe receives its outcome once. */
    public static class Call {
        private final ResourceMutableLiveData<HttpResponse> source;

        Call(ResourceMutableLiveData<HttpResponse> source) {
            this.source = source;
        }

        public void subscribe(ResourceLiveData2.ResourceObserver<HttpResponse> observer) {
            source.observeForever(new Observer<Resource2<HttpResponse>>() {
                @Override
                public void onChanged(Resource2<HttpResponse> value) {
                    if (value != null && value.status != Resource2.Status.LOADING) {
                        source.removeObserver(this);
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
