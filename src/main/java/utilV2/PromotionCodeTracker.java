package utilV2;

/**
 * Holds the page that last opened the promotion code screen, for its tracking.
 */
public class PromotionCodeTracker {

    private static String sourcePage;

    public static void setSourcePage(String page) {
        sourcePage = page;
    }
}
