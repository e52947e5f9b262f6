/*
 * Turns a raw HTTP resource into a resource holding either a parsed response object or an error.
 * An HTML or empty body becomes an HtmlErrorException. A successful JSON body is parsed with Gson
 * into the requested class. Status 429 becomes a TooManyRequestsException, and any other JSON body
 * becomes a JsonErrorException. Gson parsing failures are logged and returned as error resources
 * instead of being thrown.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result;


import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;
import utilV2.AppLogger;

abstract class ResponseParser {
  private static String TAG = "e";

  static Resource2 parseResponse(ResourceFactory factory, Resource2 resource,Class responseClass) {
    // Callers must supply a resource with data; ResultLiveData checks this before calling.
    if (resource.data == null) {
      throw new NullPointerException("resource.data cannot be null");
    }
    String result = ((HttpResponse)resource.data).getBody();

      try {
        boolean isHtml = result.startsWith("<");
        if (isHtml || result.isEmpty()) {
          String statusCode, message;
          // Pulls code and text from a heading such as <h1>404 Not Found</h1>, giving "404" and
          // "Not Found". Without a match, the HTTP status code is used, or placeholder text when
          // that code is 0.
          Pattern p = Pattern.compile("<h1>([0-9]+) ([0-9A-Za-z ]+)</h1>");
          Matcher m = p.matcher(result);
          if (m.find()) {
            statusCode = m.group(1);
            message = m.group(2);
          } else {
            int responseCode = ((HttpResponse)resource.data).getStatusCode();
            if (responseCode != 0) {
              statusCode = responseCode + "";
              message = "(HTTP Error)";
            } else {
              statusCode = "(Unknown error code)";
              message = "(Unknown error)";
            }
          }

          return factory
              .error(new HtmlErrorException(statusCode, message, resource.error));
        } else {
          //Request was successful - parse response
          if (resource.status == Resource2.Status.SUCCESS) {
            // requireNonNull turns a null parse result into a NullPointerException, which none of
            // the catch clauses below handle.
            Object response = java.util.Objects.requireNonNull(
                ApiJson.gson.fromJson(result, responseClass), "`response` from gson.fromJson is null");
            return factory.success(response);
          } else if(((HttpResponse)resource.data).getStatusCode() == 429 ) {
            return factory.error( new DialogHelper.TooManyRequestsException());
          } else {
            // Error bodies must be JSON objects; {"error_code":401,"error_message":"Invalid
            // token"} gives code 401 and that text, and a missing key gives "" or 0. A non-object
            // body makes getAsJsonObject throw IllegalStateException, which is caught below.
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();

            String errorMesage = jsonObject.getAsJsonPrimitive("error_message") != null
                ? jsonObject.getAsJsonPrimitive("error_message").getAsString() : "";
            int errorCode = jsonObject.getAsJsonPrimitive("error_code") != null
                ? jsonObject.getAsJsonPrimitive("error_code").getAsInt() : 0;

            return factory.error(new JsonErrorException(errorMesage, errorCode, resource.error));
          }
        }
      } catch (JsonSyntaxException e) {
        AppLogger.logException(TAG, "Received invalid response - JsonSyntaxException ", e);
        return factory.error(e);
      } catch (JsonParseException e) {
        AppLogger.logException(TAG, "Received invalid response - JsonParseException ", e);
        return factory.error(e);
      } catch (IllegalStateException e) {
        AppLogger.logException(TAG, "Received invalid response - IllegalStateException ", e);
        return factory.error(e);
      }
  }

}
