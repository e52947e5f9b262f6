/*
 * Builds the loyalty page's top bar. The left action opens All Tools, an info icon opens the
 * earn-point introduction, and a mail icon with an unread dot opens the inbox. onInit registers
 * the fragment with EventBusManager for its lifecycle, builds the bar and shows it only when
 * logged in. Each resume posts a Placeholder, and incoming PositionHolder events show or hide the
 * dot. Login state changes toggle the whole bar and its icons. setupActionBar must run before the
 * event and login handlers, because they use views it assigns.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.component

import actionbar.ActionBarItemBuilder
import ui.dialog.AlertDialogs
import android.content.Intent
import android.util.Size
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileInboxActivity
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache
import com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsActivity
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardIntroductionActivity
import com.fenbetec.mtrmobile.v3.ui.main.Placeholder
import com.fenbetec.mtrmobile.v3.ui.main.PositionHolder
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.fragmentDpToPx
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.binding.toolbar.ToolbarBinding
import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker

class LoyaltyMembershipTopBarFragment : BasicFragment<ToolbarBinding>() {


    /**
     * A new Placeholder is posted on the shared bus on every resume.
     */
    private fun postPlaceholder() {
        EventBusManager.getInstance().post(Placeholder())
    }

    override fun onInit(binding: ToolbarBinding) {
        EventBusManager.getInstance().register(lifecycleOwner, this)
        setupActionBar()
        // The whole bar is hidden while the user is logged out.
        binding.setVisible(CommonHelper.isLoggedIn())
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_loyalty_membership_top_bar
    }
    /**
     * These three views are assigned in setupActionBar. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var infoIcon: View
    private lateinit var mailIcon: View
    private lateinit var messageDot: ImageView

    private fun setupActionBar() {
        binding.actionBar.setLeftClickListener {
            openAllTools()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The view returned by addIconView is kept so its visibility can follow the login state.
        // The icon is 20dp square.
        infoIcon = binding.actionBar.addIconView(ActionBarItemBuilder(R.drawable.v3_loyalty_home_info_icon).apply {
            this.listener {
                showEarnPointIntro()
            }
            this.contentDescription(getString(R.string.v3_earn_point_introduction_title))
            this.setIconSize(Size(dpToPx(20), dpToPx(20)))
        })

        val container = FrameLayout(requireContext()).apply {
            clipToPadding = false
        }


        // The 20dp mail icon is centred in the 38dp container it is added to below.
        mailIcon = ImageView(requireContext()).apply {
            setImageResource(R.drawable.v3_loyalty_home_mail_icon)
            layoutParams = FrameLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen._20dp),
                resources.getDimensionPixelSize(R.dimen._20dp)
            ).apply {
                gravity = Gravity.CENTER
            }
            setOnClickListener {
                openInbox()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // The 10dp dot sits in the top-end corner, inset 3dp, and starts GONE until a
        // PositionHolder shows it.
        messageDot = ImageView(requireContext()).apply {
            setImageResource(R.drawable.v3_icon_profile_update_indicator)
            layoutParams = FrameLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen._10dp),
                resources.getDimensionPixelSize(R.dimen._10dp)
            ).apply {
                gravity = Gravity.END or Gravity.TOP
                topMargin = fragmentDpToPx(3)
                marginEnd = fragmentDpToPx(3)
            }
            visibility = View.GONE
        }

        // The mail icon is added first and the dot second, so the FrameLayout draws the dot on top
        // of the icon.
        container.addView(mailIcon)

        container.addView(messageDot)

        binding.actionBar.addRightView(
            container, FrameLayout.LayoutParams(
                dpToPx(38),
                dpToPx(38)
            )
        )

        setupAccessibility()
        // The dot is not touched here and keeps its GONE state.
        updateActionBarVisibility()
    }
    private fun setupAccessibility() {
        AccessibilityUtils.setAccessibilityRole(
            mailIcon,
            getString(R.string.v3_inbox_title),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            activity
        )
    }

    private fun updateActionBarVisibility() {
        val isLoggedIn = CommonHelper.isLoggedIn()
        infoIcon.setVisible(isLoggedIn)
        mailIcon.setVisible(isLoggedIn)
    }


    /**
     * All Tools opens only when the cache holds a non-empty list. A null or empty cache shows the
     * network error alert instead.
     */
    private fun openAllTools() {
        val data = AllToolsCache.of().getAllTools()
        if (!data.isNullOrEmpty()) {
            startActivity(AllToolsActivity::class.java)
        } else {
            AlertDialogs.showNetworkErrorAlert(requireActivity())
        }
    }

    private fun showEarnPointIntro() {
        AnalyticsTracker.trackAbout("loyalty_homepage_header")
        startActivity(Intent(activity, V3EarnPointOnboardIntroductionActivity::class.java))
        // The fade animation replaces the default transition into the introduction screen.
        requireActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    private fun openInbox() {
        startActivity(Intent(activity, LSProfileInboxActivity::class.java))
    }

    override fun initViewModel() {
    }

    /**
     * Runs on the main thread. A position above 0 shows the dot, and 0 or below hides it, so
     * position 3 shows it and 0 hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PositionHolder) {
        messageDot.setVisible(event.position > 0)
    }

    override fun onLoginStateChange(loginState: LoginState) {
        super.onLoginStateChange(loginState)
        // Any state other than LoggedOut counts as logged in.
        val isLoggedIn = loginState != LoginState.LoggedOut
        binding.setVisible(isLoggedIn)

        infoIcon.setVisible(isLoggedIn)
        mailIcon.setVisible(isLoggedIn)

        // The dot is only forced off on logout. After logging in it stays as it was until the next
        // PositionHolder event.
        if (!isLoggedIn) {
            messageDot.setVisible(false)
        }
    }
    override fun onResume() {
        super.onResume()
        postPlaceholder()
    }

}
