package com.fenbetec.mtrmobile.lifestyle.tools.widget

import android.content.Context
import android.util.AttributeSet
import java.util.Timer

class LSAutoRotateItemViewPager(context: Context?, attrs: AttributeSet?) : LSWrapContentViewPager(context, attrs) {
    var timer: Timer? = null
    var enableAutoRotate: Boolean = false
    /**
     * Starts paused, independent of enableAutoRotate.
     */
    var pauseAutoRotate: Boolean = true
}
