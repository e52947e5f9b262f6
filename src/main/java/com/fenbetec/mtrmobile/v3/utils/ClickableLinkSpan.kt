/*
 * A clickable text span that passes its own text to a StringCallback when tapped, reports the
 * click to the analytics tracker, and draws with its own colour and underline setting.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClickableLinkSpan(
    listener: StringCallback,
    private val text: String,
    private val color: Int,
    private val underline: Boolean
) : ClickableSpan() {

    private var listener: StringCallback? = listener

    override fun onClick(widget: View) {
        listener?.onResult(text)

        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // A color of 0 keeps the colour that super.updateDrawState set.
        if (color != 0) {
            ds.color = color
        }
        ds.isUnderlineText = underline
    }
}
