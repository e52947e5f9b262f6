/*
 * Removes the font's built-in space above the first line and below the last line, so the glyphs
 * sit flush with the view's top and bottom. After the normal measure, it compares the font metrics
 * with the actual ink bounds of the first and last line strings. It then shifts the top padding by
 * the difference and shrinks the measured height. The top shift is remembered so that a later
 * measure replaces it instead of adding to it, and a text change asks for one extra measure pass.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoSpaceTextView extends AppCompatTextView {

    /**
     * Set by setText and consumed by the next measure, which then measures once more with the same
     * specs.
     */
    private boolean needsRemeasure = false;

    /** Top padding adjustment applied by the last measure, kept so it is not applied twice. */
    private int appliedTopSpace = 0;

    public NoSpaceTextView(Context context) {
        super(context);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void adjustVerticalMetrics(int widthMeasureSpec, int heightMeasureSpec) {
        String[] linesText = getLinesText();
        Paint paint = getPaint();
        Rect textBounds = new Rect();

        String firstLine = linesText[0];
        paint.getTextBounds(firstLine, 0, firstLine.length(), textBounds);

        Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(fontMetrics);

        // Both values are negative offsets from the baseline. For example, top = -30 and ink top =
        // -22 give -8, which lifts the text 8 px.
        int firstLineTopSpace = fontMetrics.top - textBounds.top;
        // The old adjustment is removed before the new one is added. With padding 10, nothing
        // applied yet and -8 computed, padding becomes 2; a second measure gives 2 - (-8) + (-8) =
        // 2 again, not -6.
        setPadding(getPaddingLeft(), getPaddingTop() - appliedTopSpace + firstLineTopSpace, getPaddingRight(), getPaddingBottom());
        appliedTopSpace = firstLineTopSpace;

        String lastLine = linesText[linesText.length - 1];
        paint.getTextBounds(lastLine, 0, lastLine.length(), textBounds);

        // For example, bottom = 8 with ink bottom = 0 trims 8 px of descent below the last line
        // from the height.
        int lastLineBottomSpace = fontMetrics.bottom - textBounds.bottom;
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - lastLineBottomSpace);

        // The flag is cleared before calling measure, so the nested onMeasure does not trigger yet
        // another pass.
        if (needsRemeasure) {
            needsRemeasure = false;
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Cuts the text at each layout line end, so line i holds the characters from the previous line
     * end up to its own. "Kowloon Tong" wrapped in two gives "Kowloon " and "Tong".
     */
    private String[] getLinesText() {
        String[] lines = new String[getLineCount()];
        String text = this.getText().toString();

        int charIndex = 0;
        Layout layout = getLayout();
        for (int i = 0; i < getLineCount(); i++) {
            int lineEnd = layout.getLineEnd(i);

            lines[i] = text.substring(charIndex, lineEnd);
            charIndex = lineEnd;
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call builds the layout and measured size that adjustVerticalMetrics reads and
        // then overrides.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustVerticalMetrics(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        needsRemeasure = true;
    }
}
