/*
 * Shows a data-binding layout as a full-width, content-height dialog anchored to the bottom of the
 * screen. In onCreate the subclass supplies the layout, the window is styled, and only then does
 * the subclass receive the binding. Subclasses can change the window attributes through
 * adjustLayoutParams before they are applied.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.getScreenWidth

abstract class BindingBottomDialog<T : ViewDataBinding>(context: Context, themeResId: Int) :
    LifecycleDialog(context, themeResId) {

    abstract fun getLayoutResId(): Int

    abstract fun onBindingCreated(binding: T)

    protected lateinit var binding: T

    constructor(context: Context) : this(context, R.style.v3DialogTheme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned only here, so reading it before onCreate runs makes the lateinit
        // property throw.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(), null, false)
        setContentView(binding.root)
        configureWindow(window)
        onBindingCreated(binding)
    }

    /**
     * Runs after width, height and gravity are set but before the attributes are written back, so
     * values set here override them.
     */
    protected open fun adjustLayoutParams(lp: WindowManager.LayoutParams) {}

    protected open fun configureWindow(window: Window?) {
        if (window != null) {
            val attributes = window.attributes
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.v3BottomDialogAnimation)
            attributes.width = window.context.getScreenWidth()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            adjustLayoutParams(attributes)
            window.attributes = attributes
        }
    }
}
