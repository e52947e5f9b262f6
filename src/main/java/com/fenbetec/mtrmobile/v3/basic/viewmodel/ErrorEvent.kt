/*
 * Carries a throwable from BaseViewModel.handleError to the observer, which hands it to the host's
 * error handler.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

class ErrorEvent(
    val throws: Throwable
) {
}
