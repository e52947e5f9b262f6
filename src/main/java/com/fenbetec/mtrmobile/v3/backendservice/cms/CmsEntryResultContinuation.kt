/*
 * Resumes a suspended coroutine with the entry of a content sections response, or throws the
 * callback's error into it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import app.promotion.ContentSections

internal class CmsEntryResultContinuation(private val callback: CancellableContinuation<ContentSections?>) :
    Lambda<Unit>(2), Function2<ContentSectionsResponse?, Exception?, Unit> {
    override fun invoke(response: ContentSectionsResponse?, error: Exception?) {
        if (error == null) {
            // A null response resumes with null.
            callback.resume(response?.entry)
        } else {
            callback.resumeWithException(error)
        }
    }
}
