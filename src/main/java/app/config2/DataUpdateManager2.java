/*
 * Downloads updated database resources one at a time into a database directory and, at startup,
 * checks the bundled database files against stored checksums, restoring stale or missing ones from
 * assets. startUpdate fills a queue. startNextDownload pops one resource and runs a DownloadTask;
 * its onPostExecute calls onFileUpdated, which saves the path and checksum in the "DATABASES"
 * preferences and starts the next download until finishUpdate reports to the ProgressListener.
 * prepareDatabases runs DatabaseVerificationTask, which reports through onResult to a
 * CompletionListener. The singleton's queue, current file, listeners and context are shared by
 * these callbacks, and a context must be set through setContext or startUpdate before any method
 * that resolves the database directory.
 */
package app.config2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cp.mtr.util.Unzipper;
import com.fenbetec.mtrmobile.tools.AppUtils;

import appupdate.AppUpdateData;
import appupdate.Checksums;
import appupdate.ConfigKeys;
import network.ConnectionMonitor;

import utilV2.LogUtil2;
import utilV2.PrefsHelper;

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
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * One shared instance implements both task callback interfaces, so DownloadTask and
 * DatabaseVerificationTask report back into the same fields that startUpdate and prepareDatabases
 * set up.
 */
public class DataUpdateManager2 implements FileUpdateListener, PrepareListener {

    private static DataUpdateManager2 instance;

    /**
     * Gets the DatabaseVerificationTask result once: false when external storage is not mounted or
     * when unpacking html.zip threw, true otherwise.
     */
    public interface CompletionListener
    {
        void onFinished2(boolean bNewOrigin);
    }

    /**
     * onProgress receives a batch-wide percentage from 0 to 100. onComplete receives true only
     * when no file failed, plus the failed resource names joined by spaces. When there was nothing
     * to download it receives false and null.
     */
    public interface ProgressListener
    {
        void onProgress(int progress);
        void onComplete(boolean success, String failedFiles);
    }

    /**
     * Order matters: entry i is paired with ConfigKeys.keys[i] in the static block. Inserting or
     * reordering a name here changes the key each file is checked and saved under, and names past
     * the end of ConfigKeys.keys get no key at all.
     */
    private static final String[] databaseFiles = new String[]
            {"E_JP.db", "JPIntchgSourceResult.db", "E_First_Last_Train.db",
                    "E_MTRShop.db", "E_Info.db", "E_Disable.db",
                    "SignageDB_Plain.db", "E_Station.db",
                    "E_MTRMall.db", "E_Contact.db", "E_Bus.db",
                    "lrjp.db", "E_AES.db", "E_ExitStrategy.db", "wfsearch.db" , "E_station_platform.db", "wfcoupon.db", "JPPlatform.db", "E_Transit_ETA.db"};

    /**
     * Maps a database file name to its resource key. recordMetaData and isDatabaseUpToDate use it
     * to build the "<key>_checksum" preference name.
     */
    private static final Map<String, String> fileKeys;

    /**
     * Reverse of fileKeys. DownloadTask uses it to turn a resource name into the zip entry prefix
     * it extracts.
     */
    private static final Map<String, String> fileByKey;

    static {
        Map<String, String> fileKeys1 = new HashMap<String, String>();
        Map<String, String> fileByKey1 = new HashMap<String, String>();
        // Pairs entries by index up to the shorter array, so a length mismatch leaves the extra
        // files or keys unmapped instead of throwing.
        for(int i=0; i<databaseFiles.length && i<ConfigKeys.keys.length; i++)
        {
            fileKeys1.put(databaseFiles[i], ConfigKeys.keys[i]);
            fileByKey1.put(ConfigKeys.keys[i], databaseFiles[i]);
        }
        // Wrapped read-only; the background tasks only read these maps.
        fileKeys = Collections.unmodifiableMap(fileKeys1);
        fileByKey = Collections.unmodifiableMap(fileByKey1);
    }

    /**
     * Lazy singleton guarded by the class lock; its context stays null until setContext or
     * startUpdate supplies one.
     */
    public static synchronized DataUpdateManager2 getInstance() {
        if(instance == null) {
            instance = new DataUpdateManager2();
        }
        return instance;
    }

    /**
     * Refuses copies so that only the single instance holds the update state.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * The one active download; starting a new one cancels any unfinished previous task.
     */
    private DownloadTask downloadTask;

    /**
     * Read through get() in onProgress and finishUpdate. Once the referent is cleared, progress
     * stops being reported and finishUpdate returns before calling onComplete.
     */
    private SoftReference<ProgressListener> listener;

    /**
     * Set by prepareDatabases only when a listener is given, and cleared by onResult after one
     * delivery.
     */
    private SoftReference<CompletionListener> completionListener;

    private Context context;

    /**
     * Directory resolved once per batch, passed to every DownloadTask and saved as "file_location"
     * when the batch ends.
     */
    private String databasePath;

    /**
     * Resources not yet started. The head is removed before its task runs, so this list never
     * includes currentFile.
     */
    private ArrayList<AppUpdateData.AppResource> pendingFiles;

    /**
     * Names of resources whose task returned a null path.
     */
    private ArrayList<String> failedFiles;

    /**
     * Resource of the running download; onFileUpdated attributes each result to it.
     */
    private AppUpdateData.AppResource currentFile;

    private int progress = 0;

    /**
     * Size of the batch, used as the divisor in onProgress.
     */
    private int totalFiles;

    /**
     * Stores where the resource landed under "<name>_location". Its checksum is computed from the
     * file contents combined with the resource's lastUpdate string and stored under
     * "<name>_checksum" in the DATABASES preferences.
     */
    private void saveFileLocation(AppUpdateData.AppResource file, String path)
    {
        String updateTime = file.lastUpdate;
        String newChecksum = Checksums.fromString(Checksums.fromFile(path)+updateTime);
        SharedPreferences prefs = context.getSharedPreferences("DATABASES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(file.name+"_location", path);
        editor.putString(file.name+"_checksum", newChecksum);
        // commit writes synchronously, so the entry is on disk before the next download starts.
        editor.commit();
        DataUpdateManager.getInstance().resetResourceState(currentFile);
    }

    private void startDownloads(ArrayList<AppUpdateData.AppResource> files)
    {
        if (files == null)
            return;
        totalFiles = files.size();
        // A copy is taken so that removing items from the queue leaves the caller's list
        // untouched.
        pendingFiles = new ArrayList<AppUpdateData.AppResource>(files);
        // Resolved once, so every file of one batch goes to the same directory even if the storage
        // state changes partway through.
        databasePath = getDatabaseDir();
        failedFiles = new ArrayList<String>();
        startNextDownload();
    }

    /**
     * Runs when the queue is empty. It records the batch directory as "file_location", which
     * getFileLocation reads later, clears the queue state and then reports to the listener if it
     * is still reachable.
     */
    private void finishUpdate()
    {
        SharedPreferences prefs = context.getSharedPreferences("DATABASES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("file_location", databasePath);
        editor.commit();
        databasePath = null;
        pendingFiles = null;
        currentFile = null;
        ProgressListener listener = this.listener.get();
        if (listener == null)
            return;
        // Failed names are joined with a trailing space, for example "a b ". The string is empty
        // when nothing failed.
        StringBuilder builder = new StringBuilder("");
        for(String s : failedFiles)
        {
            builder.append(s).append(" ");
        }
        // Forced to 100 however far the last file's own progress got.
        progress = 100;
        listener.onComplete(failedFiles.size() == 0, builder.toString());
        // Cleared so that a later batch needs a fresh startUpdate with its own listener.
        this.listener = null;
        failedFiles = null;
    }

    /**
     * Turns one file's 0 to 100 progress into batch progress. Because startNextDownload already
     * removed the current file from pendingFiles, totalFiles - pendingFiles.size() - 1 counts the
     * finished files. Example: 4 files, the second running (2 still pending), file at 50: count =
     * 4-2-1 = 1, so progress = (100*1+50)/4 = 37.
     */
    @Override
    public void onProgress(int downloadProgress) {
        ProgressListener listener = this.listener.get();
        if (listener == null)
            return;
        int count = totalFiles - pendingFiles.size() - 1;
        // Clamped so the batch figure never goes below zero.
        if (count < 0)
            count = 0;
        progress = (100 * count + downloadProgress) / totalFiles;
        listener.onProgress(progress);
    }

    /**
     * Receives the verification result on the main thread and delivers it at most once, because
     * the reference is cleared after the first call.
     */
    @Override
    public void onResult(boolean updated) {
        if (completionListener == null) {
            return;
        }

        CompletionListener listener = completionListener.get();
        if (listener != null) {
            listener.onFinished2(updated);
        }

        completionListener = null;
    }

    /**
     * Called from DownloadTask.onPostExecute for the current file. A non-null path is saved and a
     * null path marks the resource as failed; either way the queue advances, so one failure does
     * not stop the rest of the batch.
     */
    @Override
    public void onFileUpdated(String path) {
        if(path != null)
        {
            LogUtil2.logErrorMessage("DataUpdateManager", "onFileUpdateFinished: " + path);
            saveFileLocation(currentFile, path);
        }
        else
        {
            LogUtil2.logErrorMessage("DataUpdateManager", "onFileUpdateFinished fail: " + currentFile.name);
            failedFiles.add(currentFile.name);
        }
        startNextDownload();
    }

    /**
     * Pops the head of the queue into currentFile and starts its task on the thread pool executor
     * rather than AsyncTask's serial default. An empty queue ends the batch instead.
     */
    @TargetApi(11)
    private void startNextDownload() {
        if(pendingFiles.size() == 0)
        {
            finishUpdate();
            return;
        }
        currentFile = pendingFiles.get(0);
        pendingFiles.remove(0);

        // A cancelled task does not deliver its result, and onPostExecute also checks isCancelled,
        // so only the new task drives the queue.
        if (downloadTask != null && downloadTask.getStatus() != AsyncTask.Status.FINISHED) {
            downloadTask.cancel(true);
        }

        downloadTask = new DownloadTask();
        // Argument order must match the casts in DownloadTask.doInBackground: context, resource,
        // listener, target directory.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, currentFile, this, databasePath);
    }

    /**
     * Acts only while a download is still running. It cancels the download and drops the listener
     * and queue, so no onComplete arrives for a cancelled batch. With no running task, all state
     * is left as it is.
     */
    public void cancelUpdate()
    {
        if (downloadTask != null && downloadTask.getStatus() != AsyncTask.Status.FINISHED) {
            downloadTask.cancel(true);
            listener = null;
            pendingFiles = null;
            currentFile = null;
            downloadTask = null;
        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Entry point for a download batch. A null context or listener is ignored with no callback at
     * all. The application context is kept instead of the caller's so that the singleton does not
     * hold on to an Activity.
     */
    public void startUpdate(Context context, ProgressListener listener)
    {
        if (context == null || listener == null) {
            return;
        }
        ArrayList<AppUpdateData.AppResource> resources = DataUpdateManager.getInstance().getAllResources();
        // Counters are reset before the empty check, so getProgress reads 0 after a call that had
        // nothing to download.
        totalFiles = 0;
        progress = 0;
        if (resources.size() == 0)
        {
            // With no resources, the listener gets an immediate failure and the stored context is
            // not replaced.
            listener.onComplete(false, null);
            return;
        }
        this.context = context.getApplicationContext();
        this.listener = new SoftReference<ProgressListener>(listener);
        startDownloads(resources);
    }

    /**
     * Returns the directory saved by the last finished batch, or DEFAULT_DB_PATH if none was
     * saved. Needs a context to have been set.
     */
    public String getFileLocation()
    {
        return context.getSharedPreferences("DATABASES", Context.MODE_PRIVATE).getString("file_location", DEFAULT_DB_PATH);
    }

    /**
     * Downloads one resource into a cache temp file, reporting 0 to 90 percent. It then unpacks
     * the needed entries into the target directory for 90 to 100 percent. The result is the
     * resulting path, or null on any exception, a non-200 status, cancellation or no matching
     * entry.
     */
    public static class DownloadTask extends AsyncTask<Object, Integer, String>
    {
        private Context context;
        private FileUpdateListener listener;

        @Override
        protected String doInBackground(Object... args) {

            // Returns before reading its arguments. A cancelled task gets onCancelled instead of
            // onPostExecute, so its still-unset listener is never used.
            if (isCancelled()) {
                return null;
            }

            context = (Context) args[0];
            AppUpdateData.AppResource res = (AppUpdateData.AppResource) args[1];
            listener = (FileUpdateListener) args[2];
            String savingPath = (String) args[3];
            // The name comes from the elapsed-time nanosecond clock, so repeated or overlapping
            // downloads do not share a cache file.
            String name = SystemClock.elapsedRealtimeNanos() + "_db.tmp";
            String keyName;
            // Resources known to fileByKey use their mapped file name. Any other resource uses the
            // last URL path segment without its extension, so a URL ending in "/E_Bus.zip" yields
            // "E_Bus".
            if (fileByKey.containsKey(res.name)) {
                keyName = fileByKey.get(res.name);
            } else {
                String url = res.url;
                keyName = url.substring(url.lastIndexOf("/")+1, res.url.lastIndexOf("."));
            }

            String fileName = context.getCacheDir() + "/" + name;

            int count = 0;

            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            boolean success = true;
            boolean cancelled = false;

            try {
                // A URL not already starting with "https" in any letter case has a leading
                // lowercase "http" replaced, so a URL beginning "http:" is fetched as "https:".
                String httpsUrl = res.url.toLowerCase().startsWith("https") ? res.url : res.url.replaceFirst("^http", "https");
                connection = (HttpURLConnection) new URL(httpsUrl).openConnection();
                // Ten-second connect and read timeouts. A timeout throws, lands in the catch below
                // and marks this file as failed.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);

                // every connection call is reported to the connection monitor
                ConnectionMonitor.beforeRequest(connection);
                // Each wrapped call reports an error to ConnectionMonitor and then rethrows, so
                // the outer catch still sets success to false.
                try {
                    connection.connect();
                    ConnectionMonitor.afterConnect(connection);
                }catch (IOException e){
                    ConnectionMonitor.onRequestError(connection, e);
                    throw e;
                }

                String logMessage = "Update DB name: "+keyName+" url: "+httpsUrl+" http code: ";
                ConnectionMonitor.beforeRequest(connection);
                int loggedCode;
                try {
                    loggedCode = connection.getResponseCode();
                    ConnectionMonitor.afterResponse(connection);
                }catch (IOException e){
                    ConnectionMonitor.onRequestError(connection, e);
                    throw e;
                }
                LogUtil2.logErrorMessage("DataUpdateManager", logMessage+loggedCode+" res: "+ res);

                // HttpURLConnection caches the status after the first read, so this returns the
                // same code that was just logged. Only 200 continues. The early return still runs
                // the finally block, which closes the connection.
                ConnectionMonitor.beforeRequest(connection);
                int responseCode;
                try {
                    responseCode = connection.getResponseCode();
                    ConnectionMonitor.afterResponse(connection);
                }catch (IOException e){
                    ConnectionMonitor.onRequestError(connection, e);
                    throw e;
                }
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    return null;
                }

                ConnectionMonitor.beforeRequest(connection);
                int contentLength = connection.getContentLength();
                ConnectionMonitor.afterResponse(connection);
                // A missing length header (-1) or 0 falls back to the resource's declared
                // fileSize. If that is also 0 or less, no progress is published during the
                // download.
                if (contentLength <= 0) {
                    contentLength = (int) res.fileSize;
                }

                input = new BufferedInputStream(ConnectionMonitor.getInputStream(connection));
                output = new FileOutputStream(fileName);

                byte data[] = new byte[4096];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Cancellation is checked once per 4096-byte chunk.
                    if (isCancelled()) {
                        cancelled = true;
                        break;
                    }
                    total += count;
                    if (contentLength > 0) {
                        // Maps the download onto 0 to 90 using long arithmetic, so large files do
                        // not overflow. Example: 2,048 of 4,096 KB gives 45. The min caps the
                        // value at 90 if more bytes arrive than declared.
                        publishProgress((int) Math.min(total * 90 / contentLength, 90));
                    }
                    output.write(data, 0, count);
                }

                output.flush();
            } catch (Exception e) {
                LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
                success = false;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception e) {
                        LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception e) {
                        LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // Checked again because cancellation can arrive after the read loop has ended.
            if (cancelled || !success || isCancelled()) {
                return null;
            }

            String path = null;
            // A resource whose name contains "ticket_info_v12" is unpacked whole by extractZip.
            // Every other resource extracts only the entries named after keyName.
            if (res.name.contains("ticket_info_v12")) {
                path = extractZip(fileName, savingPath, res.name, keyName);
            } else if (keyName != null) {
                path = extractMatchingEntry(fileName, savingPath, keyName);
            }

            return path;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread and hands the path, or null, to the listener.
            if (!isCancelled()) {
                listener.onFileUpdated(result);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            if (!isCancelled()) {
                listener.onProgress(progress[0]);
            }
        }

        /**
         * Drops archive metadata: names starting with "__" (such as a "__MACOSX/" folder), or
         * containing "._", ".DS_" or ".svn".
         */
        private boolean isValidEntry(String entryName) {
            return !(entryName.startsWith("__") || entryName.contains("._") || entryName.contains(".DS_") || entryName.contains(".svn"));
        }

        /**
         * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
         * separator is added so that "/a/db2" does not count as being inside "/a/db".
         */
        private static boolean isWithinDirectory(File dir, File file) throws IOException {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        }

        /**
         * Writes every entry whose name starts with name to path + "data.tmp", then renames it
         * over the target, and returns the last target path. The downloaded zip is deleted in all
         * cases.
         */
        private String extractMatchingEntry(String zip, String path, String name) {

            InputStream is = null;
            ZipInputStream zis = null;
            FileOutputStream fos = null;
            int count = 0;
            boolean success = true;
            String fileName = null;

            // remove "./", "../" and "~/" from the path
            path = path.replaceAll("\\.\\/|\\.\\.\\/|\\~\\/", "");

            try {
                is = new FileInputStream(zip);
                zis = new ZipInputStream(new BufferedInputStream(is));
                ZipEntry entry;
                byte[] buffer = new byte[4096];

                while ((entry = zis.getNextEntry()) != null) {
                    String _fileName = entry.getName();
                    // Prefix match: "E_Bus" matches "E_Bus.db" and also any other entry beginning
                    // with "E_Bus".
                    if (!_fileName.startsWith(name)) {
                        zis.closeEntry();
                        continue;
                    }
                    long totalLength = entry.getSize();
                    fileName = path + "data.tmp";
                    fos = new FileOutputStream(fileName);
                    long total = 0;
                    while ((count = zis.read(buffer)) != -1) {
                        if (isCancelled()) {
                            // Returning here still runs the finally block, which closes the
                            // streams and deletes the zip.
                            return null;
                        }
                        total += count;
                        if (totalLength > 0) {
                            // Maps the entry onto 90 to 100; example: 500 of 1,000 bytes gives 95.
                            // getSize can be -1 when the size is unknown, and then nothing is
                            // published until the final 100.
                            publishProgress(90 + (int) Math.min((total * 10) / totalLength, 10));
                        }

                        fos.write(buffer, 0, count);
                    }

                    fos.close();
                    zis.closeEntry();
                    // From here fileName is the final target, which becomes the return value.
                    fileName = path + _fileName;
                    File newFile = new File(Unzipper.removeRelativePathPattern(fileName));
                    String canonicalPath = newFile.getCanonicalPath();
                    // The old file is deleted and data.tmp renamed onto it only when the canonical
                    // target begins with the cleaned directory string.
                    if(canonicalPath.startsWith(path)) {
                        newFile.delete();
                        new File(path + "data.tmp").renameTo(newFile);
                    }
                }
                // Published even when nothing matched. In that case fileName is still null and the
                // method returns null, which counts as a failed file.
                publishProgress(100);
            } catch (Exception e) {
                LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
                success = false;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
                    }
                }
                if (zis != null) {
                    try {
                        zis.close();
                    } catch (Exception e) {
                        LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        LogUtil2.logException("DataUpdateManager", "DataUpdateManager", e);
                    }
                }
                new File(zip).delete();
            }

            if (!success) {
                return null;
            }
            return fileName;
        }

        /**
         * Unpacks the resource into path, keeping subfolders. It skips metadata entries, entries
         * that resolve outside path, and files ending in "db" whose name lacks keyName. Returns
         * the root-level entry paths joined by "|", or null on failure or when no root-level entry
         * was seen.
         */
        private String extractZip(String zip, String path, String resName, String keyName) {
            InputStream is = null;
            ZipInputStream zis = null;
            FileOutputStream fos = null;
            int count = 0;
            boolean success = true;
            int fileCount = 0;
            List<String> databasePaths = new ArrayList<String>();

            try {
                is = new FileInputStream(zip);
                zis = new ZipInputStream(is);
                ZipEntry ze;
                byte[] buffer = new byte[4096];
                File baseDir = new File(path);

                while ((ze = zis.getNextEntry()) != null) {
                    String _fileName = ze.getName();
                    if (!isValidEntry(_fileName)) {
                        zis.closeEntry();
                        continue;
                    }
                    File entryTarget = new File(Unzipper.removeRelativePathPattern(path + _fileName));
                    if (!isWithinDirectory(baseDir, entryTarget)) {
                        zis.closeEntry();
                        continue;
                    }
                    // Trailing empty pieces are dropped by split, so "html/" gives ["html"] and
                    // counts as a root entry, while "html/a.js" gives two parts and does not. Each
                    // root path is recorded only once.
                    String[] parts = _fileName.trim().split("/");
                    if (parts.length == 1) {
                        String dbFileName = path + _fileName;
                        if (!databasePaths.contains(dbFileName)) {
                            databasePaths.add(dbFileName);
                        }
                    }
                    // mkdir creates only the last folder level; deeper parents are created by the
                    // mkdirs call for file entries.
                    if (ze.isDirectory()) {
                        File dirFile = new File(Unzipper.removeRelativePathPattern(path + _fileName));
                        if (!dirFile.exists()) {
                            dirFile.mkdir();
                        }
                        continue;
                    } else {
                        // skip database files that do not belong to this resource
                        String entryFileName = parts[parts.length - 1];
                        if (entryFileName.endsWith("db") && keyName != null && !entryFileName.contains(keyName)) {
                            zis.closeEntry();
                            continue;
                        }
                        String fileName = "";
                        String dirName = "";
                        File newFile;
                        // Rebuilds the entry's folder with a trailing slash, for example
                        // "html/js/app.js" gives "html/js/".
                        for (int i = 0; i < parts.length - 1; i++) {
                            dirName += parts[i] + "/";
                        }
                        newFile = new File(Unzipper.removeRelativePathPattern(path + _fileName));

                        //When database file already exists, write to temp data.tmp
                        File tempFile;
                        // An existing target is replaced only after the whole entry has been read
                        // into data.tmp in the same folder, so a failure during the read leaves
                        // the old file in place.
                        if (newFile.exists()) //db file already exist
                        {
                            //use temp file data.tmp
                            fileName = path + dirName + "data.tmp";
                            tempFile = new File(Unzipper.removeRelativePathPattern(fileName));
                        }
                        else
                        {
                            //create new db folder
                            File dirFile = new File(Unzipper.removeRelativePathPattern(path + dirName));
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                            }

                            tempFile = newFile;
                        }
                        //else directly copy new extract db file

                        fos = new FileOutputStream(tempFile);

                        // This copy loop has no cancellation check and no byte-level progress.
                        while ((count = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }

                        fos.close();
                        zis.closeEntry();

                        // Reference comparison: the two objects differ only when the temp file was
                        // used.
                        if(newFile != tempFile)
                        {
                            //delete old file and save new file
                            newFile.delete();
                            tempFile.renameTo(newFile);
                        }
                        fileCount++;
                        // Adds one point per written file (91, 92, and so on), capped at 100.
                        publishProgress(Math.min(90 + fileCount, 100));
                    }
                }
                publishProgress(100);
            } catch (Exception e) {
                // Exceptions here are not logged, only turned into a null result.
                success = false;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
                if (zis != null) {
                    try {
                        zis.close();
                    } catch (Exception e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }
                }
                new File(zip).delete();
            }

            String newPath = "";
            if (success) {
                for (String aPath : databasePaths) {
                    newPath += aPath + "|";
                }

                // The trailing "|" is dropped; two root entries give
                // "<path>ticket.db|<path>html/".
                return newPath.length() > 0 ? newPath.substring(0, newPath.length() - 1) : null;
            }
            return null;
        }
    }

    /**
     * Used when external storage is not mounted, and as the fallback in getFileLocation.
     */
    private static final String DEFAULT_DB_PATH = "/data/data/com.fenbetec.mtrmobile/databases/";

    /**
     * Clears the cache, log, temp and image folders in the database directory, then runs
     * DatabaseVerificationTask on the thread pool, whose result returns through onResult. A null
     * listener leaves any earlier completionListener in place. Needs a context.
     */
    @TargetApi(11)
    public void prepareDatabases(CompletionListener listener)
    {
        clearStaleResources();
        if (listener != null) {
            completionListener = new SoftReference<CompletionListener>(listener);
        }
        DatabaseVerificationTask task = new DatabaseVerificationTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, getDatabaseDir(), this);
    }

    /**
     * Each call resolves the database directory again, and each resolution re-reads the storage
     * state.
     */
    public void clearStaleResources()
    {
        AppConfig.clearCacheIn(getDatabaseDir());
        AppConfig.clearLogsIn(getDatabaseDir());
        AppConfig.clearTempIn(getDatabaseDir());
        AppConfig.clearImagesIn(getDatabaseDir());

    }

    /**
     * Deletes each listed database file and the html folder in the current database directory. A
     * file that is already missing is passed over, because File.delete just returns false.
     */
    public void deleteDatabases()
    {
        for(int i=0; i<databaseFiles.length; i++)
        {
            new File(getDatabaseDir() + databaseFiles[i]).delete();
        }
        AppUtils.deleteRecursively(new File(getDatabaseDir()+"html"));
    }

    /**
     * Background check run by prepareDatabases. When the app version has changed it wipes the
     * databases, recopies missing or stale files from assets, unpacks html.zip when needed and
     * passes the boolean result to its PrepareListener.
     */
    private static class DatabaseVerificationTask extends AsyncTask<Object, Integer, Boolean> {
        private Context context;
        private PrepareListener listener;

        /**
         * Unpacks html.zip without overwriting existing files, then asks for the ticket resource
         * version. Any exception yields false, which becomes the task result.
         */
        private boolean prepareResources(String path) {
            // currentThreadTimeMillis counts this thread's CPU time, so the logged figure is not
            // wall-clock time.
            long startTime = SystemClock.currentThreadTimeMillis();
            try {
                unzipAsset(context, "html.zip", path, false);

                LogUtil2.logDebug("DataUpdateManager", String.format("Resources prepared for %s ms", SystemClock.currentThreadTimeMillis() - startTime));

                DataUpdateManager.getInstance().fetchResourceVersion("ticket_info_v12");

                return true;
            } catch (Exception e) {
                LogUtil2.logError("DataUpdateManager", "Fail to prepare resource files");
                LogUtil2.logErrorMessage("DataUpdateManager", e.toString());
            }

            return false;
        }

        /**
         * Copies the asset named file to destPath + file, creating the folder when needed and
         * truncating any existing file. Returns false on any exception. The storage state is only
         * logged here.
         */
        private boolean copyAssetToDirectory(String destPath, String file)
        {
            InputStream input = null;
            OutputStream output = null;
            boolean result = true;
            LogUtil2.logErrorMessage("DataUpdateManager", "copyResourceFromAsset destPath = "+destPath+" file = "+file);
            try {
                // Establish streams
                input = context.getAssets().open(file);
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    LogUtil2.logError("DataUpdateManager","(B4 outputStream)External Storage State: MEDIA_MOUNTED");
                } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    LogUtil2.logError("DataUpdateManager","(B4 outputStream)External Storage State: MEDIA_MOUNTED_READ_ONLY");
                }
                else {
                    LogUtil2.logError("DataUpdateManager","(B4 outputStream)External Storage State: "+ state);
                }
                File file1 = new File(destPath);
                if (!file1.exists()) {
                    boolean success = file1.mkdirs();
                    LogUtil2.logError("DataUpdateManager","(B4 outputStream)Success create directory? " + success);

                } else {
                    LogUtil2.logError("DataUpdateManager","(B4 outputStream)File already exists.");
                    LogUtil2.logError("DataUpdateManager","(B4 outputStream)Is Directory? " + file1.isDirectory());
                }
                output = new FileOutputStream(destPath + file);
                byte[] data = new byte[4096];
                int count;
                while ((count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                }

                output.flush();
            } catch (Exception e) {
                LogUtil2.logException("DataUpdateManager", "DataUpdateManager",  e);
                result = false;
            } finally {
                if (input != null) {
                    try {
                        // Close streams
                        input.close();
                    }catch (Exception e){
                        LogUtil2.logException("DataUpdateManager", "DataUpdateManager",  e);
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    }catch (Exception e){
                        LogUtil2.logException("DataUpdateManager", "DataUpdateManager",  e);
                    }
                }
            }

            return result;
        }

        /**
         * After an asset copy, stores a checksum of the file combined with the resource version
         * under "<key>_checksum". isDatabaseUpToDate recomputes the same formula, so a freshly
         * copied file passes the next check. Files without a key are not recorded.
         */
        private void recordMetaData(String path, String file) {

            String filePath = path + file;
            String name = null;

            if (DataUpdateManager2.fileKeys.containsKey(file)) {
                name = DataUpdateManager2.fileKeys.get(file);
            }

            if (name == null) {
                return;
            }

            String version = DataUpdateManager.getInstance().fetchResourceVersion(name);
            LogUtil2.logErrorMessage("DataUpdateManager", "recordMetaData version = " + version);

            String newChecksum = Checksums.fromString(Checksums.fromFile(filePath) + version);

            LogUtil2.logErrorMessage("DataUpdateManager", "recordMetaData checksum = " + newChecksum);

            SharedPreferences prefs = context.getSharedPreferences("DATABASES", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(name + "_checksum", newChecksum);
            editor.commit();
        }

        /**
         * Extracts the asset zip into path, keeping existing files and folders unless overwrite is
         * set. Folders are created one level at a time, so a file entry whose parent folder does
         * not exist yet makes createNewFile throw, and the exception goes to the caller.
         */
        public static void unzipAsset(Context context, String assetName, String path, boolean overwrite) throws IOException
        {
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();

            InputStream input = context.getAssets().open(assetName);
            // Closing the ZipInputStream in the finally block also closes the asset stream it
            // wraps.
            ZipInputStream zipStream = new ZipInputStream(input);

            try {
                ZipEntry zipEntry;
                int count;
                byte[] buffer = new byte[1048576];
                zipEntry = zipStream.getNextEntry();

                while (zipEntry != null) {
                    String entryName = zipEntry.getName();
                    File outputFile;
                    if(zipEntry.isDirectory())
                    {
                        outputFile = new File(Unzipper.removeRelativePathPattern(path + File.separator + entryName));
                        if (overwrite || !outputFile.exists()) {
                            outputFile.mkdir();
                        }
                    }
                    else
                    {
                        outputFile = new File(Unzipper.removeRelativePathPattern(path + File.separator + entryName));
                        if (overwrite || !outputFile.exists()) {
                            outputFile.createNewFile();
                            FileOutputStream outputStream = new FileOutputStream(outputFile);
                            try {
                                while ((count = zipStream.read(buffer)) > 0) {
                                    outputStream.write(buffer, 0, count);
                                }
                            } finally {
                                outputStream.close();
                            }
                        }

                    }
                    zipEntry = zipStream.getNextEntry();
                }
            } finally {
                zipStream.close();
            }
        }

        @Override
        protected Boolean doInBackground(Object... args) {
            // Arguments are read in the order prepareDatabases passes them: context, directory,
            // listener.
            context = (Context) args[0];
            String path = (String) args[1];
            listener = (PrepareListener) args[2];

            LogUtil2.logErrorMessage("AppUpdateConstant", "DatabaseVerificationTask = Environment.getExternalStorageState() = "+ Environment.getExternalStorageState());
            // No files are touched without mounted external storage, and the task reports false.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                LogUtil2.logErrorMessage("AppUpdateConstant", "MEDIA_MOUNTED return");
                return false;
            }
            LogUtil2.logErrorMessage("AppUpdateConstant", "Find DB -- databasePath = "+ path);

            boolean shouldPrepareResources = true;


            LogUtil2.logErrorMessage("AppUpdateConstant", "Find DB -- DATABASE_FILES.length "+DataUpdateManager2.databaseFiles.length);

            PrefsHelper mPref = new PrefsHelper(context);
            String appVer = mPref.getString("KEY_LAST_INSTALLED_VER");

            String curVer = "";
            try {
                curVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil2.logErrorMessage("DataUpdateManager", e.toString());
            }

            boolean isNewAppVersion = true;
            // An empty stored version, or one different from the installed one, counts as a new
            // version. The installed version is stored at once, before the databases are rebuilt.
            if (appVer.length() >= 1 && appVer.equalsIgnoreCase(curVer)) {
                isNewAppVersion = false;
            } else {
                mPref.putString("KEY_LAST_INSTALLED_VER", curVer);
            }

            // After an app update, update times are reset and every database file plus the html
            // folder is deleted, so the loop below recopies every file from assets.
            if(isNewAppVersion) {
                DataUpdateManager.getInstance().resetAllUpdateTimes();
                DataUpdateManager2.getInstance().deleteDatabases();
            }

            // Each file has its own try block, so an exception for one file does not stop the
            // others.
            for (int i = 0; i < DataUpdateManager2.databaseFiles.length; i++) {
                try {

                    String file = DataUpdateManager2.databaseFiles[i];
                    LogUtil2.logErrorMessage("AppUpdateConstant", "Find DB -- file = "+ file);

                    boolean needCopy = true;

                    if (isDatabaseUpToDate(path, file, isNewAppVersion))
                        needCopy = false;
                    //file exist or update done, don't need to copy asset file

                    if (needCopy) {
                        if (copyAssetToDirectory(path, file)) {
                            recordMetaData(path, file);
                        }
                    }
                }catch (Exception e)
                {
                    LogUtil2.logError("AppUpdateConstant", "Find DB error");
                    LogUtil2.logErrorMessage("DataUpdateManager", e.toString());
                }
            }

            // Read here but never written in this class.
            boolean firstTimeOpenApp = mPref.getBoolean("FirstTimeOpen");
            LogUtil2.logErrorMessage("DataUpdateManager", "firstTimeOpenApp :" + firstTimeOpenApp + " ;isNewAppVersion:" + isNewAppVersion);
            // unzip app resource (HTML files) for first time open and upgrade
            if(firstTimeOpenApp || isNewAppVersion){
                shouldPrepareResources = prepareResources(path);

                //ticket resource(including html page) ready, fetch version again
                DataUpdateManager.getInstance().fetchResourceVersion("ticket_info_v12");
            }

            // Runs only after an app update, once the files and html resources have been rebuilt.
            if (isNewAppVersion) {
                DataUpdateManager.getInstance().initialize(context.getApplicationContext());
            }

            return shouldPrepareResources;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (listener != null) {
                listener.onResult(result);
            }
        }

        /**
         * True only when the app version is unchanged and the file exists, and one of two things
         * holds. Either the file has no key, or it has a stored checksum and a non-empty
         * downloaded version at least as new as the asset version. A keyed file must also either
         * be one of three exempt files or match the recomputed checksum. Example: downloaded 3 and
         * asset 5 returns false, so the asset copy replaces it.
         */
        public boolean isDatabaseUpToDate(String path, String file, boolean isNewAppVersion) {
            SharedPreferences prefs = context.getSharedPreferences("DATABASES", Context.MODE_PRIVATE);
            String filePath = path + file;
            LogUtil2.logErrorMessage("DataUpdateManager", "File = " + filePath);
            String name = null;

            if (DataUpdateManager2.fileKeys.containsKey(file)) {
                name = DataUpdateManager2.fileKeys.get(file);
            }
            LogUtil2.logErrorMessage("DataUpdateManager", "name = " + name);

            if (!isNewAppVersion) {
                File f = new File(filePath);
                if (f.exists()) {
                    // same app version and DB exist
                    if (name == null) {
                        return true;
                    }

                    String checksum = prefs.getString(name + "_checksum", "");
                    LogUtil2.logErrorMessage("DataUpdateManager", "storedChecksum = " + checksum);

                    if (TextUtils.isEmpty(checksum)) {
                        return false;
                    }
                    String version = DataUpdateManager.getInstance().getResourceVersion(name);
                    String verFromAssets = DataUpdateManager.getInstance().getDefaultVersion(name);

                    if (TextUtils.isEmpty(version)){
                        return false;
                    }

                    LogUtil2.logErrorMessage("DataUpdateManager", "version = " + version);
                    LogUtil2.logErrorMessage("DataUpdateManager", "DefaultVersion = " + verFromAssets);
                    // A non-numeric or empty version makes parseLong throw. The caller's per-file
                    // catch then logs the error and skips the copy for this file.
                    long versionLong = Long.parseLong(version);
                    long defaultLong = Long.parseLong(verFromAssets);

                    //Asset ver more update than download ver, return false to update asset db
                    if (defaultLong > versionLong){
                        return false;
                    }

                    // these databases are not checked against the stored checksum
                    if(file.equals("wfsearch.db") || file.equals("wfcoupon.db") ||  file.equals("E_Transit_ETA.db"))
                    {
                        return true;
                    }
                    else
                    {
                        String newChecksum = Checksums.fromString(Checksums.fromFile(filePath) + version);
                        LogUtil2.logErrorMessage("DataUpdateManager", "checksum = " + newChecksum);

                        return (newChecksum.equals(checksum));
                    }
                }
            }

            return false;
        }

    }

    /**
     * Uses the app's external files folder plus "/databases/" when external storage is mounted,
     * creating it if needed, and DEFAULT_DB_PATH otherwise. The trailing slash is required because
     * callers append file names directly.
     */
    private String getDatabaseDir() {

        String databasePath;

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            LogUtil2.logError("DataUpdateManager","External Storage State: MEDIA_MOUNTED");
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            LogUtil2.logError("DataUpdateManager","External Storage State: MEDIA_MOUNTED_READ_ONLY");
        }

        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            databasePath = DEFAULT_DB_PATH;
        } else {
            databasePath = context.getExternalFilesDir(null) + "/databases/";
            File file = new File(databasePath);
            if (!file.exists()) {
                boolean success = file.mkdirs();
                LogUtil2.logError("DataUpdateManager","Success create directory? " + success);

            } else {
                LogUtil2.logError("DataUpdateManager","File already exists.");
                LogUtil2.logError("DataUpdateManager","Is Directory? " + file.isDirectory());
            }
        }
        return databasePath;
    }

    /**
     * Keeps the application context so that the singleton does not hold on to a shorter-lived one.
     */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
