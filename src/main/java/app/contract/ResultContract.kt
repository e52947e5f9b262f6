/*
 * Base for launch contracts. createIntent builds the launch intent, getSynchronousResult may
 * answer without launching (null by default), and parseResult turns a result code and data into a
 * value. SynchronousResult can hold a null value, unlike a null return.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class ResultContract {

    abstract fun createIntent(context: Context, input: Any?): Intent

    open fun getSynchronousResult(context: Context, input: Any?): SynchronousResult? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    class SynchronousResult(val value: Any?)
}
