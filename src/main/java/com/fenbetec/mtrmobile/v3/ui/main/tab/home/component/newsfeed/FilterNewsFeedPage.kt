/*
 * Shows a paged list of member news in a RecyclerView, fed by ListPageViewModel, with an overlay
 * container for loading, error and empty states. create packs the page type, categories and filter
 * extras into the arguments, and onInit turns them into RefreshParams and a configured
 * NewsfeedAdapter. Each (page, list) pair emitted by the view model goes through handleNewsData,
 * which fills or appends to the adapter, switches the overlay and updates the load-more footer.
 * onResume starts the first load or retries after a failure, guarded by isLoading and
 * checkLoginPrompted. Type 2 does not page; instead it listens for NewsFeedItem events on the
 * EventBus to insert or remove single rows.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.newsfeed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.NewsFeedItem
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed.NewsfeedAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.NewsfeedPageBinding
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.ListPageViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.RefreshParams
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.setPaddingBottom
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.widget.EmptyLoadMoreView
import com.fenbetec.mtrmobile.v3.widget.SupportViewPagerBottomSheetBehavior
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.Subscribe
import ui.dialog.NetworkDialogs
import org.greenrobot.eventbus.ThreadMode

/**
 * 最新消息頁面
 */
open class FilterNewsFeedPage : BasicFragment<NewsfeedPageBinding>() {
    companion object Factory {
        /**
         * Each filter entry is stored as a string extra next to type and categories, so
         * getFilterTypeName can read EXTRA_FILTER_TYPE_NAME from the same bundle; a filter key
         * named type or categories would replace those values.
         */
        fun create(type: Int, source: String?, filterParams: Map<String, String>?): FilterNewsFeedPage {
            val fragment = FilterNewsFeedPage()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("categories", source)
            filterParams?.forEach {
                bundle.putString(it.key, it.value)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    /*頁面狀態*/
    sealed class LoadState {
        object LoadingState : LoadState() // 初始狀態
        object ErrorState : LoadState() // 錯誤狀態
        object EmptyState : LoadState()  // 空數據狀態
        object RefreshState : LoadState()
    }

    /**
     * Set when loadData starts a request and cleared only by onInit and reloadData, so later
     * onResume calls do not fetch again.
     */
    protected var isLoading = false // 是否加載過數據
    /**
     * Set when the first page comes back null; the next onResume clears it and retries through
     * reloadData.
     */
    protected var isLoadFailed = false // 加載數據失敗
        private set
    private var type = 0 //頁面類型，2 為收藏列表
    var bottomSheetBehavior: SupportViewPagerBottomSheetBehavior<*>? = null
    protected var isPageResumed: Boolean = false // 頁面當前是否顯示
        private set
    /**
     * Once checkLoginPrompted has passed, this stays true, so later checks pass even without a
     * network.
     */
    private var loginPrompted = false

    protected lateinit var refreshParams: RefreshParams
    protected lateinit var adapter: NewsfeedAdapter
    protected lateinit var viewModel: ListPageViewModel

    protected var state: LoadState = LoadState.LoadingState

    protected open fun getDefaultCategory(): String {
        return "latest-news"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_layout_newsfeed_page
    }
    /**
     * Reads type, so onInit must assign type before setupRecyclerView calls this; load-more starts
     * when 3 rows remain.
     */
    protected open fun createAdapter(): NewsfeedAdapter {
        val adapter = NewsfeedAdapter(requireActivity(), lifecycleOwner)
        adapter.setLoadMoreView(EmptyLoadMoreView())
        adapter.setPreLoadNumber(3)
        adapter.addCoverId(R.id.mainMenuBottomContainer)
        if (type != 2) {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener({ onLoadMore() }, binding.recyclerView)
        } else {
            adapter.bindToRecyclerView(binding.recyclerView)
        }
        adapter.likeSource = getDefaultCategory()
        adapter.nearbyType = type
        adapter.filterName = getFilterTypeName()
        // In the type 2 list, tapping the bookmark button removes that row from the adapter at
        // once.
        adapter.expandOnItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            if (type == 2 && view.id == R.id.bookmarkBtn) {
                adapter.remove(position)
            }
        }
        return adapter
    }

    open fun createParams(): RefreshParams {
        return RefreshParams(type = type, categories = arguments?.getString("categories"))
    }
    open fun getType(): Int {
        // Without arguments the type falls back to 0, the ordinary paged list.
        return arguments?.getInt("type") ?: 0
    }

    open fun getFilterTypeName(): String? {
        return arguments?.getString("EXTRA_FILTER_TYPE_NAME")
    }
    override fun initViewModel() {
        val model = ViewModelProvider(this).get(ListPageViewModel::class.java)
        // Forwards view model events to the fragment's shared event listener, scoped to
        // lifecycleOwner.
        if (model is BaseViewModel) {
            model.addEventListener(lifecycleOwner, BasicFragment.getEventListener(this))
        }
        viewModel = model
        viewModel.items.observe(lifecycleOwner) {
            handleNewsData(it)
        }
    }
    override fun onInit(binding: NewsfeedPageBinding) {
        isLoading = false
        // Order matters: createParams and createAdapter both read type, so it must be set first.
        type = getType()
        refreshParams = createParams()
        setupRecyclerView()
        if (type == 2) {
            EventBusManager.getInstance().register(lifecycleOwner, this)
        }
        binding.emptyContainer.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * After a failure, retry; otherwise, if offline and never past the check, show the error
     * layout without requesting; else loadData, which does nothing once data was requested.
     */
    override fun onResume() {
        super.onResume()
        isPageResumed = true
        if (isLoadFailed) {
            isLoadFailed = false
            reloadData()
        } else {
            if (!checkLoginPrompted()) {
                showErrorState()
            } else {
                loadData()
            }
        }
    }

    override fun onPause() {
        isPageResumed = false
        super.onPause()
    }

    /**
     * showEmptyState clears the list and sets state to EmptyState before the request, so a null or
     * empty first page will later show the error or refresh layout.
     */
    protected open fun loadData() {
        if (!isLoading) {
            isLoading = true
            showEmptyState()
            requestData()
        } else {
            onLoadSkipped()
        }
    }

    /**
     * Hook for subclasses when a resume finds data already requested; empty here.
     */
    protected open fun onLoadSkipped() {

    }

    protected open fun requestData() {
        viewModel.reload(refreshParams)
    }

    /**
     * Clearing isLoading first means that, even when paused, the next onResume will fetch.
     */
    open fun reloadData() {
        isLoading = false
        if (isPageResumed) {
            if (!checkLoginPrompted()) {
                return
            }
            loadData()
        }
    }

    /**
     * Returns false only when offline and no earlier check has passed. Example: first resume
     * offline gives false; after one online resume, it gives true even offline.
     */
    private fun checkLoginPrompted(): Boolean {
        if (!CommonHelper.isNetworkAvailable() && !loginPrompted) {
            return false
        }
        loginPrompted = true
        return true
    }
    // 显示错误状态
    protected fun showErrorState() {
        state = LoadState.ErrorState
        showErrorLayout()
    }
    // 显示数据为空的状态
    protected fun showEmptyState() {
        state = LoadState.EmptyState
        binding.emptyContainer.setVisible(true)
        adapter.replaceAdapterData(emptyList())
        binding.setLayoutVisibility(true)
    }

    // 隐藏空布局
    protected fun hideEmptyLayout() {
        // LoadingState here marks a list that has content, which stops handleNewsData from
        // covering it with an error or refresh layout.
        state = LoadState.LoadingState
        binding.emptyContainer.setVisible(false)
    }
    // 显示错误重载状态
    protected open fun showRefreshState() {
        state = LoadState.RefreshState
        binding.emptyContainer.setVisible(true)
        binding.setLayoutVisibility(false)
        setEmptyData()
        binding.emptyBtn.text = getString(R.string.refresh_page_tip)
        binding.emptyBtn.setOnClickListener {
            if (!CommonHelper.isNetworkAvailable()) {
                NetworkDialogs.showNetworkErrorWithButtons(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            reloadData()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    // 错误提示标语
    protected open fun setEmptyData() {
        if (type == 2) {
            binding.emptyIcon.setImageResource(R.drawable.v3_icon_newsfeed_bookmark_empty_data)
            binding.emptyTip.text = getString(R.string.v3_newsfeed_bookmark_empty_data_tip)
            binding.emptyBtn.setVisible(true)
        } else {
            binding.emptyIcon.setImageResource(R.drawable.v3_icon_latest_newsfeed_error)
            binding.emptyTip.text = getString(R.string.v3_newsfeed_normal_error_data_tip)
            binding.emptyBtn.setVisible(true)
        }
    }

    // 错误标语
    protected open fun setErrorData() {
        if (type == 2) {
            binding.emptyIcon.setImageResource(R.drawable.v3_icon_newsfeed_bookmark_empty_data)
            binding.emptyTip.text = getString(R.string.v3_newsfeed_bookmark_error_data_tip)
            binding.emptyBtn.setVisible(true)
        } else {
            binding.emptyIcon.setImageResource(R.drawable.v3_icon_latest_newsfeed_error)
            binding.emptyTip.text = getString(R.string.v3_newsfeed_normal_error_data_tip)
            binding.emptyBtn.setVisible(true)
        }
    }

    // 显示刷新状态布局
    protected open fun showErrorLayout() {
        binding.emptyContainer.setVisible(true)
        binding.setLayoutVisibility(false)
        setErrorData()
        binding.emptyBtn.text = getString(R.string.refresh_page_tip)
        binding.emptyBtn.setOnClickListener {
            if (!CommonHelper.isNetworkAvailable()) {
                NetworkDialogs.showNetworkErrorWithButtons(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            reloadData()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    /**
     * Called after every first-page result, including null and empty ones.
     */
    protected open fun onDataLoaded() {
        //callback
    }

    private fun setupRecyclerView() {
        val mAdapter = createAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        // Adds bottom padding equal to the menu height from MenuActivity.
        binding.recyclerView.setPaddingBottom(MenuActivity.getMenuHeight(requireActivity()))
        // bottomSheetBehavior must be assigned before onInit runs to be attached to the adapter.
        bottomSheetBehavior?.let { mAdapter.attachBottomSheetBehavior(it) }
        adapter = mAdapter
    }

    /**
     * first is the page number, 1 being the first page. Examples: (1, null) sets isLoadFailed, may
     * show the error layout and fails the footer; (1, []) may show the refresh layout and ends
     * load-more; (2, [a, b]) appends both and completes load-more.
     */
    private fun handleNewsData(pair: Pair<Int, List<MemberNews>?>?) {
        if (pair == null) {
            return
        }
        if (pair.first == 1) {
            val data = pair.second //用於第一頁回來的數據
            if (data == null) {
                isLoadFailed = true
                if (state != LoadState.LoadingState) {
                    MtrLog.log("NewsFeedTAG", "newsFeedData showErrorState")
                    showErrorState()
                }
            } else {
                isLoadFailed = false
                if (data.isEmpty()) {
                    if (state != LoadState.LoadingState) {
                        showRefreshState()
                    }
                } else {
                    // Replaces the whole list and scrolls to the top, so a reload starts at the
                    // first item.
                    adapter.setNewData(pair.second?.toMutableList())
                    binding.recyclerView.scrollToPosition(0)
                    hideEmptyLayout()
                }
            }
            onDataLoaded()
        } else {
            val newsFeedList = pair.second
            // Later pages are appended only when they carry items; the footer below still reflects
            // a null or empty page.
            if (!newsFeedList.isNullOrEmpty()) {
                adapter.addData(newsFeedList)
            }
        }
        // Runs for every page, including the first, so the load-more footer always matches the
        // last result.
        if (pair.second == null) {
            adapter.loadMoreFail()
        } else if (pair.second.isNullOrEmpty()) {
            adapter.loadMoreEnd(true)
        } else {
            adapter.loadMoreComplete()
        }
    }

    private fun onLoadMore() {
        viewModel.loadMore(refreshParams)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NewsFeedItem) {
        // Only the type 2 list reacts; pinned items go to the top, and unpinning is ignored when
        // the list is already empty.
        if (type == 2) {
            if (event.pinned) {
                insertNews(event.newsFeed)
            } else {
                if (adapter.data.isEmpty()) return
                removeNews(event.newsFeed)
            }
        }
    }

    private fun insertNews(newsFeed: MemberNews) {
        // Hides the overlay first so the inserted row is visible even if the list was showing the
        // empty state.
        hideEmptyLayout()
        adapter.addData(0, newsFeed)
        binding.recyclerView.scrollToPosition(0)
    }

    private fun removeNews(newsFeed: MemberNews) {
        // Matches by contentUID and removes only the first match, returning at once so iteration
        // stops after the list changes; removing the last row shows the refresh layout.
        adapter.data.forEachIndexed { index, item ->
            if (item.contentUID == newsFeed.contentUID) {
                adapter.remove(index)
                if (adapter.data.isEmpty()) {
                    showRefreshState()
                }
                return
            }
        }
    }
}
