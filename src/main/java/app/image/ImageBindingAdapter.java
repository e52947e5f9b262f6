package app.image;

import android.widget.ImageView;

/** Binding helper that loads the image at a URL into an ImageView through the app's image loader. */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    public static void loadImage(ImageView view, String url) {
        ImageLoaderFacade.requestFor(url).into(view);
    }
}
