/*
 * Shows a dialog at the bottom of the screen that takes a number and, when none is passed in the
 * arguments, a second value, then hands both to a callback set by the caller. onCreate gets the
 * view model. onCreateView inflates the layout, caches its views, then calls readArguments before
 * setupListeners. onStart stretches the window across the screen at the bottom. Data binding keeps
 * both inputs in the view model's primaryLiveData and tertiaryLiveData, and secondaryLiveData is
 * set to true when an entry is rejected. The octPrefilled flag decides whether the second field is
 * shown and checked; the arguments set it and the clear action resets it.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorLiveDataViewModel
import com.fenbetec.mtrmobile.v3.utils.setVisible
import utilV2.AppLogger

class V3CitySaveLinkOctBottomSheetDialogFragment : DialogFragment() {

    private lateinit var viewModel: ZalveLorLiveDataViewModel
    private lateinit var binding: ConvertInfoBinding
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private var numberInput: EditText? = null
    private var secondaryInput: EditText? = null
    private var confirmButton: Button? = null
    private var hintView: TextView? = null
    private var remarkView: TextView? = null
    private var clearButton: TextView? = null
    private var window: Window? = null
    /**
     * Filled from the "oct" argument and becomes null when that argument is absent, which
     * readArguments handles the same way as empty.
     */
    private var oct: String? = ""
    private var ticketId: String? = ""
    private var currentInput: String = ""
    /**
     * True when the number came from the arguments: the second field is then hidden, confirm skips
     * isValidLuhn, and the callback gets an empty second value.
     */
    private var octPrefilled: Boolean = false

    private fun setupListeners() {
        // A touch on the window's decor view hides the keyboard on press, and returning false
        // leaves the event to other handlers.
        dialog?.window?.decorView?.setOnTouchListener { view, event ->
            view.performClick()
            if (event.action == MotionEvent.ACTION_DOWN) {
                MtrUtils.forceHideKeyboard(
                    (this.view as ViewGroup).focusedChild,
                    activity
                )
                MtrUtils.hideKeyboardActivity(activity)
            }
            false
        }

        binding.rootLayout.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard()
            }
            false
        }

        binding.contentLayout.setOnTouchListener { view, event ->
            view.performClick()
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard()
            }
            false
        }

        // Enables the clear action and changes its colour whenever the number text switches
        // between empty and non-empty.
        viewModel.primaryLiveData.observe(viewLifecycleOwner) { value ->
            if (value.isEmpty()) {
                clearButton?.isEnabled = false
                clearButton?.setTextColor(resources.getColor(R.color.v3_color_6F8799))
            } else {
                clearButton?.isEnabled = true
                clearButton?.setTextColor(resources.getColor(R.color.v3_color_2D70AD))
            }
        }

        // Goes back to manual entry. It re-enables the field that readArguments locked, empties
        // both values, shows the second field again and resets octPrefilled, so the next confirm
        // runs isValidLuhn.
        clearButton?.setOnClickListener {
            numberInput?.isEnabled = true
            viewModel.primaryLiveData.value = ""
            viewModel.tertiaryLiveData.value = ""
            numberInput?.requestFocus()
            binding.layoutInput.inputBackground.setBackgroundResource(R.drawable.v3_octopus_input_on_focus_background)
            binding.layoutInput.layoutSecondary.visibility = View.VISIBLE
            octPrefilled = false
        }

        closeButton?.setOnClickListener {
            dismiss()
        }

        confirmButton?.setOnClickListener {
            MtrUtils.forceHideKeyboard(
                (this.view as ViewGroup).focusedChild,
                activity
            )
            numberInput?.clearFocus()

            // If the value is null, toString gives "null". normalizeOct cannot parse that, maps it
            // to "0", and isValidOct rejects it.
            val currentOct = viewModel.primaryLiveData.value.toString()
            var cardNumber = ""

            // For example, "  1234567" trims and parses to 1234567, seven digits, and passes,
            // while "0012345" becomes "12345" and fails.
            val isValidOct = !TextUtils.isEmpty(currentOct) && isValidOct(currentOct)
            // A rejected entry hides the remark and sets secondaryLiveData to true, and the dialog
            // stays open.
            if (!isValidOct) {
                remarkView?.let { it1 -> it1.setVisible(false) }
                viewModel.secondaryLiveData.value = true
            } else if (octPrefilled || MtrUtils.isValidLuhn(
                    currentOct, viewModel.tertiaryLiveData.value
                )
            ) {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(numberInput?.windowToken, 0)

                // A prefilled number has no second value entered, so the callback receives an
                // empty string for it.
                cardNumber = if (!octPrefilled) {
                    viewModel.tertiaryLiveData.value.toString()
                } else {
                    ""
                }

                val normalizedOct = normalizeOct(currentOct)

                // normalizedOct is non-null here because isValidOct already passed. dismiss is
                // called before the callback, and the callback gets the normalized number, so
                // "0012345678" arrives as "12345678".
                dismiss()

                normalizedOct?.let { onConfirmClick?.invoke(it, cardNumber) }
            } else {
                remarkView?.let { it1 -> it1.setVisible(false) }
                viewModel.secondaryLiveData.value = true
            }
        }

        // Gaining focus highlights the input, sets the text to 16sp, clears the hint and forces
        // the keyboard open; losing focus only restores the plain background.
        numberInput?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                remarkView?.let { it1 -> it1.setVisible(true) }
                binding.layoutInput.inputBackground.setBackgroundResource(R.drawable.v3_octopus_input_on_focus_background)
                numberInput?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                numberInput?.hint = ""
                hintView?.visibility = View.GONE
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            } else {
                binding.layoutInput.inputBackground.setBackgroundResource(R.drawable.v3_octopus_input_background)
            }
        }

        binding.layoutInput.etSecondary.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                hintView?.visibility = View.GONE
                binding.layoutInput.inputBackground.background =
                    resources.getDrawable(R.drawable.v3_octopus_input_on_focus_background)
            } else {
                binding.layoutInput.inputBackground.background = resources.getDrawable(R.drawable.v3_octopus_input_background)
            }
        }

        // The keyboard's Next action moves focus to the second field and consumes the event; other
        // actions are left unhandled.
        numberInput?.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_NEXT) {
                binding.layoutInput.etSecondary.requestFocus()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    // Trims control characters and spaces and parses the number; unparsable input becomes "0"
    private fun normalizeOct(raw: String?): String? {
        if (raw.isNullOrEmpty()) return null
        // Characters at or below the space code are removed only at the two ends, so a space
        // inside the number makes toLong fail.
        val digits = raw.trim { it <= ' ' }
        if (digits.isEmpty()) return null

        // Any parse failure, including a value outside Long's range, is logged and mapped to 0.
        // The result "0" then fails isValidOct's length check.
        val number =
            try {
                digits.toLong()
            } catch (e: Exception) {
                AppLogger.logException("Error", "check octopus num error", e)
                0L
            }

        return number.toString()
    }

    private fun isValidOct(raw: String): Boolean {
        val n = normalizeOct(raw) ?: return false
        // Length is counted after normalization, so leading zeros do not count: "0000123" becomes
        // "123" and is rejected.
        return n.isNotEmpty() && n.length >= 7
    }

    /**
     * Clears focus from both inputs, then passes the root view's focused child and the activity to
     * both hide helpers.
     */
    private fun hideKeyboard() {
        numberInput?.clearFocus()
        secondaryInput?.clearFocus()
        MtrUtils.forceHideKeyboard(
            (this.view as ViewGroup).focusedChild,
            activity
        )
        MtrUtils.hideKeyboardActivity(activity)
    }

    /**
     * Needs binding, viewModel and the cached views to be ready, which is why onCreateView calls
     * it after setting them and before setupListeners.
     */
    private fun readArguments() {
        val arguments = arguments
        oct = arguments?.getString("oct")
        ticketId = arguments?.getString("ticketId")

        // A non-empty number from the arguments locks the number field, hides the second field and
        // switches the remark text.
        if (oct != null && oct!!.isNotEmpty()) {
            octPrefilled = true
            binding.layoutInput.layoutSecondary.visibility = View.GONE
            viewModel.primaryLiveData.value = oct
            numberInput?.isEnabled = false
            remarkView?.setText(R.string.v3_city_saver_allowance_remark4)
        } else {
            octPrefilled = false
            remarkView?.setText(R.string.v3_city_saver_allowance_remark5)
        }
    }

    /**
     * Returns this so the call can be chained. If no callback is set, confirm still closes the
     * dialog but invokes nothing.
     */
    fun setCallback(mCallMethod: (String, String) -> Unit): V3CitySaveLinkOctBottomSheetDialogFragment {
        mCallMethod.also { onConfirmClick = it }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each dialog instance gets its own view model and input
        // values.
        viewModel = ViewModelProviders.of(this).get(ZalveLorLiveDataViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.v3_link_oct_bottom_dialog_fragment,
            container,
            false
        )
        // Bound LiveData updates follow the activity's lifecycle rather than the fragment view's.
        binding.lifecycleOwner = activity

        binding.setViewModel(viewModel)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        closeButton = binding.ivClose
        titleView = binding.tvTitle
        numberInput = binding.layoutInput.etOctNumber
        secondaryInput = binding.layoutInput.etSecondary
        confirmButton = binding.btnConfirm
        hintView = binding.layoutInput.tvHint
        remarkView = binding.layoutInput.tvRemark
        clearButton = binding.layoutInput.tvClear
        // Adds the underline flag to the clear text's existing paint flags.
        clearButton?.paintFlags = clearButton!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        readArguments()
        setupListeners()

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The dialog window exists by onStart. A transparent background lets the layout's own
        // drawable show, and the width is set to the full screen width in pixels.
        window = dialog?.window

        val overlayColor = android.R.color.transparent
        window!!.setBackgroundDrawableResource(overlayColor)

        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = resources.displayMetrics.widthPixels
        window!!.attributes = params
    }

    /**
     * Held per instance, so each dialog keeps its own callback and the latest setCallback call
     * replaces it for that dialog only.
     */
    private var onConfirmClick: ((String, String) -> Unit)? = null
}
