/*
 * Downloads a zip archive over HTTP on a background thread, extracts it into MTRConstant.DATA_PATH
 * and reports the outcome through DownloadCallback on the main thread. download() starts a
 * DownloadTask on the shared thread pool. doInBackground streams the response into a temporary
 * zip, and only a complete copy leads on to unzip(), which records the extracted file later handed
 * to the callback. Failures are logged and reported as false rather than thrown.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.util.Unzipper;

import util.ViewUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataDownloader {
    /**
     * Called on the main thread; outputFile is null when extraction did not run or the archive
     * held no file entry other than [Content_Types].xml.
     */
    public interface DownloadCallback {
        void onDownloadComplete(boolean isSuccess, File outputFile);
    }

    private static class DownloadTask extends AsyncTask<Object, Integer, Boolean> {
        private DownloadCallback callback;
        /**
         * Set by unzip() to the last extracted file entry other than [Content_Types].xml; stays
         * null until then.
         */
        private File outputFile;

        @Override
        protected Boolean doInBackground(Object... params) {
            // A task cancelled before it starts returns null here; AsyncTask reports cancelled
            // tasks through onCancelled, so onPostExecute does not run for them.
            if (isCancelled()) {
                return null;
            }
            // Stays 0 unless the whole body is copied and flushed, so any exception in the try
            // block makes the task return false without unzipping.
            int count = 0;
            // Arguments are read by position and cast, so their order must match the call in
            // download().
            String zipLink = (String) params[0];
            String targetFilePath = (String) params[1];
            String outputFileName = (String) params[2];
            callback = (DownloadCallback) params[3];

            String log = String.format("DL Data Task GDPR Version, Start to DL: \nDL link: %s\noutputName: %s", zipLink, outputFileName);

            InputStream input = null;
            OutputStream output = null;
            // The nanosecond count and ".zip" are appended directly to targetFilePath, so runs
            // sharing a directory get distinct temporary files; a counter of 123456789 gives
            // targetFilePath + "123456789.zip".
            String outputZipPath = targetFilePath + SystemClock.elapsedRealtimeNanos() + ".zip";
             try {
                URL url = new URL(zipLink);
                URLConnection connection = url.openConnection();
                // Both the connect and the read give up after 10 * 1000 = 10000 ms.
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);

                ViewUtils.beforeRequest(connection);
                try {
                    connection.connect();
                    ViewUtils.afterResponse(connection);
                } catch (IOException e) {
                    // The error hook sees the failure before it is rethrown to the outer catch,
                    // which logs it and leaves count at 0.
                    ViewUtils.onRequestError(connection, e);
                    throw e;
                }

                input = new BufferedInputStream(ViewUtils.getInputStream(connection));

                // Output stream
                output = new FileOutputStream(outputZipPath);

                byte data[] = new byte[4096];
                int i;
                while ((i = input.read(data)) != -1) {
                    // Cancellation is checked after each read of up to 4096 bytes; returning here
                    // still runs the finally block, which closes both streams.
                    if (isCancelled()) {
                        return false;
                    }
                    output.write(data, 0, i);
                }
                output.flush();
                count = 1;
            } catch (Exception e) {
                Log.e(TAG, "DL Data Task GDPR Version, DL DB error: ", e);
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "DL Data Task GDPR Version, close inputStream error: ", e);
                }

                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "DL Data Task GDPR Version, close outputStream error: ", e);
                }
            }
            // Extraction runs only if the task is still live, the download completed and an output
            // name was given; unzip uses the name only in its log line.
            if (!isCancelled() && count != 0) {
                if (outputFileName != null) {
                    return unzip(outputZipPath, targetFilePath, outputFileName);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // callback was written on the background thread in doInBackground; AsyncTask makes
            // that write visible here on the main thread.
            if (!isCancelled() && callback != null) {
                callback.onDownloadComplete(Boolean.TRUE.equals(result), outputFile);
            }
        }

        /**
         * Entry names are appended directly to targetFilePath. Each file entry replaces any
         * existing file, while directory entries use mkdir, which creates one level only, so a
         * parent directory needs its own earlier entry.
         */
        private boolean unzip(String zipFilePath, String targetFilePath, String outputFileName) {
            File dir = new File(targetFilePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            try {
                File unzipFile = new File(zipFilePath);
                FileInputStream fis = new FileInputStream(unzipFile);

                ZipInputStream zis = new ZipInputStream(fis);
                try {
                ZipEntry zipEntry = zis.getNextEntry();

                // One 1 MiB buffer (1024 * 1024 bytes) is reused for every entry.
                byte[] buffer = new byte[1024 * 1024];

                while (zipEntry != null) {
                    if (!zipEntry.isDirectory()) {
                        File outFile = new File(Unzipper.removeRelativePathPattern(targetFilePath + zipEntry.getName()));

                        if (outFile.exists()) {
                            outFile.delete();
                        }

                        outFile.createNewFile();

                        FileOutputStream fos = new FileOutputStream(outFile);
                        try {
                        int len;

                        // zis.read returns data only for the current entry and -1 at its end, so
                        // this loop copies exactly one entry.
                        while ((len = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                        } finally {
                        fos.close();
                        }

                        // Remember the last extracted file other than the content-types manifest
                        if(!zipEntry.getName().equals("[Content_Types].xml"))
                        {
                            // Each later qualifying entry replaces this; for an archive holding
                            // data.db then [Content_Types].xml, the callback receives data.db.
                            outputFile = new File(Unzipper.removeRelativePathPattern(targetFilePath + zipEntry.getName()));
                        }
                    } else {
                        File outFile = new File(Unzipper.removeRelativePathPattern(targetFilePath + zipEntry.getName()));
                        if (!outFile.exists()) {
                            outFile.mkdir();
                        }
                    }
                    zipEntry = zis.getNextEntry();
                }

                } finally {
                // Both streams are closed whether or not extraction succeeded, before the zip is
                // measured for the log and deleted.
                zis.close();
                fis.close();
                }

                Log.e(TAG, "DL Data Task GDPR Version, unzipFile2 \n zipFilePath " + zipFilePath + " \n"
                        + " DL zip file size: " + unzipFile.length() + "\n file outputFileName : " + outputFileName);

                // The temporary zip is deleted only after every entry is extracted; an IOException
                // returns false before this point.
                unzipFile.delete();
                return true;
            } catch (IOException e) {
                Log.e(TAG, "DL Data Task GDPR Version, Error in Unzip2: ", e);
                return false;
            }
        }
    }

    /**
     * THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of queuing on
     * AsyncTask's serial default executor; files always go to MTRConstant.DATA_PATH.
     */
    public static void download(String downloadLink, String outputName, DownloadCallback callback) {
        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadLink, MTRConstant.DATA_PATH, outputName, callback);
    }
    private final static String TAG = "a";
}
