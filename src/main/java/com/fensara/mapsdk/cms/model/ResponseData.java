/*
 * Extends the parsed response by splitting its devices into push beacons and all other devices
 * once, right after the superclass has built the devices list.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONObject;

public class ResponseData extends Response {
	public static final int ID_BEACON_POSITIONING = 1;
	public static final int ID_BEACON_PUSH = 2;
	public static final int ID_BEACON_ENTRANCE = 3;
	private JSONObject jsonObject;
	private ArrayList<Devices> beaconsPush;
	private ArrayList<Devices> beaconsPositioning;

	public ResponseData(JSONObject jsonObject) {
		super(jsonObject);
		this.jsonObject = jsonObject;
		this.beaconsPush = new ArrayList<Devices>();
		this.beaconsPositioning = new ArrayList<Devices>();
		for (Devices device : getDevices()) {
			// The double type id is truncated to int first, so 2.0 and 2.9 both count as push
			// beacons. Every other id, NaN included (cast to 0), goes to positioning.
			if ((int) device.getMapDeviceTypeId() == ID_BEACON_PUSH) {
				this.beaconsPush.add(device);
			} else {
				this.beaconsPositioning.add(device);
			}
		}
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}
}
