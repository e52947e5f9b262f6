/*
 * Static helpers write error-level messages to the Android log, each gated by isDebugBuild, which
 * reads AppConfig.environment on every call. logErrorMessage swaps a fixed text in for a null
 * message before delegating to logError, which strips CR and LF characters; logException and
 * logLong write through unchanged. LogEntry pairs a LogType with a message and maps the type to a
 * display color, and getLogEntries exposes one shared static list.
 */
package utilV2;

import android.graphics.Color;
import android.util.Log;

import config.AppConfig;

import java.util.ArrayList;

public class LogUtil2 {

    private static ArrayList<LogEntry> logEntries = new ArrayList<>();

	public static void logDebug(String tag, String message) {
		isDebugBuild();
	}
	
	public static void logInfo(String tag, String message) {
		isDebugBuild();
	}

	public static void logThrowable(String tag, String message, Throwable throwable) {
		isDebugBuild();
	}

	public static void logError(String tag, String message) {
		if(isDebugBuild()){
			// Removing line breaks keeps each message on one log line; a null message passes
			// through as null.
			Log.e(tag, stripLineBreaks(message));
		}	
	}

	public static void logErrorMessage(String tag, String message) {
		if(message==null){
			message = "Error msg is null. Please check your try-catch.";
		}
		logError(tag, message);
	}

	public static void logException(String tag, String message, Throwable throwable){
		if(isDebugBuild()) {
			Log.e(tag, message, throwable);
		}
	}

	// Messages longer than 1000 characters are written in chunks of 1000.
	public static void logLong(String tag, String message) {
		if(isDebugBuild()) {
			if (message.length() > 1000) {
				// Example: a 2500-character message gives chunkCount 2, so chunks 0, 1 and 2 cover
				// characters 0–999, 1000–1999 and 2000 to the end.
				int chunkCount = message.length() / 1000;
				int next;
				for (int chunk = 0; chunk <= chunkCount; chunk = next) {
					next = chunk + 1;
					int end = next * 1000;
					if (end >= message.length()) {
						Log.e(tag, message.substring(chunk * 1000));
					} else {
						Log.e(tag, message.substring(chunk * 1000, end));
					}
				}
			} else {
				Log.e(tag, message);
			}
		}
	}

	public static enum LogType{
		TYPE_DEBUG(),TYPE_ERROR(),TYPE_INFO(),TYPE_WARN();
	}

	public static class LogEntry{
		LogType type;
		String message;

		public String getMessage() {
			return message;
		}

		public int getColor(){
			switch (type){
				case TYPE_DEBUG:return Color.BLUE;
				case TYPE_ERROR:return Color.RED;
				case TYPE_INFO:return Color.GREEN;
				case TYPE_WARN:return Color.YELLOW;
				default :return Color.GRAY;
			}
		}
	}

	// Logging is enabled in every environment except pre-production and production.
	public static boolean isDebugBuild(){
		return AppConfig.environment != AppConfig.AppEnvironment.PRE_PRO && AppConfig.environment != AppConfig.AppEnvironment.MTR_PRODUCTION;
	}	

	private static String stripLineBreaks(String message) {
		if (message == null)
			return null;
		else
			return message.replaceAll("[\\r\\n]", "");
	}

	/**
	 * The field itself is returned, so every caller shares and can change the same list.
	 */
	public static ArrayList<LogEntry> getLogEntries() {
		return logEntries;
	}
}
