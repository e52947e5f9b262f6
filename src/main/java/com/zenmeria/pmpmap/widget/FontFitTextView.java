package com.zenmeria.pmpmap.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView that shrinks its text size until the text fits its width, down to a minimum
 * size; with ellipsis on, text that still does not fit at the minimum ends in "...".
 */
public class FontFitTextView extends AppCompatTextView {

	private final float maxTextSize;
	private float minTextSize;

	public FontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
		minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, getResources().getDisplayMetrics());
	}

	/** The smallest size the text may shrink to, in the given unit (TypedValue.COMPLEX_UNIT_*). */
	public void setMinTextSize(int unit, float size) {
		minTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
		refitText(getText(), getWidth());
	}

	public void setAddEllipsis(boolean addEllipsis) {
		if (addEllipsis)
			setSingleLine(true);
		setEllipsize(addEllipsis ? TextUtils.TruncateAt.END : null);
	}

	private void refitText(CharSequence text, int width) {
		int available = width - getPaddingLeft() - getPaddingRight();
		if (available <= 0 || text == null || maxTextSize <= 0)
			return;
		Paint paint = new Paint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		while (size > minTextSize && paint.measureText(text.toString()) > available) {
			size -= 1f;
			paint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refitText(text, getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw)
			refitText(getText(), w);
	}
}
