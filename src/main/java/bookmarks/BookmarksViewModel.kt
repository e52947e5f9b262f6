/*
 * Builds the sectioned list shown on the bookmarks screen and writes a user-edited version of it
 * back to storage. loadBookmarks reopens the BookmarkHistoryDb and reads every bookmark.
 * publishItems then lays out fixed String headers, each followed by that section's items or an
 * EmptyItem placeholder, and posts the result to items and a copy to lastItems. insertEmptyItemFor
 * puts a placeholder back under a header once the list holds no item of that kind. saveBookmarks
 * compares an edited list with lastItems and, if it differs, deletes every previously published
 * entry and re-adds the edited ones: next-bus entries through MinoLixDatabase and the rest through
 * dbHelper.
 */
package bookmarks

import bookmarks.ui.BookmarkAdapter
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb
import com.fenbetec.mtrmobile.tools.DebugFileLogger
import com.fenbetec.mtrmobile.tools.RouteInfo2
import com.fenbetec.mtrmobile.minoLix.MinoLixDatabase
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import app.list.CellItem
import app.list.EmptyItem
import app.list.ItemTypes
import app.list.NextBus
import app.list.NextTrain
import app.list.Route
import app.list.StationInfo
import utilV2.AppLogger

/**
 * Builds the sectioned bookmark list and writes an edited list back to storage. Both stores are
 * involved: dbHelper for stations, routes and POIs, and MinoLixDatabase for next-bus
 * bookmarks.
 */
class BookmarksViewModel : BaseViewModel() {
    /**
     * Replaced on every loadBookmarks call and used by saveBookmarks for both deletes and inserts.
     * While it is still null, before the first load, saveBookmarks skips every dbHelper call, so
     * only next-bus changes reach storage.
     */
    private var dbHelper: BookmarkHistoryDb? = null
    /**
     * Starts false; setLoading posts new values to it.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * A flat list that mixes String section headers, item models (NextTrain, NextBus, Route,
     * StationInfo), EmptyItem placeholders and a final CellItem, in the order publishItems builds
     * it.
     */
    val items: MutableLiveData<ArrayList<Any>> = MutableLiveData()
    /**
     * A separate ArrayList holding the same element references as the last published list. Adding
     * or removing rows in the list from items therefore leaves this baseline intact, and
     * saveBookmarks uses it both to detect changes and to decide which stored entries to delete.
     */
    private val lastItems: MutableLiveData<ArrayList<Any>> = MutableLiveData()

    /**
     * Reads and builds everything on the calling thread and publishes with postValue, so observers
     * receive the new list later. The database is opened with the application context, while the
     * passed context is used only for string resources and debug logging.
     */
    fun loadBookmarks(context: Context) {
        showLoading()
        // Closes the previous helper before it is overwritten, so only one BookmarkHistoryDb
        // instance stays open.
        if (dbHelper != null) {
            dbHelper!!.close()
        }
        dbHelper = BookmarkHistoryDb(MTRMobileApplication.getInstance().applicationContext)
        val getTime = System.currentTimeMillis()
        // The result may still be null if getAllBookmarksWithEta returns null; the counting and
        // logging below check for null before they touch it.
        val bookmarks = if (dbHelper != null) {
            dbHelper!!.getAllBookmarksWithEta(MTRMobileApplication.getInstance().applicationContext)
        } else null
        // Logs the bookmark count, a full JSON dump of the list and the read time in milliseconds.
        AppLogger.logErrorMessage("===", "bookmarks size= " + bookmarks?.size)
        AppLogger.logErrorMessage("===", "bookmarks = " + Gson().toJson(bookmarks))
        AppLogger.logErrorMessage("===", "getAllBookMark() Time" + (System.currentTimeMillis() - getTime))

        // Debug: count the next bus and next train bookmarks
        var nextBusAdded = 0
        // The two counts below are used only in the debug log; the list itself is not changed.
        if (bookmarks != null && bookmarks.isNotEmpty()) {
            for (routeInfo in bookmarks) {
                if (ItemTypes.isMinoLix(routeInfo)) {
                    nextBusAdded++
                }
            }
        }
        var nextTrainAdded = 0
        if (bookmarks != null && bookmarks.isNotEmpty()) {
            for (routeInfo in bookmarks) {
                if (ItemTypes.isNextTrain(routeInfo)) {
                    nextTrainAdded++
                }
            }
        }

        // Log which bookmarks added to adapter
        val totalBookmarks = bookmarks?.size ?: 0
        DebugFileLogger.appendDebugLog(context, "BookmarksViewModel: Total bookmarks loaded: $totalBookmarks")
        DebugFileLogger.appendDebugLog(context, "BookmarksViewModel: NextBus count: $nextBusAdded, NextTrain count: $nextTrainAdded")

        // Logs each next-bus entry with its position among next-bus entries only, not its index in
        // bookmarks.
        if (bookmarks != null) {
            // Log all NextBus bookmarks
            var nextBusIndex = 0
            val nextBusList = bookmarks.filter { ItemTypes.isMinoLix(it) }
            for (routeInfo in nextBusList) {
                DebugFileLogger.appendDebugLog(context, "BookmarksViewModel: NextBus[${nextBusIndex}] - type: ${routeInfo.type}, route: ${routeInfo.route?.routeNo}")
                nextBusIndex++
            }
        }
        // bookmarks may be null here; the next-train, next-bus, guide, address and office builders
        // then emit their placeholder rows instead of items.
        publishItems(context, bookmarks)
    }

    /**
     * Appends one CellItem with type 8 and position -1. It is always the last row of the published
     * list.
     */
    private fun addAdItem(
    list: ArrayList<Any>,
    context: Context
) {
        list.add(
            CellItem(
                false, false,
                8, -1, "google ad"
            )
        )
    }

    /**
     * Adds one StationInfo with subType 0 for each home bookmark, so two home bookmarks produce
     * two rows. If there is no home bookmark, or the list is null or empty, it adds one EmptyItem
     * of type 2 instead. Example: [home, poi, home] gives two home rows, and [poi] gives one
     * placeholder.
     */
    private fun addAddressItems(
    list: ArrayList<RouteInfo2>?,
    list1: MutableList<Any>,
    context: Context
) {
        if (list != null && list.size != 0) {
            // Only records whether any home bookmark was found; its value is never read otherwise.
            var homeItem: StationInfo? = null
            for (routeInfo in list) {
                if (ItemTypes.isHome(routeInfo)) {
                    val targetRouteInfo: RouteInfo2? = if (list.size > 0) routeInfo else null
                    // subType 0 marks a home row, and insertEmptyItemFor passes it on as the type
                    // that selects the no-home placeholder.
                    homeItem = StationInfo(false, false, 0, targetRouteInfo, "觀塘線", -1)
                    list1.add(homeItem)
                }
            }

            if (homeItem == null) {
                val text = context.getString(R.string.v3_mobility_bookmarks_no_home)
                list1.add(EmptyItem(false, false, 2, text, -1))
            }
            return
        }

        val text = context.getString(R.string.v3_mobility_bookmarks_no_home)
        list1.add(EmptyItem(false, false, 2, text, -1))
    }

    /**
     * Wraps each bookmark that ItemTypes.isMinoLix accepts in a NextBus, which carries the
     * bookmark's index in the full list. It appends these to list1, or appends a single type 1
     * EmptyItem when there are none, and returns the collected items. Example: [train, bus, guide,
     * bus] yields NextBus items at indices 1 and 3.
     */
    private fun buildNextBusItems(
    list: ArrayList<RouteInfo2>?,
    list1: MutableList<Any>,
    context: Context
): ArrayList<NextBus> {
        val listInfo = ArrayList<NextBus>()

        // Debug: Log bookmark list size
        val bookmarkSize: Any = if (list != null) list.size else "null"
        DebugFileLogger.appendDebugLog(context, "getNextBusList called - bookmarks size: $bookmarkSize")

        if (list != null && list.size != 0) {
            var index = 0
            for (routeInfo in list) {
                // Debug: each bookmark check
                val isEta = ItemTypes.isMinoLix(routeInfo)
                val type = routeInfo.type
                val route = routeInfo.route

                DebugFileLogger.appendDebugLog(context, "getNextBusList[$index]: type=$type, wasNextBus=$isEta, route=${route?.routeNo}")

                if (isEta) {
                    listInfo.add(NextBus(false, false, "nextBus", routeInfo, index))
                }
                // Counts every bookmark, not only matches, so the index stored in a NextBus is its
                // position in the source list.
                index++
            }

            DebugFileLogger.appendDebugLog(context, "getNextBusList result: listInfo size=${listInfo.size}")

            if (listInfo.size == 0) {
                val text = context.getString(R.string.v3_mobility_bookmarks_no_next_bus)
                list1.add(EmptyItem(false, false, 1, text, -1))
            } else {
                list1.addAll(listInfo)
            }
            return listInfo
        }

        // Reached for both a null list and an empty list.
        DebugFileLogger.appendDebugLog(context, "getNextBusList: bookmarks is null or empty")
        val text = context.getString(R.string.v3_mobility_bookmarks_no_next_bus)
        list1.add(EmptyItem(false, false, 1, text, -1))
        return listInfo
    }

    /**
     * Same shape as buildNextBusItems, but it keeps bookmarks accepted by ItemTypes.isNextTrain
     * and wraps them in NextTrain. Each item keeps its source index, and there is one type 1
     * placeholder when none match.
     */
    private fun buildNextTrainItems(
    list: ArrayList<RouteInfo2>?,
    list1: MutableList<Any>,
    context: Context
): ArrayList<NextTrain> {
        val listInfo = ArrayList<NextTrain>()
        if (list != null && list.size != 0) {
            var index = 0
            for (routeInfo in list) {
                if (ItemTypes.isNextTrain(routeInfo)) {
                    listInfo.add(
                        NextTrain(
                            false, false, "nextBus",
                            routeInfo, index
                        )
                    )
                }
                index++
            }

            if (listInfo.size == 0) {
                val text = context.getString(R.string.v3_mobility_bookmarks_no_next_train)
                list1.add(EmptyItem(false, false, 1, text, -1))
            } else {
                list1.addAll(listInfo)
            }
            return listInfo
        }

        val text = context.getString(R.string.v3_mobility_bookmarks_no_next_train)
        list1.add(EmptyItem(false, false, 1, text, -1))
        return listInfo
    }

    /**
     * Keeps bookmarks accepted by ItemTypes.isBlankType as Route items tagged with their source
     * index. With no match, or a null or empty list, it adds a single type 1 no-guide placeholder.
     */
    private fun buildGuideItems(
    list: ArrayList<RouteInfo2>?,
    list1: MutableList<Any>,
    context: Context
): ArrayList<Route> {
        val guideItems = ArrayList<Route>()
        if (list != null && list.size != 0) {
            var index = 0
            for (routeInfo in list) {
                // nextIndex is computed before the type check, so index advances for every
                // bookmark and stays equal to the source position.
                val nextIndex = index + 1
                if (ItemTypes.isBlankType(routeInfo)) {
                    guideItems.add(Route(false, false, routeInfo, index))
                }
                index = nextIndex
            }

            if (guideItems.size == 0) {
                val text = context.getString(R.string.v3_mobility_bookmarks_no_guide)
                list1.add(EmptyItem(false, false, 1, text, -1))
            } else {
                list1.addAll(guideItems)
            }
        } else {
            val text = context.getString(R.string.v3_mobility_bookmarks_no_guide)
            list1.add(EmptyItem(false, false, 1, text, -1))
        }
        return guideItems
    }

    /**
     * Builds the sections in a fixed order: next train, next bus, guide, then address. The address
     * header is followed by home rows, office rows and POI rows with no further headers, and the
     * ad cell comes last. The insert*EmptyItem methods find sections by comparing against these
     * same header strings, so the two must stay in step.
     */
    private fun publishItems(
    context: Context,
    bookmarks: ArrayList<RouteInfo2>?
) {
        val list = ArrayList<Any>()
        list.add(context.getString(R.string.v3_mobility_bookmarks_next_train))
        buildNextTrainItems(bookmarks, list, context)
        list.add(context.getString(R.string.v3_mobility_bookmarks_next_bus))
        buildNextBusItems(bookmarks, list, context)
        list.add(context.getString(R.string.v3_mobility_bookmarks_guide))
        buildGuideItems(bookmarks, list, context)
        list.add(context.getString(R.string.v3_mobility_bookmarks_address))
        addAddressItems(bookmarks, list, context)
        // Office rows must follow the home rows, because insertHomeOfficeEmptyItem puts the office
        // placeholder two rows below the address header.
        buildOfficeItems(bookmarks, list, context)
        buildPoiItems(bookmarks, list, context)
        addAdItem(list, context)

        // Keep a copy of the published items so saveBookmarks can tell whether anything changed
        val localArrayList = ArrayList<Any>()
        localArrayList.addAll(list)
        // The baseline is posted before items, from a separate list object.
        lastItems.postValue(localArrayList)
        this.items.postValue(list)
    }

    /**
     * Mirrors addAddressItems for office bookmarks. It adds StationInfo rows with subType 1, or a
     * single type 3 no-office EmptyItem.
     */
    private fun buildOfficeItems(
    list: ArrayList<RouteInfo2>?,
    list1: MutableList<Any>,
    context: Context
) {
        if (list != null && list.size != 0) {
            var officeItem: StationInfo? = null
            for (routeInfo in list) {
                if (ItemTypes.isOffice(routeInfo)) {
                    val targetRouteInfo: RouteInfo2? = if (list.size > 0) routeInfo else null
                    officeItem = StationInfo(false, false, 1, targetRouteInfo, "觀塘線", -1)
                    list1.add(officeItem)
                }
            }

            if (officeItem == null) {
                val text = context.getString(R.string.v3_mobility_bookmarks_no_office)
                list1.add(EmptyItem(false, false, 3, text, -1))
            }
            return
        }

        val text = context.getString(R.string.v3_mobility_bookmarks_no_office)
        list1.add(EmptyItem(false, false, 3, text, -1))
    }

    /**
     * Adds a StationInfo with subType 2 and label poi for each bookmark that
     * ItemTypes.isNormalOrPoi accepts. The position comes from withIndex, so it is the index in
     * the full bookmark list. Unlike the other builders, it adds no placeholder when nothing
     * matches.
     */
    private fun buildPoiItems(
    list: ArrayList<RouteInfo2>?,
    list1: MutableList<Any>,
    context: Context
) {
        val iterable = list?.withIndex()!!
        for ((position, routeInfo) in iterable) {
            if (ItemTypes.isNormalOrPoi(routeInfo)) {
                val target: RouteInfo2? = if (list!!.size > 0) routeInfo else null
                list1.add(StationInfo(false, false, 2, target, "poi", position))
            }
        }
    }

    /**
     * Handles whichever kind of item is passed in. StationInfo goes by its subType and the other
     * kinds by collectionType. Anything else is ignored.
     */
    fun insertEmptyItemFor(
    context: Context,
    adapter: BookmarkAdapter,
    data: Any,
    list: ArrayList<Any>,
    idx: Int
) {
        if (data is StationInfo) {
            // StationInfo rows are matched to the address header, because home, office and POI
            // rows all sit beneath it.
            val header = context.getString(R.string.v3_mobility_bookmarks_address)
            insertHomeOfficeEmptyItem(
                context,
                adapter,
                data.subType,
                list,
                header,
                data
            )
        } else if (data is NextBus) {
            val header = context.getString(R.string.v3_mobility_bookmarks_next_bus)
            insertNextBusEmptyItem(
                context,
                adapter,
                data.collectionType,
                list,
                header
            )
        } else if (data is NextTrain) {
            val header = context.getString(R.string.v3_mobility_bookmarks_next_train)
            insertNextTrainEmptyItem(
                context,
                adapter,
                data.collectionType,
                list,
                header
            )
        } else {
            if (data is Route) {
                val header = context.getString(R.string.v3_mobility_bookmarks_guide)
                insertGuideEmptyItem(
                    context,
                    adapter,
                    data.collectionType,
                    list,
                    header
                )
            }

        }
    }

    /**
     * Inserts a placeholder only when no Route is left anywhere in list. type picks the message: 5
     * for guide, 6 for next bus, 7 for next train; any other value inserts nothing. The header is
     * found by exact string equality. Example: with the guide header at index 4, the placeholder
     * goes to index 5, and the adapter is notified for that same position.
     */
    private fun insertGuideEmptyItem(
    context: Context,
    adapter: BookmarkAdapter,
    type: Int,
    list: ArrayList<Any>,
    name: String
) {
        var needInsert = true
        // Scans the whole list with no early exit; any single match is enough to cancel the
        // insert.
        for (item in list) {
            if (item is Route) {
                AppLogger.logErrorMessage("---", "no need")
                needInsert = false
            }
        }
        AppLogger.logErrorMessage("---", needInsert.toString() + " and " + type)

        if (needInsert) {
            val emptyItem: EmptyItem? = when (type) {
                5 -> EmptyItem(false, false, 1, context.getString(R.string.v3_mobility_bookmarks_no_guide), -1)
                6 -> EmptyItem(false, false, 1, context.getString(R.string.v3_mobility_bookmarks_no_next_bus), -1)
                7 -> EmptyItem(false, false, 1, context.getString(R.string.v3_mobility_bookmarks_no_next_train), -1)
                else -> null
            }

            if (emptyItem != null) {
                // Position of the section header the empty item belongs under
                var headerIndex = 0
                list.forEachIndexed { position, item ->
                    if (item is String && item == name) {
                        headerIndex = position
                    }
                }

                AppLogger.logErrorMessage("www", "add empty Item " + headerIndex)
                list.add(headerIndex + 1, emptyItem)
                adapter.notifyItemInserted(headerIndex + 1)
            }
        }
    }

    /**
     * Same as insertGuideEmptyItem, except that the presence check looks for NextBus items. The
     * message is still chosen by the type code, not by the section.
     */
    private fun insertNextBusEmptyItem(
    context: Context,
    adapter: BookmarkAdapter,
    type: Int,
    list: ArrayList<Any>,
    name: String
) {
        var needInsert = true
        for (item in list) {
            if (item is NextBus) {
                AppLogger.logErrorMessage("---", "no need")
                needInsert = false
            }
        }
        AppLogger.logErrorMessage("---", needInsert.toString() + " and " + type)

        if (needInsert) {
            val emptyItem: EmptyItem? = when (type) {
                5 -> EmptyItem(false, false, 1, context.getString(R.string.v3_mobility_bookmarks_no_guide), -1)
                6 -> EmptyItem(false, false, 1, context.getString(R.string.v3_mobility_bookmarks_no_next_bus), -1)
                7 -> EmptyItem(false, false, 1, context.getString(R.string.v3_mobility_bookmarks_no_next_train), -1)
                else -> null
            }

            if (emptyItem != null) {
                var headerIndex = 0
                list.forEachIndexed { position, item ->
                    if (item is String && item == name) {
                        headerIndex = position
                    }
                }

                AppLogger.logErrorMessage("www", "add empty Item " + headerIndex)
                list.add(headerIndex + 1, emptyItem)
                adapter.notifyItemInserted(headerIndex + 1)
            }
        }
    }

    /**
     * Same as insertGuideEmptyItem, except that the presence check looks for NextTrain items.
     */
    private fun insertNextTrainEmptyItem(
    context: Context,
    adapter: BookmarkAdapter,
    type: Int,
    list: ArrayList<Any>,
    name: String
) {
        var needInsert = true
        for (item in list) {
            if (item is NextTrain) {
                AppLogger.logErrorMessage("---", "no need")
                needInsert = false
            }
        }
        AppLogger.logErrorMessage("---", needInsert.toString() + " and " + type)

        if (needInsert) {
            val emptyItem: EmptyItem? = when (type) {
                5 -> EmptyItem(false, false, 1, context.getString(R.string.v3_mobility_bookmarks_no_guide), -1)
                6 -> EmptyItem(false, false, 1, context.getString(R.string.v3_mobility_bookmarks_no_next_bus), -1)
                7 -> EmptyItem(false, false, 1, context.getString(R.string.v3_mobility_bookmarks_no_next_train), -1)
                else -> null
            }

            if (emptyItem != null) {
                var headerIndex = 0
                list.forEachIndexed { position, item ->
                    if (item is String && item == name) {
                        headerIndex = position
                    }
                }

                AppLogger.logErrorMessage("www", "add empty Item " + headerIndex)
                list.add(headerIndex + 1, emptyItem)
                adapter.notifyItemInserted(headerIndex + 1)
            }
        }
    }

    /**
     * Runs only when target's history is a home or an office bookmark; otherwise it returns at
     * once. Unlike the other insert methods, it does not scan list for remaining rows of the same
     * kind. type 0 builds the no-home placeholder and type 1 the no-office one, and both are
     * created with their first flag set to true, unlike the placeholders the builders create.
     */
    private fun insertHomeOfficeEmptyItem(
    context: Context,
    adapter: BookmarkAdapter,
    type: Int,
    list: ArrayList<Any>,
    name: String,
    target: StationInfo
) {
        val isOffice = target.history?.let { ItemTypes.isOffice(it) } == true
        if (!isOffice) {
            val isHome = target.history?.let { ItemTypes.isHome(it) } == true
            if (!isHome) {
                return
            }
        }

        val emptyItem: EmptyItem? = when (type) {
            0 -> EmptyItem(true, false, 2, context.getString(R.string.v3_mobility_bookmarks_no_home), -1)
            1 -> EmptyItem(true, false, 3, context.getString(R.string.v3_mobility_bookmarks_no_office), -1)
            else -> null
        }

        if (emptyItem != null) {
            var headerIndex = 0
            list.forEachIndexed { position, item ->
                if (item is String && item == name) {
                    headerIndex = position
                }
            }

            // Home goes right below the header, office one row further down
            if (type == 0) {
                list.add(headerIndex + 1, emptyItem)
            } else {
                // Assumes the home row or its placeholder occupies headerIndex + 1. Example: with
                // the header at 10, a home placeholder goes to 11 and an office placeholder to 12.
                list.add(headerIndex + 2, emptyItem)
            }

            AppLogger.logErrorMessage("www", "add empty Item " + headerIndex)
            // Notifies the adapter for the same position the placeholder was inserted at.
            adapter.notifyItemInserted(if (type == 0) headerIndex + 1 else headerIndex + 2)
        }
    }

    /**
     * postValue lets callers report loading state from any thread.
     */
    fun setLoading(loading: Boolean) {
        this.loading.postValue(loading)
    }

    /**
     * Does nothing for a null list. It also skips storage when items has the same size as
     * lastItems and every element is equal, position by position. Example: a previous list [A, B]
     * and an edited list [B, A] have equal sizes but differ, so both stores are rewritten.
     */
    fun saveBookmarks(context: Context, items: ArrayList<Any>?) {
        if (items == null) {
            return
        }
        val previousItems = this.lastItems.value
        var wasEquals = false
        if (previousItems != null && previousItems.size == items.size) {
            // If the comparison throws, wasEquals stays false and the save goes ahead.
            try {
                val other = ArrayList<Any>()
                previousItems.forEachIndexed { i, item ->
                    if (items[i] != item) {
                        other.add(item)
                    }
                }
                wasEquals = other.isEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (wasEquals) {
            AppLogger.logErrorMessage(
                "===",
                "wasEquals"
            )
            return
        }
        // Remove the previously stored bookmarks before storing the new list
        previousItems?.forEach {
            if (it is StationInfo) {
                val poiRoute = it.history
                poiRoute?.index?.let { index ->
                    dbHelper?.deleteBookmarkByID(index)
                }
                return@forEach
            }
            if (it is NextBus) {
                val busRoute = it.history
                MinoLixDatabase.getInstance(context).removeBookmark(busRoute?.route)
                return@forEach
            }
            if (it is NextTrain) {
                val trainRoute = it.history
                trainRoute?.index?.let { index ->
                    dbHelper?.deleteBookmarkByID(index)
                }
                return@forEach
            }
            if (it is Route) {
                val stationRoute = it.history
                stationRoute?.index?.let { index ->
                    dbHelper?.deleteBookmarkByID(index)
                }
                return@forEach
            }
        }

        // Walks the edited list from its last row to its first, so entries are written bottom-up.
        // String headers, EmptyItem placeholders and the ad CellItem match no branch and are
        // skipped.
        items.reversed().forEach {
            if (it is StationInfo) {
                AppLogger.logErrorMessage(
                    "==",
                    Gson().toJson(it.history)
                )
                val poi = it.history
                // A row with no bookmark behind it has nothing to store.
                if (poi == null) {
                    return@forEach
                }

                // Plain POI, attraction, home and office entries are saved with their label and
                // ETAs. Heavy rail and light rail POI kinds are saved with their line fields. Any
                // other StationInfo kind is dropped.
                if (ItemTypes.isNormalOrAttraction(poi) || ItemTypes.isNormalHome(poi) || ItemTypes.isNormalOffice(poi)) {
                    dbHelper?.addBookmarkPoi(
                        poi.origin,
                        poi.remark,
                        poi.label,
                        poi.subtitle,
                        poi.destination,
                        poi.primaryFlag,
                        poi.type,
                        poi.firstEta,
                        poi.secondEta,
                        poi.thirdEta
                    )
                } else if (ItemTypes.isHrpoiHome(poi) || ItemTypes.isLrpoiHome(poi) || ItemTypes.isHrpoiOffice(poi) || ItemTypes.isHrpoiOrLrpoi(
                        poi
                    )
                ) {
                    dbHelper?.addBookmarkWithLine(
                        poi.origin,
                        poi.remark,
                        poi.notice,
                        poi.tagline,
                        poi.detail,
                        poi.destination,
                        poi.primaryFlag,
                        poi.type,
                        poi.firstEta,
                        poi.secondEta
                    )
                }
                return@forEach
            }
            if (it is NextBus) {
                AppLogger.logErrorMessage(
                    "==",
                    Gson().toJson(it.history)
                )
                // Marks the route as bookmarked again in MinoLixDatabase, mirroring the
                // removeBookmark call in the delete pass.
                MinoLixDatabase.getInstance(context)
                    .setBookmark(it.history?.route, true)
                return@forEach
            }
            if (it is NextTrain) {
                AppLogger.logErrorMessage("==", Gson().toJson(it.history))
                val trainRoute = it.history
                if (trainRoute == null) {
                    return@forEach
                }
                // A next-train entry is stored from its station fields only: origin, type,
                // tagline, detail, notice and destination.
                dbHelper?.addBookmarkStationName(
                    trainRoute.origin,
                    trainRoute.type,
                    trainRoute.tagline,
                    trainRoute.detail,
                    trainRoute.notice,
                    trainRoute.destination
                )
                return@forEach
            }
            if (it is Route) {
                AppLogger.logErrorMessage("==", Gson().toJson(it.history))
                val trainRoute = it.history
                if (trainRoute == null) {
                    return@forEach
                }
                // A guide entry is stored with the full set of route fields, and the fourth
                // argument is always false.
                dbHelper?.addBookmarkRoute(
                    trainRoute.label,
                    trainRoute.subtitle,
                    trainRoute.destination,
                    false,
                    trainRoute.colour,
                    trainRoute.code,
                    trainRoute.isEnabled,
                    trainRoute.isVisible,
                    trainRoute.isInactive,
                    trainRoute.isHidden,
                    trainRoute.routeId,
                    trainRoute.suffix,
                    trainRoute.destinationCode,
                    trainRoute.nextStop,
                    trainRoute.headway,
                    trainRoute.delay,
                    trainRoute.etaText,
                    trainRoute.statusText,
                    trainRoute.nameZh,
                    trainRoute.shortName,
                    trainRoute.altLabel,
                    trainRoute.longName,
                    trainRoute.pathCode
                )
                return@forEach
            }

        }
    }

    /**
     * Closes the helper opened by the last loadBookmarks call before the view model goes away.
     */
    override fun onCleared() {
        dbHelper?.close()
        super.onCleared()
    }
}
