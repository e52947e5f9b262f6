/*
 * Downloads a batch of images, each keyed by file name, into app-private storage or the public
 * Pictures folder, caps how many AsyncTask downloads run at once, and reports the finished set
 * through a DownloadListener. downloadAll resets state and calls downloadImage for each item:
 * files already on disk count as completed, others start a DownloadTask until the running limit
 * (1, or 50 in sticker mode) is hit, and the rest wait in pendingImages. Each task resolves a path
 * in the background. Its handleResult then runs on the main thread, records the path and status,
 * and calls processNextImage, which starts the next pending item or, once none are running, calls
 * notifyListener. The maps statuses, localPaths, runningTasks and pendingImages are shared by
 * these steps and all keyed by file name. Tasks given a null listener return no path, so
 * setListener must be called before downloadAll.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import config.AppConfig;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import kotlin.io.FilesKt;
import utilV2.AppLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ImageDownloadManager
{
    /**
     * Static, so it counts private downloads across every instance. Nothing in this class resets
     * it; it grows only while below PurchaseTicketActivity.downloadedTicketCount in ticket mode,
     * or below totalCount in sticker mode.
     */
    public static int downloadedCount = 0;
    private final int normalLimit = 1;
    private final int stickerLimit = 50;
    /**
     * Used by findExistingFile and passed to every task as its first parameter.
     */
    private Context context;

    /**
     * File name to DownloadStatus for the current batch: filled by downloadAll, updated by
     * handleResult, read by getOverallStatus, and set to null by cancelDownloads.
     */
    private Map statuses = null;

    /**
     * File name to absolute path of each finished file; this map is what the listener receives.
     * Left null by the constructors until downloadAll or the first successful task creates it.
     */
    private Map localPaths = null;

    /**
     * File name to started DownloadTask; its size is what enforces the concurrency limit.
     */
    private Map runningTasks = null;

    /**
     * File name to ImageItem waiting for a free slot; because it is a HashMap, waiting items start
     * in no defined order.
     */
    private Map pendingImages = null;

    private ImageDownloadManager.DownloadListener listener;

    /**
     * Set by downloadAll and forwarded to the listener as the verified flag.
     */
    private boolean verifyFiles = false;

    /**
     * Selects a limit of 50 instead of 1, the thread-pool executor, the "whatsapp_sticker" instead
     * of "ticket" subdirectory, no size cap, and progress reporting.
     */
    private boolean stickerMode = false;

    /**
     * True writes through getDir into private app storage, false writes to the public Pictures
     * folder; the first constructor keeps the default of true.
     */
    private boolean privateMode = true;

    /**
     * Size of the list given to downloadAll, including items skipped as invalid; sticker progress
     * counting stops at this value.
     */
    private int totalCount = 0;

    /**
     * Shared by all tasks of this manager: reset to true at the start of each private download and
     * cleared when a ticket file hits the size cap, so it reflects the latest such download.
     */
    private boolean downloadOk = true;

    public boolean isDownloadOk() {
        return downloadOk;
    }

    /**
     * Builds a manager in ticket mode with private storage; localPaths stays null.
     */
    public ImageDownloadManager(Context context) {
        this.context = context;
        this.statuses = new HashMap();
        this.runningTasks = new HashMap();
        this.pendingImages = new HashMap();
        this.stickerMode = false;
    }

    public ImageDownloadManager(Context context, boolean stickerMode) {
        this(context, stickerMode, true);
    }

    public ImageDownloadManager(Context context, boolean stickerMode, boolean privateMode) {
        this.context = context;
        this.statuses = new HashMap();
        this.runningTasks = new HashMap();
        this.pendingImages = new HashMap();
        this.stickerMode = stickerMode;
        this.privateMode = privateMode;
    }

    /**
     * Ends a batch. With a path map, the verified flag equals verifyFiles and checkImageExtensions
     * runs first when it is set. With no recorded path, the listener gets null together with
     * verifyFiles.
     */
    private void notifyListener() {
        if (this.localPaths != null) {
            if (this.verifyFiles) {
                this.checkImageExtensions();
                this.listener.onDownloadsComplete(this.localPaths, this.verifyFiles);
            } else {
                this.listener.onDownloadsComplete(this.localPaths, false);
            }
        } else {
            this.listener.onDownloadsComplete((Map)null, this.verifyFiles);
        }

    }

    private void checkImageExtensions() {
        Map invalidFileExtensions = new HashMap();
        Set keys = this.localPaths.keySet();
        Iterator it = keys.iterator();

        while(it.hasNext()) {
            String fileName = (String)it.next();

            String[] allowedExtensions = new String[]{"jpg", "gif", "png", "webp"};
            String filePath = (String)this.localPaths.get(fileName);
            String fileExt = FilesKt.getExtension(new File(filePath));
            String validExt = null;

            for(int i = 0; i < allowedExtensions.length; ++i) {
                String ext = allowedExtensions[i];
                if (ext.equals(fileExt)) {
                    validExt = ext;
                }
            }

            if (validExt != null && !validExt.isEmpty()) {
                File file = new File(filePath);
            }
        }
    }

    /**
     * Called from handleResult after each task ends, with the finished file name or null. It frees
     * that slot and starts at most one pending item using plain execute, so refilled slots run on
     * AsyncTask's serial executor even in sticker mode.
     */
    private void processNextImage(String filename) {
        if (this.runningTasks.size() > 0) {
            this.runningTasks.remove(filename);
        }

        if (this.pendingImages.size() > 0) {
            Set keys = this.pendingImages.keySet();
            Iterator it = keys.iterator();

            while(it.hasNext()) {
                String key = (String)it.next();

                try {
                    ImageDownloadManager.ImageItem image = (ImageDownloadManager.ImageItem)this.pendingImages.get(key);
                    ImageDownloadManager.DownloadTask newTask = ImageDownloadManager.this.new DownloadTask();
                    newTask.execute(new Object[]{this.context, this.listener, image});
                    this.runningTasks.put(key, newTask);
                    // The method returns right after this removal and never advances the iterator
                    // again, which avoids a ConcurrentModificationException.
                    this.pendingImages.remove(key);
                    return;
                } catch (Exception ex) {
                    // If starting fails, the item stays pending and the loop moves on to the next
                    // key.
                    AppLogger.logErrorMessage("ImageDownloadManager", "processNextImage Ex: filename:" + key);
                    AppLogger.logErrorMessage("ImageDownloadManager", ex.toString());
                }
            }
        }

        AppLogger.logErrorMessage("ImageDownloadManager", "processNextImage: no more Pending Image");
        // Reached when no pending item was started. The listener is notified only once no task is
        // running: with two parallel tasks, the first to finish leaves size 1 and nothing happens,
        // and the second leaves size 0 and triggers the notification.
        if (this.runningTasks != null && this.runningTasks.size() == 0) {
            this.notifyListener();
        }

    }

    /**
     * Drops the queue, cancels every running task with interruption, and clears statuses. All
     * three maps are left null, so they must be recreated, as downloadAll does, before downloading
     * again. A task cancelled before it finishes gets onCancelled instead of onPostExecute, so its
     * handleResult never runs.
     */
    private void cancelDownloads() {
        this.pendingImages = null;
        if (this.runningTasks != null) {
            Set keys = this.runningTasks.keySet();
            if (keys != null) {
                Iterator it = keys.iterator();

                while(it.hasNext()) {
                    String filename = (String)it.next();
                    ImageDownloadManager.DownloadTask task = (ImageDownloadManager.DownloadTask)this.runningTasks.get(filename);
                    if (task != null && !task.isCancelled()) {
                        task.cancel(true);
                    }
                }
            }

            this.runningTasks = null;
        }

        this.statuses = null;
    }

    /**
     * Starts a fresh batch and returns its status at once while downloads continue asynchronously.
     * A null or empty list returns DOWNLOAD_ERROR and leaves the current state untouched.
     */
    public ImageDownloadManager.BatchStatus downloadAll(List images, boolean verifyFiles) {
        if (images != null && !images.isEmpty()) {
            this.verifyFiles = verifyFiles;
            this.cancelDownloads();
            this.statuses = new HashMap();
            this.localPaths = new HashMap();
            this.runningTasks = new HashMap();
            this.pendingImages = new HashMap();
            totalCount = images.size();
            Iterator it = images.iterator();

            while(it.hasNext()) {
                ImageDownloadManager.ImageItem image = (ImageDownloadManager.ImageItem)it.next();
                // Null items, or items missing a file name or URL, are logged and skipped but
                // still count in totalCount. A repeated file name finds the first copy already
                // running or pending and takes that status, so no second task starts.
                if (image != null && image.getFileName() != null && image.getUrl() != null) {
                    AppLogger.logErrorMessage("ImageDownloadManager", "downloadAll loop: image url:" + image.getUrl());
                    String fileName = image.getFileName();
                    DownloadStatus status = this.downloadImage(image);
                    this.statuses.put(fileName, status);
                    // Files already on disk are recorded straight away, using the path
                    // findExistingFile reports.
                    if (status == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
                        this.localPaths.put(fileName, this.findExistingFile(fileName));
                    }
                    continue;
                }

                AppLogger.logErrorMessage("ImageDownloadManager", "downloadAll loop: images id is NULL");
            }

            // Example: three ticket items, none on disk, give the first DOWNLOADING and the other
            // two PENDING. The result is PROCESSING, and the listener is called later from
            // processNextImage. If all three were already on disk, every status would be
            // COMPLETED, the result FINISH, and the listener would be called here synchronously.
            ImageDownloadManager.BatchStatus overallStatus = this.getOverallStatus();
            if (overallStatus == ImageDownloadManager.BatchStatus.FINISH && this.listener != null) {
                this.notifyListener();
            }

            return overallStatus;
        } else {
            AppLogger.logErrorMessage("ImageDownloadManager", "downloadAll: images is null or empty");
            return ImageDownloadManager.BatchStatus.DOWNLOAD_ERROR;
        }
    }

    /**
     * Starts a download for one item only when getDownloadStatus reports NO_ACTION; a completed,
     * running or pending status is returned unchanged. Any exception, including the one a null
     * image causes, gives DOWNLOAD_STATUS_ERROR.
     */
    public ImageDownloadManager.DownloadStatus downloadImage(ImageDownloadManager.ImageItem image) {
        try {
            String fileName = image.getFileName();
            if (fileName == null) {
                AppLogger.logErrorMessage("ImageDownloadManager", "downloadImage: filename is NULL");
                return ImageDownloadManager.DownloadStatus.DOWNLOAD_STATUS_ERROR;
            } else {
                ImageDownloadManager.DownloadStatus status = this.getDownloadStatus(fileName);
                if (status == ImageDownloadManager.DownloadStatus.DOWNLOAD_STATUS_NO_ACTION) {
                    // The limit counts entries in runningTasks. With one task running in ticket
                    // mode, the next item is queued and PENDING is returned; sticker mode allows
                    // 50 at once.
                    int maxDownloadingTasks = this.stickerMode ? 50 : 1;
                    if (this.runningTasks.size() >= maxDownloadingTasks) {
                        this.pendingImages.put(fileName, image);
                        return ImageDownloadManager.DownloadStatus.DOWNLOAD_STATUS_PENDING;
                    }

                    // Task parameters are Context, listener and ImageItem in that order, which is
                    // the order doInBackground reads them.
                    ImageDownloadManager.DownloadTask newTask = ImageDownloadManager.this.new DownloadTask();
                    // Sticker tasks run on the shared thread pool so they proceed in parallel;
                    // execute otherwise uses AsyncTask's serial executor.
                    if (this.stickerMode) {
                        newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{this.context, this.listener, image});
                    } else {
                        newTask.execute(new Object[]{this.context, this.listener, image});
                    }

                    this.runningTasks.put(fileName, newTask);
                    status = ImageDownloadManager.DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING;
                }

                return status;
            }
        } catch (Exception ex) {
            AppLogger.logError("ImageDownloadManager", "downloadImage ex");
            AppLogger.logErrorMessage("ImageDownloadManager", ex.toString());
            return ImageDownloadManager.DownloadStatus.DOWNLOAD_STATUS_ERROR;
        }
    }

    /**
     * Builds the expected private path under the "whatsapp_sticker" or "ticket" subdirectory, the
     * same names downloadToPrivateStorage passes to getDir, and returns it only if AppUtils
     * reports the file present. Only this private location is checked, whatever privateMode is; a
     * missing file or an error gives null.
     */
    public String findExistingFile(String filename) {
        try {
            String path = AppUtils.getAppDataPath(this.context, this.stickerMode ? "whatsapp_sticker" : "ticket", filename);
            if (AppUtils.isPrivateFileExist(path)) {
                return path;
            }
        } catch (Exception e) {
            AppLogger.logErrorMessage("ImageDownloadManager", e.toString());
        }

        return null;
    }

    /**
     * Precedence: a file on disk gives COMPLETED, then a running task gives DOWNLOADING, then a
     * queued item gives PENDING. Otherwise NO_ACTION means the file is not known anywhere and a
     * download may start.
     */
    public DownloadStatus getDownloadStatus(String imageFileName) {
        return this.findExistingFile(imageFileName) != null ? DownloadStatus.DOWNLOAD_STATUS_COMPLETED : (this.runningTasks.containsKey(imageFileName) ? DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING : (this.pendingImages.containsKey(imageFileName) ? DownloadStatus.DOWNLOAD_STATUS_PENDING : DownloadStatus.DOWNLOAD_STATUS_NO_ACTION));
    }

    /**
     * Returns EMPTY when no statuses are tracked and PROCESSING as soon as any entry is
     * DOWNLOADING or PENDING; otherwise FINISH. For example, {a: COMPLETED, b: ERROR} gives
     * FINISH. A null entry cancels everything and returns DOWNLOAD_ERROR.
     */
    public BatchStatus getOverallStatus() {
        if (this.statuses != null && this.statuses.size() != 0) {
            Set keys = this.statuses.keySet();
            if (keys != null) {
                Iterator it = keys.iterator();

                while(it.hasNext()) {
                    String key = (String)it.next();
                    ImageDownloadManager.DownloadStatus status = (ImageDownloadManager.DownloadStatus)this.statuses.get(key);
                    if (status == null) {
                        this.cancelDownloads();
                        return ImageDownloadManager.BatchStatus.DOWNLOAD_ERROR;
                    }

                    if (status == ImageDownloadManager.DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING || status == ImageDownloadManager.DownloadStatus.DOWNLOAD_STATUS_PENDING) {
                        return ImageDownloadManager.BatchStatus.PROCESSING;
                    }
                }

                return ImageDownloadManager.BatchStatus.FINISH;
            } else {
                return ImageDownloadManager.BatchStatus.EMPTY;
            }
        } else {
            return ImageDownloadManager.BatchStatus.EMPTY;
        }
    }

    public void setListener(ImageDownloadManager.DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * One download request: the file name is the key in every map and the name written to disk,
     * and the URL is its source. Both default to null, and downloadAll skips items that lack
     * either.
     */
    public static class ImageItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String mFileName = null;
        private String mUrl = null;

        public ImageItem() {
        }

        public String getFileName() {
            return this.mFileName;
        }

        public String getUrl() {
            return this.mUrl;
        }

        public void setFileName(String fileName) {
            this.mFileName = fileName;
        }

        public void setUrl(String url) {
            this.mUrl = url;
        }

        public ImageItem(String filename, String url) {
            this.mFileName = filename;
            this.mUrl = url;
        }
    }

    /**
     * Fetches one ImageItem. doInBackground returns the file path as a String, or null on failure,
     * and onPostExecute passes it to handleResult on the main thread.
     */
    public class DownloadTask extends AsyncTask {
        private ImageDownloadManager.DownloadListener listener;
        private ImageItem image;

        public DownloadTask() {
        }

        protected void reportProgress(Integer... progressArr) {
            super.onProgressUpdate(progressArr);
        }

        /**
         * Receives the counts sent by publishProgress in sticker mode; the cast holds because only
         * Integer arrays are published.
         */
        protected void onProgressUpdate(Object[] values) {
            Integer[] progress = (Integer[])values;
            reportProgress(progress);
        }

        /**
         * Returns null when any parameter is null or the task was already cancelled; a null result
         * is recorded as an error.
         */
        protected String doInBackground(Object... params) {
            Context ctx = (Context)params[0];
            // Kept in fields so handleResult, on the main thread, knows which file this task was
            // for.
            this.listener = (ImageDownloadManager.DownloadListener)params[1];
            this.image = (ImageDownloadManager.ImageItem)params[2];
            if (ctx != null && this.image != null && this.listener != null) {
                String filename = this.image.getFileName();
                String url = this.image.getUrl();
                if (this.isCancelled()) {
                    return null;
                } else {
                    String path = null;
                    try {
                        path = ImageDownloadManager.this.findExistingFile(filename);
                        // An existing non-empty path is returned as is, so a file written in the
                        // meantime by another task is not downloaded twice.
                        if (path != null && path.length() >= 1) {
                            AppLogger.logErrorMessage("ImageDownloadManager", "DownloadFileTask: file already exist ");
                        } else {
                            AppLogger.logErrorMessage("ImageDownloadManager", "DownloadFileTask: do download file");
                            if (privateMode) {
                                path = this.downloadToPrivateStorage(url, stickerMode ? "whatsapp_sticker" : "ticket", filename, ctx);
                            } else {
                                path = this.downloadToPictures(url, filename);
                            }
                        }
                    } catch (Exception ex) {
                        // Download exceptions are only logged here; path keeps its earlier value,
                        // normally null, so handleResult marks the item as an error.
                        AppLogger.logErrorMessage("ImageDownloadManager", ex.toString());
                    }

                    return path;
                }
            } else {
                return null;
            }
        }

        /**
         * Writes into an ExampleAlbum folder under the public Pictures directory, creating the
         * folder if needed and overwriting any file of the same name, and returns the absolute
         * path.
         */
        public String downloadToPictures(String downloadUrl, String outputFilename) throws IOException, KeyManagementException, NoSuchAlgorithmException {
            String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
            File mtrPicturesDir = new File(picturesDir + "/ExampleAlbum");
            mtrPicturesDir.mkdirs();
            File outputFile = new File(mtrPicturesDir, outputFilename);
            URL url = new URL(downloadUrl);
            HttpsURLConnection con = (HttpsURLConnection)url.openConnection();
            if (downloadUrl.startsWith("https://")) {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, new TrustManager[]{ImageDownloadManager.this.new CertChainTrustManager()}, null);
                con.setSSLSocketFactory(sc.getSocketFactory());
            }

            // Connecting and reading each time out after 10000 ms; a timeout throws, and the task
            // reports failure.
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            InputStream is = con.getInputStream();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(outputFile);
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] buff = new byte[1024];

                int read;
                while((read = is.read(buff)) != -1) {
                    fos.write(buff, 0, read);
                }

                // Closing explicitly lets a close error propagate, and setting fos to null keeps
                // the finally block from closing it a second time.
                fos.close();
                fos = null;
            } finally {
                closeQuietly(is);
                closeQuietly(fos);
            }
            return outputFile.getAbsolutePath();
        }

        /**
         * Ignores null and any IOException so that cleanup in finally blocks cannot replace the
         * original exception.
         */
        private void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * getDir with MODE_PRIVATE creates the directory if it is missing. Exceptions are
         * logged and rethrown, and doInBackground then returns null.
         */
        public String downloadToPrivateStorage(String downloadUrl, String destDir, String outputFilename, Context ctx) throws IOException, KeyManagementException, NoSuchAlgorithmException {
            try {
                downloadOk = true;
                File ddir = ctx.getDir(destDir, Context.MODE_PRIVATE);
                File outputFile = new File(ddir, outputFilename);
                // The URL is passed through AppConfig.serverUrl before opening, and TLS settings
                // are applied only when the resulting connection is HTTPS.
                URL url = new URL(AppConfig.serverUrl(downloadUrl));
                java.net.HttpURLConnection con = (java.net.HttpURLConnection)url.openConnection();
                if (con instanceof HttpsURLConnection) {
                    SSLContext sc = SSLContext.getInstance("TLSv1.2");
                    // Same TLSv1.2 setup as downloadToPictures, with CertChainTrustManager as the
                    // only trust manager.
                    sc.init(null, new TrustManager[]{new CertChainTrustManager()}, null);
                    ((HttpsURLConnection) con).setSSLSocketFactory(sc.getSocketFactory());
                }

                con.setConnectTimeout(10000);
                con.setReadTimeout(10000);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = con.getInputStream();
                    fos = new FileOutputStream(outputFile);
                    byte[] buff = new byte[1024];
                    int read;
                    while((read = is.read(buff)) != -1) {
                        fos.write(buff, 0, read);
                    }

                    fos.close();
                    fos = null;
                } finally {
                    closeQuietly(is);
                    // fos is still non-null only when the copy or its close failed, so the partial
                    // file is deleted rather than left where findExistingFile would report it as
                    // complete.
                    if (fos != null) {
                        closeQuietly(fos);
                        outputFile.delete();
                    }
                    // Disconnecting releases the connection whether or not the copy succeeded.
                    con.disconnect();
                }
                AppLogger.logErrorMessage("ImageDownloadManager", "downloadFileInPrivateMode(), filename=" + outputFilename + " file.exists()=" + outputFile.exists() + " file.length()=" + outputFile.length());
                // A ticket file of AppConfig.bufferSize bytes or more counts as failed: it is
                // deleted, downloadOk is cleared, and null is returned, which handleResult records
                // as DOWNLOAD_STATUS_ERROR.
                if (!stickerMode && outputFile.length() >= AppConfig.bufferSize) {
                    downloadOk = false;
                    outputFile.delete();
                    return null;
                }
                else if (!stickerMode && downloadedCount < PurchaseTicketActivity.downloadedTicketCount)
                {
                    // In ticket mode the static counter grows only while it is below
                    // PurchaseTicketActivity.downloadedTicketCount.
                    ++downloadedCount;
                }
                else if (stickerMode)
                {
                    // count stays -1 once the batch total is reached, so no progress is sent.
                    // Example: with totalCount 3 and downloadedCount 2, count becomes 3 and
                    // onProgress(3) is called.
                    int count = -1;
                    // The check and the increment are locked together because sticker tasks run in
                    // parallel and downloadedCount is static.
                    synchronized (ImageDownloadManager.class) {
                        if (downloadedCount < totalCount) {
                            count = ++downloadedCount;
                        }
                    }
                    if (count > 0) {
                        publishProgress(new Integer[]{count});
                        // onProgress runs on this background thread, while publishProgress
                        // delivers the same count on the main thread.
                        ImageDownloadManager.this.listener.onProgress(count);
                    }
                }

                return outputFile.getAbsolutePath();
            } catch (Exception ex) {
                AppLogger.logError("ImageDownloadManager", "downloadFileInPrivateMode ex: " + ex.getCause());
                AppLogger.logErrorMessage("ImageDownloadManager", ex.getMessage());
                throw ex;
            }
        }

        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Runs on the main thread, so every map update in handleResult happens there.
         */
        protected void onPostExecute(Object taskResult) {
            String result = (String) taskResult;
            this.handleResult(result);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Records the outcome of one task. processNextImage is called on both branches, so a
         * failure does not stall the rest of the batch.
         */
        protected void handleResult(String result) {
            if (this.image == null) {
                AppLogger.logErrorMessage("ImageDownloadManager", "download fail; mImage == null");
                ImageDownloadManager.this.processNextImage((String)null);
            } else {
                String filename = this.image.getFileName();
                if (result != null) {
                    AppLogger.logErrorMessage("ImageDownloadManager", "download success; filename:" + filename);
                    // localPaths is still null if downloads were started through downloadImage
                    // without downloadAll, so it is created on demand.
                    if (ImageDownloadManager.this.localPaths == null) {
                        ImageDownloadManager.this.localPaths = new HashMap();
                    }

                    ImageDownloadManager.this.localPaths.put(filename, result);
                    ImageDownloadManager.this.statuses.put(filename, DownloadStatus.DOWNLOAD_STATUS_COMPLETED);
                } else {
                    AppLogger.logErrorMessage("ImageDownloadManager", "download fail; filename:" + filename);
                    ImageDownloadManager.this.statuses.put(filename, DownloadStatus.DOWNLOAD_STATUS_ERROR);
                }

                ImageDownloadManager.this.processNextImage(filename);
            }

        }
    }

    /**
     * Trust manager installed on both HTTPS download paths; it checks only the server side.
     */
    class CertChainTrustManager implements X509TrustManager {
        CertChainTrustManager() {
        }

        public void checkClientTrusted(X509Certificate[] chains, String authType) {
        }

        /**
         * An empty chain or an empty authType throws IllegalArgumentException. An authType outside
         * the five listed names is rejected. Then the leaf certificate must be within its validity
         * dates, and the platform default trust manager must accept the chain.
         */
        public void checkServerTrusted(X509Certificate[] chains, String authType) throws CertificateException {
            if (chains != null && chains.length != 0) {
                if (authType != null && authType.length() != 0) {
                    // The comparison ignores case, so "rsa" passes as well as "RSA".
                    if (!authType.equalsIgnoreCase("ECDHE_RSA") && !authType.equalsIgnoreCase("ECDHE_ECDSA") && !authType.equalsIgnoreCase("RSA") && !authType.equalsIgnoreCase("GENERIC") && !authType.equalsIgnoreCase("ECDSA")) {
                        throw new CertificateException("Certificate is not trust");
                    } else {
                        try {
                            // Only chains[0], the server's own certificate, has its dates checked
                            // here; a failure is rethrown as CertificateException.
                            chains[0].checkValidity();
                        } catch (Exception ex) {
                            throw new CertificateException("Certificate is not valid or trusted");
                        }
                        // The chain must also be trusted by the platform's default trust store
                        defaultTrustManager().checkServerTrusted(chains, authType);
                    }
                } else {
                    throw new IllegalArgumentException("Authtype is null or empty");
                }
            } else {
                throw new IllegalArgumentException("Certificate is null or empty");
            }
        }

        /**
         * Builds a fresh TrustManagerFactory on every call. Initialising it with a null KeyStore
         * loads the platform's default trust store, and the first X509TrustManager found is
         * returned. Setup errors become CertificateException.
         */
        private X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException ex) {
                throw new CertificateException(ex);
            }
            throw new CertificateException("No default trust manager");
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * onDownloadsComplete receives the file-name-to-path map, which may be null. onProgress
     * receives the running count in sticker mode and is called off the main thread.
     */
    public interface DownloadListener {
        void onDownloadsComplete(Map paths, boolean verified);

        void onProgress(int downloadedCount);
    }

    /**
     * Results of getOverallStatus and downloadAll; DOWNLOAD_ERROR also covers a null or empty
     * input list.
     */
    public static enum BatchStatus {
        EMPTY,
        PROCESSING,
        FINISH,
        DOWNLOAD_ERROR;

        private BatchStatus() {
        }
    }

    /**
     * Per-file states; NO_ACTION means the file is not on disk, not running and not queued.
     */
    public static enum DownloadStatus {
        DOWNLOAD_STATUS_PENDING,
        DOWNLOAD_STATUS_DOWNLOADING,
        DOWNLOAD_STATUS_COMPLETED,
        DOWNLOAD_STATUS_NO_ACTION,
        DOWNLOAD_STATUS_ERROR;

        private DownloadStatus() {
        }
    }
}
