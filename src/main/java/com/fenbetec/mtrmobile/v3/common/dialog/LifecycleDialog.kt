/*
 * A base dialog that drives a DialogLifecycleOwner from its own callbacks, so subclasses can give
 * lifecycleOwner to lifecycle-aware code. onCreate sends ON_CREATE, onStart sends ON_START,
 * attaching to the window sends ON_RESUME, detaching sends ON_STOP and onStop sends ON_DESTROY.
 * Every callback except onCreate also writes a line to the ticket logger.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.fenbetec.mtrmobile.v3.utils.AppLogger

open class LifecycleDialog(context: Context,
                           themeResId: Int): Dialog(context, themeResId){

    /**
     * The owner is created lazily and follows the dialog's own callbacks, from onCreate on.
     */
    protected val lifecycleOwner: DialogLifecycleOwner by lazy { DialogLifecycleOwner() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.ticketLogger.log("LifecycleDialog onAttachedToWindow")
        lifecycleOwner.handleResume()
    }

    /**
     * super runs first in each override, so the framework's own work finishes before the event
     * reaches observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleOwner.handleCreate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLogger.ticketLogger.log("LifecycleDialog onDetachedFromWindow")
        lifecycleOwner.handleStop()
    }

    override fun onStart() {
        super.onStart()
        AppLogger.ticketLogger.log("LifecycleDialog onStart")
        lifecycleOwner.handleStart()
    }

    override fun onStop() {
        super.onStop()
        AppLogger.ticketLogger.log("LifecycleDialog onStop")
        lifecycleOwner.handleDestroy()
    }
}
