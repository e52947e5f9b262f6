/*
 * Keeps a table of UUID records loaded from a server, cached on disk between runs, and indexed two
 * ways: by identifier and by encryption mode. The constructor loads any cached table and builds
 * the user-agent string. refresh() fetches the list on an RxJava IO thread, sending the cached
 * Last-Modified value so the server can skip an unchanged list. It merges the result into the
 * identifier map, rewrites the cache and rebuilds the mode index. When the fetch ends or fails, it
 * broadcasts DATA_BUNDLE_DID_REFRESH so listeners can reread the getters.
 */
package com.zenmeria.starbeacon.network.databundle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import b3.c_2;

import com.zenmeria.starbeacon.common.Base;
import com.zenmeria.starbeacon.network.databundle.device.UUID;
import com.zenmeria.starbeacon.network.databundle.response.UUIDListResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class DataBundle extends Base {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Process-wide instance created by getSharedDataBundle.
     */
    private static DataBundle sharedDataBundle;

    private OkHttpClient httpClient = new OkHttpClient();
    private Gson gson = null;
    private List<String> uuidNames = null;

    /**
     * Primary store, keyed by UUID identifier; it is what the cache file holds.
     */
    private Map<Long, UUID> uuidsByIdentifier;
    /**
     * Derived from uuidsByIdentifier by rebuildEncryptionIndex and never edited directly, so it
     * must be rebuilt after every change to the primary map.
     */
    private Map<Integer, List<UUID>> uuidsByEncryptionMode = new HashMap<>();

    private String baseUrl = "";
    private String projectCode = "";
    private String serverName = "app";

    private String userAgent;

    public static final String DATA_BUNDLE_DID_REFRESH = "com.zenmeria.starbeacon.databundle.DATA_BUNDLE_DID_REFRESH";

    protected Context context;

    public final Object serverResponse = null;

    /**
     * Set by refresh() and cleared when the fetch completes or an error reaches the RxJava error
     * handler; while set, further refresh() calls return at once.
     */
    public boolean requesting = false;

    private DataBundle(Context context) {
        super(context);

        this.context = context;

        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        gson = builder.create();

        // Null when the cache file is missing or cannot be deserialized, so a first run starts
        // with an empty table and an empty mode index.
        uuidsByIdentifier = readCache("network_uuids");
        if (null == uuidsByIdentifier) {
            uuidsByIdentifier = new HashMap<>();
        } else {
            rebuildEncryptionIndex();
        }

        String packageName = context.getApplicationContext().getPackageName();
        String packageVersionName = null;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(packageName, 0);
            packageVersionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String osName = Build.VERSION.RELEASE;
        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;

        if (osName == null) {
            osName = "unknown";
        } else {
            osName = "Android " + osName;
        }

        if (deviceManufacturer == null) {
            deviceManufacturer = "unknown";
        }

        if (deviceModel == null) {
            deviceModel = "unknown";
        }

        // For example, package "pkg", version "1.2", release "11", maker "M" and model "X" give
        // "pkg/1.2 (Android; Android 11; M/X)".
        userAgent = String.format("%s/%s (Android; %s; %s/%s)", new Object[] { packageName, packageVersionName, osName, deviceManufacturer, deviceModel });
    }

    /**
     * Returns the payload of the Cache object stored in "<name>.cache", or null on any I/O or
     * class-loading error. The cast is unchecked, so the caller must ask for the type that was
     * written under that name.
     */
    private <T> T readCache(String name) {
        T data = null;
        try {
            FileInputStream fis = context.openFileInput(name + ".cache");
            ObjectInputStream ois = new ObjectInputStream(fis);
            Cache<T> cache = (Cache<T>) ois.readObject();
            data = cache.getObject();
            fis.close();
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        }

        return data;
    }

    private Observable fetchUuids() {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                HttpUrl uuidsUrl = null;

                try {
                    // The URL comes from the bundled configuration first. Any failure here,
                    // including a missing "uuidsUrl" key, an empty value or an unparseable URL,
                    // falls through to the URL built from the setters.
                    InputStream input = context.getResources().openRawResource(R.raw.starbeacon_configuration);
                    String configJson = org.apache.commons.io.IOUtils.toString(input, Charset.defaultCharset());

                    JSONObject config = new JSONObject(configJson);
                    String uuidsUrlString = config.getString("uuidsUrl");

                    if (TextUtils.isEmpty(uuidsUrlString)) {
                        throw new Exception("uuids URL is not found");
                    }

                    uuidsUrl = HttpUrl.parse(uuidsUrlString);
                    if (uuidsUrl == null) {
                        throw new Exception("uuids URL format issue");
                    }
                } catch (Exception e) {
                    uuidsUrl = HttpUrl.parse(baseUrl).resolve("api/" + serverName + "/" + projectCode + "/uuids");
                }

                Request.Builder requestBuilder = new Request.Builder()
                        .url(uuidsUrl)
                        .get()
                        .addHeader("If-Modified-Since", readCacheLastModified("network_uuids"))
                        .addHeader("User-Agent", userAgent);
                c_2.a(requestBuilder);
                Request req = requestBuilder.build();

                Response res = httpClient.newCall(req).execute();

                // Only a 200 changes state. Any other status, such as 304 Not Modified, leaves the
                // table and cache untouched, and the response is still returned.
                if (res.code() == 200) {
                    String jsonString = res.body().string();
                    UUID[] uuidArray = null;
                    // Two body shapes are accepted: a bare JSON array of UUIDs, or an object that
                    // wraps the array.
                    if(jsonString.charAt(0) == '['){
                        uuidArray = gson.fromJson(jsonString, UUID[].class);
                    } else {
                        uuidArray = gson.fromJson(jsonString, UUIDListResponse.class).getUuids();
                    }
                    if (null != uuidArray) {
                        for (UUID uuid : uuidArray) {
                            // Merge, not replace. Known identifiers are updated in place through
                            // copy(), new ones are added, and entries absent from the response
                            // stay in the table.
                            if (uuidsByIdentifier.containsKey(uuid.getIdentifier())) {
                                uuidsByIdentifier.get(uuid.getIdentifier()).copy(uuid);
                            } else {
                                uuidsByIdentifier.put(uuid.getIdentifier(), uuid);
                            }
                        }
                    }

                    String lastModified = res.headers().get("Last-Modified");
                    // The cache is rewritten only when the server sends Last-Modified. Without
                    // that header the merged table lives in memory only, and the next request
                    // reuses the old date.
                    if (!TextUtils.isEmpty(lastModified)) {
                        writeCache(uuidsByIdentifier, "network_uuids", lastModified);
                    }

                    // The index is rebuilt even when no cache was written, so the mode lookups
                    // always match the in-memory table.
                    rebuildEncryptionIndex();
                }

                // The response is the single item that the zip in refresh() consumes.
                return res;
            }
        });
    }

    /**
     * Replaces "<name>.cache" with the data and its Last-Modified date. It returns false when the
     * write fails with an I/O error, and the old file's state is then unspecified.
     */
    private <T> boolean writeCache(T data, String name, String lastModified) {
        Cache<T> cache = new Cache<>(lastModified, data);
        boolean result = false;
        try {
            FileOutputStream fos = context.openFileOutput(name + ".cache", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(cache);
            oos.close();
            result = true;
        } catch (IOException e) {
        }

        return result;
    }

    /**
     * Deserializes the whole cache only to read its date. It returns "" when the file is missing
     * or unreadable, so the first request carries an empty If-Modified-Since.
     */
    private <T> String readCacheLastModified(String name) {
        String lastModified = "";
        try {
            FileInputStream fis = context.openFileInput(name + ".cache");
            ObjectInputStream ois = new ObjectInputStream(fis);
            Cache<String> cache = (Cache<String>) ois.readObject();
            lastModified = cache.getLastModified();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return lastModified;
    }

    /**
     * Groups every record by its encryption mode. A mode with no records gets no key, so
     * getUUIDByEncryptionMode returns null for it rather than an empty list.
     */
    private void rebuildEncryptionIndex() {
        uuidsByEncryptionMode.clear();
        for (Map.Entry<Long, UUID> entry : uuidsByIdentifier.entrySet()) {
            List<UUID> uuids = null;
            if (uuidsByEncryptionMode.containsKey(entry.getValue().getEncryptionMode())) {
                uuids = uuidsByEncryptionMode.get(entry.getValue().getEncryptionMode());
            } else {
                uuids = new ArrayList<>();
                uuidsByEncryptionMode.put(entry.getValue().getEncryptionMode(), uuids);
            }

            uuids.add(entry.getValue());
        }
    }

    /**
     * Lazily created. The application context of the first call is kept for the process lifetime
     * and later ones are ignored.
     */
    public static DataBundle getSharedDataBundle(Context context) {
        if (null == sharedDataBundle) {
            sharedDataBundle = new DataBundle(context.getApplicationContext());
        }

        return sharedDataBundle;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * This is a live view of the index keys, so it changes when a later refresh rebuilds the
     * index.
     */
    public Set<Integer> getSupportedEncryptionMode() {
        return uuidsByEncryptionMode.keySet();
    }

    public List<UUID> getUUIDByEncryptionMode(int mode) {
        if (uuidsByEncryptionMode.containsKey(mode)) {
            return uuidsByEncryptionMode.get(mode);
        } else {
            return null;
        }
    }

    public UUID getUUIDByIdentifier(long identifier) {
        if (uuidsByIdentifier.containsKey(identifier)) {
            return uuidsByIdentifier.get(identifier);
        } else {
            return null;
        }
    }

    /**
     * This is a live view of the primary map, so it reflects later merges.
     */
    public Collection<UUID> getUUIDList() {
        return uuidsByIdentifier.values();
    }

    /**
     * Fire-and-forget. Results arrive through the getters after the DATA_BUNDLE_DID_REFRESH
     * broadcast, which is sent on both success and failure.
     */
    public void refresh() {
        if (requesting) {
            return;
        }

        requesting = true;

        Observable.zip(fetchUuids().subscribeOn(io.reactivex.schedulers.Schedulers.io()), new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                return null;
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                requesting = false;
                Intent intent = new Intent();
                intent.setAction(DATA_BUNDLE_DID_REFRESH);
                context.sendBroadcast(intent);
            }
        }).subscribe();

        // RxJavaPlugins.setErrorHandler is process-wide. Each call replaces the previous handler,
        // and this one also receives undeliverable errors from other RxJava streams in the app.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("DataBundle", throwable.getMessage());
                requesting = false;
                Intent intent = new Intent();
                intent.setAction(DATA_BUNDLE_DID_REFRESH);
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * Read only by the fallback URL in fetchUuids, so a change takes effect on the next refresh.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

}
