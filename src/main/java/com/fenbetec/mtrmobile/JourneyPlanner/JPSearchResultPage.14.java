package com.fenbetec.mtrmobile.JourneyPlanner;

import com.fenbetec.mtrmobile.BaseLocationMapActivity;

public class JPSearchResultPage extends BaseLocationMapActivity {

	/**
	 * Interface fields are implicitly public, static and final, so every user shares these same
	 * constants.
	 */
	public interface DataKey{
		//Key in Data Structure to hold
		static final String Key_StationID="StationID";
		static final String Key_StationNameZh="StationNameZh";
		static final String Key_StationNameEn="StationNameEn";
		static final String Key_Time="Time";
		static final String Key_IsExitMode="isExitMode";
		static final String Key_IsFromExitMode="isFromExitMode";
		static final String Key_InterChange="InterChange";
		static final String Key_UpLine="UpLine";
		/**
		 * The value starts lowercase, unlike "UpLine"; keys match by exact string, so use this
		 * constant rather than retyping the literal.
		 */
		static final String Key_DownLine="downLine";
		static final String Key_InterChangePlatform="InterChangePlatform";
		static final String Key_StartByExit="StartByExit";
		static final String Key_SpMode="SpMode";
		
		static final String Key_ICSPStation = "ICSPStation";
		static final String Key_ICToStation = "ICToStation";
		static final String Key_ICToLine = "ICToLine";
	}

}
