/*
 * Turns an HttpResponse carried in a Resource2 into a success or error resource built by the given
 * ResourceFactory. It handles two body formats: encrypted CRM envelopes (parseEncrypted,
 * parseEncryptedGcm) and plain CRM envelopes (parsePlain). All three methods share one outline. An
 * empty or '<'-prefixed body is treated as an HTML error page. Any other body is read by Gson into
 * a CRM response typed by the caller's class, and a body that is not a CRM response is re-read as
 * a gateway error object with statusCode and message. Return codes 103000200 and 103000210 become
 * SessionExpiredException and ForcedLogoutException, which CrmResultLiveData acts on. Gson and
 * state failures during parsing are logged and returned as error resources; the methods share only
 * the log tag.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import app.carbon4.PaymentErrorDialogs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import http.HttpResponse;
import utilV2.AppLogger;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts raw HTTP resources into CRM response resources, mapping HTML,
 * gateway and CRM return-code failures to error resources.
 */
abstract class CrmResponseParser {
    /**
     * Tag passed to every AppLogger call in the three parse methods.
     */
    private static String logTag = "q";

    /**
     * Requires resource.data to be a non-null HttpResponse; null data throws NullPointerException
     * instead of returning an error resource. tClass is the payload type inside
     * LSCRMEncryptedResponse, and on success the returned resource wraps the decrypted response.
     */
    static Resource2 parseEncrypted(ResourceFactory factory, Resource2 resource, Class tClass) {
        if (resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        String data = ((HttpResponse) resource.data).getBody();
        Resource2 response;
        try {
            // An empty body or one starting with '<' is handled as an HTML error page before any
            // JSON parsing, so Gson never sees it.
            if (data.startsWith("<") || data.isEmpty()) {
                String statusCode = "";
                String message = "(unknown error)";
                // Reads the code and reason from an h1 heading: for "<h1>502 Bad Gateway</h1>"
                // statusCode becomes "502" and message "Bad Gateway". The reason group allows only
                // letters, digits and spaces, so a heading containing punctuation does not match.
                Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(data);
                if (matcher.find()) {
                    statusCode = matcher.group(1);
                    message = matcher.group(2);
                } else {
                    // Without a matching heading the HTTP status is used, so "" + 503 gives "503"
                    // with message "(HTTP Error)"; a status of 0 leaves statusCode empty and
                    // message "(unknown error)".
                    if (((HttpResponse) resource.data).getStatusCode() != 0) {
                        statusCode = statusCode + ((HttpResponse) resource.data).getStatusCode();
                        message = "(HTTP Error)";
                    }
                }
                response = factory.error(new HtmlServerErrorException(statusCode, message, resource.error));
            } else {
                // Builds the generic type LSCRMEncryptedResponse<tClass> so Gson can deserialize
                // the typed payload, which the raw class alone would not carry.
                Type typeToken = TypeToken.getParameterized(LSCRMEncryptedResponse.class, tClass).getType();
                LSCRMEncryptedResponse encryptedLsCrmResponse = ApiJson.gson.fromJson(data, typeToken);
                // Gson returns null for input such as the literal null; throwing here routes that
                // case to the JsonParseException handler below.
                if (encryptedLsCrmResponse == null) {
                    throw new JsonParseException("gson.fromJson returned null");
                }

                // Bodies not recognised as CRM envelopes fall to the gateway-error branch, which
                // parses the same body again as a raw JSON object.
                if (encryptedLsCrmResponse.isCRMResponse()) {
                    if (encryptedLsCrmResponse.checkReturnCode()) {
                        AppLogger.logErrorMessage(logTag, "Valid Response with returnCode = 0");
                        // Success needs both an accepted return code and a successful decrypt; a
                        // failed decrypt still attaches the parsed object as data alongside the
                        // error.
                        if (encryptedLsCrmResponse.decrypt(tClass)) {
                            response = factory.success(encryptedLsCrmResponse);
                        } else {
                            response = factory.errorWithData(encryptedLsCrmResponse, new RuntimeException("Cannot decrypt contents!"));
                        }
                    } else {
                        AppLogger.logWarning(logTag, "Valid Response with returnCode != 0");
                        // Only these two return codes get typed exceptions that CrmResultLiveData
                        // reacts to; any other rejected code is returned with the parsed data and
                        // a null exception.
                        if (encryptedLsCrmResponse.getReturnCode().equals("103000200")) {
                            response = factory.errorWithData(encryptedLsCrmResponse, new SessionExpiredException(resource.error, encryptedLsCrmResponse.getDisplayMessage()));
                        } else if (encryptedLsCrmResponse.getReturnCode().equals("103000210")) {
                            response = factory.errorWithData(encryptedLsCrmResponse, new ForcedLogoutException(resource.error, encryptedLsCrmResponse.getDisplayMessage()));
                        } else {
                            response = factory.errorWithData(encryptedLsCrmResponse, null);
                        }
                    }
                } else {
                    JsonParser parser = new JsonParser();
                    // getAsJsonObject throws IllegalStateException when the body is a JSON array
                    // or primitive; the handler below turns that into an error resource.
                    JsonObject gatewayErrorObj = parser.parse(data).getAsJsonObject();
                    // A gateway error needs both keys; for
                    // {"statusCode":401,"message":"Unauthorized"} getAsString yields "401" and
                    // "Unauthorized".
                    if (gatewayErrorObj.has("statusCode") && gatewayErrorObj.has("message")) {
                        String statusCode = gatewayErrorObj.get("statusCode").getAsString();
                        String message = gatewayErrorObj.get("message").getAsString();
                        AppLogger.logError(logTag, "Gateway Error: " + String.format("code=%s, message=%s", statusCode, message));
                        response = factory.error(new JsonServerErrorException(statusCode, message, resource.error));
                    } else {
                        // The original request error, when present, is logged as the cause next to
                        // the raw body.
                        if (resource.error != null) {
                            AppLogger.logException(logTag, "Unknown JSON Response: " + String.format("data=%s", data), resource.error);
                        } else {
                            AppLogger.logError(logTag, "Unknown JSON Response: " + String.format("data=%s", data));
                        }
                        response = factory.error(new RuntimeException("Received invalid JSON response"));
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            AppLogger.logException(logTag, "Received invalid response - JsonSyntaxException ", e);
            response = factory.error(e);
        } catch (JsonParseException e) {
            AppLogger.logException(logTag, "Received invalid response - JsonParseException ", e);
            response = factory.error(e);
        } catch (IllegalStateException e) {
            AppLogger.logException(logTag, "Received invalid response - IllegalStateException ", e);
            response = factory.error(e);
        }

        return response;
    }

    /**
     * Same contract as parseEncrypted, but the payload is decrypted with decryptGCM; resource.data
     * must be a non-null HttpResponse.
     */
    static Resource2 parseEncryptedGcm(ResourceFactory factory, Resource2 resource, Class responseClass) {
        if (resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }
        Resource2 response;
        String body = ((HttpResponse) resource.data).getBody();
        try {
            if (body.startsWith("<")) {
                Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(body);
                String errorCode = "";
                String errorMessage = "(unknown error)";
                if (matcher.find()) {
                    errorCode = matcher.group(1);
                    errorMessage = matcher.group(2);
                } else if (((HttpResponse) resource.data).getStatusCode() != 0) {
                    errorCode = errorCode + ((HttpResponse) resource.data).getStatusCode();
                    errorMessage = "(HTTP Error)";
                }
                response = factory.error(new HtmlServerErrorException(errorCode, errorMessage, resource.error));
            }else if (body.isEmpty()) {
                String errorCode = "";
                String errorMessage = "(unknown error)";
                Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(body);
                if (matcher.find()) {
                    errorCode = matcher.group(1);
                    errorMessage = matcher.group(2);
                } else {
                    if (((HttpResponse) resource.data).getStatusCode() != 0) {
                        errorCode = errorCode + ((HttpResponse) resource.data).getStatusCode();
                        errorMessage = "(HTTP Error)";
                    }
                }
                response = factory.error(new HtmlServerErrorException(errorCode, errorMessage, resource.error));
            } else {
                Type lsCrmEncryptedResponseType = TypeToken.getParameterized(LSCRMEncryptedResponse.class, responseClass).getType();
                LSCRMEncryptedResponse encryptedLsCrmResponse = ApiJson.gson.fromJson(body, lsCrmEncryptedResponseType);
                if (encryptedLsCrmResponse == null) {
                    throw new JsonParseException("gson.fromJson returned null");
                } else {
                    if (encryptedLsCrmResponse.isCRMResponse()) {
                        boolean checkReturnCode = encryptedLsCrmResponse.checkReturnCode();
                        if (checkReturnCode) {
                            AppLogger.logErrorMessage(logTag, "Valid Response with returnCode = 0");
                            // decryptGCM must succeed for a success resource; on failure the
                            // parsed response is still attached as data with a RuntimeException.
                            boolean decrypted = encryptedLsCrmResponse.decryptGCM(responseClass);
                            if (decrypted) {
                                response = factory.success(encryptedLsCrmResponse);
                            } else {
                                response = factory.errorWithData(encryptedLsCrmResponse, new RuntimeException("Cannot decrypt contents!"));
                            }
                        } else {
                            AppLogger.logWarning(logTag, "Valid Response with returnCode != 0");
                            if (encryptedLsCrmResponse.getReturnCode().equals("103000200")) {
                                response = factory.errorWithData(encryptedLsCrmResponse, new SessionExpiredException(resource.error, encryptedLsCrmResponse.getDisplayMessage()));
                            } else if (encryptedLsCrmResponse.getReturnCode().equals("103000210")) {
                                response = factory.errorWithData(encryptedLsCrmResponse, new ForcedLogoutException(resource.error, encryptedLsCrmResponse.getDisplayMessage()));
                            } else {
                                // Rejected return codes other than the two session codes yield an
                                // error resource with the parsed data and no exception object.
                                response = factory.errorWithData(encryptedLsCrmResponse, null);
                            }
                        }
                    }else {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject gatewayErrorObj;
                        JsonElement jsonElement = jsonParser.parse(body);
                        gatewayErrorObj = jsonElement.getAsJsonObject();
                        if (gatewayErrorObj.has("statusCode") && gatewayErrorObj.has("message")) {
                            String statusCode = gatewayErrorObj.get("statusCode").getAsString();
                            String errorMessage = gatewayErrorObj.get("message").getAsString();
                            AppLogger.logError(logTag, "Gateway Error: " + String.format("code=%s, message=%s", statusCode, errorMessage));
                            response = factory.error(new JsonServerErrorException(statusCode, errorMessage, resource.error));
                        } else {
                            if (resource.error != null) {
                                AppLogger.logException(logTag, "Unknown JSON Response: " + String.format("data=%s", body), resource.error);
                            } else {
                                AppLogger.logError(logTag, "Unknown JSON Response: " + String.format("data=%s", body));
                            }

                            response = factory.error(new RuntimeException("Received invalid JSON response"));
                        }
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            AppLogger.logException(logTag, "Received invalid response - JsonSyntaxException ", e);
            response = factory.error(e);
        } catch (JsonParseException e) {
            AppLogger.logException(logTag, "Received invalid response - JsonParseException ", e);
            response = factory.error(e);
        } catch (IllegalStateException e) {
            AppLogger.logException(logTag, "Received invalid response - IllegalStateException ", e);
            response = factory.error(e);
        }
        return response;
    }

    /**
     * Parses an unencrypted LSCRMResponse<tClass> without a decrypt step. Unlike the encrypted
     * variants, other rejected return codes carry a CrmResponseException. Non-CRM bodies on a
     * failed request are first checked against two response classes and HTTP 429.
     */
    static Resource2 parsePlain(ResourceFactory factory, Resource2 resource, Class tClass) {
        if (resource.data == null) {
            throw new NullPointerException("resource.data cannot be null");
        }

        String data = ((HttpResponse) resource.data).getBody();
        Resource2 response;
        try {
            if (data.startsWith("<") || data.isEmpty()) {
                String statusCode = "";
                String message = "(unknown error)";
                Matcher matcher = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>").matcher(data);
                if (matcher.find()) {
                    statusCode = matcher.group(1);
                    message = matcher.group(2);
                } else {
                    if (((HttpResponse) resource.data).getStatusCode() != 0) {
                        statusCode = statusCode + ((HttpResponse) resource.data).getStatusCode();
                        message = "(HTTP Error)";
                    }
                }
                response = factory.error(new HtmlServerErrorException(statusCode, message, resource.error));
            } else {
                Type typeToken = TypeToken.getParameterized(LSCRMResponse.class, tClass).getType();
                LSCRMResponse lsCrmResponse = ApiJson.gson.fromJson(data, typeToken);
                if (lsCrmResponse == null) {
                    throw new JsonParseException("gson.fromJson returned null");
                }

                if (lsCrmResponse.isCRMResponse()) {
                    // No decrypt step here: an accepted return code alone produces the success
                    // resource.
                    if (lsCrmResponse.checkReturnCode()) {
                        AppLogger.logErrorMessage(logTag, "Valid Response with returnCode = 0");
                        response = factory.success(lsCrmResponse);
                    } else {
                        AppLogger.logWarning(logTag, "Valid Response with returnCode != 0");
                        if (lsCrmResponse.getReturnCode().equals("103000200")) {
                            response = factory.errorWithData(lsCrmResponse, new SessionExpiredException(resource.error, lsCrmResponse.getDisplayMessage()));
                        } else if (lsCrmResponse.getReturnCode().equals("103000210")) {
                            response = factory.errorWithData(lsCrmResponse, new ForcedLogoutException(resource.error, lsCrmResponse.getDisplayMessage()));
                        } else {
                            response = factory.errorWithData(lsCrmResponse, new CrmResponseException(lsCrmResponse, resource.error));
                        }
                    }
                } else {
                    // These special cases apply only when the incoming resource already has ERROR
                    // status. Each one returns immediately, skipping the gateway-error parsing
                    // below.
                    if (resource.status == Resource2.Status.ERROR) {
                        String tClassName = tClass.getSimpleName();
                        // Matched by simple class name; for this class return codes 187 to 190
                        // become a CampaignErrorException, and any other code falls through to the
                        // later checks.
                        if (tClassName.equals("LSCRMCitiBalanceAndCampaignDetailsResponse")) {
                            String returnCode = lsCrmResponse.getReturnCode();
                            if ("187".equals(returnCode) || "188".equals(returnCode) || "189".equals(returnCode) || "190".equals(returnCode)) {
                                return factory.error(new PaymentErrorDialogs.CampaignErrorException());
                            }
                        }
                        // For this class every failed non-CRM response becomes a
                        // PlainMessageException built from the response's display message.
                        if (tClassName.equals("LSCRMSubmitCitiTelneRaResponse")) {
                            return factory.error(new PaymentErrorDialogs.PlainMessageException(lsCrmResponse.getDisplayMessage()));
                        }

                        // HTTP 429 maps to TooManyRequestsException only when neither
                        // class-specific case returned first.
                        if (((HttpResponse) resource.data).getStatusCode() == 429) {
                            return factory.error(new ApiErrorDialogs.TooManyRequestsException());
                        }
                    }

                    // Same gateway check as the encrypted parsers; a non-object body throws
                    // IllegalStateException and ends in the handler below.
                    JsonObject gatewayErrorObj = new JsonParser().parse(data).getAsJsonObject();
                    if (gatewayErrorObj.has("statusCode") && gatewayErrorObj.has("message")) {
                        String statusCode = gatewayErrorObj.get("statusCode").getAsString();
                        String message = gatewayErrorObj.get("message").getAsString();
                        AppLogger.logError(logTag, "Gateway Error: " + String.format("code=%s, message=%s", statusCode, message));
                        response = factory.error(new JsonServerErrorException(statusCode, message, resource.error));
                    } else {
                        if (resource.error != null) {
                            AppLogger.logException(logTag, "Unknown JSON Response: " + String.format("data=%s", data), resource.error);
                        } else {
                            AppLogger.logError(logTag, "Unknown JSON Response: " + String.format("data=%s", data));
                        }

                        response = factory.error(new RuntimeException("Received invalid JSON response"));
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            AppLogger.logException(logTag, "Received invalid response - JsonSyntaxException ", e);
            response = factory.error(e);
        } catch (JsonParseException e) {
            AppLogger.logException(logTag, "Received invalid response - JsonParseException ", e);
            response = factory.error(e);
        } catch (IllegalStateException e) {
            AppLogger.logException(logTag, "Received invalid response - IllegalStateException ", e);
            response = factory.error(e);
        }
        return response;
    }
}
