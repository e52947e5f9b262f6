/*
 * A frame overlay that switches among three stacked views according to a Resource2 status. The
 * views are a looping Lottie loading animation, a centered no-results block and an inflated
 * ErrorOverlayBinding layout. The constructor adds each view at index 0, hiding the loading and
 * no-results views at first, and each status case in applyVisibility shows at most one of the
 * three. The static applyMergedResult and bindState adapt merged resource results to applyState
 * and, on error, put a localized "No records" text into the error layout. The remaining setters
 * restyle the no-results text and its drawables.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.TextViewStylesKt;

import app.ui.overlay.ErrorOverlayBinding;

import java.util.List;

public class LSErrorReloadOverlay extends FrameLayout {
    /**
     * noResultsContainer stacks noResultsText above secondaryContainer vertically, and it is the
     * view shown or hidden for the empty case.
     */
    LinearLayout noResultsContainer;
    LinearLayout secondaryContainer;

    private final LottieAnimationView loadingView;
    private final TextView noResultsText;
    private final ErrorOverlayBinding errorBinding;

    public LSErrorReloadOverlay(Context context) {
        this(context, null);
    }

    @SuppressLint("NewApi")
    public LSErrorReloadOverlay(Context context, AttributeSet attr) {
        super(context, attr);

        {
            // loading dots
            loadingView = new LottieAnimationView(context);
            loadingView.setVisibility(GONE);
            // The size comes from the v3 loading view dimensions, and the view is centered on both
            // axes.
            LayoutParams a = new LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.v3_loading_view_width),
                    context.getResources().getDimensionPixelSize(R.dimen.v3_loading_view_height));
            a.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            // Repeats without end while visible.
            loadingView.setRepeatCount(ValueAnimator.INFINITE);
            loadingView.playAnimation();
            loadingView.setAnimation(R.raw.mtr_loading_dots);
            loadingView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(loadingView, 0, a);
        }

        {
            noResultsContainer = new LinearLayout(context);
            noResultsContainer.setOrientation(LinearLayout.VERTICAL);
            secondaryContainer = new LinearLayout(context);
            noResultsText = new TextView(context);
            noResultsContainer.setVisibility(GONE);
            noResultsText.setCompoundDrawablePadding(MtrUtils.dpToPx(16));
            noResultsText.setGravity(Gravity.CENTER);
            noResultsText.setText(getContext().getString(R.string.list_show_no_result));
            TextViewStylesKt.applyBoldPx16(noResultsText);
            // Runs after applyBoldPx16, so this 16dp size is the one that holds.
            noResultsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            noResultsContainer.addView(noResultsText);
            noResultsContainer.addView(secondaryContainer);
            LayoutParams a = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
            a.gravity = Gravity.CENTER;
            addView(noResultsContainer, 0, a);
        }

        // Inflated with attachToParent false, so it is added by hand below with full-size params.
        // Because each child goes in at index 0, the final order is error layout, no-results
        // block, then loading view. FrameLayout therefore draws the loading view on top.
        errorBinding = ErrorOverlayBinding.inflate(LayoutInflater.from(getContext()), this, false);
        {
            LayoutParams a = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(errorBinding.getRoot(), 0, a);
        }
    }

    /**
     * A null result leaves the overlay as it is. Otherwise visibility follows r.status and rows,
     * and when isError2 is true the error text becomes English or Chinese "No records", depending
     * on MtrUtils.isEnglish.
     */
    public static void applyMergedResult(@NonNull  LSErrorReloadOverlay v,
                                         @Nullable MergedResourceLiveData.MergedResult r,
                                         List<?> rows) {
        if (r != null) {
            v.applyState(r.status, rows);
            if (r.isError2()) {
                r.firstException();
                if (MtrUtils.isEnglish()) {
                    v.setErrorText("No records");
                } else {
                    v.setErrorText("沒有記錄");
                }
            }
        }
    }

    /**
     * The same for the merged state of a MergedResource: a null state leaves the overlay
     * unchanged, and an error shows the fixed "No records" text.
     */
    public static void bindState(@NonNull LSErrorReloadOverlay v,
                                 @Nullable MergedResource.MergedState state,
                                 List<?> rows) {
        if (state != null) {
            v.applyState(state.status, rows);
            if (state.hasError()) {
                v.setErrorText(MtrUtils.isEnglish() ? "No records" : "沒有記錄");
            }
        }
    }

    /**
     * empty is true only for a non-null list of size zero. Null rows give false, so SUCCESS then
     * hides the no-results block. An empty list shows it, and a list of three rows hides it.
     */
    public void applyState(Resource2.Status s, List<?> rows) {
        applyVisibility(s, rows != null && rows.size() == 0);
    }

    public void applyVisibility(Resource2.Status s, boolean empty) {
        // Any status other than these three cases leaves every view as it was.
        switch (s) {
            case LOADING: {
                loadingView.setVisibility(VISIBLE);
                noResultsContainer.setVisibility(GONE);
                errorBinding.getRoot().setVisibility(View.GONE);
                break;
            }
            case SUCCESS:{
                loadingView.setVisibility(GONE);
                noResultsContainer.setVisibility(empty ? VISIBLE : GONE);
                errorBinding.getRoot().setVisibility(View.GONE);
                break;
            }
            case ERROR: {
                loadingView.setVisibility(GONE);
                noResultsContainer.setVisibility(GONE);
                errorBinding.getRoot().setVisibility(View.VISIBLE);
                break;
            }
            default:{
                break;
            }
        }
    }

    public TextView getNoResults() {
        return noResultsText;
    }

    public void setDisplayState(Resource2.Status status) {
        // Passes null rows, so a SUCCESS status never shows the no-results block through this
        // path.
        applyState(status, null);
    }

    public void setErrorText(String s) {
        errorBinding.errorText.setText(s);
    }

    @SuppressLint("ResourceType")
    public void setNoResultsDrawable(@DrawableRes int resId) {
        // Zero is ignored and leaves the current drawable in place.
        if (resId != 0) {
            noResultsText.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        }
    }

    public void setNoResultsDrawable(Drawable d) {
        // A null drawable is replaced by a transparent ColorDrawable in the top slot instead of
        // being passed on.
        if (d == null) {
            noResultsText.setCompoundDrawablesWithIntrinsicBounds(null, new ColorDrawable(Color.TRANSPARENT), null, null);
        } else {
            noResultsText.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        }
    }

    public void setNoResultsDrawable2(Drawable d) {
        // mutate gives this drawable its own state, so setting alpha to 0 does not fade other
        // users of the same graphic. The invisible copy sits in the bottom slot and still takes
        // its intrinsic size, while d goes in the top slot.
        Drawable de = getContext().getDrawable(R.drawable.graphic_empty_case_no_record_2).mutate();
        de.setAlpha(0);
        noResultsText.setCompoundDrawablesWithIntrinsicBounds(null,
                d, null, de);
    }

    public void setNoResultsText(int resId) {
        if (resId != 0) {
            noResultsText.setText(getContext().getString(resId));
        }
    }

    @SuppressLint("ResourceType")
    public void setNoResultsText(String s) {
        // A null string changes nothing. A non-null one also sets the text color to the
        // R.color.black resource.
        if (s != null) {
            noResultsText.setText(s);
            noResultsText.setTextColor(getResources().getColor(R.color.black));
        }
    }

    public void setNoResultsTextSize(float s) {
        // Goes through TextView.setTextSize(float), so the value is in sp.
        noResultsText.setTextSize(s);
    }
}
