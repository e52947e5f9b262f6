package Util;

import utilV2.AccessibilityUtils;

/**
 * Talkback helpers of the older screens: spoken text, role and visibility to screen readers.
 * The work is done by {@link AccessibilityUtils#describe}; each method passes the kind of change
 * its name asks for.
 */
public class AccessibilityTool {

    public enum DescriptionType { NORMAL, BUTTON, HEADING, LIST_BUTTON, LIST_HEADING, SEARCH_BOX }

    public enum DialogType { TITLE, MESSAGE, BUTTON1, BUTTON2 }

    public enum SpecialFormatCase { OR }

    /** When true, checkIsRunning answers false without asking the system. */
    public static boolean SKIP_CHECKING;

    public static boolean checkIsRunning(Object context) {
        return !SKIP_CHECKING && AccessibilityUtils.screenReaderOn(AccessibilityUtils.contextOf(context));
    }

    public static String convert2DigitReadable(Object a0) { return AccessibilityUtils.spell(AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0)); }
    public static void disableAccessibility(Object a0, boolean a1) { AccessibilityUtils.describe(AccessibilityUtils.HIDE, a0, a1); }
    public static void disableAccessibility(int a0, boolean a1, Object a2) { AccessibilityUtils.describe(AccessibilityUtils.HIDE, a0, a1, a2); }
    public static void disableGroupAccessibility(Object a0, boolean a1) { AccessibilityUtils.describe(AccessibilityUtils.HIDE, a0, a1); }
    public static void disableGroupAccessibility(int a0, boolean a1, Object a2) { AccessibilityUtils.describe(AccessibilityUtils.HIDE, a0, a1, a2); }
    public static void disablieAppNameAccessibility(Object a0) { AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0); }
    public static void emptyAccessibility(Object a0) { AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0); }
    public static void focuseView(Object a0) { AccessibilityUtils.describe(AccessibilityUtils.FOCUS, a0); }
    public static void focuseViewDialog(Object a0, Object a1, Object a2) { AccessibilityUtils.describe(AccessibilityUtils.FOCUS, a0, a1, a2); }
    public static String freq2Readable(Object a0, Object a1) { return AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0, a1); }
    public static String getMinText(int minutes, boolean flag) { return AccessibilityUtils.formatMinutes(minutes, flag); }
    public static String getPhoneNumber(Object a0, boolean a1) { return AccessibilityUtils.spell(AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0, a1)); }
    public static void onResumeWebViewDisable(Object a0, Object a1) { AccessibilityUtils.describe(AccessibilityUtils.HIDE, a0, a1); }
    public static void onResumeWebViewDisable(Object a0, Object a1, Object a2) { AccessibilityUtils.describe(AccessibilityUtils.HIDE, a0, a1, a2); }
    public static void onResumeWebViewDisable(int mode, Object a1, Object a2, Object a3) { AccessibilityUtils.describe(AccessibilityUtils.HIDE, a1, a2, a3); }
    public static void setAppNameAccessibility(Object a0, Object a1) { AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0, a1); }
    public static void setContentDescription(Object a0, Object a1, Object a2, Object a3) { AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0, a1, a2, a3); }
    public static void setContentDescription(Object a0, Object a1, Object a2, Object a3, Object a4) { AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0, a1, a2, a3, a4); }
    public static void setDialogContentDescription(Object a0, Object a1, Object a2, Object a3) { AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0, a1, a2, a3); }
    public static void setWebViewDisable(Object a0, boolean a1) { AccessibilityUtils.describe(AccessibilityUtils.HIDE, a0, a1); }
    public static String time2Readable(Object a0, Object a1) { return AccessibilityUtils.describe(AccessibilityUtils.TEXT, a0, a1); }
    public static String toTimeString(Integer hour, Integer minute, boolean chinese) { return AccessibilityUtils.formatTalkbackTime(hour, minute, chinese); }
    public static String toDateString(int year, int month, int day, int hour, int minute, boolean chinese) { return AccessibilityUtils.spokenTime(year, month, day, hour, minute, chinese); }
}
