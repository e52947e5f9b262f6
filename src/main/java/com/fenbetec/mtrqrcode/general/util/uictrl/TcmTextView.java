/*
 * A TextView that, when created from XML, sets its initial text from the mtr_tcmtext attribute,
 * resolved by resource id through TcmResourceUtil.getString3. When built in code without
 * attributes, it starts with no text.
 */
package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;

import app.tcm.parse.TcmResourceUtil;

public class TcmTextView extends TextView {

    public TcmTextView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public TcmTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(context, attributeSet);
    }

    public TcmTextView(Context context, AttributeSet attributeSet, int deStyle) {
        super(context, attributeSet, deStyle);
        initAttrs(context, attributeSet);
    }

    public void initAttrs(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            // The TypedArray is recycled as soon as the text has been read.
            final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TcmTextView);
            applyText(context, null, typedArray);
            typedArray.recycle();
        }
    }

    public void applyText(Context context, AttributeSet attrs, TypedArray ta) {
        if (ta.hasValue(R.styleable.TcmTextView_mtr_tcmtext)) {
            // getResourceId returns 0 when the attribute is a literal string rather than a
            // reference, so the attribute must point to a string resource.
            setText(TcmResourceUtil.getString3(ta.getResourceId(R.styleable.TcmTextView_mtr_tcmtext, 0)));
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
