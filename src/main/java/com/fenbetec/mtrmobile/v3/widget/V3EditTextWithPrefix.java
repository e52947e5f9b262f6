package com.fenbetec.mtrmobile.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

/**
 * Draws a fixed prefix in the hint color at the left edge and widens the left compound padding by
 * its width, so typed text starts after it.
 */
public class V3EditTextWithPrefix extends V3EditTextWithDelayedErrorState {

    /**
     * Prefix text.
     */
    private String prefix = "";

    /**
     * Cached prefix text width.
     */
    float prefixWidth = -1;

    /**
     * Whether the user ever focused on this view.
     */
    private boolean hasFocused = false;

    /**
     * Whether this view ever set text by calling setText().
     */
    private boolean hasText = false;

    /**
     * Whether the prefix should be considered in layout. <b>True</b> by default.
     */
    private boolean includePrefixInLayout = true;


    public V3EditTextWithPrefix(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyPrefixAttributes(attrs);
    }

    public V3EditTextWithPrefix(Context context) {
        super(context);
    }

    public V3EditTextWithPrefix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPrefixAttributes(attrs);
    }

    /**
     * The width is measured once and cached; -1 means not yet measured. setPrefix does not reset
     * it, so a prefix set after the first measure keeps the old width.
     */
    private void measurePrefix() {
        if (this.prefixWidth == -1) {
            float sum = 0;
            int length = prefix.length();
            float[] widths = new float[length];
            Paint p = this.getPaint();

            p.getTextWidths(prefix, widths);

            for (int i = 0; i < length; i++) {
                sum += widths[i];
            }

            prefixWidth = sum;
        }
    }

    private void applyPrefixAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextWithPrefix);
            String prefix = attributes.getString(R.styleable.EditTextWithPrefix_ls_editTextPrefix);
            attributes.recycle();
            if (prefix != null) setPrefix(prefix);
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        if (includePrefixInLayout) {
            // The float width is added and then truncated, e.g. padding 16 plus width 23.6 gives
            // 39.
            return (int)((float)super.getCompoundPaddingLeft() + this.prefixWidth);
        } else {
            return super.getCompoundPaddingLeft();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (prefix != null) {
            Paint p = this.getPaint();
            // The paint is shared with the main text, so its color is restored after drawing the
            // prefix.
            int previousColor = p.getColor();
            p.setColor(getCurrentHintTextColor());

            // Drawn at the plain left padding, inside the extra space added by
            // getCompoundPaddingLeft; y is the first line's baseline from getLineBounds.
            canvas.drawText(prefix, this.getPaddingLeft(), this.getLineBounds(0, null), p);

            p.setColor(previousColor);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            this.hasFocused = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super, so the paint already carries the final text size when the width is
        // cached.
        measurePrefix();
    }


    /**
     * Sets whether the prefix should be considered in layout.
     * <p>
     * Turn this flag to <b>false</b> if you do not intend to adjust layout margin for this EditText.
     *
     * @param includePrefixInLayout <b>True</b> if the prefix should be considered in layout.
     *                              <b>False</b> otherwise.
     */
    public void setIncludePrefixInLayout(boolean includePrefixInLayout) {
        this.includePrefixInLayout = includePrefixInLayout;
    }

    /**
     * Sets a custom prefix for this EditText.
     *
     * @param prefix the prefix to be set
     */
    public void setPrefix(String prefix) {
        // One space is appended as a separator, e.g. "+852" becomes "+852 "; null keeps the
        // previous prefix.
        if (prefix != null) this.prefix = prefix + " ";
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Records whether the last setText call gave non-empty text, e.g. "" or null gives false.
        hasText = !TextUtils.isEmpty(text);
    }

}
