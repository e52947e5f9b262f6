package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity

/** Opens the member login screen; with returnResult the screen finishes back to its caller after login. */
object LoginNavigator {
    @JvmStatic
    fun start(context: Context, returnResult: Boolean) {
        val intent = Intent(context, LSLoginActivity::class.java)
        intent.putExtra("return-result", returnResult)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
