/*
 * Shows a small loading dialog. The one-argument constructor supplies the default theme, and
 * onCreate sets the layout, stops touches outside from cancelling it, and then sets the window to
 * 164 by 94 dp.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.dpToPx

class LoadingDialog : Dialog {
    
    constructor(context: Context) : this(context, R.style.v3DialogTheme)
    
    constructor(context: Context, theme: Int) : super(context, theme)
    
    private fun setDialogSize(window: Window?) {
        // With no window, the dialog is left unsized instead of failing.
        window?: return
        window.attributes = window.attributes.apply { 
            width = window.context.dpToPx(164)
            height = window.context.dpToPx(94)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v3_dialog_mtr_loading)
        setCanceledOnTouchOutside(false)
        setDialogSize(window)
    }
  
}
