package fileutils;

import org.apache.commons.io.FilenameUtils;

/**
 * File name extension of a path or URI string: the text after the last dot of the last segment,
 * without the dot ("" when there is none, null for null).
 */
public final class FileExtensionUtils {

    private FileExtensionUtils() {
    }

    public static String getExtension(String path) {
        return FilenameUtils.getExtension(path);
    }
}
