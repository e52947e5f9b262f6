package com.fenbetec.mtrmobile.tools;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;

/**
 * A station exit row. The optional descriptions come in the sixth and seventh columns.
 */
public class PointOfInterestExitDAO implements IndexDisplay {

	public String stationId;
	public String exit;
	public String mapX;
	public String mapY;
	public String isLightRail;
	public String exitDescZh;
	public String exitDescEn;
	//added to save google distance
	public GoogleDistance googleDistance;
	

	/**
	 * Column order is stationId, exit, isLightRail, mapX, mapY. Null coordinates default to "0.0".
	 * isLightRail and the descriptions may stay null.
	 */
	public PointOfInterestExitDAO(Object[] poiObjArr) {
		this.stationId = (String) poiObjArr[0];
		this.exit = (String) poiObjArr[1];
		this.isLightRail = (String) poiObjArr[2];
		this.mapX = (String) poiObjArr[3];
		this.mapY = (String) poiObjArr[4];
		if (this.stationId == null)
			this.stationId = "";
		if (this.exit == null)
			this.exit = "";
		if (this.mapX == null)
			this.mapX = "0.0";
		if (this.mapY == null)
			this.mapY = "0.0";
		if(poiObjArr.length >= 7){
			this.exitDescZh = (String) poiObjArr[5];
			this.exitDescEn = (String) poiObjArr[6];
		}
	}
	
	public String getExitDesc(){
		if(Tools.getIsEng()){	
			return exitDescEn == null?"":exitDescEn;
		}else{	
			return exitDescZh == null?"":exitDescZh;
		}
	}

	@Override
	public String getFirstCharIndex() {
		String value = "";
		// An empty or null exit makes substring throw, which yields "".
		try {
			value = exit.substring(0, 1);
		} catch (Exception e) {
		}
		return value;
	}

	@Override
	public String getValueToBeSort() {
		if(exit == null){
			return "";
		}else{
			return exit;
		}
	}
}
