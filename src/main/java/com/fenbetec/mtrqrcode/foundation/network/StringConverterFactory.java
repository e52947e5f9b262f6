/*
 * Retrofit converter factory that returns every response body as its full text, whatever the
 * declared type, so that parsing happens later on the string. create is the only way to get an
 * instance, since the constructor is private.
 */
package com.fenbetec.mtrqrcode.foundation.network;

import tcm.logging.TcmLogger;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
    public static final String TAG = "StringConverterFactory";
    private StringConverterFactory() {
    }

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter<ResponseBody, String> converter = null;
        try {
            converter = new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // ResponseBody.string() reads the whole body into memory and closes it. Any
                    // IOException from the read passes up to Retrofit.
                    return value.string();
                }
            };
        } catch (Throwable throwable) {
            TcmLogger.getLogHelper().d( TAG, throwable);
        }
        return converter;
    }
}
