/*
 * Binding helpers that load drawables and color lists through AppCompat, rasterize a vector
 * drawable, set a checkable view from a nullable Boolean, and put a pass, fail or cross status
 * icon on the left of a TextView. Each icon setter treats a null flag as false; two of them size
 * their icon to 12 dp square, while the password status setter shows it through a bitmap.
 */
package app.binding.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public abstract class DrawableUtils {

    /** The drawable of a resource as the bindings read it, vector drawables included. */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }

    /**
     * The bitmap takes the drawable's intrinsic size and the drawable's bounds are reset to cover
     * it, replacing any bounds set before; a drawable with no intrinsic size, such as zero width,
     * makes createBitmap throw.
     */
    public static Bitmap toBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static void setCheckedSafely(final CompoundButton view, final Boolean checked) {
        // A null value unchecks the view instead of failing on unboxing.
        view.setChecked((checked != null) ? checked : false);
    }

    public static void setTouchIdStatusIcon(final TextView view, final Boolean isPass) {
        int resId;

        if (Boolean.TRUE.equals(isPass)) {
            resId = R.drawable.touchid_alert_icon_pass_aos;
        } else {
            resId = R.drawable.touchid_alert_icon_fail_aos;
        }

        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        // setCompoundDrawables draws the drawable at its own bounds, so they must be set first; a
        // freshly loaded drawable has empty bounds and would not show.
        drawable.setBounds(0, 0, MtrUtils.dpToPx(12), MtrUtils.dpToPx(12));
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Marks a password rule line as met (tick) or not met (cross). A null value counts as not met.
     */
    public static void setValidState(final TextView view, final Boolean isValid) {
        final int iconId = Boolean.TRUE.equals(isValid) ? R.drawable.v3_icon_password_tick : R.drawable.v3_icon_password_wrong;
        final Drawable drawable = ContextCompat.getDrawable(view.getContext(), iconId);
        drawable.setBounds(0, 0, MtrUtils.dpToPx(12), MtrUtils.dpToPx(12));
        view.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setPasswordStatusIcon(final TextView view, final Boolean isPass, final String text) {
        int iconId;

        if (Boolean.TRUE.equals(isPass)) {
            iconId = R.drawable.v3_icon_password_tick;
        } else {
            iconId = R.drawable.v3_icon_password_wrong;
        }

        // Null or empty text overrides the choice above and shows the cross icon whatever isPass
        // says.
        if (text == null || text.length() == 0) {
            iconId = R.drawable.v3_icon_password_cross;
        }

        final Drawable drawable = ContextCompat.getDrawable(view.getContext(), iconId);
        drawable.setBounds(0, 0, MtrUtils.dpToPx(12), MtrUtils.dpToPx(12));

        // The cast needs the chosen resource to inflate as a VectorDrawable; any other drawable
        // type throws ClassCastException here.
        final Bitmap bitmap = toBitmap((VectorDrawable) drawable);

        // The icon goes in the left slot, sized from the bitmap drawable's own intrinsic bounds.
        view.setCompoundDrawablesWithIntrinsicBounds(
                new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap),
                null, null, null);
    }
}
