/*
 * Small binding helpers that set button text, status icons and checked state from values that may
 * be null.
 */
package app.format;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ptn.binding.OffsetBitmapDrawable;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class ViewUtils {


    public static void setButtonTextRes(Button button, Integer textRes) {
        // A null or 0 resource leaves the button's current text in place.
        if (textRes != null && textRes != 0) {
            button.setText(textRes);
        }
    }


    public static void setTouchIdIcon(TextView textView, Boolean status) {
        // Any value other than Boolean.TRUE, including null, selects the fail icon. The icon is
        // sized to 12 scaled units and placed on the left of the text.
        int icon = Boolean.TRUE.equals(status) ? R.drawable.touchid_alert_icon_pass_aos : R.drawable.touchid_alert_icon_fail_aos;
        Drawable resolveIcon = ContextCompat.getDrawable(textView.getContext(), icon);
        resolveIcon.setBounds(0, 0, AppUtils.scaleIntToPixels(12), AppUtils.scaleIntToPixels(12));
        textView.setCompoundDrawables(resolveIcon, null, null, null);
    }

    public static void setPasswordIcon(TextView textView, Boolean status, String newPassword) {
        int icon = Boolean.TRUE.equals(status) ? R.drawable.v3_icon_password_tick : R.drawable.v3_icon_password_wrong;
        // A null or empty password overrides status and shows the cross icon.
        if (newPassword == null || newPassword.length() == 0) {
            icon = R.drawable.v3_icon_password_cross;
        }
        Drawable resolveIcon = ContextCompat.getDrawable(textView.getContext(), icon);
        resolveIcon.setBounds(0, 0, AppUtils.scaleIntToPixels(12), AppUtils.scaleIntToPixels(12));
        // The icon must be a VectorDrawable, because the cast throws otherwise. It is redrawn into
        // a bitmap at its intrinsic size and wrapped in OffsetBitmapDrawable.
        Bitmap bitmap = toBitmap((VectorDrawable) resolveIcon);
        textView.setCompoundDrawablesWithIntrinsicBounds(new OffsetBitmapDrawable(textView.getResources(), bitmap), null, null, null);
    }
    public static Bitmap toBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the canvas, so the whole drawable is drawn into the bitmap at its
        // intrinsic size.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static void setCheckedSafe(CompoundButton checkBox, Boolean value) {
        // null is treated as unchecked.
        checkBox.setChecked(value != null ? value : false);
    }
}
