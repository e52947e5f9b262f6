package com.zenmeria.starbeacon.devicemonitorsdk;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.zenmeria.starbeacon.beaconsdk.Beacon;
import com.zenmeria.starbeacon.beaconsdk.BeaconManager;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerError;
import com.zenmeria.starbeacon.beaconsdk.BeaconManagerNotifier;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.BeaconDefaultDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.formatpreserving.FPEDecoder;
import com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode.RemoteDecoder;
import com.zenmeria.starbeacon.devicemonitorsdk.datamodel.Device;
import com.zenmeria.starbeacon.devicemonitorsdk.datamodel.DeviceProfile;
import com.zenmeria.starbeacon.devicemonitorsdk.datamodel.MonitorInfoResponse;
import com.zenmeria.starbeacon.devicemonitorsdk.datamodel.UUID;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.altbeacon.beacon.Identifier;
import org.apache.commons.collections4.map.HashedMap;

/**
 * DeviceMonitor works by establishing a monitoring session, during which it reports
 * device profiles when corresponding beacons are being detected. A session always
 * starts with a package id / site id to fetch the monitor info, which includes a list
 * of device profiles and monitored UUIDs.
 */
public class DeviceMonitor implements BeaconManagerNotifier {

    // shared instance hold by this singleton
    private static DeviceMonitor sharedInstance;

    // http client for performing network calls
    private OkHttpClient client = new OkHttpClient();

    // server base url
    public String baseUrl;
    // a delegate for receiving device monitor events
    public DeviceMonitorNotifier notifier;

    // indicate if session has started
    private boolean running = false;
    // a list of devices this monitor is interested in
    private ArrayList<Device> deviceList;
    // a list of UUID that the device profile possesses
    private ArrayList<UUID> uuidList;
    // google json parser
    private Gson gson = null;

    // beacon manager for detection and ranging
    private BeaconManager beaconManager;

    // key map for device profile listed by uid
    private Map<Long, DeviceProfile> reportedProfileMap;

    // tag to mark the current object
    private final String TAG = "DeviceMonitor";

    /**
     * Read only while the monitor info response is processed, so it must be set before that
     * response arrives to take effect. It is used only for UUIDs with no endpoint and a nonzero
     * encryption mode.
     */
    private String decryptionKey;

    /**
     * Private; instances come only from getSharedInstance.
     */
    private DeviceMonitor(Context context) {
        // initialize beacon manager
        beaconManager = new BeaconManager(context);

        // initialize reported profile map
        reportedProfileMap = new HashedMap();

        // create the gson builder
        GsonBuilder builder = new GsonBuilder();
        // configure data format
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // create gson object
        gson = builder.create();
    }

    /**
     * Singleton instance accessing point
     *
     * @param context Application context
     * @return shared instance object
     */
    public static DeviceMonitor getSharedInstance(Context context) {
        // The context from the first call is the one kept; contexts passed to later calls are
        // ignored.
        if (sharedInstance == null) {
            sharedInstance = new DeviceMonitor(context);
        }

        return sharedInstance;
    }

    /**
     * Start a monitor session with key-value pair.
     *
     * @param projectId Project id we will use in monitoring session
     * @param key       Database field we will check against
     * @param value     Corresponding value we will search
     */
    private void startSession(final String projectId, final String key, final String value) {
        // initialize values
        deviceList = new ArrayList<>();
        // Reset before the request goes out, so the getters return empty lists rather than the
        // previous session's while the call is pending, and after either early return below.
        uuidList = new ArrayList<>();

        // check for null base url
        if (baseUrl == null) {
            // With no base URL, or one HttpUrl cannot parse, the method returns without any
            // notifier callback, not even onSessionStart.
            return;
        }

        // check for proper url format
        final HttpUrl url = HttpUrl.parse(baseUrl);
        if (url == null) {
            return;
        }

        // create the request URL with proper key-value for fetching package info
        final HttpUrl requestUrl = url.resolve("projects/" + projectId + "/monitor_sdk/device_info?" + key + "=" + value);

        // get the request object
        final Request request = new Request.Builder()
                .url(requestUrl)
                .get()
                .build();

        // schedule a call to network
        client.newCall(request).enqueue(new Callback() {
            // Runs on an OkHttp background thread. Code 0 separates transport failures from real
            // HTTP statuses, and the error is logged only when a notifier is set.
            @Override
            public void onFailure(Call call, IOException e) {
                if (notifier != null) {
                    // session start failed
                    notifier.onMonitorInfoError(0);

                    // log the error for debugging
                    Log.e(BeaconDecoder.class.toString(), e.getMessage());
                }
            }

            // Only 200 counts as success; any other status, including other 2xx codes, goes to
            // onMonitorInfoError.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // ack the response if server provides successful response
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // try to parse JSON string into custom object
                    MonitorInfoResponse info = gson.fromJson(response.body().string(), MonitorInfoResponse.class);

                    // parse out the UUID list
                    uuidList = info.getUuidList();

                    // parse out the device list
                    deviceList = info.getDeviceList();

                    // save for default beacon decoders
                    BeaconDefaultDecoder defaultBeaconDecoder = new BeaconDefaultDecoder();

                    // configure UUID / corresponding decoder
                    for (UUID uuid : uuidList) {
                        // determine decoder
                        if (uuid.getEndpoint() != null && uuid.getEndpoint().length() > 0) {
                            // get the remote decoder
                            beaconManager.setBeaconDecoder(new RemoteDecoder(uuid.getEndpoint()));
                        }
                        else if (decryptionKey != null && uuid.getEncryptionMode() > 0) {
                            // get the local fpe decoder
                            beaconManager.setBeaconDecoder(new FPEDecoder(decryptionKey, (uuid.getEncryptionMode() == UUID.EncryptionMode16BitFPE) ? 0 : 1));
                        }
                        else {
                            Log.w(TAG, new StringBuilder().append("Warning: UUID ").append(uuid.getUUIDString())
                                    .append(" does not have corresponding decoder").toString());
                            // Reached when the UUID has no endpoint and either no key is set or
                            // its encryption mode is 0.
                            beaconManager.setBeaconDecoder(defaultBeaconDecoder);
                        }
                    }

                    // Sent before startBeaconManager, so listeners get onMonitorInfoReceived
                    // before onMonitorStart. A response with an empty UUID list still reports here
                    // but never starts ranging.
                    if (notifier != null) {
                        // report the received info
                        notifier.onMonitorInfoReceived();
                    }

                    // start the beacon manager
                    startBeaconManager();
                } else {
                    response.body().close();
                    if (notifier != null) {
                        // session start failed
                        notifier.onMonitorInfoError(response.code());
                    }
                }
            }
        });

        // Fires as soon as the request is queued, without waiting for either response callback.
        if (notifier != null) {
            // report start
            notifier.onSessionStart();
        }
    }

    /**
     * Delegate for monitored beacons.
     *
     * @param beacons a collection of beacon object we are interested in
     */
    @Override
    public void didRangeBeacons(Collection<Beacon> beacons) {
        // list of device with beacons we want to report
        ArrayList<Pair<Device, Beacon>> detections = new ArrayList<>();

        // A beacon is skipped once its uid is in reportedProfileMap, so each profile is reported
        // at most once per session. A beacon matching no profile is not recorded and is checked
        // again on every ranging pass.
        for (Beacon beacon : beacons) {
            // ignore the beacon if it has been reported
            if (reportedProfileMap.get(beacon.getUID()) != null) {
                continue;
            }

            // whether the beacon has been matched to a device
            boolean added = false;

            // Devices are searched in list order and the first device owning the uid takes the
            // beacon.
            for (Device device : deviceList) {
                // iterate through the profiles to search for match uid
                for (DeviceProfile profile : device.getDeviceProfiles()) {
                    if (profile.getUid() == beacon.getUID()) {
                        // mark beacon to be reported among discovered beacons
                        detections.add(new Pair<>(device, beacon));

                        // mark as reported
                        reportedProfileMap.put(profile.getUid(), profile);

                        // The break leaves the profile loop; the flag then ends the device loop
                        // below.
                        added = true;
                        break;
                    }
                }

                if (added) {
                    // no need to continue search
                    break;
                }
            }
        }

        // Passes with no new detections produce no callback.
        if (notifier != null) {
            if (detections.size() > 0) {
                notifier.onBeaconReported(detections);
            }
        }
    }

    /**
     * Delegate for error(s) encountered during monitoring and ranging.
     *
     * @param error Corresponding error message
     */
    @Override
    public void didError(BeaconManagerError error) {
    }

    /**
     * Delegate for bluetooth powered state.
     * @param powered Whether bluetooth is powered
     */
    @Override
    public void didChangeBluetoothPoweredState(boolean powered) {
    }

    /**
     * Get the list of devices we are interested in.
     *
     * @return a list of devices we want to monitor
     */
    public ArrayList<Device> getDeviceList() {
        // Returns the field itself, not a copy. It is null before any session starts and is
        // replaced when the response arrives.
        return deviceList;
    }

    /**
     * Get the list of uuids our monitored devices uses.
     *
     * @return a list of uuids
     */
    public ArrayList<UUID> getUuidList() {
        return uuidList;
    }

    /**
     * Restart session. Use restart if changing monitored devices will be needed.
     */
    public void restartSession() {
        // Acts only on a stopped monitor whose last response supplied both UUIDs and devices.
        // running is false here, so stopBeaconManager does nothing.
        if (!running && uuidList != null && uuidList.size() > 0 && deviceList != null && deviceList.size() > 0) {
            stopBeaconManager();

            startBeaconManager();

            if (notifier != null) {
                // report start
                notifier.onSessionStart();
            }
        }
    }

    /**
     * Set the decryption key
     *
     * @param key Decryption key
     */
    public void setDecryptionKey(String key) {
        // Set this before starting a session; see decryptionKey.
        this.decryptionKey = key;
    }

    /**
     * Helper function to start the beacon manager.
     */
    protected void startBeaconManager() {
        // check if beacon manager has been started
        if (!running && uuidList != null && uuidList.size() > 0) {
            // mark start
            running = true;

            // new array for UUID collection
            List<Identifier> uuids = new ArrayList<>();

            // create identifier for later use
            for (UUID uuid : uuidList) {
                // java.util.UUID.fromString throws IllegalArgumentException if the server string
                // is not a valid UUID.
                uuids.add(Identifier.fromUuid(java.util.UUID.fromString(uuid.getUUIDString())));
            }

            // start monitoring and ranging
            beaconManager.startUpdate(uuids, this);

            // Reached only when ranging actually started; an empty UUID list or an already running
            // monitor skips it.
            if (notifier != null) {
                // report start
                notifier.onMonitorStart();
            }
        }
    }

    /**
     * Start a monitor session with correct package id
     *
     * @param projectId Project id we will use in monitoring session
     * @param packageId Package id
     */
    public void startSessionWithPackageId(String projectId, String packageId) {
        // "package_id" names the query parameter, and packageId is placed in the query string as
        // given.
        startSession(projectId, "package_id", packageId);
    }

    /**
     * Start a monitor session with correct site id
     *
     * @param projectId Project id we will use in monitoring session
     * @param siteId    Site id
     */
    public void startSessionWithSiteId(String projectId, int siteId) {
        // The site id is sent as its decimal string, e.g. 42 becomes "42".
        startSession(projectId, "site_id", "" + siteId);
    }

    /**
     * Helper function to stop the beacon manager.
     */
    protected void stopBeaconManager() {
        // The guard makes repeated stops no-ops, so onMonitorStop fires at most once per start.
        if (running) {
            // stop everything
            beaconManager.stopUpdate();

            running = false;

            if (notifier != null) {
                // report stop
                notifier.onMonitorStop();
            }
        }
    }

    /**
     * Stop monitor session.
     */
    public void stopSession() {
        // avoid multiple stops
        if (running) {
            // Runs only while running is true. onSessionStop receives the live map, which is
            // cleared right after, so listeners must copy it if they keep it.
            stopBeaconManager();

            if (notifier != null) {
                // report session stop
                notifier.onSessionStop(reportedProfileMap);
            }

            // clear previous detections
            reportedProfileMap.clear();
        }
    }
}
