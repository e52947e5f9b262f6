/*
 * Holds a set of named string values, most paired with a Hashtable of the same name plus
 * "_attribute", together with a list of string maps. It is a plain mutable holder that callers
 * fill and read through setters, getters or the public fields directly. Nothing is computed,
 * validated or defaulted: every field is null until set, and each getter returns exactly the
 * reference last stored. Some accessor names differ from the fields they touch, so match accessors
 * to fields by their bodies rather than by their names.
 */
package com.cp.mtr.dao;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class MTRVersionCheck {
	public String num;
	/**
	 * Each string here is null until assigned. The three is_ fields, mtrclub and jplanner have no
	 * matching Hashtable, and poi_signage and poi_sf have no getter or setter, so they are reached
	 * only as public fields.
	 */
	public String is_upgrade_required,is_db_upgrade_required,is_fare_upgrade_required,poi_signage,poi_sf,mtrclub,jplanner,mtr_shops,mtr_facilities,mtr_bffacilities,mtr_station,mtr_jp,app_t_and_c,jp_t_and_c,mtr_jpfltrain,help_info;
		
	/**
	 * These are raw Hashtable types, so keys and values are plain Object and readers must cast
	 * whatever a writer stored. poi_signage_attribute and poi_sf_attribute have no accessors.
	 */
	public Hashtable mtr_bffacilities_attribute,mtr_station_attribute,mtr_jp_attribute,help_info_attribute,mtr_shops_attribute,mtr_facilities_attribute,
	mtr_jpfltrain_attribute,app_t_and_c_attribute,jp_t_and_c_attribute,poi_signage_attribute,poi_sf_attribute, apps_info_attribute;
	
	/**
	 * This field is read and written through getApps and setApps, not through accessors named
	 * after the field.
	 */
	public List<HashMap<String,String>> apps_info;

	public String getMtrclub() {
		return mtrclub;
	}

	public void setMtrclub(String mtrclub) {
		this.mtrclub = mtrclub;
	}

	public String getJplanner() {
		return jplanner;
	}

	public void setJplanner(String jplanner) {
		this.jplanner = jplanner;
	}

	public String getIs_upgrade_required() {
		return is_upgrade_required;
	}

	public void setIs_upgrade_required(String is_upgrade_required) {
		this.is_upgrade_required = is_upgrade_required;
	}

	public String getIs_fare_upgrade_required() {
		return is_fare_upgrade_required;
	}

	public void setIs_fare_upgrade_required(String is_fare_upgrade_required) {
		this.is_fare_upgrade_required = is_fare_upgrade_required;
	}

	public String getIs_db_upgrade_required() {
		return is_db_upgrade_required;
	}

	public void setIs_db_upgrade_required(String is_db_upgrade_required) {
		this.is_db_upgrade_required = is_db_upgrade_required;
	}

	public String getMtr_jp() {
		return mtr_jp;
	}

	public void setMtr_jp(String mtr_jp) {
		this.mtr_jp = mtr_jp;
	}

	public Hashtable getMtr_jp_attribute() {
		return mtr_jp_attribute;
	}

	public void setMtr_jp_attribute(Hashtable mtr_jp_attribute) {
		this.mtr_jp_attribute = mtr_jp_attribute;
	}

	/**
	 * Despite the accessor name, this reads the field mtr_jpfltrain. The setter and the attribute
	 * pair below use the same mapping, so renaming either side means keeping that pairing.
	 */
	public String getMtr_firstlasttrain() {
		return mtr_jpfltrain;
	}

	public void setMtr_firstlasttrain(String mtr_firstlasttrain) {
		this.mtr_jpfltrain = mtr_firstlasttrain;
	}

	public Hashtable getMtr_firstlasttrain_attribute() {
		return mtr_jpfltrain_attribute;
	}

	public void setMtr_firstlasttrain_attribute(Hashtable mtr_firstlasttrain_attribute) {
		this.mtr_jpfltrain_attribute = mtr_firstlasttrain_attribute;
	}

	public String getMtr_shops() {
		return mtr_shops;
	}

	public void setMtr_shops(String mtr_shops) {
		this.mtr_shops = mtr_shops;
	}

	public Hashtable getMtr_shops_attribute() {
		return mtr_shops_attribute;
	}

	public void setMtr_shops_attribute(Hashtable mtr_shops_attribute) {
		this.mtr_shops_attribute = mtr_shops_attribute;
	}

	public String getMtr_facilities() {
		return mtr_facilities;
	}

	public void setMtr_facilities(String mtr_facilities) {
		this.mtr_facilities = mtr_facilities;
	}

	public Hashtable getMtr_facilities_attribute() {
		return mtr_facilities_attribute;
	}

	public void setMtr_facilities_attribute(Hashtable mtr_facilities_attribute) {
		this.mtr_facilities_attribute = mtr_facilities_attribute;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getMtr_bffacilities() {
		return mtr_bffacilities;
	}

	public void setMtr_bffacilities(String mtr_bffacilities) {
		this.mtr_bffacilities = mtr_bffacilities;
	}

	public Hashtable getMtr_bffacilities_attribute() {
		return mtr_bffacilities_attribute;
	}

	public void setMtr_bffacilities_attribute(Hashtable mtr_bffacilities_attribute) {
		this.mtr_bffacilities_attribute = mtr_bffacilities_attribute;
	}

	public String getMtr_station() {
		return mtr_station;
	}

	public void setMtr_station(String mtr_station) {
		this.mtr_station = mtr_station;
	}

	public Hashtable getMtr_station_attribute() {
		return mtr_station_attribute;
	}

	public void setMtr_station_attribute(Hashtable mtr_station_attribute) {
		this.mtr_station_attribute = mtr_station_attribute;
	}

	public String getApp_t_and_c() {
		return app_t_and_c;
	}

	public void setApp_t_and_c(String app_t_and_c) {
		this.app_t_and_c = app_t_and_c;
	}

	public Hashtable getApp_t_and_c_attribute() {
		return app_t_and_c_attribute;
	}

	public void setApp_t_and_c_attribute(Hashtable app_t_and_c_attribute) {
		this.app_t_and_c_attribute = app_t_and_c_attribute;
	}

	public String getJp_t_and_c() {
		return jp_t_and_c;
	}

	public void setJp_t_and_c(String jp_t_and_c) {
		this.jp_t_and_c = jp_t_and_c;
	}

	public Hashtable getJp_t_and_c_attribute() {
		return jp_t_and_c_attribute;
	}

	public void setJp_t_and_c_attribute(Hashtable jp_t_and_c_attribute) {
		this.jp_t_and_c_attribute = jp_t_and_c_attribute;
	}

	public String getHelp_info() {
		return help_info;
	}

	public void setHelp_info(String help_info) {
		this.help_info = help_info;
	}

	public Hashtable getHelp_info_attribute() {
		return help_info_attribute;
	}

	public void setHelp_info_attribute(Hashtable help_info_attribute) {
		this.help_info_attribute = help_info_attribute;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so a caller's changes to it also change this
	 * object's state.
	 */
	public List<HashMap<String, String>> getApps() {
		return apps_info;
	}
	
	/**
	 * The raw List parameter is assigned through an unchecked conversion, so the
	 * HashMap<String,String> element type is not enforced here. A non-matching element shows up
	 * only as a ClassCastException when it is read through getApps.
	 */
	public void setApps(List apps) {
		this.apps_info = apps;
	}
	
	/**
	 * These accessors are named with apps_ while the field is apps_info_attribute.
	 */
	public Hashtable getApps_attribute() {
		return apps_info_attribute;
	}

	public void setApps_attribute(Hashtable apps_info_attribute) {
		this.apps_info_attribute = apps_info_attribute; 
	}

}
