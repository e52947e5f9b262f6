/*
 * Shows an origin row, a destination row and an icon named crow. Each click is forwarded to an
 * optional OnODClickListener and then reported to the Sensors Data auto-track helper. Text is set
 * through setOrigin and setDestination. updateAccessibility builds the TalkBack description for
 * the whole group from the strings passed in, and the per-field labels from the text currently
 * shown.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import utilV2.AccessibilityUtils;

public class P2PJP_OriginDestinationView extends LinearLayout {
    private TextView originView, destinationView;
    private ImageView crowView;
    private OnODClickListener odClickListener;
    /**
     * Kept because the accessibility helpers take the context as an argument.
     */
    private Context context;
    private LinearLayout originContainer, destinationContainer;

    public interface OnODClickListener {
        void onOriginClick();
        void onDestinationClick();
        void onCrowClick();
    }

    public P2PJP_OriginDestinationView(Context context) {
        this(context, null);
    }

    public P2PJP_OriginDestinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.p2pjp_origin_destination_view, this, true);
        originView = findViewById(R.id.tvOrigin);
        destinationView = findViewById(R.id.tvDestination);
        crowView=findViewById(R.id.crow);
        // The click targets are the parents of the text views, so the whole row is tappable. The
        // layout must nest each text view directly in a LinearLayout, or this cast throws.
        originContainer=(LinearLayout) originView.getParent();
        destinationContainer=(LinearLayout) destinationView.getParent();

        if (originContainer != null) {
            originContainer.setOnClickListener(this::onOriginClicked);
        }

        if (destinationContainer != null) {
            destinationContainer.setOnClickListener(this::onDestinationClicked);
        }
        if (crowView != null) {
            // Made clickable and focusable explicitly, because an ImageView is not clickable by
            // default.
            crowView.setClickable(true);
            crowView.setFocusable(true);
            crowView.setOnClickListener(this::onCrowClicked);
        }
    }

    /**
     * The click is tracked even when no listener is set, and the listener runs before the tracking
     * call.
     */
    private void onOriginClicked(View view) {
        if (odClickListener != null) {
            odClickListener.onOriginClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDestinationClicked(View view) {
        if (odClickListener != null) {
            odClickListener.onDestinationClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCrowClicked(View view) {
        if (odClickListener != null) {
            odClickListener.onCrowClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    public TextView getDestinationTextView() {
        return destinationView ;}
    public TextView getOriginTextView() {
        return originView ;
    }

    /**
     * The group description uses the origin and destination arguments joined by the From and To
     * templates, with no separator between them. The per-field labels instead read each TextView's
     * current text, so setOrigin and setDestination should run first. Each field label adds an
     * edit-box hint and is given the button role.
     */
    public void updateAccessibility(String origin,String destination){
        String accessibilityText="";

        String orignOrDestination = String.format(getContext().getString(R.string.talkback_jp_result_From),origin);
        accessibilityText+=orignOrDestination;
        String to =String.format(getContext().getString(R.string.talkback_jp_result_To),destination);
        accessibilityText+=to;
        AccessibilityUtils.setAccessibilityGroup(this,true);

        AccessibilityUtils.setGroupAccessibilityText(this, accessibilityText, AccessibilityUtils.AccessibilityRole.NORMAL, context, AccessibilityUtils.AccessibilityJoin.OR);

        if(originView!=null){
            String t = String.format(getContext().getString(R.string.talkback_jp_result_From),originView.getText())+", "+getContext().getString(R.string.talkback_jp_main_From_edit_box);//出发
            AccessibilityUtils.setAccessibilityText(originView, t,
                    AccessibilityUtils.AccessibilityRole.BUTTON, context);
        }

        if(destinationView!=null){
            String t = String.format(getContext().getString(R.string.talkback_jp_result_To),destinationView.getText())+", "+getContext().getString(R.string.talkback_jp_main_To_edit_box);//去向
            AccessibilityUtils.setAccessibilityText(destinationView, t,
                    AccessibilityUtils.AccessibilityRole.BUTTON, context);
        }
    }


    public void setDestination(String destination) {
        if (destinationView != null) {
            destinationView.setText(destination);
        }
    }

    /**
     * Only one listener is held, and a new one replaces the old. Passing null stops forwarding,
     * but tracking still happens.
     */
    public void setOnODClickListener(OnODClickListener listener) {
        this.odClickListener = listener;
    }

    public void setOrigin(String origin) {
        if (originView != null) {
            originView.setText(origin);
        }
    }
}
