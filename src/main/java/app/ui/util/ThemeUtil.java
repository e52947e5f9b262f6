/*
 * Stores theme colors and a corner radius in static fields that loadThemeColors fills; until it
 * runs with a themed context, they hold 0. The drawable builders and ColorStateLists read those
 * fields. Button, oval and circle backgrounds choose between a RippleDrawable and a pressed-only
 * StateListDrawable through the version checks at the end. Also provides MM/dd/yyyy parsing,
 * locale-specific Calendar copies, days-per-month with leap-year rules, int and long clamps, and
 * haptic helpers.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.ContextThemeWrapper;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;

import com.fenbetec.mtrmobile.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import utilV2.AppLogger;

@SuppressWarnings("SpellCheckingInspection")
public abstract class ThemeUtil {
    /**
     * Tag passed to AppLogger when a date fails to parse.
     */
    private static final String LOG_TAG = "c";

    /**
     * Packed ARGB colors written only by loadThemeColors. An attribute the theme lacks leaves its
     * field at its earlier value, which is 0 (transparent) before the first load.
     */
    public static int colorAccent;
    public static int colorControlHighlight;
    public static int colorControlActivated;
    public static int colorButtonNormal;
    public static int textColorPrimary;
    public static int textColorPrimaryInverse;
    public static int colorPrimary;
    public static int colorPrimaryDark;
    public static int textColorSecondary;
    public static int colorBackground;
    public static int textColorSecondaryInverse;

    /**
     * Radius in pixels from R.dimen.control_corner_material. It is 0 until loadThemeColors runs
     * and is used by the rounded backgrounds built below.
     */
    public static int controlCornerRadius;

    /**
     * Indexed by a 3-bit mask: 1 = enabled, 2 = activated, 4 = pressed. For example, index 6 (2|4)
     * holds activated and pressed.
     */
    private static final int[][] stateColorSets = new int[8][];
    static {
        stateColorSets[0] = new int[] { 0 };
        stateColorSets[1] = new int[] { android.R.attr.state_enabled };
        stateColorSets[2] = new int[] { android.R.attr.state_activated };
        stateColorSets[3] = new int[] { android.R.attr.state_enabled, android.R.attr.state_activated };
        stateColorSets[4] = new int[] { android.R.attr.state_pressed };
        stateColorSets[5] = new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed };
        stateColorSets[6] = new int[] { android.R.attr.state_activated, android.R.attr.state_pressed };
        stateColorSets[7] = new int[] { android.R.attr.state_enabled, android.R.attr.state_activated, android.R.attr.state_pressed };
    }

    /**
     * Parses month, day and four-digit year in the default locale and time zone. This one instance
     * is shared by every parseDateInto call.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Returns true and updates into only on a successful parse. Null or empty input returns false
     * quietly; unparsable input returns false after logging a warning. In every false case into is
     * left unchanged.
     */
    public static boolean parseDateInto(String date, Calendar into) {
        if (date != null && !date.isEmpty()) {
            try {
                into.setTime(DATE_FORMAT.parse(date));
                return true;
            } catch (ParseException e) {
                AppLogger.logWarning(LOG_TAG, "Date: " + date + " not in format: MM/dd/yyyy");
            }
        }
        return false;
    }
    /**
     * state must be 0 to 7, or the array access throws ArrayIndexOutOfBoundsException. The shared
     * array itself is returned, so writing to it changes later results.
     */
    public static int[] getStateColorSet(int state) {
        return stateColorSets[state];
    }
    /**
     * On Lollipop and up the ImageView applies the tint list itself. The fallback wraps the
     * current drawable, tints it and sets it back, and leaves a view with no drawable unchanged.
     */
    public static void setImageTint(@NonNull ImageView imageView, @Nullable ColorStateList tint) {
        if (isAtLeastLollipop()) {
            imageView.setImageTintList(tint);
        } else {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
                androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, tint);
                imageView.setImageDrawable(drawable);
            }
        }
    }
    // corners: bit 1 = first radius pair, 2 = second, 4 = third, 8 = fourth
    public static void setBackgroundColorCompat(View view, @ColorInt int color, int corners) {
        // The fallback paints a rounded shape instead of a plain color, rounding only the pairs
        // chosen by corners.
        if (isAtLeastLollipop()) {
            view.setBackgroundColor(color);
        } else {
            // For example, corners = 5 (1|4) gives tl and bl the radius and leaves tr and br at 0.
            int tl = (corners & 1) != 0 ? controlCornerRadius : 0;
            int tr = (corners & 2) != 0 ? controlCornerRadius : 0;
            int bl = (corners & 4) != 0 ? controlCornerRadius : 0;
            int br = (corners & 8) != 0 ? controlCornerRadius : 0;
            Drawable drawable = createRoundRectDrawable(color, tl, tr, bl, br);
            setBackgroundCompat(view, drawable);
        }
    }
    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable background) {
        // Padding is saved before the background is set and restored afterwards, because setting a
        // background drawable can replace the view's padding with the drawable's own.
        int l = view.getPaddingLeft();
        int t = view.getPaddingTop();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        if (isAtLeastJellyBeanMr1()) {
            view.setBackground(background);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        }
        view.setPadding(l, t, r, b);
    }
    public static void performLightHaptic(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
    public static void performHapticFeedback(View view) {
        if (isAtLeastLollipop()) {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        } else {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }
    /**
     * The min check runs first. For example, clampInt(15, 0, 10) gives 10 and clampInt(-3, 0, 10)
     * gives 0; if min > max, input below min still returns min.
     */
    public static int clampInt(int toClamp, int min, int max) {
        return toClamp < min ? min : toClamp > max ? max : toClamp;
    }
    public static long clampLong(long toClamp, long min, long max) {
        return toClamp < min ? min : toClamp > max ? max : toClamp;
    }
    public static Drawable createRoundRectDrawable(@ColorInt int color, int tl, int tr, int bl, int br) {
        // Each argument fills both the x and y radius of one pair, and the pairs go into
        // RoundRectShape in argument order.
        float[] rad = new float[] {
                tl, tl
                , tr, tr
                , bl, bl
                , br, br
        };
        // With null inset and inner radii the shape is a solid rounded rectangle, filled with the
        // paint color set below.
        RoundRectShape roundRectShape = new RoundRectShape(rad, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(color);
        return drawable;
    }
    /**
     * On Lollipop and up this gives a ripple over a rounded shape in backgroundColor. Otherwise
     * the shape is drawn in rippleColor only while pressed, and backgroundColor is not used.
     */
    public static Drawable createButtonBackground(Context context, @ColorInt int backgroundColor, @ColorInt int rippleColor) {
        return ThemeUtil.isAtLeastLollipop()
                ? createButtonRippleDrawable(context, backgroundColor, rippleColor)
                : createButtonStateDrawable(context, rippleColor);
    }
    private static Drawable createButtonStateDrawable(Context context, @ColorInt int color) {
        StateListDrawable buttonDrawable = new StateListDrawable();
        Drawable shape = createButtonShapeDrawable(context, color);
        // The pressed entry must come first, because StateListDrawable picks the first match and
        // the empty state set added next matches every state.
        buttonDrawable.addState(new int[] { android.R.attr.state_pressed }, shape);
        buttonDrawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return buttonDrawable;
    }
    private static Drawable createButtonRippleDrawable(Context context, @ColorInt int backgroundColor, @ColorInt int rippleColor) {
        ColorStateList list = ColorStateList.valueOf(rippleColor);
        Drawable shape = createButtonShapeDrawable(context, backgroundColor);
        // No mask is passed, so the ripple is bounded by the shape layer it draws over.
        return new RippleDrawable(list, null, shape);
    }
    /**
     * Rounds all four corners with controlCornerRadius, pads the content by the button padding
     * dimens, and insets the painted shape from the view bounds by the inset dimens on each side.
     */
    private static Drawable createButtonShapeDrawable(Context context, @ColorInt int background) {
        int p_h = context.getResources().getDimensionPixelSize(R.dimen.button_padding_horizontal_material);
        int p_v = context.getResources().getDimensionPixelSize(R.dimen.button_padding_vertical_material);
        int i_h = context.getResources().getDimensionPixelSize(R.dimen.button_inset_horizontal_material);
        int i_v = context.getResources().getDimensionPixelSize(R.dimen.button_inset_vertical_material);

        float[] rad = new float[8];
        Arrays.fill(rad, controlCornerRadius);
        RoundRectShape roundRectShape = new RoundRectShape(rad, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(background);
        drawable.setPadding(p_h, p_v, p_h, p_v);
        return new InsetDrawable(drawable, i_h, i_v, i_h, i_v);
    }
    public static Drawable createOvalBackground(@ColorInt int backgroundColor, @ColorInt int rippleColor) {
        // Chooses the same way as createButtonBackground, but with an oval that fills the drawable
        // bounds.
        return ThemeUtil.isAtLeastLollipop() ? createOvalRippleDrawable(backgroundColor, rippleColor) : createOvalStateDrawable(rippleColor);
    }
    private static Drawable createOvalStateDrawable(@ColorInt int color) {
        StateListDrawable buttonDrawable = new StateListDrawable();
        Drawable shape = createOvalShapeDrawable(color);
        // As with the button state drawable, pressed is added before the catch-all transparent
        // state.
        buttonDrawable.addState(new int[] { android.R.attr.state_pressed }, shape);
        buttonDrawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return buttonDrawable;
    }
    private static Drawable createOvalRippleDrawable(@ColorInt int backgroundColor, @ColorInt int rippleColor) {
        ColorStateList list = ColorStateList.valueOf(rippleColor);
        Drawable shape = createOvalShapeDrawable(backgroundColor);
        return new RippleDrawable(list, null, shape);
    }

    private static Drawable createOvalShapeDrawable(@ColorInt int background) {
        OvalShape shape = new OvalShape();
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(background);
        return drawable;
    }
    public static Drawable createCircleBackground(@ColorInt int rippleColor) {
        // On Lollipop and up this is a ripple alone. The fallback shows a rippleColor shape only
        // while pressed.
        return ThemeUtil.isAtLeastLollipop() ? createCircleRippleDrawable(rippleColor) : createCircleStateDrawable(rippleColor);
    }
    private static Drawable createCircleStateDrawable(@ColorInt int color) {
        StateListDrawable buttonDrawable = new StateListDrawable();
        // Only the second radius pair is rounded; the other three corners stay square.
        Drawable shape = createRoundRectDrawable(color, 0, controlCornerRadius, 0, 0);
        buttonDrawable.addState(new int[] { android.R.attr.state_pressed }, shape);
        buttonDrawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return buttonDrawable;
    }
    private static Drawable createCircleRippleDrawable(@ColorInt int rippleColor) {
        ColorStateList list = ColorStateList.valueOf(rippleColor);
        // A RippleDrawable with neither content nor mask draws an unbounded ripple that is not
        // clipped to the view.
        Drawable mask = null;
        return new RippleDrawable(list, null, mask);
    }

    /**
     * Looks up two values in turn. themeAttr in the context theme gives a theme style, or
     * themeDefaultRes. wrapperAttrs inside that style gives the style to wrap the context in, or
     * wrapperDefaultRes.
     */
    public static ContextThemeWrapper resolveThemeWrapper(@NonNull Context context, @AttrRes int themeAttr, @StyleRes int themeDefaultRes, @AttrRes int wrapperAttrs, @StyleRes int wrapperDefaultRes) {
        int themeResId;
        int[] attrs = new int[]{themeAttr};
        TypedArray themeArray = context.obtainStyledAttributes(attrs);

        themeResId = themeArray.getResourceId(0, themeDefaultRes);
        // Each TypedArray is recycled right after its single read and before the next lookup.
        themeArray.recycle();

        TypedArray styledAttributes = context.obtainStyledAttributes(themeResId, new int[]{ wrapperAttrs });
        int wrapResId = styledAttributes.getResourceId(0/*zero because we only ask for one attr*/, wrapperDefaultRes);
        styledAttributes.recycle();

        return new ContextThemeWrapper(context,wrapResId);
    }
    @NonNull
    public static Calendar copyCalendarInLocale(@Nullable Calendar source, @NonNull Locale locale) {
        // A null source gives the current time in the given locale.
        if (source == null) return Calendar.getInstance(locale);
        // Only the instant is carried over; the time zone and calendar fields come from
        // Calendar.getInstance(locale).
        long time = source.getTimeInMillis();
        Calendar c = Calendar.getInstance(locale);
        c.setTimeInMillis(time);
        return c;
    }
    /**
     * month uses Calendar's 0-based constants, with JANUARY = 0; any other value throws
     * IllegalArgumentException. February's length depends on isLeapYear.
     */
    public static int getDaysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                return isLeapYear(year) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }
    /**
     * Uses the Julian rule up to 1582 and the Gregorian rule after it. For example, 1500 is leap
     * because it divides by 4, 1900 is not because it divides by 100 but not 400, and 2000 is.
     */
    private static boolean isLeapYear(int y) {
        if (y <= 1582) {
            return y % 4 == 0;
        } else {
            return y % 4 == 0 && (y % 100 != 0 || y % 400 == 0);
        }
    }

    /**
     * The order of this array fixes the indexes read below, from 0 for colorAccent to 10 for
     * textColorSecondaryInverse. Call again after a theme change, since the fields keep the values
     * from the last load.
     */
    public static void loadThemeColors(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {
                R.attr.colorAccent
                , R.attr.colorControlHighlight
                , R.attr.colorControlActivated
                , R.attr.colorButtonNormal
                , android.R.attr.textColorPrimary
                , android.R.attr.textColorPrimaryInverse
                , R.attr.colorPrimary
                , R.attr.colorPrimaryDark
                , android.R.attr.textColorSecondary
                , android.R.attr.colorBackground
                , android.R.attr.textColorSecondaryInverse
        });
        // Each hasValue guard keeps the field's earlier value when the theme does not define that
        // attribute.
        if (a.hasValue(0)) colorAccent = a.getColor(0, 0);
        if (a.hasValue(1)) colorControlHighlight = a.getColor(1, 0);
        if (a.hasValue(2)) colorControlActivated = a.getColor(2, 0);
        if (a.hasValue(3)) colorButtonNormal = a.getColor(3, 0);
        if (a.hasValue(4)) textColorPrimary = a.getColor(4, 0);
        if (a.hasValue(5)) textColorPrimaryInverse = a.getColor(5, 0);
        if (a.hasValue(6)) colorPrimary = a.getColor(6, 0);
        if (a.hasValue(7)) colorPrimaryDark = a.getColor(7, 0);
        if (a.hasValue(8)) textColorSecondary = a.getColor(8, 0);
        if (a.hasValue(9)) colorBackground = a.getColor(9, 0);
        if (a.hasValue(10)) textColorSecondaryInverse = a.getColor(10, 0);
        // Recycled only after all eleven reads, since a TypedArray must not be read after recycle.
        a.recycle();

        controlCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.control_corner_material);
    }
    public static boolean isRtl(@NonNull View view) {
        // Uses ViewCompat so the layout direction is read the same way on every platform level.
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
    /**
     * Each of these version checks returns true, so every caller in this class takes its
     * newer-platform branch.
     */
    public static boolean isAtLeastJellyBeanMr1() {
        return true;
    }
    public static boolean isAtLeastMarshmallow() {
        return true;
    }
    public static boolean isAtLeastNougat() {
        return true;
    }
    public static boolean isAtLeastLollipop() {
        return true;
    }
    public static boolean isAtLeastOreo() {
        return true;
    }
    public static boolean isAtLeastPie() {
        return true;
    }
}
