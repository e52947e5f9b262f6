package appconfig;

/**
 * The build settings under the package name some screens import; the values are those of
 * {@link config.AppConfig}.
 */
public class AppConfig extends config.AppConfig {
    public static String shareLinkPrefix = SHARE_URL_PREFIX;
    public static String deepLinkUrl = DEEP_LINK_PREFIX;
    /** Links to the bundled HTML pages per language; this version's data update sets no value. */
    public static String htmlEnDir;
    public static String htmlZhDir;
}
