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

import g3.f_2;
import g3.m_2;

/**
 * Overrides only narrow return types so chains keep AppRequestBuilder methods such as
 * overrideSize. Casts hold only while the parent returns this builder or another
 * AppRequestBuilder. AppRequestManager creating every builder as this type is what keeps that
 * true.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  /**
   * Package-private, so outside code gets builders only through AppRequestManager.
   */
  AppRequestBuilder(@NonNull Glide glide,
      @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public AppRequestBuilder<TranscodeType> i0(@Nullable RequestListener<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.i0(requestListener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> requestOptions) {
    return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
  }

  /**
   * Attaches the transform from AppTransforms, which returns no bitmap once the hosting Activity
   * is finishing or destroyed. w and h reach that transform unchanged.
   */
  public AppRequestBuilder<TranscodeType> overrideSize(int w, int h) {
    return (AppRequestBuilder<TranscodeType>) AppTransforms.withSizeTransform(this, w, h);
  }

  /**
   * The cast switches the type argument and is unchecked. A wrong transcode type would only show
   * up where the resource is used.
   */
  public AppRequestBuilder<Bitmap> asBitmap() {
    return (AppRequestBuilder<Bitmap>) super.c();
  }

  /**
   * Same unchecked type-argument cast as asBitmap, for Drawable results.
   */
  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.d();
  }

  @Override
  public AppRequestBuilder<TranscodeType> clone() {
    return (AppRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public AppRequestBuilder<TranscodeType> f(@NonNull Class<?> resClass) {
    return (AppRequestBuilder<TranscodeType>) super.f(resClass);
  }

  @Override
  public AppRequestBuilder<TranscodeType> g(@NonNull DiskCacheStrategy strategy) {
    return (AppRequestBuilder<TranscodeType>) super.g(strategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> h(@NonNull DownsampleStrategy strategy) {
    return (AppRequestBuilder<TranscodeType>) super.h(strategy);
  }

  @Override
  public AppRequestBuilder<TranscodeType> i(@Nullable Drawable res) {
    return (AppRequestBuilder<TranscodeType>) super.i(res);
  }

  public AppRequestBuilder<TranscodeType> dontTransition() {
    return (AppRequestBuilder<TranscodeType>) super.j();
  }

  @Override
  public AppRequestBuilder<TranscodeType> v0(@Nullable RequestListener<TranscodeType> requestListener) {
    return (AppRequestBuilder<TranscodeType>) super.v0(requestListener);
  }

  @Override
  public AppRequestBuilder<TranscodeType> x0(@Nullable Drawable drawable) {
    return (AppRequestBuilder<TranscodeType>) super.x0(drawable);
  }

  @Override
  public AppRequestBuilder<TranscodeType> y0(@Nullable Object model) {
    return (AppRequestBuilder<TranscodeType>) super.y0(model);
  }

  /**
   * Accepts only String models; other model types use y0.
   */
  public AppRequestBuilder<TranscodeType> load(@Nullable String model) {
    return (AppRequestBuilder<TranscodeType>) super.z0(model);
  }

  @Override
  public AppRequestBuilder<TranscodeType> P() {
    return (AppRequestBuilder<TranscodeType>) super.P();
  }

  @Override
  public AppRequestBuilder<TranscodeType> R(int w, int h) {
    return (AppRequestBuilder<TranscodeType>) super.R(w, h);
  }

  @Override
  public AppRequestBuilder<TranscodeType> S(@Nullable Drawable res) {
    return (AppRequestBuilder<TranscodeType>) super.S(res);
  }

  @Override
  public AppRequestBuilder<TranscodeType> T(@NonNull Priority priority) {
    return (AppRequestBuilder<TranscodeType>) super.T(priority);
  }

  @Override
  public AppRequestBuilder<TranscodeType> Y(@NonNull g3.h_2 option, Object value) {
    return (AppRequestBuilder<TranscodeType>) super.Y(option, value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> Z(@NonNull f_2 theme) {
    return (AppRequestBuilder<TranscodeType>) super.Z(theme);
  }

  @Override
  public AppRequestBuilder<TranscodeType> a0(float value) {
    return (AppRequestBuilder<TranscodeType>) super.a0(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> b0(boolean value) {
    return (AppRequestBuilder<TranscodeType>) super.b0(value);
  }

  @Override
  public AppRequestBuilder<TranscodeType> d0(@NonNull m_2 transforms) {
    return (AppRequestBuilder<TranscodeType>) super.d0(transforms);
  }

  /**
   * The array is passed on as given, so its order is kept.
   */
  @Override
  public AppRequestBuilder<TranscodeType> g0(@NonNull m_2... transforms) {
    return (AppRequestBuilder<TranscodeType>) super.g0(transforms);
  }

  @Override
  public AppRequestBuilder<TranscodeType> C0(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (AppRequestBuilder<TranscodeType>) super.C0(transitionOptions);
  }

  @Override
  public AppRequestBuilder<TranscodeType> h0(boolean value) {
    return (AppRequestBuilder<TranscodeType>) super.h0(value);
  }
}
