/*
 * Configures Glide for the app: it gives Glide a disk cache in the app's cache directory, capped
 * at 80 MiB. In non-production builds it also routes network image loads through an OkHttp client.
 * That client uses TLSv1.2 with the platform's default trust managers. The static diskCache field
 * keeps the cache most recently built by the factory set in applyOptions.
 */
package com.fenbetec.mtrmobile.v3.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.OkHttpClient;

import com.bumptech.glide.module.AppGlideModule;

public class MTRGlideModule extends AppGlideModule {
    /**
     * Null until Glide invokes the factory from applyOptions, then the last cache created.
     */
    public static DiskCache diskCache;

    // Client that accepts the certificates the platform trusts, for the host name asked for.
    private OkHttpClient createTrustedClient() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            factory.init((KeyStore) null);
            TrustManager[] trusted = factory.getTrustManagers();

            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            sc.init(null, trusted, new SecureRandom());

            // Casts the first trust manager to X509TrustManager; if that cast or any setup step
            // throws, the catch below returns null.
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sc.getSocketFactory(), (X509TrustManager) trusted[0])
                    .build();
        } catch (Exception e) {
            // Null tells registerComponents to keep Glide's default network loader.
            return null;
        }
    }

    private static DiskCache createDiskCache(Context context) {
        File cacheDir = new File(context.getCacheDir().getAbsolutePath() + "/glide_disk_cache");
        // 80 * 1024 * 1024 = 83,886,080 bytes, computed in long arithmetic.
        diskCache = DiskLruCacheWrapper.create(cacheDir, 80L * 1024L * 1024L);
        return diskCache;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The lambda is the disk cache factory, so the directory and cache are only created when
        // Glide calls it.
        builder.setDiskCache(() -> createDiskCache(context));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);

        if (CommonHelper.isNonProductionBuild()) {
            OkHttpClient okHttpClient = createTrustedClient();
            if (okHttpClient != null) {
                // Replacing the GlideUrl-to-InputStream loader makes every URL image fetch go
                // through this OkHttp client.
                registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
            }
        }
    }
}
