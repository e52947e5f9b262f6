/*
 * Loads trilateration settings from JSON and builds a TrilaterationAdapter from them.
 * fromConfigFile reads the bundled raw configuration resource, takes its "location" object and
 * passes it to fromJSONString, where Gson fills the fields named by the @SerializedName keys. Any
 * read or parse error is logged and yields null. createTrilaterationAdapter needs both the beacon
 * and floor-plan lists present, because the adapter's constructor iterates over them.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration;

import android.content.Context;
import android.util.Log;

import com.zenmeria.starbeacon.locationsdk.LocationManager;
import com.zenmeria.starbeacon.locationsdk.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class TrilaterationData {

    private static final String KEY_LOCATION = "location";

    private static Gson gson;

    @SerializedName("decryption_key")
    String decryptionKey;
    @SerializedName("positioning_beacons")
    List<PositionBeacon> positionBeaconList;
    @SerializedName("floor_plans")
    List<FloorPlan> floorPlanList;
    @SerializedName("floor_filtering_list")
    List<Long> floorFilteringList;

    public static TrilaterationData fromConfigFile(Context context) {

        try {
            InputStream is = context.getResources().
                    openRawResource(R.raw.starbeacon_configuration);
            byte[] b = new byte[is.available()];
            is.read(b);
            is.close();

            String configurationField = new String(b, "UTF-8");
            JSONObject configurationJson = new JSONObject(configurationField);
            JSONObject locationJson = configurationJson.getJSONObject(KEY_LOCATION);

            return fromJSONString(locationJson.toString());
        } catch (Exception e) {
            Log.e(LocationManager.class.getName(), "failed to read json");
        }
        return null;
    }

    public static TrilaterationData fromJSONString(String json) {
        // A new Gson is built on every call and stored in the static field.
        gson = new GsonBuilder().create();

        return gson.fromJson(json, TrilaterationData.class);
    }

    public TrilaterationAdapter createTrilaterationAdapter(Context context) {
        return new TrilaterationAdapter(context, this.positionBeaconList, this.floorPlanList, this.decryptionKey, this.floorFilteringList);
    }
}
