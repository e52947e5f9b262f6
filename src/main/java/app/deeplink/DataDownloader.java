/*
 * Downloads a zip archive from a URL on a background thread, saves it under MTRConstant.DATA_PATH,
 * extracts its entries into that same directory and reports the result to a callback on the main
 * thread. download packs its arguments in a fixed order, and doInBackground unpacks them by index.
 * The task keeps the callback and the last extracted file in fields. doInBackground writes them
 * and onPostExecute reads them.
 */
package app.deeplink;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.util.Unzipper;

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

public abstract class DataDownloader {

    private static final String TAG = "a";


    /**
     * Files are always extracted under MTRConstant.DATA_PATH. unzipPath must be non-null for
     * extraction to run at all, and otherwise it is only written to the log.
     */
    public static void download(String urlLink, String unzipPath, DownloadCallback callback) {
        // THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of queuing one after
        // another. The argument order here must match indices 0 to 3 in doInBackground.
        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlLink, MTRConstant.DATA_PATH, unzipPath, callback);
    }


    public interface DownloadCallback {

        /**
         * @param outputFile It will be null, if download failed.
         */
        void onResult(boolean success, File outputFile);
    }


    private static class DownloadTask extends AsyncTask<Object, Integer, Boolean> {
        private DownloadCallback callback;

        /**
         * Holds the last extracted non-directory entry other than "[Content_Types].xml". It stays
         * null if there is no such entry or if extraction never runs.
         */
        private File outputFile;

        @Override
        protected Boolean doInBackground(Object... strings) {
            // A null result still maps to failure in onPostExecute through Boolean.TRUE.equals.
            if (isCancelled()) {
                return null;
            }
            String urlLink = (String) strings[0];
            String path = (String) strings[1];
            String unzipPath = (String) strings[2];
            callback = (DownloadCallback) strings[3];

            String.format("DL Data Task GDPR Version, Start to DL: \nDL link: %s\noutputName: %s", urlLink, unzipPath);
            InputStream is = null;
            OutputStream os = null;

            // Elapsed-realtime nanoseconds give each download its own archive name, so parallel
            // tasks don't write to the same file. path is joined without a separator, so DATA_PATH
            // must end with one for the archive to land inside that directory.
            String zipFileName = SystemClock.elapsedRealtimeNanos() + ".zip";
            String zipFilePath = path + zipFileName;

            boolean success = true;

            try {
                URL url = new URL(urlLink);
                URLConnection connection = url.openConnection();
                // Each timeout is 10 000 ms. The read timeout applies to every single read, not to
                // the whole transfer.
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                connection.connect(); // timeout 10 segs
                // download the file

                is = new BufferedInputStream(connection.getInputStream());
                os = new FileOutputStream(zipFilePath);

                byte data[] = new byte[4096];
                int count;
                while ((count = is.read(data)) != -1) {
                    // Cancellation is checked once per 4096-byte chunk. Returning here still runs
                    // the finally block, which closes both streams.
                    if (isCancelled()) {
                        return false;
                    }
                    os.write(data, 0, count);
                }
                os.flush();
            } catch (Exception dbe) {
                Log.e(TAG, "DL Data Task GDPR Version, DL DB error: ", dbe);
                success = false;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ee) {
                        Log.e(TAG, "DL Data Task GDPR Version, close inputStream error: ", ee);
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception ee) {
                        Log.e(TAG, "DL Data Task GDPR Version, close outputStream error: ", ee);
                    }
                }
            }

            // Any exception during the download sets success to false, including a malformed URL
            // or a timeout.
            if (isCancelled() || !success) {
                return false;
            }

            if (unzipPath != null) {
                return unzipFile(zipFilePath, path, unzipPath);
            } else {
                return false;
            }
        }

        /**
         * Entries are written under path. outputFileName is used only in the log message.
         */
        private boolean unzipFile(String zipFilePath, String path, String outputFileName) {

            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // This 1 MiB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];
            try {
                File zipFile = new File(zipFilePath);
                FileInputStream zipFileInputStream = new FileInputStream(zipFile);
                ZipInputStream zipInputStream = new ZipInputStream(zipFileInputStream);
                try {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                while (zipEntry != null) {
                    if (!zipEntry.isDirectory()) {
                        // The entry name goes through Unzipper.removeRelativePathPattern before it
                        // becomes a path. An existing file with that name is replaced.
                        File newFile = new File(Unzipper.removeRelativePathPattern(path + zipEntry.getName()));
                        if (newFile.exists()) {
                            newFile.delete();
                        }
                        newFile.createNewFile();
                        FileOutputStream fileOutputStream = new FileOutputStream(newFile);
                        try {
                        int length;
                        // Each read returns data only from the current entry and stops at that
                        // entry's end.
                        while((length = zipInputStream.read(buffer)) > 0){
                            fileOutputStream.write(buffer, 0, length);
                        }
                        } finally {
                        fileOutputStream.close();
                        }
                        // For example, an archive with a.db followed by [Content_Types].xml leaves
                        // outputFile pointing to a.db.
                        if (!zipEntry.getName().equals("[Content_Types].xml")) {
                            outputFile = new File(Unzipper.removeRelativePathPattern(path + zipEntry.getName()));
                        }
                    } else {
                        File newFile = new File(Unzipper.removeRelativePathPattern(path + zipEntry.getName()));
                        if (!newFile.exists()) {
                            // mkdir creates only one directory level, so nested directories depend
                            // on their parent entries coming first in the archive.
                            newFile.mkdir();
                        }
                    }
                    zipEntry = zipInputStream.getNextEntry();
                }
                } finally {
                zipInputStream.close();
                zipFileInputStream.close();
                }
                Log.e(TAG, String.format("DL Data Task GDPR Version, unzipFile2 \n zipFilePath %s \n DL zip file size: %s\n file outputFileName : %s", zipFilePath, zipFile.length(), outputFileName));
                // The archive is deleted only when extraction finishes without an IOException.
                zipFile.delete();

            } catch (IOException e){
                Log.e(TAG, "DL Data Task GDPR Version, Error in Unzip2: ", e);

                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The callback is skipped if the task was cancelled.
            if (!isCancelled() && callback != null) {
                callback.onResult(Boolean.TRUE.equals(result), outputFile);
            }
        }
    }
}
