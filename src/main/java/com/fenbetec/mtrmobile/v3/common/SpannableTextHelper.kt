/*
 * Sets TextView text, turning the given URL spans into clickable links through the LS span
 * generator and link movement method when both text and spans are present.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.text.style.URLSpan
import android.widget.TextView
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator

object SpannableTextHelper {
    fun setLinkedText(
        v: TextView,
        text: CharSequence?,
        uris: List<URLSpan?>?
    ) {
        if (text == null || text.isEmpty() || uris == null || uris.isEmpty()) {
            v.text = text
        } else {
            // Requires the view's context to be an Activity; any other context makes this cast
            // throw.
            val activity = v.context as Activity
            v.text = LSSpannableStringGenerator.getSpan(activity, text.toString(), uris)
            v.movementMethod = LSLinkMovementMethod.getInstance()
        }
    }
}
