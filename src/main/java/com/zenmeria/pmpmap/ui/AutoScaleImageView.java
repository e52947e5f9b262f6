/*
 * ImageView that, while adjustViewSize is on and an image is set, sizes itself to keep the aspect
 * ratio of its content. The content is the background when the view's tag is "fitBackground" at
 * construction and a background exists, otherwise the foreground drawable. Exceptions thrown while
 * drawing are swallowed.
 */
package com.zenmeria.pmpmap.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AutoScaleImageView extends ImageView {
	
	/**
	 * When false, onMeasure uses plain ImageView measuring.
	 */
	boolean adjustViewSize = true;
	boolean fitBackgroundEnabled;
	
	public AutoScaleImageView(Context context) {
		this(context, null);
	}

	public AutoScaleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The tag is read once here; String.valueOf turns a null tag into "null", so an untagged
		// view keeps this false, and setting the tag later has no effect.
		fitBackgroundEnabled = "fitBackground".equals(String.valueOf(getTag()));
	}
	
	public boolean getAdjestViewSize() {
		return adjustViewSize;
	}
	
	public void setAdjectViewSize(boolean adjustViewSize) {
		this.adjustViewSize = adjustViewSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
			// drawing errors are ignored
		}
	}

	/**
	 * Adjust this view's size depends on the contents.
	 * 
	 * <p>
	 * 		Default by auto scale up/down
	 * </p>
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(adjustViewSize && getDrawable() != null){
        	boolean resized = false;
        	int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        	int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        	int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        	int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        	 
        	 
        	// AT_MOST and UNSPECIFIED both count as free to choose; only EXACTLY fixes a
        	// dimension.
        	boolean lbWrapContentWidth = (widthMode != View.MeasureSpec.EXACTLY);
        	boolean lbWrapContentHeight = (heightMode != View.MeasureSpec.EXACTLY);
        	
        	Drawable background = getBackground();
        	Drawable frontDrawable = getDrawable();
        	
        	int contentWidth = 1;
        	int contentHeight = 1;
        	
        	/**
        	 * Check tag to enable fit background can be fit the background image
        	 */
        	if (background != null && fitBackgroundEnabled){
        		contentWidth = background.getMinimumWidth();
        		contentHeight = background.getMinimumHeight();
			}
        	else {
        		contentWidth = frontDrawable.getMinimumWidth();
			    contentHeight = frontDrawable.getMinimumHeight();
        	}
        	
        	// Drawables with no intrinsic size report zero or less; clamping to 1 keeps the
        	// divisions below from dividing by zero.
        	if (contentWidth <= 0)
        	          contentWidth = 1;
        	if (contentHeight <= 0)
    	          contentHeight = 1;
		   
        	float fAspect = (float)contentWidth/(float)contentHeight;
        	 
        	if (fAspect!=0)
        	{
        	    // keep the aspect ratio of the content
        	    if (lbWrapContentWidth && lbWrapContentHeight)
        	    {
        	        // Both sides free: try the full height first. Content 200×100 in a 300×300
        	        // spec gives widthFit = 300×200/100 = 600, too wide, and heightFit =
        	        // 300×100/200 = 150, so the result is 300×150.
        	        int widthFit = (heightSize * contentWidth)/contentHeight;
        	        int heightFit = (widthSize * contentHeight)/contentWidth;
        	        if ((widthFit <= widthSize) || (heightFit == 0))
        	            setMeasuredDimension(widthFit, heightSize);
        	        else
        	            setMeasuredDimension(widthSize, heightFit);
        	        resized = true;
        	    }
        	    else if (!lbWrapContentHeight)
        	    {
        	        // Height exact and width free: width follows from height. When both are exact
        	        // nothing is set here and resized stays false.
        	        if (lbWrapContentWidth)
        	        {
        	            int widthFit = (heightSize * contentWidth)/contentHeight;
        	            setMeasuredDimension(widthFit, heightSize);
        	            resized = true;
        	        }
        	    }
	        	else
	        	{
	        	    // Width exact and height free: content 200×100 at width 400 gives height
	        	    // 400×100/200 = 200.
	        	    int heightFit = (widthSize * contentHeight)/contentWidth;
	        	    setMeasuredDimension(widthSize, heightFit);
	        	    resized = true;
	        	}
        	}
        	 
        	 
        	// Any case that set no size falls back to the standard ImageView measurement.
        	if (resized == false)
        	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        	}
        	else
        		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
