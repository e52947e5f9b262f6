/*
 * Turns an encrypted Citi HTTP response into a success or error resource built by the caller's
 * factory. The body is AES-decrypted first, and HTML or empty content is checked for a non-200
 * status. A SUCCESS resource is then parsed with Gson into the requested class. A failed one is
 * mapped to a typed error according to whether the class is the card-authorization response, the
 * point-balance response or anything else. Every exception raised inside the try is logged and
 * returned as an error rather than thrown.
 */
package app.citibank;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.redemption.network.ErrorResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSTelneRaBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result.HttpErrorException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmApiException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSessionErrorResult;

import app.carbon.ErrorDialogs;
import app.common2.AppConfig;

import http.HttpResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utilV2.LogUtil2;

/**
 * This class parses the decrypted response content of the Citibank requests,
 * with special handling for authorize and pointBalanceSearch.
 */
public class CitibankResponseParser {
    /**
     * Tag passed to LogUtil2 by each catch below.
     */
    private static String logTag = "b";

    /**
     * Generic over the response type T, the resource type U and its factory V, so one parser
     * serves all the request results; clazz both drives Gson and, by simple name, selects the
     * error mapping.
     */
    public static <T extends LSTelneRaBaseResponse, U extends Resource2<T>, V extends ResourceFactory<U, T>> U parseResponse(final V resultFactory, final Resource2<HttpResponse> resource, final Class<T> clazz) {
        // Checked before the try, so a missing HttpResponse escapes as NullPointerException
        // instead of becoming an error resource.
        if (resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        try {
            // Decryption runs inside the try, so an exception from it is logged and returned as an
            // error.
            String content = EncryptionHelper.decryptAes(AppConfig.citiDeviceKey, resource.data.getBody());
            // check for include error code from tag [<h1>] in HTML before parse as JSON
            if (content != null && (content.startsWith("<") || content.isEmpty())) {
                String statusCode = "";
                String statusReason = "";

                // parse <h1> tag for HTTP status code and reason
                Pattern pattern = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
                Matcher matcher = pattern.matcher(content);
                if (matcher.find()) {
                    statusCode = matcher.group(1);
                    statusReason = matcher.group(2);

                } else if (resource.data.getStatusCode() != 0) {
                    statusCode = Integer.toString(resource.data.getStatusCode());
                    statusReason = "(HTTP Error)";
                } else {
                    statusCode = "";
                    statusReason = "(unknown error)";
                }

                // check HTTP status code
                if (!"200".equals(statusCode)) {
                    return resultFactory.error(new HttpErrorException(statusCode, statusReason, resource.exception));
                }

            }
            // Successfully got the HTTP response from the Citi server.
            if (resource.status == Resource2.Status.SUCCESS) {
                if (content.isEmpty()) {
                    // Empty content is parsed as an empty object so that a T instance is still
                    // returned.
                    T responseData = GsonProvider.GSON.fromJson("{}", clazz);
                    if (responseData == null) {
                        throw new JsonParseException("gson.fromJson returned null");
                    }
                    return resultFactory.success(responseData);
                } else {
                    T responseData = GsonProvider.GSON.fromJson(content, clazz);
                    if (responseData == null) {
                        throw new JsonParseException("gson.fromJson returned null");
                    }
                    return resultFactory.success(responseData);
                }
            }
            else {
                String errorCode = "";
                int start = -1, end = -1;
                // errorCode is the text from "code": up to the character before "details". For
                // example, {"code":"accessNotConfigured","details":...} gives
                // "code":"accessNotConfigured". If either key is missing it stays "". If "details"
                // comes first, substring throws and the outer catch returns an error.
                if (content != null) {
                    start = content.indexOf("\"code\":");
                    end = content.indexOf("\"details\"");
                }
                if (start > -1 && end > -1) {
                    errorCode = content.substring(start, end - 1);
                }

                // The response class's simple name picks the status-to-error mapping.
                switch (clazz.getSimpleName()) {
                    case "LSCardAuthorizationResponse":
                        // a 403 without accessNotConfigured is parsed as a normal response
                        if (resource.data.getStatusCode() == 403 && !errorCode.contains("accessNotConfigured")) {
                            if (content.isEmpty()) {
                                T responseData = GsonProvider.GSON.fromJson("{}", clazz);
                                if (responseData == null) {
                                    throw new JsonParseException("gson.fromJson returned null");
                                }
                                return resultFactory.success(responseData);
                            } else {
                                T responseData = GsonProvider.GSON.fromJson(content, clazz);
                                if (responseData == null) {
                                    throw new JsonParseException("gson.fromJson returned null");
                                }
                                return resultFactory.success(responseData);
                            }
                        }
                        // Reached for every non-403 status, and for a 403 whose errorCode mentions
                        // accessNotConfigured.
                        switch (resource.data.getStatusCode()) {
                            case 401:
                                // A 401 with no decrypted content becomes a session error carrying
                                // the resource's message; a 401 with content becomes a
                                // card-unauthorized error.
                                if (content == null) {
                                    return resultFactory.errorWithData(null, new CrmSessionErrorResult(resource.exception, resource.getErrorMessage()));
                                } else {
                                    return resultFactory.error(new ErrorDialogs.CardUnauthorizedException());
                                }
                            case 403:
                                return resultFactory.error(new ErrorDialogs.CardAccessNotConfiguredException());
                            case 400:
                                // the "moreInfo" field decides between the two errors
                                if (content.indexOf("\"moreInfo\"") > -1) {
                                    return resultFactory.error(new ErrorDialogs.CardInvalidRequestException());
                                } else {
                                    return resultFactory.error(new ErrorDialogs.CardRegistrationFailedException());
                                }
                            case 422:
                                return resultFactory.error(new ErrorDialogs.CardRegistrationFailedException());
                            case 429: // too many request, try again later
                                return resultFactory.error(new ErrorDialogs.CardTooManyRequestsException());
                            // Any other status, including 500, is reported as server unavailable.
                            default:
                                return resultFactory.error(new ErrorDialogs.CardServerUnavailableException());
                        }

                    case "LSPointBalanceResponse":
                        // Point-balance errors are mapped by status code alone; the response
                        // content is not consulted.
                        switch (resource.data.getStatusCode()) {
                            case 400:
                                return resultFactory.error(new ErrorDialogs.BalanceInvalidRequestException());
                            case 401:
                                return resultFactory.error(new ErrorDialogs.BalanceUnauthorizedException());
                            case 429: // too many request, try again later
                                return resultFactory.error(new ErrorDialogs.BalanceTooManyRequestsException());
                            case 403:
                                return resultFactory.error(new ErrorDialogs.BalanceAccessNotConfiguredException());
                            default:
                                return resultFactory.error(new ErrorDialogs.BalanceServerUnavailableException());
                        }

                    default:
                        // resource.status is never SUCCESS in this branch, so only the 403 test
                        // decides; a 403 skips to the success parsing below.
                        if (resource.status != Resource2.Status.SUCCESS && resource.data.getStatusCode() != 403) {
                            if (resource.data.getStatusCode() == 401 && !content.isEmpty()) {
                                // 401 Unauthorized
                                ErrorResponse errorResponse = GsonProvider.GSON.fromJson(content, ErrorResponse.class);
                                if (errorResponse == null) {
                                    throw new JsonParseException("gson.fromJson for LSContentServiceErrorResponse returned null");
                                }
                                // Only return codes 103000200 (session error) and 103000210 (API
                                // exception) are mapped; any other 401 body falls through to the
                                // generic invalid-response error.
                                if (errorResponse.statusCode == 401 && "103000200".equals(errorResponse.returnCode)) {
                                    return resultFactory.errorWithData(null, new CrmSessionErrorResult(resource.exception, errorResponse.message));
                                } else if (errorResponse.statusCode == 401 && "103000210".equals(errorResponse.returnCode)) {
                                    return resultFactory.errorWithData(null, new CrmApiException(resource.exception, errorResponse.message));
                                }
                            } else if ((resource.data.getStatusCode() == 400 || resource.data.getStatusCode() == 500) && !content.isEmpty()) {
                                // 400 and 500 bodies are read as ErrorResponse and reported as a
                                // session error with that response's message.
                                ErrorResponse errorResponse = GsonProvider.GSON.fromJson(content, ErrorResponse.class);

                                return resultFactory.errorWithData(null, new CrmSessionErrorResult(resource.exception, errorResponse.message));
                            }

                            // Reached for any status other than 400, 401, 403 and 500, and for a
                            // 401 body whose return code is not mapped above.
                            return resultFactory.error(new RuntimeException("Received invalid JSON response"));
                        }

                        // A 403 for any other response class is parsed as a normal response body.
                        if (content.isEmpty()) {
                            T responseData = GsonProvider.GSON.fromJson("{}", clazz);
                            if (responseData == null) {
                                throw new JsonParseException("gson.fromJson returned null");
                            }
                            return resultFactory.success(responseData);
                        } else {
                            T responseData = GsonProvider.GSON.fromJson(content, clazz);
                            if (responseData == null) {
                                throw new JsonParseException("gson.fromJson returned null");
                            }
                            return resultFactory.success(responseData);
                        }

                } //switch
            } // else
        } catch (JsonSyntaxException e) {
            LogUtil2.logException(logTag, "Received invalid response - JsonSyntaxException ", e);
            return resultFactory.error(e);
        } catch (JsonParseException e) {
            LogUtil2.logException(logTag, "Received invalid response - JsonParseException ", e);
            return resultFactory.error(e);
        } catch (IllegalStateException e) {
            LogUtil2.logException(logTag, "Received invalid response - IllegalStateException ", e);
            return resultFactory.error(e);
        } catch (Exception e) {
            LogUtil2.logException(logTag, "Received invalid response - Exception ", e);
            return resultFactory.error(e);
        }
    }
}
