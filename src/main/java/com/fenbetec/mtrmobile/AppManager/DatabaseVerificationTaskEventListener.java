/*
 * Package-private callback that reports, as a boolean, whether database verification passed.
 */
package com.fenbetec.mtrmobile.AppManager;

interface DatabaseVerificationTaskEventListener {
    void onVerificationFinished(boolean verified);
}
