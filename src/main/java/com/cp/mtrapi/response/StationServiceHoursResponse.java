/*
 * Carries a station's opening times, per-line service hours and remarks as read by Gson. The lines
 * field also accepts the JSON key "Lines". getRemark returns remarkEN when AppUtils.isEnglish() is
 * true, and remarkTC otherwise.
 */
package com.cp.mtrapi.response;

import com.cp.mtrapi.object.StationHoursForLine;
import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class StationServiceHoursResponse extends BaseResponse {

	@SerializedName(alternate = {"Lines"}, value = "lines")
	List<StationHoursForLine> lines = new ArrayList<>();
	String openTimeFrom;
	String openTimeTo;
	String remarkEN;
	String remarkTC;
	public List<StationHoursForLine> getLines() {
		return lines;
	}
	public String getOpenTimeFrom() {
		return openTimeFrom;
	}
	public String getOpenTimeTo() {
		return openTimeTo;
	}
	public String getRemark() {
		return AppUtils.isEnglish() ? remarkEN : remarkTC;
	}
	public String getRemarkEN() {
		return remarkEN;
	}
	public String getRemarkTC() {
		return remarkTC;
	}
	
	

}
