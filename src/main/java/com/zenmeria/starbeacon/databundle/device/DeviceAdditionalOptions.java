/*
 * Gson-mapped extra data for one device: its order along a platform and the ids of adjacent areas.
 * The device and the adjacent areas are resolved by id through the shared DataBundle on each call.
 */
package com.zenmeria.starbeacon.databundle.device;

import com.zenmeria.starbeacon.databundle.Area;
import com.zenmeria.starbeacon.databundle.DataBundle;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceAdditionalOptions implements Serializable {
    @SerializedName("device_id")
    private long deviceId;
    @SerializedName("device_order_along_platform")
    private int deviceOrderAlongPlatform;
    @SerializedName("adj_area_ids")
    private List<Integer> adjAreaIdList;

    public DeviceAdditionalOptions() {
    }

    /**
     * Shares the source's id list rather than copying it, so later changes to either list show in
     * both objects.
     */
    public void copy(DeviceAdditionalOptions deviceAdditionalOptions) {
        this.deviceId = deviceAdditionalOptions.deviceId;
        this.deviceOrderAlongPlatform = deviceAdditionalOptions.deviceOrderAlongPlatform;
        this.adjAreaIdList = deviceAdditionalOptions.adjAreaIdList;
    }

    public List<Area> getAdjAreaList() {
        DataBundle bundle = DataBundle.getSharedDataBundle(null);
        List<Area> areaList = new ArrayList<>();
        // Requires a shared bundle and a non-null adjAreaIdList, since neither is checked here.
        // Each id is unboxed to int and looked up in list order, so duplicate ids repeat in the
        // result.
        for (int areaId : adjAreaIdList) {
            areaList.add(bundle.getAreaByIdentifier(areaId));
        }
        return areaList;
    }

    public Device getDevice() {
        DataBundle bundle = DataBundle.getSharedDataBundle(null);
        return bundle != null ?
                bundle.getDeviceByIdentifier(deviceId) :
                null;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getDeviceOrderAlongPlatform() {
        return deviceOrderAlongPlatform;
    }

    public DeviceAdditionalOptions(long deviceId, int deviceOrderAlongPlatform, List<Integer> adjAreaIdList) {
        this.deviceId = deviceId;
        this.deviceOrderAlongPlatform = deviceOrderAlongPlatform;
        this.adjAreaIdList = adjAreaIdList;
    }
}
