/*
 * Request builder that narrows the return type of Glide's fluent RequestBuilder methods to
 * AppRequestBuilder, so chained calls keep the subtype. It also adds overrideSize, which attaches
 * the crop transformation from AppTransforms. Each override only delegates to super and casts the
 * result; the cast holds because the base methods return the same builder or a copy of it, which
 * keeps its runtime class. Instances are created by AppRequestManager.as, since the constructor is
 * package-private.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  /**
   * Package-private, so only code in app.glide can create a builder; AppRequestManager.as is the
   * shown caller.
   */
  AppRequestBuilder(@NonNull Glide glide,
      @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
    // Adds to any listeners already set, whereas listener replaces them.
    return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  public AppRequestBuilder<TranscodeType> overrideSize(int w, int h) {
    // Unlike override, which only sets the requested target size, this crops the decoded bitmap to
    // w by h. It does so through a CropTransformation subclass that returns null once the hosting
    // Activity is finishing or destroyed. withSizeTransform returns the base options type, so the
    // cast relies on transform returning this same builder.
    return (AppRequestBuilder<TranscodeType>) AppTransforms.withSizeTransform(this, w, h);
  }

  @Override
  public AppRequestBuilder<TranscodeType> centerCrop() {
    return (AppRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @Override
  public AppRequestBuilder<TranscodeType> centerInside() {
    return (AppRequestBuilder<TranscodeType>) super.centerInside();
  }

  @Override
  public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public AppRequestBuilder<TranscodeType> optionalCenterInside() {
    return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public AppRequestBuilder<TranscodeType> optionalFitCenter() {
    return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    // Object.clone keeps the runtime class, so the copy is still an AppRequestBuilder.
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resClass) {
    return (AppRequestBuilder<TranscodeType>) super.decode(resClass);
  }

  @Override
  public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> error(@Nullable Drawable res) {
    return (AppRequestBuilder<TranscodeType>) super.error(res);
  }

  @Override
  public AppRequestBuilder<TranscodeType> dontAnimate() {
    return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @Override
  public AppRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
    return (AppRequestBuilder<TranscodeType>) super.load(drawable);
  }

  @Override
  public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
    return (AppRequestBuilder<TranscodeType>) super.load(model);
  }

  public AppRequestBuilder<TranscodeType> load(@Nullable String model) {
    return (AppRequestBuilder<TranscodeType>) super.load(model);
  }

  @Override
  public AppRequestBuilder<TranscodeType> lock() {
    return (AppRequestBuilder<TranscodeType>) super.lock();
  }

  @Override
  public AppRequestBuilder<TranscodeType> override(int w, int h) {
    // Sets only the target size passed to Glide; overrideSize also crops.
    return (AppRequestBuilder<TranscodeType>) super.override(w, h);
  }

  @Override
  public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable res) {
    return (AppRequestBuilder<TranscodeType>) super.placeholder(res);
  }

  @Override
  public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
    return (AppRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @Override
  public <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    // The generic Y ties the value type to the option, so a mismatched value fails to compile
    // rather than at load time.
    return (AppRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
    return (AppRequestBuilder<TranscodeType>) super.signature(signature);
  }

  @Override
  public AppRequestBuilder<TranscodeType> sizeMultiplier(float value) {
    return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
    return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transforms) {
    return (AppRequestBuilder<TranscodeType>) super.transform(transforms);
  }

  @Override
  public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transforms) {
    // Varargs form; the transformations reach super as one array, in the order given.
    return (AppRequestBuilder<TranscodeType>) super.transform(transforms);
  }

  @Override
  public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // Accepts transition options typed for TranscodeType or any of its supertypes.
    return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  public AppRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
    return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(value);
  }
}
