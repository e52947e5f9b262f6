/*
 * Requests one runtime permission. If the permission is already granted, getSynchronousResult
 * answers true at once. Otherwise createIntent builds the system request intent, and parseResult
 * reads the returned grant results.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class RequestPermissionContract : ResultContract() {

    override fun createIntent(context: Context, input: Any?): Intent {
        // A non-String or null input fails the cast with an exception.
        return createPermissionIntent(context, input as String)
    }

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult? {
        return checkPermission(context, input as String)
    }

    fun createPermissionIntent(context: Context, input: String): Intent {
        // The single permission is wrapped in a one-element array for the multiple-permission
        // request.
        return ActivityResultContracts.RequestMultiplePermissions().createIntent(context, arrayOf(input))
    }

    fun checkPermission(context: Context, input: String): SynchronousResult? {
        return if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            // Null means there is no immediate answer, which matches the base class default.
            SynchronousResult(true)
        } else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A null intent gives false.
        return intent?.let {
            // This return leaves parseResult itself, so a cancelled or failed result gives false.
            if (resultCode != Activity.RESULT_OK) {
                return false
            } else {
                val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                // Only one permission is requested, so any() is true exactly when that permission
                // was granted; a missing array gives false.
                grantResults?.any { it == PackageManager.PERMISSION_GRANTED } ?: false
            }
        } ?: false
    }
}
