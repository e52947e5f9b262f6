/*
 * Runs a four-step form inside one activity: credit card info, OTP, convert info and completion.
 * Each step is a fragment placed into its own container (pcForm1 to pcForm4) and shown by toggling
 * the visibility of form1 to form4. The public goTo methods and restartCreditCard hide the
 * keyboard, animate the current form out, then show the target step, adding its fragment under a
 * fixed tag. Those tags let restoreSteps rebuild the fragment references and the visible step
 * after recreation. A TelneRaViewModel scoped to this activity is bound to the layout and shared
 * with the fragments, and a back press asks for confirmation before finishing.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.view.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import barcode.Animations
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity
import com.fenbetec.mtrmobile.tools.MtrUtils
import app.telnera.databinding.AbstractTelneRaPcFormBinding
import app.deeplink.DeepLinkHandler
import ui.dialog.CommonDialog
import app.telnera.TelneRaViewModel

class LSTelneRaFormActivity : LifeStyleBaseActivity()
{
    /**
     * Scoped to this activity, so it survives configuration changes, and the complete fragment
     * gets this same instance through ViewModelProviders.of on the activity.
     */
    lateinit var viewModel: TelneRaViewModel
    lateinit var binding: AbstractTelneRaPcFormBinding

    /**
     * Each reference is set when its step is shown and set to null when its fragment is removed;
     * restoreSteps refills them from fragment tags after recreation.
     */
    private var creditCardFragment: LSTelneRaFormCreditCardInfoFragment? = null
    private var otpFragment: LSTelneRaFormOTPFragment? = null
    private var convertInfoFragment: LSTelneRaFormConvertInfoFragment? = null
    private var completeFragment: LSTelneRaFormCompleteFragment? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(TelneRaViewModel::class.java)
        // Set again on every onCreate because the view model outlives a recreated activity and
        // would otherwise keep the destroyed one.
        viewModel.activity = this
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_point_conversion_form)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // On a fresh start the form begins at step 0. After recreation the FragmentManager has
        // already re-added the fragments, so only the references and the visibility are rebuilt.
        if (savedInstanceState == null) initUI() else restoreSteps()
    }

    private fun initUI()
    {
        showCreditCard()
    }

    private fun restoreSteps()
    {
        creditCardFragment = supportFragmentManager.findFragmentByTag("creditCardInfo") as? LSTelneRaFormCreditCardInfoFragment
        otpFragment = supportFragmentManager.findFragmentByTag("otpInfo") as? LSTelneRaFormOTPFragment
        convertInfoFragment = supportFragmentManager.findFragmentByTag("convertInfo") as? LSTelneRaFormConvertInfoFragment
        completeFragment = supportFragmentManager.findFragmentByTag("complete") as? LSTelneRaFormCompleteFragment
        // Checks from the last step backwards, so the furthest step with a surviving fragment
        // wins. For example, if both the otpInfo and convertInfo tags are found, step 2 is shown.
        // With no tagged fragment, the form starts over at step 0.
        when
        {
            completeFragment != null -> setStepVisibility(3)
            convertInfoFragment != null -> setStepVisibility(2)
            otpFragment != null -> setStepVisibility(1)
            creditCardFragment != null -> setStepVisibility(0)
            else -> initUI()
        }
    }

    /* Animation */

    private fun animateOutCreditCard()
    {
        // Sets two end listeners on the same exit animation, one hiding form1 and one removing the
        // credit card fragment, then starts the animation on form1.
        Animations.prevScreenExit()
            .setEndListener { hideCreditCardView(this) }
            .also { binding.form1.startAnimation(it.setEndListener { removeCreditCardAfterAnimation(this) }.animation) }
    }

    private fun animateOutOtp()
    {
        // Same pattern for form2 and the OTP fragment.
        Animations.prevScreenExit()
            .setEndListener { hideOtpView(this) }
            .also { binding.form2.startAnimation(it.setEndListener { removeOtpAfterAnimation(this) }.animation) }
    }

    private fun animateOutConvertInfo()
    {
        // Same pattern for form3 and the convert-info fragment.
        Animations.prevScreenExit()
            .setEndListener { hideConvertInfoView(this) }
            .also { binding.form3.startAnimation(it.setEndListener { removeConvertInfoAfterAnimation(this) }.animation) }
    }

    private fun hideConvertInfoView(activity: LSTelneRaFormActivity)
    {
        activity.binding.form3.visibility = View.GONE
    }

    private fun removeConvertInfoAfterAnimation(activity: LSTelneRaFormActivity)
    {
        activity.hideConvertInfoFragment()
    }

    private fun hideOtpView(activity: LSTelneRaFormActivity)
    {
        activity.binding.form2.visibility = View.GONE
    }

    private fun removeOtpAfterAnimation(activity: LSTelneRaFormActivity)
    {
        activity.hideOtpFragment()
    }

    private fun hideCreditCardView(activity: LSTelneRaFormActivity)
    {
        activity.binding.form1.visibility = View.GONE
    }

    private fun removeCreditCardAfterAnimation(activity: LSTelneRaFormActivity)
    {
        activity.hideCreditCardFragment()
    }

    private fun hideKeyboard()
    {
        MtrUtils.hideKeyboardActivity(this)
        currentFocus?.clearFocus()
    }

    /**
     * The tag is what restoreSteps looks up later. commit() runs asynchronously and throws
     * IllegalStateException if called after the activity has saved its state.
     */
    private fun replaceFragment(frameId: Int, fragment: Fragment, tag: String)
    {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(frameId, fragment, tag)
        transaction.commit()
    }

    /**
     * Moves from step 0 to step 1: the credit card form animates out while the OTP form animates
     * in with a new OTP fragment.
     */
    fun goToOtp()
    {
        hideKeyboard()
        animateOutCreditCard()
        showOtpStep()
    }

    private fun showOtpStep()
    {
        setStepVisibility(1)
        binding.form2.startAnimation(Animations.nextScreenEnter().animation)
        showOtp()
    }

    private fun showOtp()
    {
        hideKeyboard()
        setStepVisibility(1)
        // Each step's show method writes its own value to retryCount: 1 for credit card, 2 for
        // OTP, 3 for convert info and 4 for complete.
        viewModel.retryCount = 2
        // Always a new instance, and replace drops whatever fragment pcForm2 held.
        otpFragment = LSTelneRaFormOTPFragment()
        replaceFragment(R.id.pcForm2, otpFragment!!, "otpInfo")
    }

    /**
     * Moves from step 2 to step 3, animating out the convert-info form.
     */
    fun goToComplete()
    {
        hideKeyboard()
        animateOutConvertInfo()
        showCompleteStep()
    }

    private fun showCompleteStep()
    {
        setStepVisibility(3)
        binding.form4.startAnimation(Animations.nextScreenEnter().animation)
        showComplete()
    }

    private fun showComplete()
    {
        setStepVisibility(3)
        viewModel.retryCount = 4
        completeFragment = LSTelneRaFormCompleteFragment()
        replaceFragment(R.id.pcForm4, completeFragment!!, "complete")

    }

    /**
     * Moves from step 1 to step 2, animating out the OTP form.
     */
    fun goToConvertInfo()
    {
        hideKeyboard()
        animateOutOtp()
        showConvertInfoStep()
    }

    private fun showConvertInfoStep()
    {
        setStepVisibility(2)
        binding.form3.startAnimation(Animations.nextScreenEnter().animation)
        showConvertInfo()
    }

    private fun showConvertInfo()
    {
        setStepVisibility(2)
        viewModel.retryCount = 3
        convertInfoFragment = LSTelneRaFormConvertInfoFragment()
        replaceFragment(R.id.pcForm3, convertInfoFragment!!, "convertInfo")
    }

    fun closeForm()
    {
        finish()
    }

    /**
     * Goes back to step 0 from the convert-info form. The fields are cleared after the new credit
     * card fragment is queued, but because the commit is asynchronous, that fragment is created
     * after the clear.
     */
    fun restartCreditCard()
    {
        hideKeyboard()
        animateOutConvertInfo()
        showCreditCardStep()
        resetViewModel()
    }

    private fun showCreditCardStep()
    {
        setStepVisibility(0)
        // Uses the previous-screen enter animation because this step moves backwards.
        binding.form1.startAnimation(Animations.prevScreenEnter().animation)
        showCreditCard()
    }

    private fun showCreditCard()
    {
        setStepVisibility(0)
        viewModel.retryCount = 1
        creditCardFragment = LSTelneRaFormCreditCardInfoFragment()
        replaceFragment(R.id.pcForm1, creditCardFragment!!, "creditCardInfo")
    }

    /**
     * Exactly one of form1 to form4 becomes visible for steps 0 to 3; any other value leaves
     * visibility unchanged.
     */
    private fun setStepVisibility(step: Int)
    {
        when (step)
        {
            0 ->
            {
                binding.form1.visibility = View.VISIBLE
                binding.form2.visibility = View.GONE
                binding.form3.visibility = View.GONE
                binding.form4.visibility = View.GONE
            }
            1 ->
            {
                binding.form1.visibility = View.GONE
                binding.form2.visibility = View.VISIBLE
                binding.form3.visibility = View.GONE
                binding.form4.visibility = View.GONE
            }
            2 ->
            {
                binding.form1.visibility = View.GONE
                binding.form2.visibility = View.GONE
                binding.form3.visibility = View.VISIBLE
                binding.form4.visibility = View.GONE
            }
            3 ->
            {
                binding.form1.visibility = View.GONE
                binding.form2.visibility = View.GONE
                binding.form3.visibility = View.GONE
                binding.form4.visibility = View.VISIBLE
            }
        }
    }

    fun openLandingTnc()
    {
        // Passes null when conversionData holds no value yet.
        DeepLinkHandler.instance.openLink(this, viewModel.conversionData.value?.landingTncConfig)
    }

    private fun hideOtpFragment()
    {
        // The null check turns a repeated call into a no-op once the fragment has been removed.
        otpFragment?.let {
            removeFragment(it)
            otpFragment = null
        }
    }

    private fun removeFragment(fragment: Fragment)
    {
        supportFragmentManager.beginTransaction()
            .remove(fragment).commit()
    }

    private fun hideCreditCardFragment()
    {
        creditCardFragment?.let {
            removeFragment(it)
            creditCardFragment = null
        }
    }

    private fun hideConvertInfoFragment()
    {
        convertInfoFragment?.let {
            removeFragment(it)
            convertInfoFragment = null
        }
    }

    private fun resetViewModel()
    {
        viewModel.clearAllFields()
    }

    /**
     * Always shows a confirmation dialog that touching outside cannot dismiss, and always returns
     * true; the activity finishes only through the Confirm action.
     */
    override fun handleBackPressed(): Boolean
    {
        CommonDialog.Builder(this).apply {
            setConfirmText(getString(R.string.dialog_pc_confirm))
            setCancelText(getString(R.string.dialog_cancel))
            setCanceledOnTouchOutside(false)
            setMessage(getString(R.string.pc_ls_back_button_confirm_message))
            setOnActionListener { dialog, action -> onDialogAction(this@LSTelneRaFormActivity, dialog, action) }
        }
            .build()
            .show()

        return true
    }

    companion object
    {
        // Gets the activity as a parameter because the companion has no instance. It dismisses the
        // dialog for every action and finishes only on Confirm.
        private fun onDialogAction(activity: LSTelneRaFormActivity, dialog: CommonDialog, action: CommonDialog.ButtonAction)
        {
            dialog.dismiss()
            if (action == CommonDialog.ButtonAction.Confirm)
            {
                activity.finish()
            }
        }
    }
}
