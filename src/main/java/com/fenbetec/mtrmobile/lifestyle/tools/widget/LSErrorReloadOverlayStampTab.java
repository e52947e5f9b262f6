/*
 * A frame overlay like LSErrorReloadOverlay, but with a plain ProgressBar for loading and a single
 * TextView for the empty case. It switches between these two views and an inflated
 * ErrorOverlayBinding layout according to the Resource2 status. The constructor adds each view at
 * index 0, which leaves the error layout at the back and the progress bar in front.
 * applyMergedResult and bindState only forward the status and rows to applyState and never change
 * the error text. A custom no-results text takes the life_style_no_result color.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.ui.overlay.ErrorOverlayBinding;

import java.util.List;

public class LSErrorReloadOverlayStampTab extends FrameLayout {
    private final ProgressBar loadingView;
    private final TextView noResultsText;
    private final ErrorOverlayBinding errorBinding;

    public LSErrorReloadOverlayStampTab(Context context) {
        this(context, null);
    }

    public LSErrorReloadOverlayStampTab(Context context, AttributeSet attr) {
        super(context, attr);

        {
            loadingView = new ProgressBar(context);
            loadingView.setVisibility(GONE);
            // Full width and 48dp tall, centered. It stays hidden until a LOADING status.
            LayoutParams a = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                MtrUtils.dpToPx(48));
            a.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            addView(loadingView, 0, a);
        }

        {
            noResultsText = new TextView(context);
            noResultsText.setVisibility(GONE);
            // Keeps 8dp between the text and any drawable set by setNoResultsDrawable.
            noResultsText.setCompoundDrawablePadding(MtrUtils.dpToPx(8));
            noResultsText.setGravity(Gravity.CENTER);
            noResultsText.setText(getContext().getString(R.string.list_show_no_result));
            LayoutParams a = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
            a.gravity = Gravity.CENTER;
            addView(noResultsText, 0, a);
        }

        // Inflated with attachToParent false, so it is added below at index 0 with full-size
        // params. Until the first status is applied, its visibility is whatever the inflated
        // layout declares.
        errorBinding = ErrorOverlayBinding.inflate(LayoutInflater.from(getContext()), this, false);
        {
            LayoutParams a = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(errorBinding.getRoot(), 0, a);
        }
    }

    public static void applyMergedResult(@NonNull  LSErrorReloadOverlayStampTab v,
                                         @Nullable MergedResourceLiveData.MergedResult r,
                                         List<?> rows) {
        // A null result changes nothing.
        if (r != null) {
            v.applyState(r.status, rows);
        }
    }

    /**
     * The same for the merged state of a MergedResource; a null state changes nothing.
     */
    public static void bindState(@NonNull LSErrorReloadOverlayStampTab v,
                                 @Nullable MergedResource.MergedState state,
                                 List<?> rows) {
        if (state != null) {
            v.applyState(state.status, rows);
        }
    }

    public void applyState(Resource2.Status s, List<?> rows) {
        // empty holds only for a non-null list of size zero. With rows null it is false, so a
        // SUCCESS status hides the text.
        applyVisibility(s, rows != null && rows.size() == 0);
    }

    public void applyVisibility(Resource2.Status s, boolean empty) {
        // Statuses other than LOADING, SUCCESS and ERROR leave all three views unchanged.
        switch (s) {
            case LOADING: {
                loadingView.setVisibility(VISIBLE);
                noResultsText.setVisibility(GONE);
                errorBinding.getRoot().setVisibility(View.GONE);
                break;
            }
            case SUCCESS:{
                loadingView.setVisibility(GONE);
                noResultsText.setVisibility(empty ? VISIBLE : GONE);
                errorBinding.getRoot().setVisibility(View.GONE);
                break;
            }
            case ERROR: {
                loadingView.setVisibility(GONE);
                // In ERROR only the error view is shown; the no-results text is hidden.
                noResultsText.setVisibility(GONE);
                errorBinding.getRoot().setVisibility(View.VISIBLE);
                break;
            }
            default:{
                break;
            }
        }
    }

    public void setDisplayState(Resource2.Status status) {
        // Null rows mean the empty text is never shown through this path.
        applyState(status, null);
    }

    public void setErrorText(String s) {
        errorBinding.errorText.setText(s);
    }

    @SuppressLint("ResourceType")
    public void setNoResultsDrawable(@DrawableRes int resId) {
        if (resId != 0) {
            noResultsText.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        }
    }

    public void setNoResultsDrawable(Drawable d) {
        // Null is passed straight through, which clears the top drawable.
        noResultsText.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
    }

    public void setNoResultsText(int resId) {
        if (resId != 0) {
            noResultsText.setText(getContext().getString(resId));
        }
    }

    @SuppressLint("ResourceType")
    public void setNoResultsText(String s) {
        // Null strings are ignored. Otherwise the text also takes the life_style_no_result color.
        if (s != null) {
            noResultsText.setText(s);
            noResultsText.setTextColor(getResources().getColor(R.color.life_style_no_result));
        }
    }

    public void setNoResultsDrawable2(Drawable d) {
        // mutate keeps the alpha change from reaching other users of the graphic. The invisible
        // copy in the bottom slot still takes its intrinsic size, while d sits in the top slot.
        Drawable de = getContext().getDrawable(R.drawable.graphic_empty_case_no_record_2).mutate();
        de.setAlpha(0);
        noResultsText.setCompoundDrawablesWithIntrinsicBounds(null,
                d, null, de);
    }

    public void setNoResultsTextSize(float s) {
        // Goes through TextView.setTextSize(float), so the value is in sp.
        noResultsText.setTextSize(s);
    }
}
