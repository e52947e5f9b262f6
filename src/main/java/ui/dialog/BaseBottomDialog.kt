/*
 * Base for dialogs that slide in from the bottom at full screen width. onCreate inflates the
 * subclass's layout into a data binding, shows it, styles the window, then hands the binding to
 * bindView. A subclass supplies the layout and the binding logic, and may adjust window parameters
 * through onAdjustLayoutParams.
 */
package ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils

abstract class BaseBottomDialog @JvmOverloads constructor(
    context: Context,
    themeId: Int = R.style.v3DialogTheme
) : LifecycleDialog(context, themeId) {

    protected open fun onAdjustLayoutParams(layoutParams: WindowManager.LayoutParams) {}

    /**
     * Changes to the attributes only take effect once they are written back to the window, so the
     * hook runs before that write and its edits are kept; a null window is skipped.
     */
    protected open fun applyBottomWindow(window: Window?) {
        if (window == null) return

        val layoutParams = window.attributes
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.v3BottomDialogAnimation)

        val context = window.context
        layoutParams.width = ScreenUtils.getScreenWidth(context)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        onAdjustLayoutParams(layoutParams)

        window.attributes = layoutParams
    }

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun bindView(layoutBinding: ViewDataBinding)

    protected lateinit var binding: ViewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before bindView runs, so subclasses can read binding there.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutRes(), null, false)
        setContentView(binding.root)
        applyBottomWindow(window)

        bindView(binding)
    }
}
