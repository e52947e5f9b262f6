/*
 * Wraps another Drawable so that the content can be swapped later without replacing the object the
 * host holds. Almost every Drawable call is forwarded to the current inner drawable, and bounds
 * and level changes are pushed down to it. The wrapper registers itself as the inner drawable's
 * callback. The inner drawable's invalidate and schedule requests are then raised again on the
 * wrapper's own callback, so the host view redraws the wrapper. UrlImageGetter uses this: it
 * returns a placeholder wrapper, then swaps in the downloaded bitmap and resets the bounds.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.richtext;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DelegatingDrawable extends Drawable implements Drawable.Callback {
  private Drawable wrapped;

  public DelegatingDrawable(Drawable drawable) {
    setWrapped(drawable);
  }

  /**
   * The old inner drawable's callback is cleared first, so its invalidations no longer reach this
   * wrapper after the swap. A null drawable is accepted here, but the methods that forward to it
   * dereference it without a check, so a non-null drawable must be set before any of them runs.
   * The wrapper's bounds are not copied onto the new drawable here; callers set bounds on the
   * wrapper afterwards, and that reaches the inner drawable through onBoundsChange.
   */
  public void setWrapped(Drawable drawable) {
    if (this.wrapped != null) {
      this.wrapped.setCallback(null);
    }
    this.wrapped = drawable;
    if (this.wrapped != null) {
      this.wrapped.setCallback(this);
    }
  }

  public Drawable getWrapped() {
    return this.wrapped;
  }

  @Override
  public void draw(Canvas canvas) {
    wrapped.draw(canvas);
  }

  @Override
  public int getChangingConfigurations() {
    return wrapped.getChangingConfigurations();
  }

  @Override
  public Drawable getCurrent() {
    return wrapped.getCurrent();
  }

  @Override
  public int getIntrinsicHeight() {
    return wrapped.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return wrapped.getIntrinsicWidth();
  }

  @Override
  public int getMinimumHeight() {
    return wrapped.getMinimumHeight();
  }

  @Override
  public int getMinimumWidth() {
    return wrapped.getMinimumWidth();
  }

  @Override
  public int getOpacity() {
    return wrapped.getOpacity();
  }

  @Override
  public boolean getPadding(Rect rect) {
    return wrapped.getPadding(rect);
  }

  @Override
  public int[] getState() {
    return wrapped.getState();
  }

  @Override
  public Region getTransparentRegion() {
    return wrapped.getTransparentRegion();
  }

  /**
   * The argument is ignored: any invalidation from the inner drawable becomes an invalidation of
   * the wrapper, which is the object actually attached to the view.
   */
  @Override
  public void invalidateDrawable(Drawable who) {
    invalidateSelf();
  }

  @Override
  public boolean isAutoMirrored() {
    // DrawableCompat is used for auto-mirroring, hotspots and tinting so that these calls also
    // work on API levels where Drawable lacks them.
    return DrawableCompat.isAutoMirrored(wrapped);
  }

  @Override
  public boolean isStateful() {
    return wrapped.isStateful();
  }

  @Override
  public void jumpToCurrentState() {
    wrapped.jumpToCurrentState();
  }

  /**
   * Keeps the inner drawable's bounds identical to the wrapper's. Because of this, setBounds on
   * the wrapper is enough to resize whatever drawable is currently wrapped.
   */
  @Override
  protected void onBoundsChange(Rect bounds) {
    wrapped.setBounds(bounds);
  }

  @Override
  protected boolean onLevelChange(int level) {
    return wrapped.setLevel(level);
  }

  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    // Animation frames requested by the inner drawable are rescheduled with the wrapper as the
    // owner, so the wrapper's callback receives them.
    scheduleSelf(what, when);
  }

  @Override
  public void setAlpha(int alpha) {
    wrapped.setAlpha(alpha);
  }

  @Override
  public void setAutoMirrored(boolean mirrored) {
    DrawableCompat.setAutoMirrored(wrapped, mirrored);
  }

  @Override
  public void setChangingConfigurations(int configs) {
    wrapped.setChangingConfigurations(configs);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    wrapped.setColorFilter(cf);
  }

  @Override
  public void setDither(boolean dither) {
    wrapped.setDither(dither);
  }

  @Override
  public void setFilterBitmap(boolean filter) {
    wrapped.setFilterBitmap(filter);
  }

  @Override
  public void setHotspot(float x, float y) {
    DrawableCompat.setHotspot(wrapped, x, y);
  }

  @Override
  public void setHotspotBounds(int left, int top, int right, int bottom) {
    DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
  }

  @Override
  public boolean setState(int[] stateSet) {
    return wrapped.setState(stateSet);
  }

  @Override
  public void setTint(int tintColor) {
    DrawableCompat.setTint(wrapped, tintColor);
  }

  @Override
  public void setTintList(ColorStateList tint) {
    DrawableCompat.setTintList(wrapped, tint);
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    DrawableCompat.setTintMode(wrapped, tintMode);
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    unscheduleSelf(what);
  }
}
