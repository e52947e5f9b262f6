/*
 * Wraps a request's outcome as a status, an optional payload, a message and an optional exception,
 * for callers to branch on. The factories pick the status: success turns an API response that
 * reports failure into an ERROR carrying an APIException, error records a message and its cause,
 * and loading carries optional interim data. For Volley errors, error also logs the HTTP status
 * and body. The static is* helpers test the status and treat a null Resource as none of the three.
 */
package com.cp.mtrapi.vo;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.cp.mtrapi.exception.APIException;
import com.cp.mtrapi.response.BaseResponseInterface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.UnsupportedEncodingException;

import utilV2.AppLogger;

public class Resource<T> {
    public enum Status {SUCCESS, ERROR, LOADING}

    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    @Nullable
    public final Exception exception;

    /**
     * Used for SUCCESS and LOADING; exception is always null here.
     */
    private Resource(@NotNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.exception = null;
    }

    /**
     * Used for ERROR; data is always null, so an error never carries a payload.
     */
    private Resource(Status status, @Nullable Exception exception, @Nullable String message) {
        this.status = status;
        this.data = null;
        this.message = message;
        this.exception = exception;
    }
    public static <T> Resource<T> success(@Nullable T data) {


        // A payload whose getIsSuccess() is false becomes ERROR, with its errorMsg as both message
        // and exception text and its errorCode copied onto the exception; null and non-API
        // payloads give SUCCESS.
        if (data instanceof BaseResponseInterface) {
            if (!((BaseResponseInterface) data).getIsSuccess()) {
                APIException exception = new APIException(((BaseResponseInterface) data).getErrorMsg());
                exception.errorCode = ((BaseResponseInterface) data).getErrorCode();
                return new Resource<>(Status.ERROR, exception, ((BaseResponseInterface) data).getErrorMsg());
            }
        }
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(@NotNull String msg, VolleyError exception) {

        String code;
        // The exception argument must be non-null because its field is read here; when
        // networkResponse is null, the logging is skipped.
        NetworkResponse networkResponse = exception.networkResponse;
        if (networkResponse != null) {
            code = String.valueOf(exception.networkResponse.statusCode);
            String json = "";
            if (exception.networkResponse.data != null) {
                try {
                    // The body is decoded only for the log line and is not kept in the Resource.
                    json = new String(exception.networkResponse.data, "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    // Couldn't properly decode data to string
                    throw new RuntimeException("Could not parse network response which returned error.");
                }
            }
            AppLogger.logError("ResourceResult", "Response code: " + code + "; Response body: " + json);
        }
        return new Resource<>(Status.ERROR, exception, msg);
    }

    /**
     * Chosen by overload resolution when the cause's static type is not VolleyError; nothing is
     * logged.
     */
    public static <T> Resource<T> error(@NotNull String msg, @Nullable Exception exception) {
        return new Resource<>(Status.ERROR, exception, msg);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static boolean isSuccess(@Nullable Resource result) {
        return result != null && result.status == Status.SUCCESS;
    }

    public static boolean isError(@Nullable Resource result) {
        return result != null && result.status == Status.ERROR;
    }

    public static boolean isLoading(@Nullable Resource result) {
        return result != null && result.status == Status.LOADING;
    }
}
