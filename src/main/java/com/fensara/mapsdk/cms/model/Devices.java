/*
 * Describes one map device parsed from JSON: its position, ids, name, status and device options.
 * The constructor resolves the two BLE uuid ids to strings and the device type id to a threshold
 * through maps the caller builds, and builds DeviceOptions from the device's options object and
 * the node list. It is Parcelable; writeToParcel and the parcel constructor list the fields in the
 * same order, ending with threshold and then id, and a change to one must be matched in the other.
 */
package com.fensara.mapsdk.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Devices implements Parcelable {
	/**
	 * Numeric fields come from optDouble, so a missing or non-numeric key yields NaN.
	 */
	private double bleZonalPushUuidId;
	private double id;
	private double majorNo;
	private double mapId;
	private double mapDeviceTypeId;
	private double bleWayFindingUuidId;
	private double status;
	private double deviceGroupId;
	private double x;
	private double y;
	private double z;
	private String deviceName;
	
	/**
	 * Resolved from the matching uuid id field when the device is built from JSON.
	 */
	private String bleWayFindingUuid;
	private String bleZonalPushUuid;
	private DeviceOptions deviceOptions;
	/**
	 * Looked up by mapDeviceTypeId when the device is built from JSON.
	 */
	private double threshold;

	public Devices(){}
	
	/**
	 * device_json must hold a device_options object, because that object is dereferenced inside
	 * DeviceOptions; nodes are used only to resolve its nearby outdoor nodes.
	 */
	public Devices(JSONObject device_json, HashMap<Double, String> boundingRegionUUID_HashMap, HashMap<Double, Double> mapDeviceType_HashMap, ArrayList<Nodes> nodes){
		this.id = device_json.optDouble("id");
		this.x = device_json.optDouble("x");
		this.deviceOptions = new DeviceOptions(device_json.optJSONObject("device_options"), nodes);
		this.y = device_json.optDouble("y");
		this.z = device_json.optDouble("z");
		this.bleZonalPushUuidId = device_json.optDouble("ble_zonal_push_uuid_id");
		this.mapDeviceTypeId = device_json.optDouble("map_device_type_id");
		this.deviceName = device_json.optString("device_name");
		this.deviceGroupId = device_json.optDouble("device_group_id");
		this.majorNo = device_json.optDouble("major_no");
		this.mapId = device_json.optDouble("map_id");
		this.bleWayFindingUuidId = device_json.optDouble("ble_way_finding_uuid_id");
		this.status = device_json.optDouble("status");
		
		// get string of way-finding-uuid
		this.bleWayFindingUuid = boundingRegionUUID_HashMap.get(this.bleWayFindingUuidId);
		// HashMap.get yields null for an id with no entry, so either uuid string can be null.
		this.bleZonalPushUuid = boundingRegionUUID_HashMap.get(this.bleZonalPushUuidId);
		// The map must contain mapDeviceTypeId, because the Double it returns is unboxed into
		// threshold and a missing key makes that unboxing throw NullPointerException.
		this.threshold = mapDeviceType_HashMap.get(this.mapDeviceTypeId);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; id comes last here, although
	 * the JSON constructor sets it first.
	 */
	private Devices(Parcel in) {
		x = in.readDouble();
		y = in.readDouble();
		z = in.readDouble();
		// DeviceOptions' class loader is passed so that its CREATOR can be found.
		deviceOptions = in.readParcelable(DeviceOptions.class.getClassLoader());
		bleZonalPushUuidId = in.readDouble();
		mapDeviceTypeId = in.readDouble();
		deviceName = in.readString();
		deviceGroupId = in.readDouble();
		majorNo = in.readDouble();
		mapId = in.readDouble();
		bleWayFindingUuidId = in.readDouble();
		status = in.readDouble();
		
		bleWayFindingUuid = in.readString();
		bleZonalPushUuid = in.readString();
		threshold = in.readDouble();
		id = in.readDouble();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(x);
		dest.writeDouble(y);
		dest.writeDouble(z);
		// Nested Parcelable whose own writeToParcel runs here, so its field order is part of this
		// parcel's layout.
		dest.writeParcelable(deviceOptions, flags);
		dest.writeDouble(bleZonalPushUuidId);
		dest.writeDouble(mapDeviceTypeId);
		dest.writeString(deviceName);
		dest.writeDouble(deviceGroupId);
		dest.writeDouble(majorNo);
		dest.writeDouble(mapId);
		dest.writeDouble(bleWayFindingUuidId);
		dest.writeDouble(status);
		
		dest.writeString(bleWayFindingUuid);
		dest.writeString(bleZonalPushUuid);
		dest.writeDouble(threshold);
		// Written last to match the read order in the parcel constructor.
		dest.writeDouble(id);
	}
	
	/**
	 * Resolved at construction; changing bleWayFindingUuidId through its setter does not refresh
	 * it.
	 */
	public String getBleWayFindingUuid() {
		return bleWayFindingUuid;
	}

	public double getBleWayFindingUuidId() {
		return bleWayFindingUuidId;
	}

	public String getBleZonalPushUuid() {
		return bleZonalPushUuid;
	}

	public double getBleZonalPushUuidId() {
		return bleZonalPushUuidId;
	}

	public double getDeviceGroupId() {
		return deviceGroupId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public DeviceOptions getDeviceOptions() {
		return deviceOptions;
	}

	public double getId() {
		return id;
	}

	public double getMajorNo() {
		return majorNo;
	}

	public double getMapDeviceTypeId() {
		return mapDeviceTypeId;
	}

	public double getMapId() {
		return mapId;
	}

	public double getStatus() {
		return status;
	}

	/**
	 * Resolved once at construction; setMapDeviceTypeId does not recompute it.
	 */
	public double getThreshold() {
		return threshold;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setBleWayFindingUuid(String bleWayFindingUuid) {
		this.bleWayFindingUuid = bleWayFindingUuid;
	}

	public void setBleWayFindingUuidId(double bleWayFindingUuidId) {
		this.bleWayFindingUuidId = bleWayFindingUuidId;
	}

	public void setBleZonalPushUuid(String bleZonalPushUuid) {
		this.bleZonalPushUuid = bleZonalPushUuid;
	}

	public void setBleZonalPushUuidId(double bleZonalPushUuidId) {
		this.bleZonalPushUuidId = bleZonalPushUuidId;
	}

	public void setDeviceGroupId(double deviceGroupId) {
		this.deviceGroupId = deviceGroupId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceOptions(DeviceOptions deviceOptions) {
		this.deviceOptions = deviceOptions;
	}

	public void setId(double id) {
		this.id = id;
	}

	public void setMajorNo(double majorNo) {
		this.majorNo = majorNo;
	}

	public void setMapDeviceTypeId(double mapDeviceTypeId) {
		this.mapDeviceTypeId = mapDeviceTypeId;
	}

	public void setMapId(double mapId) {
		this.mapId = mapId;
	}

	public void setStatus(double status) {
		this.status = status;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZ(double z) {
		this.z = z;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Rebuilds a device through the private parcel constructor.
	 */
	public static final Creator<Devices> CREATOR = new Creator<Devices>() {
		@Override
		public Devices createFromParcel(Parcel in) {
			return new Devices(in);
		}

		@Override
		public Devices[] newArray(int size) {
			return new Devices[size];
		}
	};
}
