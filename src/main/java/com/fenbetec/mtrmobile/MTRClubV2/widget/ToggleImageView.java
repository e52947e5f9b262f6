/*
 * Shows an image that switches between an on and an off drawable each time the view is clicked.
 * toggle flips the state through setFingerprintOn or setFingerprintOff, which also update the
 * image's accessibility description, and then reports the new state to an optional listener.
 * setChecked changes only the state and the image. The drawables are read from XML attributes only
 * by the two-argument constructor; the other constructors leave both at zero.
 */
package com.fenbetec.mtrmobile.MTRClubV2.widget;

import Util.AccessibilityTool;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenbetec.mtrmobile.R;

public class ToggleImageView extends RelativeLayout {
    ImageView iv_icon;
    boolean isChecked;

    int resOn;
    int resOff;
    OnCheckedListener onCheckedListener;
    public interface OnCheckedListener{
        public void onChecked(boolean isChecked);
    }

    Context context;



    public ToggleImageView(Context context) {
        super(context);
        init(context);
    }

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must run before init, because init immediately shows resOff. Indices 0 and 1 are
        // positions in the ToggleImageView styleable array, and 0 is the default when an attribute
        // is missing.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ToggleImageView, 0, 0);
        try {
            resOn = ta.getResourceId(0, 0);
            resOff = ta.getResourceId(1, 0);
        } finally {
            ta.recycle();
        }
        init(context);
    }

    public ToggleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Starts every instance in the off state, with the image and accessibility description
     * matching it, while isChecked keeps its default of false.
     */
    public void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_toggle, this, true);
        iv_icon= findViewById(R.id.iv_icon);
        iv_icon.setImageResource(resOff);
        AccessibilityTool.setContentDescription(iv_icon , getResources().getString(R.string.talkback_mtrclub_fingerpring_check_box_not_checked) , AccessibilityTool.DescriptionType.NORMAL , context);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });



    }

    /**
     * Unlike toggle, this neither updates the accessibility description nor calls the listener.
     */
    public void setChecked(boolean bool) {
        isChecked=bool;
        if(isChecked) {
            iv_icon.setImageResource(resOn);
        }else{
            iv_icon.setImageResource(resOff);

        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void toggle() {

        if(isChecked){
            setFingerprintOff();
        } else {
            setFingerprintOn();
        }

        // The listener runs after the state and image have changed, so it receives the new value.
        if(onCheckedListener!=null) onCheckedListener.onChecked(isChecked);

    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    /**
     * Called directly, this changes the state and description without notifying the listener.
     */
    public void setFingerprintOff(){

        isChecked=false;
        iv_icon.setImageResource(resOff);
        AccessibilityTool.setContentDescription(iv_icon , getResources().getString(R.string.talkback_mtrclub_fingerpring_check_box_not_checked) , AccessibilityTool.DescriptionType.NORMAL , context);

    }

    public void setFingerprintOn(){

        isChecked=true;
        iv_icon.setImageResource(resOn);

        AccessibilityTool.setContentDescription(iv_icon ,getResources().getString(R.string.talkback_mtrclub_fingerpring_check_box_checked), AccessibilityTool.DescriptionType.NORMAL , context);

    }

}
