package com.fenbetec.mtrmobile.lifestyle.tools.richtext;

/**
 * Marker span for where a styled span tag opened; applyUnderline looks for the last one when the
 * tag closes. It carries no state.
 */
class SpanUtils {
}
