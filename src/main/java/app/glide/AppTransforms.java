package app.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.BaseRequestOptions;

public abstract class AppTransforms {

  /**
   * Adds the transform through d0 on the given options. w and h go to the transform's constructor
   * unchanged.
   */
  public static BaseRequestOptions withSizeTransform(
      BaseRequestOptions options, int w, int h) {
    return options.transform(new AppTransforms.ActivityAwareTransform(w,h));
  }

  // Skips the transformation once the hosting activity is finishing or destroyed.
  private static class ActivityAwareTransform extends jp.wasabeef.glide.transformations.CropTransformation {

    public ActivityAwareTransform(int wi, int hi){
      super(wi,hi);
    }
    @Override
    protected Bitmap transform(Context context, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      // A context that is not an Activity is never checked, so it always reaches super.transform.
      if (context instanceof Activity) {
        Activity ctx = (Activity) context;
        if (ctx.isFinishing() || ctx.isDestroyed()) {
          // Returns null in place of a bitmap, so the caller of transform must handle a null result.
          return null;
        }
      }
      return super.transform(context, pool, toTransform, outWidth, outHeight);
    }
  }
}
