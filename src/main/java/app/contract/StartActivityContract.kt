/*
 * Launches the given Intent unchanged and returns the raw result code and data as an
 * ActivityResult.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class StartActivityContract : ActivityResultContract<Intent?, ActivityResult>() {

    companion object

    fun passIntent(context: Context, input: Intent): Intent = input

    /**
     * A null input fails the cast to Intent with an exception.
     */
    override fun createIntent(context: Context, input: Intent?): Intent = passIntent(context, input as Intent)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
