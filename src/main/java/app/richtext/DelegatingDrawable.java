/*
 * Wraps a replaceable inner drawable and forwards drawing, sizing, state, tint and visibility
 * calls to it, so a holder can keep one drawable object while what it draws changes. setDrawable
 * moves the callback from the old inner drawable to the new one. The Callback methods pass the
 * inner drawable's invalidate and schedule requests up through this drawable's own callback.
 */
package app.richtext;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable that delegates to an inner drawable which can be replaced.
 */

public class DelegatingDrawable extends Drawable implements Drawable.Callback {
    /**
     * Inner drawable; every forwarding method dereferences it directly, so it must be non-null
     * whenever those methods run.
     */
    private Drawable drawable;

    public DelegatingDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Changes the delegation drawable
     *
     * @param drawable delegation drawable
     */
    public void setDrawable(Drawable drawable) {
        // Clearing the old drawable's callback stops its invalidations and scheduling from
        // reaching this wrapper once replaced. The new drawable keeps its own bounds; they are
        // only synced on a later bounds change of this wrapper.
        if (this.drawable != null) this.drawable.setCallback(null);
        this.drawable = drawable;
        if (drawable != null) drawable.setCallback(this);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Ignores who and invalidates this wrapper, so a redraw request from the inner drawable
        // reaches this wrapper's own callback.
        invalidateSelf();
    }

    /**
     * Schedules through this wrapper's callback; with no callback set on this wrapper, the request
     * goes nowhere.
     */
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return drawable.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return drawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        return drawable.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return drawable.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return drawable.getTransparentRegion();
    }

    @Override
    public boolean isAutoMirrored() {
        // DrawableCompat covers platform levels that lack the auto-mirroring, hotspot and tint
        // methods.
        return DrawableCompat.isAutoMirrored(drawable);
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Runs only when setBounds actually changes this wrapper's bounds, then copies the same
        // rectangle to the inner drawable.
        drawable.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return drawable.setLevel(level);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(drawable, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        drawable.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        drawable.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        drawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        drawable.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(drawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        // Bypasses the base implementation, so the state array lives only on the inner drawable,
        // which getState also reads.
        return drawable.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(drawable, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(drawable, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The non-short-circuit | calls both sides, so the wrapper's and the inner drawable's
        // visibility are both updated; the result is true if either changed.
        return super.setVisible(visible, restart) | drawable.setVisible(visible, restart);
    }
}
