/*
 * Base avatar host for guide overlays: it returns the context it was given, leaves the source id
 * and name to subclasses, and by default gives a bottom margin of 30, the plain name while
 * clicking, and no attached views.
 */
package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.view.View
import app.deeplink.FloatingAvatarController

abstract class GuideSource(private val cxt: Context) : FloatingAvatarController.AvatarHost {

    final override fun getContext(): Context = cxt

    abstract override fun getSourceId(): String?

    abstract override fun getSourceName(): String?

    override fun getBottomMargin(): Int = 30

    override fun getSourceNameInClicking(): String? = getSourceName()

    override fun getAttachedViews(): Array<View>? = null
}
