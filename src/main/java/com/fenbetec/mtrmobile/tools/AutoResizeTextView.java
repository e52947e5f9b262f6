package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import utilV2.LogUtil2;

/**
 * TextView that shrinks its text size in 2 px steps until the text fits the view height or reaches
 * minTextSize. Optionally, it cuts the text with "..." when even the minimum size does not fit.
 */
public class AutoResizeTextView extends TextView {

    // Text size that resizing starts from
    private float originalTextSize;

    // Interface for resize notifications
    public interface OnResizeListener {
        void onResize(TextView textView, float oldSize, float newSize);
    }

    private boolean dirty = false;

    // Default constructor override
    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    // Default constructor when inflating from XML file
    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Default constructor override
    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initialTextSize keeps the XML or style size; every text change restores it as the
        // starting size.
        initialTextSize = originalTextSize = getTextSize();
    }

    /**
     * Remember the new size as the starting size for resizing
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // resizeText also goes through this override, so a fitted size becomes the start size for
        // later resizes until onTextChanged restores initialTextSize.
        originalTextSize = getTextSize();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        originalTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil2.logErrorMessage("", "AutoResizeTextView-onLayout() called");
        LogUtil2.logErrorMessage("", "getCompoundPaddingLeft()="+getCompoundPaddingLeft());
        LogUtil2.logErrorMessage("", "left="+left+" right="+right+" top="+top+" bottom="+bottom);
        // Available space is the laid-out box minus compound padding, which includes drawables
        // beside the text.
        int parentWidth = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int parentHeight = bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop();

        // Resizing runs before super.onLayout so the new size is used in this layout pass.
        resizeText(parentWidth, parentHeight);
        LogUtil2.logErrorMessage("", "widthLimit=" +parentWidth+" heightLimit="+parentHeight);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogUtil2.logErrorMessage("", "onSizeChanged()- size=" + getTextSize());
        if (w != oldw || h != oldh) {
            dirty = true;
        }
    }

    private float initialTextSize;

    /**
     * When text is changed, we should start with the original text size first
     */
    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        LogUtil2.logErrorMessage("", "onTextChanged()- text=" + text.toString() + " end");
        dirty = true;
        // Resets to the XML size so that shorter text can grow back after an earlier shrink.
        originalTextSize = initialTextSize;
        restoreOriginalTextSize();
    }

    /*
     * maxTextSize = 0 will indicate original TextSize from xml;
     * or the value will be set by setMaxTextSize
     */
    private float maxTextSize = 0;

    public void setMaxTextSize(float textSize){
        maxTextSize = textSize;
        requestLayout();
        invalidate();
    }

    /**
     * Minimum text size for this text view
     */
    private float minTextSize = 20;

    /**
     * Sizes are compared with getTextSize(), so this value is in pixels.
     */
    public void setMinTextSize(float min) {
        minTextSize = min;
        requestLayout();
        invalidate();
    }

    /**
     * Register listener to receive resize notifications
     */
    private OnResizeListener onResizeListener;

    public void setOnResizeListener(OnResizeListener listener) {
        onResizeListener = listener;
    }

    /**
     * Override the set line spacing to update our internal reference values
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Kept because measureHeight builds its StaticLayout with these values, not the view's
        // own.
        spacingMult = mult;
        spacingAdd = add;
    }

    /**
     * Whether the text is cut with an ellipsis when it does not fit at the minimum size
     */
    private boolean addEllipsis = true;

    public void setAddEllipsis( boolean bAddEllipsis){
        this.addEllipsis = bAddEllipsis;
    }

    public boolean getAddEllipsis(){
        return this.addEllipsis;
    }


    public float getMaxTextSize(){
        return maxTextSize;
    }
    public float getMinTextSize(){
        return minTextSize;
    }

    // Line spacing used when measuring the text
    private float spacingMult = 1.0f;
    private float spacingAdd = 0.0f;

    private int measureHeight(CharSequence text, TextPaint textPaint, int inTextviewWidth, float textSize) {
        TextPaint textPaintClone = new TextPaint(textPaint); // avoid altering original paint
        textPaintClone.setTextSize(textSize);
        // includepad true is used here so that measured heights include font padding.
        StaticLayout staticLayout = new StaticLayout(text, textPaintClone, inTextviewWidth, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, true);

        return staticLayout.getHeight();
    }
    public void restoreOriginalTextSize(){
        LogUtil2.logErrorMessage("", "mTextSize=" + originalTextSize);
        // A size of 0 means nothing has been recorded yet, so the current size is left alone.
        if(originalTextSize>0){
            // Calls super directly so that originalTextSize is not overwritten through this
            // class's override.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            // This replaces any value given to setMaxTextSize, so the cap becomes the restored
            // size.
            maxTextSize = originalTextSize;
        }
    }
    /**
     * Resize the text size with default width and height
     */
    public void resizeText(int inTextviewWidth, int inTextviewHeight) {

        CharSequence text = getText();

        // Do not resize if the view does not have dimensions or there is no text
        // or if mTextSize has not been initialized
        if (text == null || text.length() == 0 || inTextviewHeight <= 0 || inTextviewWidth <= 0 || originalTextSize == 0) {
            return;
        }

        // Apply the transformation method, if any
        if (getTransformationMethod() != null) {
            text = getTransformationMethod().getTransformation(text, this);
        }

        TextPaint textPaint = getPaint();

        // Store the current text size
        float oldTextSize = textPaint.getTextSize();

        // Start from the original size, capped by the max text size if set
        float targetTextSize = maxTextSize > 0 ? Math.min(originalTextSize, maxTextSize): originalTextSize;

        int textHeight = measureHeight(text, textPaint, inTextviewWidth,targetTextSize);
        int viewHeight = inTextviewHeight;
        LogUtil2.logErrorMessage("",  "textHeight=" + textHeight + " ViewHeight=" + viewHeight + " targetTextSize=" + targetTextSize);

        // Until we either fit within our text view or we had reached our min
        // text size, incrementally try smaller sizes
        while (textHeight > viewHeight && targetTextSize > minTextSize) {
            // Steps of 2 px are clamped at the minimum. For example, from 30 with a minimum of 20,
            // sizes 28, 26, 24, 22 and 20 are tried, which is at most five more measurements.
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            textHeight = measureHeight(text, textPaint, inTextviewWidth, targetTextSize);
        }


        // If we had reached our minimum text size and still don't fit, append
        // an ellipsis
        if (addEllipsis && targetTextSize == minTextSize && textHeight > viewHeight) {
            // Draw using a static layout
            TextPaint textPaintClone = new TextPaint(textPaint); // avoid altering original paint
            textPaintClone.setTextSize(targetTextSize);
            StaticLayout staticLayout = new StaticLayout(text, textPaintClone, inTextviewWidth, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, false);


            // Check that we have a least one line of rendered text
            if (staticLayout.getLineCount() > 0) {
                // The last line counted is the one just above the line at the bottom edge. A
                // negative index means not even one line fits.
                int lastLine = staticLayout.getLineForVertical(viewHeight) - 1;

                if (lastLine < 0) {
                    setText("");
                } else {
                    int start = staticLayout.getLineStart(lastLine);
                    int end = staticLayout.getLineEnd(lastLine);
                    float lineWidth = staticLayout.getLineWidth(lastLine);
                    float ellipseWidth = textPaintClone.measureText("...");

                    // Trim characters off until we have enough room to draw the ellipsis
                    while (inTextviewWidth < lineWidth + ellipseWidth) {
                        // Each pass moves end back by one character and remeasures until the line
                        // plus "..." fits within the width.
                        lineWidth = textPaintClone.measureText(text.subSequence(start, --end + 1).toString());
                    }
                    // setText fires onTextChanged, which resets the text size. The fitted size is
                    // applied after this block so that it takes effect.
                    setText(text.subSequence(0, end) + "...");
                }
            }
        }

        // Apply the new text size and reapply the line spacing
        setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        setLineSpacing(spacingAdd, spacingMult);

        // Notify the listener if registered
        if (onResizeListener != null) {
            // oldTextSize is the paint size before this resize, not originalTextSize.
            onResizeListener.onResize(this, oldTextSize, targetTextSize);
        }

        // Reset force resize flag
        dirty = false;
    }

}
