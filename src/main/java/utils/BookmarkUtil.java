package utils;

/**
 * Reads a nullable bookmark filter: TRUE keeps only bookmarked rows, FALSE only rows that are not
 * bookmarked, and null applies no bookmark filter.
 */
public final class BookmarkUtil {

    private BookmarkUtil() {
    }

    public static boolean isBookmarked(Boolean filter) {
        return Boolean.TRUE.equals(filter);
    }

    public static boolean isNotBookmarked(Boolean filter) {
        return Boolean.FALSE.equals(filter);
    }
}
