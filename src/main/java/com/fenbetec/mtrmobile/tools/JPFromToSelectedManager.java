/*
 * Holds one shared selection of a journey's start and end points: station IDs, landmark names in
 * two forms, landmark IDs and boolean flags for each end, plus a separate LR group with its own
 * flags, station IDs and landmark IDs. Callers reach it only through getInstance, so whatever one
 * screen sets stays visible to every other caller until it is cleared. The swap methods each
 * exchange one group of from/to fields, so reversing a full selection takes several calls. clear
 * and LR_clear reset their own groups independently of each other.
 */
package com.fenbetec.mtrmobile.tools;

public class JPFromToSelectedManager {

	/**
	 * Created on the first getInstance call and never set back to null, so the same object and its
	 * values last for as long as the class stays loaded.
	 */
	private static JPFromToSelectedManager instance = null;

	// flags and params for the selected from and to stations
	private Boolean isSetFrom = false, isSetTo = false;
	private Boolean isFromAEL = false, isToAEL = false;
	private String fromStationID;
	private String fromLandMarkName;
	private String fromLandMarkName_cn;
	private String fromLandMarkID;
	private String toStationID;
	private String toLandMarkName;
	private String toLandMarkName_cn;
	private String toLandMarkID;
	
	/**
	 * Has no from/to partner, so no swap method touches it; only clear resets it.
	 */
	private String stationID;
	
	// flags and params for the selected LR from and to stations
	private Boolean LR_isLRFrom = false, LR_isLRTo = false;
	private String  LR_fromStationID;
	private String  LR_fromLandMarkID;
	private String  LR_toStationID;
	private String  LR_toLandMarkID;
	

	/**
	 * Builds the instance only when none exists yet, then returns that same object on this and
	 * every later call.
	 */
	public static JPFromToSelectedManager getInstance() {

		if (instance == null) {
			instance = new JPFromToSelectedManager();
		}

		return instance;
	}

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private JPFromToSelectedManager() {
		super();
	}

	public Boolean getIsSetFrom() {
		return isSetFrom;
	}

	public void setIsSetFrom(Boolean isSetFrom) {
		this.isSetFrom = isSetFrom;
	}

	public Boolean getIsSetTo() {
		return isSetTo;
	}

	public void setIsSetTo(Boolean isSetTo) {
		this.isSetTo = isSetTo;
	}

	public Boolean getIsFromAEL() {
		return isFromAEL;
	}

	public void setIsFromAEL(Boolean isFromAEL) {
		this.isFromAEL = isFromAEL;
	}

	public Boolean getIsToAEL() {
		return isToAEL;
	}

	public void setIsToAEL(Boolean isToAEL) {
		this.isToAEL = isToAEL;
	}

	public String getFromStationID() {
		return fromStationID;
	}

	public void setFromStationID(String fromStationID) {
		this.fromStationID = fromStationID;
	}

	public String getFromLandMarkName() {
		return fromLandMarkName;
	}

	public void setFromLandMarkName(String fromLandMarkName) {
		this.fromLandMarkName = fromLandMarkName;
	}

	public String getFromLandMarkName_cn() {
		return fromLandMarkName_cn;
	}

	public void setFromLandMarkName_cn(String fromLandMarkName_cn) {
		this.fromLandMarkName_cn = fromLandMarkName_cn;
	}
	
	public String getFromLandMarkID() {
		return fromLandMarkID;
	}

	public void setFromLandMarkID(String fromLandMarkID) {
		this.fromLandMarkID = fromLandMarkID;
	}

	public String getToStationID() {
		return toStationID;
	}

	public void setToStationID(String toStationID) {
		this.toStationID = toStationID;
	}

	public String getToLandMarkName() {
		return toLandMarkName;
	}

	public void setToLandMarkName(String toLandMarkName) {
		this.toLandMarkName = toLandMarkName;
	}

	public String getToLandMarkName_cn() {
		return toLandMarkName_cn;
	}

	public void setToLandMarkName_cn(String toLandMarkName_cn) {
		this.toLandMarkName_cn = toLandMarkName_cn;
	}

	public String getToLandMarkID() {
		return toLandMarkID;
	}

	public void setToLandMarkID(String toLandMarkID) {
		this.toLandMarkID = toLandMarkID;
	}

	public String getStationID() {
		return stationID;
	}

	public void setStationID(String stationID) {
		this.stationID = stationID;
	}

	/**
	 * Exchanges only the two station IDs; the set flags, landmark fields and AEL flags each need
	 * their own swap call to keep the selection consistent.
	 */
	public void swapFromToStationID() {
		String temp = fromStationID;
		fromStationID = toStationID;
		toStationID = temp;
	}

	public void swapSetFromTo() {
		Boolean temp = this.isSetFrom;
		this.isSetFrom = this.isSetTo;
		this.isSetTo = temp;
	}
	
	/**
	 * Exchanges the name, the _cn name and the ID together, so each landmark's three values stay
	 * paired after the swap.
	 */
	public void swapFromToLandMark() {
		String temp = this.fromLandMarkName;
		this.fromLandMarkName = this.toLandMarkName;
		this.toLandMarkName = temp;
		
		temp = this.fromLandMarkName_cn;
		this.fromLandMarkName_cn = this.toLandMarkName_cn;
		this.toLandMarkName_cn = temp;
		
		temp = this.fromLandMarkID;
		this.fromLandMarkID = this.toLandMarkID;
		this.toLandMarkID = temp;
	}
	
	public void swapFromToAEL() {
		Boolean temp = this.isFromAEL;
		this.isFromAEL = this.isToAEL;
		this.isToAEL = temp;
	}

	/**
	 * Puts every non-LR field back to its starting value, with flags set to false and strings set
	 * to null.
	 */
	public void clear() {
		isSetFrom = false;
		isSetTo = false;
		isFromAEL = false;
		isToAEL = false;
		fromStationID = null;
		fromLandMarkName = null;
		fromLandMarkName_cn = null;
		fromLandMarkID = null;
		toStationID = null;
		toLandMarkName = null;
		toLandMarkName_cn = null;
		toLandMarkID = null;
		
		stationID = null;
	}
	
	
	// getters/setters for LR
	public Boolean getLR_isLRFrom()
	{
		return this.LR_isLRFrom;
	}
	
	public void setLR_isLRFrom(Boolean isLRFrom)
	{
		this.LR_isLRFrom = isLRFrom;
	}
	
	public Boolean getLR_isLRTo()
	{
		return this.LR_isLRTo;
	}
	
	public void setLR_isLRTo(Boolean isLRTo)
	{
		this.LR_isLRTo = isLRTo;
	}
	
	public String getLR_fromStationID()
	{
		return this.LR_fromStationID;
	}
	
	public void setLR_fromStationID(String fromStationID)
	{
		this.LR_fromStationID = fromStationID;
	}
	
	public String getLR_fromLandMarkID()
	{
		return this.LR_fromLandMarkID;
	}
	
	public void setLR_fromLandMarkID(String fromLandMarkID)
	{
		this.LR_fromLandMarkID = fromLandMarkID;
	}
	
	public String getLR_toStationID()
	{
		return this.LR_toStationID;
	}
	
	public void setLR_toStationID(String toStationID)
	{
		this.LR_toStationID = toStationID;
	}
	
	public String getLR_toLandMarkID()
	{
		return this.LR_toLandMarkID;
	}
	
	public void setLR_toLandMarkID(String toLandMarkID)
	{
		this.LR_toLandMarkID = toLandMarkID;
	}
	
	/**
	 * Only the LR station IDs change places; the LR landmark IDs and LR flags stay on their
	 * original side.
	 */
	public void swapLR_FromToStationID() 
	{
		String temp = LR_fromStationID;
		LR_fromStationID = LR_toStationID;
		LR_toStationID = temp;
	}
	
	/**
	 * Restores the LR group to its starting values and leaves the non-LR selection untouched.
	 */
	public void LR_clear() 
	{
		LR_isLRFrom = false;
		LR_isLRTo = false;
		LR_fromStationID = null;
		LR_fromLandMarkID = null;
		LR_toStationID = null;
		LR_toLandMarkID = null;
	}
}
