/*
 * Builds three Citi API requests: point balance search, card authorization and OTP token exchange.
 * Each request gets a JSON body plus an Api-Key header, a random UUID header and a text/plain
 * Content-Type, and is returned as the LiveData that its factory creates from it. A single lazily
 * created instance is shared. Its request methods are synchronized on that instance, so request
 * building is serialized across threads.
 */
package app.citibank;

import app.common2.AppConfig;

import citi.api.CitiJsonRequestV1;
import citi.api.CitiJsonRequestV2;
import citi.api.CitiJsonRequestV3;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSCardAuthorizationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSPointBalanceResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result.OtpLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result.TelneRaLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;

import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitibankRequestManager {
    /**
     * Copied once at class initialisation; a later reassignment of the AppConfig field is not seen
     * here.
     */
    private static String apiKey = AppConfig.citiProxyAgentApiKey;
    private static String sessionKey = AppConfig.citiBaseAuthKey;
    private static String cardKey = AppConfig.citiClientIdKey;
    private static CitibankRequestManager instance;

    /**
     * Lazy singleton; the static synchronized lock makes concurrent first calls share one
     * instance.
     */
    public synchronized static CitibankRequestManager getInstance() {
        if (instance == null) {
            instance = new CitibankRequestManager();
        }

        return instance;
    }

    /**
     * Body sent: {"data":{"cardDetails":[{"cardId":cardId}]},"access_token":accessToken}, with
     * pointBalanceSearch as the method and the access-token flag set.
     */
    public synchronized TelneRaLiveData<LSPointBalanceResponse> fetchPointBalance(String cardId, String accessToken, String thirdPartyId) {
        CitiJsonRequestV2 request = new CitiJsonRequestV2();
        request.setMethod("pointBalanceSearch");
        request.setUseAccessToken(true);
        Map<String, String> headers = request.getHeaders();
        headers.put("Api-Key", apiKey);
        headers.put("Content-Type", "text/plain");
        // Each call generates its own UUID for this header.
        headers.put("UUID", UUID.randomUUID().toString());

        JSONArray jsonArray = new JSONArray();
        JSONObject cardIdObject = new JSONObject();
        JSONObject object = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            cardIdObject.put("cardId", cardId);
            jsonArray.put(cardIdObject);
            dataObject.put("cardDetails", jsonArray);
            object.put("data", dataObject);
            object.put("access_token",accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The headers map is filled in place and then handed back through setHeaders before the
        // body is attached.
        request.setHeaders(headers);
        request.setBody(object);

        return TelneRaLiveData.create(request, LSPointBalanceResponse.class);
    }

    /**
     * The body carries grant_type card_authorization, cardNumber under lastFourDigitsCardNumber,
     * the phone number, and the member's third-party number from MemberRepository as
     * merchantCustomerReferenceId.
     */
    public synchronized TelneRaLiveData<LSCardAuthorizationResponse> authorizeCard(String cardNumber, String phoneNumber) {
        CitiJsonRequestV1 request = new CitiJsonRequestV1();
        request.setMethod("authorize");
        request.setUseAccessToken(true);

        JSONObject object = new JSONObject();
        try {
            object.put("grant_type", "card_authorization");
            object.put("lastFourDigitsCardNumber", cardNumber);
            object.put("citiCardHolderPhoneNumber", phoneNumber);
            object.put("merchantCustomerReferenceId", MemberRepository.getMemberThirdPartyNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headers = request.getHeaders();
        headers.put("Api-Key", apiKey);
        headers.put("UUID", UUID.randomUUID().toString());
        headers.put("Content-Type", "text/plain");

        request.setHeaders(headers);
        request.setBody(object);

        return TelneRaLiveData.create(request, LSCardAuthorizationResponse.class);
    }

    /**
     * Sends FlowId and OTP to the "token" method. The result is an OtpLiveData rather than a
     * TelneRaLiveData.
     */
    public synchronized OtpLiveData requestToken(String otpValue, String flowId) {
        // Same three headers as the other calls, but on the V3 request type.
        CitiJsonRequestV3 request = new CitiJsonRequestV3();
        request.setMethod("token");
        request.setUseAccessToken(true);
        Map<String, String> headers = request.getHeaders();
        headers.put("Api-Key", apiKey);
        headers.put("UUID", UUID.randomUUID().toString());
        headers.put("Content-Type", "text/plain");
        JSONObject object = new JSONObject();
        try {
            object.put("FlowId", flowId);
            object.put("OTP", otpValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setHeaders(headers);
        request.setBody(object);

        return OtpLiveData.create(request);
    }

}
