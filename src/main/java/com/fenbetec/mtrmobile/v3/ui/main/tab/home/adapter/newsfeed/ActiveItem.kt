package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

import android.view.View

/**
 * 用來保存目前實際上是 attached 狀態的 item
 */
data class ActiveItem(val position: Int, val itemView: View)
