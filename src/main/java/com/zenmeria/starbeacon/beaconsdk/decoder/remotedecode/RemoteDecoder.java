/*
 * Resolves encrypted beacon identifiers into UIDs by posting them to a remote lookup service, with
 * a local cache in front. decodeBeacons first lets the cache split the input into beacons it can
 * already answer and beacons that need the server. It then chains Bolts tasks that obtain an
 * access token, call resolveBeacons, and hand the outcome to ResolutionCallback, which reports to
 * the listener on the main thread. resolveBeacons builds a JSON request grouped by proximity UUID,
 * sends it asynchronously with OkHttp, caches each answer with a TTL and logs an analytics event.
 * The busy flag, the token and the per-request counters are instance state shared between these
 * steps.
 */
package com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zenmeria.starbeacon.analyticssdk.AnalyticsManager;
import com.zenmeria.starbeacon.analyticssdk.providers.AnalyticsMultipleProvider;
import com.zenmeria.starbeacon.analyticssdk.providers.AnalyticsProvider;
import com.zenmeria.starbeacon.beaconsdk.BeaconCache;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecodeResultListener;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.internal.RemoteBeacon;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.internal.UUIDRequest;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.internal.UUIDResponse;
import com.zenmeria.starbeacon.common.Base;
import com.zenmeria.starbeacon.corefoundation.utils.Hash;
import com.google.gson.Gson;

import fn.SBNLog;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.altbeacon.beacon.Beacon;

public class RemoteDecoder extends Base implements BeaconDecoder {
    /**
     * Media type of the request body, which OkHttp sends as the Content-Type of the POST.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private AzureADManager azureADManager;
    /**
     * Read only while httpClient is initialised, so changing it later does not change the timeout.
     */
    private long timeoutSeconds = 30;
    /**
     * callTimeout bounds the whole call, from connecting to reading the body; when it expires
     * OkHttp reports onFailure.
     */
    private OkHttpClient httpClient = new OkHttpClient.Builder()
            .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build();
    /**
     * Created in the constructor; holds accepted and rejected beacons with the TTL taken from the
     * server response.
     */
    private BeaconCache beaconCache;
    private Gson gson = new Gson();
    /**
     * Set by decodeBeacons before the network chain starts and cleared by ResolutionCallback;
     * while true, a call with non-empty input returns without calling the listener.
     */
    boolean busy = false;
    /**
     * Every listener callback except the empty-input failure is posted here, so it runs on the UI
     * thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Reset and filled by resolveBeacons and read later by its HTTP callbacks when building the
     * analytics event.
     */
    private int requestBeaconCount;
    private String encryptedMajors;
    private String encryptedMinors;
    /**
     * Stored by the retry continuation before each request and sent unchanged as the Authorization
     * header.
     */
    private String accessToken;

    /**
     * Wraps the manager in a task so the chain in decodeBeacons can branch: a faulted task means
     * there is no manager, and the request is sent without auth headers.
     */
    private Task getAzureADManagerTask() {
        if (azureADManager != null) {
            return Task.forResult(azureADManager);
        } else {
            return Task.forError(new Exception());
        }
    }

    /**
     * Sends one lookup for the given beacons and completes the returned task either with the
     * decoded beacons followed by the entries of result, or with an error. For example, an HTTP
     * 401 fails the task with an exception whose message is "401", which decodeBeacons uses to
     * fetch a new token.
     */
    private Task resolveBeacons(Collection<Beacon> filterdBeacon, List<com.zenmeria.starbeacon.beaconsdk.Beacon> result) {
        final TaskCompletionSource task = new TaskCompletionSource();

        // Beacons are grouped by their first identifier, and each list keeps input order; that
        // order is later used to pair server answers with beacons by index.
        Map<UUID, List<Beacon>> groupedBeacons = new HashMap<UUID, List<Beacon>>();
        for (Beacon b : filterdBeacon) {
            UUID uuid = b.getId1().toUuid();
            List<Beacon> bList;
            if (groupedBeacons.containsKey(uuid)) {
                bList = groupedBeacons.get(b.getId1().toUuid());
            } else {
                bList = new ArrayList<Beacon>();
                groupedBeacons.put(uuid, bList);
            }
            bList.add(b);
        }
        List<UUIDRequest> requests = new ArrayList<>();
        // Reset here because the HTTP callbacks read these fields after this method has returned.
        requestBeaconCount = 0;
        encryptedMajors = "";
        encryptedMinors = "";
        for (Map.Entry<UUID, List<Beacon>> g : groupedBeacons.entrySet()) {
            List<Beacon> beaconList = g.getValue();
            UUIDRequest req = new UUIDRequest(g.getKey().toString());
            for (Beacon beacon : beaconList) {
                req.addMajorMinor(beacon.getId2().toInt(), beacon.getId3().toInt());
                requestBeaconCount++;
                // Majors and minors are kept as two comma-separated base-32 lists for analytics;
                // for example, majors 100 and 5 give "34,5".
                if(encryptedMajors.length()>0) {
                    encryptedMajors += ",";
                }
                encryptedMajors += encodeBase32(beacon.getId2().toInt());
                if(encryptedMinors.length()>0){
                    encryptedMinors += ",";
                }
                encryptedMinors += encodeBase32(beacon.getId3().toInt());
                SBNLog.b("UID resolution request, encrypted uid: " + beacon.getId2().toInt() + ", " + beacon.getId3().toInt()
                        + " uuid:" + beacon.getId1().toString());
            }

            requests.add(req);
        }
        // Seconds since the epoch, captured before sending so the analytics event can show the
        // round trip.
        final long requestSentTimestamp = System.currentTimeMillis() / 1000L;
        String reqJson = gson.toJson(requests);
        RequestBody requestBody = RequestBody.create(JSON, reqJson);
        // Without a manager the request goes to the fixed fallback host.
        String urlString = String.format("%s/api/resolution/v2/lookup", azureADManager != null ? azureADManager.getSecureApiUrl() : "https://resolution-dev-api.example");
        Request.Builder builder = new Request.Builder()
                .url(urlString)
                .post(requestBody);

        // Auth headers are added only when both a manager and a token exist; the no-manager path
        // in decodeBeacons reaches here with neither.
        if (azureADManager != null && accessToken != null) {
            builder = builder
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Ocp-Apim-Subscription-Key", azureADManager.getSubscriptionKey())
                    .addHeader("Authorization", accessToken)
                    .addHeader("Resource", azureADManager.getResourceId())
                    .addHeader("project-api-version", azureADManager.getProjectCode() + "-v2");
        }

        // Each request gets a fresh random id, plus wall-clock and NTP-based timestamps in
        // seconds.
        builder.addHeader("SBN-Client-Request-Id", UUID.randomUUID().toString());
        builder.addHeader("SBN-Client-Request-Timestamp", "" + System.currentTimeMillis() / 1000);
        builder.addHeader("SBN-Client-Request-Ntp-Timestamp", "" + AnalyticsManager.getNTPTimestamp());

        // A multiple provider contributes one hashed client-id header for each of its inner
        // providers.
        AnalyticsProvider provider = AnalyticsProvider.defaultAnalyticsProvider();
        if (provider instanceof AnalyticsMultipleProvider) {
            for (AnalyticsProvider ap : ((AnalyticsMultipleProvider) provider).getProviders()) {
                addClientIdHeader(ap, builder);
            }
        } else {
            addClientIdHeader(provider, builder);
        }


        String packageName = this.context.getApplicationContext().getPackageName();
        // Stays null if the package lookup fails, in which case String.format writes "null" into
        // the user agent.
        String versionName = null;
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String os = Build.VERSION.RELEASE;
        if (os == null) {
            os = "unknown";
        } else {
            os = "Android " + os;
        }
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "unknown";
        }
        String model = Build.MODEL;
        if (model == null) {
            model = "unknown";
        }
        // For example, "com.app/1.2 (Android; Android 13; Maker/Model)".
        String userAgent = String.format("%s/%s (Android; %s; %s/%s)", packageName, versionName, os, manufacturer, model);

        builder.addHeader("User-Agent", userAgent);
        builder.addHeader("SBN-Client-User-Agent", userAgent);

        Request req = builder.build();
        SBNLog.c("Remote", "RS headers:" + req.headers());
        // enqueue runs the callbacks on an OkHttp worker thread, so the task completes off the
        // main thread.
        httpClient.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SBNLog.b("UID resolution failed");
                long requestTimestamp = System.currentTimeMillis() / 1000L;
                String errorCode =  e.getClass().getCanonicalName();
                SharedPreferences sp = context.getSharedPreferences("remotedecoder", Context.MODE_PRIVATE);
                // The failure event is logged at most once per 7200 seconds (two hours), using the
                // timestamp stored in SharedPreferences; commit writes that timestamp
                // synchronously before the event is logged.
                if(requestTimestamp - sp.getLong("lastResolutionStatusTimestamp", 0)>7200) {
                    // Save a timestamp in SharedPreferences
                    sp.edit().putLong("lastResolutionStatusTimestamp", requestTimestamp).commit();
                    AnalyticsManager.logEvent("BEACON_MANAGER_Resolution_Status", new HashMap<String, Object>() {
                        {
                            put("request_sent_timestamp", "" + requestSentTimestamp);
                            put("request_received_timestamp", "0");
                            put("response_sent_timestamp", "0");
                            put("response_received_timestamp", "" + requestTimestamp);
                            put("network_error_code", "0");
                            // Here this field carries the exception's class name, since there is
                            // no HTTP status.
                            put("http_response_code", errorCode);
                            put("request_beacon_count", "" + requestBeaconCount);
                            put("decrypted_beacon_count", "" + 0);
                            put("encrypted_majors", "" + encryptedMajors);
                            put("encrypted_minors", "" + encryptedMinors);
                        }
                    });
                }

                // The task fails in every case, whether or not the event was logged.
                task.setError(new Exception());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String success;
                try {
                    // Reading the whole body consumes the response; a read error fails the task
                    // and logs no analytics.
                    success = response.body().string();
                } catch (IOException e) {
                    task.setError(e);
                    return;
                }
                final int responseCode = response.code();
                // Any status of 300 or above fails the task with the status as its message and
                // logs no event; for example, 401 gives the message "401".
                if (responseCode >= 300) {
                    Exception responseCodeError = new Exception(responseCode + "");
                    task.setError(responseCodeError);
                } else {
                    final String requestReceived = response.header("sbn-rs-start-time", "0");
                    final String responseSent = response.header("sbn-rs-end-time", "0");
                    final long responseReceived = System.currentTimeMillis() / 1000L;
                    // The TTL defaults to 3600 seconds and is replaced only by a positive
                    // Cache-Control max-age. For example, max-age=600 gives 600, while a missing
                    // max-age (reported as -1) keeps 3600.
                    int ttl = 3600;
                    if (response.cacheControl() != null) {
                        if (response.cacheControl().maxAgeSeconds() > 0) {
                            ttl = response.cacheControl().maxAgeSeconds();
                        }
                    }
                    final int thisTTL = ttl;
                    int decryptedBeaconCount = 0;
                    try {
                        UUIDResponse[] data = gson.fromJson(success, UUIDResponse[].class);
                        List<com.zenmeria.starbeacon.beaconsdk.Beacon> r = new ArrayList<>();
                        for (UUIDResponse uuidResponse : data) {
                            UUID uuid = UUID.fromString(uuidResponse.getUuidString());
                            List<Beacon> requestBeacon = groupedBeacons.get(uuid);
                            // Answers are used only when the server returns exactly one entry per
                            // requested beacon for that UUID; otherwise the whole group is skipped
                            // and nothing is cached for it.
                            if (requestBeacon.size() == uuidResponse.getUidList().size()) {
                                for (int i = 0; i < uuidResponse.getUidList().size(); i++) {
                                    Beacon originBeacon = requestBeacon.get(i);
                                    // A null UID marks the beacon as rejected: it is cached as
                                    // invalid with the same TTL and left out of the result.
                                    if (uuidResponse.getUidList().get(i) == null) {
                                        if (originBeacon != null) {
                                            cacheInvalidBeacon(originBeacon, thisTTL);
                                            SBNLog.b("UID resolution response, invalid beacon");
                                        }
                                    } else {
                                        // A non-null UID is cached as valid and added to the
                                        // result; decryptedBeaconCount counts each such entry.
                                        long uid = uuidResponse.getUidList().get(i);
                                        RemoteBeacon remoteBeacon = new RemoteBeacon(originBeacon, uid);
                                        cacheValidBeacon(remoteBeacon, thisTTL);
                                        if (originBeacon != null) {
                                            r.add(remoteBeacon);
                                        }
                                        decryptedBeaconCount++;
                                        SBNLog.b("UID resolution response, decrypted uid:" + remoteBeacon.getUID());
                                    }
                                }
                            }
                        }

                        // Beacons already answered by the cache in filterBeacons are appended
                        // after the newly resolved ones.
                        r.addAll(result);
                        task.setResult(r);
                    } catch (Exception e) {
                        SBNLog.b("UID resolution failed :" + e);
                        e.printStackTrace();
                        task.setError(e);
                    }
                    // Copied into a final local so the anonymous map initialiser can read it.
                    final int decryptedCount = decryptedBeaconCount;
                    AnalyticsManager.logEvent("BEACON_MANAGER_Resolution_Status", new HashMap<String, Object>() {
                        {
                            put("request_sent_timestamp", "" + requestSentTimestamp);
                            put("request_received_timestamp", "" + requestReceived);
                            put("response_sent_timestamp", "" + responseSent);
                            put("response_received_timestamp", "" + responseReceived);
                            put("network_error_code", "0");
                            put("http_response_code", "" + responseCode);
                            put("request_beacon_count", "" + requestBeaconCount);
                            put("decrypted_beacon_count", "" + decryptedCount);
                            put("encrypted_majors", "" + encryptedMajors);
                            put("encrypted_minors", "" + encryptedMinors);

                            // Every response header whose name starts with "SBN-", in any letter
                            // case, is copied into the event under its own name.
                            for (String k : response.headers().names()) {
                                if(k.toUpperCase().indexOf("SBN-") == 0) {
                                    put(k, response.header(k));
                                }
                            }
                        }
                    });
                }
            }
        });

        return task.getTask();
    }

    /**
     * Only providers with both a client id name and a value get a header. The two known names map
     * to fixed header names with the id sent as a SHA-256 hash, and any other name adds nothing.
     */
    private void addClientIdHeader(AnalyticsProvider ap, Request.Builder builder) {
        if (ap.getClientIdName() != null && ap.getClientId() != null) {
            String headerName;
            String headerValue;
            if (ap.getClientIdName().equals("app_center_client_id")) {
                headerName = "SBN-Client-Appcenter-Install-ID-Hash";
                headerValue = Hash.SHA256(ap.getClientId());
            } else if (ap.getClientIdName().equals("pinpoint_client_id")) {
                headerName = "SBN-Client-AWS-Pinpoint-Client-ID-Hash";
                headerValue = Hash.SHA256(ap.getClientId());
            } else {
                return;
            }
            builder.addHeader(headerName, headerValue);
        }
    }

    /**
     * Both cache helpers do nothing when no cache exists.
     */
    private void cacheValidBeacon(RemoteBeacon beacon, int ttl) {
        if (beaconCache != null) {
            beaconCache.addValidBeaconIntoCache(beacon, ttl);
        }
    }

    private void cacheInvalidBeacon(Beacon beacon, int ttl) {
        if (beaconCache != null) {
            beaconCache.addInvalidBeaconIntoCache(beacon, ttl);
        }
    }

    /**
     * Digits 0-9 followed by A-V, indexed by the remainder modulo 32.
     */
    private static String[] alphabet = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V"
    };

    /**
     * Encodes the magnitude in base 32 with the most significant digit first and a leading "-" for
     * negatives. For example, 100 gives remainder 4 and quotient 3, so "34"; -100 gives "-34"; and
     * 0 gives "0".
     */
    private String encodeBase32(long number) {
        long num = number;
        if (num < 0) {
            num *= -1;
        }
        String encoded = "";
        while (num > 31) {
            int r = (int) (num % 32L);
            encoded = alphabet[r] + encoded;
            long q = num / 32L;
            num = q;
        }
        encoded = alphabet[(int) num] + encoded;
        if (number < 0) {
            encoded = "-" + encoded;
        }

        return encoded;
    }

    /**
     * If the manager is null or hashing throws, the cache is keyed with an empty hash and the
     * field still stores the manager; a null manager makes decodeBeacons send requests without
     * auth.
     */
    public RemoteDecoder(AzureADManager manager, Context context) {
        super(context);

        this.context = context;

        String projectCodeHash = "";
        try {
            projectCodeHash = Hash.SHA256(manager.getProjectCode());            
        } catch(Exception e){ }

        this.beaconCache = new BeaconCache(context, projectCodeHash);
        this.azureADManager = manager;
    }

    /**
     * The cache adds beacons it can already answer to result and returns those that still need the
     * server; the third list is created by the caller and not kept.
     */
    private Collection<Beacon> filterBeacons(Collection<Beacon> collection, Collection<com.zenmeria.starbeacon.beaconsdk.Beacon> result,
                                             Collection<Beacon> detectedBeaconWithoutRSD) {
        if (beaconCache != null) {
            return beaconCache.filterBeaconsForServerDecode(collection, result, detectedBeaconWithoutRSD);
        }

        return null;
    }

    /**
     * Accepts every beacon; this decoder does no local check.
     */
    @Override
    public boolean isVaildBeacon(Beacon beacon) {
        return true;
    }

    /**
     * A null or empty input is reported through onFailure straight away on the caller's thread;
     * every other outcome is posted to the main thread.
     */
    @Override
    public void decodeBeacons(Collection<Beacon> collection, final BeaconDecodeResultListener listener) {

        if (listener == null) {
            return;
        }

        if (collection == null || collection.size() == 0) {
            listener.onFailure(collection);
            return;
        }

        // A call made while a resolution is running is dropped with no callback.
        if (this.busy) {
            return;
        }

        final RemoteDecoder decoder = this;
        final List<com.zenmeria.starbeacon.beaconsdk.Beacon> result = new ArrayList<>();
        final Collection<Beacon> filtered = filterBeacons(collection, result, new ArrayList<Beacon>());
        // With nothing left to send and nothing known from the cache, failure is reported with the
        // empty filtered collection.
        if (filtered != null && filtered.size() == 0 && result.size() == 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(filtered);
                }
            });
            return;
        }

        // Everything was answered by the cache, so success is reported with no network call and a
        // null second argument.
        if (filtered.size() == 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result, null);
                }
            });
            return;
        }
        this.busy = true;

        // Stores the token from the previous task and sends the request; it is used for the first
        // attempt and for each retry.
        final Continuation retry = new Continuation() {
            @Override
            public Task then(Task task) {
                decoder.accessToken = (String) task.getResult();
                return resolveBeacons(filtered, result);
            }
        };


        // If reading the local token failed, a token is fetched from the endpoint and the request
        // is sent once, and an error from that fetch passes on. Otherwise the request goes with
        // the local token; a failure whose message is "401" fetches a new token and sends the
        // request one more time, and any other result passes through.
        final Continuation tokenHandler = new Continuation() {
            @Override
            public Task then(Task task) throws Exception {
                if (task.isFaulted()) {
                    return decoder.azureADManager.obtainAzureADAccessTokenFromEndpoint().onSuccessTask(retry);
                } else {
                    return ((Task)retry.then(task)).continueWithTask(new Continuation() {
                        @Override
                        public Task then(Task task) {
                            if(task.isFaulted() && task.getError().getMessage().equals("401")) {
                                return decoder.azureADManager.obtainAzureADAccessTokenFromEndpoint().onSuccessTask(retry);
                            } else {
                                return task;
                            }
                        }
                    });
                }
            }
        };

        // Runs last on whatever the chain yields, posting success or failure and clearing busy.
        final Continuation callback = new ResolutionCallback(this, listener, filtered);

        // A faulted manager task means there is no manager, so the request is sent without a
        // token.
        getAzureADManagerTask().continueWithTask(new Continuation() {
            @Override
            public Task then(Task task) {
                if (task.isFaulted()) {
                    return resolveBeacons(filtered, result);
                } else {
                    return ((AzureADManager) task.getResult()).getLocalAzureADAccessToken().continueWithTask(tokenHandler);
                }
            }
        }).continueWith(callback);
    }


}
