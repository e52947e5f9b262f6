/*
 * Runs the data update settings screen, which lists five data groups, shows each one's update
 * state, and lets the user update one group, update all groups, or check again for updates.
 * onCreate builds a list adapter whose rows read their state from PointOfInterestManager for the
 * Landmarks row and from AppUpdateManager for every other row. Each row's update button carries
 * its row index as a tag for onUpdateButtonClick. Update All runs the database downloads first,
 * then starts the POI download from onFilesUpdateFinished, and onTotalDownloadProgressUpdate
 * blends the two phases into one percentage. The shared fields hold collected failures, the phase
 * flags and the task counts.
 */
package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant.UpdateState;
import com.fenbetec.mtrmobile.AppManager.DatabaseUpdateManager;
import com.fenbetec.mtrmobile.MTRShop.NewShopManager;
import com.fenbetec.mtrmobile.busfinder.BusManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the listener for both the update check and the file downloads, so each manager call
 * below passes this activity back to itself.
 */
public class MTRUpdateSettingActivity extends baseActivity implements AppUpdateManager.AppUpdateEventListener, DatabaseUpdateManager.DatabaseUpdateEventListener {
	private static final String TAG = "MTRUpdateSettingActivity";
	
	/**
	 * Row indexes in the order of itemDisplayName, matching the switch cases in
	 * onUpdateButtonClick. Landmarks (3) is the only row served by PointOfInterestManager rather
	 * than AppUpdateManager.
	 */
	public final int itemPos_TripPlanner = 0;
	public final int itemPos_FirstLastTrain = 1;
	public final int itemPos_StationInfo = 2;
	public final int itemPos_Landmarks = 3;
	public final int itemPos_Tourist_Info = 4;
	
	private String[] itemDisplayName;
	private ProgressDialog mProgressDialog;
	
	/**
	 * Space-separated names of databases that failed. It is reset to "" when a download starts,
	 * and any other value makes onFilesUpdateFinished show the error dialog instead of the cache
	 * cleanup.
	 */
	String failedDownloadFile="";
	/**
	 * Captured when Update All is pressed and used as weights when the two phase percentages are
	 * blended.
	 */
	int dbUpdateTaskCount;
	int poiUpdateTaskCount;
	
	/**
	 * isAllUpdatePressed marks an Update All run in progress. isPOIUpdateTaskStarted makes sure
	 * the POI phase is chained only once within that run.
	 */
	boolean isAllUpdatePressed = false;
	boolean isPOIUpdateTaskStarted = false;
	
	/**
	 * Set when a database download starts, so onPause refreshes the new shops read list.
	 */
	Boolean doUpdated = false;
	private NewShopManager newShopManager;

	protected void onStart()
	{
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	protected void onStop()
	{
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}
	
	protected void onPause() {
		super.onPause();
		
		if (doUpdated) {
			newShopManager.updateNewShopsReadListAfterDBUpdate(mContext);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mtr_setting_update_page);
		
		// Must come after setContentView, because updateLatestInfo looks up views in this layout.
		updateLatestInfo();
		
		itemDisplayName = getResources().getStringArray(R.array.update_list_groups);
		
		ListView listView = (ListView)findViewById(R.id.MTRSettingUpdateList);		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.mtr_setting_update_page_cell, itemDisplayName){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					LayoutInflater inflater = getLayoutInflater();
					convertView = inflater.inflate(R.layout.mtr_setting_update_page_cell, parent, false);
				}				
				
				// The Landmarks state comes from the count of pending POI resources. Any count
				// above zero shows the Update button in place of the "updated" label.
				if(position == itemPos_Landmarks){
					int updateResourceCount = PointOfInterestManager.getInstance().getResourcesUpdateCount();
					
					if(updateResourceCount>0){
				        View mUpdateButton = convertView.findViewById(R.id.MTRSettingUpdateButton);
				        mUpdateButton.setVisibility(View.VISIBLE);
						
				        View mUpdatedTextView = convertView.findViewById(R.id.MTRSettingUpdated);
				        mUpdatedTextView.setVisibility(View.GONE);					
					}else{
				        View mUpdateButton = convertView.findViewById(R.id.MTRSettingUpdateButton);
				        mUpdateButton.setVisibility(View.GONE);
						
				        View mUpdatedTextView = convertView.findViewById(R.id.MTRSettingUpdated);
				        mUpdatedTextView.setVisibility(View.VISIBLE);						
					}
					
					TextView titleTextView = (TextView)convertView.findViewById(R.id.MTRSettingUpdateCellLine1);
					titleTextView.setText(itemDisplayName[position]);
					
					View LastUpdateTimeTextView = convertView.findViewById(R.id.MTRSettingUpdateCellLine2);
					LastUpdateTimeTextView.setVisibility(View.GONE);						
					
					TextView memoryTestView = (TextView)convertView.findViewById(R.id.MTRSettingUpdateCellLine3);
					long menory = PointOfInterestManager.getInstance().getTotalSizeOfUpdateResources();
					// A size of zero or less hides the size line rather than showing an empty
					// size.
					if(menory>0){
						memoryTestView.setVisibility(View.VISIBLE);
						String memoryStr = PointOfInterestManager.getInstance().formatFileSize(menory);
						memoryTestView.setText(String.format(getString(R.string.Label_FileSize), memoryStr));
						
						AccessibilityTool.setContentDescription(memoryTestView,
								String.format(getString(R.string.talkback_data_update_file_size),
								 memoryStr), AccessibilityTool.DescriptionType.NORMAL, mContext);
					}
					else{
						memoryTestView.setVisibility(View.GONE);
					}
					
					// Last Update Time
					long poiLastUpdate = PointOfInterestManager.getInstance().getResourceLastUpdateTime();
					TextView updateTimeTextView = (TextView)convertView.findViewById(R.id.MTRSettingUpdateCellLine2b);
					updateTimeTextView.setVisibility(View.VISIBLE);
					
					// A time of 0 means the resources were never updated, so "-" is shown in place
					// of a date.
					if(poiLastUpdate==0){
						updateTimeTextView.setText(String.format(getString(R.string.Label_Last_Updated_On), "-"));
					}
					else{										
						updateTimeTextView.setText(String.format(getString(R.string.Label_Last_Updated_On), DateFormat.format("yyyy-MM-dd ", poiLastUpdate)));
						// The pattern "yyyy-MM-dd " has a trailing space, but String.split drops
						// the trailing empty piece, so the accessibility helper still gets exactly
						// three parts.
						setDateUpdatePageCellAccessibility(DateFormat.format("yyyy-MM-dd ", poiLastUpdate) + "", updateTimeTextView);
					}
					
					// The tag stores the row index, which onUpdateButtonClick reads back to pick
					// the group.
					convertView.findViewById(R.id.MTRSettingUpdateButton).setTag(position);
				}				
				else{
					AppUpdateManager manager = AppUpdateManager.getAppUpdateManager();
					
					// For the other rows the list position doubles as the resource group index in
					// AppUpdateManager.
					UpdateState state = manager.getUpdateStateOfResourceGroup(position);
					setViewNeedUpdate(convertView, state);
					
					LogUtil.Debug(TAG," updated state = "+state);
					
					TextView lastUpdatedTextView;
					
					TextView textView = (TextView)convertView.findViewById(R.id.MTRSettingUpdateCellLine1);
					textView.setText(itemDisplayName[position]);
					
					TextView sizeTextView = (TextView)convertView.findViewById(R.id.MTRSettingUpdateCellLine3);
					sizeTextView.setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.MTRSettingUpdateButton).setTag(position);
					
					long lastUpdate = AppUpdateManager.getAppUpdateManager().getResourceGroupLastUpdateTime(position);

					// Last Update Time
					convertView.findViewById(R.id.MTRSettingUpdateCellLine2b).setVisibility(View.GONE);					
					
					// Updated state
					if(state!=UpdateState.NO_UPDATE){						
						sizeTextView.setText(String.format(getString(R.string.Label_FileSize), AppUpdateManager.formatFileSize(manager.getTotalSizeOfUpdateResources(position))));
						
						AccessibilityTool.setContentDescription(sizeTextView,
								String.format(getString(R.string.talkback_data_update_file_size), 
								AppUpdateManager.formatFileSize(manager.getTotalSizeOfUpdateResources(position))) , AccessibilityTool.DescriptionType.NORMAL, mContext);
						
						// Optional Update
						if(state == UpdateState.OPTIONAL_UPDATE){
							
							lastUpdatedTextView = (TextView)convertView.findViewById(R.id.MTRSettingUpdateCellLine2b);
							lastUpdatedTextView.setVisibility(View.VISIBLE);
							
							lastUpdatedTextView.setText(String.format(getString(R.string.Label_Last_Updated_On), DateFormat.format("yyyy-MM-dd ", lastUpdate)));
							setDateUpdatePageCellAccessibility(DateFormat.format("yyyy-MM-dd ", lastUpdate) + "", lastUpdatedTextView);
						}
					}
					else{												
						if(lastUpdate==0){
							sizeTextView.setText(getString(R.string.Label_NeverUpdate));
						}
						else{	
							sizeTextView.setText(String.format(getString(R.string.Label_Last_Updated_On), DateFormat.format("yyyy-MM-dd ", lastUpdate)));
							setDateUpdatePageCellAccessibility(DateFormat.format("yyyy-MM-dd ", lastUpdate) + "", sizeTextView);
						}
					}
				}

				return convertView;
			}
			
			@Override
			public int getCount() {
				return itemDisplayName.length;
			}
		};
		
		listView.setAdapter(adapter);
				
	    TextView refreshBtn = (TextView) findViewById(R.id.refresh_btn);
	    refreshBtn.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	onRefreshButtonClick(v);
	        }
	    });
	    setUpContentDescription();
	    
	    // Fetched here because onPause relies on it once doUpdated is set.
	    newShopManager = NewShopManager.getInstance();
	}
	
	/**
	 * Maps one state onto three views. NO_UPDATE shows only the "updated" label, OPTIONAL_UPDATE
	 * shows only the button, and REQUIRED_UPDATE shows the button plus the forced-update line.
	 */
	private void setViewNeedUpdate(View view, UpdateState updateState){
		boolean needUpdate = (updateState != UpdateState.NO_UPDATE);
		boolean forceUpdate = updateState == UpdateState.REQUIRED_UPDATE;
		
		int visibility = needUpdate ? View.VISIBLE : View.GONE;
		int visibilityReverse = needUpdate ? View.GONE : View.VISIBLE;
		int visibilityForce = forceUpdate ? View.VISIBLE : View.GONE;
		
		View updateButton = view.findViewById(R.id.MTRSettingUpdateButton);
		updateButton.setVisibility(visibility);
		
		View updatedTextView = view.findViewById(R.id.MTRSettingUpdated);
		updatedTextView.setVisibility(visibilityReverse);
				
		View forceTextView = view.findViewById(R.id.MTRSettingUpdateCellLine2);
		forceTextView.setVisibility(visibilityForce);
	}
	
	/**
	 * Without a network, a dialog is shown, skipped if the activity is finishing. Otherwise the
	 * tagged row is logged by name and routed either to the POI download or to the database
	 * download for that group. Both report back to this activity's callbacks, which dismiss the
	 * progress dialog.
	 */
	public void onUpdateButtonClick(View view){	
		if(!Tools.isNetworkAvailable(getApplicationContext())){
			if (!isFinishing()) {
				Tools.getNoNetworkDialogBuilder(mContext).show();
			}

		}
		else{
			startProgressDialog(true);
				
		    // The tag is the Integer set in getView; it is unboxed to an int here.
		    int index = (Integer) view.getTag();	    
		    
		    switch(index){
		    case 0:
		    	FlurryHelper.logClickSettingDataUpdate("Trip Planner");
		    	break;
		    case 1:
		    	FlurryHelper.logClickSettingDataUpdate("First Last Train");
		    	break;
		    case 2:
		    	FlurryHelper.logClickSettingDataUpdate("Station Info");
		    	break;		    	
		    case 3:
		    	FlurryHelper.logClickSettingDataUpdate("Landmarks");
		    	
		    	break;
		    case 4:
		    	FlurryHelper.logClickSettingDataUpdate("Tourist Info");
				break;
		    }
		    
		    failedDownloadFile = "";
		    
		    if(index==itemPos_Landmarks){
		    	// The POI package is prepared from appUpdateData before its download starts.
		    	PointOfInterestManager.getInstance().prepareUpdatePackage(AppUpdateManager.getAppUpdateManager().appUpdateData);	    	
		    	PointOfInterestManager.getInstance().startDownloadUpdateResource(this);
			}
		    else{
			    DatabaseUpdateManager.getDBUpdateManager().downloadGroupUpdate(this, index, this);
			    doUpdated = true;
		    }
	    }
	}
	
	/**
	 * Both task counts are read before any download starts. The POI percentage is reset to 0 so
	 * the blended progress starts from zero. Only the database phase starts here; the POI phase is
	 * started later by onFilesUpdateFinished.
	 */
	public void onUpdateAllButtonClick(View view){
		if(!Tools.isNetworkAvailable(getApplicationContext())){
			if (!isFinishing()) {
				Tools.getNoNetworkDialogBuilder(mContext).show();
			}
		}
		else{
			FlurryHelper.logClickSettingDataUpdate("Update all");
			
			failedDownloadFile = "";
			isPOIUpdateTaskStarted = false;
			isAllUpdatePressed = true;
						
			dbUpdateTaskCount = AppUpdateManager.getAppUpdateManager().getListOfAllUpdateResources().size();	
			poiUpdateTaskCount = PointOfInterestManager.getInstance().getPOIUpdateResourceList().size();

			PointOfInterestManager.getInstance().setUpdatePercentage(0);
			 
			doUpdated = true;

			startProgressDialog(true);
			DatabaseUpdateManager.getDBUpdateManager().downloadAllUpdate(this, this);
		}
	}
	
	/**
	 * The check reports no percentage, so the dialog uses the plain spinner style. Station data is
	 * cleared before the check; onUpdateCheckFinished dismisses the dialog.
	 */
	public void onRefreshButtonClick(View view){	
		if(!Tools.isNetworkAvailable(getApplicationContext())){
			if (!isFinishing()) {
				Tools.getNoNetworkDialogBuilder(mContext).show();
			}
		}
		else{
			startProgressDialog(false);
			Tools.clearStationData();
			AppUpdateManager.getAppUpdateManager().checkAppUpdate(this, AppConfig.APP_UPDATE_CHECK_URL, this);
		}
	}
	
	/**
	 * The header shows the last check time as "yyyy-MM-dd HH:mm", or "-" when it is 0. The Update
	 * All button appears only when at least one group has a pending update. The same text feeds
	 * the refresh button's spoken description.
	 */
	private void updateLatestInfo(){
		AppUpdateManager manager = AppUpdateManager.getAppUpdateManager();
		TextView lastUpdateTimeText = (TextView)findViewById(R.id.LastUpdateTimeText);
		
		long lastCheck = manager.getLastUpdateCheckTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		lastUpdateTimeText.setText(String.format(getString(R.string.Label_Last_Updated_On), lastCheck == 0 ? "-" : formatter.format(new Date(lastCheck))));
		
		boolean showUpdateAllButton = manager.getResourceGroupUpdateCount() > 0;
		findViewById(R.id.MTRSettingUpdateAllButton).setVisibility(showUpdateAllButton ? View.VISIBLE : View.GONE);
		
		updateLastRefreshTime(lastCheck == 0 ? "-" : formatter.format(new Date(lastCheck)));
	}
	
	/**
	 * Each call creates a new dialog and replaces the field reference. A max of 100 matches the
	 * percentages fed to setProgress. Because the dialog is not cancelable, its cancel listener
	 * runs only if cancel() is called on it in code.
	 */
	private void startProgressDialog(boolean hasProgress){
		mProgressDialog = new ProgressDialog(this);	
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(getString(R.string.Label_Downloading));
		if(hasProgress)
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMax(100);

		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// cancel all db update requests
				DatabaseUpdateManager.getDBUpdateManager().cancelDownloadTask();
				
				// cancel poi update download resource requests
				PointOfInterestManager.getInstance().cancelDownloadTask();
			}
		});

		mProgressDialog.show();
	}

	@Override
	public void onFilesUpdateFinished(boolean success, String failedDatabase) {
		if(!success && failedDatabase != null) {
			Log.d(TAG, "failedDatabase=" +failedDatabase);
			// Each name is prefixed with a space, so two failures "a" and "b" give " a b".
			failedDownloadFile += " " + failedDatabase;
		}
		
		if(isAllUpdatePressed) {
			int dbUpdatePercentage = DatabaseUpdateManager.getDBUpdateManager().getUpdateTasksPercentage();
			int poiUpdatePercentage = PointOfInterestManager.getInstance().getUpdateTasksPercentage();

			// db update is finished
			if((dbUpdateTaskCount == 0 || dbUpdatePercentage == 100) && !isPOIUpdateTaskStarted) {
				isPOIUpdateTaskStarted = true;
				PointOfInterestManager.getInstance().startDownloadUpdateResource(this);
				// Returning keeps the dialog showing and skips the row refresh until the POI phase
				// calls back here.
				return;
			}

			// poi update is finished, or the update failed
			if(!success || poiUpdateTaskCount == 0 || poiUpdatePercentage == 100 || isPOIUpdateTaskStarted)
				isAllUpdatePressed = false;
		}
		
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		
		if(!failedDownloadFile.equals("")) {
			new AlertDialog.Builder(this)
				.setTitle(R.string.LB_Error)
				.setMessage(getString(R.string.Error_Download_File))
				.setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.show();
		} else {
			// update poi update step
			PointOfInterestManager.getInstance().prepareUpdatePackage(AppUpdateManager.getAppUpdateManager().appUpdateData);

			//Clean Webview Cache
			try {
				// A temporary WebView is created only to call clearCache; passing false clears
				// just the RAM cache, not the disk files. Any exception is logged and ignored so
				// the bus cache is still cleared.
				final WebView webView = new WebView(this);		
				Log.d(TAG, "clean memory data: webview clearCache");
				webView.clearCache(false);
				webView.destroy();
			} catch (Exception e) {
				Log.e(TAG, "clean memory data: webview clearCache : exception",e);
			}
			
			// Clear cached bus data when dbupdate finish
			BusManager.getInstance().clearCacheData();
		}
		
		updateLatestInfo();
		
		ListView listView = (ListView)findViewById(R.id.MTRSettingUpdateList);
		// Redrawing the rows makes getView read each group's state again.
		listView.invalidateViews();

	}

	@Override
	public void onTotalDownloadProgressUpdate(int percentage) {
		Log.d(TAG, "percentage=" + percentage + " dbUpdateTaskCount=" + dbUpdateTaskCount + " poiUpdateTaskCount=" + poiUpdateTaskCount);
		if(isAllUpdatePressed){
			if(dbUpdateTaskCount == 0 && poiUpdateTaskCount == 0)
				return;

			int dbUpdatePercentage = DatabaseUpdateManager.getDBUpdateManager().getUpdateTasksPercentage();
			int poiUpdatePercentage = PointOfInterestManager.getInstance().getUpdateTasksPercentage();
			int dbPercentage = dbUpdateTaskCount * dbUpdatePercentage;
			int poiPercentage = poiUpdateTaskCount * poiUpdatePercentage;
			int totalPercentage = (dbPercentage + poiPercentage) / (dbUpdateTaskCount + poiUpdateTaskCount);
			mProgressDialog.setProgress(totalPercentage);
		}
		else
			mProgressDialog.setProgress(percentage);
	}

	@Override
	public void onUpdateCheckFinished(boolean success) {
		// This closes the spinner opened by onRefreshButtonClick, then shows an error or redraws
		// the header and rows.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		
		if (!success) {
			new AlertDialog.Builder(this)
				.setTitle(R.string.LB_Error)
				.setMessage(R.string.Error_Download)
				.setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.show();
		} else {
			updateLatestInfo();
			
			ListView listView = (ListView)findViewById(R.id.MTRSettingUpdateList);
			listView.invalidateViews();
		}
		
		super.onUpdateCheckFinished(success);
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
		super.onBackPressed();		
	}
	
	@Override
	public void onDestroy() {
		// A dialog still showing is dismissed before the activity is torn down, and any running
		// update check is cancelled.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		
		AppUpdateManager.getAppUpdateManager().cancelUpdate();
		
		super.onDestroy();
	}
	
	private void setUpContentDescription(){
		AccessibilityTool.setContentDescription(R.id.title,
				getString(R.string.talkback_three_panel_Data_update),
				AccessibilityTool.DescriptionType.NORMAL, mContext);
		updatedDisableContentDescription();
	}
	
	private void updatedDisableContentDescription(){
		// The header time text is hidden from accessibility; the refresh button's description
		// carries the time instead.
		AccessibilityTool.disableAccessibility(findViewById(R.id.LastUpdateTimeText), true);
	}
	
	private void updateLastRefreshTime(String text) {
		View v = findViewById(R.id.refresh_btn);
		setDateRefreshBtnAccessibility(text, v);
	}
	
	/**
	 * Splits "yyyy-MM-dd HH:mm" into five parts (year, month, day, hour, minute) and passes them
	 * to toDateString as day, month, year, hour, minute. For "-", the split does not give five
	 * parts, so no description is set.
	 */
	private void setDateRefreshBtnAccessibility(String text, View v) {
		String time[] = text.split("[\\s-:]");
		String t = "";
		if (time.length == 5)
			t = AccessibilityTool.toDateString(Integer.valueOf(time[2]),
					Integer.valueOf(time[1]), Integer.valueOf(time[0]), Integer.valueOf(time[3]),
					Integer.valueOf(time[4]), !Tools.getIsEng());
		if (!TextUtils.isEmpty(t)) {
			AccessibilityTool.setContentDescription(
					v,
					getString(R.string.talkback_data_update_refresh_btn) + " , " +
							String.format(
									this.getString(R.string.talkback_Traffic_Last_Refresh_Button), t),
					AccessibilityTool.DescriptionType.NORMAL, mContext);
		}
	}
	
	/**
	 * Date-only form of the helper above: "yyyy-MM-dd " gives three parts, and hour and minute are
	 * passed as -1.
	 */
	private void setDateUpdatePageCellAccessibility(String text, View v) {
		String time[] = text.split("[\\s-]");
		String t = "";
		if (time.length == 3)
			t = AccessibilityTool.toDateString(Integer.valueOf(time[2]),
					Integer.valueOf(time[1]), Integer.valueOf(time[0]), -1,
					-1, !Tools.getIsEng());
		if (!TextUtils.isEmpty(t)) {
			AccessibilityTool.setContentDescription(
					v,
					String.format(
							this.getString(R.string.talkback_Traffic_Last_Refresh_Button), t),
					AccessibilityTool.DescriptionType.NORMAL, mContext);
		}
	}
}
