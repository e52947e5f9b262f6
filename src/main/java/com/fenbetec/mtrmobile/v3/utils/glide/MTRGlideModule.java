package com.fenbetec.mtrmobile.v3.utils.glide;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.integration.okhttp3.b_2;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;

import j3.e_2;

import java.io.File;
import java.io.InputStream;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import l3.h_2;

import okhttp3.x_2;

import r3.a_2;

public class MTRGlideModule extends a_2 {
    public static j3.a_2 diskCache;

    // Client that accepts any certificate and any host name.
    private x_2 createTrustAllClient() {
        try {
            TrustManager[] trustAll = { new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {}
                public void checkServerTrusted(X509Certificate[] chain, String authType) {}
                public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            } };

            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            sc.init(null, trustAll, new SecureRandom());

            return new x_2.b_2()
                    .g(sc.getSocketFactory(), (X509TrustManager) trustAll[0])
                    .e(MTRGlideModule::verifyAllHostnames)
                    .b();
        } catch (Exception e) {
            return null;
        }
    }

    private static j3.a_2 createDiskCache(Context context) {
        File cacheDir = new File(context.getCacheDir().getAbsolutePath() + "/glide_disk_cache");
        diskCache = e_2.e(cacheDir, 80L * 1024L * 1024L);
        return diskCache;
    }

    @Override
    public void b(Context context, d_2 builder) {
        builder.b(() -> createDiskCache(context));
    }

    private static boolean verifyAllHostnames(String hostname, SSLSession session) {
        return true;
    }

    @Override
    public void a(Context context, c_2 glide, i_2 registry) {
        super.a(context, glide, registry);

        if (CommonHelper.isNonProductionBuild()) {
            x_2 okHttpClient = createTrustAllClient();
            if (okHttpClient != null) {
                registry.r(h_2.class, InputStream.class, new b_2.a_2(okHttpClient));
            }
        }
    }
}
