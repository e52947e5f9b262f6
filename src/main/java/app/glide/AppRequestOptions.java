package app.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import g3.m_2;

/**
 * Each override only narrows the return type so chained calls stay typed as AppRequestOptions.
 * Every cast holds only while the superclass method returns an instance of this class. If it
 * returned a plain RequestOptions, the cast would throw ClassCastException.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

  @Override
  public AppRequestOptions Z(@NonNull g3.f_2 theme) {
    return (AppRequestOptions) super.Z(theme);
  }

  @Override
  public AppRequestOptions a0(float value) {
    return (AppRequestOptions) super.a0(value);
  }

  @Override
  public AppRequestOptions b0(boolean value) {
    return (AppRequestOptions) super.b0(value);
  }

  @Override
  public AppRequestOptions d0(@NonNull m_2 transforms) {
    return (AppRequestOptions) super.d0(transforms);
  }

  @Override
  public AppRequestOptions h0(boolean value) {
    return (AppRequestOptions) super.h0(value);
  }

  @Override
  public AppRequestOptions a(@NonNull BaseRequestOptions<?> other) {
    return (AppRequestOptions) super.a(other);
  }

  @Override
  public AppRequestOptions b() {
    return (AppRequestOptions) super.b();
  }

  /**
   * The cast needs the copy to keep the runtime class AppRequestOptions.
   */
  @Override
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  public AppRequestOptions f(@NonNull Class<?> resClass) {
    return (AppRequestOptions) super.f(resClass);
  }

  @Override
  public AppRequestOptions g(@NonNull DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.g(strategy);
  }

  @Override
  public AppRequestOptions h(@NonNull DownsampleStrategy strategy) {
    return (AppRequestOptions) super.h(strategy);
  }

  @Override
  public AppRequestOptions i(@Nullable Drawable res) {
    return (AppRequestOptions) super.i(res);
  }

  @Override
  public AppRequestOptions P() {
    return (AppRequestOptions) super.P();
  }

  /**
   * width and height are passed through unchanged, with no range check here.
   */
  @Override
  public AppRequestOptions R(int width, int height) {
    return (AppRequestOptions) super.R(width, height);
  }

  @Override
  public AppRequestOptions S(@Nullable Drawable res) {
    return (AppRequestOptions) super.S(res);
  }

  @Override
  public AppRequestOptions T(@NonNull Priority priority) {
    return (AppRequestOptions) super.T(priority);
  }

  @Override
  public AppRequestOptions Y(@NonNull g3.h_2 option, Object value) {
    return (AppRequestOptions) super.Y(option, value);
  }
  
}
