package viewutil;

/** The view helpers under this package name; all members come from {@link util.ViewUtils}. */
public class ViewUtils extends util.ViewUtils {
}
