package utilV2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Bitmaps of the app's drawables, for notification large icons and plain image views.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** The drawable as a bitmap, or null when it is no bitmap image. */
    public static Bitmap getBitmap(Context context, int drawableRes) {
        return BitmapFactory.decodeResource(context.getResources(), drawableRes);
    }

    public static Bitmap loadBitmap(Context context, int drawableRes) {
        return getBitmap(context, drawableRes);
    }

    public static Bitmap decodeLargeIcon(Context context, int drawableRes) {
        return getBitmap(context, drawableRes);
    }

    /** Shows the drawable in the view as a bitmap. */
    public static void setIcon(ImageView view, Context context, int drawableRes) {
        view.setImageBitmap(getBitmap(context, drawableRes));
    }
}
