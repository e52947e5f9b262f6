/*
 * Runs the mall home tab. It shows a row of mall tabs, the selected mall's cover and icon, a
 * three-column function grid and a vertical promotion list, all fed by LiveData observers on
 * MallHomeViewModel. initViewModel wires those observers and calls viewModel.init() once, either
 * there or on a later resume, and only while CommonHelper.isZalveLorEnabled() is true. Three
 * inputs update the view model: location fixes from LocationTracker, MallStub events from
 * EventBus, and the mall picker's result. The view model then pushes new tabs, a new selection and
 * new lists back through the same observers.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.mall

import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallAboutUsActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.EarnPointMate
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.CoroutineHelper
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.LocationTracker
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache
import com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsActivity
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import com.fenbetec.mtrmobile.v3.ui.main.tab.OnNewIntentFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.mall.adapter.MallFunctionAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel.MallFunction
import com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel.MallHomeViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.mall.viewmodel.MallTabData
import com.fenbetec.mtrmobile.v3.ui.mtrmall.BookmarkSelectMTRMallActivity
import com.fenbetec.mtrmobile.v3.ui.promotion.adapter.PromotionVerticalAdapter
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.runOnUiThread
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.fenbetec.mtrmobile.v3.utils.setPaddingBottom
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.Subscribe
import mall.databinding.MallFragmentBinding
import mall.databinding.TabItemBinding
import actionbar.ActionBarItemBuilder
import org.greenrobot.eventbus.ThreadMode
import app.image.ImageLoadCallback
import app.image.ImageLoaderFacade
import app.image.loadUrl
import ui.dialog.AlertDialogs
import utilV2.AnalyticsTracker

class MTRMallMenuFragment : OnNewIntentFragment<MallFragmentBinding>() {

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_mtr_mall_menu
    }

    /**
     * Set from the launch bundle, then read in onResume, which clicks arrowText once to open the
     * mall picker and clears the flag inside the posted runnable.
     */
    private var needShowMallSelect = false

    private lateinit var viewModel: MallHomeViewModel

    /**
     * Guards viewModel.init() so it runs at most once, whether the feature flag is already on in
     * initViewModel or only turns on by a later onResume.
     */
    private var viewModelInitialized = false

    private var functionAdapter: MallFunctionAdapter? = null

    private var promotionAdapter: PromotionVerticalAdapter? = null

    /**
     * Tab bindings in the same order as the MallTabData list last given to buildTabs, so a
     * selectedIndex from the view model indexes straight into this list.
     */
    private var mallTabs: MutableList<TabItemBinding>? = null

    /**
     * Remembered so the previously highlighted tab can be unselected before the new one is
     * highlighted.
     */
    private var selectedTab: TabItemBinding? = null

    /**
     * True only between onResume and onPause; location callbacks arriving while it is false are
     * dropped.
     */
    private var isResumed = false

    /**
     * Set by bindMall and read only for the mall title passed to analytics on resume.
     */
    private var currentMall: MTRMall? = null

    private lateinit var uploadReceiptIcon: View

    /**
     * Reads viewModel, so it needs initViewModel to have assigned the lateinit field first, or the
     * access throws. A null bundle leaves needShowMallSelect at false and sets no mall code.
     */
    override fun onBundle(bundle: Bundle?) {
        super.onBundle(bundle)
        val mallCode = bundle?.getString("mallCode")
        if (mallCode != null) {
            viewModel.setSavedMallCode(mallCode)
        }
        if (bundle != null) {
            needShowMallSelect = bundle.getBoolean("NEED_SHOW_MALL_SELECT", false)
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance(MTRMobileApplication.getInstance())
        ).get(MallHomeViewModel::class.java) as MallHomeViewModel
        if (viewModel is BaseViewModel) {
            (viewModel as BaseViewModel).addEventListener(
                lifecycleOwner,
                BasicFragment.eventObserverOf(this)
            )
        }
        binding.setViewModel(viewModel)

        // An index that arrives while mallTabs is still null, or that is out of range, is ignored
        // by selectTabPosition rather than failing.
        viewModel.selectedIndex.observe(lifecycleOwner, Observer { index ->
            selectTabPosition(index)
        })
        // A null or empty tab list keeps whatever tabs are already shown instead of clearing the
        // container.
        viewModel.mallTabs.observe(lifecycleOwner, Observer { tabs ->
            if (tabs != null && tabs.isNotEmpty()) {
                buildTabs(tabs)
            }
        })
        viewModel.selectedMall.observe(lifecycleOwner, Observer { mall ->
            if (mall != null) {
                bindMall(mall)
            }
        })
        viewModel.mallFunctions.observe(lifecycleOwner, Observer { functions ->
            if (functions != null) {
                updateFunctionList(functions)
            }
        })
        // Null is passed through on purpose, because updatePromotions turns a null or empty list
        // into loading = false.
        viewModel.offerPromotions.observe(lifecycleOwner, Observer { promotions ->
            updatePromotions(promotions)
        })
        // When the flag is off here, initialisation waits for the first onResume that finds it on.
        if (CommonHelper.isZalveLorEnabled()) {
            viewModelInitialized = true
            viewModel.init()
        }
    }

    /**
     * A change in login validity makes the view model reload with the new state.
     */
    override fun onLoggedInChange(isValid: Boolean) {
        super.onLoggedInChange(isValid)
        viewModel.refresh(isValid)
    }

    override fun onInit(binding: MallFragmentBinding) {
        EventBusManager.getInstance().register(lifecycleOwner, this)
        initActionBar()

        // The cover height comes from a design width of 234 converted to pixels for this screen.
        // The scroll view's bottom padding equals the bottom menu height, so the last content can
        // scroll above the menu.
        val screenWidth = ScreenUtils.designWidthToPx(requireActivity(), 234f)
        binding.mallCoverImage.setHeight(screenWidth)
        binding.scrollView.setPaddingBottom(MenuActivity.getMenuHeight(requireActivity()))

        showGuide()
        requestLocation()
    }

    /**
     * Any MallStub event makes the view model handle a location update of null, the same call the
     * picker makes when it returns OK without data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MallStub) {
        viewModel.onLocationUpdated(null)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * onStop sets this flag and onResume clears it, so trackMall fires on the first resume and
     * after a pause-only interruption. Example: pause then resume tracks, but stop then resume
     * does not.
     */
    private var wasStopped = false
    override fun onResume() {
        super.onResume()
        if (!wasStopped) {
            AnalyticsTracker.trackMall(currentMall?.title)
        }
        wasStopped = false
        isResumed = true
        // Everything below runs only while the feature flag is on, including starting location
        // updates and opening the picker.
        if (CommonHelper.isZalveLorEnabled()) {
            if (!viewModelInitialized) {
                viewModelInitialized = true
                viewModel.init()
            }
            refreshLocationIfPermitted()
            // Opens the mall picker once when the launch bundle asked for it
            if (needShowMallSelect) {
                // Posting delays the click until arrowText has been processed by its message
                // queue, rather than clicking during the resume callback itself.
                binding.arrowText.post(Runnable {
                    binding.arrowText.performClick()
                    needShowMallSelect = false
                })
            }
        }
    }


    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    /**
     * Wires the action bar. The left button opens All Tools and stationInfoText opens About Us.
     */
    private fun initActionBar() {
        binding.apply {
            actionBar.setLeftClickListener {
                openAllTools()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            arrowText.setOnClickListener {
                // If the picker returns RESULT_OK with an intent, its RESULT_SELECTED_MALL_CODE
                // extra, which may be null, becomes the saved mall code. RESULT_OK without an
                // intent falls back to a null location update. Any other result code changes
                // nothing.
                startActivityForResult(BookmarkSelectMTRMallActivity::class.java, { resultCode, intent ->
                    if (resultCode == AppCompatActivity.RESULT_OK) {
                        if (intent != null) {
                            val selectedMallCode =
                                intent.getStringExtra("RESULT_SELECTED_MALL_CODE")
                            this@MTRMallMenuFragment.viewModel.setSavedMallCode(selectedMallCode)
                        } else {
                            this@MTRMallMenuFragment.viewModel.onLocationUpdated(null)
                        }
                    }
                })
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            stationInfoText.setOnClickListener {
                openAboutUs()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Adds a 20 dp by 20 dp receipt icon to the action bar that opens the earn-point
            // onboarding flow.
            uploadReceiptIcon =
                actionBar.addIconView(ActionBarItemBuilder(R.drawable.v3_icon_homepage_document).apply {
                    setOnClickAction { showEarnPointOnboard() }
                    setIconSize(
                        Size(
                            ScreenUtils.dpToPx(this@MTRMallMenuFragment, 20),
                            ScreenUtils.dpToPx(this@MTRMallMenuFragment, 20)
                        )
                    )
                })
            // The icon's visibility follows viewModel.loading directly: it is visible while
            // loading is true and hidden while it is false.
            this@MTRMallMenuFragment.viewModel.loading.observe(this@MTRMallMenuFragment.lifecycleOwner, Observer {
                uploadReceiptIcon.setVisible(it)
            })
        }
    }

    private fun requestLocation() {
        // The listener is registered with this fragment as owner, and a fix is forwarded only when
        // it is non-null, has no error and the fragment is resumed.
        LocationTracker.addListener(this, object : LocationTracker.LocationListener2 {
            override fun onLocation(location: Location?, error: Exception?) {
                if (location != null && error == null && isResumed) {
                    viewModel.onLocationUpdated(location)
                }
            }
        })
    }

    private fun createTabView(data: MallTabData): TabItemBinding {
        // Inflating with attachToRoot set to true already adds the tab to mallTabsContainer, so
        // buildTabs never adds the views itself. Tabs appear in list order.
        val itemBinding = DataBindingUtil.inflate<TabItemBinding>(
            layoutInflater,
            R.layout.v3_cell_mtr_mall_menu_tab,
            binding.mallTabsContainer,
            true
        )
        itemBinding.textView.text = data.title
        itemBinding.setShowPrimaryIcon(data.isFrequently)
        itemBinding.setShowSecondaryIcon(data.isNearby)
        // A click only asks the view model to select the mall by code; the highlight changes
        // later, when selectedIndex emits.
        itemBinding.root.setOnClickListener {
            viewModel.selectMall(data.mallCode)
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        return itemBinding
    }

    /**
     * Runs on the UI thread, since the observer's caller thread is not assumed. Example: with
     * three tabs, index 3 is out of range and is ignored; index 1 unselects the old tab and
     * selects tabs[1].
     */
    private fun selectTabPosition(index: Int) {
        runOnUiThread {
            val tabs = mallTabs ?: return@runOnUiThread
            if (index !in tabs.indices) return@runOnUiThread
            selectedTab?.setSelected(false)
            val target = tabs[index]
            selectedTab = target
            target.setSelected(true)
        }
    }

    /**
     * The adapter and grid are created lazily on the first non-null list; later lists replace the
     * adapter's data.
     */
    private fun updateFunctionList(items: List<MallFunction>) {
        if (functionAdapter == null) {
            initFunctionList()
        }
        functionAdapter?.setNewData(items)
    }

    private fun updatePromotions(items: List<Promotion>?) {
        // With no promotions, the loading binding flag goes false and the adapter is left
        // untouched, so it keeps its last items. With items, the flag goes true.
        if (items.isNullOrEmpty()) {
            binding.setLoading(false)
            return
        }
        if (promotionAdapter == null) {
            initPromotionList()
        }
        binding.setLoading(true)
        promotionAdapter?.setNewData(items)
    }

    private fun initPromotionList() {
        // Covers are drawn blurred, and a tapped row is cast to Promotion and opened through
        // openPromotion.
        promotionAdapter = PromotionVerticalAdapter(requireActivity()).apply {
            setBlurCover(true)
            setOnItemClickListener { _, _, position ->
                val promotion = data[position] as Promotion
                openPromotion(promotion)
            }
        }
        binding.promotionRv.apply {
            adapter = promotionAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun initFunctionList() {
        // A tapped cell runs its MallFunction's function with this fragment as the argument; the
        // grid has three columns.
        functionAdapter = MallFunctionAdapter(requireActivity()).apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position] as MallFunction
                item.function.invoke(this@MTRMallMenuFragment)
            }
        }
        binding.functionRecyclerView.apply {
            adapter = functionAdapter
            layoutManager = GridLayoutManager(requireActivity(), 3)
        }
    }

    private fun buildTabs(tabs: List<MallTabData>) {
        // Clears the old tab views before inflating the new ones, then replaces mallTabs with the
        // freshly built bindings.
        binding.mallTabsContainer.removeAllViews()
        val newTabs = tabs.map(::createTabView)
        mallTabs = newTabs.toMutableList()
    }

    private fun showEarnPointOnboard() {
        // Loading is hidden on both paths: by onError if the coroutine fails, or right after the
        // fetch otherwise. When the fetched shopping list is null or empty, nothing opens and no
        // message is shown.
        showLoading()
        CoroutineHelper.launch(this, onError = { hideLoading() }) {
            val earnPointInfo = CmsRepository.fetchEarnPointsMain()
            hideLoading()
            val shopping = earnPointInfo?.shopping
            if (shopping != null && shopping.isNotEmpty()) {
                AnalyticsTracker.trackEarnUploadReceiptMall("Homepage");
                val selfDrawRecord: EarnPointMate? = CmsRepository.getSettings()
                V3EarnPointOnboardActivity.openMellaViaForm(
                    requireActivity(), "mtr_mall", selfDrawRecord
                )
            }
        }
    }

    private fun openAboutUs() {
        // Does nothing while no mall is selected. Otherwise it logs the click and passes the mall
        // code, the mall title and the parcelable mall keyed by MTRMall's simple class name.
        val mall = viewModel.selectedMall.value ?: return
        UserTracker.getInstance().logEvent(
                    "Click About Us",
                    hashMapOf("mall_name" to mall.title)
                )
        val intent = Intent(activity, LSMallAboutUsActivity::class.java)
        val bundle = Bundle().apply {
            putString("code", mall.code)
            putParcelable(
                MTRMall::class.java.simpleName,
                mall
            )
        }
        intent.putExtra("mall_title", mall.title)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun openAllTools() {
        // A null or empty cached tool list shows the network error alert instead of opening
        // AllToolsActivity.
        val tools = AllToolsCache.of().getAllTools()
        if (tools != null && !tools.isEmpty()) {
            startActivity(AllToolsActivity::class.java)
        } else {
            AlertDialogs.showNetworkErrorAlert(requireActivity())
        }
    }

    private fun openPromotion(promotion: Promotion) {
        // Needs a selected mall for the mall_name property; without one the tap is ignored. The
        // promotion uid is logged as a string and then passed to tryToDetailPage with the "mall"
        // source.
        val mall = viewModel.selectedMall.value ?: return
        val properties = HashMap<String, String?>().apply {
            put("mall_name", mall.title)
            put("Promotion ID", promotion.uid.toString())
        }
        UserTracker.getInstance().logEvent("Click Promotion", properties)
        AnalyticsTracker.trackPromotionDetail(
            "mall",
            promotion.uid
        )
        promotion.tryToDetailPage(requireActivity(), "mall")
    }

    private fun bindMall(mall: MTRMall) {
        currentMall = mall
        // The cover always loads from bannerUrlV2. The icon is shown only after a successful load,
        // and is hidden on failure or when mallIconUrl is null or empty.
        binding.mallCoverImage.loadUrl(mall.bannerUrlV2)
        if (!mall.mallIconUrl.isNullOrEmpty()) {
            ImageLoaderFacade.requestFor(mall.mallIconUrl)
                .fitCenter()
                .into(binding.mallIconImage, object : ImageLoadCallback {
                    override fun onLoaded(bitmap: Bitmap?) {
                       binding.mallIconImage.setVisible(true)
                    }

                    override fun onFailed() {
                       binding.mallIconImage.setVisible(false)
                    }
                })
        } else {
            binding.mallIconImage.setVisible(false)
        }
    }

    private fun refreshLocationIfPermitted() {
        // Location updates start only when CommonHelper reports every permission granted; no
        // permission is requested here.
        if (CommonHelper.hasAllPermissions(requireContext())) {
            LocationTracker.startLocationUpdates()
        }
    }

    private fun showGuide() {
        // Builds a guide overlay inside the fragment's root view, tied to this lifecycle owner.
        // The overlay highlights the function grid and the promotion list under the source id
        // main_mall.
        val builder = GuideOverlayController.Builder(requireActivity())
        builder.setLifecycleOwner(lifecycleOwner)
        builder.setSource(object : GuideSource(requireActivity()) {
            override fun getSourceName(): String {
                return "Malls"
            }

            override fun getSourceNameInClicking(): String {
                return "mall_homepage"
            }

            override fun getSourceId(): String {
                return "main_mall"
            }


            override fun getBottomMargin(): Int {
                return 105
            }

            override fun getAttachedViews(): Array<View> {
                return arrayOf<View>(binding.functionRecyclerView, binding.promotionRv)
            }
        })
        builder.setContainer(binding.root as ViewGroup)
        builder.build()
    }

    companion object
}
