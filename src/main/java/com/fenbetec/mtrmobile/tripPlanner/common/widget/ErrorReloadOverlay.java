/*
 * Inflates a full-area overlay with one message, an optional image and a try-again view, and
 * starts it hidden. Callers either pass an Exception to setException, which maps the exception's
 * type to a message and shows the overlay, or call a no-route method directly. Calling hide, or
 * passing a null exception, hides it again. The specialCase flag must be set beforehand; it
 * changes the timeout text and how an APIException with error code "5" is handled. The try-again
 * view is exposed so the owner can attach its own reload handler.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cp.mtrapi.exception.APIException;
import com.fenbetec.mtrmobile.R;

import org.json.JSONException;

public class ErrorReloadOverlay extends LinearLayout {

    private TextView tryAgain;

    public ErrorReloadOverlay(Context context) {
        super(context);
        initView();
    }

    public ErrorReloadOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }


    private void initView() {
        // The layout is inflated into this view itself, so its first child is the one hideImage
        // reweights. The weight sum of 5 set below is the total that child weights share.
        LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_view_error_reload_overlay, this);
        tryAgain = findViewById(R.id.try_again);
        setOrientation(VERTICAL);
        setWeightSum(5);
        setVisibility(View.GONE);
        setBackgroundColor(Color.parseColor("#F9F9F9"));
    }

    /**
     * Raises the first child's weight to 3 of the sum of 5, which changes how much height it takes
     * once the image is gone. requestLayout applies the new weight.
     */
    private void hideImage() {
        ((LinearLayout.LayoutParams) getChildAt(0).getLayoutParams()).weight = 3;
        getChildAt(0).requestLayout();
        ((ImageView) findViewById(R.id.imageView)).setVisibility(View.GONE);
    }

    /**
     * The look of the route suggestion pages, where the overlay reports no result: text without
     * the image. false leaves the overlay as it is.
     */
    public void setNoResultStyle(boolean noResultStyle) {
        if (noResultStyle) {
            hideImage();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * setException reads this when it runs, so it must be set before the exception is passed in.
     */
    boolean specialCase = false;

    public void setSpecialCase(boolean specialCase) {
        this.specialCase = specialCase;
    }

    private void show() {
        setVisibility(View.VISIBLE);
    }

    public void showNoRouteError() {
        hideImage();
        setText(getResources().getString(R.string.p2pjp_no_route_error));
        show();
    }

    /**
     * Unlike showNoRouteError, this leaves the image visible as it is.
     */
    public void showNoRouteErrorSpecialCase() {
        setText(getResources().getString(R.string.p2pjp_no_route_error_special_case));
        show();
    }

    /**
     * Null hides the overlay. An exception of a type not matched below changes neither the text
     * nor the visibility.
     */
    public void setException(Exception exception) {
        if (exception == null) {
            hide();
            return;
        }

        // NoConnectionError and TimeoutError are Volley subclasses of VolleyError. They must be
        // tested before the general VolleyError branch, or they would get the HTTP error text.
        if (exception instanceof NoConnectionError) {
            setText(R.string.p2pjp_error_no_network);
            show();
        } else if (exception instanceof TimeoutError) {
            setText(specialCase ? R.string.p2pjp_no_route_error_special_case_timeout : R.string.p2pjp_error_request_timeout);
            show();
        } else if (exception instanceof VolleyError) {
            setText(R.string.p2pjp_error_http_error);
            show();
        } else if (exception instanceof JSONException) {
            setText(R.string.p2pjp_error_response_invalid);
            show();
        } else if (exception instanceof APIException) {
            // With specialCase and code "5", the server message is shown even when it is empty.
            // Otherwise a non-empty message is shown, and an empty or null one falls back to the
            // malformed-data text.
            if (((APIException) exception).errorCode.equals("5") && specialCase) {
                setText(exception.getMessage());
            } else if(!TextUtils.isEmpty(exception.getMessage())){
                setText(exception.getMessage());
            } else {
                setText(R.string.p2pjp_error_malformed_data);
            }
            show();
        }
    }

    public void setText(String text) {
        ((TextView) findViewById(R.id.textView)).setText(text);
    }

    /**
     * Uses getText rather than getString, so styled text in the resource keeps its spans.
     */
    public void setText(int resId) {
        ((TextView) findViewById(R.id.textView)).setText(getResources().getText(resId));
    }

    private void setImage(int resId) {
        ((ImageView) findViewById(R.id.imageView)).setImageResource(resId);
    }

    private void setShowImage(boolean show) {
        ((ImageView) findViewById(R.id.imageView)).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public TextView getTryAgain() {
        return tryAgain;
    }
}
