package logging;

/**
 * Logger
 *
 */
public abstract class Logger {


    public static void log(String tag, String content) {
        LandMarkMapUtil.getInstance().log(tag, content);
    }
}
