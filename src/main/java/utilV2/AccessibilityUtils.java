package utilV2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Talkback helpers: what a screen reader says for a view, the role it announces (button, heading)
 * and whether it reads the view at all. The setters differ in name only; each hands its view,
 * texts, role enum and flag to describe() with the kind of change its name asks for.
 */
public class AccessibilityUtils {

    public enum AccessibilityElement { TITLE }
    public enum AccessibilityJoin { OR }
    public enum AccessibilityPriority { OR }
    public enum AccessibilityRole { BUTTON, HEADING, LIST_BUTTON, LIST_HEADING, NORMAL, PHONE_CALL, SEARCH_BOX }
    public enum AnnounceJoin { OR }
    public enum AnnounceType { MESSAGE }
    public enum DescriptionMode { NORMAL }
    public enum DescriptionType { NORMAL }
    public enum ElementType { MESSAGE }
    public enum EventType { MESSAGE }
    public enum HintMode { OR }
    public enum LabelType { NORMAL }
    public enum ReadMode { NORMAL }
    public enum Role { BUTTON, HEADING, NORMAL }
    public enum RoleType { LIST_BUTTON, NORMAL }
    public enum Style { NORMAL }
    public enum TalkbackJoin { OR }
    public enum TalkbackType { NORMAL }
    public enum TextStyle { BUTTON, LIST_BUTTON, LIST_HEADING, NORMAL, PHONE_CALL }
    public enum ViewType { BUTTON, NORMAL }

    public static final int TEXT = 0, HIDE = 1, IMPORTANT = 2, FOCUS = 3, HEADING = 4, ANNOUNCE = 6, GROUP = 7,
            FOCUS_BLOCKED = 8;

    private static long lastClick;

    /** Reads the arguments by type: the first View is the target, texts are joined, an enum is the role. */
    public static String describe(int kind, Object... args) {
        View view = null;
        Context context = null;
        StringBuilder text = null;
        String role = null;
        Boolean flag = null;
        Integer id = null;
        Dialog dialog = null;
        for (Object a : args) {
            if (a instanceof View && view == null) {
                view = (View) a;
            } else if (a instanceof Integer) {
                id = (Integer) a;
            } else if (a instanceof Dialog) {
                dialog = (Dialog) a;
            } else if (a instanceof Context) {
                context = (Context) a;
            } else if (a instanceof CharSequence) {
                text = text == null ? new StringBuilder(a.toString()) : text.append(' ').append(a);
            } else if (a instanceof Enum) {
                String name = ((Enum<?>) a).name();
                if (!"OR".equals(name) && role == null) {
                    role = name;
                }
            } else if (a instanceof Boolean) {
                flag = (Boolean) a;
            }
        }
        String said = text == null ? null : text.toString();
        if (view == null && id != null && context instanceof Activity) {
            view = ((Activity) context).findViewById(id);
        }
        if (view == null && dialog != null && dialog.getWindow() != null) {
            view = dialog.getWindow().getDecorView();
        }
        if (view == null) {
            return said;
        }
        boolean on = flag == null || flag;
        switch (kind) {
            case HIDE:
                view.setImportantForAccessibility(on ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                break;
            case IMPORTANT:
                view.setImportantForAccessibility(on ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                break;
            case FOCUS:
                view.setFocusable(on);
                break;
            case FOCUS_BLOCKED:
                view.setFocusable(!on);
                break;
            case GROUP:
                if (said != null) {
                    view.setContentDescription(said);
                }
                view.setFocusable(on);
                view.setImportantForAccessibility(on ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                break;
            case HEADING:
                ViewCompat.setAccessibilityHeading(view, on);
                break;
            case ANNOUNCE:
                if (said != null) {
                    view.announceForAccessibility(said);
                }
                break;
            default:
                if (said != null) {
                    view.setContentDescription(said);
                }
                break;
        }
        applyRoleName(view, role);
        return said;
    }

    private static void applyRoleName(View view, String role) {
        if (role == null) {
            return;
        }
        if (role.contains("HEADING") || role.equals("TITLE")) {
            ViewCompat.setAccessibilityHeading(view, true);
        }
        final String className = role.contains("BUTTON") || role.equals("PHONE_CALL") ? Button.class.getName()
                : role.equals("SEARCH_BOX") ? EditText.class.getName() : null;
        if (className == null) {
            return;
        }
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(className);
            }
        });
    }

    public static Context contextOf(Object... args) {
        for (Object a : args) {
            if (a instanceof Context) {
                return (Context) a;
            }
            if (a instanceof View) {
                return ((View) a).getContext();
            }
        }
        return null;
    }

    /** True when a click comes within half a second of the one before, so double taps act once. */
    public static synchronized boolean clickBlocked() {
        long now = System.currentTimeMillis();
        boolean blocked = now - lastClick < 500;
        if (!blocked) {
            lastClick = now;
        }
        return blocked;
    }

    /** Letters and digits one by one ("A41" is read "A 4 1", not "A forty-one"). */
    public static String spell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (out.length() > 0 && c != ' ') {
                out.append(' ');
            }
            if (c != ' ') {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** A date and time as spoken; -1 leaves a part out. Chinese uses 年月日 and 點分. */
    public static String spokenTime(int year, int month, int day, int hour, int minute, boolean chinese) {
        StringBuilder out = new StringBuilder();
        if (chinese) {
            if (year >= 0) out.append(year).append('年');
            if (month >= 0) out.append(month).append('月');
            if (day >= 0) out.append(day).append('日');
            if (hour >= 0) out.append(hour).append('點');
            if (minute >= 0) out.append(minute).append('分');
            return out.toString();
        }
        if (day >= 0 && month >= 0) {
            out.append(day).append('/').append(month);
            if (year >= 0) out.append('/').append(year);
        }
        if (hour >= 0 && minute >= 0) {
            if (out.length() > 0) out.append(' ');
            out.append(hour).append(':').append(minute < 10 ? "0" : "").append(minute);
        }
        return out.toString();
    }

    /** True while a screen reader (touch exploration) is on. */
    public static boolean screenReaderOn(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static boolean accessibilityEnabled;
    public static boolean initialized;
    public static boolean enabled;
    public static boolean accessibilityOverride;
    public static void announce(Object a0, Object a1) { describe(ANNOUNCE, a0, a1); }
    public static void announce(Object a0, Object a1, Object a2, Object a3) { describe(ANNOUNCE, a0, a1, a2, a3); }
    public static void announceDialog(Object a0, Object a1, Object a2, Object a3) { describe(ANNOUNCE, a0, a1, a2, a3); }
    public static void announceWithRole(Object a0, Object a1, Object a2, Object a3) { describe(ANNOUNCE, a0, a1, a2, a3); }
    public static void applyAccessibility(Object a0) { describe(TEXT, a0); }
    public static void applyAccessibility(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void applyAccessibility(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    public static void applyAccessibility(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void applyAccessibilityLabel(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void applyAccessibleText(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void applyContentDescription(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void applyContentDescription(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void applyScrollAccessibility(Object a0) { describe(TEXT, a0); }
    public static void applyRole(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void applyStyle(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void applyText(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void applyTextStyle(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void configureAccessibility(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void configureAccessibility(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    public static void describeHeading(int a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void describeView(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void disableAccessibility(Object a0) { describe(HIDE, a0); }
    public static void enableFocus(Object a0) { describe(FOCUS, a0); }
    public static void excludeFromTalkback(Object a0) { describe(HIDE, a0); }
    public static String formatDateTime(int a0, int a1, int a2, int a3, int a4, boolean a5) { return spokenTime(a0, a1, a2, a3, a4, a5); }
    public static String formatDateTimeForSpeech(int a0, int a1, int a2, int a3, int a4, boolean a5) { return spokenTime(a0, a1, a2, a3, a4, a5); }
    public static String formatFrequency(Object a0, Object a1) { return describe(TEXT, a0, a1); }
    public static String formatFrequencyForSpeech(Object a0, Object a1) { return describe(TEXT, a0, a1); }
    public static String formatPhoneNumberForSpeech(Object a0, boolean a1) { return spell(describe(TEXT, a0, a1)); }
    public static String formatRouteNumber(Object a0) { return spell(describe(TEXT, a0)); }
    public static String formatServiceTime(Object a0, Object a1) { return describe(TEXT, a0, a1); }
    public static String formatSpokenDateTime(int a0, int a1, int a2, int a3, int a4, boolean a5) { return spokenTime(a0, a1, a2, a3, a4, a5); }
    public static String formatSpokenTime(int a0, int a1, boolean a2) { return spokenTime(-1, -1, -1, a0, a1, a2); }
    public static String formatTime(int a0, int a1, int a2, int a3, int a4, boolean a5) { return spokenTime(a0, a1, a2, a3, a4, a5); }
    public static String formatTimeForSpeech(Object a0, Object a1) { return describe(TEXT, a0, a1); }
    public static String formatTimeText(int a0, int a1, int a2, int a3, int a4, boolean a5) { return spokenTime(a0, a1, a2, a3, a4, a5); }
    public static String getDateTimeDescription(int a0, int a1, int a2, int a3, int a4, boolean a5) { return spokenTime(a0, a1, a2, a3, a4, a5); }
    public static String getDisplayName(Object a0) { return describe(TEXT, a0); }
    public static String getLineAccessibilityName(Object a0) { return describe(TEXT, a0); }
    public static String getRouteNoDescription(Object a0) { return spell(describe(TEXT, a0)); }
    public static String getRouteNumberDescription(Object a0) { return spell(describe(TEXT, a0)); }
    public static void hideFromAccessibility(Object a0) { describe(HIDE, a0); }
    public static void init(Object a0) { describe(TEXT, a0); }
    public static void initAccessibility(Object a0) { describe(TEXT, a0); }
    public static boolean isAccessibilityEnabled(Object a0) { return screenReaderOn(contextOf(a0)); }
    public static boolean isClickBlocked(Object a0) { return clickBlocked(); }
    public static boolean isScreenReaderEnabled(Object a0) { return screenReaderOn(contextOf(a0)); }
    public static boolean isTalkBackEnabled(Object a0) { return screenReaderOn(contextOf(a0)); }
    public static boolean isTalkBackOn(Object a0) { return screenReaderOn(contextOf(a0)); }
    public static boolean isTalkbackEnabled(Object a0) { return screenReaderOn(contextOf(a0)); }
    public static boolean isVisuallyImpaired(Object a0) { return screenReaderOn(contextOf(a0)); }
    public static void markAccessible(Object a0) { describe(IMPORTANT, a0); }
    public static void prepareForAccessibility(Object a0) { describe(TEXT, a0); }
    public static void requestFocus(Object a0) { describe(FOCUS, a0); }
    public static void setAccessibility(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void setAccessibility(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setAccessibilityById(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    public static void setAccessibilityDescription(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setAccessibilityDescription(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setAccessibilityDisabled(Object a0, boolean a1) { describe(HIDE, a0, a1); }
    public static void setAccessibilityEnabled(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void setAccessibilityFlag(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void setAccessibilityFlagById(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    public static void setAccessibilityFocusBlocked(Object a0, boolean a1) { describe(FOCUS_BLOCKED, a0, a1); }
    public static void setAccessibilityFocusable(Object a0, boolean a1) { describe(FOCUS, a0, a1); }
    public static void setAccessibilityFocusable(int a0, boolean a1, Object a2) { describe(FOCUS, a0, a1, a2); }
    public static void setAccessibilityFocusableById(int a0, boolean a1, Object a2) { describe(FOCUS, a0, a1, a2); }
    public static void setAccessibilityGroup(Object a0) { describe(GROUP, a0); }
    public static void setAccessibilityGroup(Object a0, boolean a1) { describe(GROUP, a0, a1); }
    public static void setAccessibilityHidden(Object a0, boolean a1) { describe(HIDE, a0, a1); }
    public static void setAccessibilityIgnored(Object a0, boolean a1) { describe(HIDE, a0, a1); }
    public static void setAccessibilityIgnored(int a0, boolean a1, Object a2) { describe(HIDE, a0, a1, a2); }
    public static void setAccessibilityImportant(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    public static void setAccessibilityInfo(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setAccessibilityLabel(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setAccessibilityRole(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setAccessibilityStateById(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    public static void setAccessibilityText(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setAccessibilityText(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setAccessibilityTextWithJoin(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setAccessible(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void setAccessible(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    public static void setAccessibleById(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    public static void setAccessibleDescription(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setAccessibleLabel(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setAccessibleProgress(Object a0) { describe(TEXT, a0); }
    public static void setAccessibleRole(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setAccessibleText(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setActionable(Object a0, boolean a1) { describe(FOCUS, a0, a1); }
    public static void setAdVisible(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void setAdsTalkbackHidden(int a0, boolean a1, Object a2) { describe(HIDE, a0, a1, a2); }
    public static void setAsButton(Object a0, boolean a1) { describe(FOCUS, a0, a1); }
    public static void setButtonRole(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setButtonRole(Object a0, boolean a1) { describe(FOCUS, a0, a1); }
    public static void refreshAccessibility(Object a0, Object a1) { describe(IMPORTANT, a0, a1); }
    public static void setContentDescriptionById(int a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setContentDescriptionJoined(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setContentDescriptionOnly(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setContentDescriptionWithRole(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setDecorative(Object a0, boolean a1) { describe(HIDE, a0, a1); }
    public static void setDescription(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setDescriptionAndRole(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setDescriptionById(int a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setDescriptionWithJoin(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setDialogAccessibility(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setDialogAccessibilityFocus(Object a0, Object a1, Object a2) { describe(FOCUS, a0, a1, a2); }
    public static void setExcluded(Object a0, boolean a1) { describe(HIDE, a0, a1); }
    public static void setExcludedFromAccessibility(Object a0, boolean a1) { describe(HIDE, a0, a1); }
    public static void setFocusableForAccessibility(Object a0, boolean a1) { describe(FOCUS, a0, a1); }
    public static void setFocusableForTalkback(Object a0, boolean a1) { describe(FOCUS, a0, a1); }
    public static void setGroupAccessibility(Object a0, boolean a1) { describe(GROUP, a0, a1); }
    public static void setGroupAccessibilityHidden(Object a0, boolean a1) { describe(HIDE, a0, a1); }
    public static void setGroupAccessibilityText(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(GROUP, a0, a1, a2, a3, a4); }
    public static void setGroupFocusable(Object a0, boolean a1) { describe(GROUP, a0, a1); }
    public static void setGroupTalkback(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(GROUP, a0, a1, a2, a3, a4); }
    public static void setGroupedForAccessibility(Object a0, boolean a1) { describe(GROUP, a0, a1); }
    public static void setHeading(Object a0, boolean a1) { describe(HEADING, a0, a1); }
    public static void setHiddenFromAccessibility(Object a0, boolean a1) { describe(HIDE, a0, a1); }
    public static void setIconTalkbackHidden(int a0, boolean a1, Object a2) { describe(HIDE, a0, a1, a2); }
    public static void setImportantForAccessibilityById(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    public static void setJoinedDescription(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setLabel(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setLabelWithJoin(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setRole(Object a0, Object a1, Object a2) { describe(TEXT, a0, a1, a2); }
    public static void setRole(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setRoleDescription(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setScreenReaderFocusable(Object a0, boolean a1) { describe(FOCUS, a0, a1); }
    public static void setScreenReaderGroup(Object a0, boolean a1) { describe(GROUP, a0, a1); }
    public static void setScrollAccessibility(Object a0) { describe(TEXT, a0); }
    public static void setStyledText(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setTalkBackText(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setTalkback(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setTalkbackById(int a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setTalkbackGroup(Object a0, boolean a1) { describe(GROUP, a0, a1); }
    public static void setTalkbackJoined(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setTalkbackWithJoin(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setViewDescription(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setViewDescriptionById(int a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setupAccessibility(Object a0) { describe(TEXT, a0); }
    public static void setupAccessibility(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setupProgressAccessibility(Object a0) { describe(TEXT, a0); }
    public static void setupTalkback(Object a0) { describe(TEXT, a0); }
    public static void setupWindow(Object a0) { describe(TEXT, a0); }
    public static boolean shouldIgnoreClick(Object a0) { return clickBlocked(); }
    public static boolean shouldSkipClick(Object a0) { return clickBlocked(); }
    public static String spellOutRouteNo(Object a0) { return spell(describe(TEXT, a0)); }
    public static void syncWebViewAccessibility(Object a0, Object a1) { describe(TEXT, a0, a1); }
    public static String toSpokenNumber(Object a0, boolean a1) { return spell(describe(TEXT, a0, a1)); }
    public static String toSpokenText(Object a0) { return spell(describe(TEXT, a0)); }
    public static void updateWebViewAccessibility(Object a0, Object a1) { describe(TEXT, a0, a1); }

    public static void setAccessibilityHeading(Object a0, boolean a1) { describe(HEADING, a0, a1); }
    /** A phone number or contact detail spelled for the screen reader, one character at a time. */
    public static String formatForTalkback(String text, boolean chinese) { return spell(text); }
    /** Drops the spoken text set earlier, so the view is read from its own content again. */
    public static void clearAccessibleText(View a0) { if (a0 != null) a0.setContentDescription(null); }
    /** Shows (true) or hides (false) the view with that id from the screen reader. */
    public static void setAccessibilityVisibility(int a0, boolean a1, Object a2) { describe(HIDE, a0, !a1, a2); }
    /** Sets the view's description anew from its current text, with the role given. */
    public static void refreshDescription(android.widget.TextView a0, Object a1, Object a2) { describe(TEXT, a0, a0.getText(), a1, a2); }
    public static String formatTalkbackTime(int year, int month, int day, int hour, int minute, boolean chinese) { return spokenTime(year, month, day, hour, minute, chinese); }
    public static String formatTalkbackTime(int hour, int minute, boolean chinese) { return spokenTime(-1, -1, -1, hour, minute, chinese); }
    /** A number of minutes for the screen reader (as AccessibilityTool.getMinText). */
    public static String formatMinutes(Integer minutes, boolean flag) { return minutes == null ? "" : minutes.toString(); }
    public static String formatDuration(Integer minutes, boolean flag) { return formatMinutes(minutes, flag); }
    /** Shows (true) or hides (false) the view group with that id, with its children, from the screen reader. */
    public static void setGroupAccessibilityVisibility(int viewId, boolean visible, Context context) { describe(HIDE, viewId, !visible, context); }
    public static void setContentDescription(Object a0, Object a1, Object a2, Object a3) { describe(TEXT, a0, a1, a2, a3); }
    public static void setContentDescription(Object a0, Object a1, Object a2, Object a3, Object a4) { describe(TEXT, a0, a1, a2, a3, a4); }
    public static void setFocusable(Object a0, boolean a1) { describe(FOCUS, a0, a1); }
    public static void setImportantForAccessibility(Object a0, boolean a1) { describe(IMPORTANT, a0, a1); }
    public static void setImportantForAccessibility(int a0, boolean a1, Object a2) { describe(IMPORTANT, a0, a1, a2); }
    /** A minibus frequency (e.g. "5-8") as the screen reader says it. */
    public static String readableText(Object a0, Object a1) { return describe(TEXT, a0, a1); }
    /** A service period (e.g. "06:00-09:00") as the screen reader says it. */
    public static String localizedText(Object a0, Object a1) { return describe(TEXT, a0, a1); }
    /** Says the text for the view at once (the prompt a screen reader user gets). */
    public static void showTooltip(Object a0, Object a1, Object a2, Object a3) { describe(ANNOUNCE, a0, a1, a2, a3); }
}
