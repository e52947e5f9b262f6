/*
 * Runs a four-step home-screen tutorial overlay. Each tap on the round wrapper moves to the next
 * step, and a fifth tap closes the overlay. The skip button closes it at once. currentStep is the
 * single piece of state: it picks the texts, picks the step image, is shown in tvTutorialStep and
 * is saved through TutorialCacheHandler on every advance. Closing marks the home tutorial
 * finished, re-enables accessibility on a MenuActivity host and removes this fragment.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.tutorial

import android.view.View
import app.tutorial.TutorialStepBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.TutorialCacheHandler
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class InAppHomeTutorialFragment : BasicFragment<TutorialStepBinding>() {

    /**
     * Step number from 1 to 4 while the tutorial is open; it goes to 5 only on the tap that closes
     * it.
     */
    private var currentStep = 1

    override fun getContentLayoutId(): Int =
        R.layout.v3_fragment_in_app_home_tutorial

    override fun initViewModel() {
    }

    override fun onInit(binding: TutorialStepBinding) {
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // are no arguments at all. With 0, no step branch matches, and the first tap moves to step
        // 1.
        currentStep = arguments?.getInt("HOME_TUTORIAL_STEP") ?: 1

        // Start next step
        binding.roundWrapper.setOnClickListener { view ->
            advanceStep()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Skip all steps
        binding.btnSkip.setOnClickListener { view ->
            skipTutorial()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Only the page content is drawn here; the step counter is set on the next line.
        showCurrentStep()
        binding.tvTutorialStep.text = currentStep.toString()

        // The skip button is shown only to users who have already finished the home tutorial once.
        val isCompleted = TutorialCacheHandler.getInstance().isHomeTutorialFinished()
        binding.btnSkip.visibility = if (isCompleted) View.VISIBLE else View.GONE
    }

    // advance control
    private fun advanceStep() {
        // The increment must come before the dispatch, because getStepImageRes reads currentStep
        // to choose the image.
        currentStep += 1

        // Example: from step 4 a tap makes 5, which falls to else and closes the tutorial.
        when (currentStep) {
            1 -> showFirstStep()
            2 -> showSecondStep()
            3 -> showThirdStep()
            4 -> showFourthStep()
            else -> closeTutorial()
        }

        // This runs after closeTutorial as well, so a closing tap stores 5 and writes "5" to the
        // counter.
        TutorialCacheHandler.getInstance().setHomeTutorialStep(currentStep)
        binding.tvTutorialStep.text = currentStep.toString()
    }

    private fun skipTutorial() {
        closeTutorial()
    }

    private fun showCurrentStep() {
        when (currentStep) {
            1 -> showFirstStep()
            2 -> showSecondStep()
            3 -> showThirdStep()
            4 -> showFourthStep()
        }
    }

    // page
    private fun showFirstStep() {
        binding.ivTutorialStep.setImageResource(getStepImageRes())
        binding.tvNext.text = getString(R.string.v3_in_app_home_tutorial_title_step1)
        binding.tvTutorialDescription.text = getString(R.string.v3_in_app_home_tutorial_description_step1)
    }

    private fun showSecondStep() {
        binding.ivTutorialStep.setImageResource(getStepImageRes())
        binding.tvNext.text = getString(R.string.v3_in_app_home_tutorial_title_step2)
        binding.tvTutorialDescription.text = getString(R.string.v3_in_app_home_tutorial_description_step2)
    }

    private fun showThirdStep() {
        binding.ivTutorialStep.setImageResource(getStepImageRes())
        binding.tvNext.text = getString(R.string.v3_in_app_home_tutorial_title_step3)
        binding.tvTutorialDescription.text = getString(R.string.v3_in_app_home_tutorial_description_step3)
    }

    private fun showFourthStep() {
        binding.ivTutorialStep.setImageResource(getStepImageRes())

        binding.tvNext.text = getString(R.string.v3_in_app_home_tutorial_title_step4)
        binding.tvTutorialDescription.text = getString(R.string.v3_in_app_home_tutorial_description_step4)
        // The last step replaces the title with the finish text and hides skip, so only the
        // wrapper tap can close it.
        binding.tvTutorialTitle.text = getString(R.string.v3_in_app_home_tutorial_finish)
        binding.btnSkip.visibility = View.GONE
    }

    // map
    private fun getStepImageRes(): Int {
        // Chooses the English or the other image set by the app language. Any step outside 1 to 4
        // falls back to the first image.
        return if (AppUtils.isEnglish()) {
            when (currentStep) {
                1 -> R.drawable.v3_in_app_home_tutorial_en_p1
                2 -> R.drawable.v3_in_app_home_tutorial_en_p2
                3 -> R.drawable.v3_in_app_home_tutorial_en_p3
                4 -> R.drawable.v3_in_app_home_tutorial_en_p4
                else -> R.drawable.v3_in_app_home_tutorial_en_p1
            }
        } else {
            when (currentStep) {
                1 -> R.drawable.v3_in_app_home_tutorial_cn_p1
                2 -> R.drawable.v3_in_app_home_tutorial_cn_p2
                3 -> R.drawable.v3_in_app_home_tutorial_cn_p3
                4 -> R.drawable.v3_in_app_home_tutorial_cn_p4
                else -> R.drawable.v3_in_app_home_tutorial_cn_p1
            }
        }
    }

    // close
    private fun closeTutorial() {
        // The accessibility hand-back to the host runs only when the host is a MenuActivity.
        if ((activity != null) && (activity is MenuActivity)) {
            (activity as MenuActivity).enableAccessibility()
        }

        TutorialCacheHandler.getInstance().setHomeTutorialFinished(true)

        // commit() is asynchronous, so the fragment is removed on a later main-thread pass and not
        // by the time this call returns.
        parentFragmentManager
            .beginTransaction()
            .remove(this)
            .commit()
    }

    companion object
}
