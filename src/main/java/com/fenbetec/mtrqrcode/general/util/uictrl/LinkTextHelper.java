package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import tcm.util.TcmUtil;

/** Shows an HTML text whose links can be tapped (each link opens its address). */
public class LinkTextHelper {

    public static void setLinkText(Context context, String htmlText, TextView textView) {
        textView.setText(TcmUtil.toHtmlWithSpans(htmlText));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
