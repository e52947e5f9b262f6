/*
 * Sets a TextView's text, turning it into clickable link spans when link configs are supplied.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.widget.TextView
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

fun setLinkText(v: TextView, text: CharSequence?, linkConfigs: List<LinkConfig>?) {
    // Null or empty text, or no configs, takes the plain-text path.
    if (text == null || text.isEmpty() || linkConfigs == null || linkConfigs.isEmpty()) {
        v.setText(text)
    } else {
        val context = v.getContext()
        // Requires the view's context to be an Activity.
        v.setText(LSSpannableStringGenerator.getSpan(context as Activity, text.toString(), linkConfigs))
        // The spans respond to clicks only once this movement method is set.
        v.setMovementMethod(LSLinkMovementMethod.getInstance())
    }
}
