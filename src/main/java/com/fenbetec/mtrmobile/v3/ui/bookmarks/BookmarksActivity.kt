/*
 * Shows the user's saved bookmarks in a list, lets them reorder and edit the list, and opens the
 * matching detail, route, next-train or bus ETA screen when a row is tapped. The view model drives
 * everything through two observed values: `items`, whose every emission rebuilds the adapter and
 * drag helper, and `loading`, whose value is the edit-mode flag that switches the action bar, save
 * bar and each row between view and edit mode. Edit mode starts from the action-bar icon and ends
 * by saving or by the left button, which discards changes by reloading. Empty home or office rows
 * open a search screen, and a non-empty result reloads the list.
 */
package com.fenbetec.mtrmobile.v3.ui.bookmarks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.p2pjp.StopInfo
import app.deeplink.DeepLinkHandler
import app.list.EditModeReceiver
import app.list.EmptyItem
import app.list.ItemTypes
import app.list.NextBus
import app.list.NextTrain
import app.list.Route
import app.list.StationInfo
import actionbar.ActionBarItemBuilder
import ads.BannerAdManager
import bookmarks.BookmarksViewModel
import bookmarks.ui.BookmarkAdapter
import bookmarkui.ItemTouchCallback
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.attraction.AttractionDetailPage
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.RouteInfo2
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoSearchActivity
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_CompleteActivity
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_LRActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailPage
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.ExitInfoIntentUtil
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AnalyticsTracker
import utilV2.AppLogger

/**
 * Rows reach the activity only through the four callbacks given to the adapter; taps are ignored
 * while editing, and drags, checkbox changes and ad containers come back through the other three.
 */
class BookmarksActivity :
    BasicActivity<BookmarksBinding>() {

    /**
     * Replaced with a new instance on every `items` emission, so any reference to an older adapter
     * goes stale after a reload.
     */
    private var adapter: BookmarkAdapter? = null

    private lateinit var viewModel: BookmarksViewModel
    /**
     * Rebuilt along with the adapter, so a long press or drag always acts on the current list.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Lateinit, and hidden or shown by the `loading` observer, so it must exist before that
     * observer first runs.
     */
    private lateinit var editIcon: View

	override fun getContentLayoutId(): Int {
		return R.layout.v3_activity_book_marks
	}

	/**
	 * Order matters: `setupActionBar` creates `editIcon` before `observeViewModel` registers the
	 * observer that reads it; reversing them would throw on the first `loading` emission.
	 */
	override fun onInit(binding: BookmarksBinding) {
		setupActionBar()
	    observeViewModel()
	    AnalyticsTracker.trackBookmarkRide()
		placeHolder()
	}

	/**
	 * The event listener is added only when the view model is a `BaseViewModel`; otherwise no host
	 * events are forwarded.
	 */
	override fun initViewModel() {
        viewModel = (ViewModelProvider(this)[BookmarksViewModel::class.java]).apply {
            if (this is BaseViewModel) {
                addEventListener(lifecycleOwner, hostBehaviorEventListener)
            }
        }
	}

    /**
     * Reloads on every resume, so changes made on screens opened from here show up on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadBookmarks(this)

        // maintain "edit mode"
        if (viewModel.loading.value == true){
            // This runs only when the flag is already true, so a null or false value leaves the
            // screen in view mode.
            viewModel.setLoading(true)
        }
    }

    /**
     * Copies the flag onto each row that implements `EditModeReceiver`; other row types stay as
     * they are.
     */
    private fun setupEditMode(editMode: Boolean) {

        // bind edit mode to each bookmark item
        adapter?.items?.forEach {
            if (it is EditModeReceiver) {
                it.wasEditMode = editMode
            }
        }
        // A full refresh is needed because every row may change its layout, not only one range.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Each call builds a new adapter over the given list and wires its four callbacks: row tap,
     * drag start, checkbox change and ad container.
     */
    private fun setupAdapter(list: ArrayList<Any>) {
        val activity = this
        adapter = BookmarkAdapter(
            applicationContext,
            list,
            { it -> itemOnSelected(it) },
            { holder -> activity.onSwitchEditMode(holder) },
            { pair -> onCheckChange(pair) },
            { container -> onShareClick(container) }
        )
        binding.recyclerView.adapter = adapter
        val callback = ItemTouchCallback(adapter!!)
        // The old helper is detached first so that only one touch helper handles the RecyclerView;
        // the `isInitialized` check skips this on the first build.
        if (::itemTouchHelper.isInitialized) itemTouchHelper.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun itemOnSelected(it: Any) {
        // Taps are ignored while editing (`loading` true), so taps in edit mode go to the drag and
        // checkbox handlers instead of opening screens.
        if (viewModel.loading.value == true) return

        dispatchItem(it)
    }

    /**
     * Starts a manual drag of the given row through the current helper; the order is then handled
     * by `ItemTouchCallback`.
     */
    private fun onSwitchEditMode(holder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(holder)
    }

    /**
     * Expects a pair of (row, number); any other argument fails the cast and throws, and the
     * number is turned into an Int position.
     */
    private fun onCheckChange(it: Any) {
        val pair = it as Pair<*, *>
        // Nothing happens if no adapter has been built yet.
        val list = adapter?.items ?: return

        viewModel.insertEmptyItemFor(
            applicationContext,
            adapter!!,
            pair.first!!,
            list,
            (pair.second as Number).toInt()
        )
    }

    /**
     * The argument must be a `ViewGroup`, or the cast throws.
     */
    private fun onShareClick(it: Any) {
        val container = it as ViewGroup

        // load the banner ads into the container
		showShareSheet(container)
    }
    private fun setupActionBar() {
        // The save bar and the left button are the two ways out of edit mode.
        binding.listHolder.setOnClickListener { onSaveClicked(it) }
        binding.actionBar.setLeftClickListener { onLeftClicked(it) }
        // The edit icon is the only way into edit mode; it stays hidden while editing.
        editIcon = binding.actionBar.addIconView(
            ActionBarItemBuilder(R.drawable.v3_icon_bookmark_edit).apply {
                setClickAction { enterEditMode() }
                setContentDescription(getString(R.string.talkback_ticket_inbox_edit))
            }
        )
    }

    /**
     * Leaves edit mode first, then saves the adapter's current order, which may be null if no list
     * has loaded.
     */
    private fun onSaveClicked(view: View){
        viewModel.setLoading(false)
        viewModel.saveBookmarks(applicationContext, adapter?.items)
        ToastUtils.showToast(this@BookmarksActivity, getString(R.string.v3_mobility_bookmarks_toast))

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onLeftClicked(view: View){
        // When not editing (`loading` false), back closes the screen. When editing, and also when
        // the flag is still null, it leaves edit mode and reloads, dropping unsaved changes.
        if (viewModel.loading.value == false) {
            finish()
        } else {
            viewModel.setLoading(false)
            viewModel.loadBookmarks(this)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun placeHolder(){
    }

    private fun observeViewModel(){
        // `loading` drives the edit-mode UI and `items` rebuilds the list; both are bound to this
        // screen's lifecycle.
        viewModel.loading.observe(lifecycleOwner, ::setupEditModeUI)
        viewModel.items.observe(lifecycleOwner, ::setupEditModeList)
    }

    /**
     * Called with the value of `loading`: true shows the edit layout and false shows the normal
     * view.
     */
    private fun setupEditModeUI(editMode: Boolean) {

        // toggle to editing mode
        binding.listHolder.setVisible(editMode)
        // The save bar and the empty text are shown only in edit mode.
        binding.emptyText.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.listHolder.setTitle(getString(R.string.v3_mobility_bookmarks_save))
        
        // handle title accordingly
        binding.actionBar.setTitle(
            getString(
                if (editMode) R.string.v3_mobility_bookmarks_edit_title
	            else R.string.v3_mobility_bookmarks_title
            )
        )

        // hide edit icon
        editIcon.visibility = if (editMode) View.GONE else View.VISIBLE

        // bind item edit mode
        setupEditMode(editMode)
    }

    /**
     * Changing the flag starts edit mode; the UI changes come only through the `loading` observer.
     */
    private fun enterEditMode() {
        viewModel.setLoading(true)
    }

    /**
     * Every emitted list, including reloads after save, cancel or search results, gets a fresh
     * adapter, and any loading indicator is hidden.
     */
    private fun setupEditModeList(list: ArrayList<Any>) {
        setupAdapter(list)
        hideLoading()
    }

	/**
	 * Read from the launching intent on each access, default 0; it is forwarded only to the
	 * complete route page.
	 */
	private val tabType: Int
		get() = intent.getIntExtra("tabType", 0)

    /**
     * The first matching type group wins: light-rail POI, heavy-rail POI, attraction, then normal
     * landmark. A null item or one that matches no group does nothing.
     */
    private fun navigateToDetail(item: RouteInfo2?) {
        // Light-rail and heavy-rail POI rows open the same map screen, told apart only by
        // `mapType` ("LR" or "MTR").
        if (item != null && (ItemTypes.isLrpoiHome(item) || ItemTypes.isLrpoiOffice(item) || ItemTypes.isLrpoi(item))) {
            val intent = Intent(this, MapInfoActivity::class.java)
            intent.putExtra("mapType", "LR")
            intent.putExtra("stationId", item.origin)
            intent.putExtra("isShowPop", true)
            intent.putExtra("CustomAnimation", true)

            startActivity(intent)
        } else if (item != null && (ItemTypes.isHrpoiHome(item) || ItemTypes.isHrpoiOffice(item) || ItemTypes.isHrpoi(item))) {
            val intent = Intent(this, MapInfoActivity::class.java)
            intent.putExtra("mapType", "MTR")
            intent.putExtra("stationId", item.origin)
            intent.putExtra("isShowPop", true)
            intent.putExtra("CustomAnimation", true)
            startActivity(intent)
        } else if (item != null && ItemTypes.isAttraction(item)) {
            val intent = Intent(this, AttractionDetailPage::class.java)
            intent.putExtra("stationID", item.origin)
            intent.putExtra("oValue", item.remark)
            intent.putExtra("CustomAnimation", true)
            startActivity(intent)
        } else if (item != null && (ItemTypes.isNormalOrAttraction(item) || ItemTypes.isNormalHome(item) || ItemTypes.isNormalOffice(item))) {
            // The landmark intent is built from `remark`; if the helper returns null, nothing is
            // opened.
            val intent = ExitInfoIntentUtil().buildLandmarkIntent(this, item.remark)
            if (intent != null) {
                intent.putExtra("key_signage_name", if (LanguageManager.isEnglish()) item.label else item.subtitle)
                intent.putExtra("CustomAnimation", true)
                startActivity(intent)
            }
        }
    }

    /**
     * Sends each row type to its own screen; a `Route` with no history and any other row type are
     * ignored.
     */
    private fun dispatchItem(item: Any?) {
        if (item is Route) {
            item.history?.let { openRouteDetail(item, it) }
        } else if (item is EmptyItem) {
            openSearchForCollection(item)
        } else if (item is StationInfo) {
            navigateToDetail(item.history)
        } else if (item is NextTrain) {
            openNextTrainDetail(item.history)
        } else if (item is NextBus) {
            openMinoLix(item.history)
        }
    }

    /**
     * Builds origin and destination from the bookmark's `RouteInfo2`, each as a stop type, a value
     * and labels, then picks a route page. When called from `dispatchItem`, `info` is the same
     * object as `route.history`.
     */
    private fun openRouteDetail(route: Route, info: RouteInfo2) {
        var oType: StopInfo.StopType? = null
        var dType: StopInfo.StopType? = null
        var oValue: String? = null
        var dValue: String? = null
        var oLabel: String? = null
        var dLabel: String? = null

        var oLabelEN: String? = null
        var oLabelTC: String? = null
        var dLabelEN: String? = null
        var dLabelTC: String? = null
        var oLabelFull: String? = null
        var dLabelFull: String? = null
        var bundle = Bundle();

        //origin
        AppLogger.logDebug("error", "error1: ${route.history?.colour}")
        // The origin is the first case that applies: a non-empty `colour` (light-rail station if
        // it has the prefix, else journey), then `nameZh` (geolocation), then `routeId` (signage).
        // If none applies, the origin type stays null.
        if ((route.history?.colour != null) && (route.history!!.colour != "")) {
            val temp: String = route.history!!.colour!!

            if (temp.startsWith(BookmarkHistoryDb.LR_STATION_PREFIX)) {
                oValue = temp.replace(BookmarkHistoryDb.LR_STATION_PREFIX, "")
                oType = StopInfo.StopType.LRSTATION

                // `split` always gives at least one piece, so the origin label is the text before
                // the first comma, or the whole text; e.g. label "A,B" gives "A" here and "B" for
                // the destination.
                oLabelEN = info.label?.split(",")?.toTypedArray()?.let { if (it.size > 0) it[0] else "" }
                oLabelTC = info.subtitle?.split(",")?.toTypedArray()?.let { if (it.size > 0) it[0] else "" }
	            oLabel = if(MtrUtils.isEnglish()) oLabelEN else oLabelTC

                // `trimIndent` leaves two lines, Chinese label first and English second; a null
                // label becomes the text "null" in the template.
                oLabelFull = """
                ${oLabelTC}
                ${oLabelEN}
                """.trimIndent()
            } else {
                oValue = temp
                oType = StopInfo.StopType.JOURNEY

                oLabelEN = info.label?.split(",")?.toTypedArray()?.let { if (it.size > 0) it[0] else "" }
                oLabelTC = info.subtitle?.split(",")?.toTypedArray()?.let { if (it.size > 0) it[0] else "" }
				oLabel = if(MtrUtils.isEnglish()) oLabelEN else oLabelTC

                oLabelFull = """
                ${oLabelTC}
                ${oLabelEN}
                """.trimIndent()
            }
        } else if ((route.history?.nameZh != null) && (info.nameZh != "")) {
            // Geolocation origins use `altLabel` for all three labels and set no full label, so
            // `oLabelFull` stays null.
            oValue = info.nameZh
            oType = StopInfo.StopType.GEOLOCATION

            oLabelEN = info.altLabel
            oLabelTC = info.altLabel
            oLabel = info.altLabel
        } else if ((route.history?.routeId != null) && (info.routeId != "")) {
            // Signage origins take the English label from `destinationCode` and the Chinese one
            // from `etaText`.
            oValue = info.routeId
            oType = StopInfo.StopType.SIGNAGE

            oLabelEN = info.destinationCode
            oLabelTC = info.etaText
			oLabel = if(MtrUtils.isEnglish()) oLabelEN else oLabelTC

            oLabelFull = """
            ${oLabelTC}
            ${oLabelEN}
            """.trimIndent()
        }

        //destination
        if ((route.history?.code != null) && (route.history!!.code != "")) {
            // The destination follows the same order using `code`, `shortName` and `suffix`, and
            // takes the second comma piece; a label with no comma gives "" here.
            val temp: String = route.history!!.code!!

            if (temp.startsWith(BookmarkHistoryDb.LR_STATION_PREFIX)) {
                dValue = temp.replace(BookmarkHistoryDb.LR_STATION_PREFIX, "")
                dType = StopInfo.StopType.LRSTATION

                dLabelEN = info.label?.split(",")?.toTypedArray()?.let { if (it.size > 1) it[1] else "" }
                dLabelTC = info.subtitle?.split(",")?.toTypedArray()?.let { if (it.size > 1) it[1] else "" }
	            dLabel = if(MtrUtils.isEnglish()) dLabelEN else dLabelTC

                dLabelFull = """
                ${dLabelTC}
                ${dLabelEN}
                """.trimIndent()
            } else {
                dValue = temp
                dType = StopInfo.StopType.JOURNEY

                dLabelEN = info.label?.split(",")?.toTypedArray()?.let { if (it.size > 1) it[1] else "" }
                dLabelTC = info.subtitle?.split(",")?.toTypedArray()?.let { if (it.size > 1) it[1] else "" }
	            dLabel = if(MtrUtils.isEnglish()) dLabelEN else dLabelTC

                dLabelFull = """
                ${dLabelTC}
                ${dLabelEN}
                """.trimIndent()
            }
        } else if ((route.history?.shortName != null) && (info.shortName != "")) {
            // Geolocation destinations use `longName` for every label and have no full label.
            dValue = info.shortName
            dType = StopInfo.StopType.GEOLOCATION

            dLabelEN = info.longName
            dLabelTC = info.longName
            dLabel = info.longName
        } else if ((route.history?.suffix != null) && (info.suffix != "")) {
            // Signage destinations take English from `nextStop` and Chinese from `statusText`.
            dValue = info.suffix
            dType = StopInfo.StopType.SIGNAGE

            dLabelEN = info.nextStop
            dLabelTC = info.statusText
			dLabel = if(MtrUtils.isEnglish()) dLabelEN else dLabelTC

            dLabelFull = """
            ${dLabelTC}
            ${dLabelEN}
            """.trimIndent()
        }

        // A null type is written as the text "null", because Kotlin's `toString` on a nullable
        // gives that string.
        bundle.putString("oType", oType.toString())
        bundle.putString("oValue", oValue)
        bundle.putString("oLabel", oLabel)
        bundle.putString("dType", dType.toString())
        bundle.putString("dValue", dValue)
        bundle.putString("dLabel", dLabel)

        bundle.putString("oLabelEN", oLabelEN)
        bundle.putString("oLabelTC", oLabelTC)
        bundle.putString("dLabelEN", dLabelEN)
        bundle.putString("dLabelTC", dLabelTC)
        bundle.putString("oLabelFull", oLabelFull)
        bundle.putString("dLabelFull", dLabelFull)

        // Only two journey stops go to the heavy-rail page and only two light-rail stations go to
        // the light-rail page; mixed or unresolved pairs go to the complete route page.
        if (oType == StopInfo.StopType.JOURNEY && dType == StopInfo.StopType.JOURNEY) {
            val intent = Intent(this, P2PJP_Route_HRActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else if (oType == StopInfo.StopType.LRSTATION && dType == StopInfo.StopType.LRSTATION) {
            val intent = Intent(this, P2PJP_Route_LRActivity::class.java)
            bundle.putString("type", "lr")
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            // Only the complete page receives `tabType`.
            bundle.putInt("tabType", tabType)
            val intent = Intent(this, P2PJP_Route_CompleteActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Heavy-rail and light-rail next-train rows open different station pages with the same extras;
     * other rows do nothing.
     */
    private fun openNextTrainDetail(item: RouteInfo2?) {
        if (item != null && ItemTypes.isNextTrainMtr(item)) {
            val intent = Intent(this, LSNextTrainHRStationDetailPage::class.java)
            val bundle = Bundle()

            bundle.putString("station_id", item.origin)
            bundle.putString("by_entry_point", "BookMarks")
            intent.putExtras(bundle)
            startActivity(intent)
        } else if (item != null && ItemTypes.isNextTrainLr(item)) {
            val intent = Intent(this, LSNextTrainLRStationDetailPage::class.java)
            val bundle = Bundle()

            bundle.putString("station_id", item.origin)
            bundle.putString("by_entry_point", "BookMarks")
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Opens the transit ETA shortcut through the deep-link handler, not by a direct intent.
     */
    private fun openMinoLix(item: RouteInfo2?) {
        val params = HashMap<String, String?>()

        // With a null item or route, each route parameter is null; only `entryPoint` is always
        // set.
        params["route_id"] = item?.route?.routeId
        params["company_code"] = item?.route?.companyCode
        params["direction"] = item?.route?.direction
        params["service_type"] = item?.route?.serviceType
        params["entryPoint"] = "BookMarks"

        DeepLinkHandler.getInstance()
            .goToFunction(this, ShortcutMenuManager.MenuItemType.TRANSIT_ETA, params)
    }

	/**
	 * The banner goes into the activity's own container, while cell and video ads go into the
	 * container passed from the row; `load` runs after every setting is applied.
	 */
	private fun showShareSheet(container: ViewGroup){
		val doublerId = BannerAdManager.bmTransportBanner
		val cellId = BannerAdManager.bmTransportCellAd
		val videoId = BannerAdManager.bmTransportVideoCellAd

		GoogleAdHelper.AdRequestBuilder(this).apply {
			setDoublerAdUnitId(doublerId)
			setCellAdUnitId(cellId)
			setVideoAdUnitId(videoId)

			setDoublerContainer(binding.container)
			setCellContainer(container)
			setAnalyticsScreen("Bookmark")
			setAnalyticsSource("Transport")

			setAdListener(fullScreenHelper)
		}.load()
	}


    /**
     * The result code is ignored: the list reloads and the toast shows only when the returned
     * extras hold a non-empty `type`.
     */
    private fun setOfficeResult(resultCode: Int, data: Intent?){
        val mType = data?.extras?.getString("type")
        if (!mType.isNullOrEmpty()) {
            viewModel.loadBookmarks(this)
            ToastUtils.showToast(this, getString(R.string.v3_set_was_office))
        }
    }

    /**
     * Same rule as the office result, with the home toast.
     */
    private fun setHomeResult(resultCode: Int, data: Intent?){
        val mType = data?.extras?.getString("type")
        if (!mType.isNullOrEmpty()) {
            viewModel.loadBookmarks(this)
            ToastUtils.showToast(this, getString(R.string.v3_set_was_home))
        }
    }

    private fun openSearchForCollection(emptyItem: EmptyItem) {
        // collection type 2 is home, 3 is office
        if (emptyItem.collectionType == 2) {
            // The callback receives the search screen's result; the extra tells that screen
            // whether a home or an office entry is being set.
            startActivityForResult(
                MapInfoSearchActivity::class.java,
                { code, intent -> setHomeResult(code, intent) },
                *arrayOf("isFromBookMarks" to "BookMarksHome")
            )
            // The fade transition is applied right after launching, for this transition only.
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        } else if (emptyItem.collectionType == 3) {
            startActivityForResult(
                MapInfoSearchActivity::class.java,
                { code, intent -> setOfficeResult(code, intent) },
                *arrayOf("isFromBookMarks" to "BookMarksOffice")
            )
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        }
    }
}
