/*
 * Records log lines through up to three paths. Errors and exceptions go to Android's Log when
 * logEnabled is set. Lines go to an append-only text file under the app's base log directory when
 * printEnabled is set. Every debug, info, error and exception call also feeds an in-memory queue.
 * init should run first to set the directory, the flags and the file level, and to delete a stale
 * log directory; without it, writeToFile derives the directory lazily and the level stays 0, so
 * only error and exception lines reach the file. File writes run on the calling thread, while
 * queue entries are stored by one background thread.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.monitor.MonitorManager;
import com.tencent.rentemex.appsdk.TcmSdkProvider;
import com.tencent.rentemex.appsdk.data.QrCodeManager;

public abstract class AppLogger {
    //CCM类日志开关
    public static boolean logEnabled;
    /**
     * Gates file output; it defaults to true, so error lines reach the file even before init runs.
     */
    private static boolean printEnabled = true;
    private static String logDir;
    /**
     * File threshold set by init: debug lines need at least 2 and info lines at least 4, while
     * error and exception lines ignore it.
     */
    private static int logLevel;
    /**
     * Cached 16-character id built once by getDeviceId and returned on every later call.
     */
    private static String cpuSerial;
    /**
     * True only while readCpuSerial logs its own IOException; writeToFile checks it before calling
     * getDeviceId.
     */
    private static boolean readingSerial;


    /**
     * Deletes the whole log directory when its last-modified time is more than 7 days (604,800,000
     * ms) behind the server clock; a younger directory is left alone. Any exception is swallowed.
     */
    private static void cleanOldLogs() {
        try {
            File baseDir = new File(logDir);
            QrCodeManager manager = QrCodeManager.INSTANCE;
            // A missing directory has lastModified 0, so its age is the full server time and it
            // takes the delete branch.
            long serverTimeMillis = manager.getServerTime() - baseDir.lastModified();
            if (serverTimeMillis > (long) 7 * 24 * 3600 * 1000) {
                if (!baseDir.isDirectory()) {
                    baseDir.delete();
                } else {
                    if (baseDir.isDirectory()) {
                        // Plain files are deleted directly and subdirectories go through
                        // deleteRecursive, so the base directory is empty before its own delete.
                        for (File file : baseDir.listFiles()) {
                            if (!file.isDirectory()) {
                                file.delete();
                            } else {
                                if (file.isDirectory()) {
                                    deleteRecursive(file.getAbsolutePath());
                                }
                            }
                        }
                        baseDir.delete();
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Writes to the file only when printEnabled is set and logLevel is at least 2, and always
     * queues the entry; both paths get the tag with the RENTEMEX- prefix.
     */
    public static void debug(String tag, Object... info) {
        if (logEnabled) {
            StringBuilder infoBuilder = new StringBuilder();
            for (Object o : info) {
                infoBuilder.append(o);
            }
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append("RENTEMEX-").append(tag);
        }
        if (printEnabled) {
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append("RENTEMEX-").append(tag);
            writeDebug(tagBuilder.toString(), info);
        }

        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append("RENTEMEX-").append(tag);
        LogQueue.enqueue(tagBuilder.toString(), info);
    }


    /**
     * Depth-first delete of a file or a directory tree; children go before their parent because
     * File.delete fails on a non-empty directory. It returns true whatever happens, including
     * swallowed exceptions.
     */
    private static boolean deleteRecursive(String absolutePath) {
        try {
            File baseDir = new File(absolutePath);
            if (!baseDir.isDirectory()) {
                File file = new File(absolutePath);
                file.delete();
            } else {
                if (baseDir.isDirectory()) {
                    for (File file : baseDir.listFiles()) {
                        if (!file.isDirectory()) {
                            file.delete();
                        } else {
                            if (file.isDirectory()) {
                                deleteRecursive(file.getAbsolutePath());
                            }
                        }
                    }
                    baseDir.delete();
                }
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Adds the exception's toString and its stack frames to the caller's parts, writes them to the
     * file at the E: level whatever logLevel is, and queues them.
     */
    public static void logException(String tag, Exception ex, Object... info) {
        if (logEnabled) {
            StringBuilder infoBuilder = new StringBuilder();
            for (Object o : info) {
                infoBuilder.append(o);
            }
            Log.e("RENTEMEX-" + tag, infoBuilder.toString(), ex);
        }
        // Frames are joined with no separator, so they appear back to back in one line.
        StackTraceElement[] elements = ex.getStackTrace();
        StringBuilder elementBuffer = new StringBuilder();
        if (elements != null && elements.length > 0) {
            for (StackTraceElement element : elements) {
                elementBuffer.append(element.toString());
            }
        }
        // The copy is two slots longer. For example, info of length 1 gives parts of length 3: the
        // message, then ex.toString(), then the joined frames.
        Object[] parts = Arrays.copyOf(info, info.length + 2);
        parts[info.length] = ex.toString();
        parts[info.length + 1] = elementBuffer.toString();
        if (printEnabled) {
            // The file line uses the bare tag, while the queue entry below gets the RENTEMEX-
            // prefix.
            formatAndWrite(tag, "E:", parts);
        }
        LogQueue.enqueue("RENTEMEX-" + tag, parts);
    }

    /**
     * Sends the text to Android's Log when logEnabled is set and to the file whenever printEnabled
     * is set, with no level check. It always queues the entry.
     */
    public static void error(String tag, Object... info) {
        if (logEnabled) {
            StringBuilder infoBuilder = new StringBuilder();
            for (Object o : info) {
                infoBuilder.append(o);
            }
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append("RENTEMEX-").append(tag);
            Log.e(tagBuilder.toString(), infoBuilder.toString());
        }
        if (printEnabled) {
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append("RENTEMEX-").append(tag);
            writeError(tagBuilder.toString(), info);
        }
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append("RENTEMEX-").append(tag);
        LogQueue.enqueue(tagBuilder.toString(), info);
    }

    /**
     * Scans at most 99 lines of /proc/cpuinfo for the first one containing Serial and returns the
     * text after its first colon, trimmed. If no line matches or reading fails, the built-in
     * default string is returned, also trimmed.
     */
    public static String readCpuSerial() {
        String result = "797131011301142";
        Process p = null;
        LineNumberReader input = null;
        try {
            p = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            input = new LineNumberReader(ir);
            String str;
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str == null)
                    break;
                if (str.indexOf("Serial") > -1) {
                    // For a line like "Serial : 00abc" this keeps " 00abc", and the trim on return
                    // gives "00abc".
                    result = str.substring(str.indexOf(":") + 1, str.length());
                    break;
                }
            }
        } catch (IOException ex) {
            // The flag brackets logException because its file write would call getDeviceId, which
            // would call back into this method while cpuSerial is still null.
            readingSerial = true;
            logException("", ex);
            readingSerial = false;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {

                }
            }
            // Ends the cat process whether or not the loop read to the end.
            if (p != null) {
                p.destroy();
            }
        }
        return result.trim();
    }

    /**
     * Builds the cached id once by picking 16 characters of the serial at positions derived from
     * its length; a serial of 8 characters or fewer gives the fixed fallback. The value is never
     * rebuilt, so the first call fixes it for the process.
     */
    public static String getDeviceId() {
        if (cpuSerial == null) {
            String serial = readCpuSerial();
            if (logEnabled) {
                StringBuilder infoBuilder = new StringBuilder();
                infoBuilder.append("--------------cpu_info=").append(serial);
            }
            if (serial != null && serial.length() > 8) {
                // For length 16 the picked indexes are 0,15,8,5,1,14,6,2,13,9,12,0,11,10,12,13.
                // The length > 8 check keeps length - 7 at 2 or more, so every index stays in
                // range.
                StringBuilder sb = new StringBuilder();
                int length = serial.length();
                sb.append(serial.charAt(0))
                        .append(serial.charAt(length - 1))
                        .append(serial.charAt(length / 2))
                        .append(serial.charAt(length / 3))
                        .append(serial.charAt(length % 3))
                        .append(serial.charAt(length - 2))
                        .append(serial.charAt(length * 2 / 5))
                        .append(serial.charAt(length * 2 % 5))
                        .append(serial.charAt(length - 3))
                        .append(serial.charAt(length - 7))
                        .append(serial.charAt(length * 4 / 5))
                        .append(serial.charAt(length * 3 % 8))
                        .append(serial.charAt(length * 5 / 7))
                        .append(serial.charAt(length - 6))
                        .append(serial.charAt(length - 4))
                        .append(serial.charAt(length * 5 / 6));
                cpuSerial = sb.toString();
            } else {
                cpuSerial = "0000000000000000";
            }
        }
        return cpuSerial;
    }

    /**
     * Follows the same paths as debug, but the file line needs a logLevel of at least 4.
     */
    public static void info(String tag, Object... info) {
        if (logEnabled) {
            StringBuilder infoBuilder = new StringBuilder();
            for (Object o : info) {
                infoBuilder.append(o);
            }
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append("RENTEMEX-").append(tag);
        }
        if (printEnabled) {
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append("RENTEMEX-").append(tag);
            writeInfo(tagBuilder.toString(), info);
        }
        StringBuilder tagBuilder = new StringBuilder();
        tagBuilder.append("RENTEMEX-").append(tag);
        LogQueue.enqueue(tagBuilder.toString(), info);
    }

    /**
     * logSo sets logEnabled, logSolution sets logLevel and debug sets printEnabled. cleanOldLogs
     * runs after logDir is assigned because it reads that directory. MonitorManager starts only
     * when monitor is true.
     */
    public static void init(Context context, boolean logSo, int logSolution, boolean debug, boolean monitor) {
        logDir = AppSettings.getBaseDir(context) + File.separator + "log";
        cleanOldLogs();
        logEnabled = logSo;
        logLevel = logSolution;
        printEnabled = debug;
        if (monitor) {
            MonitorManager.start();
        }

    }


    /**
     * Appends one line to a file named from the formatted server time plus ".text", creating the
     * directory and the file as needed. Every failure is swallowed, so logging never throws to its
     * callers.
     */
    private static void writeToFile(String logInfo) {
        if (TextUtils.isEmpty(logDir)) {
            // Fallback for when init has not run, using the SDK provider's context.
            logDir = AppSettings.getBaseDir(TcmSdkProvider.getContext()) + File.separator + "log";
        }
        if (!readingSerial) {
            // Fills the cpuSerial cache on the first write, unless readCpuSerial is already
            // running.
            getDeviceId();
        }
        FileWriter fileWriter = null;
        try {
            File dirFile = new File(logDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            QrCodeManager manager = QrCodeManager.INSTANCE;
            long serverTimeMillis = manager.getServerTime();
            File file = new File(dirFile, DateUtils2.formatDate(serverTimeMillis) + ".text");
            if (!file.exists()) {
                file.createNewFile();
            }
            // Append mode keeps the earlier lines in the same file.
            fileWriter = new FileWriter(file, true);
            fileWriter.write(logInfo);
            fileWriter.write("\n");
            fileWriter.flush();
        } catch (Throwable ex) {

        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {

            }
        }
    }

    private static void writeDebug(String subTag, Object... info) {
        if (logLevel >= 2) {
            formatAndWrite(subTag, "D:", info);
        }
    }

    public static void writeError(String subTag, Object... info) {
        formatAndWrite(subTag, "E:", info);
    }

    public static void writeInfo(String subTag, Object... info) {
        if (logLevel >= 4) {
            formatAndWrite(subTag, "I:", info);
        }
    }

    /**
     * Line layout is the device-clock timestamp and a space, then the level tag, the sub-tag and a
     * space, then the parts with no separator. For example, level E:, tag T and parts a and b give
     * the timestamp followed by " E:T ab".
     */
    private static void formatAndWrite(String subTag, String levelTag, Object... info) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date())).append(" ");
        logBuilder.append(levelTag);
        logBuilder.append(subTag).append(" ");
        for (Object o : info) {
            // A StackTraceElement passed directly as a part gets a tab and "at " in front of it.
            if (o instanceof StackTraceElement) {
                logBuilder.append("\t ").append("at ");
            }
            logBuilder.append(o);
        }
        writeToFile(logBuilder.toString());
    }

    /**
     * Keeps recent log entries in memory in two alternating lists of up to 490 entries each; a
     * single worker thread adds the entries, so callers only format them and hand them off.
     */
    private static abstract class LogQueue {

        private static ArrayList<Pair<String, String>> bufferA = new ArrayList<>(490);
        private static ArrayList<Pair<String, String>> bufferB = new ArrayList<>(490);
        private static ArrayList<Pair<String, String>> current;
        /**
         * With one thread, entries are added in the order that execute was called.
         */
        private static ExecutorService writer = Executors.newSingleThreadExecutor();

        /**
         * Builds the header (device-clock timestamp plus tag) and the body on the caller's thread,
         * then hands the storing step to the worker.
         */
        private static void enqueue(String subTag, Object... text) {
            StringBuilder infoBuilder = new StringBuilder();
            for (Object o : text) {
                if (o instanceof StackTraceElement) {
                    infoBuilder.append("\t");
                }
                infoBuilder.append(o);
            }
            String timestamp = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()) + " " + subTag;
            writer.execute(new QueuedEntry(timestamp, infoBuilder.toString()));
        }

        private static class QueuedEntry implements Runnable {

            private String header;
            private String body;

            QueuedEntry(String header, String body) {
                this.header = header;
                this.body = body;
            }

            @Override
            public void run() {
                synchronized (QueuedEntry.class) {
                    if (current == null) {
                        current = bufferA;
                    }
                    // When the active list reaches 490, the other list becomes active and is
                    // cleared, dropping its older entries, so at most 980 recent entries are held.
                    if (current.size() >= 490) {
                        current = current == bufferA ? bufferB : bufferA;
                        current.clear();
                    }
                    // Bodies longer than 1000 characters are cut to their first 1000.
                    if (body.length() > 1000) {
                        body = body.substring(0, 1000);
                    }
                    current.add(new Pair<>(header, body));
                }
            }
        }
    }

}
