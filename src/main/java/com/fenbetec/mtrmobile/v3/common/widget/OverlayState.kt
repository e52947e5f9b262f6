package com.fenbetec.mtrmobile.v3.common.widget

/**
 * 叠加层状态
 * 用于页面不同状态的切换
 */
sealed class OverlayState {
    /**
     * Hidden hides the whole overlay; the other states show it over the content.
     */
    object Hidden : OverlayState() // 全部隐藏
    object Loading : OverlayState() // loading
    object Empty : OverlayState() // 空数据
    object Error : OverlayState() // 错误
}
