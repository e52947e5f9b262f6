/*
 * Supplies images for HTML text. Each source first gets a no-image placeholder sized to the target
 * width, while Glide downloads the source to a file. When the file arrives, it is decoded at a
 * reduced sample size. The placeholder's inner drawable and bounds are then swapped for the real
 * image, and the TextView's text is reset so its layout picks up the new size.
 */
package app.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glide.AppGlide;
import com.fenbetec.mtrmobile.R;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    /**
     * Target display width in pixels for every image; heights follow each bitmap's aspect ratio,
     * minus verticalOffset.
     */
    private final int width;
    private final int verticalOffset;

    HtmlImageGetter(TextView textView, int width, int verticalOffset) {
        this.textView = textView;
        this.width = width;
        this.verticalOffset = verticalOffset;
    }

    private Bitmap decodeFile(File file, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Decode image size
        int[] dimens = readImageSize(file, options);

        // Compute sample size from the width only, the height is not limited
        options.inSampleSize = computeSampleSize(
                dimens[0],
                dimens[1],
                width,
                Integer.MAX_VALUE);

        // RGB_565 uses two bytes per pixel instead of four and keeps no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // Decode bitmap with inSampleSize set
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static int[] readImageSize(File file, BitmapFactory.Options options) {
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight without
        // allocating pixels. Resetting it lets the same options object decode the full bitmap
        // afterwards.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        options.inJustDecodeBounds = false;

        return new int[]{options.outWidth, options.outHeight};
    }

    private DelegatingDrawable createPlaceholder(TextView textView, int width, int verticalOffset) {
        // Wrapping the bundled bitmap in a DelegatingDrawable lets the same object handed to Html
        // later draw the downloaded image.
        Bitmap bitmap = BitmapFactory.decodeResource(textView.getResources(), R.drawable.no_image);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        DelegatingDrawable result = new DelegatingDrawable(drawable);
        result.setBounds(placeholderBounds(bitmap, width, verticalOffset));
        return result;
    }

    private Rect placeholderBounds(Bitmap bitmap, int width, int verticalOffset) {
        // Scales height by the factor that maps the bitmap's width to the target width. A 200x100
        // bitmap at width 400 gives 200, and an offset of 10 yields Rect(0, 0, 400, 190).
        int height = (int) (((float) width / bitmap.getWidth()) * bitmap.getHeight());
        return new Rect(0, 0, width, height - verticalOffset);
    }

    /**
     * Takes the larger of height/reqHeight and width/reqWidth, then rounds up to an integer and up
     * to a power of two. With reqHeight at Integer.MAX_VALUE only width counts. At width 300, a
     * 1000 px image gives 3.33, then 4, kept as 4. A 1500 px image gives 5, then highestOneBit 4,
     * shifted to 8. Anything narrower than 300 gives 1.
     */
    private static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) { // Raw height and width of image

        // Calculate ratios of height and width to requested height and width
        float rw = (float) height / reqHeight;
        float rh = (float) width / reqWidth;

        final float expectedScale = Math.max(rw, rh);
        int expectedInteger = (int) Math.ceil(expectedScale);

        int nearestPowOf2 = Math.max(1,
                Integer.highestOneBit(expectedInteger));

        // Round up to the next power of two
        nearestPowOf2 <<= nearestPowOf2 < expectedInteger ? 1 : 0;

        return nearestPowOf2;
    }

    @Override
    public Drawable getDrawable(String source) {

        // Html asks for the drawable synchronously, so the placeholder is returned at once and
        // filled in after the download.
        final DelegatingDrawable placeholder = createPlaceholder(textView, width, verticalOffset);

        AppGlide.with(textView)
                .asFile()
                .load(source)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        applyImage(resource, transition);
                    }

                    public void applyImage(File resource, @Nullable Transition<? super File> transition) {

                        Bitmap bitmap = HtmlImageGetter.this.decodeFile(resource, HtmlImageGetter.this.width);
                        // Decoding yields null for an unreadable file; the placeholder then keeps
                        // showing the no-image bitmap.
                        if (bitmap == null) {
                            return;
                        }
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        Rect bounds = HtmlImageGetter.this.placeholderBounds(bitmap, HtmlImageGetter.this.width, HtmlImageGetter.this.verticalOffset);
                        // Bounds go on the inner drawable directly, because the placeholder's
                        // onBoundsChange only copies them when its own bounds differ.
                        drawable.setBounds(bounds);
                        placeholder.setDrawable(drawable);
                        placeholder.setBounds(bounds);
                        // Setting the same text again makes the TextView lay out anew and measure
                        // the span at its new bounds; post defers this to the view's message
                        // queue.
                        HtmlImageGetter.this.textView.post(() -> refreshText());
                    }

                    private void refreshText() {
                        HtmlImageGetter.this.textView.setText(HtmlImageGetter.this.textView.getText());
                    }
                });

        return placeholder;
    }
}
