/*
 * Updates a fixed set of bundled SQLite database files and an HTML resource folder on the device,
 * either by copying them from app assets or by downloading zipped replacements. A singleton
 * manager drives downloads one at a time: startUpdate queues the updatable resources, each
 * DatabaseDownloadTask fetches and unzips one archive, and its result comes back through
 * onMessage, which records a location and checksum and starts the next download. verifyDatabases
 * runs DatabaseVerificationTask, which copies bundled files whose stored checksum does not match
 * and reports back through onFlagChanged. Both paths keep their state in one private
 * SharedPreferences file, including per-resource paths and checksums.
 */
package app.config;

import config.AppConfig;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cp.mtr.util.Unzipper;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.update.AppConstants;
import app.update.AppUpdateInfo;
import app.update.AppUpdateInfo.AppResource;
import app.update.Checksum;

import utilV2.AppLogger;
import utilV2.PreferenceStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Acts as the StatusListener for download tasks and the FlagListener for the verification task, so
 * the background tasks report only to this single instance.
 */
public class DataUpdateManager2 implements StatusListener, FlagListener{
	/**
	 * onProgress receives an overall 0–100 value across all queued downloads, and onResult reports
	 * success only when no download failed, with the failed resource names joined by spaces.
	 */
	public static interface UpdateListener{
		void onResult(boolean success, String msg);
		void onProgress(int progress);
	}
	/**
	 * Called once with the verification task's result; the reference is dropped after the first
	 * call.
	 */
	public static interface UpdateCallback{
		void onDone(boolean success);
	}

	private static final String TAG = "DataUpdateManager";
	private static final String DATABASES = "DATABASES";

	/**
	 * Position matters: the static block pairs each entry with the identifier at the same index in
	 * AppConstants.appIds, so reordering this list changes which resource each file belongs to.
	 */
	private final static String[] databaseFiles = {
			"E_JP.db"
			,"JPIntchgSourceResult.db"
			,"E_First_Last_Train.db"
			,"E_MTRShop.db"
			,"E_Info.db"
			,"E_Disable.db"
			,"SignageDB_Plain.db"
			,"E_Station.db"
			,"E_MTRMall.db"
			,"E_Contact.db"
			,"E_Bus.db"
			,"lrjp.db"
			,"E_AES.db"
			,"E_ExitStrategy.db"
			,"wfsearch.db"
			,"E_station_platform.db"
			,"wfcoupon.db"
			,"JPPlatform.db"
			,"E_Transit_ETA.db"
	};

	static String[] getDatabaseFiles() {
		return databaseFiles;
	}

	/**
	 * Maps a file name from databaseFiles to its resource identifier; resourceToName holds the
	 * reverse mapping, and both are read by the nested tasks.
	 */
	private final static Map nameToResource;

	static Map getNameToResourceMap() {
		return nameToResource;
	}

	private final static Map resourceToName;

	static Map getResourceToNameMap() {
		return resourceToName;
	}

	/**
	 * Soft references let the caller's callback and listener be collected; once one is gone, its
	 * results are silently dropped.
	 */
	private SoftReference callbackRef;
	private SoftReference listenerRef;
	/**
	 * Resources still waiting to download; the head is removed when its task starts, so the
	 * current download is not counted in its size.
	 */
	private ArrayList pendingDatabases;
	private int totalCount;
	private Context context;

	private String databasePath;

	/**
	 * Names of resources whose download returned no path during the current update run.
	 */
	private ArrayList failedDatabases;
	private AppUpdateInfo.AppResource currentDatabase;
	private DatabaseDownloadTask downloadTask;
	private int progress = 0;

    /**
     * Returns the folder written by finishUpdate after the last update run, or a fixed
     * internal-storage path if no run has finished yet.
     */
    public String getFileLocation() {
        return context.getSharedPreferences(DATABASES, Context.MODE_PRIVATE).getString("file_location", "/data/data/com.fenbetec.mtrmobile/databases/");
    }

	static {
		Map nameToResourceMap = new HashMap();
		Map resourceToNameMap = new HashMap();
		// Only indices present in both arrays are paired; if appIds is shorter, the remaining
		// files get no resource name and are treated as unmanaged elsewhere.
		for (int i = 0; i < databaseFiles.length; i++) {
			if (i < AppConstants.appIds.length) {
				nameToResourceMap.put(databaseFiles[i], AppConstants.appIds[i]);
				resourceToNameMap.put(AppConstants.appIds[i], databaseFiles[i]);
			}
		}
		nameToResource = Collections.unmodifiableMap(nameToResourceMap);
		resourceToName = Collections.unmodifiableMap(resourceToNameMap);
	}

	/**
	 * Pops the next queued resource and runs it on the thread pool; when the queue is empty it
	 * finishes the run instead, so this is the loop step reached from beginDownloads and from
	 * every onMessage.
	 */
	private void startNextDownload(){
		if(pendingDatabases.size()==0){
			finishUpdate();
			return;
		}
		// start next
		currentDatabase = (AppResource) pendingDatabases.get(0);
		pendingDatabases.remove(0);
		// A task still running is cancelled first; its own result and progress callbacks check
		// isCancelled, so it cannot report into the new download's state.
		if(downloadTask!=null && 
				downloadTask.getStatus()!=AsyncTask.Status.FINISHED){
			downloadTask.cancel(true);
		}
		downloadTask = new DatabaseDownloadTask();
		downloadTask.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, context, currentDatabase,this,databasePath);
	}

	/**
	 * Persists the folder used for this run as file_location, clears the queue, then reports the
	 * overall result with progress forced to 100.
	 */
	private void finishUpdate(){
		SharedPreferences prefs = context.getSharedPreferences(DATABASES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		String fileName = "file_location";
		editor.putString(fileName, databasePath);
		editor.commit();
		databasePath = null;
		pendingDatabases = null;
		currentDatabase = null;
		UpdateListener listener =
				(UpdateListener) listenerRef.get();
		// If the listener has been collected, the run ends here without a result, and listenerRef
		// and failedDatabases keep their values.
		if(listener == null) return;
		
		StringBuilder failedStr = new StringBuilder("");
		Iterator iter = failedDatabases.iterator();
		while(iter.hasNext()){
			failedStr.append(iter.next());
			failedStr.append(" ");
		}
		progress = 100;
		listener.onResult(failedDatabases.size()==0, failedStr.toString());
		listenerRef = null;
		failedDatabases = null;
	}
	/**
	 * Chooses the app's external files directory when external storage is mounted read-write and
	 * creates it if needed; otherwise it returns a fixed internal path, so callers may get
	 * different folders from one call to the next.
	 */
	private String getDatabasePath(){
		
		String state = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(state)) {
			AppLogger.logError(TAG, "External Storage State: MEDIA_MOUNTED");
		}else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			AppLogger.logError(TAG, "External Storage State: MEDIA_MOUNTED_READ_ONLY");
		}
		// A read-only mount also falls back to internal storage, since files must be written here.
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			return "/data/data/com.fenbetec.mtrmobile/databases/";
		}

		// SD Card
		String storagePath = context.getExternalFilesDir(null) + "/databases/";
		File file = new File(storagePath);
		if(!file.exists()){
			AppLogger.logError(TAG, "Success create directory? " + file.mkdirs());
		}else{
			AppLogger.logError(TAG, "File already exists.");
			AppLogger.logError(TAG, "Is Directory? " + file.isDirectory());
		}
		return storagePath;
	}
	private static DataUpdateManager2 instance;
	/**
	 * Synchronized so that concurrent first calls cannot create two managers.
	 */
	public static synchronized DataUpdateManager2 getInstance(){
		if(instance==null){
			instance = new DataUpdateManager2();
		}
		return instance;
	}
	
	/**
	 * Stores where a downloaded resource was placed and a checksum built from the file's
	 * fingerprint plus its lastUpdate value; needsUpdate later rebuilds the same
	 * file-fingerprint-plus-version checksum to decide whether the file is still valid.
	 */
	private void saveDatabaseLocation(AppResource resource,String folderPath) {
		String key = resource.name+"_location";
		String checksumKey = resource.name+"_checksum";
		String fingerprint = Checksum.checksumFile(folderPath);
		String checksum = Checksum.checksumString(fingerprint+resource.lastUpdate);
		SharedPreferences prefs = context.getSharedPreferences(DATABASES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, folderPath);
		editor.putString(checksumKey, checksum);
		editor.commit();
		// Uses the current download rather than the resource argument; onMessage always passes
		// currentDatabase, so the two match.
		DataUpdateManager
				.getInstance().resetUpdateState(currentDatabase);
	}

	//-------------------------------
	private void beginDownloads(ArrayList databases){
		// A null list is ignored without calling the listener, so the caller must not expect a
		// result in that case.
		if(databases==null) return;
		
		// initialize databases
		totalCount = databases.size();
		pendingDatabases = new ArrayList(databases);
		databasePath = getDatabasePath();
		failedDatabases = new ArrayList();
		// start the first download task
		startNextDownload();
	}
	
	/**
	 * Combines per-file progress into overall progress. Example: four resources, the third
	 * downloading (two queued, so index = 4 − 2 − 1 = 1) and the task at 50 gives (1·100 + 50) / 4
	 * = 37.
	 */
	@Override
	public void onProgress(int progress) {
		UpdateListener listener =
				(UpdateListener) listenerRef.get();
		if(listener==null) return;
		int index = totalCount - pendingDatabases.size() - 1;
		if(index<0) index = 0;
		// Integer division, so the overall value rounds down and reaches 100 only through
		// finishUpdate.
		this.progress = (index*100+progress)/totalCount; 
		listener.onProgress(this.progress);
	}
	
	/**
	 * Forwards the verification result once, then drops the reference so a later verification
	 * without a callback notifies nobody.
	 */
	@Override
	public void onFlagChanged(boolean value) {
		if (callbackRef == null) return;

		UpdateCallback callback =
				(UpdateCallback) callbackRef.get();
		if(callback!=null)
			callback.onDone(value);

		callbackRef = null;
	}

	/**
	 * Receives each download task's result: a non-null string is the extracted path, null means
	 * failure; either way the queue moves on, so one failed resource does not stop the rest.
	 */
	@Override
	public void onMessage(String msg) {
		if(msg != null){
			AppLogger.logErrorMessage(TAG,"onFileUpdateFinished: " + msg);
			
			saveDatabaseLocation(currentDatabase, msg);
		}else {
			// error handling
			AppLogger.logErrorMessage(TAG,"onFileUpdateFinished fail: " + currentDatabase.name);
			failedDatabases.add(currentDatabase.name);
		}
		
		startNextDownload();
	}

	/**
	 * Throws so that the singleton cannot be copied through clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
	  throw new CloneNotSupportedException(); 
	}
	
	/**
	 * Acts only while a task is still running; it drops the listener and queue, so finishUpdate
	 * will never report for that run.
	 */
	public void cancelUpdate(){
		if(downloadTask!=null && 
				downloadTask.getStatus()!=AsyncTask.Status.FINISHED){
			// disable callback
			downloadTask.cancel(true);
			
			listenerRef = null;
			pendingDatabases = null;
			currentDatabase = null;
			downloadTask = null;
		}
	}
	
	/**
	 * Both arguments are required; the application context is stored so the manager does not hold
	 * an Activity.
	 */
	public void startUpdate(Context context,UpdateListener listener){
		if(context==null || listener == null) return;
		ArrayList res = DataUpdateManager.getInstance().getAllUpdatableItems();
		totalCount = 0;
		progress = 0;
		// With nothing to update, the listener gets a failure result with a null message and no
		// download state is set up.
		if(res.size()==0){
			listener.onResult(false, null);
			return;
		}
		this.context = context.getApplicationContext();
		listenerRef = new SoftReference(listener);
		beginDownloads(res);
	}
	
	public int getProgress(){
		return this.progress;
	}

	public void setContext(Context context){
		this.context = context.getApplicationContext();
	}

	/**
	 * Points the shared content roots at the current database folder before verification, then
	 * runs the verification task, whose result arrives through onFlagChanged.
	 */
	public void verifyDatabases(UpdateCallback callback){
		clearCaches();
		if (callback != null) {
			callbackRef = new SoftReference(callback);
		}
		DatabaseVerificationTask task = new DatabaseVerificationTask();
		task.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, context, getDatabasePath(), this);
	}

	/**
	 * Each call to getDatabasePath re-checks storage and may create the folder; all roots end up
	 * on the same folder as long as the storage state does not change between calls.
	 */
	public void clearCaches(){
		AppConfig.setHtmlRoot(getDatabasePath());
		// the same folder where the pages' paths are read (Tools.getHtmlFolderPath)
		com.fenbetec.mtrmobile.AppManager.AppConfig.setHTMLPaths(getDatabasePath());
		AppConfig.setTutorialRoot(getDatabasePath());
		AppConfig.setAttractionImageRoot(getDatabasePath());
		AppConfig.setMallImageRoot(getDatabasePath());
	}

	/**
	 * Deletes every listed database file except the transit one, then removes the html folder,
	 * leaving the next verification run to restore them from assets.
	 */
	public void deleteDatabases(){
		for (int i = 0; i < databaseFiles.length; i++) {
			// keep E_Transit_ETA.db
			if (!"E_Transit_ETA.db".equals(databaseFiles[i])) {
				File hproot = new File(getDatabasePath() + databaseFiles[i]);
				hproot.delete();
			}
		}

		String databasePath = getDatabasePath();
		File htmlFile = new File(databasePath + "html");
		MtrUtils.deleteRecursively(htmlFile);
	}

	/**
	 * Copies bundled databases from assets into the database folder when the copy there is missing
	 * or does not match its stored checksum, and unpacks the bundled HTML archive on first launch
	 * or after an app update.
	 */
	private static class DatabaseVerificationTask extends AsyncTask{
		private Context context;
		private FlagListener listener;

		/**
		 * Unpacks html.zip without overwriting existing files; any exception makes the result
		 * false, which becomes the task's overall result.
		 */
		private boolean prepareResources(String folderPath){
			boolean result = true;
			long startTime = SystemClock.currentThreadTimeMillis();
			try {
				unzipAsset(context, "html.zip", folderPath, false);
				long endTime = SystemClock.currentThreadTimeMillis();
				long duration = endTime - startTime;
				AppLogger.logDebug(TAG, String.format("Resources prepared for %s ms", duration));
				DataUpdateManager.getInstance().fetchResourceVersion("ticket_info_v12");
			} catch (Exception e) {
				AppLogger.logError(TAG, "Fail to prepare resource files");
				AppLogger.logErrorMessage(TAG, e.toString());
				result = false;
			}
			return result;
		}

		/**
		 * Streams one asset file to folderPath + file, creating the folder if needed; returns
		 * false on any exception, so no checksum is recorded for a failed copy.
		 */
		private boolean copyAssetDatabase(String folderPath,String file){
			AppLogger.logErrorMessage(TAG,"copyResourceFromAsset destPath = " + folderPath + " file = " + file);
			InputStream in = null;
			OutputStream out = null;
			try {
				in = context.getAssets().open(file);
				int read;
				/**
				 * check SDCard state
				 */

				String state = Environment.getExternalStorageState();
				if(Environment.MEDIA_MOUNTED.equals(state)) {
					AppLogger.logError(TAG, "(B4 outputStream)External Storage State: MEDIA_MOUNTED");
				}else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
					AppLogger.logError(TAG, "(B4 outputStream)External Storage State: MEDIA_MOUNTED_READ_ONLY");
				}else {
					AppLogger.logError(TAG, "(B4 outputStream)External Storage State: " + state);
				}

				/**
				 *  new outputStream
				 */
				File newFile = new File(folderPath);
				if(!newFile.exists()){
					AppLogger.logError(TAG, "(B4 outputStream)Success create directory? " + newFile.mkdirs());
				}else{
					AppLogger.logError(TAG, "(B4 outputStream)File already exists.");
					AppLogger.logError(TAG, "(B4 outputStream)Is Directory? " + newFile.isDirectory());
				}

				// Overwrites any existing file of that name.
				out = new FileOutputStream(folderPath+file);

				byte[] buffer = new byte[4096];
				
		        while ((read = in.read(buffer)) > 0) {
		            out.write(buffer, 0, read);
		        }
		        out.flush();
			}catch(Exception e){
				AppLogger.logException(TAG, TAG, e);
				return false;
			}finally{
				if(in!=null){
					try {
						in.close();
					} catch (Exception e) {
						AppLogger.logException(TAG, TAG, e);
					}
				}

				if(out!=null){
					try {
						out.close();
					} catch (Exception e) {
						AppLogger.logException(TAG, TAG, e);
					}
				}
			}

			return true;
		}

		/**
		 * Records a checksum for a file just copied from assets, using the same
		 * fingerprint-plus-version formula as saveDatabaseLocation; files with no resource name
		 * get no checksum.
		 */
		private void recordVersionChecksum(String folderPath, String file) {
			String filePath = folderPath + file;
			if (!DataUpdateManager2.getNameToResourceMap().containsKey(file)) {
				return;
			}
			String name = (String) DataUpdateManager2.getNameToResourceMap().get(file);
			if (name == null) {
				return;
			}
			String version = DataUpdateManager.getInstance().fetchResourceVersion(name);
			AppLogger.logErrorMessage(TAG, "recordMetaData version = " + version);
			String fingerprint = Checksum.checksumFile(filePath);
			String checksum = Checksum.checksumString(fingerprint+version);
			AppLogger.logErrorMessage(TAG, "recordMetaData checksum = " + checksum);
			SharedPreferences prefs = context.getSharedPreferences(DATABASES, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(name+"_checksum", checksum);
			editor.commit();
		}

		/**
		 * When hasIgnoreFiles is true every entry is written; when false only missing files and
		 * folders are created, so existing content is kept.
		 */
		public static void unzipAsset(
				Context context, String zipName, String directoryPath, boolean hasIgnoreFiles) throws IOException {
			File dir = new File(directoryPath);
			if (!dir.exists()) dir.mkdirs();
			InputStream is = context.getAssets().open(zipName);
			ZipInputStream zis = new ZipInputStream(is);
			try {
			ZipEntry ze = zis.getNextEntry();

			byte[] buffer = new byte[1048576];
			while(ze != null) {
				if (ze.isDirectory()) {
					File dirEntry = new File(Unzipper.removeRelativePathPattern(directoryPath + File.separator + ze.getName()));
					// mkdir creates a single level, so this relies on parent folders appearing as
					// earlier entries or already existing.
					if (hasIgnoreFiles || !dirEntry.exists()) dirEntry.mkdir();
				} else {
					String entryPath = directoryPath + File.separator + ze.getName();
					File newFile = new File(Unzipper.removeRelativePathPattern(entryPath));
					if (hasIgnoreFiles || !newFile.exists()) {
						newFile.createNewFile();
						FileOutputStream fos = new FileOutputStream(newFile);
						try {
							int len = 0;
							while ((len = zis.read(buffer)) > 0) {
								fos.write(buffer, 0, len);
							}
						} finally {
							fos.close();
						}
					}
				}
				ze = zis.getNextEntry();
			}
			} finally {
				zis.close();
			}
		}

		/**
		 * Returns FALSE without doing anything unless external storage is mounted read-write;
		 * otherwise the result reflects only whether the HTML resources were prepared.
		 */
		@Override
		protected Boolean doInBackground(Object[] params) {
			boolean createdDatabases = true;
			this.context = (Context)params[0];
			String folderPath = (String)params[1];
			this.listener = (FlagListener)params[2];

			AppLogger.logErrorMessage("AppUpdateConstant", "DatabaseVerificationTask = Environment.getExternalStorageState() = " + Environment.getExternalStorageState());
			if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				AppLogger.logErrorMessage("AppUpdateConstant", "MEDIA_MOUNTED return");
				return Boolean.FALSE;
			}

			final String databasePath = folderPath;

			AppLogger.logErrorMessage("AppUpdateConstant", "Find DB -- databasePath = " + databasePath);

			AppLogger.logErrorMessage("AppUpdateConstant", "Find DB -- DATABASE_FILES.length " + DataUpdateManager2.getDatabaseFiles().length);

			PreferenceStore store = new PreferenceStore(this.context);
			String lastVersion = store.getString("KEY_LAST_INSTALLED_VER");
			String versionName = null;
			try {
				PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
				versionName = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				AppLogger.logErrorMessage(TAG, e.toString());
				versionName = "";
			}
			boolean isNewAppVersion = false;
			// An empty stored version (first run) or a different version name counts as a new app
			// version, and the new name is saved at once.
			if (lastVersion.length() < 1 || !lastVersion.equalsIgnoreCase(versionName)) {
				isNewAppVersion = true;
				store.setString("KEY_LAST_INSTALLED_VER", versionName);
			}

			// On a new app version the databases and the html folder are deleted first, so the
			// loop below copies every bundled file again.
			if(isNewAppVersion){
				DataUpdateManager.getInstance().resetCurrentVersionUpdateTimes();
				// remove existing databases & html
				DataUpdateManager2.getInstance().deleteDatabases();
			}

			// copy bundled databases to the database path
			for(int i = 0; i <  DataUpdateManager2.getDatabaseFiles().length; i++){
				try{
					String dbFile = DataUpdateManager2.getDatabaseFiles()[i];
					AppLogger.logErrorMessage("AppUpdateConstant", "Find DB -- file = " + dbFile);

					// needsUpdate returns true when the existing file should be kept, so the asset
					// is copied only when it returns false; an exception for one file is logged
					// and the loop goes on with the next.
					if (!needsUpdate(databasePath, dbFile, isNewAppVersion)) {
						if (copyAssetDatabase(databasePath, dbFile)) {
							recordVersionChecksum(databasePath, dbFile);
						}
					}
				}catch(Exception e){
					AppLogger.logError("AppUpdateConstant","Find DB error");
					AppLogger.logErrorMessage(TAG,e.toString());
				}
			}
			boolean firstTimeOpenApp = store.getBool("FirstTimeOpen");
			AppLogger.logErrorMessage(TAG, "firstTimeOpenApp :" + firstTimeOpenApp + " ;isNewAppVersion:" + isNewAppVersion);
			// HTML is unpacked only on first launch or after an app update, not on every
			// verification.
			if (firstTimeOpenApp || isNewAppVersion) {
				createdDatabases = prepareResources(databasePath);
				DataUpdateManager.getInstance().fetchResourceVersion("ticket_info_v12");
			}
			if (isNewAppVersion) {
				DataUpdateManager.getInstance().initialize(this.context.getApplicationContext());
			}
			return createdDatabases;
		}
		/**
		 * Runs on the main thread from onPostExecute and hands the result to the manager's
		 * onFlagChanged.
		 */
		protected void notifyComplete(Boolean result) {
			if (this.listener != null)
				this.listener.onFlagChanged(result);
		}
	
		
		/**
		 * Returns true when the file on disk can stay and false when the bundled copy must be
		 * written. With force set it is always false; a missing file is also false.
		 */
		public boolean needsUpdate(String folderName,String file, boolean force){
			// The transit database is kept whenever it exists and copied only when missing, with
			// no version or checksum check.
			if ("E_Transit_ETA.db".equals(file)) {
				String filePath = folderName + file;
				File testFile = new File(filePath);
				if (testFile.exists()) {
					return true;
				}
				return false;
			}
			SharedPreferences prefs = context.getSharedPreferences(DATABASES, Context.MODE_PRIVATE);
			String filePath = folderName + file;
			String checksumKey = "";
			AppLogger.logErrorMessage(TAG,"File = " + filePath);
			String name = null;
			if(DataUpdateManager2.getNameToResourceMap().containsKey(file)){
				name = (String)DataUpdateManager2.getNameToResourceMap().get(file);
			}
			AppLogger.logErrorMessage(TAG,"name = " + name);
			// A file with no resource name is kept as soon as it exists.
			if(!force){
				// do not update if file exists
				File testFile = new File(filePath);
				if(testFile.exists()){
					if(name==null){
						return true;
					}

					checksumKey = name+"_checksum";
					String storedChecksum = prefs.getString(checksumKey, "");
					AppLogger.logErrorMessage(TAG,"storedChecksum = " + storedChecksum);
					// An empty stored checksum or an empty current version means the file cannot
					// be checked, so it is replaced.
					if(TextUtils.isEmpty(storedChecksum)){
						return false;
					}

					String version = DataUpdateManager
							.getInstance().getCurrentVersion(name);

					String defaultVer = DataUpdateManager.getInstance().getResourceVersionValue(name);

					if(TextUtils.isEmpty(version)){
						return false;
					}
					AppLogger.logErrorMessage(TAG,"version = " + version);
					AppLogger.logErrorMessage(TAG,"DefaultVersion = " + defaultVer);

					// A non-numeric version throws here; the caller's catch skips that file, so it
					// is neither kept nor copied.
					long val1 = Long.parseLong(version);
					long val2 = Long.parseLong(defaultVer);


					// Example: current version 5 and bundled version 7 gives 7 > 5, so the newer
					// bundled file is copied.
					if(val2 > val1){
						return false;
					}

					// These two files are kept once the version test passes, without comparing
					// checksums.
					if(file.equals("wfsearch.db") || file.equals("wfcoupon.db")){
						// no checksum check for these files
						return true;
					}

					String checksum = Checksum.checksumFile(filePath);
					checksum += version;
					checksum = Checksum.checksumString(checksum);
					AppLogger.logErrorMessage(TAG,"checksum = " + checksum);

					// Kept only if the file's fingerprint plus version hashes to the checksum
					// recorded when it was written.
					return checksum.equals(storedChecksum);
				}
			}
			return false;
		}
	
		/**
		 * Runs on the main thread after doInBackground.
		 */
		@Override
		protected void onPostExecute(Object result) {
			this.notifyComplete((Boolean)result);
		}
		
	}
	
	/**
	 * Downloads one resource archive to the cache folder, then unzips it into the database folder.
	 * Download progress runs from 0 to 90 and extraction from 90 to 100, and the extracted path or
	 * null goes to the listener.
	 */
	public static class DatabaseDownloadTask extends AsyncTask{
		private Context context;
		private StatusListener listener;
		
		/**
		 * params must be, in order: Context, AppResource, StatusListener and the destination
		 * folder path.
		 */
		@Override
		protected String doInBackground(Object[] params){
			if(isCancelled()) return null; // return earlier
			
			boolean success = true;
			context = (Context)params[0];
			AppResource resource = (AppResource)params[1];
			listener = (StatusListener)params[2];
			String databasePath = (String)params[3];
			
			// temp filename
			String dbFile = (SystemClock.elapsedRealtimeNanos())+"_db.tmp";
			String filePath = null;
			// Unmapped resources take the URL's last segment without its extension, for example
			// ".../abc.zip" gives "abc", which also breaks if the URL has no dot.
			if(DataUpdateManager2.getResourceToNameMap().containsKey(resource.name)){
				filePath = (String)DataUpdateManager2.getResourceToNameMap().get(resource.name);
			}else{
				filePath = resource.url.substring(resource.url.lastIndexOf("/") + 1, resource.url.lastIndexOf("."));
			}
			String destinationPath = context.getCacheDir() + "/" + dbFile;

			HttpURLConnection connection = null;
			InputStream input = null;
			OutputStream output = null;
			try {
				String url = resource.url;
				// Only a leading "http" is replaced, so plain-HTTP URLs are fetched over HTTPS.
				if (!url.toLowerCase().startsWith("https"))
					url = url.replaceFirst("^http", "https");

				URL urlObject = new URL(AppConfig.serverUrl(url));
				connection = (HttpURLConnection) urlObject
						.openConnection();
				// set connection timeout here
				connection.setConnectTimeout(10000);
				// set inputstream timeout
				connection.setReadTimeout(10000);
				connection.connect();
				AppLogger.logErrorMessage(TAG,"Update DB name: " + filePath
						+ " url: " + url + " http code: "
						+  connection.getResponseCode() +" res: " + resource);
				// Any status other than 200 ends the task with null, which counts as a failed
				// download.
				if (connection.getResponseCode() != 200) {
					return null;
				}
				
				// If the server sends no length and the resource has no size, progress stays at 0
				// during the download.
				int fileLength = connection.getContentLength();
				// fall back to the resource's file size when content-length is missing
				if(fileLength<=0){
					fileLength = (int)resource.fileSize;
				}

				// download the file
				input = new BufferedInputStream(connection.getInputStream());
				output = new FileOutputStream(destinationPath);
				
				byte[] data = new byte[4096];
				long total = 0;
				int count = 0;
				int progress = 0;
				while ((count = input.read(data)) != -1) {
					// allow canceling
					if (isCancelled()) {
						return null;
					}
					total += count;
					
					// Scaled to 90 and capped. Example: 1,000,000 of 2,000,000 bytes gives
					// 1,000,000 · 90 / 2,000,000 = 45.
					progress = fileLength > 0 ? (int) Math.min((total * 90) / fileLength, 90) : 0;
					// progress from 0 to 90
					 publishProgress(new Integer[]{progress});
					
					output.write(data, 0, count);
				}
				
				output.flush();
			}catch(Exception e){
				AppLogger.logException(TAG, TAG, e);
				success = false;
			}finally{
				if(input!=null){
					try {
						input.close();
					} catch (Exception e) {
						AppLogger.logException(TAG, TAG, e);
					}
				}
				if(output!=null){
					try {
						output.close();
					} catch (Exception e) {
						AppLogger.logException(TAG, TAG, e);
					}
				}
				if(connection!=null){
					connection.disconnect();
				}
			}
			
			// A cancelled or failed download skips extraction, and the temporary archive is left
			// in the cache folder.
			if (isCancelled() || !success) {
				return null;
			}
			
			// The ticket-info resource is unpacked as a folder tree; all other resources extract a
			// single database entry.
			if(resource.name.contains("ticket_info_v12")) {
				return extractTicketInfo(destinationPath, databasePath, resource.name, filePath);
			}else if (filePath != null){
				return extractDatabase(destinationPath, databasePath, filePath);
			}

			return null;
		}
		/**
		 * Suppressed after cancellation so that a superseded task cannot advance the manager's
		 * queue.
		 */
		protected void notifyFinished(String result){
			if (!isCancelled()) {
				listener.onMessage(result);
			}
		}

		/**
		 * Compares canonical paths and requires a separator after the base, so a base of /d
		 * accepts /d/x but rejects /dx/file.
		 */
		private static boolean isInsideFolder(File file, String folder) throws IOException {
			String base = new File(folder).getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		}

		/**
		 * Rejects entries that start with "__" or contain "._", ".DS_" or ".svn".
		 */
		private boolean isValidEntry(String filePath) {
			return !(filePath.startsWith("__")
					|| filePath.contains("._")
					|| filePath.contains(".DS_")
					|| filePath.contains(".svn"));
		}

		/**
		 * Extracts the whole archive into destinationPath and returns every top-level entry path
		 * joined by "|", or null if none were found or an error occurred. The downloaded archive
		 * is deleted in every case.
		 */
		private String extractTicketInfo(String zipFile, String destinationPath, String name, String filePath) {
			FileInputStream fis = null;
			ZipInputStream zis = null;
			FileOutputStream fos = null;
			byte[] data = new byte[4096];
			ArrayList<String> topFolders = new ArrayList<>();
			try {
				fis = new FileInputStream(zipFile);
				zis = new ZipInputStream(fis);
				ZipEntry ze;
				int progress = 0;
				while ((ze = zis.getNextEntry()) != null) {
					String filename = ze.getName();
					if(!isValidEntry(filename)) {
						zis.closeEntry();
						continue;
					}

					// Entries that would resolve outside the destination folder are skipped.
					File entryFile = new File(Unzipper.removeRelativePathPattern(destinationPath + filename));
					if (!isInsideFolder(entryFile, destinationPath)) {
						zis.closeEntry();
						continue;
					}

					// Split drops trailing empty parts, so both "a/" and "b.json" give one part
					// and count as top-level, while "a/x.db" does not; the result could be
					// "<dest>a/|<dest>b.json".
					String[] pathFolder = filename.trim().split("/");
					if(pathFolder.length == 1) {
						String topFolder = destinationPath + filename;
						if (!topFolders.contains(topFolder)) {
							topFolders.add(topFolder);
						}
					}

					if (ze.isDirectory()) {
						File fmd = new File(Unzipper.removeRelativePathPattern(destinationPath + filename));
						if (!fmd.exists()) {
							fmd.mkdir();
						}
						continue;
					}

					String fileName = pathFolder[pathFolder.length-1];
					// Database entries whose name does not contain the expected file name are
					// skipped.
					if(fileName.endsWith("db") && filePath != null && !fileName.contains(filePath)) {
						zis.closeEntry();
						continue;
					}

					String folderPath = "";
					for (int i = 0; i< pathFolder.length-1; ++i) {
						folderPath += pathFolder[i] + "/";
					}

					File newFile = new File(Unzipper.removeRelativePathPattern(destinationPath + filename));
					File tmpFile = newFile;
					// An existing file is first written to data.tmp in the same folder and only
					// replaces the original once fully written.
					if (newFile.exists()) {
						tmpFile = new File(Unzipper.removeRelativePathPattern(destinationPath + folderPath + "data.tmp"));
					} else {
						File pf = new File(Unzipper.removeRelativePathPattern(destinationPath + folderPath ));
						if (!pf.exists()) {
							pf.mkdirs();
						}
					}
					if (!isInsideFolder(tmpFile, destinationPath)) {
						zis.closeEntry();
						continue;
					}
					fos = new FileOutputStream(tmpFile);
					int len;
					while ((len = zis.read(data)) != -1) {
						fos.write(data,0, len);
					}
					fos.close();
					zis.closeEntry();
					// The old file is deleted before the rename because the rename may fail if the
					// target still exists.
					if (tmpFile != newFile) {
						newFile.delete();
						tmpFile.renameTo(newFile);
					}
					// Each written file adds one point above 91, capped at 100.
					this.publishProgress(new Integer[]{Math.min(progress++ + 91, 100)});
				}
				this.publishProgress(new Integer[]{100});
				fis.close();
			} catch(Exception e){
				return null;
			} finally {
				if (fis != null) try { fis.close(); } catch(Exception ignored){}
				if (zis != null) try { zis.close(); } catch(Exception ignored){}
				if (fos != null) try { fos.close(); } catch(Exception ignored){}
				(new File(zipFile)).delete();
			}

			// Builds the "|"-joined list; the trailing separator is cut off below.
			String topFolderPath = "";
			Iterator<String> ite = topFolders.iterator();
			while (ite.hasNext()) {
				topFolderPath += ite.next() + "|";
			}

			if (topFolderPath.length() == 0) {
				return null;
			}
			return topFolderPath.substring(0, topFolderPath.length()-1);
		}

		/**
		 * Extracts the entries whose names start with filePath into destinationPath through
		 * data.tmp and returns the path of the last one written, or null on error or cancellation;
		 * the archive is always deleted.
		 */
		private String extractDatabase(String zipFile,String destinationPath,String filePath){
			boolean success = true;
			String dbPath = null;
			// Removes "./", "../" and "~/" sequences from the destination before it is used for
			// output paths.
			destinationPath = destinationPath.replaceAll("\\.\\/|\\.\\.\\/|\\~\\/", "");
			FileInputStream fInput = null;
			ZipInputStream zipInput = null;
			OutputStream dbOutput = null;
			try {
					fInput = new FileInputStream(zipFile);
					zipInput = new ZipInputStream(
							new BufferedInputStream(fInput));
					ZipEntry ze;
					byte[] buffer = new byte[4096];
					
					while ((ze = zipInput.getNextEntry()) != null) {
						String targetFilePath = "";
						String name = ze.getName();
						long size = ze.getSize();
						
						// Non-matching entries are skipped, so an archive without a matching entry
						// yields a null path, which onMessage counts as a failure.
						if (name.startsWith(filePath)) {
							// copy file
							File file = null;
							// Every match is written to the same data.tmp before being moved, so
							// entries are handled one at a time.
							String tmpName = destinationPath + "data.tmp"; 
							dbOutput = new FileOutputStream(tmpName);
							long total = 0;
							int count = 0;
							int progress = 0;
							while ((count = zipInput.read(buffer)) != -1) {
								// allow canceling
								if (isCancelled()) {
									return null;
								}
								total += count;
								if(size>0){
									// progress from 90 to 100
									progress = (int) Math.min((total * 10) / size, 10) + 90;
									publishProgress(new Integer[]{progress});
								}
								
								dbOutput.write(buffer, 0, count);
							}
							dbOutput.close();
							zipInput.closeEntry();
							
							// The returned path is recorded even if the folder check below leaves
							// data.tmp unrenamed.
							targetFilePath = destinationPath + name;
							dbPath = targetFilePath;

							file = new File(Unzipper.removeRelativePathPattern(targetFilePath));
							String canonicalPath = file.getCanonicalPath();
							// only replace files that stay inside the destination folder
							if (canonicalPath.startsWith(destinationPath)) {
								file.delete(); // delete old db
								File tmpFile = new File(tmpName);
								tmpFile.renameTo(file);
							}
						}else{
							// clean up zip entry
							zipInput.closeEntry();
						}
					}
					publishProgress(new Integer[]{100});
					fInput.close();
				} catch (Exception e) {
					AppLogger.logException(TAG,TAG,e);
					success = false;
				} finally {
					if (fInput != null) {
						try {
							fInput.close();
						} catch (Exception e) {
							AppLogger.logException(TAG,TAG,e);
						}
					}
					if (zipInput != null) {
						try {
							zipInput.close();
						} catch (Exception e) {
							AppLogger.logException(TAG,TAG,e);
						}
					}
					if (dbOutput != null) {
						try {
							dbOutput.close();
						} catch (Exception e) {
							AppLogger.logException(TAG,TAG,e);
						}
					}
					// still need to remove the zip file
					(new File(zipFile)).delete();
			}
			
			// Null on failure, so onMessage adds the resource to the failed list.
			return success ? dbPath : null;
		}
		
		@Override
		protected void onPostExecute(Object result){
			this.notifyFinished((String)result);
		}
		/**
		 * Forwards the first value to the manager's onProgress unless the task was cancelled.
		 */
		protected void notifyProgress(Integer... values){
			super.onProgressUpdate(values);
			if (!isCancelled()) {
				listener.onProgress(values[0]);
			}
		}
		/**
		 * Progress values arrive as Integer arrays from publishProgress, so the cast holds.
		 */
		@Override
		protected void onProgressUpdate(Object[] values){
			this.notifyProgress((Integer[])values);
		}
	}
}
