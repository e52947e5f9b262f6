package binding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Data-binding helpers for text views, on top of the library's {@link TextViewBindingAdapter}
 * (setText leaves the text alone when it did not change, so an edited field keeps its cursor).
 * The other names the bindings call are the same operations.
 */
public class TextBindingAdapter extends TextViewBindingAdapter {

    /** Views that are not text views show no text. */
    public static void setText(View view, CharSequence text) {
        if (view instanceof TextView) {
            setText((TextView) view, text);
        }
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** The text read as HTML (null shows nothing). */
    public static void setHtmlText(TextView view, String html) {
        setText(view, html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void setTextIfChanged(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void setTextString(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void setTextValue(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static String getText(TextView view) {
        return getTextString(view);
    }

    public static String getTextValue(TextView view) {
        return getTextString(view);
    }

    public static void bindTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textAttrChanged) {
        setTextWatcher(view, before, on, after, textAttrChanged);
    }

    public static void addTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textAttrChanged) {
        setTextWatcher(view, before, on, after, textAttrChanged);
    }

    public static void setDrawablePadding(TextView view, int padding) {
        view.setCompoundDrawablePadding(padding);
    }

    public static void setDrawableStart(TextView view, Drawable drawable, int paddingDp) {
        setCompoundDrawable(view, drawable, paddingDp);
    }

    public static void setDrawable(TextView view, Drawable drawable) {
        setDrawableStart(view, drawable);
    }

    /** The drawable at the start of the text, paddingDp from it. */
    public static void setCompoundDrawable(TextView view, Drawable drawable, int paddingDp) {
        setDrawableStart(view, drawable);
        view.setCompoundDrawablePadding(Math.round(paddingDp * view.getResources().getDisplayMetrics().density));
    }

    public static void setRoundedBackground(TextView view, int color, int startColor, int endColor, boolean isHorizontal,
            boolean useGradient, int strokeColor, float strokeValueDp, boolean isStrokeDp, float cornerValueDp,
            boolean isCornerDp, boolean topLeft, boolean bottomLeft, boolean topRight, boolean bottomRight) {
        // As ViewExtensionsKt.setRoundedBackgroundDp: values not marked dp are px; no corner flag rounds all four.
        float density = view.getResources().getDisplayMetrics().density;
        float corner = isCornerDp ? cornerValueDp * density : cornerValueDp;
        float stroke = isStrokeDp ? strokeValueDp * density : strokeValueDp;
        GradientDrawable gd = new GradientDrawable();
        if (useGradient) {
            gd.setColors(new int[] {startColor, endColor});
            gd.setOrientation(isHorizontal ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM);
        } else {
            gd.setColor(color);
        }
        if (strokeColor != 0) {
            gd.setStroke(Math.round(stroke), strokeColor);
        }
        if (topLeft || bottomLeft || topRight || bottomRight) {
            float tl = topLeft ? corner : 0F, tr = topRight ? corner : 0F, br = bottomRight ? corner : 0F, bl = bottomLeft ? corner : 0F;
            gd.setCornerRadii(new float[] {tl, tl, tr, tr, br, br, bl, bl});
        } else {
            gd.setCornerRadius(corner);
        }
        view.setBackground(gd);
    }
}
