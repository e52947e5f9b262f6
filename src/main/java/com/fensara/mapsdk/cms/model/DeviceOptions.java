/*
 * Parses device options from JSON into an outdoor path ratio string and the coordinates of nearby
 * outdoor nodes, found by matching the listed node ids against the given nodes. It is Parcelable,
 * and the parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.fensara.mapsdk.cms.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import org.json.JSONObject;

public class DeviceOptions implements Parcelable {
	private ArrayList<PointF> nearbyOutdoorNodes;
	private String outdoorPathRatio;
	
	public DeviceOptions(){}
	
	/**
	 * deviceOptionsJson must not be null; with null or empty nodes the point list stays empty.
	 */
	public DeviceOptions(JSONObject deviceOptionsJson, ArrayList<Nodes> nodes) {
		this.nearbyOutdoorNodes = new ArrayList<PointF>();
		this.outdoorPathRatio = deviceOptionsJson.optString("outdoor_path_ratio");
		
		String nearbyOutdoorNodes = deviceOptionsJson.optString("nearby_outdoor_nodes");
		if(nearbyOutdoorNodes != null && !nearbyOutdoorNodes.isEmpty() && nodes != null && !nodes.isEmpty()){
			
			// nearbyOutdoorNodes - eg. "[6391962, 6391973]"
			String[] ids = nearbyOutdoorNodes.replace("[", "").replace("]", "").split(", ");
			// The id text has its brackets stripped and is split on comma plus space, so "[12,
			// 34]" gives "12" and "34", while "12,34" stays one token that fails to parse.
			if(ids != null && ids.length > 0){
				for(String id : ids){
					try {
						// An unparsable token, including the single empty token that "[]" yields,
						// throws NumberFormatException and is skipped by the empty catch.
						final double nodeId = Double.valueOf(id);
						// CollectionUtils.find returns the first node whose id equals nodeId
						// exactly, or null; an id with no node adds no point.
						Nodes node = CollectionUtils.find(nodes, new Predicate<Nodes>() {
							@Override
							public boolean evaluate(Nodes node) {
								return node.getId() == nodeId;
							}
						});
						if(node != null)
							this.nearbyOutdoorNodes.add(new PointF((float)node.getX(), (float)node.getY()));
					}catch(NumberFormatException e){}
				}
			}
		}
	}

	/**
	 * Reads in writeToParcel's order: the ratio first, then the point list.
	 */
	private DeviceOptions(Parcel in) {
		outdoorPathRatio = in.readString();
		nearbyOutdoorNodes = in.createTypedArrayList(PointF.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(outdoorPathRatio);
		dest.writeTypedList(nearbyOutdoorNodes);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<DeviceOptions> CREATOR = new Creator<DeviceOptions>() {
		@Override
		public DeviceOptions createFromParcel(Parcel in) {
			return new DeviceOptions(in);
		}

		@Override
		public DeviceOptions[] newArray(int size) {
			return new DeviceOptions[size];
		}
	};

	public ArrayList<PointF> getNearbyOutdoorNodes() {
		return nearbyOutdoorNodes;
	}

	public String getOutdoorPathRatio() {
		return outdoorPathRatio;
	}

	public void setNearbyOutdoorNodes(ArrayList<PointF> nearbyOutdoorNodes) {
		this.nearbyOutdoorNodes = nearbyOutdoorNodes;
	}

	public void setOutdoorPathRatio(String outdoorPathRatio) {
		this.outdoorPathRatio = outdoorPathRatio;
	}
}
