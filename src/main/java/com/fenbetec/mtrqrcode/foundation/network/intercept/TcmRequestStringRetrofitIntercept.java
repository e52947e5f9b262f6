package com.fenbetec.mtrqrcode.foundation.network.intercept;

import com.fenbetec.mtrqrcode.foundation.network.IMtrRequest;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Request chain step: the Retrofit client over host + base path and the POST call
 * ({version}/app/{parentPath}/{path}) with the JSON body, ready to be enqueued.
 */
public class TcmRequestStringRetrofitIntercept implements ITcmRequestIntercept {

    public static final String TAG = "TcmRequestStringRetrofitIntercept";

    @Override
    public TcmNetworkCall intercept(TcmNetworkCall networkCall) {
        if (networkCall == null || networkCall.getOkHttpClient() == null || networkCall.getRequestHttpBody() == null) {
            return new TcmNetworkCall("400000");
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(networkCall.getHost() + networkCall.getBasePath())
                .client(networkCall.getOkHttpClient())
                // the answers reach the SDK on the main thread, as Retrofit hands them over on the device
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .build();
        IMtrRequest request = retrofit.create(IMtrRequest.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        networkCall.setRetrofit(retrofit);
        networkCall.setMtrRequestClient(request);
        networkCall.setResponseBodyCall(request.requestUsingPost(headers, networkCall.getRequestHttpBody(),
                networkCall.getVersion(), networkCall.getParentPath(), networkCall.getPath()));
        networkCall.setResultCode("200000");
        return networkCall;
    }
}
