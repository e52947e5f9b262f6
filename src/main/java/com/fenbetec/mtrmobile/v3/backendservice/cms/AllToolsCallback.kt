/*
 * Bridges a callback-style AllToolsResponse request into a coroutine: on invoke it resumes the
 * waiting continuation with the response entry, or throws the reported error into the suspended
 * caller.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import com.fenbetec.mtrmobile.v3.backendservice.cms.model.AllTools
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class AllToolsCallback(private val continuation: CancellableContinuation<AllTools?>) : (AllToolsResponse?, Exception?) -> Unit {

    override fun invoke(response: AllToolsResponse?, error: Exception?) {

        // Only the error argument picks the branch; a null response with no error resumes with
        // null.
        if (error == null) {

            val result: AllTools? = response?.entry

            continuation.resume(result)

        } else {

            continuation.resumeWithException(error)

        }

    }

}
