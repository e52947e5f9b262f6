/*
 * Forwards each tagged message unchanged to AppLogger.log.
 */
package logging;

import utilV2.AppLogger;

/**
 * Logger
 *
 */
public abstract class Logger {


    public static void log(String tag, String content) {
        AppLogger.log(tag, content);
    }
}
