/*
 * Edit text that paints a fixed prefix before the typed text, in the current hint color, and
 * widens the left compound padding by the prefix's width so typing starts after it. The prefix
 * comes from a styled XML attribute or from setPrefix and gets a trailing space; its pixel width
 * is measured during the first onMeasure and reused after that.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class EditTextWithPrefix extends EditTextWithDelayedErrorState {

    private String prefix = "";
    /**
     * Pixel width of the prefix, or -1 until measurePrefixWidth has run.
     */
    float prefixWidth = -1f;
    private boolean focused = false;
    private boolean hasText = false;
    private boolean includePrefixInLayout = true;

    public EditTextWithPrefix(Context context) {
        super(context);
    }

    public EditTextWithPrefix(Context context, AttributeSet attrs) {
        super(context, attrs);
        readPrefixAttribute(attrs);
    }

    public EditTextWithPrefix(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
         readPrefixAttribute(attrs);
    }

    private void measurePrefixWidth() {
        // Sums the per-character widths reported by the current paint; two characters of 8 px and
        // 9 px give 17. Runs only while the value is still -1.
        if (prefixWidth == -1f) {
            float[] w = new float[prefix.length()];
            getPaint().getTextWidths(prefix, w);
            float width = 0f;
            for (float f : w) {
                width += f;
            }
            prefixWidth = width;
        }
    }


    private void readPrefixAttribute(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextWithPrefix);

            // The TypedArray can be recycled right after this because the String has already been
            // read out of it.
            String prefix = typedArray.getString(R.styleable.EditTextWithPrefix_ls_editTextPrefix);
            typedArray.recycle();
            if (prefix != null) {
                setPrefix(prefix);
            }
        }
    }

    /**
     * {@inheritDoc} <br>
     * Changes due to setPrefix()
     */
    @Override
    public int getCompoundPaddingLeft() {
        if (includePrefixInLayout) {
            // Moves the start of the text right by the prefix width so it does not overlap the
            // drawn prefix; the int cast drops any fraction of the sum.
            return (int) (prefixWidth + super.getCompoundPaddingLeft());
        } else {
            return super.getCompoundPaddingLeft();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (prefix != null) {
            Paint paint = getPaint();
            int oldColor = paint.getColor();
            paint.setColor(getCurrentHintTextColor());
            // Draws at the left padding on the baseline of the first line, which getLineBounds
            // returns.
            canvas.drawText(prefix, getPaddingLeft(), getLineBounds(0, null), paint);
            paint.setColor(oldColor);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            this.focused = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measurePrefixWidth();
    }

    /**
     * @param includePrefixInLayout
     *            the includePrefixInLayout to set
     */
    public void setIncludePrefixInLayout(boolean includePrefixInLayout) {
        // With false, the text starts at the normal padding and can overlap the prefix; this
        // setter does not request a new layout.
        this.includePrefixInLayout = includePrefixInLayout;
    }

    /**
     * @param prefix
     *            the prefix to set
     */
    public void setPrefix(String prefix) {
        if (prefix != null) {
            // A space is appended as a separator, so "$" is stored as "$ "; null keeps the current
            // prefix.
            this.prefix = prefix + " ";
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        hasText = !TextUtils.isEmpty(text);
    }

}
