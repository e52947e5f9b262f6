/*
 * Shows a dialog anchored to the bottom of the screen that presents one route's fare information
 * in tabs. The caller supplies the fares, a remark, and the route's number, company code, origin
 * and destination strings under the companion's keys. onCreateView inflates the binding, wires the
 * close button, then reads the arguments into fares, fareRemark and a rebuilt route before the
 * tabs are built. onStart later sizes the window. The fares and remark can be read from outside
 * but are only set here, and the fragment itself is handed to the tab adapter.
 */
package com.fenbetec.mtrmobile.v3.ui.minoLix

import app.transit.eta.NextBusFareAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixAdditionalDataFare
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute
import util.ViewUtils

class V3NextBusFareDialogFragment : DialogFragment() {

    /**
     * Filled from the arguments in bindArguments, so it stays null before onCreateView runs or
     * when no list was passed.
     */
    var fares: List<LSMinoLixAdditionalDataFare>? = null
        private set
    var fareRemark: String? = null
        private set

    private lateinit var binding: NextBusFareDialogBinding
    private var route: LSMinoLixRoute? = null

    /**
     * Must run after binding is inflated, because it writes binding.route and setupTabs uses the
     * view pager and tab layout.
     */
    private fun bindArguments() {
        this.fares = arguments?.getParcelableArrayList(fareKey)

        // The empty default applies only when arguments exist but lack the key; with no arguments
        // at all the result is null.
        this.fareRemark = arguments?.getString(fareRemarkKey, "")

        // Rebuilds the route from plain strings. A field that was not passed becomes empty, or
        // null when there are no arguments.
        this.route =
            LSMinoLixRoute().apply {
                setRouteNo(arguments?.getString(routeNoKey, ""))
                setCompanyCode(arguments?.getString(companyCodeKey, ""))
                setDestEn(arguments?.getString(destEnKey, ""))
                setDestTC(arguments?.getString(destTcKey, ""))
                setOrigEN(arguments?.getString(origEnKey, ""))
                setOrigTC(arguments?.getString(origTcKey, ""))
            }
        binding.route = this.route
        setupTabs()
    }

    private fun setupTabs() {

        // The adapter receives this fragment rather than the data; bindArguments sets fares and
        // fareRemark just before this call.
        val nextBusFareAdapter = NextBusFareAdapter(this@V3NextBusFareDialogFragment)
        binding.viewPager.adapter = nextBusFareAdapter
        binding.viewPager.currentItem = 0

        // Tab titles and count come from the adapter; false means the tabs are not refreshed when
        // the adapter's data set changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false)

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Runs on every selection; the first colour is for unselected tabs and the
                    // second for the selected one.
                    binding.tabLayout.setTabTextColors(
                        resources.getColor(R.color.v3_color_6F8799),
                        resources.getColor(R.color.v3_color_417FBF)
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Removes the dialog title bar; this must happen before the content view is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = NextBusFareDialogBinding.inflate(inflater, container, false)

        setListeners()
        bindArguments()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists by then. It clears the default dialog
        // background, pins the dialog to the bottom edge and makes it span the full display width.
        val window = dialog?.window!!

        window.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = getAttributes()
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = getResources().getDisplayMetrics().widthPixels
            setAttributes(layoutParams)
        }
    }

    private fun setListeners() {

        // The close button only dismisses the dialog.
        ViewUtils.setClickListener(binding.closeButton) { dismiss() }
    }

    companion object {

        /**
         * Keys the caller must use in the arguments bundle. A missing string key yields an empty
         * value, and a missing fare key leaves fares null.
         */
        const val fareKey = "KEY_FARE"
        const val fareRemarkKey = "KEY_FARE_REMARK"

        const val companyCodeKey = "KEY_COMPANY_CODE"
        const val destEnKey = "KEY_DEST_EN"
        const val destTcKey = "KEY_DEST_TC"
        const val origEnKey = "KEY_ORIG_EN"
        const val origTcKey = "KEY_ORIG_TC"
        const val routeNoKey = "KEY_ROUTE_NO"
    }
}
