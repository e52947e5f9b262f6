/*
 * Callback contract that delivers one ContentLikeState value to implementers through onResult.
 */
package com.fenbetec.mtrmobile.v3.common

interface ResultListener {
    fun onResult(result: ContentLikeState)
}
