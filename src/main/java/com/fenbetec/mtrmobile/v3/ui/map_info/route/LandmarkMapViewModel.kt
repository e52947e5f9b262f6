/*
 * Holds the state behind a landmark map screen. setCurrentSignage stores the chosen signage,
 * builds the list of station exits that lead to it, and reloads the home and office bookmarks to
 * work out a bookmark state key. bookmarkState carries one of four keys, and onBookmarkClick acts
 * on that key: it either raises bookmarkFlag or deletes the matching bookmark. The home and office
 * clicks save the landmark at once, or replace an existing entry after a confirm dialog.
 * setCurrentSignage must run before the bookmark methods, since they read currentSignage and the
 * cached bookmark list.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cp.mtrapi.Repository
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.`object`.Signage
import com.cp.mtrapi.`object`.StationExit
import com.google.gson.Gson
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDatabase
import com.fenbetec.mtrmobile.tools.MinoLixItem
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog
import com.fenbetec.mtrmobile.v3.utils.ToastUtils.showToast
import utilV2.LogUtil2
import uk.isHome
import uk.isNormalHome
import uk.isNormalOffice
import uk.isOffice
import app.attraction.model.SignageGroup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LandmarkMapViewModel : BaseViewModel() {

    /**
     * Fetched once, when the view model is constructed. loadExitItems dereferences its responses
     * with !!, so they must already be loaded before setCurrentSignage is called.
     */
    val stationBaseInfo = Repository.getStationBaseInfo()

    /**
     * Set only through setCurrentSignage. Until then it is null, and the bookmark calls pass a
     * null id.
     */
    var currentSignage: Signage? = null
        private set

    /**
     * loadExitItems assigns a new list on each call, so anyone holding the old reference keeps the
     * previous items.
     */
    var exitItems = mutableListOf<ExitItem>()
        private set

    val stationNames = mutableListOf<String>()
    val nameBuilder = StringBuilder()
    val detailBuilder = StringBuilder()

    private val bookmarkManager = BookmarkHistoryDatabase(MTRMobileApplication.getInstance())

    /**
     * Holds noKey, homeKey, officeKey or currentKey. refreshBookmarks recomputes it from the
     * database, so a value set just before a refresh is overwritten.
     */
    val bookmarkState = MutableLiveData<String>()

    /**
     * Cached result of officeAndHomeBookmarks. Home, office and landmark lookups all take the last
     * matching entry.
     */
    private val bookmarks = MutableLiveData<List<MinoLixItem?>>()
    /**
     * Written by resolveBookmarkState when this landmark matches a home or office bookmark. It is
     * only ever overwritten, never cleared.
     */
    private val selectedBookmark = MutableLiveData<MinoLixItem?>()

    val noKey = "Bookmark_NO"
    val homeKey = "Bookmark_HOME"
    val officeKey = "Bookmark_OFFICE"
    val currentKey = "Bookmark_CURRENT"

   /**
    * Posted as true when the bookmark action runs in the no-bookmark state. Nothing in this class
    * resets it to false.
    */
   val bookmarkFlag = MutableLiveData(false)

    /**
     * Builds one ExitItem for each exit of each signage in the group returned for currentSignage.
     * When a signage has selectedExit set, only exits whose name contains it are kept. For
     * example, exits A1, A2 and B with selectedExit "A" give A1 (label shown) and A2 (label
     * hidden).
     */
    private fun loadExitItems() {
        val hrStationsResponse = stationBaseInfo.hrStationsResponse
        val signagesResponse = stationBaseInfo.mtrSignagesResponse
        val stationExitsResponse = stationBaseInfo.stationExitsResponse

        // The group's signageCount is used only as the starting capacity of the new list.
        val signageGroup: SignageGroup = signagesResponse!!.getOtherSignageToPOI(currentSignage)
        exitItems = ArrayList(signageGroup.signageCount())

        for (signage in signageGroup.signages) {
            val signageStationID = signage.stationID
            val signageStation = hrStationsResponse!!.getStation(signageStationID)

            // A missing station is only logged. The items are still built, with a null station.
            if (signageStation == null) {
                LogUtil2.logError(
                    "LandMarkMapContentViewModel.TAG",
                    "Station [${signageStationID}] not found for ${currentSignage!!.name}!"
                )
            }

            var hideLabel = false
            val firstItemIndex = exitItems.size
            for (exitName in signage.stationExitsList) {
                // This is the signage's own station id for every exit, so an empty id skips all of
                // that signage's exits.
                val exitStationID = signage.stationID

                if (!TextUtils.isEmpty(exitStationID)) {
                    val station = stationExitsResponse!!.getStationExit(exitStationID, exitName)

                    // A missing exit is logged only when the station is known. The item is still
                    // added, with a null exit.
                    if (station == null && signageStation != null) {
                        LogUtil2.logError(
                            "LandMarkMapContentViewModel.TAG",
                            "Station Exit [${signageStation.name} $exitName] not found for ${currentSignage!!.name}!"
                        )
                    }

                    if (!TextUtils.isEmpty(signage.selectedExit)) {
                        if (exitName.contains(signage.selectedExit)) {
                            exitItems.add(ExitItem(signage, exitName, signageStation, station, hideLabel))
                        }
                    } else {
                        exitItems.add(ExitItem(signage, exitName, signageStation, station, hideLabel))
                    }
                    // hideLabel becomes true once the first exit of this signage has been added.
                    // Later items then hide their label. It resets for each signage.
                    hideLabel = exitItems.size > firstItemIndex
                }
            }

            // Clears the filter on the shared signage object, so a later load of the same signage
            // lists all of its exits.
            signage.selectedExit = null
        }
    }


    /**
     * Saves currentSignage as a "normal" bookmark, with an English day-month-time label. The
     * currentKey set below is then replaced by whatever state refreshBookmarks reads back from the
     * database.
     */
    fun addBookmark(context: Context){
        val type = "normal"
        val simpleDateFormatter = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH)
        val date = simpleDateFormatter.format(Date())
        bookmarkManager.addSignageBookmark(currentSignage, date, true, type)
        val message = context.getString(R.string.v3_mobility_bookmarks_add)
        showToast(context,message)
        bookmarkState.value = currentKey
        refreshBookmarks()
    }


    fun onHomeClick(context: Context) {
        // Takes the last non-null home entry. With no cached list or no home bookmark it is null,
        // and the landmark is saved without a dialog.
        val oldHistory = bookmarks.value.orEmpty().lastOrNull { it != null && isHome(it) }

        if (oldHistory == null) {
            saveAsHome(context)
        } else {
            val dialog = CommonDialog.Builder(context).apply {
                setIconRes(R.drawable.v3_icon_home)
                // Normal home bookmarks are labelled by routeName or routeCode, and other ones by
                // body or hint. The choice depends on whether the app language is English.
                val text = if (isNormalHome(oldHistory)) {
                    if (AppUtils.isEnglish()) oldHistory.routeName else oldHistory.routeCode
                } else {
                    if (AppUtils.isEnglish()) oldHistory.body else oldHistory.hint
                }
                // The title is null if currentSignage or its name is null.
                setTitle(currentSignage?.name?.let {
                    String.format(context.getString(R.string.v3_mobility_bookmarks_dialog_replace_home), text, it)
                })
                setCancelText(context.getString(R.string.v3_mobility_cancel))
                setConfirmText(context.getString(R.string.v3_mobility_sure))
                // The user must press cancel or confirm; a touch outside the dialog does nothing.
                setCanceledOnTouchOutside(false)
                setOnActionListener { dlg, action ->
                    dlg.dismiss()
                    if (action == CommonDialog.Action.Confirm) {
                        // The old entry is deleted before the new one is inserted, so confirming
                        // replaces a single home bookmark.
                        oldHistory?.let { bookmarkManager.deleteBookmarkById(it.sequence) }
                        saveAsHome(context)
                    }
                }
            }.build()
            dialog.show()
        }
    }

    private fun saveAsHome(context: Context) {
        val type = "normal_home"
        val formatter = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH)
        val date = formatter.format(Date())
        // Stored with type "normal_home", which home and office lookups later test through isHome
        // and isNormalHome.
        bookmarkManager.insertSignageBookmark(currentSignage, date, true, type)
        val message = context.getString(R.string.v3_set_was_home)
        showToast(context,message)
        bookmarkState.value = homeKey
        refreshBookmarks()
    }


    /**
     * Follows the same flow as onHomeClick, using the office tests, icon, strings and type
     * instead.
     */
    fun onOfficeClick(context: Context) {
        val oldHistory = bookmarks.value.orEmpty().lastOrNull { it != null && isOffice(it) }
        if (oldHistory == null) {
            saveAsOffice(context)
        } else {
            val dialog = CommonDialog.Builder(context).apply {
                setIconRes(R.drawable.v3_icon_office)
                val text = if (isNormalOffice(oldHistory)) {
                    if (AppUtils.isEnglish()) oldHistory.routeName else oldHistory.routeCode
                } else {
                    if (AppUtils.isEnglish()) oldHistory.body else oldHistory.hint
                }
                setTitle(currentSignage?.name?.let {
                    String.format(context.getString(R.string.v3_mobility_bookmarks_dialog_replace_office), text, it)
                })
                setCancelText(context.getString(R.string.v3_mobility_cancel))
                setConfirmText(context.getString(R.string.v3_mobility_sure))
                setCanceledOnTouchOutside(false)
                setOnActionListener { dlg, action ->
                    dlg.dismiss()
                    if (action == CommonDialog.Action.Confirm) {
                        oldHistory?.let { bookmarkManager.deleteBookmarkById(it.sequence) }
                        saveAsOffice(context)
                    }
                }
            }.build()
            dialog.show()
        }
    }

    private fun saveAsOffice(context: Context) {
        val type = "normal_office"
        val formatter = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH)
        val date = formatter.format(Date())
        bookmarkManager.insertSignageBookmark(currentSignage, date, true, type)
        val message = context.getString(R.string.v3_set_was_office)
        showToast(context,message)
        bookmarkState.value = officeKey
        refreshBookmarks()
    }

    /**
     * Does nothing while bookmarkState has no value, which is the case before the first refresh.
     */
    fun onBookmarkClick(context: Context){
        bookmarkState.value?.let {
            handleBookmarkAction(it,context)
        }
    }

    /**
     * bookmarks.value must be set before resolveBookmarkState runs, because it searches that list.
     */
    private fun refreshBookmarks() {
        val list = bookmarkManager.officeAndHomeBookmarks
        LogUtil2.logErrorMessage("homeAndOffice",Gson().toJson(list))
        bookmarks.value = list
        // A "normal" bookmark of this landmark takes priority over any home or office match.
        val state = resolveBookmarkState(bookmarkManager.isLandmarkBookmarked(currentSignage?.id,"normal"),currentSignage?.id)
        bookmarkState.value = state
    }

    /**
     * If the landmark is not bookmarked, the last cached entry whose stopCode equals landmarkID
     * decides the key: a home entry gives homeKey, and any other match gives officeKey. With no
     * match the result is noKey.
     */
    private fun resolveBookmarkState(alreadyExitBookmarked : Boolean,landmarkID : String?): String {
        var state = noKey
        if (alreadyExitBookmarked){
            state = currentKey
        }else{
            bookmarks.value?.lastOrNull { it?.stopCode == landmarkID }?.let { item ->
                state = if (isHome(item)) homeKey else officeKey
                selectedBookmark.value = item
            }
        }
        return state
    }

    /**
     * In every branch that removes a bookmark, the refreshed state wins.
     */
    private fun handleBookmarkAction(key : String,context: Context) {
        // noKey only raises bookmarkFlag. Each other key deletes its bookmark, shows a toast and
        // refreshes.
        when (key) {
            noKey -> {
                // postValue hands the value over asynchronously to the main thread, unlike the
                // setValue calls elsewhere.
                bookmarkFlag.postValue(true)
            }
            homeKey -> {
                // If no bookmark was selected, nothing is deleted, but the toast and refresh still
                // happen.
                selectedBookmark.value?.let {
                    bookmarkManager.deleteBookmarkById(it.sequence)
                }
                val message = context.getString(R.string.v3_mobility_bookmarks_remove)
                showToast(context,message)
                bookmarkState.value = noKey
                refreshBookmarks()
            }
            officeKey -> {
                selectedBookmark.value?.let {
                    bookmarkManager.deleteBookmarkById(it.sequence)
                }
                bookmarkState.value = noKey
                refreshBookmarks()
                val message = context.getString(R.string.v3_mobility_bookmarks_remove)
                showToast(context,message)
            }
            currentKey ->{
                // Deletes by landmark id and type "normal", the same pair that refreshBookmarks
                // checks with isLandmarkBookmarked.
                bookmarkManager.deleteBookmarkByLandmark(currentSignage?.id,"normal")
                val message = context.getString(R.string.v3_mobility_bookmarks_remove)
                showToast(context,message)
                bookmarkState.value = noKey
                refreshBookmarks()
            }
        }
    }

    /**
     * The exits are loaded first and the bookmarks second; both read the signage set here.
     */
    fun setCurrentSignage(signage: Signage) {
        currentSignage = signage
        loadExitItems()
        refreshBookmarks()
    }

    /**
     * hideLabel is false only for the first exit added per signage.
     */
    class ExitItem(
        val signage: Signage?,
        private val exitString: String,
        private val station: HRStation?,
        val exit: StationExit?,
        private val hideLabel: Boolean
    )


}
