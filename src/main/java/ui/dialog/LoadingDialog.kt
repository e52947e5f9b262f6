/*
 * Fixed-size loading dialog, 164 by 94 dp, that cannot be dismissed by touching outside it.
 * onCreate sets the layout first, then applies the size to the window attributes.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils

class LoadingDialog @JvmOverloads constructor(context: Context, themeId: Int = R.style.v3DialogTheme) : Dialog(context, themeId) {

    private fun applyDialogSize(window: Window?) {
        if (window == null) return

        val layoutParams = window.attributes
        val context = window.context

        // Converts dp to pixels so the size matches across screen densities.
        layoutParams.width = ScreenUtils.dpToPx(context, 164)
        layoutParams.height = ScreenUtils.dpToPx(context, 94)
        window.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v3_dialog_mtr_loading)

        setCanceledOnTouchOutside(false)
        applyDialogSize(window)
    }

}
