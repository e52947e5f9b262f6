package com.tencent.rentemex.appsdk;

/**
 * The SDK runtime's report and log settings, one shared instance that SdkRuntime reads when it
 * sets up: report key, log tag, level, path, whether the log goes to a file, and the mode
 * (0 is the live mode). Defaults match the Logger set-up of the SDK entry: level 6, no log file.
 */
public class JsonServerException {

    private static JsonServerException instance;

    private String reportKey = "";
    private String logTag = "SdkRuntime";
    private int logLevel = 6;
    private String logPath = "";
    private boolean logToFile;
    private int mode;

    public static synchronized JsonServerException getInstance() {
        if (instance == null) {
            instance = new JsonServerException();
        }
        return instance;
    }

    public String getReportKey() {
        return reportKey;
    }

    public String getLogTag() {
        return logTag;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getLogPath() {
        return logPath;
    }

    public boolean isLogToFile() {
        return logToFile;
    }

    public int getMode() {
        return mode;
    }
}
