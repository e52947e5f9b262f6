/*
 * Builds a ready LocationManager from a JSON venue description, fetched over HTTP or read from an
 * app asset. Gson parses the text into the Response model. Each map becomes a FloorPlan and each
 * device that has a wayfinding UUID id becomes a PositionBeacon. Both lists, plus the response's
 * floor filter list, go into a TrilaterationAdapter, which is wrapped in a LocationManager and
 * passed to the listener's onSuccess. Network and parse failures go to onFailure.
 */
package com.zenmeria.starbeacon.locationsdk.legacy;

import android.content.Context;

import b3.c_2;

import com.zenmeria.starbeacon.locationsdk.LocationManager;
import com.zenmeria.starbeacon.locationsdk.legacy.models.Device;
import com.zenmeria.starbeacon.locationsdk.legacy.models.DeviceType;
import com.zenmeria.starbeacon.locationsdk.legacy.models.Map;
import com.zenmeria.starbeacon.locationsdk.legacy.models.Response;
import com.zenmeria.starbeacon.locationsdk.legacy.models.UUID;
import com.zenmeria.starbeacon.locationsdk.location.LatLng;
import com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration.FloorPlan;
import com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration.PositionBeacon;
import com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration.TrilaterationAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.commons.io.IOUtils;

public class LegacyMapSupport {
    /**
     * One HTTP client and one Gson instance are kept per object and reused across calls.
     */
    private OkHttpClient client = new OkHttpClient();
    private Gson gson = new Gson();

    private static LatLng toLatLng(com.zenmeria.starbeacon.locationsdk.legacy.models.LatLng latLng) {
        return new LatLng(latLng.getLat(), latLng.getLng());
    }

    public void fetchData(Context context, String url, LegacyMapSupportListener legacyMapSupportListener) {
        Request.Builder requestBuilder = new Request.Builder().url(url).get();
        c_2.a(requestBuilder);
        Request request = requestBuilder.build();

        // enqueue is asynchronous, so both listener callbacks, including onSuccess reached through
        // parseJSON, run on an OkHttp worker thread rather than the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                legacyMapSupportListener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read and parsed whatever the HTTP status code is. Only
                // JsonParseException is turned into onFailure here.
                String json = response.body().string();
                try {
                    parseJSON(context, json, legacyMapSupportListener);
                } catch (JsonParseException e) {
                    legacyMapSupportListener.onFailure(e);
                }
            }
        });
    }

    public void parseJSON(Context context, String json, LegacyMapSupportListener listener) {
        Response response = gson.fromJson(json, Response.class);

        // The listener is checked only after parsing, so a null listener throws
        // NullPointerException before any callback.
        Objects.requireNonNull(listener);
        if (response == null) {
            listener.onFailure(new NullPointerException());
        } else {
            List<PositionBeacon> positionBeaconList = new ArrayList<>();
            List<FloorPlan> floorPlanList = new ArrayList<>();

            List<Map> mapList = response.getMaps();
            List<Device> deviceList = response.getDevices();

            List<UUID> uuidList = response.getUuids();
            java.util.Map<String, java.util.UUID> uuidMap = new HashMap<>();

            // Ids are stored as strings so they can match device references converted the same
            // way. A duplicate id keeps the last entry, and malformed UUID text makes
            // UUID.fromString throw.
            for(UUID eachUuid : uuidList) {
                uuidMap.put("" + eachUuid.getId(), java.util.UUID.fromString(eachUuid.getContent()));
            }

            // Floor level counts down from list order: with three maps, indices 0, 1 and 2 get
            // levels 2, 1 and 0.
            for (int i = 0; i < mapList.size(); i++) {
                Map eachMap = mapList.get(i);

                String mapID = "" + eachMap.getId();
                String mapName = eachMap.getName();
                int mapWidth = eachMap.getWidth();
                int mapHeight = eachMap.getHeight();

                double rotation = eachMap.getRotation();
                LatLng topRight = toLatLng(eachMap.getSouthWest());
                LatLng bottomLeft = toLatLng(eachMap.getNorthEast());

                // A single scale from the response is applied to every floor plan.
                double pixelsPerMeter = response.getPixelPerMeter();

                FloorPlan floorPlan = new FloorPlan(mapID,
                        mapName,
                        mapWidth,
                        mapHeight,
                        rotation,
                        mapList.size() - i - 1,
                        bottomLeft,
                        topRight,
                        pixelsPerMeter);

                floorPlanList.add(floorPlan);
            }


            for (int i = 0; i < deviceList.size(); i++) {
                Device eachDevice = deviceList.get(i);

                String mapID = "" + eachDevice.getMapId();
                double x = eachDevice.getX();
                double y = eachDevice.getY();
                long major = eachDevice.getMajor();

                // Devices with no wayfinding UUID id produce no beacon.
                if(eachDevice.getBleWayFindingUuidID() != null) {
                    String uuid_id = "" + eachDevice.getBleWayFindingUuidID();
                    int deviceType = eachDevice.getMapDeviceTypeID();
                    // Every referenced UUID id must appear in the response's uuids list, or uuid
                    // is null and uuid.toString() below throws.
                    java.util.UUID uuid = uuidMap.get(uuid_id);

                    // Device type id 4 becomes beacon type 1, and every other id becomes 0.
                    int type = 0;
                    if(deviceType == 4) {
                        type = 1;
                    }
                    // The threshold stays 0.0 when no device type matches. If several device types
                    // share an id, the last match wins.
                    double threshold = 0.0;
                    for(DeviceType eachDeviceType : response.getDeviceTypes()) {
                        if(eachDeviceType.getId() == deviceType) {
                            threshold = eachDeviceType.getThreshold();
                        }
                    }

                    PositionBeacon positionBeacon = new PositionBeacon(major,
                            mapID,
                            x,
                            y,
                            uuid.toString(),
                            type,
                            1,
                            threshold);

                    positionBeaconList.add(positionBeacon);
                }
            }

            String s = "YOUR_TRILATERATION_KEY";
            TrilaterationAdapter trilaterationAdapter = new TrilaterationAdapter(context, positionBeaconList, floorPlanList, s, response.getFloorFilteringList());
            // Constructing the manager links it to the adapter and starts online validation before
            // the listener receives it.
            LocationManager locationManager = new LocationManager(trilaterationAdapter, context);
            listener.onSuccess(locationManager);
        }
    }

    /**
     * The asset is decoded with the platform default charset. IOException is printed and reported
     * to a non-null listener, while JsonParseException from parseJSON propagates to the caller.
     */
    public void parseJSONAssetFile(Context context, String filename, LegacyMapSupportListener legacyMapSupportListener) {
        try (InputStream stream = context.getAssets().open(filename)) {
            Charset charset = Charset.defaultCharset();
            String json = IOUtils.toString(stream, charset);

            parseJSON(context, json, legacyMapSupportListener);
        } catch (IOException exception) {
            exception.printStackTrace();
            if (legacyMapSupportListener != null) {
                legacyMapSupportListener.onFailure(exception);
            }
        }
    }
}
