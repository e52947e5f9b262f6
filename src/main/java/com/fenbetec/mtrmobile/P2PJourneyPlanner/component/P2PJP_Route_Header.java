/*
 * A vertical header view that inflates its layout into itself, shows the origin and destination
 * text, and paints a fixed background colour. Both constructors run the same inflateView.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class P2PJP_Route_Header extends LinearLayout {

    private TextView tvOrigin, tvDestination;

    private View mView;

    public P2PJP_Route_Header(Context context) {
        super(context);
        inflateView();
    }

    public P2PJP_Route_Header(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public void inflateView(){
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout. That is why findViewById on this view finds tvOrigin and tvDestination.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_view_route_base_header, this);

        tvOrigin = findViewById(R.id.tvOrigin);
        tvDestination = findViewById(R.id.tvDestination);

        setOrientation(VERTICAL);

        setBackgroundColor(getResources().getColor(R.color.p2pjp_route_header_background_color));
    }

    /**
     * Writes to the cached TextView, which the constructor has already looked up.
     */
    public void setOrigin(String o){
        tvOrigin.setText(o);
    }

    public void setDestination(String o){
        tvDestination.setText(o);
    }
}
