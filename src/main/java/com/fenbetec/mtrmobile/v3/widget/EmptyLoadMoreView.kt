/*
 * Provides a load-more list footer that shows one layout view for both the loading and failure
 * states.
 */
package com.fenbetec.mtrmobile.v3.widget

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.fenbetec.mtrmobile.R

class EmptyLoadMoreView : LoadMoreView() {
    init {
        // Hides the footer once loading has ended.
        setLoadMoreEndGone(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.v3_empty_loadmore_view
    }

    override fun getLoadingViewId(): Int {
        return R.id.emptyV
    }

    override fun getLoadFailViewId(): Int {
        return R.id.emptyV
    }

    override fun getLoadEndViewId(): Int {
        return 0
    }
}
