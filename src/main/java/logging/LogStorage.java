/*
 * Builds the path of a log file inside a LumberJack folder under the first existing base
 * directory. It tries public Documents, then the external storage root (both only while external
 * storage is mounted), then the data directory. Names end in .log, optionally preceded by today's
 * date from DateUtil. The LumberJack folder is created as a side effect. If no base directory
 * exists, the bare file name is returned as a relative path.
 */
package logging;

import android.os.Environment;

import java.io.File;

public abstract class LogStorage {
    private static boolean isUsableDir(File dir) {
        return dir != null && dir.exists();
    }

    private static String buildLogPath(File dir, String logFileName, boolean appendDate) {
        String filePath;
        if (appendDate) {
            String today = DateUtil.getTodayString();
            new StringBuilder().append("today: ").append(today);
            // For example, with appendDate set, logFileName app gives base/LumberJack/app plus the
            // date plus .log.
            filePath = dir.getAbsolutePath() + File.separator + "LumberJack" + File.separator
                    + logFileName + today + ".log";
        } else {
            filePath = dir.getAbsolutePath() + File.separator + "LumberJack" + File.separator + logFileName
                    + ".log";
        }
        File logFile = new File(filePath);
        // Creates the LumberJack folder and any missing parents before the path is handed back.
        logFile.getParentFile().mkdirs();
        return isUsableDir(logFile.getParentFile()) ? logFile.getAbsolutePath() : filePath;
    }

    /**
     * Get path to save log
     * @param appendDate whether append date to log file name
     */
    public static String getLogPath(String logFileName, boolean appendDate) {
        String path = null;
        if (isExternalStorageMounted()) {
            File dataDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            if (isUsableDir(dataDirectory)) {
                path = buildLogPath(dataDirectory, logFileName, appendDate);
                return path;
            }
            dataDirectory = Environment.getExternalStorageDirectory();
            if (isUsableDir(dataDirectory)) {
                path = buildLogPath(dataDirectory, logFileName, appendDate);
                return path;
            }
        }
        File dataDirectory = Environment.getDataDirectory();
        if (isUsableDir(dataDirectory)) {
            path = buildLogPath(dataDirectory, logFileName, appendDate);
            return path;
        }
        return logFileName;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
