/*
 * Builds a full-width modal dialog from a Builder that holds an optional image, text fields, up to
 * four buttons and cancel settings. build() only hands the Builder to the constructor, and nothing
 * is read until onCreate runs. onCreate inflates the data-binding layout, stretches the window to
 * screen width and calls bindBuilder, which copies the Builder values into the binding and
 * installs the listeners. Button taps are forwarded to the ActionListener with a ButtonAction, and
 * the dialog dismisses itself only when no listener is set. The Builder is kept as a reference, so
 * changes made to it before the dialog is created still take effect.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.getScreenHeight
import com.fenbetec.mtrmobile.v3.utils.getScreenWidth
import com.fenbetec.mtrmobile.v3.utils.setVisible

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class CommonDialog private constructor(
    private val context: Context,
    private val builder: Builder,
) :
    Dialog(context, R.style.v3DialogTheme) {

    /**
     * Tells the listener which of the four buttons was tapped. Taps on the root call cancel()
     * instead and produce no value.
     */
    enum class ButtonAction {
        Confirm,
        Confirm2,
        Cancel,
        Neutral,
    }

    /**
     * Single-method interface, so Kotlin callers can pass a lambda. Once a listener is set, button
     * taps no longer dismiss the dialog, so the listener must call dismiss() on the passed dialog
     * when it should close.
     */
    fun interface ActionListener {
        fun onAction(dialog: CommonDialog, action: ButtonAction)
    }

    /**
     * Assigned only in onCreate, so bindBuilder and the click handlers may run only after the
     * dialog has been created.
     */
    private lateinit var binding: CommonDialogBinding

    private var action: ActionListener? = null

    private fun bindBuilder() {
        // A resource id of 0 means no image: the view is hidden and width and height are ignored.
        if (builder.imageResId == 0) {
            binding.imageV.setVisible(false)
        } else {
            binding.imageV.setVisible(true)
            // A custom size applies only when both width and height are non-zero, and they are
            // used as raw pixels (width 300 gives 300 px, not 300 dp); otherwise the layout's own
            // params stay. The new params replace all constraints, so the 24 dp top margin and the
            // parent top/start/end links are set again to keep the image centred horizontally.
            if (builder.height != 0 && builder.width != 0) {
                binding.imageV.layoutParams = ConstraintLayout.LayoutParams(builder.width, builder.height).apply {
                    topMargin = context.dpToPx(24)
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            binding.imageV.setImageResource(builder.imageResId)
        }

        binding.title = builder.title
        binding.subtitle = builder.subtitle
        binding.message = builder.message
        binding.note = builder.note

        binding.messageText.gravity = builder.gravity
        // Lets link spans inside the message respond to taps.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()

        // Caps the content at half the screen height; for example, a 2400 px screen gives 1200.
        binding.maxHeight = (context.getScreenHeight().times(0.5)).toInt()


        binding.confirmText = builder.confirmText
        binding.cancelText = builder.cancelText
        binding.neutralText = builder.neutralText
        binding.confirm2Text = builder.confirm2Text
        // Kept in a field so each click handler can check at tap time whether a listener exists.
        action = builder.onActionListener

        binding.confirmButton.setOnClickListener(this::onConfirmClick)
        binding.confirm2Button.setOnClickListener(this::onConfirm2Click)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.neutralButton.setOnClickListener(this::onNeutralClick)


        // The root fills the full-width window, so a tap on it counts as a tap outside. It only
        // cancels when canceledOnTouchOutside is set.
        binding.root.setOnClickListener(this::onOutsideClick)


        // Set dialog properties
        setOnDismissListener(builder.onDismissListener)
        // The listeners and cancel flags take the Builder values as they are when onCreate runs.
        setOnCancelListener(builder.onCancelListener)
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)

        setCancelable(builder.cancelable)

        // Runs last, so caller code can override any binding value or view set above.
        builder.bindingCallback?.invoke(binding)
    }

    private fun onConfirmClick(view: View) {
        // onAction returns Unit, never null, so dismiss() runs only when no listener was set; the
        // other three handlers follow the same rule.
        action?.onAction(this, ButtonAction.Confirm) ?: dismiss()
    }

    private fun onConfirm2Click(view: View) {
        action?.onAction(this, ButtonAction.Confirm2) ?: dismiss()
    }

    private fun onCancelClick(view: View) {
        action?.onAction(this, ButtonAction.Cancel) ?: dismiss()
    }

    private fun onNeutralClick(view: View) {
        action?.onAction(this, ButtonAction.Neutral) ?: dismiss()
    }

    private fun onOutsideClick(view: View) {
        if (builder.canceledOnTouchOutside) {
            cancel()
        }
    }

    /**
     * Changing the attributes object alone does nothing; assigning it back to the window applies
     * the new width. A null window is skipped.
     */
    private fun setDialogWidth(window: Window?) {
        window?.let {
            val attributes = it.attributes
            attributes.width = it.context.getScreenWidth()
            it.attributes = attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent and then set as the content before the window width is
        // changed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.v3_dialog_common, null, false)
        setContentView(binding.root)

        setDialogWidth(window)

        // Must follow the inflation because it reads the lateinit binding.
        bindBuilder()
    }


    /**
     * Every field has a default, so build() works with nothing set: no image, no text, a centred
     * message, and a dialog that is cancelable but is not cancelled by outside taps.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class Builder(private val context: Context) {
        /**
         * Properties that also have a fluent setX method rename their property setter for the JVM,
         * because both setters would otherwise share one name and parameter type. Properties
         * without a fluent setter keep the default setter name.
         */
        @set:JvmName("assignImageResId")
        var imageResId: Int = 0

        @set:JvmName("assignWidth")
        var width: Int = 0

        @set:JvmName("assignHeight")
        var height: Int = 0

        @set:JvmName("assignTitle")
        var title: CharSequence? = null

        var subtitle: CharSequence? = null

        @set:JvmName("assignMessage")
        var message: CharSequence? = null

        var note: CharSequence? = null

        @set:JvmName("assignConfirmText")
        var confirmText: String? = null

        @set:JvmName("assignCancelText")
        var cancelText: String? = null

        var neutralText: String? = null

        @set:JvmName("assignConfirm2Text")
        var confirm2Text: String? = null

        @set:JvmName("assignOnActionListener")
        var onActionListener: ActionListener? = null

        @set:JvmName("assignCanceledOnTouchOutside")
        var canceledOnTouchOutside: Boolean = false

        @set:JvmName("assignCancelable")
        var cancelable: Boolean = true

        @set:JvmName("assignOnDismissListener")
        var onDismissListener: DialogInterface.OnDismissListener? = null

        var onCancelListener: DialogInterface.OnCancelListener? = null

        var bindingCallback: ((CommonDialogBinding) -> Unit)? = null

        var gravity: Int = Gravity.CENTER

        fun setWidth(width: Int): Builder = apply { this.width = width }

        fun setHeight(height: Int): Builder = apply { this.height = height }

        fun setImageResId(imageResId: Int): Builder = apply { this.imageResId = imageResId }

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setConfirmText(confirmText: String?): Builder = apply { this.confirmText = confirmText }

        fun setCancelText(cancelText: String?): Builder = apply { this.cancelText = cancelText }

        fun setConfirm2Text(confirm2Text: String?): Builder = apply { this.confirm2Text = confirm2Text }

        fun setOnActionListener(onActionListener: ActionListener?): Builder = apply { this.onActionListener = onActionListener }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder = apply { this.canceledOnTouchOutside = canceledOnTouchOutside }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): Builder = apply { this.onDismissListener = onDismissListener }

        /**
         * Same effect as setCanceledOnTouchOutside, under another name.
         */
        fun setCanceledOnTouchOutside2(canceledOnTouchOutside: Boolean): Builder = setCanceledOnTouchOutside(canceledOnTouchOutside)

        /**
         * Passes this Builder itself rather than a snapshot, so later changes to it are read when
         * the dialog is created.
         */
        fun build(): CommonDialog {
            return CommonDialog(context, this)
        }
    }
}
