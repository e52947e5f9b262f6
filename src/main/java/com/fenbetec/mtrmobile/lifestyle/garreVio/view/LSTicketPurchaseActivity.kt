/*
 * Shows a three-page ticket purchase screen whose pages are built from lists that
 * GarreVioViewModel loads. onCreate reads the tab index and deep-link query from the intent, asks
 * the view model to fetch, and then observes a loaded signal. Each time that signal emits, the
 * monthly list is saved as JSON in shared preferences and a fresh TicketPagerAdapter is built. The
 * screen then either pins one page (when a "mode" extra of 0, 1 or 2 is present) or shows all tabs
 * with custom icon views. A non-empty deep-link query opens PurchaseTicketActivity on top straight
 * away.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.TicketPurchaseBinding
import ticket4.GarreVioViewModel
import config.AppConfig
import app.analytics2.AnalyticsEvent
import navigation.AppNavigator
import utilV2.Logger
import banner.LSYouTubeUtil

/**
 * Both launch extras are optional: a missing tab position falls back to 0, and a missing deep-link
 * query falls back to an empty string, which means no deep link.
 */
class LSTicketPurchaseActivity : LifeStyleBaseActivity() {

    /** Binding */
    private var binding: TicketPurchaseBinding? = null

    /** ViewModel */
    private var viewModel: GarreVioViewModel? = null
    /**
     * Creates the view model on first use, scoped to this activity. The observer in onCreate reads
     * the viewModel field directly, so it relies on this having run first.
     */
    private fun getViewModel(): GarreVioViewModel? {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(GarreVioViewModel::class.java)
        }
        return viewModel
    }

    /**
     * Index of the current page, matching TabType (0-2). It comes from the intent and is updated
     * on each page selection. It decides which tab icon starts highlighted and which tab is
     * selected after the tabs are rebuilt.
     */
    private var tabPosition = 0
    private var pagerAdapter: TicketPagerAdapter? = null
    private var deepLinkQuery = ""

    /**
     * These positions must match the order in which setupViewPager adds fragments (monthly,
     * airport express, others) and the values of the "mode" extra.
     */
    enum class TabType(val position: Int) {
        MONTHLY_PASS(0),
        AIRPORT_EXPRESS(1),
        OTHERS(2)
    }

    /**
     * Logs the ticket purchase event with logPoint "-1" after the normal back handling. The
     * logger's params map must be non-null here because of the !! operator.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        HockeyAppLogger.getInstance().params!!["logPoint"] = "-1"
        HockeyAppLogger.getInstance()
                .logEvent(AnalyticsEvent.TICKET_PURCHASE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //state bar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = (resources.getColor(R.color.ui_2_title_color))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_ticket_purchase)
        setContentView(binding!!.root)
        // Must run before the observer and the deep-link check below, since both read tabPosition
        // and deepLinkQuery.
        readIntentArguments()
        binding?.a1?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                setTabPosition(position)
                // Selecting page 0 leaves e unchanged, so e keeps whatever visibility it already
                // had.
                if (position == 1 || position == 2) {
                    binding?.e?.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // fetchPurchaseList is called before the observer is attached. Every emission rebuilds the pager
        // adapter and rewrites the stored preference.
        getViewModel()?.fetchPurchaseList()
        // The emitted value itself is ignored. The three purchase lists are read from the view
        // model each time, so an emission only means "data is ready".
        getViewModel()?.getPurchaseListLoaded()
        ?.observe(this,
                Observer { _ ->
                    MTRMobileApplication.getInstance()
                            .getSharedPreferences("monthlyList", MODE_PRIVATE)
                            .edit()
                            .putString("GarreVioData", Gson().toJson(viewModel?.getGarreVioPurchase()))
                            .apply()

                    // Each emission builds a new adapter and new fragment instances from the
                    // current lists.
                    setupViewPager(viewModel?.getGarreVioPurchase(), viewModel?.getAirportExpressPurchase(), viewModel?.getOtherTicketPurchase())

                    // "mode" is only set when opened for a single ticket type; otherwise all tabs are shown
                    val mode = intent?.getIntExtra("mode", -1)
                    when {
                        mode == 2 -> {
                            binding?.a1?.setCurrentItem(TabType.OTHERS.position, false)
                            binding?.k0?.text = getString(R.string.ls_ticket_purchase_tourist)
                            // LiveData delivers to the observer only once the activity is started,
                            // which is after onCreate has set e's tracking-only listener. In modes
                            // 1 and 2 this listener therefore replaces that one.
                            binding?.e?.setOnClickListener {
                                AppNavigator.openInBox(this)
                            }
                        }
                        mode == 1 -> {
                            binding?.a1?.setCurrentItem(TabType.AIRPORT_EXPRESS.position, false)
                            binding?.k0?.text = getString(R.string.ls_ticket_purchase_airport_express)
                            binding?.e?.setOnClickListener {
                                AppNavigator.openInBox(this)
                            }
                        }
                        mode == 0 -> {
                            binding?.a1?.setCurrentItem(TabType.MONTHLY_PASS.position, false)
                            binding?.k0?.text = getString(R.string.mp_monthly_pass_button)
                            // INVISIBLE hides e but keeps its layout space.
                            binding?.e?.visibility = View.INVISIBLE
                        }
                        else -> {
                            // The order matters. setupWithViewPager creates one tab per adapter
                            // page. setupTabViews then needs those tabs to exist. The listeners
                            // cast each tab's custom view to TextView, so they must come after
                            // setupTabViews.
                            binding?.b?.visibility = View.VISIBLE
                            binding?.b?.setupWithViewPager(binding?.a1)
                            setupTabViews()
                            addTabListeners()
                            // If the tab is already current, TabLayout reports it as reselected,
                            // which this screen ignores. No analytics event or icon swap happens
                            // in that case.
                            binding?.b?.getTabAt(tabPosition)?.select()
                        }
                    }

                })

        // Logs the URL that a deep link would open, even when the query is empty.
        Logger.log("LSTICKETSUCCESS", "LINK = " + AppConfig.TICKET_URL + "?Ref=" + deepLinkQuery)
        // For example, with query "abc" the purchase page opens with sp_url = TICKET_URL +
        // "?Ref=abc" and a back button, while this activity stays underneath.
        if (!TextUtils.isEmpty(deepLinkQuery)) {
            val intent = Intent(this, PurchaseTicketActivity::class.java)
            val b = Bundle()
            b.putString("sp_url", AppConfig.TICKET_URL + "?Ref=" + deepLinkQuery)
            b.putBoolean("IS_FROM_AEL", true)
            intent.putExtra("EXT_SHOW_BACK_BUTTON", true)
            intent.putExtra("EXT_SHOW_INBOX_BUTTON", false)
            intent.putExtras(b)
            this.startActivity(intent)
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
        }

        // Routes through onBackButtonClick so the back-press log event also fires for this button.
        binding?.d?.setOnClickListener { v ->
            onBackButtonClick(v)
        }

        // Default listener for e, which only records the click. Modes 1 and 2 replace it later.
        binding?.e?.setOnClickListener { v ->

            onTrackedClick(v)
        }
    }

    /**
     * Refreshes the banner text on every resume. A null or empty text hides K0 but keeps its
     * space.
     */
    override fun onResume() {
        super.onResume()
        val bannerText = LSYouTubeUtil.getBannerText()

        if (!TextUtils.isEmpty(bannerText)) {
            binding?.K0?.visibility = View.VISIBLE
            binding?.K0?.text = bannerText
        } else {
            binding?.K0?.visibility = View.INVISIBLE
        }
    }

    /**
     * Swaps each tab's icon between its selected and plain drawable and sends one analytics event
     * per selection (logPoint "1", "2" or "3" for the three positions). This assumes setupTabViews
     * has already given every tab a TextView custom view; otherwise the cast fails.
     */
    private fun addTabListeners() {
        binding?.b?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                when {
                    position == TabType.MONTHLY_PASS.position -> {
                        AnalyticsTracker.getInstance().trackEvent("TicketPurchase", hashMapOf("logPoint" to "1"))
                        (tab.customView as TextView).setCompoundDrawables(
                                null,
                                loadScaledDrawable(R.drawable.icon_tab_monthly_pass_selected),
                                null,
                                null)
                    }
                    position == TabType.AIRPORT_EXPRESS.position -> {
                        AnalyticsTracker.getInstance().trackEvent("TicketPurchase", hashMapOf("logPoint" to "2"))
                        (tab.customView as TextView).setCompoundDrawables(
                                null,
                                loadScaledDrawable(R.drawable.icon_tab_airport_express_selected),
                                null,
                                null)
                    }
                    position == TabType.OTHERS.position -> {
                        AnalyticsTracker.getInstance().trackEvent("TicketPurchase", hashMapOf("logPoint" to "3"))
                        (tab.customView as TextView).setCompoundDrawables(
                                null,
                                loadScaledDrawable(R.drawable.icon_tab_other_selected),
                                null,
                                null)
                    }
                }
                // Reported after the icon swap for every selected tab, including positions outside
                // TabType.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position

                when {
                    position == TabType.MONTHLY_PASS.position -> (tab.customView as TextView).setCompoundDrawables(
                            null,
                            loadScaledDrawable(R.drawable.icon_tab_monthly_pass),
                            null,
                            null)
                    position == TabType.AIRPORT_EXPRESS.position -> (tab.customView as TextView).setCompoundDrawables(
                            null,
                            loadScaledDrawable(R.drawable.icon_tab_airport_express),
                            null,
                            null)
                    position == TabType.OTHERS.position -> (tab.customView as TextView).setCompoundDrawables(
                            null,
                            loadScaledDrawable(R.drawable.icon_tab_other),
                            null,
                            null)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Gives each of the first three tabs a centred TextView with label, content description and
     * top icon. Only the tab at tabPosition gets the selected icon; for example, tabPosition 1
     * gives plain, selected, plain. Tabs past index 2 keep their default view. binding must
     * already be set.
     */
    private fun setupTabViews() {
        val tabLayout = binding!!.b

        for (i in 0 until tabLayout.tabCount) {
            if (i == TabType.MONTHLY_PASS.position) {
                val textView = TextView(this)
                val iconDrawable = if (tabPosition == TabType.MONTHLY_PASS.position)
                    R.drawable.icon_tab_monthly_pass_selected
                else
                    R.drawable.icon_tab_monthly_pass

                textView.gravity = Gravity.CENTER
                textView.setTextAppearance(R.style.MTRTheme_LifeStyle_TabBar_TabTextAppearance)
                textView.text = getString((R.string.mp_monthly_pass_button))
                textView.contentDescription = getString(R.string.mp_monthly_pass_button_vi)
                // setCompoundDrawables draws using the drawable's own bounds, which
                // loadScaledDrawable has already set.
                textView.setCompoundDrawables(
                        null,
                        loadScaledDrawable(iconDrawable),
                        null,
                        null)
                binding?.b?.getTabAt(i)?.customView = textView

            } else if (i == TabType.AIRPORT_EXPRESS.position) {
                val textView = TextView(this)
                val iconDrawable = if (tabPosition == TabType.AIRPORT_EXPRESS.position)
                    R.drawable.icon_tab_airport_express_selected
                else
                    R.drawable.icon_tab_airport_express

                textView.gravity = Gravity.CENTER
                textView.setTextAppearance(R.style.MTRTheme_LifeStyle_TabBar_TabTextAppearance)
                textView.text = getString(R.string.mp_airport_express_button)
                textView.contentDescription = getString(R.string.mp_airport_express_button_vi)
                textView.setCompoundDrawables(
                        null,
                        loadScaledDrawable(iconDrawable),
                        null,
                        null)
                binding?.b?.getTabAt(i)?.customView = textView
            } else if (i == TabType.OTHERS.position) {
                val textView = TextView(this)
                val iconDrawable = if (tabPosition == TabType.OTHERS.position)
                    R.drawable.icon_tab_other_selected
                else
                    R.drawable.icon_tab_other

                textView.gravity = Gravity.CENTER
                textView.setTextAppearance(R.style.MTRTheme_LifeStyle_TabBar_TabTextAppearance)
                textView.text = getString(R.string.mp_others_button)
                textView.contentDescription = getString(R.string.mp_others_button_vi)
                textView.setCompoundDrawables(
                        null,
                        loadScaledDrawable(iconDrawable),
                        null,
                        null)
                binding?.b?.getTabAt(i)?.customView = textView
            }
        }
    }

    /**
     * Loads the drawable and sets its bounds to a 38 dp square so it is drawn at that size. If no
     * drawable is found, null is returned and the tab shows no icon.
     */
    private fun loadScaledDrawable(drawableRes: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(this, drawableRes)
        drawable?.setBounds(0, 0, AppUtils.dp(38), AppUtils.dp(38))
        return drawable
    }

    /**
     * The order of addFragment calls fixes the page positions that TabType and "mode" refer to.
     * isMenuClick depends only on whether the "menu_click" extra is present, not on its value.
     */
    private fun setupViewPager(monthlyPurchase: MTRTicketPurchase?, airportExpressPurchase: MTRTicketPurchase?, othersPurchase: MTRTicketPurchase?) {
        val manager = supportFragmentManager
        pagerAdapter = TicketPagerAdapter(manager)
        val isMenuClick = this@LSTicketPurchaseActivity.intent.hasExtra("menu_click")
        pagerAdapter?.addFragment(LSGarreVioFragment.newInstance(monthlyPurchase))
        pagerAdapter?.addFragment(LSAirportExpressFragment.newInstance(airportExpressPurchase))
        pagerAdapter?.addFragment(LSOtherTicketFragment.newInstance(othersPurchase, isMenuClick))
        binding?.a1?.adapter = pagerAdapter
        binding?.a1?.setSwipePagingEnabled(false)
    }

    /**
     * A missing tab extra gives 0 and a missing query gives "", so later checks only need to test
     * for an empty string.
     */
    private fun readIntentArguments() {
        tabPosition = intent.getIntExtra(ARGUMENT_TAB_POSITION, 0)
        val deepLinkQuery = intent.getStringExtra(ARGUMENT_DEEPLINK_QUERY)
        this.deepLinkQuery = deepLinkQuery ?: ""
    }

    /**
     * Passes every argument unchanged to LSTicketDetailActivity.newIntent, then plays the same
     * slide-in animation used for the deep-link launch.
     */
    fun openTicketDetail(purchaseDetail: MTRTicketDetail?, vpvcTicketCode: String?, mtrmTicketCode: String?,
                         defaultType: String?, period: Int?, mpTicketTypeTag: Int?, mainPurchaseCode: Int?, couponType: String?) {
        startActivity(LSTicketDetailActivity.newIntent(this, purchaseDetail, vpvcTicketCode, mtrmTicketCode,
                defaultType, period, mpTicketTypeTag, mainPurchaseCode, couponType))
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
    }

    /**
     * Set tab position
     *
     * @param tabPosition the positon of the tab (0-2)
     */
    fun setTabPosition(tabPosition: Int) {
        // Only stores the index; it does not move the current page. The stored value is used the
        // next time the tabs are rebuilt.
        this.tabPosition = tabPosition
    }

    /**
     * Reuses onBackPressed so button and system back log the same event, then records the click.
     */
    private fun onBackButtonClick(v: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onTrackedClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Keeps fragments in insertion order, so a page's position is its list index. getItem with an
     * index at or past the count throws.
     */
    inner class TicketPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments: ArrayList<Fragment>

        init {
            fragments = ArrayList()
        }

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    companion object {

        /** Argument Tag for Tab Position (Optional, defaults to monthly pass) */
        const val ARGUMENT_TAB_POSITION = "ARGUMENT_TAB_POSITION"

        /**
         * Build Intent
         *
         * @param context From Context
         * @return Launch intent
         */
        @JvmStatic
        fun createIntent(context: Context, tabPosition: Int, isLifestyleMenu: Boolean): Intent {
            // For example, createIntent(ctx, 2, true) also sets mode 2, so only the Others page is
            // shown. With isLifestyleMenu false, mode is absent and all tabs show with tab 2
            // selected. A tabPosition outside 0-2 used as mode falls to the all-tabs branch.
            val intent = Intent(context, LSTicketPurchaseActivity::class.java)
            intent.putExtra(ARGUMENT_TAB_POSITION, tabPosition)
            if(isLifestyleMenu) {
                intent.putExtra("mode", tabPosition)
            }
            return intent
        }

        /**
         * Read by readIntentArguments; createIntent never sets it.
         */
        private const val ARGUMENT_DEEPLINK_QUERY = "ARGUMENT_DEEPLINK_QUERY"
    }

}
