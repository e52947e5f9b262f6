/*
 * Holds the app's remotely delivered configuration in one shared instance and decides which
 * downloadable resources and app versions need updating. A background task fetches an XML document
 * from a caller-supplied URL, parses it with SAX, and hands the result on the main thread to
 * onAppDataFetched. That callback runs the app-version check, which may show a forced or optional
 * update dialog, then copies the data into fields, recomputes each resource's update state against
 * versions kept in SharedPreferences, and saves the data to a file. initialize reloads that file
 * at startup, and callers learn the outcome through a weakly held UpdateCheckListener.
 */
package app.config2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppLogger;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;

import d3.ViewUtils;

import ia.AppSettingsStore;

import s8.AppDataStorage;
import s8.AppUpdateData;
import s8.AppUpdateData.AlipayInfo;
import s8.AppUpdateData.AppResource;
import s8.AppUpdateData.ConfigurableMessage;
import s8.AppUpdateData.ExternalAppInfo;
import s8.AppUpdateData.FareRebate;
import s8.AppUpdateData.FareTitle;
import s8.AppUpdateData.TncInfo;
import s8.AppUpdateData.VersionInfo;
import s8.AppUpdateXmlHandler;
import s8.ConfigKeys;
import s8.ConfigKeys.UpdateState;

import app.alighting.MessageFetcher;

import utilV2.LogUtil2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Implements AppDataListener so the fetch task can hand its parsed result back to this object.
 * getInstance lazily creates the shared instance, and many methods read appContext, so initialize
 * or checkAppUpdate must have run first.
 */
public class DataUpdateManager implements AppDataListener {
	
	/**
	 * SharedPreferences file holding each resource's stored version under name plus
	 * CURRENT_VERSION_SUFFIX, each category's latest update time under index plus
	 * UPDATE_TIME_SUFFIX, the last update-prompt time and the last database check time.
	 */
	public static final String PREFS_APP_UPDATE = "APP_UPDATE";
	public static final String CURRENT_VERSION_SUFFIX = "_current_version";
	public static final String UPDATE_TIME_SUFFIX = "_current_version_update_time";
	/**
	 * File written by saveAppUpdateFiles and read at startup; before it is overwritten, its
	 * previous contents are copied to APP_UPDATE_OLD_DATA_FILE.
	 */
	public static final String APP_UPDATE_DATA_FILE = "AppUpdate.dat";
	private static final String APP_UPDATE_OLD_DATA_FILE = "AppUpdateOld.dat";
	
	/**
	 * Written by UpdateCheckTask on its background thread: true after a non-200 response or any
	 * exception, false after a completed parse.
	 */
	public static boolean updateFailed;
	/**
	 * Application context rather than an activity, so holding it statically keeps no screen alive;
	 * set by initialize or by the first checkAppUpdate.
	 */
	private static Context appContext;
	private static DataUpdateManager instance;
	
	/**
	 * Last data passed to applyAppData, assigned after all other fields so the point of interest
	 * manager reads the complete object.
	 */
	public AppUpdateData appData;
	public boolean updatePending = false;
	
	private AlipayInfo alipayInfo;
	private TncInfo tncInfo;
	private FareRebate fareRebate;
	private VersionInfo appVersion;
	
	private ArrayList<FareTitle> fareTitles;
	/**
	 * Millisecond time of the last successful fetch; applyAppData takes the saved file's value
	 * only while this is still 0.
	 */
	private long lastUpdateTime;
	
	private String nextTrainLrTime;
	private String nextTrainHrTime;
	private String nextTrainLrMessageEn;
	private String nextTrainLrMessageZh;
	private boolean nextTrainEnableLr = false;
	
	private boolean appDataLoaded;
	
	private ArrayList<ConfigurableMessage> configurableMessage;
	
	/**
	 * Weak so a finished activity can be collected; dialogs are skipped once it has been cleared.
	 */
	private WeakReference<Context> contextRef;
	
	/**
	 * True when the most recent fetch produced no data; cleared by the next successful fetch.
	 */
	private boolean updateError = false;
	
	private boolean shouldEnableSpecialFare = true;
	private boolean shouldEnableQrTicket = true;
	/**
	 * Boxed so null can mean no value was configured; isLrflTrainEnabled reads null as false while
	 * getLrflTrainFlag exposes it unchanged.
	 */
	private Boolean shouldEnableLrflTrain = null;
	private boolean shouldEnableAes = true;
	private boolean shouldDisplayAdvContact = true;
	private boolean shouldEnableLocationLogging = false;
	
	/**
	 * Set by each checkAppUpdate and cleared after onAppDataFetched notifies; kept while an
	 * optional update dialog is open so its buttons can still notify the caller.
	 */
	private WeakReference<UpdateCheckListener> listenerRef;
	
	
	private boolean shouldEnableWayFinding = true;
	private String suspendWayfindingMessageEn = "";
	private String suspendWayfindingMessageZh = "";
	private boolean shouldEnableAppDynamics = false;
	
	private String qrTicketServletUrl = null;
	private String qrTicketPurchaseUrl = null;
	private String qrTicketPurchaseUrlEn = null;
	private String qrTicketPurchaseUrlZh = null;
	
	private ArrayList<String> whiteListUrls = new ArrayList<>();
	
	/**
	 * Task started by the latest non-startup checkAppUpdate; an unfinished one is cancelled before
	 * a new one starts.
	 */
	private UpdateCheckTask updateCheckTask;
	
	// tml
	private String tmlMode;
	
	private String ticketSuggestionEnUrl = null;
	private String ticketSuggestionZhUrl = null;
	
	private String reserved = null;
	private String extraText = null;
	private boolean reservedFlag = false;
	
	private ArrayList<ExternalAppInfo> externalApps;
	private ArrayList<ExternalAppInfo> realtimeExternalApps;
	private ArrayList<ExternalAppInfo> otherExternalApps;
	private String externalAppLastUpdateTime;
	
	private String problemEmail;
	
	private boolean shouldEnableExitStrategyDoor = true;
	// Ticket Suggestion Flag
	private boolean shouldEnableTicketSuggestion = true;
	// Station Elriren
	private boolean shouldEnableStationElriren = false;
	//Alipay
	private boolean shouldEnableAlipay = false;
	// Exit Strategy
	private boolean shouldEnableExitStrategy = true;
	// Touch ID
	private boolean shouldEnableTouchId = false;
	
	private String suspendClubSubjectEn = "";
	private	String suspendClubSubjectZh = "";
	private	String suspendClubMessageEn = "";
	private	String suspendClubMessageZh = "";
	
	private	String clubSubjectEn = "";
	private	String clubSubjectZh = "";
	private	String clubMessageEn = "";
	private	String clubMessageZh = "";
	
	private String whatHotEnUrl = null;
	private String whatHotZhUrl = null;
	
	private String mtrSouvenirEnUrl = null;
	private String mtrSouvenirZhUrl = null;
	
	private String mcOctopusInfoEn = null;
	private String mcOctopusInfoZh = null;
	
	private String carbonFootprint;
	private String chatbot;
	
	private final long promptIntervalMillis = 16200000L;
	/**
	 * Stops a second optional prompt from stacking on an open one; both buttons of that dialog
	 * reset it.
	 */
	private boolean updatePromptShowing = false;
	
	/**
	 * Keys in the version-check preferences file; the methods below use literal strings with these
	 * same values.
	 */
	final String oldVersionKey = "OLD_VERSION";
	final String hadOpenedLsKey = "HAD_OPENED_LS";
	
	/**
	 * Synchronized so two threads calling first at the same time still get the same instance.
	 */
	public static synchronized DataUpdateManager getInstance() {
		if(instance == null) {
			instance = new DataUpdateManager();
		}
		return instance;
	}
	
	private void setFareRebate(FareRebate rebate){
		fareRebate = rebate;
	}
	
	private void setAlipayInfo(AlipayInfo info){
		alipayInfo = info;
	}
	
	private void setTncInfo(TncInfo tncInfo){
		this.tncInfo = tncInfo;
	}
	
	private void setExternalApps(ArrayList<ExternalAppInfo> list) {
		externalApps = list;
	}
	private void setRealtimeExternalApps(ArrayList<ExternalAppInfo> list) {
		realtimeExternalApps = list;
	}
	private void setOtherExternalApps(ArrayList<ExternalAppInfo> list) {
		otherExternalApps = list;
	}
	
	
	/**
	 * One list per ConfigKeys.CATEGORIES entry, indexed by the numbers in
	 * ConfigKeys.RESOURCE_CATEGORIES; empty until refreshResourceData first runs.
	 */
	private Vector<ArrayList<AppResource>> resourceCategories;
	/**
	 * Guards the rebuild in refreshResourceData against the filtered copy made in
	 * getUpdatableResources.
	 */
	private final Object dataLock;
	
	public DataUpdateManager() {
		
		resourceCategories = new Vector<ArrayList<AppResource>>();
		dataLock = new Object();
	}
	
	/**
	 * Concatenates the per-category filtered lists, so the result holds only resources whose state
	 * is not NO_UPDATE, ordered by category index.
	 */
	public ArrayList<AppResource> getAllResources() {
		
		int numCategories = resourceCategories.size();
		
		ArrayList<AppResource> resources = new ArrayList<>();
		
		for(int i = 0; i < numCategories; i++){
			ArrayList<AppResource> categoryResources = getUpdatableResources(i);
			resources.addAll(categoryResources);
		}
		
		return resources;
	}
	
	/**
	 * Returns a new list each call, so callers may change it freely; an index at or past the
	 * category count yields an empty list.
	 */
	public ArrayList<AppResource> getUpdatableResources(int category) {
		
		ArrayList<AppResource> resources = new ArrayList<>();
		
		if(category >= resourceCategories.size())
			return resources;
		
		synchronized (dataLock)
		{
			ArrayList<AppResource> allRes = resourceCategories.get(category);
			for(AppResource resource : allRes){
				if(resource.updateState != UpdateState.NO_UPDATE)
					resources.add(resource);
			}
		}
		return resources;
	}
	
	/**
	 * REQUIRED_UPDATE outranks OPTIONAL_UPDATE, which outranks NO_UPDATE: for states OPTIONAL, NO,
	 * REQUIRED the loop ends at REQUIRED, and a later OPTIONAL cannot lower it. An empty or
	 * out-of-range category gives NO_UPDATE.
	 */
	public UpdateState getCategoryUpdateState(int category) {
		if(category >= resourceCategories.size())
			return UpdateState.NO_UPDATE;
		
		ArrayList<AppResource> resources = resourceCategories.get(category);
		
		UpdateState state = UpdateState.NO_UPDATE;
		for(AppResource resource : resources){
			if(resource.updateState == UpdateState.REQUIRED_UPDATE)
				state = UpdateState.REQUIRED_UPDATE;
			else if(resource.updateState == UpdateState.OPTIONAL_UPDATE && state != UpdateState.REQUIRED_UPDATE)
				state = UpdateState.OPTIONAL_UPDATE;
				
		}
		
		return state;
	}
	
	/**
	 * The argument indexes ConfigKeys.RESOURCE_NAMES, not the category list. Every category is
	 * searched for a resource with that name; a match in state NO_UPDATE does not end the search,
	 * so the first match with a pending update decides the result.
	 */
	public UpdateState getResourceUpdateState(int category) {
		if(category >= ConfigKeys.RESOURCE_NAMES.length)
			return UpdateState.NO_UPDATE;
		
		for(ArrayList<AppResource> resources : resourceCategories){
			for(AppResource resource : resources){
				if(resource.name.equals(ConfigKeys.RESOURCE_NAMES[category])){
					if(resource.updateState == UpdateState.REQUIRED_UPDATE)
						return UpdateState.REQUIRED_UPDATE;
					else if(resource.updateState == UpdateState.OPTIONAL_UPDATE)
						return UpdateState.OPTIONAL_UPDATE;
				}
			}	
		}
		
		return UpdateState.NO_UPDATE;
	}
	
	// Highest resource version, compared with the point of interest update time
	public Long getLatestUpdateVersion() {
		Long latest = 0L;
		for(ArrayList<AppResource> resources : resourceCategories){
			for(AppResource resource : resources){
				if(Long.parseLong(resource.lastUpdate) > latest)
					latest = Long.parseLong(resource.lastUpdate);
			}
		}
		
		// The POI update time is rendered as yyyyMMddHHmm digits so it compares numerically with
		// lastUpdate values. Every lastUpdate must be numeric, or this throws
		// NumberFormatException. With no resources, the POI value is returned.
		long poiVersion = Long.parseLong(DateFormat.format("yyyyMMddHHmm", PointOfInterestManager.getInstance().getUpdateTime()).toString());
		return poiVersion > latest.longValue() ? Long.valueOf(poiVersion) : latest;
	}
	
	/**
	 * Rebuilds resourceCategories from a freshly parsed list, giving each resource an updateState
	 * by comparing the version stored in SharedPreferences with its minLastUpdate and lastUpdate.
	 * The resource objects are kept by reference, so the states set here are what the getters
	 * report.
	 */
	private void refreshResourceData(ArrayList<AppResource> resources) {
		SharedPreferences sharedpref = appContext.getSharedPreferences(PREFS_APP_UPDATE, Context.MODE_PRIVATE);
		
		// The whole rebuild runs under the lock so readers never see the categories cleared but
		// not yet refilled.
		synchronized (dataLock) {

			// clear categories
			resourceCategories.clear();
			// Pre-creates an empty list for every category so the get(category) below stays in
			// range, even for categories that receive no resources.
			for(int i = 0; i < ConfigKeys.CATEGORIES.length; i++)
				resourceCategories.add(new ArrayList<AppResource>());
			
			for(AppResource resource: resources) {
				boolean shouldUpdate = false;
				
				// A supportVersion of -1 means no requirement. Otherwise the major version is the
				// versionName text before the first dot: for "3.12.0" it is 3, so a resource with
				// supportVersion 4 sets shouldUpdate. A name without a dot, or any lookup or parse
				// failure, leaves shouldUpdate false.
				if(resource.supportVersion != -1) {
					try {
						String versionString = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
						
						if(!TextUtils.isEmpty(versionString) && versionString.indexOf('.') != -1) {
							String mainVersionString = versionString.substring(0, versionString.indexOf('.'));
							
							if(!TextUtils.isEmpty(mainVersionString)) {
								int mainVersion = Integer.parseInt(mainVersionString, 10);
								if(mainVersion < resource.supportVersion) {
									shouldUpdate = true;
									LogUtil2.logErrorMessage("DataUpdateManager", "getResourceData: support version check: dataupdate not support >> " + resource.name + " supportVersion:" + resource.supportVersion);
								}
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
						LogUtil2.logInfo("DataUpdateManager", "get version name error for support version check: NameNotFoundException");
					} catch (Exception e) {
						LogUtil2.logException("DataUpdateManager", "support version check exception", e);
					}
					
				}
						
						
				if(!shouldUpdate) {
					UpdateState state;
					// Resources never stored fall back to their DEFAULT_VERSIONS entry, or to "0"
					// so any positive numeric remote version counts as newer.
					String defVersion = "0";
					
					if(ConfigKeys.DEFAULT_VERSIONS.containsKey(resource.name)){
						defVersion = ConfigKeys.DEFAULT_VERSIONS.get(resource.name);
					}
					
					String storedVer = sharedpref.getString(resource.name + CURRENT_VERSION_SUFFIX, defVersion);
					
					LogUtil2.logError("jfcsdsd", storedVer + "---" + resource.minLastUpdate + "---" + resource.lastUpdate);
					// versions are compared as zero-padded numbers
					try {
						// Versions are parsed as numbers first; if any of the three strings is not
						// numeric, the outer catch compares the raw strings, where "999" sorts
						// after "1000" because character order decides.
						Long storedVerLong = Long.parseLong(storedVer);
						Long remoteResourceVerMinLong = Long.parseLong( resource.minLastUpdate );
						Long remoteResourceVerCurLong = Long.parseLong( resource.lastUpdate );
						
						try {
							// Zero-padding to 13 digits makes string order match numeric order:
							// stored 999 and minimum 1000 become 0000000000999 and 0000000001000,
							// so the stored one sorts first and the resource is REQUIRED_UPDATE.
							String storedVersion = String.format("%013d",storedVerLong);
							String remoteResourceMinVer = String.format("%013d",remoteResourceVerMinLong);
							String remoteResourceCurVer = String.format("%013d",remoteResourceVerCurLong);
							
							// Below the minimum forces an update, between minimum and current
							// offers one, and at or above current needs none; for stored 1500,
							// minimum 1000 and current 2000 the state is OPTIONAL_UPDATE.
							if(storedVersion.compareTo(remoteResourceMinVer) < 0)
								state = UpdateState.REQUIRED_UPDATE;
							else if(storedVersion.compareTo(remoteResourceCurVer) < 0)
								state = UpdateState.OPTIONAL_UPDATE;
							else
								state = UpdateState.NO_UPDATE;
						} catch(Exception e) {
							// failed to pad and compare, fall back to plain string comparison
							if(storedVer.compareTo(resource.minLastUpdate) < 0)
								state = UpdateState.REQUIRED_UPDATE;
							else if(storedVer.compareTo(resource.lastUpdate) < 0)
								state = UpdateState.OPTIONAL_UPDATE;
							else
								state = UpdateState.NO_UPDATE;
						}
						
					} catch(Exception e) {
						// fall back to plain string comparison
						if(storedVer.compareTo(resource.minLastUpdate) < 0)
							state = UpdateState.REQUIRED_UPDATE;
						else if(storedVer.compareTo(resource.lastUpdate) < 0)
							state = UpdateState.OPTIONAL_UPDATE;
						else
							state = UpdateState.NO_UPDATE;
					}
				
					resource.updateState = state;
				}
				
				// When the app's major version is below supportVersion, the comparison above was
				// skipped and the resource is reported as NO_UPDATE, so it is never offered.
				if(shouldUpdate)
					resource.updateState = UpdateState.NO_UPDATE;
				
				LogUtil2.logErrorMessage("DataUpdateManager", "AppUpdateConstant info --  name: " + resource.name + " min: " + resource.minLastUpdate + " last: " + resource.lastUpdate + " updateState: " + resource.updateState);
			
				// Resources whose names have no category still receive an updateState but are left
				// out of resourceCategories, so no getter here returns them.
				if(!ConfigKeys.RESOURCE_CATEGORIES.containsKey(resource.name))
					continue;
				
				int category = ConfigKeys.RESOURCE_CATEGORIES.get(resource.name);
				
				resourceCategories.get(category).add(resource);
			}
		}
		
		
	}
	
	/**
	 * Restores the last saved data so flags and URLs are set before any network fetch; when no
	 * file exists, fields keep their declared defaults.
	 */
	public void initialize(Context context) {
		LogUtil2.logErrorMessage("AppUpdateManager", "init appUpdateManager");
		appContext = context.getApplicationContext();
		
		AppUpdateData appdata = loadAppDataFromStorage();
		if(appdata != null) {
			applyAppData(appdata);
		}
	}
	
	/**
	 * Stores the installed versionName under OLD_VERSION in the version-check preferences, the
	 * value isVersionChanged later compares against; if the package lookup fails, currentVersion
	 * stays null and that is what gets written.
	 */
	public void saveOldVersion(){
		String currentVersion = null;
		try {
			currentVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
		}
		SharedPreferences sharedPref = appContext.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("OLD_VERSION", currentVersion);
		editor.commit();
		
	}
	
	/**
	 * With isApplicationStartup no fetch runs: messages are fetched and the cached appVersion is
	 * checked with prompting off, so only a forced-update dialog can appear and false is returned
	 * only then. With no cached data appVersion is null, the access throws inside
	 * checkVersionRequirement's try, and the result is true. Otherwise a new UpdateCheckTask
	 * downloads xml, which serves as the URL, false is returned at once, and the outcome arrives
	 * later through onAppDataFetched.
	 */
	@SuppressLint("NewApi")
	public boolean checkAppUpdate(Context context, String xml, UpdateCheckListener listener, boolean isApplicationStartup) {
		LogUtil2.logErrorMessage("DataUpdateManager", "DataUpdateManager checkAppUpdate xml = "+xml);
		
		if(appContext == null)
			appContext = context.getApplicationContext();
		
		
		// Replaced on every call, so dialogs and callbacks go to the most recent caller.
		contextRef = new WeakReference<>(context);
		listenerRef = new WeakReference<>(listener);
		
		if(isApplicationStartup) {
			MessageFetcher.fetchMessages(appContext);
			return checkVersionRequirement(appVersion, false);
			
		}
		else {
			
			LogUtil2.logErrorMessage("DataUpdateManager", "DataUpdateManager mAppUpdateCheckTask run task");
			// check if update started?
			AsyncTask<?, ?, ?> updateCheckTask = this.updateCheckTask;
			// Cancelling sets both the AsyncTask state and the task's own flag, so an older task
			// still in flight does not call onAppDataFetched after the new one starts.
			if(updateCheckTask != null && updateCheckTask.getStatus() != AsyncTask.Status.FINISHED) {
				this.updateCheckTask.cancel(true);
				this.updateCheckTask.cancelTask();
			}
			
			
			this.updateCheckTask = new UpdateCheckTask();
			// Parameters are positional: context, URL string, and this object as the
			// AppDataListener that doInBackground casts from params[2].
			this.updateCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appContext, xml, this);
			
			return false;
		}
	}
	
	private AppUpdateData loadAppDataFromStorage() {
		return loadAppDataFile(APP_UPDATE_DATA_FILE);
	}
	
	/**
	 * Reads through the given context rather than appContext, so it works before initialize.
	 */
	public AppUpdateData loadAppData(Context context){
		return (AppUpdateData) AppDataStorage.load(context, APP_UPDATE_DATA_FILE);
	}
	
	private AppUpdateData loadAppDataFile(String fileName) {
		return (AppUpdateData) AppDataStorage.load(appContext,fileName);
	}	
	
	/**
	 * Keeps one generation of history: on the first save only the current file is written;
	 * afterwards the existing current data is copied to the old file before being replaced.
	 */
	private void saveAppUpdateFiles(AppUpdateData data) {
		AppUpdateData old = loadAppDataFile(APP_UPDATE_DATA_FILE);
		
		if(old == null) {
			saveAppDataFile(data, APP_UPDATE_DATA_FILE);
		}
		else {
			saveAppDataFile(old,APP_UPDATE_OLD_DATA_FILE);
			saveAppDataFile(data,APP_UPDATE_DATA_FILE);
		}
	}
	
	private void saveAppDataFile(AppUpdateData data, String fileName) {
		AppDataStorage.save(appContext,data,fileName);
	}

	/**
	 * Stamps both the data object, so the saved file carries the time, and the field this instance
	 * reads.
	 */
	private void stampLastUpdateTime(AppUpdateData data) {
		data.lastUpdateTime  = lastUpdateTime = System.currentTimeMillis();
	}
	
	/**
	 * Returns false when a blocking dialog is up, meaning the forced-update dialog or an optional
	 * prompt actually shown, and true otherwise, including when any step throws.
	 * isNewerVersion(installed, required) is true when required is newer: with installed 3.2, a
	 * minimum of 3.3 forces an update; with minimum 3.1 and current 3.4 the optional path runs.
	 */
	private boolean checkVersionRequirement(VersionInfo appVersion, boolean shouldPromptUpdate) {
		
		try {
			LogUtil2.logErrorMessage("DataUpdateManager" , "DataUpdateManager version Name = "+appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName  + "min = " + appVersion.minVersion + "current = "+ appVersion.currentVersion);
			String versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
			LogUtil2.logError("cnnnndds", versionName+"----"+isNewerVersion(versionName,appVersion.minVersion)+"----"+isNewerVersion(versionName,appVersion.currentVersion));
			if(isNewerVersion(versionName,appVersion.minVersion)) {
				// show force update dialog
				showForceUpdateDialog(appVersion.minVersionUpdateText,appVersion.minVersionPlayStoreURL);
				return false;
				
			}
			else if(isNewerVersion(versionName,appVersion.currentVersion)) {
				
				return showUpdateDialog(appVersion.currentVersionUpdateText, appVersion.currentVersionPlayStoreURL, shouldPromptUpdate);
				
			}
		} catch (Exception e) {
			LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
		}
		
		return true;
	}
	
	/**
	 * Returns true, meaning the caller may go on, when no live context exists or no prompt is due.
	 * The application is marked login-in-progress even when no dialog is shown. A shown prompt
	 * records its time so isPromptDueToday rejects another one until the calendar date changes.
	 */
	private boolean showUpdateDialog(String text, final String updateLink, boolean shouldPromptUpdate) {
		if( contextRef == null || contextRef.get() == null  ) return true;
		
		final Context context = contextRef.get();
		
		final MTRMobileApplication application = MTRMobileApplication.getInstance();
		application.setLoginInProgress(true);
		
		if(shouldPromptUpdate 
				&& ! updatePromptShowing
				)
		{
			new AlertDialog.Builder(context)
			.setTitle(context.getString(R.string.Title_AppUpdate))
			.setMessage(text).setCancelable(false)
			.setNegativeButton(context.getString(R.string.Button_Cancel),
					(dialog, which) -> onCancelUpdate(dialog, which))
			.setPositiveButton(context.getString(R.string.Button_Update),
					(dialog, which) -> onConfirmUpdate(updateLink, context, dialog, which)).show();
			
			updatePromptShowing = true;
			
			SharedPreferences.Editor editor = appContext.getSharedPreferences(PREFS_APP_UPDATE, Context.MODE_PRIVATE).edit();
			editor.putLong("update_prompt_show_time", System.currentTimeMillis())
				  .apply();
			editor.commit();
			
			return false;
		}
		
		
		return true;
	}
	
	/**
	 * Treats dismissing the optional prompt as finishing the check, so the caller continues with
	 * true.
	 */
	private void onCancelUpdate(DialogInterface dialog, int which) {
		updatePromptShowing = false;
		
		if(listenerRef != null) {
			UpdateCheckListener listener = listenerRef.get();
			if(listener != null)
				listener.onUpdateCheckFinished(true);
		}
	}
	
	/**
	 * With a link, opens it in a viewing activity and does not notify the listener; with no link
	 * it continues as a cancel would.
	 */
	private void onConfirmUpdate(final String updateLink, Context context, DialogInterface dialog, int which) {
		LogUtil2.logErrorMessage("DataUpdateManager", "Appupdate link = "+updateLink);
		updatePromptShowing = false;
		
		if ( !TextUtils.isEmpty(updateLink)) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateLink)));
		} else {	
			UpdateCheckListener listener = listenerRef != null ? listenerRef.get() : null;
			if(listener != null)
				listener.onUpdateCheckFinished(true);
		}
	}
	
	/**
	 * Not cancelable and never notifies the listener, so the caller stays blocked. Both buttons
	 * bring the main activity forward; Quit then sends the app to the home screen and Update opens
	 * the link when one is given. Skipped when no live context exists.
	 */
	private void showForceUpdateDialog(String text, final String updateLink) {
		if( contextRef == null || contextRef.get() == null  ) return;
		
		final Context context = contextRef.get();
		
		final MTRMobileApplication application = MTRMobileApplication.getInstance();
		application.setLoginInProgress(true);
		
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.Title_AppUpdate))
				.setMessage(text).setCancelable(false)
				.setNegativeButton(context.getString(R.string.Button_Quit),
						(dialog, which) -> openHomeActivity(context, dialog, which))
				.setPositiveButton(context.getString(R.string.Button_Update),
						(dialog, which) -> openUpdateLink(context, updateLink, dialog, which))
				.setCancelable(false).show();
	}

	/**
	 * Brings the main activity forward, clearing activities above it, then starts the launcher
	 * home screen so the app moves to the background.
	 */
	private static void openHomeActivity(Context context, DialogInterface dialog, int which) {
		Intent startMain = new Intent(context, MTRMobileActivity.class);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(startMain);

		Intent i =  new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	private static void openUpdateLink(Context context, final String updateLink, DialogInterface dialog, int which) {
		Intent startMain = new Intent(context, MTRMobileActivity.class);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(startMain);

		LogUtil2.logErrorMessage("DataUpdateManager", "Appupdate link = " + updateLink);
		if (!TextUtils.isEmpty(updateLink)) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateLink)));
		}
	}

	// check if the new version is indeed newer than the old one
	private boolean isNewerVersion(String oldVerStr, String newVerStr) {
		// invalid
		if(TextUtils.isEmpty(oldVerStr) || TextUtils.isEmpty(newVerStr))
			return false;
		
		LogUtil2.logErrorMessage(oldVerStr, "version compare newVersion = "+newVerStr+" original = " + oldVerStr);
		
		String[] originalList = oldVerStr.split("\\.");
		String[] newerVerList = newVerStr.split("\\.");
		
		int i = 0;
		
		// check common sections
		int l = Math.min(originalList.length, newerVerList.length);
		for(i = 0; i < l; i++) {
			LogUtil2.logErrorMessage(oldVerStr, "version compare newVersion["+i+"] = "+newerVerList[i]+" originalList["+i+"] = " + originalList[i]);
			if(Integer.parseInt(newerVerList[i]) > Integer.parseInt(originalList[i]))
				return true;
			else if(Integer.parseInt(newerVerList[i]) < Integer.parseInt(originalList[i]))
				return false;
		}
		// the whole original list is exactly the same with the first section of the new one
		if(newerVerList.length > originalList.length) {
			for(; i < newerVerList.length; i++) {
				if(Integer.parseInt(newerVerList[i]) > 0)
					return true;
			}
		}
		
		return false;
	}

	/**
	 * Copies the data into fields in a fixed order: fare titles before adjustFareTypes reads them,
	 * and the resource list through refreshResourceData, which needs appContext. appData is
	 * assigned last, just before the point of interest manager is handed the complete config.
	 */
	private void applyAppData(AppUpdateData appData) {
		
		// A time already stamped this session wins over the value saved in the file.
		if(lastUpdateTime == 0)
			lastUpdateTime = appData.lastUpdateTime;
		
		setTncInfo(appData.appTNC);
		setFareRebate(appData.fareRebate);
		setAlipayInfo(appData.alipay);
		appVersion = appData.appVersion;
		chatbot = appData.chatbot;
		carbonFootprint = appData.enableCarbonFootprint;
		shouldEnableQrTicket = appData.shouldEnableQRTicket;
		shouldEnableLrflTrain = appData.shouldEnableLRFLTrain;
		shouldEnableSpecialFare = appData.shouldDisplaySpecialFare;
		shouldDisplayAdvContact = appData.shouldDisplayAdvContact;
		shouldEnableLocationLogging = appData.shouldEnableLocationLogging;
		
		// Next Train
		nextTrainHrTime = appData.nextTrainHRTime;
		nextTrainLrTime = appData.nextTrainLRTime;
		nextTrainEnableLr = appData.nextTrainEnableLR;
		nextTrainLrMessageEn = appData.nextTrainLRMessageEn;
		nextTrainLrMessageZh = appData.nextTrainLRMessageZh;
		
		shouldEnableAes = appData.shouldEnableAES;
		
		fareTitles = appData.fareTitle;
		adjustFareTypes(fareTitles);
		configurableMessage = appData.configurableMessage;
		
		problemEmail = appData.reportProblemEmail;
		
		refreshResourceData(appData.appResources);
		externalAppLastUpdateTime = appData.externalAppLastUpdateTime;
		setExternalApps(appData.externalAppInfos);
		setRealtimeExternalApps(appData.realtimeExternalAppInfos);
		setOtherExternalApps(appData.otherExternalAppInfos);
		
		
		qrTicketServletUrl = appData.qrTicketServletUrl;
		qrTicketPurchaseUrl = appData.qrTicketPurchaseUrl;
		qrTicketPurchaseUrlEn = appData.qrTicketPurchaseUrlEn;
		qrTicketPurchaseUrlZh = appData.qrTicketPurchaseUrlZh;
		ticketSuggestionEnUrl = appData.ticketSuggestionEnUrl;
		ticketSuggestionZhUrl = appData.ticketSuggestionZhUrl;
		
		tmlMode = appData.tmlMode;
		
		shouldEnableExitStrategyDoor = appData.shouldEnableExitStrategyDoor;
		shouldEnableStationElriren = appData.shouldEnableStationElriren;
		shouldEnableAlipay = appData.shouldEnableAlipay;
		shouldEnableTicketSuggestion = appData.shouldEnableTicketSuggestion;
		shouldEnableExitStrategy = appData.shouldEnableExitStrategy;
		shouldEnableTouchId = appData.shouldEnableTouchID;
		shouldEnableAppDynamics = appData.shouldEnableAppDynamics;
		

		shouldEnableWayFinding = appData.shouldEnableWayFinding;
		suspendWayfindingMessageEn = appData.suspendWayfindingMessageEn;
		suspendWayfindingMessageZh = appData.suspendWayfindingMessageZh;
		
		suspendClubSubjectEn = appData.suspendMtrClubRetirementSubjectEn;
		suspendClubSubjectZh = appData.suspendMtrClubRetirementSubjectZh;
		suspendClubMessageEn = appData.suspendMtrClubRetirementMessageEn;
		suspendClubMessageZh = appData.suspendMtrClubRetirementMessageZh;
		
		clubSubjectEn = appData.MtrClubRetirementSubjectEn;
		clubSubjectZh = appData.MtrClubRetirementSubjectZh;
		clubMessageEn = appData.MtrClubRetirementMessageEn;
		clubMessageZh = appData.MtrClubRetirementMessageZh;
		
		whatHotEnUrl = appData.whatHotEnUrl;
		whatHotZhUrl = appData.whatHotZhUrl;
		
		mtrSouvenirEnUrl = appData.mtrSouvenirEnUrl;
		mtrSouvenirZhUrl = appData.mtrSouvenirZhUrl;
		
		mcOctopusInfoEn = appData.mcOctopusInfoEn;
		mcOctopusInfoZh = appData.mcOctopusInfoZh;
		
		this.whiteListUrls = appData.whiteListURLAry;
		
		this.appData = appData;
		
		// Skipped while appContext is unset; it passes the shared instance's appData, which is
		// this data when called on that instance.
		if(appContext != null)
			PointOfInterestManager.getInstance().applyConfig(DataUpdateManager.getInstance().appData);
		
	}
	
	/**
	 * Rewrites stored fare selections in the "app_setting" store to match the fare titles. With an
	 * old senior fare present, a single-ride selection of 2 resets to 0. Without one, a fare_type
	 * of 6 becomes 2 only when source_type is 0, while a single-ride selection of 6 always becomes
	 * 2. For example fare_type 6, source_type 0 and no old senior fare leaves fare_type at 2.
	 */
	private void adjustFareTypes(ArrayList<FareTitle> titles){
		// hard code remapping of fare type 6 selection
		
		final AppSettingsStore.Factory appPrefHelper = AppSettingsStore.helper;
		
		int singleTicketFareType = appPrefHelper.getStore(appContext, "app_setting")
				.getInt("fare_type", 0);
		int isSourceTypeHK = appPrefHelper.getStore(appContext, "app_setting")
				.getInt("source_type",0);

		int singleTicketFareTypeOctopusSinglejny = appPrefHelper.getStore(appContext, "app_setting")
				.getInt("fare_type_with_single_ride_ticket", 0);
		
		
		final Boolean hasOldSeniorFare = AppUtils.hasOldSeniorFareIn(titles);
		
		if (hasOldSeniorFare && singleTicketFareTypeOctopusSinglejny == 2) {
			appPrefHelper.getStore(appContext, "app_setting").putInt("fare_type_with_single_ride_ticket",
					0);
		}
				
				
		if (!hasOldSeniorFare) {
			if(singleTicketFareType == 6 && isSourceTypeHK == 0) {
				appPrefHelper.getStore(appContext, "app_setting").putInt("fare_type",
						2);
			}
			
			if (singleTicketFareTypeOctopusSinglejny == 6) {
				appPrefHelper.getStore(appContext, "app_setting").putInt("fare_type_with_single_ride_ticket",
						2);
			}
			
				
		}

	}
	
	public String getReportProblemEmail() {
		return problemEmail;
	}

	/**
	 * Compared in onAppDataFetched with the application's appVersion; any other non-empty value
	 * there brings up the ttp_update dialog.
	 */
	public String getCurrentFeatureVersion() {
		return "2";
	}
	
	/**
	 * Returns the literal "isNULL" instead of null when no value was configured, as
	 * getCarbonFootprint does.
	 */
	public String getChatbot() {
		if (chatbot != null) {
			return chatbot; 
		} else {
			return "isNULL";
		}
	}
	
	public String getCarbonFootprint() {
		
		if(carbonFootprint != null) {
			return carbonFootprint;
		}
		
		return "isNULL";	
	}
	
	public ArrayList<FareTitle>  getFareTitles() {
		return this.fareTitles;
	}
	
	public ArrayList<ExternalAppInfo> getExternalApps() {
		
		return externalApps;
		
	}
	
	public int getNextTrainHrIntervalMs() {
		// in seconds
		String hr = nextTrainHrTime;
		if(TextUtils.isEmpty(hr))
			hr = "15";
		
		// The config value is in seconds, and null or empty means 15. For example, "20" gives 20000 ms.
		return Integer.parseInt(hr) * 1000;
	}
	
	public boolean isNextTrainLrEnabled() {
		return nextTrainEnableLr;
	}
	
	/**
	 * Same seconds-to-milliseconds rule as getNextTrainHrIntervalMs; a non-numeric value throws
	 * NumberFormatException.
	 */
	public int getNextTrainLrIntervalMs() {
		// in seconds
		String lr = nextTrainLrTime;
		if(TextUtils.isEmpty(lr))
			lr = "15";
		
		return Integer.parseInt(lr) * 1000;
	}
	
	/**
	 * Splits on the two characters backslash and n, not on a real newline, so config text A\nB
	 * written with a literal backslash gives the entries A and B. A null message is replaced by a
	 * default, and that default is written back into the field.
	 */
	public String[] getNextTrainMessages(Boolean isEnglish) {
		
		String[] messages;
		
		if(isEnglish) {
			if(nextTrainLrMessageEn == null)
				nextTrainLrMessageEn = "Coming Soon";
			messages = nextTrainLrMessageEn.split("\\\\n");
			// A message made only of separators, such as a lone backslash-n, splits to an empty
			// array because trailing empty strings are dropped; the whole message is then used as
			// one line.
			if(messages.length <= 0)
				messages = new String[] { nextTrainLrMessageEn };			
			
		}
		else {
			if(nextTrainLrMessageZh == null)
				nextTrainLrMessageZh = "即將推出";
			messages = nextTrainLrMessageZh.split("\\\\n");
			
			// Here the fallback is the default text rather than the message itself.
			if(messages.length <= 0)
				messages = new String[] { "即將推出" };
		}
		
		return messages;
		
	}
	
	public ArrayList<ExternalAppInfo> getOtherExternalApps() {
		
		return otherExternalApps;
		
	}
	
	public boolean isUpdateError() {
		return updateError;
	}
	
	public boolean isWayFindingEnabled(){
		return shouldEnableWayFinding;
	}
	
	public boolean showGoogleMaps(){
		return shouldEnableExitStrategyDoor;
	}
	
	// App Dynamics Flag
	public boolean enableAppDynamics(){
		return shouldEnableAppDynamics;
	}
	
	public boolean isAlipayEnabled() {
		return shouldEnableAlipay;
	}
	
	public boolean isExitStrategyEnabled() {
		return shouldEnableExitStrategy;
	}
	
	public boolean isTouchIdEnabled() {
		return shouldEnableTouchId;
	}
	
	public boolean isQrTicketEnabled() {
		return shouldEnableQrTicket;
	}
	
	/**
	 * Null, meaning no value was configured, reads as false.
	 */
	public boolean isLrflTrainEnabled() {
		if(shouldEnableLrflTrain == null)
			return false;
		if(shouldEnableLrflTrain)
			return true;
		else 
			return false;
	}
	
	public Boolean getLrflTrainFlag() {
		return shouldEnableLrflTrain;
	}
	
	// TMLMode
	public String getTmlMode(){
		return tmlMode;
	}
	
	// QR ticket
	public String getQrTicketServletUrl(){
		// An empty or missing configured URL falls back to a built-in default; the getters below
		// follow the same rule with constants from AppConfig.
		if(TextUtils.isEmpty(qrTicketServletUrl))
			return "https://www.paydollar.com/b2c2/AELSerialCodeRequestServlet";
		return qrTicketServletUrl;
	}
	public String getQrTicketPurchaseUrl(){
		if(TextUtils.isEmpty(qrTicketPurchaseUrl))
			return "https://www.paydollar.com/b2c2/cart/";
		return qrTicketPurchaseUrl;
	}
	public String getQrTicketPurchaseUrlEn() {
		if (TextUtils.isEmpty(qrTicketPurchaseUrlEn)) {
			return AppConfig.DEFAULT_QR_TICKET_PURCHASE_URL_EN;
		}
		return qrTicketPurchaseUrlEn;
	}
	public String getQrTicketPurchaseUrlZh() {
		if (TextUtils.isEmpty(qrTicketPurchaseUrlZh)) {
			return AppConfig.DEFAULT_QR_TICKET_PURCHASE_URL_ZH;
		}
		return qrTicketPurchaseUrlZh;
	}

	public String getTicketSuggestionEnUrl() {
		if (TextUtils.isEmpty(ticketSuggestionEnUrl)) {
			return AppConfig.DEFAULT_TICKET_SUGGESTION_EN_URL;
		}
		return ticketSuggestionEnUrl;
	}
	
	public String getTicketSuggestionZhUrl() {
		if (TextUtils.isEmpty(ticketSuggestionZhUrl)) {
			return AppConfig.DEFAULT_TICKET_SUGGESTION_ZH_URL;
		}
		return ticketSuggestionZhUrl;
	}
	
	public String getWhatHotEnUrl() {
		if (TextUtils.isEmpty(whatHotEnUrl)) {
			return AppConfig.DEFAULT_WHAT_HOT_EN_URL;
		}
		return whatHotEnUrl;
	}
	
	public String getWhatHotZhUrl() {
		if (TextUtils.isEmpty(whatHotZhUrl)) {
			return AppConfig.DEFAULT_WHAT_HOT_ZH_URL;
		}
		return whatHotZhUrl;
	}
	
	public String getMtrSouvenirEnUrl() {
		if (TextUtils.isEmpty(mtrSouvenirEnUrl)) {
			return AppConfig.DEFAULT_MTR_SOUVENIR_EN_URL;
		}
		return mtrSouvenirEnUrl;
	}
	
	public String getMtrSouvenirZhUrl() {
		if (TextUtils.isEmpty(mtrSouvenirZhUrl)) {
			return AppConfig.DEFAULT_MTR_SOUVENIR_ZH_URL;
		}
		return mtrSouvenirZhUrl;
	}
	
	public String getMcOctopusInfoEn() {
		if (TextUtils.isEmpty(mcOctopusInfoEn)) {
			return AppConfig.DEFAULT_MC_OCTOPUS_INFO_EN;
		}
		return mcOctopusInfoEn;
	}
	
	public String getMcOctopusInfoZh() {
		if (TextUtils.isEmpty(mcOctopusInfoZh)) {
			return AppConfig.DEFAULT_MC_OCTOPUS_INFO_ZH;
		}
		return mcOctopusInfoZh;
	}
	
	public boolean isLegacyMode(){
		return false;
	}
	
	/**
	 * True when no old version is stored or the stored one differs from the installed versionName;
	 * if the package lookup fails, currentVersion is null and any stored value counts as changed.
	 */
	public boolean isVersionChanged() {
		
		String currentVersion = null;
		try {
			currentVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
		}
		
		SharedPreferences sharedPref = appContext
				.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);

		String oldVer = sharedPref.getString("OLD_VERSION", null);
		LogUtil2.logDebug("DataUpdateManager", "oldVersion = "+oldVer + " currentVersion = " + currentVersion + " ");
		if (TextUtils.isEmpty(oldVer)) {
			return true;
		} else {
			if (oldVer.equals(currentVersion)) {
				return false;
			}else {
				return true;
			}
		}
	
	}
	
	/**
	 * Sets a flag in the version-check preferences that hadOpenedLs reads back, defaulting to
	 * false.
	 */
	public void markLsOpened(){
		SharedPreferences sharedPref = appContext
				.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("HAD_OPENED_LS", true).apply();
		editor.commit();
	}
	public boolean hadOpenedLs(){
		SharedPreferences sharedPref = appContext
				.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
		return  sharedPref.getBoolean("HAD_OPENED_LS",false);
	}
	
	/**
	 * Returns true when nothing, or an empty string, is stored under OLD_VERSION, and false once a
	 * version has been saved.
	 */
	public boolean hasStoredOldVersion() {
		SharedPreferences sharedPref = appContext
				.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);

		String oldVer = sharedPref.getString("OLD_VERSION", null);
		if (TextUtils.isEmpty(oldVer)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Stores a per-key limit that isWithinDisplayLimit reads back.
	 */
	public void saveVersionCounter(String key, int count){
		SharedPreferences sharedPref = appContext
				.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(key, count).apply();
		editor.commit();
	}
	
	/**
	 * The limit comes from the key named by which; "pics" defaults to 3 and any other key to -1. A
	 * limit below 1 gives false, otherwise count must not exceed it: with "pics" unset, count 3
	 * passes and 4 fails.
	 */
	public boolean isWithinDisplayLimit(String which, int count){
		SharedPreferences sharedPref = appContext
				.getSharedPreferences("checkVersion_update_dennis", Context.MODE_PRIVATE);
		int limitCount = -1;
		if("pics".equals(which))
			limitCount = sharedPref.getInt(which, 3);
		else
			limitCount = sharedPref.getInt(which, -1);
		
		if(limitCount < 1)
			return false;
		else if(count <= limitCount){
			return true;
		}
		else 
			return false;
	}
	
	/**
	 * Counts categories with any pending update, plus one more when the point of interest manager
	 * reports resources, so the result is a number of groups rather than of resources.
	 */
	public int countUpdatableItems() {
		
		int counter = 0;
		for( int i = 0; i < resourceCategories.size(); i++) {
			if(getCategoryUpdateState(i) != UpdateState.NO_UPDATE)
				counter++;
		}
		if (PointOfInterestManager.getInstance().getResourceCount() > 0){
			counter++;
		}
		return counter;
	}

	
	/**
	 * Never returns null; a missing list from the config becomes a new empty list.
	 */
	public ArrayList<String> getWhiteListUrls() {		
		if(whiteListUrls!=null)
			return whiteListUrls;
		else
			return new ArrayList<String>();
	}
	
	/**
	 * Uses apply, so the write is finished in the background.
	 */
	public void saveLastDbUpdateCheckTime(){
		SharedPreferences sharedPref = appContext
				.getSharedPreferences(PREFS_APP_UPDATE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putLong("last_app_db_update_check_time", System.currentTimeMillis());
		editor.apply();
	}
	
	/**
	 * Each terms getter returns "" when no terms info was configured, otherwise the parsed field,
	 * which may itself be null.
	 */
	public String getAppTncUrl(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.appTnCURL;
	}
	public String getAppTncOnlyUrl(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.appTnCOnlyURL;
	}
	public String getAppTncOnlyUpdateTime(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.appTnCOnlyUpdateTime;
	}
	public String getAppTncLastUpdateTime(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.appTnCLastUpdateTime;
	}
	public String getAppPicsUrl(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.appPicsURL;
	}
	public String getAppPicsUpdateTime(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.appPicsUpdateTime;
	}
	public String getBusTncUrl(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.busTnCURL;
	}
	public String getBusTncLastUpdateTime(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.busTnCLastUpdateTime;
	}
	public String getLrTncUrl(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.lrTnCURL;
	}
	public String getLrTncLastUpdateTime(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.lrTnCLastUpdateTime;
	}
	
	public String getJpTncUrl(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.jpTnCURL;
	}
	
	public String getJpTncLastUpdateTime(){
		if(tncInfo == null)
			return "";
		else
			return tncInfo.jpTnCLastUpdateTime;
	}
	
	// Reset all category update times to 0
	public void resetAllUpdateTimes() {
		// Zeroes the per-category time keys that storeResourceVersion only ever raises, so the
		// next stored version sets them again.
		for(int i = 0; i < ConfigKeys.CATEGORIES.length; i++) {
			SharedPreferences sharedPref = appContext.getSharedPreferences(PREFS_APP_UPDATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			
			editor.putLong(i+UPDATE_TIME_SUFFIX, 0);
			editor.commit();
		}
	}
	
	// Marks a resource as up to date and saves its current version.
	public void resetResourceState(AppResource resource) {
		
		// Storing lastUpdate as the current version makes the next refreshResourceData find the
		// stored value equal to current, so the state stays NO_UPDATE.
		resource.updateState = UpdateState.NO_UPDATE;
		storeResourceVersion(resource.name, resource.lastUpdate);
	}
	
	/**
	 * Writes the resource's default version to preferences as its current version and returns it;
	 * keys without a default return "" and write nothing.
	 */
	public String fetchResourceVersion(String resourceKey) {
		if(!ConfigKeys.DEFAULT_VERSIONS.containsKey(resourceKey))
			return "";
		
		String defVersion = ConfigKeys.DEFAULT_VERSIONS.get(resourceKey);
		
		storeResourceVersion(resourceKey, defVersion);
		
		return defVersion;
	}
	
	/**
	 * Always stores version as given. If it also parses as yyyyMMddHHmm, its time in milliseconds
	 * replaces the category's UPDATE_TIME_SUFFIX entry when larger, so that entry holds the newest
	 * time stored since the last reset. Unknown keys get category -1 and skip this step; a parse
	 * failure is logged and the version string is still committed afterward.
	 */
	public void storeResourceVersion(String resourceKey, String version) {
		int category = -1;
		if(ConfigKeys.RESOURCE_CATEGORIES.containsKey(resourceKey))
			category = ConfigKeys.RESOURCE_CATEGORIES.get(resourceKey);

		SharedPreferences sharedPref = appContext.getSharedPreferences(PREFS_APP_UPDATE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		
		editor.putString(resourceKey + CURRENT_VERSION_SUFFIX, version);
		
		try{
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
			 Long times = formatter.parse(version).getTime();
			 LogUtil2.logError("czzzzzz111", version+"--------"+ resourceKey + "---" +times + "---timesss");
			 
			 if(category != -1){
				 String key = category+UPDATE_TIME_SUFFIX;
				 SharedPreferences categarysharePref = appContext.getSharedPreferences(PREFS_APP_UPDATE, Context.MODE_PRIVATE);
				 Long timesForCategary= categarysharePref.getLong(key,0);
				 if(times > timesForCategary){
					 editor.putLong(key, times);
			
				 }
			 }
		}catch(Exception e){
			LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
		}
		
		editor.commit();
		
	}
	
	/**
	 * Returns "" for keys with no default and, unlike fetchResourceVersion, writes nothing.
	 */
	public String getDefaultVersion(String resourceKey) {
		if(!ConfigKeys.DEFAULT_VERSIONS.containsKey(resourceKey))
			return "";
		
		return ConfigKeys.DEFAULT_VERSIONS.get(resourceKey);
	}
	
	/**
	 * Returns "" when nothing is stored, whereas refreshResourceData falls back to the default
	 * version or "0".
	 */
	public String getResourceVersion(String resourceKey) {
		
		SharedPreferences sharedpref = appContext.getSharedPreferences(PREFS_APP_UPDATE, Context.MODE_PRIVATE);
		
		return sharedpref.getString(resourceKey + CURRENT_VERSION_SUFFIX, "");
		
	}
	
	/**
	 * Runs on the main thread from onPostExecute. A null result keeps the applied data, sets
	 * updateError, rechecks the cached app version with prompts limited to once a day, reports
	 * false and clears the listener. Otherwise the new data is stamped, version-checked, applied
	 * and saved; when the version check leaves a dialog open, the method returns without notifying
	 * and keeps listenerRef so the dialog's buttons can notify later.
	 */
	@Override
	public void onAppDataFetched(final AppUpdateData appData) {
		appDataLoaded = appData != null;
		
		WeakReference<UpdateCheckListener> ref = listenerRef;
		// Relies on checkAppUpdate having set listenerRef before starting the task; a listener
		// that has been collected is simply not notified.
		UpdateCheckListener listener = ref.get();
		
		if(appData == null) {
			boolean shouldPromptUpdate;
			
			LogUtil2.logError("DataUpdateManager", "DataUpdateManager update error = " + true);
			updateError = true;
			
			// show force update dialog if need
			if(appVersion != null) {
				shouldPromptUpdate = isPromptDueToday();
				checkVersionRequirement(appVersion, shouldPromptUpdate);
			}
			if(listener != null) {
				listener.onUpdateCheckFinished(false);
			}
			listenerRef = null;
			
			return;
		}
		
		LogUtil2.logError("DataUpdateManager", "DataUpdateManager update error = " + false);
		updateError = false;
		
		String json = new Gson().toJson(appData);
		LogUtil2.logLong("DataUpdateManager", "DataUpdateManager ---- onUpdateCheckFinished ---- \n" + json.toString());
		
		// save last update time
		stampLastUpdateTime(appData);
		
		boolean shouldPromptUpdate = isPromptDueToday();
		// Checks the new appVersion before applyAppData, so the dialog reflects the fetched
		// requirements rather than the cached ones.
		boolean shouldUpdate = checkVersionRequirement(appData.appVersion, shouldPromptUpdate);
		
		// apply config
		applyAppData(appData);
		
		// save files
		saveAppUpdateFiles(appData);
		
		// When the application's appVersion is set and differs from getCurrentFeatureVersion, a
		// non-cancelable dialog appears whose only button sends the user home.
		if(!TextUtils.isEmpty(MTRMobileApplication.appVersion) && contextRef != null && contextRef.get() != null) {
			final Context context = contextRef.get();
			if(!MTRMobileApplication.appVersion.equals(getCurrentFeatureVersion()))
				new AlertDialog.Builder(context).setTitle(context.getString(R.string.ttp_update_title)).setMessage(context.getString(R.string.ttp_update_msg))
					.setCancelable(false)
					.setNegativeButton(context.getString(R.string.ttp_update_btn), (dialog, which) -> openHomeAfterTtpUpdate(context, dialog, which)).show();
		}
		
		// A blocking dialog is showing, and its buttons notify the listener instead.
		if(shouldUpdate == false) return;
		
		if(listener != null)
			listener.onUpdateCheckFinished(true);
		
		listenerRef = null;
	}

	/**
	 * Clears the application's appVersion first, so the next fetch does not show the ttp_update
	 * dialog again, then leaves to the home screen as openHomeActivity does.
	 */
	private static void openHomeAfterTtpUpdate(Context context, DialogInterface dialog, int which) {
		MTRMobileApplication.appVersion = null;
		Intent startMain = new Intent(context, MTRMobileActivity.class);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(startMain);

		Intent i =  new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}

	/**
	 * Downloads and parses the config off the main thread. Parameters are the context for the XML
	 * handler, the URL string and the AppDataListener that receives the result. Every failure
	 * yields null rather than an exception.
	 */
	public static class UpdateCheckTask extends AsyncTask<Object, Integer, AppUpdateData> {
		
		private boolean cancelled = false;
		private AppDataListener  listener;
		
		@Override
		protected AppUpdateData doInBackground(Object... params ) {
			
			// A cancelTask before the task runs makes it return at once; the listener stays unset,
			// and onPostExecute checks the same flag before using it.
			if(cancelled)
				return null;
			LogUtil2.logErrorMessage("DataUpdateManager", "DataUpdateManager doInBackground update version task");
			// Captured before any network work so the result, including null, can be delivered.
			listener = (AppDataListener)params[2];
			
			SAXParserFactory factory = AppLogger.newSaxParserFactory();
			AppUpdateXmlHandler appUpdateDataHandler = new AppUpdateXmlHandler((Context)params[0]);
			
			HttpURLConnection conn = null;
			try {
				URL url = new URL((String)params[1]);
				SAXParser parser = factory.newSAXParser();
				
				conn = (HttpURLConnection) url.openConnection();
				// Ten-second connect and read limits; a timeout ends in the SocketTimeoutException
				// branch.
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				
				// ViewUtils hooks wrap each response read, calling onRequestError on failure
				// before the exception is rethrown to the outer catch.
				ViewUtils.beforeRequest(conn);
				int responseCode;
				try {
					responseCode = conn.getResponseCode();
					ViewUtils.afterResponse(conn);
				} catch (IOException e) {
					ViewUtils.onRequestError(conn, e);
					throw e;
				}
				// Any status other than 200 returns null without parsing.
				if(responseCode != HttpURLConnection.HTTP_OK) {
					LogUtil2.logDebug("DataUpdateManager", "DataUpdateManager Connection Error");
					updateFailed = true;
					return null;
				}
				
				ViewUtils.beforeRequest(conn);
				int loggedResponseCode;
				try {
					loggedResponseCode = conn.getResponseCode();
					ViewUtils.afterResponse(conn);
				} catch (IOException e) {
					ViewUtils.onRequestError(conn, e);
					throw e;
				}
				LogUtil2.logDebug("DataUpdateManager", "DataUpdateManager getResponseCode(): " + loggedResponseCode);
				
				// The stream is closed by try-with-resources and the connection in finally.
				try (BufferedInputStream in = new BufferedInputStream(ViewUtils.getInputStream(conn))) {
					parser.parse(in, appUpdateDataHandler);
				}
				
			} catch (UnknownHostException e) {
				LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
				updateFailed = true;
				return null;
			} catch (SocketTimeoutException e) {
				LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
				updateFailed = true;
				return null;
			} catch (Exception e) {
				LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
				updateFailed = true;
				return null;
			} finally {
				if(conn != null)
					conn.disconnect();
			}
			
			updateFailed = false;
			return appUpdateDataHandler.getAppUpdateData();
		}
		
		@Override
        protected void onPostExecute(AppUpdateData appdata) {
            // A cancelled task delivers nothing, so only the latest request reaches
            // onAppDataFetched.
            if(!cancelled) {
            	listener.onAppDataFetched(appdata);
            }

        }
		
		public void cancelTask() {
			cancelled = true;
		}
		
	}
	
	

	/**
	 * resourceAvailable is true when the caller may proceed, after data was applied without a
	 * blocking dialog or the optional prompt was dismissed, and false when the fetch failed.
	 */
	public static interface UpdateCheckListener {
		
		public void onUpdateCheckFinished(boolean resourceAvailable);
		
	}

	/**
	 * Cloning always fails, so the shared instance cannot be copied this way.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		throw new CloneNotSupportedException();
	}
	
	/**
	 * True when the last prompt time falls on a different calendar day than now, in the default
	 * time zone; the nested test reduces to year, month or day differing. With no prompt ever
	 * recorded the stored time is 0, which lands in a much earlier year, so the result is true.
	 */
	private boolean isPromptDueToday() {
		
		SharedPreferences sharedPref = appContext.getSharedPreferences(PREFS_APP_UPDATE, Context.MODE_PRIVATE);
		long lastUpdatePromptDate = sharedPref.getLong("update_prompt_show_time", 0);
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		
		Calendar lastPromptDate = Calendar.getInstance();
		lastPromptDate.setTimeInMillis(lastUpdatePromptDate);
		
		return  calendar.get(Calendar.YEAR) != lastPromptDate.get(Calendar.YEAR)
				|| ( calendar.get(Calendar.YEAR) == lastPromptDate.get(Calendar.YEAR)
				  && ( calendar.get(Calendar.MONTH) != lastPromptDate.get(Calendar.MONTH)
				    || ( calendar.get(Calendar.MONTH) == lastPromptDate.get(Calendar.MONTH)
				      && ( calendar.get(Calendar.DAY_OF_MONTH) != lastPromptDate.get(Calendar.DAY_OF_MONTH)
				         )
				       )
				  	)
				);
	}
	
	public String getPlaceholder(){
		return "";
	}
}
