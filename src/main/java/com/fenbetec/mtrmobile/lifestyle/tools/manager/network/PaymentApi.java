/*
 * Builds payment-service requests from one lazily created client. Each public method creates a
 * request object and adds access-token and device-session flags when the user is logged in. It
 * then sets an endpoint path, and usually a JSON body, and passes the request to a result LiveData
 * factory along with the response class to parse into. All public methods are synchronized on the
 * single instance, so request construction is serialized across threads. JSON building errors are
 * only printed, so a request can be built with a partly filled body.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.net.Uri;

import app.network.request2.ApiRequest;
import app.network.request2.DefaultApiRequest;
import app.network.request2.JsonBodyRequest;
import app.network.request2.JsonPayloadRequest;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSCreatePaymentSessionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPayByTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSRenewTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.ListResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.SingleResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.SingleResultLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.SingleResultLiveData3;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.SingleResultLiveData4;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result.SingleResultLiveData5;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AppLogger;

public class PaymentApi {

    /// singleton

    private static PaymentApi instance;

    /**
     * Private so that callers can get an instance only through getInstance.
     */
    private PaymentApi() {}

    /**
     * Creates the instance on the first call and returns the same one afterwards; the static lock
     * stops two threads racing on the first call from each creating one.
     */
    public static synchronized PaymentApi getInstance() {
        if (instance == null) {
            instance = new PaymentApi();
        }
        return instance;
    }

    /// end of: singleton

    private void applySessionHeaders(ApiRequest apiRequest) {
        // Guest requests are left without the access token and device session ID flags; nothing is
        // cleared for them.
        if (AuthSession.getInstance().isLoggedIn()) {
            apiRequest.setUseAccessToken(true);
            apiRequest.setUseDeviceSessionID(true);
        }
    }


    /**
     * Posts to Payment/create with serviceId, paymentMethod, currencyCode, amount, lang, a nested
     * order object holding orderRef and remarks, and a callbackURL picked by paymentMethod.
     * paymentMethod must not be null: startsWith would throw a NullPointerException, and this
     * method catches only JSONException.
     */
    public synchronized SingleResultLiveData createPayment(
            String serviceCode,
            String paymentMethod,
            String orderRef,
            String remarks,
            String currencyCode,
            double amount
    ) {
        JsonBodyRequest postRequest = new JsonBodyRequest();
        applySessionHeaders(postRequest);

        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put("serviceId", serviceCode);
            jsonObject.put("paymentMethod", paymentMethod);
            JSONObject order  = new JSONObject();
            order.put("orderRef", orderRef);
            order.put("remarks", remarks);
            jsonObject.put("currencyCode", currencyCode);
            jsonObject.put("amount", amount);
            jsonObject.put("order", order);
            jsonObject.put("lang", MtrUtils.isEnglish() ? "EN-US" : "ZH-HK");

            // These are prefix matches, so any method name beginning with ALIPAY or WECHAT gets
            // that callback, while OCTOPUS must match exactly; any other method is sent with no
            // callbackURL.
            if(paymentMethod.startsWith("ALIPAY")){
                jsonObject.put("callbackURL", "transitapp://ticketing?");
            }

            if(paymentMethod.startsWith("WECHAT")){
                jsonObject.put("callbackURL", "https://link.app.example/moblink/wechatpay.html");
            }

            if("OCTOPUS".equals(paymentMethod)){

                // Uri.encode also escapes the colon, slashes, question mark and equals sign, so
                // serviceCode "S1" is sent as
                // transitapppayment%3A%2F%2Focl_callback%3FserviceCode%3DS1. The two other
                // callbacks are sent unencoded.
                jsonObject.put("callbackURL",Uri.encode("transitapppayment://ocl_callback?serviceCode="+serviceCode));
            }

        } catch (JSONException e) {
            // The request is still built and returned, carrying whichever keys were added before
            // the exception.
            e.printStackTrace();
        }

        postRequest.setMethod("Payment/create");
        postRequest.setBody(jsonObject);

        return SingleResultLiveData.create(postRequest, LSOPSCreatePaymentSessionResponse.class);
    }


    /**
     * Posts sessionId and thirdPartyId to Token/create. The result type and response class are the
     * same as in removePaymentToken.
     */
    public synchronized SingleResultLiveData4 createPaymentToken(
            String sessionId,
            String thirdPartyId
    ) {
        JsonBodyRequest postRequest = new JsonBodyRequest();
        applySessionHeaders(postRequest);

        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("thirdPartyId", thirdPartyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        postRequest.setMethod("Token/create");
        postRequest.setBody(jsonObject);

        return SingleResultLiveData4.create(postRequest, LSOPSPaymentTokenResponse.class);
    }


    /**
     * Posts paymentMethod, sessionId and tokenKey to the mpgs payByToken endpoint under the member
     * path.
     */
    public synchronized SingleResultLiveData2 payByToken(
        String paymentMethod,
        String sessionId,
        String tokenKey
    ) {
        JsonBodyRequest postRequest = new JsonBodyRequest();
        applySessionHeaders(postRequest);

        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put("paymentMethod", paymentMethod);
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("tokenKey", tokenKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        postRequest.setMethod("member/Payment/mpgs/payByToken");
        postRequest.setBody(jsonObject);

        return SingleResultLiveData2.create(postRequest, LSOPSPayByTokenResponse.class);
    }


    /**
     * Sends no body; both values go into the path unescaped, so ("t1", "VISA") gives
     * Token/remove/t1/VISA, and a null argument becomes the text "null".
     */
    public synchronized SingleResultLiveData4 removePaymentToken(
            String paymentTokenId,
            String cardType
    ) {
        DefaultApiRequest postRequest = new DefaultApiRequest();
        applySessionHeaders(postRequest);

        postRequest.setMethod(String.format("Token/remove/%s/%s", paymentTokenId, cardType));

        return SingleResultLiveData4.create(postRequest, LSOPSPaymentTokenResponse.class);
    }


    /**
     * Sends tokenId, cardType, sessionId, thirdPartyId and expire as a JSON payload to
     * Token/renew, parsed as LSOPSRenewTokenResponse.
     */
    public synchronized SingleResultLiveData5 renewPaymentToken(
            String tokenId,
            String cardType,
            String thirdPartyId,
            String sessionId,
            String expire
    ) {
        JsonPayloadRequest postRequest = new JsonPayloadRequest();
        applySessionHeaders(postRequest);

        JSONObject jsonObject  = new JSONObject();
        try {
            JSONObject body =  new JSONObject();

            jsonObject.put("tokenId", tokenId);
            jsonObject.put("cardType",cardType);
            jsonObject.put("sessionId",sessionId);
            jsonObject.put("thirdPartyId",thirdPartyId);
            jsonObject.put("expire",expire);

            // The endpoint and body are set inside the try, so if a put throws, the returned
            // request has neither.
            postRequest.setMethod("Token/renew");
            postRequest.setBody(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return SingleResultLiveData5.create(postRequest, LSOPSRenewTokenResponse.class);
    }


    /**
     * Uses an empty anonymous subclass of ApiRequest with no body; the payment ID goes into the
     * path, so "p1" gives Payment/p1.
     */
    public synchronized SingleResultLiveData3 getPaymentSummary(
        String paymentId
    ) {

        ApiRequest postRequest = new ApiRequest() {};
        applySessionHeaders(postRequest);

        postRequest.setMethod(String.format("Payment/%s", paymentId));

        return SingleResultLiveData3.create(postRequest, LSOPSPaymentSummaryResponse.class);
    }


    /**
     * The list factory receives both the list response class and the element class
     * LSOPSPaymentTokenResponse; the session ID forms the path Token/{sessionId}.
     */
    public synchronized ListResultLiveData getPaymentTokens(
            String sessionId
    ) {

        ApiRequest postRequest = new ApiRequest() {};
        applySessionHeaders(postRequest);

        postRequest.setMethod(String.format("Token/%s", sessionId));

        return ListResultLiveData.create(postRequest, LSOPSPaymentTokenListResponse.class, LSOPSPaymentTokenResponse.class);
    }


    /**
     * Reuses the serviceId and orderRef keys from createPayment, so the Octopus enquiry names the
     * same order that was created.
     */
    public synchronized SingleResultLiveData3 enquireOctopusPayment(
            String orderId,
            String serviceCode
    ) {

        JsonPayloadRequest postRequest = new JsonPayloadRequest();
        applySessionHeaders(postRequest);
        postRequest.setMethod("payment/octopus/enquiry");

        JSONObject jsonObject  = new JSONObject();
        try {
            // Concatenating with an empty string turns a null ID into the text "null". Passing
            // null to JSONObject.put would instead remove the key.
            jsonObject.put("serviceId", ""+serviceCode );
            jsonObject.put("orderRef", "" + orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRequest.setBody(jsonObject);

        return SingleResultLiveData3.create(postRequest, LSOPSPaymentSummaryResponse.class);
    }

    /**
     *
     * @param paymentId
     * @param isPay    true sends "Y", false sends "Payment"
     * @return payment summary result
     */

    public synchronized SingleResultLiveData3 verifyPayment(
            String paymentId,
            boolean isPay
    ) {

        ApiRequest postRequest = new ApiRequest() {};
        applySessionHeaders(postRequest);

        // For example, verifyPayment("p1", false) gives member/Payment/verify/p1/Payment, and with
        // true it gives member/Payment/verify/p1/Y.
        postRequest.setMethod(String.format("member/Payment/verify/%s/%s", paymentId, isPay?"Y":"Payment"));
        // Logs this fixed text at error level on every call; no payment data is included.
        AppLogger.logErrorMessage("verifyResult", "LSOPSPaymentSummaryAPIResult");
        return SingleResultLiveData3.create(postRequest, LSOPSPaymentSummaryResponse.class);
    }


    /**
     * Posts only transactionId to Payment/swiftpass/verify, parsed as the same summary response
     * used by verifyPayment.
     */
    public synchronized SingleResultLiveData3 verifySwiftpassPayment( String transactionId) {

        JsonPayloadRequest request = new JsonPayloadRequest();
        applySessionHeaders(request);
        request.setMethod("Payment/swiftpass/verify");

        JSONObject body  = new JSONObject();
        try {
            body.put("transactionId",transactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.setBody(body);
        return SingleResultLiveData3.create(request, LSOPSPaymentSummaryResponse.class);
    }

}
