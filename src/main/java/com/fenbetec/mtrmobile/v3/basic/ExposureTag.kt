/*
 * Pairs a fixed owner object with a mutable value that starts as null.
 */
package com.fenbetec.mtrmobile.v3.basic

class ExposureTag(val owner : Any) {
    var value : Any? = null
}
