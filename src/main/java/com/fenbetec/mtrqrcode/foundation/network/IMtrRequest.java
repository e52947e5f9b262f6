/*
 * Retrofit service with a single POST call: the caller fills the version, parentPath and path
 * segments, adds headers and a prepared body, and receives the raw response body.
 */
package com.fenbetec.mtrqrcode.foundation.network;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IMtrRequest {

    @POST("{version}/app/{parentPath}/{path}")
    Call<ResponseBody> requestUsingPost(@HeaderMap Map<String, String> headerMap, @Body RequestBody requestBody, @Path("version") String version, @Path("parentPath") String parentPath, @Path("path") String path);

}
