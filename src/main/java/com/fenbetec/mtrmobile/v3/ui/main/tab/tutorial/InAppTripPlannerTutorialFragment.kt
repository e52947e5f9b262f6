/*
 * Runs a three-step trip planner tutorial overlay, with the same tap-to-advance flow as the home
 * tutorial. Taps on roundWrapper increment currentStep, which picks the texts and a
 * language-specific image and is saved through TutorialCacheHandler. A tap after step 3 marks the
 * tutorial finished and removes the fragment. In this layout tvTutorialTitle acts as the skip
 * control, btnSkip holds the step title, tvTutorialStep holds the description and tvNext shows the
 * step number.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.tutorial

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.tutorial.TutorialStepWithStep3Binding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.TutorialCacheHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class InAppTripPlannerTutorialFragment : BasicFragment<TutorialStepWithStep3Binding>() {

    private var currentStep = 1

    override fun getContentLayoutId(): Int =
        R.layout.v3_fragment_in_app_trip_planner_tutorial

    override fun initViewModel() {
    }

    override fun onInit(binding: TutorialStepWithStep3Binding) {
        // When arguments exist but lack the key, getInt yields 0, nothing is shown until the first
        // tap, and that tap moves to step 1.
        currentStep = arguments?.getInt("TTP_TUTORIAL_STEP") ?: 1

        binding.roundWrapper.setOnClickListener { view ->
            advanceStep()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Tapping tvTutorialTitle ends the tutorial at once, from any step.
        binding.tvTutorialTitle.setOnClickListener { view ->
            skipTutorial()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        showCurrentStep()
        binding.tvNext.text = currentStep.toString()

        val isCompleted = TutorialCacheHandler.getInstance().isTtpTutorialFinished()
        // The skip control is visible only once the trip planner tutorial has been finished
        // before.
        binding.tvTutorialTitle.visibility = if (isCompleted) View.VISIBLE else View.GONE
    }

    private fun advanceStep() {
        // The step is incremented before the dispatch, since getStepImageRes depends on the new
        // value.
        currentStep += 1

        // Example: a tap at step 3 makes 4, which hits else and closes. Step 4 is still saved and
        // shown on the counter afterwards.
        when (currentStep) {
            1 -> showFirstStep()
            2 -> showSecondStep()
            3 -> showThirdStep()
            else -> closeTutorial()
        }

        TutorialCacheHandler.getInstance().setTtpTutorialStep(currentStep)
        binding.tvNext.text = currentStep.toString()
    }

    private fun skipTutorial() {
        closeTutorial()
    }

    private fun showCurrentStep() {
        when (currentStep) {
            1 -> showFirstStep()
            2 -> showSecondStep()
            3 -> showThirdStep()
        }
    }

    private fun showFirstStep() {
        binding.ivTutorialStep.setImageResource(getStepImageRes())
        binding.btnSkip.text = getString(R.string.v3_in_app_ttp_tutorial_title_step1)
        binding.tvTutorialStep.text = getString(R.string.v3_in_app_ttp_tutorial_description_step1)
    }

    private fun showSecondStep() {
        binding.ivTutorialStep.setImageResource(getStepImageRes())
        binding.btnSkip.text = getString(R.string.v3_in_app_ttp_tutorial_title_step2)
        binding.tvTutorialStep.text = getString(R.string.v3_in_app_ttp_tutorial_description_step2)
    }

    private fun showThirdStep() {
        binding.ivTutorialStep.setImageResource(getStepImageRes())
        binding.btnSkip.text = getString(R.string.v3_in_app_ttp_tutorial_title_step3)
        binding.tvTutorialStep.text = getString(R.string.v3_in_app_ttp_tutorial_description_step3)

        // The final step swaps in the finish text and hides the skip control.
        binding.tvTutorialDescription.text = getString(R.string.v3_in_app_ttp_tutorial_finish)
        binding.tvTutorialTitle.visibility = View.GONE

        // Move the tutorial content below the step 3 guideline
        val set = ConstraintSet()
        // Cloning copies the current constraints of rootLayout, so applyTo changes only the top
        // link of ll_tutorial_content.
        set.clone(binding.rootLayout)
        set.connect(
            R.id.ll_tutorial_content,
            ConstraintSet.TOP,
            R.id.guideline_horizontal_step3,
            ConstraintSet.BOTTOM
        )
        set.applyTo(binding.rootLayout)
    }

    private fun getStepImageRes(): Int {
        // Any value outside 1 to 3 uses the first image of the chosen language set.
        return if (AppUtils.isEnglish()) {
            when (currentStep) {
                1 -> R.drawable.v3_in_app_ttp_tutorial_en_p1
                2 -> R.drawable.v3_in_app_ttp_tutorial_en_p2
                3 -> R.drawable.v3_in_app_ttp_tutorial_en_p3
                else -> R.drawable.v3_in_app_ttp_tutorial_en_p1
            }
        } else {
            when (currentStep) {
                1 -> R.drawable.v3_in_app_ttp_tutorial_cn_p1
                2 -> R.drawable.v3_in_app_ttp_tutorial_cn_p2
                3 -> R.drawable.v3_in_app_ttp_tutorial_cn_p3
                else -> R.drawable.v3_in_app_ttp_tutorial_cn_p1
            }
        }
    }

    private fun closeTutorial() {
        // Unlike the home tutorial, closing here does not call back into the host activity.
        TutorialCacheHandler.getInstance().setTtpTutorialFinished(true)

        parentFragmentManager
            .beginTransaction()
            .remove(this)
            .commit()
    }

    companion object
}
