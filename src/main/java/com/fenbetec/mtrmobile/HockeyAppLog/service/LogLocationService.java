/*
 * Runs a background Service that waits for one location fix from the network and GPS providers,
 * reports it as a user-location event, and then stops itself. onCreate registers both listeners
 * and posts a timeout message to errorHandler. The first onLocationChanged cancels that message,
 * sets successGetLocation, logs the event when the "canLogLocation" preference allows it, removes
 * both listeners and calls stopSelf. If the timeout fires first, the handler removes the listeners
 * and stops the service instead. Lifecycle steps append timestamped lines to msg, and onDestroy
 * writes that trace to a file only in the development environment.
 */
package com.fenbetec.mtrmobile.HockeyAppLog.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.dao.MCUserSetting;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LogLocationService extends Service {
	private static final String TAG = LogLocationService.class.getSimpleName();
	/**
	 * Minimum time between updates in milliseconds; with LOCATION_DISTANCE at 0, any movement
	 * qualifies for an update.
	 */
	private static final int LOCATION_INTERVAL = 1000;
    private static final float LOCATION_DISTANCE = 0;
    /**
     * Converted in onCreate to 5 * 60 * 1000 = 300000 ms before the timeout message fires.
     */
    private static final int WAIT_LOCATION_TIME = 5; // minutes
    private LocationManager mLocationManager = null;
    /**
     * Written only by onLocationChanged. The timeout handler reads it as a second guard in case
     * its message was not removed in time.
     */
    private boolean successGetLocation = false;
    /**
     * Index 0 is GPS and index 1 is network; onCreate and the removal loops depend on this order.
     */
    LocationListener[] mLocationListeners = new LocationListener[] { 
			new LocationListener(LocationManager.GPS_PROVIDER),
			new LocationListener(LocationManager.NETWORK_PROVIDER)
	};
    
    /**
     * Debug trace built across the lifecycle callbacks and persisted only from onDestroy.
     */
    private String msg = "";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        msg += "(" + new Date() + "): onStartCommand\n";
        // START_STICKY lets the system recreate the service after killing it, which runs onCreate
        // again.
        super.onStartCommand(intent, flags, startId);return START_STICKY;
    }
	
	@Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        msg += "(" + new Date() + "): onCreate\n";
        // Listeners and the timeout are set up only when a process named exactly com.fenbetec.mtrmobile
        // is listed. Otherwise nothing here calls stopSelf.
        if(isAppRunning(this, "com.fenbetec.mtrmobile")) {
        	msg += "isAppRunning = true\n";
        	initializeLocationManager();
	        try {
	        	// Each provider is registered in its own try block. A missing permission
	        	// (SecurityException) or an absent provider (IllegalArgumentException) for one
	        	// provider therefore does not stop the other from registering. No Looper is
	        	// passed, so callbacks arrive on the calling main thread.
	        	mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 
	        			LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[1]);
	        } catch (SecurityException ex) {
	            Log.i(TAG, "fail to request location update, ignore", ex);
	        } catch (IllegalArgumentException ex) {
	            Log.d(TAG, "network provider does not exist, " + ex.getMessage());
	        }
	        try {
	        	mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 
	                	LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);
	        } catch (SecurityException ex) {
	            Log.i(TAG, "fail to request location update, ignore", ex);
	        } catch (IllegalArgumentException ex) {
	            Log.d(TAG, "gps provider does not exist " + ex.getMessage());
	        }
	        // The message uses what = 0, the same code that onLocationChanged removes to cancel
	        // the timeout.
	        errorHandler.sendEmptyMessageDelayed(0, WAIT_LOCATION_TIME * 60 * 1000);
        }
    }
    
    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        msg += "(" + new Date() + "): onDestroy\n";
        
        if (AppConfig.ENVI == AppConfig.Envi.CP_DEVELOPMENT)
			logCalledGetLocation(this, msg);
        super.onDestroy();
        // mLocationManager stays null when onCreate skipped setup, so there are no listeners to
        // remove.
        if (mLocationManager != null) {
            for (int i = 0; i < mLocationListeners.length; i++) {
                try {
                    mLocationManager.removeUpdates(mLocationListeners[i]);
                } catch (Exception ex) {
                    Log.i(TAG, "fail to remove location listners, ignore", ex);
                }
            }
        }
    }
    
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * service, so the timeout runs on the main thread.
     */
    private Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msgs) {
			// Does nothing if a fix has already been handled.
			if (!successGetLocation) {
				msg += "Get location fail\n";
				if (mLocationManager != null) {
					for (int i = 0; i < mLocationListeners.length; i++) {
						try {
							mLocationManager.removeUpdates(mLocationListeners[i]);
						} catch (Exception ex) {
							Log.i(TAG, "fail to remove location listners, ignore", ex);
						}
					}
				}
				// stopSelf leads to onDestroy, which calls removeUpdates again; exceptions there
				// are caught and logged.
				stopSelf();
			}
		}
    };
    
    private void initializeLocationManager() {
		Log.e(TAG, "initializeLocationManager");
        msg += "(" + new Date() + "): initializeLocationManager\n";
        // The manager is fetched once and reused on later calls.
        if (mLocationManager == null)
        	mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

	/**
	 * One instance exists per provider. mLastLocation keeps a copy of the latest fix that provider
	 * delivered.
	 */
	private class LocationListener implements android.location.LocationListener {
	    Location mLastLocation;
	
	    public LocationListener(String provider) {
	        Log.e(TAG, "LocationListener " + provider);
	        msg += "(" + new Date() + "): LocationListener " + provider + "\n";
	        // Holds an empty Location tagged with the provider name until the first fix arrives.
	        mLastLocation = new Location(provider);
	    }
	
	    @Override
	    public void onLocationChanged(Location location) {
	    	// Cancels the pending timeout so handleMessage does not take the failure path.
	    	errorHandler.removeMessages(0);
	    	successGetLocation = true;
	        Log.e(TAG, "onLocationChanged: " + location);
	        msg += "(" + new Date() + "): onLocationChanged: "+ location + "\n";
	        
	        mLastLocation.set(location);

			// Reads the "LogLocation" preferences. The key defaults to true when it was never
			// written, so logging happens unless something has explicitly disabled it.
			boolean savedValue = getSharedPreferences("LogLocation", Context.MODE_PRIVATE)
					.getBoolean("canLogLocation", true);
	        if (savedValue) {
	        	HashMap<String, String> properties = new HashMap<>();
	        	MCUserSetting clubMemberSetting	= MemberManager.getInstance().getMcUserSetting();
	        	properties.put("DeviceId", Tools.getDeviceId(MTRMobileApplication.getInstance().getApplicationContext()));
				// ClubMemId is set to an empty string when no member is logged in or the setting
				// is null, so the key is always present.
				if(MemberManager.getInstance().isLogined() && clubMemberSetting != null)
					properties.put("ClubMemId", clubMemberSetting.getMemberId());
				else
					properties.put("ClubMemId", "");
				properties.put("Latitude", String.valueOf(location.getLatitude()));
				properties.put("Longitude", String.valueOf(location.getLongitude()));

				// No numeric measurements are sent; an empty map is passed.
				HashMap<String, Double> eventProperties = new HashMap<>();
				HockeyAppLogManager.getInstance().logEvent(HockeyAppEvent.USER_LOCATION.getEventName(), properties, eventProperties);
				msg += "(" + new Date() + "): Called HockeyApp log location\n";
	        }
	        // Both listeners are removed after the first fix from either provider, so no further
	        // updates are requested.
	        if (mLocationManager != null) {
	            for (int i = 0; i < mLocationListeners.length; i++) {
	                try {
	                    mLocationManager.removeUpdates(mLocationListeners[i]);
	                } catch (Exception ex) {
	                    Log.i(TAG, "fail to remove location listners, ignore", ex);
	                }
	            }
	        }
	        stopSelf();
	    }
	
	    @Override
	    public void onProviderDisabled(String provider) {
	        Log.e(TAG, "onProviderDisabled: " + provider);            
	    }
	
	    @Override
	    public void onProviderEnabled(String provider) {
	        Log.e(TAG, "onProviderEnabled: " + provider);
	    }
	
	    @Override
	    public void onStatusChanged(String provider, int status, Bundle extras) {
	        Log.e(TAG, "onStatusChanged: " + provider);
	    }
	}
	
	private static final String STRT_MSG = "========== Strat ==========\n";
	private static final String END_MSG = "========== End ==========\n\n";
	/**
	 * Reads the whole existing log, appends this run's trace framed by the start and end markers,
	 * and rewrites the file. For example, an existing "A\n" becomes "A\n" + STRT_MSG + trace +
	 * END_MSG.
	 */
	private void logCalledGetLocation(Context context, String msg) {
		// This parameter shadows the msg field; only the local copy gets the framing.
		msg = STRT_MSG + msg + END_MSG;
		String data = readFromFile(context, "getLocationLog.txt");
		Locale locale = new Locale("zh", "HK");
      	SimpleDateFormat dateFormat_FileName = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss", locale);
        dateFormat_FileName.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		data += msg;
		writeToFile(data, context, "getLocationLog.txt");
	}
	
	/**
	 * Lines are rejoined with '\n', so the result always ends with a newline. It returns "" on
	 * IOException. A missing file is first created empty and then read again; if it cannot be
	 * created, "" is returned.
	 */
	private String readFromFile(Context context, String fileName) {
	    String ret = "";
	    String path = getAvailableDirectory(context) + fileName;
	    File file = new File(path);
	    if (file.exists()) {
	    	StringBuilder text = new StringBuilder();
	    	try {
	    		BufferedReader br = new BufferedReader(new FileReader(file));
	    		String line;
	    		while ((line = br.readLine()) != null) {
	    			text.append(line);
	    			text.append('\n');
	    		}
	    		br.close();
	    		 ret = text.toString();
	    	} catch (IOException e) {
	    	}
	    } else {
	    	writeToFile("", context, fileName);
	    	if (file.exists())
	    		ret = readFromFile(context, fileName);
	    }
	    return ret;
	}
	
	/**
	 * Deletes any existing file and writes data from scratch using the platform default charset.
	 * Any exception is only logged, so a failed write can leave the file missing or partial.
	 */
	private void writeToFile(String data, Context context, String fileName) {
		String path = getAvailableDirectory(context) + fileName;
		File file = new File(path);
		if (file.exists())
			new File(path).delete();
		try {
		   	FileOutputStream stream = new FileOutputStream(file);
		   	stream.write(data.getBytes());
		   	stream.close();
		} catch (Exception e) {
		   	Log.e("Report Obj", "writeToFile Fail: " + e.getMessage());
		}
	}

	private static final String DEFAULT_DATABASE_LOCATION = "/data/data/com.fenbetec.mtrmobile/databases/";
	/**
	 * Returns the fixed internal path when external storage is not mounted. Otherwise it returns a
	 * "troper" subdirectory of the app's external files directory, creating it when absent. The
	 * result ends with "/" because callers append the file name directly. A failed mkdirs is only
	 * logged.
	 */
	private static String getAvailableDirectory(Context ctx) {
        String state = Environment.getExternalStorageState();

        String outDir;
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            outDir = DEFAULT_DATABASE_LOCATION;
        } else {
            outDir = ctx.getExternalFilesDir(null) + "/troper/";
            File outDirFile = new File(outDir);
            if (!outDirFile.exists()) {
                boolean successCreate = outDirFile.mkdirs();
                Log.e(TAG, "Success create directory? " + successCreate);
            } else
                Log.e(TAG, "Directory already exists.");
        }

        return outDir;
    }
	
	public boolean isAppRunning(final Context context, final String packageName) {
	    final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
	    // Returns false when the process list is null.
	    if (procInfos != null)
	        for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
	            // Requires an exact name match, so a process whose name only starts with
	            // packageName does not count.
	            if (processInfo.processName.equals(packageName)) {
	                return true;
	            }
	        }
	    return false;
	}
}
