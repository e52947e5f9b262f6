package utils;

import java.text.DecimalFormat;

/**
 * Number texts of the instant win result (under the name its page imports): points with
 * thousands separators and no needless decimals ("1,200", "12.5"), and a point multiplier as
 * given without a trailing ".0" ("2.0" gives "2").
 */
public final class LSYouTubeUtil {

    private LSYouTubeUtil() {
    }

    public static String formatPoints(double points) {
        return new DecimalFormat("#,##0.##").format(points);
    }

    public static String formatMultiplier(String multiplier) {
        if (multiplier == null) {
            return "";
        }
        try {
            return new DecimalFormat("0.##").format(Double.parseDouble(multiplier.trim()));
        } catch (NumberFormatException e) {
            return multiplier;
        }
    }
}
