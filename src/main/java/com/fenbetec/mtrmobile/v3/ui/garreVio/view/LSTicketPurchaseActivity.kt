/*
 * Hosts a ticket purchase screen whose pager holds one ticket page, picked by the tab position
 * read from the launch intent. onCreate builds the action bar with a cart icon and badge and reads
 * the extras. It then asks TicketListViewModel to load tickets and observes its loaded LiveData.
 * Each emission stores the monthly pass in shared preferences, builds the page through setupPages
 * and, when a "mode" extra is present, sets the title and cart behaviour. A non-empty deeplink
 * query makes onCreate also start PurchaseTicketActivity with a payment success URL, and onResume
 * refreshes the cart badge.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.analytics2.AnalyticsEvent
import cart.CartNavigator
import config.AppConfig
import app.pass.TicketListViewModel
import app.format.NewsFeedUtils
import com.google.gson.Gson
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketPurchase
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AnalyticsTracker
import utilV2.AppLogger

class LSTicketPurchaseActivity : LifeStyleBaseActivity() {

    /**
     * Tab positions shared by the intent factories and setupPages; the numbers are the values
     * stored under ARGUMENT_TAB_POSITION and compared against tabPosition.
     */
    enum class TabPosition(val position: Int) {
        MONTHLY_PASS(0),
        AIRPORT_EXPRESS(1),
        OTHERS(2)
    }

    companion object {
        private const val ARGUMENT_TAB_POSITION = "ARGUMENT_TAB_POSITION"
        private const val ARGUMENT_DEEPLINK_QUERY = "ARGUMENT_DEEPLINK_QUERY"

        /**
         * setupPages tests only whether this extra exists, so a false value put by
         * createModeMenuIntent still counts as a menu click there.
         */
        private const val MENU_CLICK = "menu_click"

        /**
         * Opens on the monthly pass page without a "mode" extra, so onPurchaseDataChanged leaves
         * the title and cart as setupActionBar made them.
         */
        @JvmStatic
        fun createGarreVioIntent(context: Context): Intent {
            return createTabIntent(context, TabPosition.MONTHLY_PASS.position)
        }

        @JvmStatic
        fun createTabIntent(context: Context, tabPosition: Int): Intent {
            val intent = Intent(context, LSTicketPurchaseActivity::class.java)
            intent.putExtra(ARGUMENT_TAB_POSITION, tabPosition)
            return intent
        }

        /**
         * The query is later appended after "?Ref=" to the payment success URL, and onCreate
         * starts PurchaseTicketActivity at once when it is not empty.
         */
        @JvmStatic
        fun createDeeplinkIntent(context: Context, tabPosition: Int, deeplinkQuery: String): Intent {
            val intent = Intent(context, LSTicketPurchaseActivity::class.java)
            intent.putExtra(ARGUMENT_TAB_POSITION, tabPosition)
            intent.putExtra(ARGUMENT_DEEPLINK_QUERY, deeplinkQuery)
            return intent
        }

        /**
         * One number drives both the page and, when showMode is true, the "mode" extra. For
         * example, mode 1 with showMode true gives the airport express page, its title and a
         * visible cart; with showMode false only the page is chosen.
         */
        @JvmStatic
        fun createModeIntent(context: Context, mode: Int, showMode: Boolean): Intent {
            val intent = Intent(context, LSTicketPurchaseActivity::class.java)
            intent.putExtra(ARGUMENT_TAB_POSITION, mode)
            if (showMode) intent.putExtra("mode", mode)
            return intent
        }

        /**
         * Same as createModeIntent plus the menu-click extra, which setupPages passes on to the
         * other-ticket page.
         */
        fun createModeMenuIntent(context: Context, tabPosition: Int, showMode: Boolean, isMenuClick: Boolean): Intent {
            val intent = Intent(context, LSTicketPurchaseActivity::class.java)
            intent.putExtra(ARGUMENT_TAB_POSITION, tabPosition)
            intent.putExtra(MENU_CLICK, isMenuClick)
            if (showMode) intent.putExtra("mode", tabPosition)
            return intent
        }
    }

    /**
     * Null until onCreate sets it; every other use goes through safe calls.
     */
    private var binding: TabbedPagerBinding? = null
    /**
     * Assigned anew by each setupPages call.
     */
    private lateinit var pagerAdapter: PurchasePagerAdapter
    /**
     * Assigned in setupActionBar, which must run before onPageSelected, onPurchaseDataChanged or
     * onResume touch this or tvCount.
     */
    private lateinit var cartView: View
    private lateinit var tvCount: TextView
    private var viewModel: TicketListViewModel? = null
    /**
     * Starts at 0, the monthly pass, and is overwritten by readIntentExtras, setTabPosition and
     * page selection.
     */
    private var tabPosition = 0
    private var deeplinkQuery = ""


    /**
     * Serves fragments in the order they were added; getItem expects a position below the list
     * size.
     */
    inner class PurchasePagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val fragments = ArrayList<Fragment>()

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

    /**
     * Builds a fresh adapter on every call, holding only the page for the current tabPosition, and
     * logs the matching analytics event. A tabPosition outside 0 to 2 adds no page and leaves the
     * pager empty.
     */
    private fun setupPages(
        garreVioTicket: MTRTicketPurchase?,
        airportExpressTicket: MTRTicketPurchase?,
        otherTicket: MTRTicketPurchase?
    ) {
        pagerAdapter = PurchasePagerAdapter(supportFragmentManager)
        // hasExtra checks presence only, so the extra's stored value is never read.
        val isMenuClick = intent.hasExtra(MENU_CLICK)

        when (tabPosition) {
            TabPosition.MONTHLY_PASS.position -> {
                AnalyticsTracker.trackBuyGarreVioTicket()
                pagerAdapter.addFragment(LSGarreVioFragment.newInstance(garreVioTicket))
            }
            TabPosition.AIRPORT_EXPRESS.position -> {
                AnalyticsTracker.trackBuyAirportExpressTicket()
                pagerAdapter.addFragment(LSAirportExpressFragment.newInstance(airportExpressTicket))
            }
            TabPosition.OTHERS.position -> {
                AnalyticsTracker.trackBuyTouristTicket()
                pagerAdapter.addFragment(LSOtherTicketFragment.newInstance(otherTicket, isMenuClick))
            }
        }

        binding?.viewPager?.setAdapter(pagerAdapter)
        // With swiping disabled, the page changes only through code.
        binding?.viewPager?.setSwipePagingEnabled(false)
    }

    /**
     * Affects the page shown only if called before the next loaded emission, because setupPages
     * reads tabPosition then.
     */
    fun setTabPosition(tabPosition: Int) {
        this.tabPosition = tabPosition
    }

    /**
     * Starts the detail screen with the given ticket and fields, using the same slide transition
     * as the deeplink launch in onCreate.
     */
    fun openTicketDetail(mtrTicketRes: MTRTicketDetail?, era: String?, el: String?, title: String?, mode: Int?, line_code: String?, from: String?) {
        startActivity(LSTicketDetailActivity.buildIntent(this, mtrTicketRes, era, el, title, mode, line_code, from))
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
    }

    private fun onBackClicked(activity: LSTicketPurchaseActivity, view: View) {
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends the TICKET_PURCHASE event on every back press and returns false.
     */
    override fun handleBackPressed(): Boolean {
        val map = HockeyAppLogManager.getInstance().buildProperties()
        map.put("logPoint", "-1")
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.TICKET_PURCHASE)
        return false
    }

    /**
     * Builds the cart control as a 38dp frame holding a centred 20dp cart image and a 20dp badge
     * in the top end corner. It adds the frame to the right of the action bar, with both the frame
     * and the badge starting invisible.
     */
    private fun setupActionBar() {
        binding?.actionBar?.setLeftClickListener { onBackClicked(this, it) }
        //setup custom cart view
        val layout = FrameLayout(this)
        // With clipping off, the children can draw past the frame's bounds.
        layout.setClipChildren(false)
        layout.setClipToPadding(false)

        val view = ImageView(this);
        view.setImageResource(R.drawable.v3_top_bar_shoppingcart);
        val params = FrameLayout.LayoutParams(
            ScreenUtils.dpToPx(view, 20),
            ScreenUtils.dpToPx(view, 20)
        );
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);

        val view2 = TextView(this);
        val params2 = FrameLayout.LayoutParams(
            ScreenUtils.dpToPx(view2, 20),
            ScreenUtils.dpToPx(view2, 20)
        );
        params2.gravity = (Gravity.TOP or Gravity.END);
        view2.setLayoutParams(params2);

        view2.setBackgroundResource(R.drawable.v3_buy_oval);
        view2.setTextColor(ContextCompat.getColor(this, R.color.white));
        view2.textSize = 9f;
        view2.gravity = (android.view.Gravity.CENTER);
        // Stays hidden until onResume finds non-empty badge text.
        view2.visibility = View.INVISIBLE;
        tvCount = view2

        layout.addView(view);
        layout.addView(tvCount);
        // Default cart click, which also reports the click to analytics; onPurchaseDataChanged
        // replaces it for modes 1 and 2.
        layout.setOnClickListener { onCartIconClicked(this, it) }
        layout.contentDescription = getString(R.string.cart_button_vi)

        binding?.actionBar?.addRightView(
            layout,
            FrameLayout.LayoutParams(
                ScreenUtils.dp2px(this, 38),
                ScreenUtils.dp2px(this, 38)
            )
        )
        cartView = layout
        // Shown later by onPageSelected for positions 1 and 2, or by onPurchaseDataChanged for
        // modes 1 and 2.
        cartView.visibility = View.INVISIBLE
    }

    private fun onCartIconClicked(activity: LSTicketPurchaseActivity, view: View) {
        CartNavigator.openCart(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * A missing tab extra falls back to 0, the monthly pass; a missing query becomes empty, which
     * skips the deeplink launch in onCreate.
     */
    private fun readIntentExtras() {
        tabPosition = intent.getIntExtra(ARGUMENT_TAB_POSITION, 0)
        deeplinkQuery = intent.getStringExtra(ARGUMENT_DEEPLINK_QUERY) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<TabbedPagerBinding>(this, R.layout.v3_activity_ls_ticket_purchase)
        setContentView(binding!!.root)

        // setupActionBar runs first so cartView and tvCount exist before the page listener, the
        // observer or onResume use them. readIntentExtras runs before loading because setupPages
        // reads tabPosition when data arrives.
        setupActionBar()
        readIntentExtras()

        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixel: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Shows the cart for positions 1 and 2 only and never hides it again.
            override fun onPageSelected(position: Int) {
                tabPosition = position
                if (position == 1 || position == 2) {
                    cartView.visibility = View.VISIBLE
                }
            }
        })
        // Loading is requested before observing. Each value of the loaded LiveData calls
        // onPurchaseDataChanged, so every emission rebuilds the pages.
        getViewModel()?.loadTickets()
        getViewModel()?.getLoaded()?.observe(this) {
            onPurchaseDataChanged(this, it)
        }
        AppLogger.logErrorMessage("LSTICKETSUCCESS", "LINK = " + AppConfig.paymentSuccessUrl + "?Ref=" + deeplinkQuery);
        // For example, a query "abc" gives sp_url equal to the payment success URL followed by
        // "?Ref=abc", with IS_FROM_AEL set to true.
        if (!TextUtils.isEmpty(deeplinkQuery)) {
            var intent = Intent(this, PurchaseTicketActivity::class.java)
            val bundle = Bundle().apply {
                putString("sp_url", AppConfig.paymentSuccessUrl + "?Ref=" + deeplinkQuery)
                putBoolean("IS_FROM_AEL", true)
            }
            intent.putExtras(bundle)
            startActivity(intent)
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
        }
    }

    /**
     * Creates the view model once and caches it; ViewModelProviders returns the activity-scoped
     * instance, which outlives configuration changes.
     */
    private fun getViewModel(): TicketListViewModel? {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(TicketListViewModel::class.java)
        }
        return viewModel
    }

    /**
     * Runs on each loaded emission: saves the monthly pass, rebuilds the single page, then applies
     * the "mode" extra to the title and cart.
     */
    private fun onPurchaseDataChanged(activity: LSTicketPurchaseActivity, loaded: Boolean?) {

        // Before the pages are built, the monthly pass is saved as JSON under "GarreVioData" in
        // the "monthlyList" prefs. Gson writes a null monthly pass as the text "null".
        val prefs = MTRMobileApplication.getInstance().getSharedPreferences("monthlyList", Context.MODE_PRIVATE)
        val edit = prefs.edit()
        val gson = Gson()
        edit.putString("GarreVioData", gson.toJson(activity.viewModel?.getGarreVio())).apply()

        // Reads the field directly, relying on getViewModel having created it in onCreate; a null
        // view model yields null tickets for every page.
        val garreVioTicket = activity.viewModel?.getGarreVio();
        val aelTicket = activity.viewModel?.getAirportExpress();
        val otherTicket = activity.viewModel?.getOtherTickets()

        activity.setupPages(garreVioTicket, aelTicket, otherTicket)
        // The value is -1 when the extra is absent, which matches no branch and leaves the title
        // and cart alone. getIntExtra returns a plain Int, so the null check only covers a missing
        // intent.
        val getMode = activity.intent?.getIntExtra("mode", -1);
        if (getMode != null) {
            when {
                getMode == 2 -> {
                    //setup action bar
                    activity.binding?.actionBar?.setTitle(activity.getString(R.string.ls_ticket_purchase_tourist))
                    activity.cartView.visibility = View.VISIBLE

                    // Replaces the default listener from setupActionBar; this one opens the cart
                    // without calling trackViewOnClick.
                    activity.cartView.setOnClickListener {
                        onTouristCartClicked(activity, it)
                    }
                }
                getMode == 1 -> {
                    activity.binding?.actionBar?.setTitle(activity.getString(R.string.ls_ticket_purchase_airport_express))
                    activity.cartView.visibility = View.VISIBLE
                    activity.cartView.setOnClickListener {
                        onAirportCartClicked(activity, it)
                    }
                }
                getMode == 0 -> {
                    activity.binding?.actionBar?.setTitle(activity.getString(R.string.mp_monthly_pass_button))
                    // The monthly pass mode keeps the cart hidden.
                    activity.cartView.visibility = View.INVISIBLE

                }
            }
        }
    }

    private fun onTouristCartClicked(activity: LSTicketPurchaseActivity, view: View) {
        CartNavigator.openCart(activity)
    }

    private fun onAirportCartClicked(activity: LSTicketPurchaseActivity, view: View) {
        CartNavigator.openCart(activity)
    }

    /**
     * Refreshes the badge on each resume, such as after returning from the cart. Non-empty badge
     * text is shown, and empty text hides the badge.
     */
    override fun onResume() {
        super.onResume()
        val pointsCount = NewsFeedUtils.getBadgeText();
        var isEmpty = TextUtils.isEmpty(pointsCount);
        if (!isEmpty) {
            tvCount.visibility = View.VISIBLE
            tvCount.text = pointsCount
        } else {
            tvCount.visibility = View.INVISIBLE
        }
    }
}
