package com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel

import android.content.Context
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall

/**
 * image is either an Int resource id or a value passed to the image loader.
 */
data class MallFunction(val mall: MTRMall, val title: String, val image: Any?, val function: (Context?)->Unit)
