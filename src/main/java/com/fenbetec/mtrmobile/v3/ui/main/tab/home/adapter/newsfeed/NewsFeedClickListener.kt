/*
 * Forwards view clicks to onItemClick with a stored position, which setPosition can replace when
 * the listener is reused.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.view.View

abstract class NewsFeedClickListener(
    private var position: Int,
) : View.OnClickListener {

    fun setPosition(position: Int) {
        this.position = position
    }

    abstract fun onItemClick(position: Int)

    /**
     * Marked final, so subclasses handle clicks only through onItemClick.
     */
    final override fun onClick(v: View) {
        onItemClick(position)
    }
}
