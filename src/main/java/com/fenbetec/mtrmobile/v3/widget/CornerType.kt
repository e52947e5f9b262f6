/*
 * Lists the corner-rounding choices, each tied to an integer code held in value.
 */
package com.fenbetec.mtrmobile.v3.widget

enum class CornerType(
    val value: Int
) {
    /**
     * Normal takes -1, below every rounding code.
     */
    Normal(-1),

    /**
     * 全圆角
     */
    All(0),

    /**
     * 左上角+右上角
     */
    Top(1),

    /**
     * 左下角+右下角
     */
    Bottom(2),

    /**
     * 左上角+左下角
     */
    Left(3),

    /**
     * 右上角+右下角
     */
    Right(4),

    /**
     * 左上角
     */
    TopLeft(6),

    /**
     * 左下角
     */
    BottomLeft(5)
}
