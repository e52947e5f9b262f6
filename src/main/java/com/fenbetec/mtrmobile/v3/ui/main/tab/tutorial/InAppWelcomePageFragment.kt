/*
 * Shows a one-off welcome carousel of four image pages that scroll sideways, with a start button.
 * Tapping start records the welcome as finished, removes this fragment and asks the MenuActivity
 * host to show the home tutorial from step 1. Accessibility text and roles are set for the title
 * and the start button.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.tutorial

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tutorial.TutorialListBinding
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.TutorialCacheHandler
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import model.TutorialPage
import unnamed.WelcomePagesAdapter
import utilV2.AccessibilityUtils

class InAppWelcomePageFragment : BasicFragment<TutorialListBinding>() {

    override fun getContentLayoutId(): Int =
        R.layout.v3_fragment_in_app_welcome_page

    override fun initViewModel() {
    }

    override fun onInit(binding: TutorialListBinding) {
        // The pages are built here so getString resolves them in the current locale. Order in the
        // list is display order.
        val pages =
            listOf(
                TutorialPage(
                    R.drawable.v3_welcome_page_tutorial_1,
                    getString(R.string.v3_in_app_welcome_tutorial_title_1),
                    getString(R.string.v3_in_app_welcome_tutorial_description_1)
                ),
                TutorialPage(
                    R.drawable.v3_welcome_page_tutorial_2,
                    getString(R.string.v3_in_app_welcome_tutorial_title_2),
                    getString(R.string.v3_in_app_welcome_tutorial_description_2)
                ),
                TutorialPage(
                    R.drawable.v3_welcome_page_tutorial_3,
                    getString(R.string.v3_in_app_welcome_tutorial_title_3),
                    getString(R.string.v3_in_app_welcome_tutorial_description_3)
                ),
                TutorialPage(
                    R.drawable.v3_welcome_page_tutorial_4,
                    getString(R.string.v3_in_app_welcome_tutorial_title_4),
                    getString(R.string.v3_in_app_welcome_tutorial_description_4)
                ),
            )

        val adapter = WelcomePagesAdapter(pages)

        // A horizontal LinearLayoutManager makes the pages scroll sideways. Its reverseLayout is
        // false, so page 1 is leftmost.
        binding.rvTutorial.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvTutorial.adapter = adapter

        // The finished flag is written before removal and before the home tutorial starts.
        binding.btnStart.setOnClickListener { view ->
            TutorialCacheHandler.getInstance().setWelcomeFinished(true)
            this.parentFragmentManager
                .beginTransaction()
                .remove(this)
                .commit()

            (this.activity as MenuActivity).showHomeTutorial(1)
            // The analytics click is tracked after the hand-off to the host activity.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        setupTexts()
    }

    private fun setupTexts() {
        // The title is given a normal role and the start button a button role, with the
        // Button_Continue string as its text.
        AccessibilityUtils.applyAccessibility(
            binding.tvTncTitle,
            getString(R.string.v3_in_app_welcome_title),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            MTRMobileApplication.getInstance(),
        )

        AccessibilityUtils.applyAccessibility(
            binding.btnStart,
            getString(R.string.Button_Continue),
            AccessibilityUtils.AccessibilityRole.BUTTON,
            MTRMobileApplication.getInstance(),
        )
    }
}
