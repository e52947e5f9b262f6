/*
 * Holds the broadcast action and intent extra keys that DataUpdateManager uses to announce data
 * update progress and completion to receivers.
 */
package com.fenbetec.mtrmobile.DataAutoDownload;

public class DataUpdateConstant {
	
	public static String BROADCAST_ACTION = "com.fenbetec.mtrmobile.android.broadcast.DATAUPDATECOMPLETE";
	public static final String DATA_UPDATE_IS_COMPLETED = "DATA_UPDATE_IS_COMPLETED";
	public static final String DATA_UPDATE_PERCENTAGE = "DATA_UPDATE_PERCENTAGE";
	public static final String DATA_UPDATE_UNDER_PROGRESS = "DATA_UPDATE_UNDER_PROGRESS";
	public static final String DATA_UPDATE = "DATA_UPDATE";
}
