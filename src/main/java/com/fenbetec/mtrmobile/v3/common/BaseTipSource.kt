/*
 * Base host for the floating avatar manager that fixes the context and supplies null or fixed
 * defaults for everything else.
 */
package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.view.View
import com.fenbetec.mtrmobile.lifestyle.tools.manager.FloatingAvatarManager

abstract class BaseTipSource(private val cxt: Context) : FloatingAvatarManager.FloatingAvatarHost {
    final override fun getContext(): Context = cxt
    override fun getSourceId(): String? = null
    override fun getSourceName(): String? = null
    /**
     * Follows getSourceName unless overridden separately.
     */
    override fun getSourceNameInClicking(): String? = getSourceName()
    override fun getAttachedViews(): Array<View>? = null
    override fun getBottomMargin(): Int = 30
}
