package Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps of the app's drawables (the push notifications' large icon).
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    public static Bitmap readBitMap(Context context, int drawableRes) {
        return BitmapFactory.decodeResource(context.getResources(), drawableRes);
    }
}
