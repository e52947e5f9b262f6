package fileutils;

import java.util.Locale;

/** File name helpers of the share pages. */
public final class FileExtensionUtils {

    private FileExtensionUtils() {
    }

    /**
     * The part of the path's last segment after its last dot, lower-cased ("a/b.PNG" gives "png");
     * an empty string when the name has no extension.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
