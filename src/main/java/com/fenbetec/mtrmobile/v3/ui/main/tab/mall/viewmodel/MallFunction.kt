package com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel

import com.fenbetec.mtrmobile.v3.basic.BaseView
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall

/**
 * image is either an Int resource id or a value passed to the image loader. function runs on the
 * view (the mall tab) that shows the item.
 */
data class MallFunction(val mall: MTRMall, val title: String, val image: Any?, val function: BaseView.()->Unit)
