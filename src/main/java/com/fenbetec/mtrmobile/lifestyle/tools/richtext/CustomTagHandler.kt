package com.fenbetec.mtrmobile.lifestyle.tools.richtext

import android.text.Editable
import org.xml.sax.Attributes

/**
 * An interface used for allowing consumers to perform custom operations when any of the tags are being
 * parsed.
 */

interface CustomTagHandler {
    /**
     * Both methods return true to consume the tag so the default conversion skips it, and false to
     * pass it on.
     */
    fun handleCustomTag(tag: String?, output: Editable?): Boolean
    fun handleCustomStartTag(tag: String?, atts: Attributes?, output: Editable?): Boolean
}
