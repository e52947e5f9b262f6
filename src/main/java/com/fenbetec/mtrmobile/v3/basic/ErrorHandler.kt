/*
 * Has a single method, so a lambda can serve as a handler.
 */
package com.fenbetec.mtrmobile.v3.basic

fun interface ErrorHandler {
    fun handleError(throwable: Throwable)
}
