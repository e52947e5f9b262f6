package com.fenbetec.mtrmobile.lifestyle.tools.richtext

/**
 * List state model for containing information about the current state.
 *
 * @property isOrderType True if order type, otherwise false if using bullets
 * @property level Indentation level
 * @property curIndex Last consumed index
 * @property margin Offset between front and current view
 * @property bulletLevel Scaled down indentation level for view cycle
 */

class ListState(private val isOrderType: Boolean, private val level: Int,
                private var curIndex: Int, private val margin: Int,
                private val bulletLevel: Int) {

    fun getBulletLevel() = bulletLevel

    fun getCurIndex() = curIndex

    fun getMargin() = margin

    fun isOrderType() = isOrderType

    /**
     * Only curIndex can change after construction; the other values stay as they were passed in.
     */
    fun setCurIndex(index: Int) {
        curIndex = index
    }

}
