/*
 * Shows the earn-points introduction as tabs over a pager, with a guide overlay banner on top.
 * initViewModel gets the activity-scoped EarnPointViewModel, registers the host event listener and
 * starts loading points. onInit then binds both the view model and a new pager adapter to the
 * layout, so it relies on viewModel having been set first. A login change refreshes the view
 * model's header.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding8.EarnPointTabBinding
import app.zenneria.IntroductionPagerAdapter

class V3EarnPointOnboardIntroductionActivity : BasicActivity<EarnPointTabBinding>() {
    private lateinit var pagerAdapter: IntroductionPagerAdapter
    private lateinit var viewModel: EarnPointViewModel

    override fun initViewModel() {
        ViewModelProvider(this).get(EarnPointViewModel::class.java).also {
            // Only BaseViewModel subclasses accept the host event listener, so other view models
            // skip registration.
            if (it is BaseViewModel) {
                it.addEventListener(lifecycleOwner, hostBehaviorEventListener)
            }
            viewModel = it
            // Loading starts as soon as the view model is obtained, before onInit binds it to the
            // layout.
            viewModel.loadEarnPoints()
        }
    }

    override fun onInit(binding: EarnPointTabBinding) {
        pagerAdapter = IntroductionPagerAdapter(this)
        binding.also {
            it.setTabViewModel(viewModel)
            it.setViewModel(pagerAdapter)
        }
        setUpTabs()
        setUpBanner()
    }

    override fun getContentLayoutId() = R.layout.v3_activity_earn_point_onboard_introduction

    private fun setUpTabs() {
        binding.also {
            // With autoRefresh set to false, the tabs are built from the pager's adapter once and
            // do not rebuild when its content changes.
            it.tabLayout.setupWithViewPager(it.viewPager, false)
            it.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Each selection sets the normal text colour to 6F8799 and the selected colour
                    // to 417FBF.
                    binding.tabLayout.setTabTextColors(resources.getColor(R.color.v3_color_6F8799),
                        resources.getColor(R.color.v3_color_417FBF))
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    private fun setUpBanner() {
        GuideOverlayController.Builder(this).run {
            setLifecycleOwner(lifecycleOwner)
            setSource(object : GuideSource(this@V3EarnPointOnboardIntroductionActivity) {
                override fun getSourceId(): String {
                    return "earn_point"
                }

                override fun getSourceName(): String {
                    return "Earn"
                }

                override fun getSourceNameInClicking(): String {
                    return "earn"
                }

                override fun getBottomMargin(): Int {
                    // Non-production builds keep the parent's default bottom margin, while
                    // production builds use a fixed 77.
                    return if (CommonHelper.isNonProductionBuild()) {
                        super.getBottomMargin()
                    } else {
                        77
                    }
                }
            })
            build()
        }
    }

    override fun onLoginStateChange(loginState: LoginState) {
        super.onLoginStateChange(loginState)
        // The header is refreshed after the base class has handled the new login state.
        viewModel.updateHeader()
    }
}
