package utilV2;

/** The talkback helpers under this name; the work is done by {@link AccessibilityUtils#describe}. */
public class AccessibilityUtil extends AccessibilityUtils {

    public enum AccessibilityRole { NORMAL, BUTTON, HEADING }

    public enum Role { NORMAL, BUTTON, HEADING }

    public static String formatServiceTimeForSpeech(Object a0, Object a1) { return describe(TEXT, a0, a1); }
    public static void setAccessibilityClickable(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void setChildrenAccessible(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void setChildrenScreenReaderFocusable(Object a0, boolean a1) { describe(FOCUS, a0, a1); }
    public static void setVisibleToAccessibility(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
}
