/*
 * Runs the screen that lists every tool in a four-column grid grouped by category, above a strip
 * of at most four frequently used tools that the user can reorder, add to and remove from in edit
 * mode. AllToolsViewModel holds the edit-mode flag and the two tool lists as LiveData, and
 * observers push them into the matching adapters. Edits are made directly on the adapters, and
 * every change to the frequent list is repeated on PlaceholderAdapter so the two stay aligned by
 * index. Turning edit mode on or off goes through viewModel.setEditMode, whose observer calls
 * setEditModeEnable to switch the action bar, adapters, app bar scrolling and bottom button. The
 * screen also loads a banner ad, opens search and settings, and handles login, logout and saving.
 */
package com.fenbetec.mtrmobile.v3.ui.alltools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionbar.ActionBarItemBuilder
import ads.BannerAdManager
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.android.material.appbar.AppBarLayout
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuSearchActivity
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSSettingActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.launch
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmWalletService
import com.fenbetec.mtrmobile.v3.common.AppStatus
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.common.PageSelectEvent
import com.fenbetec.mtrmobile.v3.ui.alltools.adapter.AllToolsAdapter
import com.fenbetec.mtrmobile.v3.ui.alltools.adapter.FrequentlyToolsAdapter
import com.fenbetec.mtrmobile.v3.ui.alltools.adapter.PlaceholderAdapter
import com.fenbetec.mtrmobile.v3.ui.alltools.viewmodel.AllToolsViewModel
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeMarkerE
import com.fenbetec.mtrmobile.v3.utils.AppUtils
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import com.fenbetec.mtrmobile.v3.utils.alpha
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import app.deeplink.DeepLinkHandler
import ui.dialog.AlertDialogs
import ui.dialog.CommonDialog
import ui.dialog.NetworkDialogs
import app.push.PushManager
import utilV2.AccessibilityUtils

/**
 * Frequency - 常用工具
 * Category - 大类
 * Operate - 编辑模式下工具上的操作按钮
 */
class AllToolsActivity : BasicActivity<AllToolsBinding>() {
    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_all_tools
    }

    /**
     * Assigned in initViewModel, and every click handler and observer below reads it, so it must
     * be set before any of them fires.
     */
    private lateinit var viewModel: AllToolsViewModel

    /**
     * Each adapter stays null until onInit builds it. The observers use safe calls, so a list that
     * arrives before then is not shown by that call.
     */
    private var allToolsAdapter: AllToolsAdapter? = null
    private var frequentlyToolsAdapter: FrequentlyToolsAdapter? = null
    /**
     * Mirrors the frequent tools list. addToFrequently, removeFrequentlyTool and the drag listener
     * each repeat their change here with the same index.
     */
    private var placeholderAdapter: PlaceholderAdapter? = null

    /**
     * Both icons are set in setClickListener, and setEditModeEnable changes their visibility.
     * Calling setEditModeEnable before setClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchIcon: View
    private lateinit var settingIcon: View
    override fun initViewModel() {
        val model = ViewModelProvider(this).get(AllToolsViewModel::class.java)
        // Registers the host event listener only when the model is a BaseViewModel, scoped to
        // lifecycleOwner.
        if (model is BaseViewModel) {
            model.addEventListener(lifecycleOwner, hostBehaviorEventListener)
        }
        viewModel = model
        viewModel.run {
            // The `!!` throws if isEditMode ever holds null. Every change to the flag, from any
            // caller, reaches the UI through this line.
            isEditMode.observe(lifecycleOwner) { setEditModeEnable(it!!) }
            // Non-null lists go to both the visible frequent adapter and its placeholder mirror,
            // so the two start from the same contents.
            frequentlyTools.observe(lifecycleOwner) { tools ->
                tools?.let {
                    frequentlyToolsAdapter?.setNewData(tools)
                    placeholderAdapter?.setFrequentlyTools(tools)
                }
            }
            allToolsAndCategory.observe(lifecycleOwner) { tools -> allToolsAdapter?.setNewData(tools) }
            // Loads both lists, passing whether the screen was opened from the home
            // tool-customising flow.
            obtainToolsData(isFormHomeToolCustom())
        }
    }

    /**
     * Initial and LoggedIn reload the lists (always with false) and reapply the current edit flag.
     * Any other state forces edit mode off in both the view model and the views.
     */
    override fun onLoginStateChange(loginState: LoginState) {
        super.onLoginStateChange(loginState)
        when (loginState) {
            LoginState.Initial,
            LoginState.LoggedIn -> {
                viewModel.obtainToolsData(false)
                setEditModeEnable(viewModel.isEditMode.value == true)
            }
            else -> {
                viewModel.setEditMode(false)
                setEditModeEnable(false)
            }
        }
    }

    /**
     * Runs on each return to the foreground, so both adapters repeat their third-party app check
     * every time.
     */
    override fun onResume() {
        super.onResume()
        allToolsAdapter?.checkThirdPartyApp()
        frequentlyToolsAdapter?.checkThirdPartyApp()
    }

    /**
     * Order matters here. setClickListener creates searchIcon and settingIcon, which
     * setEditModeEnable needs. The adapters are created next, and setBottomBtnStatus(false) then
     * shows the non-edit bottom area.
     */
    override fun onInit(binding: AllToolsBinding) {
        /** <--- set action bar ---> */
        setClickListener()
        /** <--- set action bar ---> */

        /** <--- set frequently tools view ---> */
        initFrequentlyToolsView()
        /** <--- set frequently tools view ---> */

        /** <--- set all tools view  ---> */
        initAllToolsView()
        /** <--- set all tools view ---> */

        setBottomBtnStatus(false)
        handleAd()

        utilV2.AnalyticsTracker.trackAllTools()

        // Marks the edit button as a button for accessibility services, using its current text as
        // the label.
        val ct = binding.editButton

        AccessibilityUtils.setAccessibilityRole(
            ct,
            ct.text.toString(),
            AccessibilityUtils.AccessibilityRole.BUTTON,
            this
        )

    }

    /**
     * The container background depends on the login state when the method runs. The container
     * stays gone until the ad unit id resolves, and only then is it shown.
     */
    private fun handleAd() {
        val ad = binding.adContainer

        if (CommonHelper.isLoggedIn()) {
            ad.setBackgroundResource(R.color.v3_gray_bg)
        } else {
            ad.setBackgroundResource(R.color.white)
        }

        ad.setVisibleOrGone(false)

        GoogleAdHelper.AdRequestBuilder(this).apply {
            setDoublerAdUnitId(BannerAdManager.aflListBanner)

            setAnalyticsScreen(BannerAdManager.ALL_TOOLS_AD_SITE)

            setAnalyticsSource("All Function List")

            setCellContainer(ad)

            setAdListener(this@AllToolsActivity.fullScreenHelper)

            setOnAdIdResolved { adName ->
                val adWrapper = ad.findViewById<View>(R.id.ad_wrapper)
                // Calls the alpha helper with 0 on the inner ad_wrapper, if the container holds
                // one, just before the container becomes visible.
                adWrapper?.let {
                    it.alpha(0)
                }
                ad.setVisibleOrGone(true)
            }
        }.load()
    }

    private fun initAllToolsView() {
        // Four columns. The span lookup below gives category rows all 4 spans and tools 1. For
        // example, a list of category, 5 tools, category lays out as a header row, a row of 4
        // tools, a row with 1 tool, then the next header on its own row.
        val gridLayoutManager = GridLayoutManager(this, 4)

        allToolsAdapter = AllToolsAdapter().apply {
            // Indexes the view model's LiveData list instead of the adapter data. This relies on
            // the observer having passed that same list to setNewData, and the `!!` throws if the
            // value is null.
            setSpanSizeLookup { _, position ->
                if (viewModel.allToolsAndCategory.value!![position].isCategory) 4 else 1
            }
            /** <--- operate button click methods ---> */
            setOnItemChildClickListener { _, view, position ->
                if (view.id != R.id.operateBtn) return@setOnItemChildClickListener
                // Drops taps that come too soon after the previous one, so a double tap cannot add
                // the same tool twice.
                if (AppUtils.isRapidClick()) return@setOnItemChildClickListener
                val toolData = this.data[position] as ToolData
                //call other apps directly when not in edit mode
                if (toolData.isAppCallApp && viewModel.isEditMode.value == false) {
                    toolData.tryCallExternalApp(this@AllToolsActivity)
                } else {
                    addToFrequently(position)
                }
            }
            /** <--- operate button click methods ---> */

            /** <--- item click methods ---> */
            setOnItemClickListener { adapter, _, position ->
                val item = this.data[position] as ToolData
                // Category rows do not navigate, but they still reach the analytics calls below.
                if (!item.isCategory) {
                    toTargetPage(item, false)
                }

                HashMap<String, Any>().also {
                    it["tool_name"] = item.toolName.orEmpty()
                }.apply {
                    AnalyticsTracker.getInstance().trackEvent("All_Tool_Function_Click_3_0",this)
                }
                // Tools with these ids also log a location-capture tag, and qr_ticketing is logged
                // as my_ticket. redeem_list instead logs Redeem_3_0 with entry point "All Tool",
                // where the frequent list uses "Favourite Tool".
                if (item.toolId == "next_train") {// 下一班车
                    utilV2.AnalyticsTracker.trackLocationCapture("next_train")
                } else if (item.toolId == "next_bus") {
                    utilV2.AnalyticsTracker.trackLocationCapture("next_bus")
                } else if (item.toolId == "exit_info") {
                    utilV2.AnalyticsTracker.trackLocationCapture("exit_info")
                } else if (item.toolId == "station_facilities") {
                    utilV2.AnalyticsTracker.trackLocationCapture("station_facilities")
                } else if(item.toolId == "qr_ticketing") {// 票務
                    utilV2.AnalyticsTracker.trackLocationCapture("my_ticket")
                } else if(item.toolId == "redeem_list"){
                    val stringRedeem = HashMap<String, Any?>().also {
                        it["entry_point"] = "All Tool"

                    }
                    AnalyticsTracker.getInstance().trackEvent("Redeem_3_0", stringRedeem)
                }

            }
            /** <--- item click methods ---> */
        }

        binding.allToolsRecyclerView.layoutManager = gridLayoutManager
        binding.allToolsRecyclerView.adapter = allToolsAdapter
    }

    /**
     * At MAX_COUNT (4) items, only the error dialog appears and nothing changes. Otherwise the
     * tool is flagged, its grid cell is redrawn to show the new state, and the same ToolData
     * object is appended to both the frequent adapter and the placeholder. The view model only
     * hears of it through logTryOperateTool until onSave calls save().
     */
    private fun addToFrequently(position: Int) {
        frequentlyToolsAdapter!!.let { frequentlyToolsAdapter ->
            allToolsAdapter!!.let { allToolsAdapter ->
                if (frequentlyToolsAdapter.data.size >= MAX_COUNT) {
                    showToolCountErrorDialog()
                    return
                }
                /** add fun to the Frequency */
                val toolData = allToolsAdapter.data[position] as ToolData
                viewModel.logTryOperateTool(toolData)
                toolData.apply { isFrequently = true }
                allToolsAdapter.notifyItemChanged(position)
                frequentlyToolsAdapter.addData(toolData)
                placeholderAdapter?.addFrequentlyTool(toolData)
            }
        }
    }

    private fun initFrequentlyToolsView() {
        /** The upper Frequency recyclerview */
        val gridLayoutManager = GridLayoutManager(this, 4)
        // Second four-column grid. Its adapter is attached inside apply, before the listeners are
        // set.
        frequentlyToolsAdapter = FrequentlyToolsAdapter().apply {
            binding.frequentlyToolsRecyclerView.layoutManager = gridLayoutManager
            binding.frequentlyToolsRecyclerView.adapter = this
            setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                    // Called for each step of a drag. Swapping the same from/to pair in the
                    // placeholder keeps its order matching the visible list while the user drags.
                    placeholderAdapter?.swapTool(from, to)
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                }

                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                }
            })
            /** <--- operate button click methods ---> */
            setOnItemChildClickListener { _, view, position ->
                if (view.id != R.id.operateBtn) return@setOnItemChildClickListener
                // Same rapid-click guard as the all-tools grid, so one burst of taps removes only
                // one tool.
                if (AppUtils.isRapidClick()) return@setOnItemChildClickListener
                val toolData = this.data[position] as ToolData
                //call other apps directly when not in edit mode
                if (toolData.isAppCallApp && viewModel.isEditMode.value == false) {
                    // Outside edit mode, an external-app tool here goes through toTargetPage with
                    // isFromFavorite false. In edit mode, or when the flag is null, the tap
                    // removes the tool.
                    toolData.toTargetPage(this@AllToolsActivity, false)
                } else {
                    removeFrequentlyTool(position)
                }
            }
            /** <--- operate button click methods ---> */

            /** <--- item click methods ---> */
            setOnItemClickListener { adapter, view, position ->
                val item = this.data[position] as ToolData
                // Opens the tool with isFromFavorite true, because the tap came from the frequent
                // list.
                toTargetPage(item, true)
                HashMap<String, Any>().also {
                    it["tool_name"] = item.toolName.orEmpty()
                }.apply {
                    AnalyticsTracker.getInstance().trackEvent("All_Tool_Function_Click_3_0",this)
                }
                if (item.toolId == "next_train") {// 下一班车
                    utilV2.AnalyticsTracker.trackLocationCapture("next_train")
                } else if (item.toolId == "next_bus") {
                    utilV2.AnalyticsTracker.trackLocationCapture("next_bus")
                } else if (item.toolId == "exit_info") {
                    utilV2.AnalyticsTracker.trackLocationCapture("exit_info")
                } else if (item.toolId == "station_facilities") {
                    utilV2.AnalyticsTracker.trackLocationCapture("station_facilities")
                } else if(item.toolId == "qr_ticketing") {// 票務
                    utilV2.AnalyticsTracker.trackLocationCapture("my_ticket")
                } else if(item.toolId == "redeem_list"){
                    val stringRedeem = HashMap<String, Any?>().also {
                        it["entry_point"] = "Favourite Tool"

                    }
                    AnalyticsTracker.getInstance().trackEvent("Redeem_3_0", stringRedeem)
                }
            }
            /** <--- item click methods ---> */
        }

        val gridLayoutManager2 = GridLayoutManager(this, 4)

        placeholderAdapter = PlaceholderAdapter()
        binding.placeholderRecyclerView.layoutManager = gridLayoutManager2
        // With no item animator, the placeholder grid applies inserts, removals and swaps at once.
        binding.placeholderRecyclerView.itemAnimator = null
        binding.placeholderRecyclerView.adapter = placeholderAdapter
    }

    /**
     * Clears the flag on the frequent item, removes it, then looks up the same toolId in the
     * all-tools list. That entry is cleared and redrawn too, since it may be a different object.
     * An index of -1 means no match, so the grid is left alone. The placeholder is then trimmed at
     * the same position.
     */
    private fun removeFrequentlyTool(position: Int) {
        val frequentlyToolsAdapter = this.frequentlyToolsAdapter!!
        val allToolsAdapter = this.allToolsAdapter!!
        val tool = frequentlyToolsAdapter.data[position] as ToolData
        viewModel.logTryOperateTool(tool)
        tool.apply { isFrequently = false }
        frequentlyToolsAdapter.remove(position)
        val index = viewModel.findInAllToolsIndex(tool.toolId)
        if (index != -1) {
            (allToolsAdapter.data[index] as ToolData).apply { isFrequently = false }
            allToolsAdapter.notifyItemChanged(index)
        }

        placeholderAdapter?.removeFrequentlyTool(position)
    }

    /**
     * Three states. In edit mode, the bottom button shows the v3_storage title and the logout row
     * is hidden. Outside edit mode and logged in, the logout row shows and the bottom button
     * hides. Outside edit mode and logged out, the logout row hides and the bottom button offers
     * login/register.
     */
    private fun setBottomBtnStatus(isEdit: Boolean) {
        if (isEdit) {
            binding.bottomButton.setVisible(true)
            binding.bottomButton.setTitle(getString(R.string.v3_storage))
            binding.logoutContainer.setVisibleOrGone(!isEdit)
        } else {
            if (CommonHelper.isLoggedIn()) {
                binding.logoutContainer.setVisibleOrGone(!isEdit)
                binding.bottomButton.setVisible(false)
            } else {
                binding.logoutContainer.setVisibleOrGone(isEdit)
                binding.bottomButton.setVisible(true)
                binding.bottomButton.setTitle(getString(R.string.v3_login_register))
            }
        }
    }

    /**
     * Reads the frequent list at call time and passes it to the placeholder with the new mode.
     * Search and setting icons hide while editing. Leaving edit mode restores the header, scroll
     * and bottom area, and resets both the scroll view and the grid to the top.
     */
    private fun setEditModeEnable(enable: Boolean) {
        val frequentlyTools = viewModel.frequentlyTools.value
        if (enable) {
            binding.actionBar.setCloseMode(false)
            binding.actionBar.setTitle(getString(R.string.v3_alltools_custom_title))
            searchIcon.visibility = View.GONE
            settingIcon.visibility = View.GONE
            binding.setIsEdit(true)
            placeholderAdapter?.setEditMode(true, frequentlyTools)
            frequentlyToolsAdapter?.setEditMode(true)
            allToolsAdapter?.setEditMode(true)
            // The header is pinned while editing (see setAppBarLayoutScroll).
            setAppBarLayoutScroll(false)
            setBottomBtnStatus(true)
        } else {
            binding.actionBar.setCloseMode(true)
            binding.actionBar.setTitle(getString(R.string.v3_alltools_alltools_title))
            searchIcon.visibility = View.VISIBLE
            settingIcon.visibility = View.VISIBLE
            binding.setIsEdit(false)
            placeholderAdapter?.setEditMode(false, frequentlyTools)
            frequentlyToolsAdapter?.setEditMode(false)
            allToolsAdapter?.setEditMode(false)
            setAppBarLayoutScroll(true)
            setBottomBtnStatus(false)
            /** scroll up to the top */
            binding.scrollView.scrollTo(0, 0)
            binding.allToolsRecyclerView.apply {
                (layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * The dialog can only be closed with its confirm button, because touches outside are ignored.
     */
    private fun showToolCountErrorDialog() {
        val title = getString(R.string.v3_alltools_count_max_error)
        val message = getString(R.string.v3_alltools_count_max_error_hint)

        CommonDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            setConfirmText(getString(R.string.v3_button_understand))
            setCanceledOnTouchOutside(false)
        }.build().show()
    }

    private fun setAppBarLayoutScroll(canScroll: Boolean) {
        val layoutParams =
            binding.appBarContent.layoutParams as AppBarLayout.LayoutParams
        // 1 is AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL, so the header scrolls away with the
        // content. 0 clears all flags and keeps the header fixed. The params are assigned back so
        // the change takes effect.
        layoutParams.setScrollFlags(if (canScroll) 1 else 0)
        binding.appBarContent.layoutParams = layoutParams
    }

    private fun setClickListener() {
        binding.editButton.setOnClickListener {
            viewModel.setEditMode(true)
        }
        binding.actionBar.setLeftClickListener {
            // From the home customising flow, back always closes the screen. Otherwise back first
            // leaves edit mode, and closes the screen only when edit mode is already off.
            if (isFormHomeToolCustom()) {
                finish()
            } else {
                if (viewModel.isEditMode.value == true) {
                    viewModel.setEditMode(false)
                } else {
                    finish()
                }
            }
        }
        binding.actionBar.addIconView(
            ActionBarItemBuilder(R.drawable.v3_icon_top_bar_search).apply {
                listener {
                    toSearchPage()
                }
                contentDescription(
                    getString(R.string.ls_button_search_vi)
                )
            }
        ).apply {
            // Keeps the created view so setEditModeEnable can hide and show it.
            searchIcon = this
        }

        binding.actionBar.addIconView(
            ActionBarItemBuilder(R.drawable.v3_icon_top_bar_setting).apply {
                listener {
                    startActivity(LSSettingActivity::class.java)
                    overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_in_parent
                    )
                }
                contentDescription(
                    getString(R.string.pro_setting_tiitle)
                )
            }
        ).apply {
            settingIcon = this
        }

        binding.bottomButton.setOnClickListener {
            // The same button saves in edit mode and starts login/register otherwise. The `!!`
            // throws if the flag is null.
            if (viewModel.isEditMode.value!!) {
                onSave()
            } else {
                //跳转注册
                onLogin()
            }
        }
        binding.logoutContainer.setOnClickListener {
            // Logout needs a connection. Without one, only the network dialog is shown and nothing
            // else runs.
            if (!AppStatus.isNetworkConnected()) {
                NetworkDialogs.showNetworkErrorWithButtons(this@AllToolsActivity)
                return@setOnClickListener
            }
            // 退出登录
            onLogout()
        }
    }

    private fun onLogin() {
        UserTracker.getInstance().logEvent("Profile > Click Join Now", null)
        utilV2.AnalyticsTracker.trackSignupLogin("All Tool")
        // A callback code of 555 sends the user to the main page. Any other code leaves this
        // screen as it is.
        startActivityForResult(
            LSRegistrationJoinNowActivity::class.java,
            { requestCode, _ ->
                if (requestCode == 555) {
                    toMainPage()
                }
            },
            "member_flow" to 22,
            "opening_flow" to 1,
            "finish_flow" to 1
        )
    }

    /**
     * Unlinks push first. Only when that succeeds does it call CrmWalletService.logout in a
     * coroutine, and then logoutSuccess. Each failure path hides the loading indicator before
     * showing its dialog.
     */
    private fun onLogout() {
        UserTracker.getInstance().logEvent("Profile > Click Logout", null)
        showLoading()
        PushManager.getInstance().unlink(object : PushManager.PushCallback<String> {
            override fun onSuccess(statusCode: String?, obj: String?) {
                launch(
                    onError = {
                        hideLoading()
                        (it as? Exception)?.let {
                            ApiErrorDialogs.showErrorOnDismiss(this@AllToolsActivity,Resource2.error<Any>(it)) {
                                toMainPage()
                            }
                        }
                    }
                ) {
                    CrmWalletService.logout()
                    hideLoading()
                    logoutSuccess()
                }
            }

            override fun onCustomError(statusCode: String?, obj: String?) {
                hideLoading()
                AlertDialogs.showWarnDialog(
                    this@AllToolsActivity,
                    getString(R.string.v3_network_error_content),
                    ""
                )
            }

            override fun onError(errCode: String?, errMsg: LangResponse?) {
                hideLoading()
                errMsg?.let {
                    AlertDialogs.showWarnDialog(
                        this@AllToolsActivity, (if (MtrUtils.isEnglish()) errMsg.eng else errMsg.chi)!!, ""
                    )
                } ?: let {
                    AlertDialogs.showWarnDialog(
                        this@AllToolsActivity, getString(R.string.v3_network_error_content), ""
                    )
                }
            }
        })
    }

    internal fun logoutSuccess() {
        //退出登陆
        // The member server has ended the session: the app's own ends too, as AuthSession.logout() ends it, but
        // without the forced-logout broadcast (its session-expired dialog is for a session the server ended).
        com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession.getInstance().logoutInternal(false, false, true)
        PageSelectEvent.selectPage(this, true)
    }

    /**
     * Saves through the view model and posts HomeMarkerE on the event bus. From the home
     * customising flow it returns RESULT_OK and finishes without leaving edit mode or showing a
     * toast. Otherwise it turns edit mode off and shows the saved toast.
     */
    private fun onSave() {
        viewModel.save()
        EventBusManager.getInstance().post(HomeMarkerE())
        if (isFormHomeToolCustom()) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        viewModel.setEditMode(false)
        // 排序已保存
        val sortOrder = getString(R.string.v3_alltools_finish_edit_toast)
        ToastUtils.showToast(this, sortOrder)
    }

    private fun toMainPage() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MenuActivity and removes the activities
        // above it. NEW_TASK is added as well.
        val intent = Intent(this, MenuActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun toSearchPage() {
        UserTracker.getInstance().logEvent("ClickSearchBar", null)
        HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult",
            "SearchFunction",
            null)
        // Fades into the search page. The result comes back through toSearchPageResult.
        startActivityForResult(
            LSHomeMenuSearchActivity::class.java,
            { requestCode, data ->
                toSearchPageResult(this, requestCode, data)
            }
        )
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    /**
     * The request code is ignored. If the result intent has a non-empty selectedMall, that code is
     * placed into the malls_main deep link as mallCode and handed to DeepLinkHandler. A null
     * intent or empty extra does nothing.
     */
    private fun toSearchPageResult(activity: AllToolsActivity, i: Int, intent: Intent?) {
        intent?.let {
            val selectedMall = it.getStringExtra("selectedMall")
            if (!TextUtils.isEmpty(selectedMall)) {
                val uri =
                    Uri.parse(String.format("mtrmobile://malls_main/?mallCode=%s", selectedMall))
                DeepLinkHandler.getInstance().handleDeepLink(activity, uri)
            }
        }
    }

    private fun toTargetPage(data: ToolData, isFromFavorite: Boolean) {
        data.toTargetPage(this, isFromFavorite)
    }

    companion object {
        /**
         * Intent extra key that isFormHomeToolCustom reads.
         */
        const val IS_FROM_HOME_TOOLS_CUSTOM = "IS_FROM_HOME_TOOLS_CUSTOM"

        /**
         * Upper limit on frequent tools that addToFrequently enforces.
         */
        const val MAX_COUNT = 4
    }

    /**
     * Returns false when the extra is absent, which is the normal entry from the tools list.
     */
    private fun isFormHomeToolCustom(): Boolean {
        return intent.getBooleanExtra(IS_FROM_HOME_TOOLS_CUSTOM, false)
    }
}


const val TAG = "AllTools--"
