/*
 * Lists the station exits for a chosen landmark signage and manages its bookmark state (plain,
 * home or office) in the local bookmark database. updateSignage must be called first: it stores
 * the signage, rebuilds exitItems and reloads the home and office bookmarks. refreshHomeOffice
 * then reduces the stored state to one of four action keys in bookmarkAction.
 * performBookmarkAction removes whatever that key names, while addCurrentBookmark, setAsHome and
 * setAsOffice add bookmarks. Each of these ends with a refresh, so the key is always recomputed
 * from the database.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cp.mtrapi.Repository
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.`object`.Signage
import com.cp.mtrapi.`object`.StationExit
import com.cp.mtrapi.repository.StationBaseInfo
import com.google.gson.Gson
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb
import com.fenbetec.mtrmobile.tools.RouteInfo2
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import app.attraction.model.SignageGroup
import ui.dialog.CommonDialog
import bookmark.isHome
import bookmark.isOffice
import bookmark.isNormalHome
import bookmark.isNormalOffice
import kotlin.jvm.internal.Ref
import utilV2.AppLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LandmarkBookmarkViewModel : BaseViewModel() {

    /**
     * One exit row: the signage, the raw exit string, the station and exit records, which stay
     * null when a lookup fails, and the selected flag.
     */
    class ExitItem(
        var signage: Signage?,
        private val exitString: String,
        private var station: HRStation?,
        var stationExit: StationExit?,
        private var selected: Boolean
    )

    /**
     * Set only by updateSignage; bookmark calls made before it pass a null id and signage to the
     * store.
     */
    var currentSignage: Signage? = null
        private set

    var exitItems: MutableList<ExitItem> = mutableListOf()
        private set

    val stationBaseInfo: StationBaseInfo = Repository.getStationBaseInfo()

    val items: MutableList<String> = mutableListOf()

    val nameBuilder = StringBuilder()
    val detailBuilder = StringBuilder()
    /**
     * Holds one of the four keys below, as chosen by getSwitchAction; performBookmarkAction
     * branches on it.
     */
    val bookmarkAction = MutableLiveData<String>()

    val noBookmarkKey = "Bookmark_NO"   //No Bookmark Status
    val homeBookmarkKey = "Bookmark_HOME"    //Home Bookmark Status
    val officeBookmarkKey = "Bookmark_OFFICE"    //Office Bookmark Status
    val currentBookmarkKey = "Bookmark_CURRENT"    //Current Bookmark Status

    /**
     * Replaced whole on every refresh and read by getSwitchAction and both click handlers; entries
     * may be null.
     */
    private val homeOfficeList = MutableLiveData<List<RouteInfo2?>>()
    /**
     * Only written when getSwitchAction finds a match, so otherwise it keeps the previous match.
     */
    private val selectedBookmark = MutableLiveData<RouteInfo2>()
    val promptVisible = MutableLiveData<Boolean>(false)
    private val bookmarkStore = BookmarkHistoryDb(MTRMobileApplication.getInstance())

    /**
     * Order matters: loadExits and refreshHomeOffice both read currentSignage, so it is assigned
     * first.
     */
    fun updateSignage(currentSignage: Signage) {
        this.currentSignage = currentSignage
        loadExits()
        refreshHomeOffice()

    }


    private fun loadExits() {

        val hrStations = stationBaseInfo.hrStationsResponse
        val signages = stationBaseInfo.mtrSignagesResponse
        val stationExits = stationBaseInfo.stationExitsResponse
        val filter: SignageGroup = signages.getOtherSignageToPOI(currentSignage)

        // A fresh list replaces the old one; the capacity counts signages, but one item is added
        // per exit, so the list may grow past it.
        exitItems = ArrayList<ExitItem>(filter.signageCount())

        for (signage: Signage in filter.signages) {
            val station: HRStation? = hrStations.getStation(signage.stationID)
            // A missing station is only logged; its exits are still listed with a null station.
            if (station == null) {
                AppLogger.logError(
                    "LandMarkMapContentViewModel.TAG",
                    "Station [" + signage.stationID + "] not found for " + currentSignage!!.name + "!"
                )
            }
            // Only the first exit of each signage is created with selected = false
            var selected = false
            for (exit: String in signage.stationExitsList) {
                // Exits of a signage with an empty stationID are skipped entirely, and selected
                // never flips for that signage.
                if (!TextUtils.isEmpty(signage.stationID)) {
                    val stationExit: StationExit? =
                        stationExits.getStationExit(signage.stationID, exit)
                    if (stationExit == null && station != null) {
                        AppLogger.logError(
                            "LandMarkMapContentViewModel.TAG",
                            "Station Exit [" + station!!.name + " " + exit + "] not found for " + currentSignage!!.name + "!"
                        )
                    }
                    if (!TextUtils.isEmpty(signage.selectedExit)) {
                        // Substring match, so a selectedExit of "A" keeps both "A1" and "A2".
                        if (exit.contains(signage.selectedExit!!)) {
                            exitItems.add(ExitItem(signage, exit, station, stationExit, selected))
                        }
                    } else {
                        exitItems.add(ExitItem(signage, exit, station, stationExit, selected))
                    }
                    // Flips after the first exit checked, even when the selectedExit filter left
                    // that exit out.
                    selected = true

                }
            }
            // Cleared after use so a later pass over this same Signage object lists all its exits.
            signage.selectedExit = null
        }
    }

    private fun refreshHomeOffice() {
        val homeAndOffice = bookmarkStore.homeAndOfficeBookmarks
        AppLogger.logErrorMessage(
            "homeAndOffice",
            Gson().toJson(homeAndOffice)
        )
        // Must come before getSwitchAction, which reads homeOfficeList.value.
        homeOfficeList.value = homeAndOffice
        val current = bookmarkStore.hasBookmarkLandmark(currentSignage?.id, "normal")
        bookmarkAction.value = getSwitchAction(current, currentSignage?.id)
    }

    /**
     * A plain bookmark wins; otherwise the last home or office entry whose remark equals id
     * decides. For example, with current false and a list of [home "X", office "X"], id "X" gives
     * the office key.
     */
    private fun getSwitchAction(current: Boolean, id: String?): String {
        var action = noBookmarkKey
        if (current) {
            action = currentBookmarkKey
        } else if (homeOfficeList.value != null && homeOfficeList.value!!.isNotEmpty()) {
            val data = homeOfficeList.value?.lastOrNull {
                it?.remark == id
            }
            if (data != null) {
                // Any matching entry that is not a home maps to the office key.
                action = if (data.isHome()) {
                    homeBookmarkKey
                } else {
                    officeBookmarkKey
                }
                selectedBookmark.value = data
            }
        }
        return action
    }

    fun performBookmarkAction(context: Context) {

        when (bookmarkAction.value) {
            // postValue, unlike the setValue calls elsewhere, may be called off the main thread.
            noBookmarkKey -> promptVisible.postValue(true)
            homeBookmarkKey -> {
                // If no match was ever stored, nothing is deleted, but the toast and refresh still
                // run.
                selectedBookmark.value?.let { bookmarkStore.deleteBookmark(it.index) }
                ToastUtils.showToast(context,context.getString(R.string.v3_mobility_bookmarks_remove))
                // This resets first and lets refresh decide, as the office and current branches do.
                bookmarkAction.value = noBookmarkKey
                refreshHomeOffice()
            }

            officeBookmarkKey -> {
                selectedBookmark.value?.let { bookmarkStore.deleteBookmark(it.index) }
                bookmarkAction.value = noBookmarkKey
                refreshHomeOffice()
                ToastUtils.showToast(context,context.getString(R.string.v3_mobility_bookmarks_remove))
            }

            currentBookmarkKey -> {
                // Plain bookmarks are removed by landmark id and type, not by index.
                bookmarkStore.deleteBookmarkByLandmark(currentSignage?.id, "normal")
                ToastUtils.showToast(context,context.getString(R.string.v3_mobility_bookmarks_remove))
                bookmarkAction.value = noBookmarkKey
                refreshHomeOffice()
            }
        }
    }

    /**
     * The timestamp has a two-digit day, an English short month and 24-hour time. The key set
     * below is overwritten at once by the refresh from the store.
     */
    fun addCurrentBookmark(context: Context) {
        val dataFormat = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH)
        bookmarkStore.addSignageBookmark(currentSignage,
            dataFormat.format(Date()), true, "normal")
        ToastUtils.showToast(context,context.getString(R.string.v3_mobility_bookmarks_add))
        bookmarkAction.value = currentBookmarkKey
        refreshHomeOffice()
    }


    fun onHomeBookmarkClicked(context: Context) {
        // A mutable holder, so the dialog listener can reach the found entry later.
        val currentHome: Ref.ObjectRef<RouteInfo2?> = Ref.ObjectRef<RouteInfo2?>()
        // If several home entries exist, the last one in the list wins.
        homeOfficeList.value?.forEach {
            if (it != null && it.isHome()) {
                currentHome.element = it
            }
        }
        if (currentHome.element == null) {
            setAsHome(context)
        } else {
            // Normal-home entries show label or subtitle; any other home shows tagline or detail.
            // The choice between each pair depends on the app language.
            val title = if (currentHome.element!!.isNormalHome()) {
                if (AppUtils.isEnglish()) currentHome.element!!.label else currentHome.element!!.subtitle
            } else {
                if (AppUtils.isEnglish()) currentHome.element!!.tagline else currentHome.element!!.detail
            }
            val builder = CommonDialog.Builder(context).setImageResId(R.drawable.v3_icon_home)
                .setTitle(currentSignage?.name?.let {
                    val ddName: String = context.getString(R.string.v3_mobility_bookmarks_dialog_replace_home)
                    String.format(ddName, title, it)
                })
                .setCancelText(context.getString(R.string.v3_mobility_cancel))
                .setConfirmText(context.getString(R.string.v3_mobility_sure))
                .setCanceledOnTouchOutside2(false)
            // The listener runs after this method returns; currentHome still holds the entry found
            // above.
            builder.setOnActionListener { dialog, action ->

                onHomeReplaceAction(currentHome, this, context, dialog, action)

            }
            builder.build().show()
        }
    }

    fun onOfficeBookmarkClicked(context: Context) {
        val currentHome: Ref.ObjectRef<RouteInfo2?> = Ref.ObjectRef<RouteInfo2?>()
        // Same search as onHomeBookmarkClicked, using isOffice; the holder keeps the name
        // currentHome.
        homeOfficeList.value?.forEach {
            if (it != null && it.isOffice()) {
                currentHome.element = it
            }
        }
        if (currentHome.element == null) {
            setAsOffice(context)
        } else {
            // Although named icon, this is the text of the old office shown in the dialog title.
            val icon = if (currentHome.element!!.isNormalOffice()) {
                if (AppUtils.isEnglish()) currentHome.element!!.label else currentHome.element!!.subtitle
            } else {
                if (AppUtils.isEnglish()) currentHome.element!!.tagline else currentHome.element!!.detail
            }
            val builder = CommonDialog.Builder(context).setImageResId(R.drawable.v3_icon_office)
                .setTitle(currentSignage?.name?.let {
                    val ddName: String = context.getString(R.string.v3_mobility_bookmarks_dialog_replace_office)
                    String.format(ddName, icon, it)
                })
                .setCancelText(context.getString(R.string.v3_mobility_cancel))
                .setConfirmText(context.getString(R.string.v3_mobility_sure))
                .setCanceledOnTouchOutside2(false)
            builder.setOnActionListener { dialog, action ->

                onOfficeReplaceAction(currentHome, this, context, dialog, action)

            }

            builder.build().show()
        }
    }

    /**
     * Callers always pass this view model as model.
     */
    private fun onHomeReplaceAction(
        currentHome: Ref.ObjectRef<RouteInfo2?>,
        model: LandmarkBookmarkViewModel,
        context: Context,
        dialog: CommonDialog,
        action: CommonDialog.ButtonAction
    ) {
        // The dialog closes on every action; only Confirm deletes the old home, by index if it has
        // one, and then adds the new home.
        dialog.dismiss()
        if (action === CommonDialog.ButtonAction.Confirm) {
            currentHome.element?.index?.let { model.bookmarkStore.deleteBookmark(it) }
            setAsHome(context)
        }
    }
    /**
     * Saves the signage with type "normal_home", which isHome presumably recognizes on the next
     * refresh. The home key is set first, and the refresh then recomputes it from the store.
     */
    private fun setAsHome(context: Context) {
        val dataFormat = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH)
       bookmarkStore.addHomeOfficeBookmark(currentSignage,
            dataFormat.format(Date()), true, "normal_home")
        ToastUtils.showToast(context,context.getString(R.string.v3_set_was_home))
        bookmarkAction.value = homeBookmarkKey
        refreshHomeOffice()
    }

    private fun onOfficeReplaceAction(
        currentHome: Ref.ObjectRef<RouteInfo2?>,
        model: LandmarkBookmarkViewModel,
        context: Context,
        dialog: CommonDialog,
        action: CommonDialog.ButtonAction
    ) {
        dialog.dismiss()
        if (action === CommonDialog.ButtonAction.Confirm) {
            // The old office is deleted before the new one is added, so the list never holds both.
            currentHome.element?.index?.let { model.bookmarkStore.deleteBookmark(it) }
            setAsOffice(context)
        }
    }

    /**
     * Mirrors setAsHome with type "normal_office" and the office key.
     */
    private fun setAsOffice(context: Context) {
        val dataFormat = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH)
        bookmarkStore.addHomeOfficeBookmark(currentSignage,
            dataFormat.format(Date()), true, "normal_office")
        ToastUtils.showToast(context,context.getString(R.string.v3_set_was_office))
        bookmarkAction.value = officeBookmarkKey
        refreshHomeOffice()
    }
}
