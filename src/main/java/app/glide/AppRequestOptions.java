/*
 * Final RequestOptions subclass that overrides Glide's option setters only to narrow their return
 * type to AppRequestOptions, so chains stay on this class. Each method delegates to super and
 * casts. The cast holds because the base setters return this object or, after autoClone, a clone
 * of it, and clone keeps the runtime class. AppRequestManager relies on apply here to convert
 * plain RequestOptions into this type before storing them.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

  @Override
  public AppRequestOptions signature(@NonNull Key signature) {
    return (AppRequestOptions) super.signature(signature);
  }

  @Override
  public AppRequestOptions sizeMultiplier(float value) {
    return (AppRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  public AppRequestOptions skipMemoryCache(boolean value) {
    return (AppRequestOptions) super.skipMemoryCache(value);
  }

  @Override
  public AppRequestOptions transform(@NonNull Transformation<Bitmap> transforms) {
    return (AppRequestOptions) super.transform(transforms);
  }

  @Override
  public AppRequestOptions useAnimationPool(boolean value) {
    return (AppRequestOptions) super.useAnimationPool(value);
  }

  @Override
  public AppRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
    // Merges other's settings into this object and returns it, so an empty instance plus apply
    // yields a converted copy of other.
    return (AppRequestOptions) super.apply(other);
  }

  @Override
  public AppRequestOptions autoClone() {
    // After autoClone, later setter calls work on a clone instead of this object, so shared
    // default options are not altered by chained calls.
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  public AppRequestOptions decode(@NonNull Class<?> resClass) {
    return (AppRequestOptions) super.decode(resClass);
  }

  @Override
  public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  @Override
  public AppRequestOptions error(@Nullable Drawable res) {
    return (AppRequestOptions) super.error(res);
  }

  @Override
  public AppRequestOptions lock() {
    // A setter on a locked instance throws unless autoClone is set, in which case it works on a
    // clone.
    return (AppRequestOptions) super.lock();
  }

  @Override
  public AppRequestOptions override(int width, int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  @Override
  public AppRequestOptions placeholder(@Nullable Drawable res) {
    return (AppRequestOptions) super.placeholder(res);
  }

  @Override
  public AppRequestOptions priority(@NonNull Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (AppRequestOptions) super.set(option, value);
  }
  
}
