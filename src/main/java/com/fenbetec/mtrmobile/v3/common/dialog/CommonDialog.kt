/*
 * Builds and shows a themed message dialog. Callers fill a Builder with an icon, texts, button
 * labels, listeners and flags, and build() hands that builder to the private constructor. Nothing
 * is applied until onCreate, which inflates the data-binding layout, widens the window to the
 * screen width and runs updateViews to copy the builder's values into the binding and the Dialog.
 * Button clicks go to the ActionListener, or dismiss the dialog when none is set. Because the
 * builder is read only in onCreate, changes made to it after the dialog is first created are not
 * picked up.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.getScreenWidth
import com.fenbetec.mtrmobile.v3.utils.getScreenHeight
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import extensions.onClick

class CommonDialog private constructor(private val dialogContext: Context, private val builder: Builder) : Dialog(dialogContext, R.style.v3DialogTheme) {

    /**
     * Set in onCreate, and updateViews and the click handlers run only after that, so any earlier
     * read throws.
     */
    private lateinit var binding: MessageDialogBinding
    /**
     * Copied from the builder in updateViews; while it is null, each button just dismisses the
     * dialog.
     */
    private var actionListener: ActionListener? = null

    /**
     * Holds every option in a mutable field, so Kotlin callers can set fields inside apply { } as
     * the factories do. The defaults give a centered message, no icon, and a dialog that back can
     * cancel but an outside tap cannot.
     */
    class Builder(private val context: Context) {
        @DrawableRes
        internal var iconRes: Int = 0
        /**
         * Both sizes are in pixels and are used only when both are non-zero; if either is 0, the
         * icon keeps the layout params from the layout.
         */
        internal var imageHeight: Int = 0
        internal var imageWidth: Int = 0
        internal var gravity: Int = Gravity.CENTER
        internal var title: CharSequence? = null
        internal var content: CharSequence? = null
        internal var message: CharSequence? = null
        internal var note: CharSequence? = null
        internal var confirmText: String? = null
        internal var cancelText: String? = null
        internal var neutralText: String? = null
        internal var canceledOnTouchOutside: Boolean = false
        internal var cancelable: Boolean = true
        internal var onActionListener: ActionListener? = null
        /**
         * Runs last in updateViews with the bound layout, so it can override anything already set
         * from the builder.
         */
        internal var callback: ((MessageDialogBinding) -> Unit)? = null
        internal var onDismissListener: DialogInterface.OnDismissListener? = null
        internal var onCancelListener: DialogInterface.OnCancelListener? = null

        // The same values in the call form builder.setTitle(...).setConfirmText(...), for Java and Kotlin callers.
        fun setIconRes(value: Int) = apply { iconRes = value }
        fun setImageHeight(value: Int) = apply { imageHeight = value }
        fun setImageWidth(value: Int) = apply { imageWidth = value }
        fun setGravity(value: Int) = apply { gravity = value }
        fun setTitle(value: CharSequence?) = apply { title = value }
        fun setContent(value: CharSequence?) = apply { content = value }
        fun setMessage(value: CharSequence?) = apply { message = value }
        fun setNote(value: CharSequence?) = apply { note = value }
        fun setConfirmText(value: String?) = apply { confirmText = value }
        fun setCancelText(value: String?) = apply { cancelText = value }
        fun setNeutralText(value: String?) = apply { neutralText = value }
        fun setCanceledOnTouchOutside(value: Boolean) = apply { canceledOnTouchOutside = value }
        fun setCancelable(value: Boolean) = apply { cancelable = value }
        fun setOnActionListener(value: ActionListener?) = apply { onActionListener = value }
        fun setCallback(value: ((MessageDialogBinding) -> Unit)?) = apply { callback = value }
        fun setOnDismissListener(value: DialogInterface.OnDismissListener?) = apply { onDismissListener = value }
        fun setOnCancelListener(value: DialogInterface.OnCancelListener?) = apply { onCancelListener = value }

        /**
         * Each call makes a new dialog that shares this same builder object.
         */
        fun build(): CommonDialog = CommonDialog(context, this)
    }

    enum class Action{ Confirm, Cancel, Neutral }

    fun interface ActionListener{
        fun onAction(dialog: CommonDialog, action: Action)
    }

    /**
     * Applies the builder to the views and the dialog. It is called once from onCreate, after
     * binding exists.
     */
    private fun updateViews(){
        if(builder.iconRes == 0) binding.iconView.setVisibleOrGone(false)
        else{
            binding.iconView.setVisibleOrGone(true)
            // For example, with sizes of 71 dp by 61 dp converted to pixels, the icon gets new
            // ConstraintLayout params. These pin it to the parent's top, start and end with a 24
            // dp top margin and replace any constraints the layout gave it.
            if(builder.imageHeight != 0 && builder.imageWidth != 0)
            binding.iconView.layoutParams = ConstraintLayout.LayoutParams(
                builder.imageWidth, builder.imageHeight).apply {
                    topMargin = dialogContext.dpToPx(24)
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            binding.iconView.setImageResource(builder.iconRes)
        }
        binding.confirmText = builder.title
        binding.cancelText = builder.content
        binding.messageText = builder.message
        binding.subtitleText = builder.note
        binding.messageView.gravity = builder.gravity
        // Lets the user tap links in a spanned message.
        binding.messageView.movementMethod = LinkMovementMethod.getInstance()
        // Caps the height at half the screen height; for example, a 2000 px screen gives 1000.
        binding.maxHeight = (dialogContext.getScreenHeight() * .50).toInt()

        binding.headerText = builder.confirmText
        binding.titleText = builder.cancelText
        binding.footerText = builder.neutralText

        actionListener = builder.onActionListener

        binding.headerView.onClick { onConfirmClick(it) }
        binding.titleView.onClick { onCancelClick(it) }
        binding.footerView.onClick { onNeutralClick(it) }
        binding.buttonContainer.onClick { onBackgroundClick(it) }

        // Passing null clears any listener, so builder fields that were never set leave the dialog
        // without that listener.
        setOnDismissListener(builder.onDismissListener)
        setOnCancelListener(builder.onCancelListener)
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        setCancelable(builder.cancelable)

        builder.callback?.invoke(binding)
    }

    private fun onConfirmClick(view: View){
        // The elvis dismisses only when actionListener is null, because onAction returns Unit, not
        // null. A set listener must therefore dismiss the dialog itself, as the factories do.
        actionListener?.onAction(this@CommonDialog, Action.Confirm) ?: dismiss()
    }

    private fun onCancelClick(view: View){
        actionListener?.onAction(this@CommonDialog, Action.Cancel) ?: dismiss()
    }

    private fun onNeutralClick(view: View){
        actionListener?.onAction(this@CommonDialog, Action.Neutral) ?: dismiss()
    }

    private fun onBackgroundClick(view: View){
        // Cancels, so the cancel listener is called as well as the dismiss listener.
        if(builder.canceledOnTouchOutside) cancel()
    }

    /**
     * Makes the window as wide as the screen, and assigns the attributes back so the window
     * applies the change. It does nothing when the window is null.
     */
    private fun setWindowWidth(window: Window?) {
        window?.let {
            val attributes = window.attributes.apply {
                width = window.context.getScreenWidth()
            }
            window.attributes = attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent; its root container then becomes the content view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(dialogContext), R.layout.v3_dialog_common, null, false)

        setContentView(binding.buttonContainer)
        setWindowWidth(window)
        updateViews()
    }

}
