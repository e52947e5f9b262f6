/*
 * Static helpers that apply data to views. They set visibility from a merged resource status, load
 * images through ImageLoaderFacade at no size, at the screen width or at the view's width, and set
 * a relative time view's reference time.
 */
package barcode;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;

import app.image.ImageLoaderFacade;

public abstract class ViewBindings {

    /**
     * A null result leaves visibility untouched. SUCCESS shows the view, and any other status
     * hides it with GONE so it takes no layout space. Visibility is set only when it differs from
     * the current value.
     */
    public static void showOnSuccess(View view, MergedResourceLiveData.MergedResult mergedResult) {
        if (mergedResult != null && mergedResult.status == Resource2.Status.SUCCESS) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else if (mergedResult != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void loadImage(ImageView imageView, String url) {
        ImageLoaderFacade.requestFor(url).into(imageView);
    }

    /**
     * Null and "" both take the fallback path, since TextUtils.isEmpty treats null as empty. With
     * a URL the image is fit-centered; without one, fallback is stretched with FIT_XY.
     */
    public static void loadImageWithFallback(ImageView imageView, String url, Drawable placeholder, Drawable fallback) {
        if (!TextUtils.isEmpty(url)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderFacade.requestFor(url).placeholder(placeholder).error(fallback).into(imageView);
            return;
        }
        ImageLoaderFacade.clear(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(fallback);
    }

    /**
     * A null flag counts as false through Boolean.TRUE.equals and takes the plain load with no
     * width.
     */
    public static void loadImageAtScreenWidth(ImageView imageView, String url, Boolean useScreenWidth) {
        if (Boolean.TRUE.equals(useScreenWidth)) {
            ImageLoaderFacade.loadWithPlaceholder(imageView, url, MtrUtils.getScreenWidth());
        } else {
            ImageLoaderFacade.requestFor(url).into(imageView);
        }
    }

    /**
     * Runs from the pre-draw callback, by which time getWidth returns the measured width; the
     * Boolean is returned to that callback.
     */
    private static Boolean loadAtMeasuredWidth(ImageView imageView, String url) {
        ImageLoaderFacade.loadWithPlaceholder(imageView, url, imageView.getWidth());
        return Boolean.TRUE;
    }

    public static void loadImageAtViewWidth(ImageView imageView, String url) {
        if (imageView.getWidth() <= 0) {
            // Not measured yet: load once the view has a width
            ViewExtensions.onNextPreDraw(imageView, () -> loadAtMeasuredWidth(imageView, url));
        } else {
            ImageLoaderFacade.loadWithPlaceholder(imageView, url, imageView.getWidth());
        }
    }

    /**
     * A value of -1 leaves the view's previous reference time in place; every other value, zero
     * included, is applied.
     */
    public static void setReferenceTime(RelativeTimeTextView relativeTimeTextView, long j) {
        if (j != -1) {
            relativeTimeTextView.setReferenceTime(j);
        }
    }
}
