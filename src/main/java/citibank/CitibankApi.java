/*
 * Builds the Citibank requests for card point balance, card authorization and OTP token exchange,
 * and hands each one to a result factory that sends it and exposes the outcome. Every method fills
 * in a method name, switches on the access token, sets the same three headers (the proxy API key,
 * a fresh random UUID and a plain-text content type) and attaches a JSON body. A single lazily
 * created instance is shared, and its synchronized methods mean only one request is assembled at a
 * time.
 */
package citibank;

import app.config2.AppConfig;
import citi.CitiJsonQueryRequest;
import citi.CitiJsonRequest;
import citi.CitiJsonSubmitRequest;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSCardAuthorizationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSPointBalanceResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result.CitibankResultViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result.OtpVerifyLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitibankApi {
    private static CitibankApi instance;
    private static String apiKey = AppConfig.citiProxyAgentApiKey;
    private static String secondaryKey = AppConfig.citiBaseAuthKey;
    private static String tertiaryKey = AppConfig.citiClientIdKey;

    /**
     * Lazy singleton; synchronizing the getter stops two threads from each creating an instance on
     * first use.
     */
    public static synchronized CitibankApi getInstance() {
        if (instance == null) {
            instance = new CitibankApi();
        }
        return instance;
    }

    /**
     * The body is nested as {"data":{"cardDetails":[{"cardId":...}]},"access_token":...}, so one
     * card is sent as a one-element array. The result is typed as LSPointBalanceResponse, which
     * tells ResponseMapper to use its point-balance error mapping.
     */
    public synchronized CitibankResultViewModel getPointBalance(String cardId, String accessToken, String otp) {

        // Setup request
        CitiJsonQueryRequest request = new CitiJsonQueryRequest();
        request.setMethod("pointBalanceSearch");
        request.setUseAccessToken(true);

        // Setup header
        Map<String, String> headers = request.getHeaders();
        headers.put("Api-Key", apiKey);
        headers.put("Content-Type", "text/plain");
        // A new random UUID is generated on every call, so no two requests share this header
        // value.
        headers.put("UUID", UUID.randomUUID().toString());

        // Setup data
        JSONArray cardDetails = new JSONArray();
        JSONObject cardDetail = new JSONObject();
        JSONObject pointBalance = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            cardDetail.put("cardId", cardId);
            cardDetails.put(cardDetail);
            data.put("cardDetails", cardDetails);
            pointBalance.put("data", data);
            pointBalance.put("access_token", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setHeaders(headers);
        request.setBody(pointBalance);
        return CitibankResultViewModel.create(request, LSPointBalanceResponse.class);
    }

    /**
     * The caller passes the last four digits of the card, which are sent under
     * lastFourDigitsCardNumber with a fixed card_authorization grant type. The result is typed as
     * LSCardAuthorizationResponse, which selects the card-authorization error mapping in
     * ResponseMapper.
     */
    public synchronized CitibankResultViewModel authorizeCard(String cardNo, String citiCardHolderPhoneNumber) {

        // Setup for request
        CitiJsonRequest request = new CitiJsonRequest();
        request.setMethod("authorize");
        request.setUseAccessToken(true);

        // Setup body
        JSONObject data = new JSONObject();
        try {
            data.put("grant_type", "card_authorization");
            data.put("lastFourDigitsCardNumber", cardNo);
            data.put("citiCardHolderPhoneNumber", citiCardHolderPhoneNumber);
            // This needs a member in the session: a null member raises NullPointerException, which
            // the JSONException catch below does not handle.
            data.put("merchantCustomerReferenceId", LsSessionManager.getMember().thirdPartyID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Setup header
        Map<String, String> headers = request.getHeaders();
        headers.put("Api-Key", apiKey);
        headers.put("UUID", UUID.randomUUID().toString());
        headers.put("Content-Type", "text/plain");

        // Send request
        request.setHeaders(headers);
        request.setBody(data);
        return CitibankResultViewModel.create(request, LSCardAuthorizationResponse.class);
    }

    /**
     * Sends the flow id and the OTP as a submit request, and returns OtpVerifyLiveData instead of
     * the view model used by the other two calls.
     */
    public synchronized OtpVerifyLiveData requestToken(String otp, String flowId) {
        CitiJsonSubmitRequest request = new CitiJsonSubmitRequest();
        request.setMethod("token");
        request.setUseAccessToken(true);

        // Setup header
        Map<String, String> headers = request.getHeaders();
        headers.put("Api-Key", apiKey);
        headers.put("UUID", UUID.randomUUID().toString());
        headers.put("Content-Type", "text/plain");

        JSONObject data = new JSONObject();
        try {
            data.put("FlowId", flowId);
            data.put("OTP", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.setHeaders(headers);
        request.setBody(data);

        return OtpVerifyLiveData.create(request);
    }
}
