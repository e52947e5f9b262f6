/*
 * Shows an error panel with an image and a message. setException picks the message from the kind
 * of exception, and setNoRoute shows a fixed no-route message. The panel starts hidden, and
 * setException(null) hides it again. An exception of none of the handled kinds leaves the current
 * text and visibility as they were. NoConnectionError and TimeoutError are Volley subclasses of
 * VolleyError, so they must be tested before it or they would get the generic HTTP message.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.component;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
    public ErrorReloadOverlay(Context context) {
        super(context);
        inflateView();
    }

    public ErrorReloadOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    private void inflateView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.p2pjp_view_error_reload_overlay, this);
        this.setOrientation(LinearLayout.VERTICAL);
        // A weight sum of 5 makes each child's weight a share of five; setImageGone later gives
        // the first child 3 of those 5.
        this.setWeightSum(5);
        this.setVisibility(GONE);
        this.setBackgroundColor(Color.parseColor("#F9F9F9"));
    }

    private void hide() {
        this.setVisibility(GONE);
    }

    private void show() {
        this.setVisibility(VISIBLE);
    }

    private void setShowImage(boolean showImage) {
        ImageView v = (ImageView) findViewById(R.id.imageView);
        v.setVisibility(showImage ? VISIBLE : INVISIBLE);
    }

    private void setImageGone() {
        // Requires the first inflated child to carry LinearLayout params, or the cast throws;
        // requestLayout makes the new weight take effect.
        LayoutParams params = (LayoutParams) this.getChildAt(0).getLayoutParams();
        params.weight = 3;
        this.getChildAt(0).requestLayout();
        ImageView v = (ImageView) findViewById(R.id.imageView);
        v.setVisibility(GONE);
    }

    private void setImage(@DrawableRes int id) {
        ImageView v = (ImageView) findViewById(R.id.imageView);
        v.setImageResource(id);
    }

    private void setText(@StringRes int id) {
        TextView v = (TextView) findViewById(R.id.textView);
        v.setText(getResources().getText(id));
    }

    private void setText(String text) {
        TextView v = (TextView) findViewById(R.id.textView);
        v.setText(text);
    }

    public void setException(Exception exception) {
        if (exception == null) {
            hide();
            return;
        }
        if (exception instanceof NoConnectionError) {
            setText(R.string.p2pjp_error_no_network);
            show();
        } else if (exception instanceof TimeoutError) {
            setText(R.string.p2pjp_error_request_timeout);
            show();
        } else if (exception instanceof VolleyError) {
            setText(R.string.p2pjp_error_http_error);
            show();
        } else if (exception instanceof JSONException) {
            setText(R.string.p2pjp_error_response_invalid);
            show();
        } else if (exception instanceof APIException) {
            // An APIException's own message is shown as it is when non-empty; a null or empty
            // message falls back to the malformed-data string.
            if (!TextUtils.isEmpty(exception.getMessage())) {
                setText(exception.getMessage());
            } else {
                setText(R.string.p2pjp_error_malformed_data);
            }
            show();
        }
    }

    public void setNoRoute() {
        // Nothing restores the image or the weight afterwards, so later setException calls still
        // show the panel without the image.
        setImageGone();
        setText(getResources().getString(R.string.p2pjp_no_route_error));
        show();
    }
}
