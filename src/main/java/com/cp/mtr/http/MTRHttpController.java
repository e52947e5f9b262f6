/*
 * Keeps one shared controller that listens to the shared download manager, unzips each finished
 * database archive in the data path, and, once the finished count matches the list of unzipped
 * files, records each database's last-update value in the app's private preferences. shareInstance
 * must run first, since it loads the preferences, creates the static connection manager and
 * registers the listener that the other methods rely on. The same connection manager serves
 * push-device registration and the terms-and-conditions fetches, each of which logs any exception
 * and returns false or null. A handler message with what 1 shuts everything down and reports a
 * time-out to the club listener.
 */
package com.cp.mtr.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.cp.http.ConnectionManager;
import com.cp.http.DownloadManager;
import com.cp.http.Operation;
import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.util.Unzipper;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import utilV2.AppLogger;

public class MTRHttpController implements DownloadManager.DownloadListener{
	
	private static final String TAG = "MTRHttpController";
	/**
	 * Created lazily by shareInstance and cleared by shutdown, so the next shareInstance call
	 * after a shutdown builds a fresh controller.
	 */
	private static MTRHttpController sharedMTRHttpContorller = null;
	/**
	 * Static and shared by every instance; it is null before shareInstance and after shutdown,
	 * when the request methods reach their catch branch.
	 */
	private static ConnectionManager connectionManager = null;
	public boolean isDLSuccess = false;
	/**
	 * Counts every finished download, recognised or not, and is compared with allDLFile.size() in
	 * checkDLCompleted.
	 */
	private int dlCount = 0;
	private MTRClubListener listener;
	private SharedPreferences sharedPreferences;
	private static Handler handler;
	/**
	 * Holds the keys of finished downloads whose unzip call returned without throwing; only the
	 * five known database names are ever added.
	 */
	private ArrayList allDLFile = new ArrayList();
	public MTRHttpController() {
		// The handler is static, so each new controller replaces the one built by the previous
		// controller; shutdown removes pending what-1 messages from it.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// 1. time out
				if(msg.what == 1){
					// shutdown runs before the callback, so the listener sees the shared instance
					// already cleared.
					MTRHttpController.this.shutdown();
					if(MTRHttpController.this.listener!=null)
						MTRHttpController.this.listener.clubTimeOut();
				}
				super.handleMessage(msg);
			}

		};
		MTRConstant.isClubLogin = false;
	}
	
	/* (non-Javadoc)
	 * @see com.cp.http.DownloadManager.DownloadListener#onProgressUpdate(com.cp.http.Operation, int)
	 */
	@Override
	public void onProgressUpdate(Operation operation, int progress) {
		

	}
	/* (non-Javadoc)
	 * @see com.cp.http.DownloadManager.DownloadListener#onStart(com.cp.http.Operation)
	 */
	@Override
	public void onStart(Operation operation) {
		AppLogger.logDebug(TAG, "Start download:"+operation.getUrl());
	}
	/**
	 * Runs after every finished download on running totals: with three known files finishing, it
	 * matches at 1 of 1, 2 of 2 and 3 of 3, re-saving every listed file each time; one
	 * unrecognised key leaves dlCount ahead for good, so no later check matches.
	 */
	private void checkDLCompleted() {
		AppLogger.logDebug(TAG, "checkDLCompleted():"+dlCount+":"+allDLFile.size());
		if(dlCount == allDLFile.size()){
			AppLogger.logDebug(TAG, "Download Completed...");
			isDLSuccess = true;
			for(int a = 0;a<allDLFile.size();a++){
				final String fileName = allDLFile.get(a).toString();
				//JP Database
				if(fileName.equals("E_JP.db")){
					// Copies the last-update value stored under the server key to the database
					// key, marking this database as current at that value; the JP and first-last
					// train databases also set the forced-download flag to "1".
					this.saveMTRData("JPDatabase", loadMTRData("mtr_jp_lastUpdate"));
					this.saveMTRData("is_force_DB_download_completed", "1");
				}//Shop Database
				else if(fileName.equals("E_MTRShop.db")){
					this.saveMTRData("ShopDatabase", loadMTRData("mtr_shops_lastUpdate"));
				}//Info Database
				else if(fileName.equals("E_Info.db")){
					this.saveMTRData("InfoDatabase", loadMTRData("mtr_info_lastUpdate"));
				}//First-Last Train Timetable Database
				else if(fileName.equals("E_First_Last_Train.db")){
					this.saveMTRData("JPFLTrainDatabase", loadMTRData("mtr_jpfltrain_lastUpdate"));
					this.saveMTRData("is_force_DB_download_completed", "1");
				}//Non-Block Facilities
				else if(fileName.equals("E_Disable.db")){
					this.saveMTRData("NoblockfacilitiesDatabase", loadMTRData("mtr_noblockfacilities_lastUpdate"));
				}
			}
			
		}
		
	}
	/**
	 * Lazy singleton: the context is read only on the first call, and later calls return the
	 * existing controller whatever context they pass.
	 */
	public static MTRHttpController shareInstance(final Context context){
		if(sharedMTRHttpContorller == null){
			sharedMTRHttpContorller = new MTRHttpController();
			sharedMTRHttpContorller.setContext(context);
			connectionManager = new ConnectionManager();
			// Registering here is what makes the download manager call onStart, onFinish and
			// onFail on this controller.
			DownloadManager.getInstance().addListener(sharedMTRHttpContorller);
			
		}
		return sharedMTRHttpContorller;
	}

	/* (non-Javadoc)
	 * @see com.cp.http.DownloadManager.DownloadListener#onFinish(com.cp.http.Operation)
	 */
	@Override
	public void onFinish(Operation operation) {
		AppLogger.logDebug(TAG, "Finished download:"+operation.getKey());
		// Counted before unzipping, so a failed unzip or an unknown key still adds to dlCount
		// without adding to allDLFile.
		dlCount++;
		Unzipper uz = new Unzipper();
		
		try {
			//JP Database
			if(operation.getKey().equals("E_JP.db")){
				AppLogger.logDebug(TAG, "Unzipping "+operation.getKey());
				// The archive is read from DATA_PATH + key + ".zip", e.g. DATA_PATH +
				// "E_JP.db.zip", and extracted into DATA_PATH as E_JP.db; onlyUnzip deletes the
				// archive after extracting it without error.
				uz.onlyUnzip("E_JP.db",MTRConstant.DATA_PATH+operation.getKey()+".zip", "", MTRConstant.DATA_PATH);
				allDLFile.add(operation.getKey());
			}else //Shop Database
			if(operation.getKey().equals("E_MTRShop.db")){
				AppLogger.logDebug(TAG, "Unzipping "+operation.getKey());
				uz.onlyUnzip("E_MTRShop.db",MTRConstant.DATA_PATH+operation.getKey()+".zip", "", MTRConstant.DATA_PATH);
				allDLFile.add(operation.getKey());
			}else //Info Database
			if(operation.getKey().equals("E_Info.db")){
				AppLogger.logDebug(TAG, "Unzipping "+operation.getKey());
				uz.onlyUnzip("E_Info.db",MTRConstant.DATA_PATH+operation.getKey()+".zip", "", MTRConstant.DATA_PATH);
				allDLFile.add(operation.getKey());
			}else //First-Last Train Timetable Database
			if(operation.getKey().equals("E_First_Last_Train.db")){
				AppLogger.logDebug(TAG, "Unzipping "+operation.getKey());
				uz.onlyUnzip("E_First_Last_Train.db",MTRConstant.DATA_PATH+operation.getKey()+".zip", "", MTRConstant.DATA_PATH);
				allDLFile.add(operation.getKey());
			}else //Non-Block Facilities
			if(operation.getKey().equals("E_Disable.db")){
				AppLogger.logDebug(TAG, "Unzipping "+operation.getKey());
				uz.onlyUnzip("E_Disable.db",MTRConstant.DATA_PATH+operation.getKey()+".zip", "", MTRConstant.DATA_PATH);
				allDLFile.add(operation.getKey());
			}
			
			
			
			
		} catch (IOException e) {
			AppLogger.logException(TAG, "Error", e);
		}
		checkDLCompleted();
		
	}

	/* (non-Javadoc)
	 * @see com.cp.http.DownloadManager.DownloadListener#onFail(com.cp.http.Operation, java.lang.Exception)
	 */
	@Override
	public void onFail(Operation operation, Exception error) {
		AppLogger.logDebug(TAG, "Failed when downloading:"+operation.getUrl()+" | ");
		AppLogger.logException(TAG, "Error", error);
		isDLSuccess = false;
		// One failure cancels every remaining download; dlCount and allDLFile keep their values.
		DownloadManager.getInstance().cancelAll();
		
	}
	
	@Override
	public void onReceivedBytesChanged(Operation operation, long receivedBytes) {
		
	}

	/* (non-Javadoc)
	 * @see com.cp.http.DownloadManager.DownloadListener#onReceivedTotalBytesChanged(long)
	 */
	@Override
	public void onReceivedTotalBytesChanged(long receivedTotalBytes) {
		
	}

	public String loadMTRData(String key) {
		// Returns null for a key that was never saved.
		return sharedPreferences.getString(key,null);
	}

	public void setContext(Context context){
		// The preferences file is private to this app.
		sharedPreferences = context.getSharedPreferences("VCPrefsFile", Context.MODE_PRIVATE);
		
	}
	public boolean saveMTRData(String key, String value){
		// commit writes at once and returns whether the value was stored.
		return sharedPreferences.edit().putString(key, value).commit();
	}
	public boolean reg_push(String device, String devlang, String action, String token, String oldtoken, String chk, String v, String host){
		
		try {
			// Hashtable rejects null values, so any null argument throws here and the method
			// returns false.
			Hashtable data = new Hashtable();
			data.put("device", device);
			data.put("devlang", devlang);
			data.put("action", action);
			data.put("token", token);
			data.put("old_token", oldtoken);
			data.put("chk", chk);
			// With v "2" the path is "mob/v2/apns_mob_device_reg.php", sent with the table entries
			// as parameters.
			connectionManager.executeHttpGet("https", host, "mob/v" + v
					+ "/apns_mob_device_reg.php", data, 5000);
			
			AppLogger.logDebug(TAG, connectionManager.getResultInString());
			// true means only that the request finished without an exception, whatever the server
			// answered.
			return true;
		} catch (Exception e) {
			AppLogger.logException(TAG, "Error", e);
			return false;
		}
		
	}
	public List more_page_get_tandc(final String name, final String webPage){
		
		try {
			connectionManager
					.executeHttpGetByURL(webPage, 5000);
			
			// "en" and any value other than "chi" give "eng"; a null name throws and the method
			// returns null.
			String _lang = "eng";
			if (name.equals("en")) {
				_lang = "eng";
			} else if (name.equals("chi")) {
				_lang = "chi";
			}
			// The list comes from the connection manager after the fetch above, in the chosen
			// language.
			return connectionManager.getAppTandC(_lang);
		} catch (Exception e) {
			AppLogger.logException(TAG, "Error", e);
			return null;
		}
		
	}
	public List bus_get_tandc(final String name, final String webPage){
		
		try {
			connectionManager
					.executeHttpGetByURL(webPage, 5000);
			
			// The initial "schi" is always replaced: "en" gives "eng", "chi" and "schi" map to
			// themselves, anything else gives "eng".
			String _lang = "schi";
			if (name.equals("en")) {
				_lang = "eng";
			} else if (name.equals("chi")) {
				_lang = "chi";
			} else if (name.equals("schi")) {
				_lang = "schi";
			} else {
				_lang = "eng";
			}
			return connectionManager.getBusTandC(_lang);
		} catch (Exception e) {
			AppLogger.logException(TAG, "Error", e);
			return null;
		}
		
	}
	public List journey_planner_get_tandc(final String name, final String webPage){
		
		try {
			connectionManager
					.executeHttpGetByURL(webPage, 5000);
			
			// Same language mapping as bus_get_tandc, read through getTandC instead.
			String _lang = "schi";
			if (name.equals("en")) {
				_lang = "eng";
			} else if (name.equals("chi")) {
				_lang = "chi";
			} else if (name.equals("schi")) {
				_lang = "schi";
			} else {
				_lang = "eng";
			}
			return connectionManager.getTandC(_lang);
		} catch (Exception e) {
			AppLogger.logException(TAG, "Error", e);
			return null;
		}
		
	}
	/**
	 * The map position ("lat,long") of a heavy rail station by its id, from the loaded station
	 * list; null when the list is not loaded or has no such station (or no position).
	 */
	public String google_map_getFromID(String stationId) {
		HRStationsResponse stations = Repository.getStationBaseInfo().getHRStationsResponse();
		HRStation station = stations != null ? stations.getStation(stationId) : null;
		if (station == null || station.getLatitude() == null || station.getLongitude() == null) {
			return null;
		}
		// Latitude and longitude joined by a comma with no space.
		return station.getLatitude() + "," + station.getLongitude();
	}

	public void setListener(MTRClubListener listener){
		this.listener = listener;
	}
	public MTRClubListener getListener(){
		return this.listener;
	}
	public interface MTRClubListener{
		void clubTimeOut();
	}
	public void shutdown() {
		connectionManager.shutdown();
		// Clearing the static fields makes the next shareInstance call build a new controller and
		// a new connection manager.
		connectionManager = null;
		sharedMTRHttpContorller = null;
		MTRConstant.isClubLogin = false;
		handler.removeMessages(1);
	}
}
