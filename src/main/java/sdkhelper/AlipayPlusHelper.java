package sdkhelper;

import android.content.Context;
import android.webkit.CookieManager;

import com.alipay.ap.mobileprod.biz.transit.rpc.TransitCertificateRpcFacade;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.fenbetec.tcm.alipayhk.AlipayHkConfig;
import com.google.gson.Gson;
import com.sellania.mobile.component.common.rpc.transit.request.TransitCertRetrieveRpcRequest;
import com.sellania.mobile.component.common.rpc.transit.result.TransitCertRetrieveRpcResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds what the payment SDK is set up with: the application context and the display language
 * ("en" for any English language id, otherwise "zh_HK"). init also registers the SDK's RPC facade:
 * its calls go to the wallet's mobile gateway (AlipayHkConfig's image URL) with the gateway's
 * cookies (client id, access token), named by the operation type header.
 */
public class AlipayPlusHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Context appContext;
    private static String language = "zh_HK";

    public static void configureLanguage(Context context, String languageId) {
        language = languageId != null && languageId.contains("en") ? "en" : "zh_HK";
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        RPCProxyHost.setInterfaceProxy(TransitCertificateRpcFacade.class, new TransitCertificateRpcFacade() {
            @Override
            public TransitCertRetrieveRpcResult retrieve(TransitCertRetrieveRpcRequest request) {
                return call(TransitCertificateRpcFacade.class.getName() + ".retrieve", request, TransitCertRetrieveRpcResult.class);
            }
        });
    }

    private static <T> T call(String operationType, Object request, Class<T> resultType) {
        String gateway = AlipayHkConfig.getImageUrl();
        String cookies = CookieManager.getInstance().getCookie(gateway);
        Request.Builder http = new Request.Builder()
                .url(app.config2.AppConfig.serverUrl(gateway))
                .header("Operation-Type", operationType)
                .header("Accept-Language", language)
                .post(RequestBody.create(new Gson().toJson(request), JSON));
        if (cookies != null) {
            http.header("Cookie", cookies);
        }
        try (Response response = CLIENT.newCall(http.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("gateway answered " + response.code());
            }
            return new Gson().fromJson(response.body().string(), resultType);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
