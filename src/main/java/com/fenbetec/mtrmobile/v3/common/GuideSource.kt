package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.view.View
import app.deeplink.FloatingAvatarController

abstract class GuideSource(private val cxt: Context) : FloatingAvatarController.AvatarHost {

    final override val context: Context
        get() = cxt

    abstract override val sourceId: String

    abstract override val sourceName: String

    /**
     * Default margin; subclasses may override it.
     */
    override val bottomMargin: Int = 30

    /**
     * Falls back to sourceName unless a subclass overrides it.
     */
    override val sourceNameInClicking: String
        get() = sourceName

    override val attachedViews: Array<View?>? = null
}
