package binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Data-binding helpers for images: a drawable, or a picture loaded from its URL (an empty URL
 * clears the view).
 */
public class ImageBindingAdapter {

    /** Image views show the drawable; other views take it as their background. */
    public static void setImage(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void loadImageSimple(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        loadImageSimple(view, url);
    }

    public static void setImageUrl(ImageView view, String url) {
        loadImageSimple(view, url);
    }
}
