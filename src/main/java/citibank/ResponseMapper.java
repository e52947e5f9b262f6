/*
 * Turns an encrypted Citibank HTTP result into a success or error Resource2. The body is decrypted
 * with the device key. An HTML page or an empty body is then checked for a server status code, and
 * a successful status is parsed with Gson into the requested response class. Any other status is
 * mapped to an error chosen by the response class's simple name. The card-authorization and
 * point-balance classes get their own dialog exceptions, and every other class goes through a
 * generic ErrorResponse check. Any exception thrown inside the main block is logged and returned
 * as an error resource instead of being thrown.
 */
package citibank;

import app.carbon4.PaymentErrorDialogs;
import app.config2.AppConfig;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.redemption.network.ErrorResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSTelneRaBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result.CitibankServerErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;

import utilV2.AppLogger;

public abstract class ResponseMapper {

    private static String logTag = "b";

    public static Resource2 parseResponse(final ResourceFactory factory, final Resource2<HttpResponse> resource, Class responseClass) {

        // This check is outside the try, so a missing HTTP response reaches the caller as an
        // exception instead of being wrapped as an error resource.
        if (resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        try {

        	// Everything after this works on the decrypted text, and a decryption failure is
        	// caught by the generic handler at the end.
        	String unencryptedJson = EncryptionHelper.decryptAes(AppConfig.citiDeviceKey, resource.data.getBody());

            //===========================================
            // extract the server error code from an HTML error page
            // <h1>403 Forbidden</h1>
            //===========================================
            if (unencryptedJson != null && (unencryptedJson.startsWith("<") || unencryptedJson.isEmpty())) {

                // Reached for HTML bodies and empty bodies. With the page "<h1>403
                // Forbidden</h1>", the code becomes "403" and the message becomes "Forbidden". An
                // empty body never matches, so it falls back to the HTTP status code.
                String updatedCode = "";
                String updatedMessage = "";

                Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");

                Matcher matcher = pattern.matcher(unencryptedJson);

                if (matcher.find()) {
                    updatedCode = matcher.group(1);
                    updatedMessage = matcher.group(2);

                } else if (resource.data.getStatusCode() != 0) {
                    // For example, status 500 with no <h1> gives the code "500" and the message
                    // "(HTTP Error)". Status 0 leaves the code empty, which still counts as an
                    // error below.
                    updatedCode = "" + resource.data.getStatusCode();
                    updatedMessage = "(HTTP Error)";
                } else {
                    updatedMessage = "(unknown error)";
                }

                // Only a code of "200" lets the body continue. For example, an empty body with
                // status 200 passes here and is parsed as "{}" in the success branch.
                if (!"200".equals(updatedCode)) {

                    return factory.error(new CitibankServerErrorException(updatedCode, updatedMessage, resource.error));
                }
            }

            //===========================================
            // parse success response
            //===========================================
            if (resource.status == Resource2.Status.SUCCESS) {
                // An empty successful body is parsed as "{}", which gives a model with default
                // fields instead of an error. A null decrypted body makes isEmpty throw, and that
                // is returned as an error by the generic catch.
                if (unencryptedJson.isEmpty()) {

                    // responseClass must extend LSTelneRaBaseResponse. Otherwise the cast
                    // throws, and the generic catch returns it as an error.
                    LSTelneRaBaseResponse model = (LSTelneRaBaseResponse) ApiJson.gson.fromJson("{}", responseClass);

                    // A null model is turned into a JsonParseException, so the caller receives an
                    // error resource and never a success holding null.
                    if (model == null) throw new JsonParseException("gson.fromJson returned null");

                    return factory.success(model);
                } else {

                    LSTelneRaBaseResponse model = (LSTelneRaBaseResponse) ApiJson.gson.fromJson(unencryptedJson, responseClass);

                    if (model == null) throw new JsonParseException("gson.fromJson returned null");

                    return factory.success(model);
                }
            }


            //===========================================
            // parse detailed error response
            //===========================================
            int startIndex = (unencryptedJson != null) ? unencryptedJson.indexOf("\"code\":") : -1;
            // This cuts the text from "code": up to the character before "details". For example,
            // "code":"accessNotConfigured","details" becomes "code":"accessNotConfigured", because
            // the comma is dropped. It stays empty if either marker is missing.
            int endIndex = (unencryptedJson != null) ? unencryptedJson.indexOf("\"details\"") : -1;
            String citiServerError = "";
            if (startIndex > -1 && endIndex > -1) {
                citiServerError = unencryptedJson.substring(startIndex, endIndex - 1);
            }

            String className = responseClass.getSimpleName();

            // Mapping the class name to 0 (card authorization), 1 (point balance) or -1 (anything
            // else) chooses which error table below applies.
            int classNameSwitchValue = -1;
            switch (className) {
                case "LSCardAuthorizationResponse":
                    classNameSwitchValue = 0;
                    break;
                case "LSPointBalanceResponse":
                    classNameSwitchValue = 1;
                    break;
            }

            switch (classNameSwitchValue) {
                case 0:
                    // For card authorization, a 403 whose error text does not mention
                    // accessNotConfigured is treated as a success and parsed into the response
                    // model.
                    if (resource.data.getStatusCode() == 403 && !citiServerError.contains("accessNotConfigured")) {
                        if (unencryptedJson.isEmpty()) {

                            LSTelneRaBaseResponse model = (LSTelneRaBaseResponse) ApiJson.gson.fromJson("{}", responseClass);

                            if (model == null) throw new JsonParseException("gson.fromJson returned null");

                            return factory.success(model);
                        } else {

                            LSTelneRaBaseResponse model = (LSTelneRaBaseResponse) ApiJson.gson.fromJson(unencryptedJson, responseClass);

                            if (model == null) throw new JsonParseException("gson.fromJson returned null");

                            return factory.success(model);
                        }
                    }

                    // Every branch of this inner switch returns, so case 0 never falls through
                    // into case 1.
                    switch (resource.data.getStatusCode()) {
                        case 400:
                            // A 400 that carries a "moreInfo" field means an invalid request, and
                            // any other 400 is reported as a failed registration.
                            if (unencryptedJson.indexOf("\"moreInfo\"") > -1) {
                                return factory.error(new PaymentErrorDialogs.CardInvalidRequestException());
                            } else {
                                return factory.error(new PaymentErrorDialogs.CardRegistrationFailedException());
                            }
                        case 401:
                            // A 401 with no decrypted body is reported as an expired session. A
                            // 401 that has a body becomes the card-unauthorized dialog.
                            if (unencryptedJson == null) {
                                return factory.errorWithData(null, new SessionExpiredException(resource.error, resource.getErrorMessage()));
                            }
                            return factory.error(new PaymentErrorDialogs.CardUnauthorizedException());
                        case 403:
                            return factory.error(new PaymentErrorDialogs.CardAccessNotConfiguredException());
                        case 422:
                            return factory.error(new PaymentErrorDialogs.CardRegistrationFailedException());
                        case 429:
                            return factory.error(new PaymentErrorDialogs.CardTooManyRequestsException());
                        default:
                            return factory.error(new PaymentErrorDialogs.CardServerUnavailableException());
                    }
                case 1:
                    // Unlike card authorization, point balance has no 403 success path: each
                    // status maps straight to a balance dialog exception, and unlisted statuses
                    // mean the server is unavailable.
                    switch (resource.data.getStatusCode()) {
                        case 401:
                            return factory.error(new PaymentErrorDialogs.BalanceUnauthorizedException());
                        case 400:
                            return factory.error(new PaymentErrorDialogs.BalanceInvalidRequestException());
                        case 403:
                            return factory.error(new PaymentErrorDialogs.BalanceAccessNotConfiguredException());
                        case 429:
                            return factory.error(new PaymentErrorDialogs.BalanceTooManyRequestsException());
                        default:
                            return factory.error(new PaymentErrorDialogs.BalanceServerUnavailableException());
                    }
                default:
                    // For other response classes, a 403 is parsed as a success in the same way as
                    // a successful status.
                    if (resource.status == Resource2.Status.SUCCESS || resource.data.getStatusCode() == 403) {
                        if (unencryptedJson.isEmpty()) {

                            LSTelneRaBaseResponse model = (LSTelneRaBaseResponse) ApiJson.gson.fromJson("{}", responseClass);

                            if (model == null) throw new JsonParseException("gson.fromJson returned null");

                            return factory.success(model);
                        } else {

                            LSTelneRaBaseResponse model = (LSTelneRaBaseResponse) ApiJson.gson.fromJson(unencryptedJson, responseClass);

                            if (model == null) throw new JsonParseException("gson.fromJson returned null");

                            return factory.success(model);
                        }
                    } else if (resource.data.getStatusCode() == 401 && !unencryptedJson.isEmpty()) {
                        // A 401 body is read as ErrorResponse. Return code 103000200 means the
                        // session expired, and 103000210 means the user was forced to log out. Any
                        // other code falls through to the generic error at the end.
                        ErrorResponse errorResponse = ApiJson.gson.fromJson(unencryptedJson, ErrorResponse.class);

                        if (errorResponse == null) throw new JsonParseException("gson.fromJson for LSContentServiceErrorResponse returned null");

                        if (errorResponse.statusCode == 401 && "103000200".equals(errorResponse.returnCode)) {
                            return factory.errorWithData(null, new SessionExpiredException(resource.error, errorResponse.message));
                        }
                        if (errorResponse.statusCode == 401 && "103000210".equals(errorResponse.returnCode)) {
                            return factory.errorWithData(null, new ForcedLogoutException(resource.error, errorResponse.message));
                        }
                    } else if ((resource.data.getStatusCode() == 400 || resource.data.getStatusCode() == 500) && !unencryptedJson.isEmpty()) {
                        // A 400 or 500 body is reported as an expired session carrying the
                        // server's message. If Gson returns null here, the message access throws,
                        // and the generic catch returns it as an error.
                        ErrorResponse errorResponse = ApiJson.gson.fromJson(unencryptedJson, ErrorResponse.class);
                        return factory.errorWithData(null, new SessionExpiredException(resource.error, errorResponse.message));
                    }
                    // Covers statuses and return codes that none of the branches above recognise.
                    return factory.error(new RuntimeException("Received invalid JSON response"));
            }
        } catch (JsonSyntaxException ex) {
            // JsonSyntaxException is a subclass of JsonParseException in Gson, so it has to be
            // caught first. All four handlers return factory.error(ex) and differ only in the log
            // text.
            AppLogger.logException(logTag, "Received invalid response - JsonSyntaxException ", ex);
            return factory.error(ex);
        } catch (JsonParseException ex) {
            AppLogger.logException(logTag, "Received invalid response - JsonParseException ", ex);
            return factory.error(ex);
        } catch (IllegalStateException ex) {
            AppLogger.logException(logTag, "Received invalid response - IllegalStateException ", ex);
            return factory.error(ex);
        } catch (Exception ex) {
            AppLogger.logException(logTag, "Received invalid response - Exception ", ex);
            return factory.error(ex);
        }
    }
}
