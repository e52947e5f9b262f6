package collation;

import com.cp.mtrapi.object.Line;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Ordering of names and lines as the station lists show them: names by the collation of the app
 * language (stroke order in Chinese), lines by their alias. Nulls go last.
 */
public final class CollationUtils {

    private CollationUtils() {
    }

    public static int compare(String lhs, String rhs) {
        if (lhs == null || rhs == null) {
            return lhs == null ? (rhs == null ? 0 : 1) : -1;
        }
        Collator collator = Collator.getInstance(MtrUtils.isEnglish() ? Locale.ENGLISH : Locale.TRADITIONAL_CHINESE);
        return collator.compare(lhs, rhs);
    }

    /** Sorts the lines by alias, in place; null entries (unknown ids) go last. */
    public static void sort(List<Line> lines) {
        if (lines == null) {
            return;
        }
        Collections.sort(lines, (lhs, rhs) -> {
            if (lhs == null || rhs == null) {
                return lhs == null ? (rhs == null ? 0 : 1) : -1;
            }
            String a = lhs.getAlias();
            String b = rhs.getAlias();
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : 1) : -1;
            }
            return a.compareTo(b);
        });
    }
}
