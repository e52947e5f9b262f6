package com.fenbetec.mtrmobile.lifestyle.tools.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenbetec.mtrmobile.R;

import java.io.File;

/**
 * Hands Html a placeholder straight away, then swaps the loaded bitmap into that same drawable.
 */
public class UrlImageGetter implements Html.ImageGetter {
  private final TextView textView;
  private final int width, verticalOffset;

  UrlImageGetter(TextView textView, int width, int verticalOffset) {
    this.textView = textView;
    this.width = width;
    this.verticalOffset = verticalOffset;
  }

  /**
   * Decode the image in an efficient way by setting {@link BitmapFactory.Options#inSampleSize}.
   *
   * @param file           the image file on disk.
   * @param targetMaxWidth the maximum width that is allowed. The actual decoded image can be smaller.
   *                       But it will never be more.
   * @return the bitmap after subsampling.
   */
  private Bitmap decodeSampled(File file, int targetMaxWidth) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    int[] bounds = UrlImageGetter.readBounds(file, options);
    // Integer.MAX_VALUE as the height makes the height ratio near 0, so only the width decides the
    // sample size.
    options.inSampleSize = calculateInSampleSize(bounds[0], bounds[1], targetMaxWidth, Integer.MAX_VALUE);
    // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
  }

  /**
   * Read the bounds of an image file from disk.
   *
   * @param image   image file to be checked
   * @param options the options instance, which will be set with inJustDecodeBounds
   * @return two-element integer array. Index 0 holds the width and index 1 holds the height.
   */
  private static int[] readBounds(File image, BitmapFactory.Options options) {
    // Decodes only the header, allocating no pixels. The flag is reset so the same options can do
    // the real decode.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(image.getAbsolutePath(), options);
    options.inJustDecodeBounds = false;
    return new int[] {options.outWidth, options.outHeight};
  }

  /**
   * Create a no image image as placeholder.
   *
   * @return the placeholder image
   */
  private DelegatingDrawable createPlaceholder(TextView view, int width, int verticalOffset) {
    Bitmap placeholderBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.no_image);
    BitmapDrawable placeholder = new BitmapDrawable(placeholderBitmap);

    DelegatingDrawable drawable = new DelegatingDrawable(placeholder);
    drawable.setBounds(computePlaceholderBounds(placeholderBitmap, width, verticalOffset));
    return drawable;
  }

  /**
   * Compute drawing bounds for the given bitmap to fit in its view's width.
   *
   * @param bitmap bitmap which ought to have bounds computed to fit in its view
   * @return the bounds of the given bitmap
   */
  private Rect computePlaceholderBounds(Bitmap bitmap, int maxWidth, int verticalOffset) {
    // Scales to maxWidth and keeps the aspect ratio, then subtracts verticalOffset from the
    // height. A 200x100 bitmap at maxWidth 1080 gives ratio 5.4 and height 540; with offset 60 the
    // rect is 1080x480.
    float ratio = (float) maxWidth / bitmap.getWidth();
    int scaledHeight = (int) (bitmap.getHeight() * ratio);
    return new Rect(0, 0, maxWidth, scaledHeight - verticalOffset);
  }

  /**
   * Compute the scale factor. It is used to avoid loading image which is too large in relation to
   * the display surface. The factor is being a power of two, e.g. 1, 2, 4, 8, ...
   *
   * @param imageWidth     width of the image to be checked
   * @param imageHeight    height of the image to be checked
   * @param requestedWidth width of the requested output
   * @param requestedHeight height of the requested output
   * @return the factor to be used
   */
  private static int calculateInSampleSize(final int imageWidth, final int imageHeight,
                                           final int requestedWidth, final int requestedHeight) {
    float ratioH = (float) imageHeight / (float) requestedHeight;
    float ratioW = (float) imageWidth / (float) requestedWidth;
    // The result is a power of two at least as large as the ratio, so the output is never wider
    // than requested. For width 3000 and a request of 1080: ratio 2.78, ceil 3, highestOneBit 2,
    // and 2 < 3 shifts it to 4, giving 750px. A ratio below 1 or a width of 0 yields 1.
    int maxFactor = (int) Math.ceil(Math.max(ratioH, ratioW));
    int factor = Math.max(1, Integer.highestOneBit(maxFactor));
    return factor << (factor < maxFactor ? 1 : 0);
  }

  @Override
  public Drawable getDrawable(String source) {
    // Html needs a drawable synchronously; this one is filled in later.
    DelegatingDrawable placeholder = createPlaceholder(textView, width, verticalOffset);

    Glide.with(textView)
      .downloadOnly()
      .load(source)
      .into(new CustomTarget<File>() {
        @Override
        public void onLoadCleared(Drawable placeholder1) {
        }

        @Override
        public void onResourceReady(File imageFile, Transition<? super File> transition) {
          Bitmap bitmap = decodeSampled(imageFile, width);
          if (bitmap == null) {
            return;
          }

          BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
          // The span already holds this wrapper, so the content is swapped in place. Bounds must
          // be reset because setWrapped does not carry them over.
          placeholder.setWrapped(bitmapDrawable);
          placeholder.setBounds(computePlaceholderBounds(bitmap, width, verticalOffset));

          // Setting the same text again forces a new layout so the new bounds are measured.
          textView.post(this::refreshText);
        }

        private void refreshText() {
          textView.setText(textView.getText());
        }
      });

    return placeholder;
  }
}
