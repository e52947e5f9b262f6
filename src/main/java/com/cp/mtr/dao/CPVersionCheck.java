/*
 * Carries the result of a version check as public string fields plus two raw Hashtable attribute
 * maps; each getter and setter only reads or writes its own field, with no parsing, defaults or
 * validation, so any field left unset stays null.
 */
package com.cp.mtr.dao;

import java.util.Hashtable;

public class CPVersionCheck {
	public String num;
	public String is_poi_upgrade_required;
	public String poi_signage;
	/**
	 * Raw Hashtable with untyped keys and values; the setter stores the caller's table reference
	 * itself, so later changes to that table show through the getter.
	 */
	public Hashtable poi_signage_attribute;
	public String poi_sf;
	public Hashtable poi_sf_attribute;
	
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getIs_poi_upgrade_required() {
		return is_poi_upgrade_required;
	}
	public void setIs_poi_upgrade_required(String is_poi_upgrade_required) {
		this.is_poi_upgrade_required = is_poi_upgrade_required;
	}
	public String getPoi_signage() {
		return poi_signage;
	}
	public void setPoi_signage(String poi_signage) {
		this.poi_signage = poi_signage;
	}
	public Hashtable getPoi_signage_attribute() {
		return poi_signage_attribute;
	}
	public void setPoi_signage_attribute(Hashtable poi_signage_attribute) {
		this.poi_signage_attribute = poi_signage_attribute;
	}
	public String getPoi_sf() {
		return poi_sf;
	}
	public void setPoi_sf(String poi_sf) {
		this.poi_sf = poi_sf;
	}
	public Hashtable getPoi_sf_attribute() {
		return poi_sf_attribute;
	}
	public void setPoi_sf_attribute(Hashtable poi_sf_attribute) {
		this.poi_sf_attribute = poi_sf_attribute;
	}
	
	
}
