/*
 * A text span that calls a TcmViewOnClickListener when its text is tapped, drawing the text in a
 * fixed link colour and underlining it only when asked. Because taps go through the listener's
 * onClick, quick repeated taps are filtered out before onActionClick runs.
 */
package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TcmClickableSpan extends ClickableSpan {

    private TcmViewOnClickListener listener;
    private boolean underlined = false;

    public TcmClickableSpan(TcmViewOnClickListener listener) {
        this.listener = listener;
    }

    public TcmClickableSpan(boolean underlined, TcmViewOnClickListener listener) {
        this.underlined = underlined;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class applies the theme's link style first; the two lines after it then
        // override the colour and the underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#108ee9"));
        ds.setUnderlineText(underlined);
    }

    @Override
    public void onClick(View widget) {
        this.listener.onClick(widget);
    }
}
