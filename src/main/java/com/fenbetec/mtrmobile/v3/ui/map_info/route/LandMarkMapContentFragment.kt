/*
 * Shows a landmark's title, address and nearby station exits, and lets the user bookmark or share
 * it. onInit gets the view model and the host LandmarkMap activity's signage parser (util),
 * requests distances, and rebuilds the exit rows from util.exitRows each time the distance
 * LiveData emits. While building rows, populateExitList also adds station aliases and exit labels
 * to the view model's builders, and reaching the last qualifying row calls logExitInfo at most
 * once per fragment. The bookmarkState and bookmarkFlag LiveData drive the bookmark icon and
 * popup. A non-empty "specify_station_id" argument narrows the rows, the share text and the deep
 * link to that one station.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import app.analytics2.AnalyticsEvent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.cp.mtrapi.Repository
import com.cp.mtrapi.`object`.Signage
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.ExitInfoIntentUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import config.AppConfig
import app.binding8.LandMarkMapContentBinding
import app.deeplink.DeepLinkHandler
import app.cyrania.BookmarkPopup
import utilV2.AccessibilityUtils
import utilV2.AppLogger

/**
 * Must be attached to a LandmarkMap activity, because onInit and populateExitList cast
 * requireActivity() to it and the cast throws for any other host.
 */
class LandMarkMapContentFragment : BasicFragment<LandMarkMapContentBinding>() {

    /**
     * Assigned in onInit from the activity's signageParser, so the fragment and activity share one
     * parser; reading it before onInit throws UninitializedPropertyAccessException.
     */
    private lateinit var util: ExitInfoIntentUtil
    private lateinit var viewModel: LandmarkMapViewModel

    private val logTag: String = "LandMarkMapContentFragment"

    /**
     * Set once the last qualifying row has been logged, so later distance emissions that rebuild
     * the list do not call logExitInfo again.
     */
    private var exitLogged = false

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_land_mark_map_content

    /**
     * Left empty because onInit obtains the view model and registers its event listener.
     */
    override fun initViewModel() { }

    /**
     * Builds the deep link URL used when sharing this landmark to others.
     *
     * If the arguments contain a station ID, the deep link targets the
     * station-specific exit entry (using the unique signage ID).
     * Otherwise, we fall back to the current signage ID.
     */
    private fun buildExitInfoUrl(): String {
        // The leading newline puts the link on its own line where onShareClick substitutes it;
        // with a station ID and key_signage_data "U" the result is "\n" + prefix +
        // "exit_info_detail/?signageUniqueId=U".
        val sb = StringBuilder()
        sb.append('\n')
        sb.append(AppConfig.DEEP_LINK_PREFIX)
        sb.append("exit_info_detail/?")

        val specifyStationId = requireArguments().getString("specify_station_id")
        if (specifyStationId.isNullOrEmpty()) {
            // Default: use the current signage ID
            val signage = viewModel.currentSignage
            sb.append("signageId=").append(signage?.signagesID)
        } else {
            // Station-specific: use unique signage ID from arguments
            val uniqueSignageId = requireArguments().getString("key_signage_data")
            sb.append("signageUniqueId=").append(uniqueSignageId)
        }
        return sb.toString()
    }

    private fun observeViewModel() {
        // bookmarkState sets the icon and TalkBack label; bookmarkFlag opens the popup only on
        // true, so false emissions do nothing.
        viewModel.bookmarkState.observe(this) { bookmarkType ->
            updateBookmarkIcon(bookmarkType)
        }

        viewModel.bookmarkFlag.observe(this) { visible ->
            if (visible) {
                showSharePopup()
            }
        }
    }

    /**
     * Each of the home, office and current keys gets its own icon plus a "remove" label, and noKey
     * gets the square icon with an "add" label. A value matching no key gets the square icon and
     * keeps whatever TalkBack label was set before.
     */
    private fun updateBookmarkIcon(bookmarkType: String?) {
        val bookmarkIcon: Int

        when (bookmarkType) {
            viewModel.noKey -> {
                bookmarkIcon = R.drawable.v3_book_square
                AccessibilityUtils.setTalkback(
                    binding.bookmarkButton,
                    getString(R.string.talkback_search_jp_add_bookmark_btn_add),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    requireContext()
                )
            }
            viewModel.homeKey -> {
                bookmarkIcon = R.drawable.v3_icon_home_selectd
                AccessibilityUtils.setTalkback(
                    binding.bookmarkButton,
                    getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    requireContext()
                )
            }
            viewModel.officeKey -> {
                bookmarkIcon = R.drawable.v3_icon_office_selectd
                AccessibilityUtils.setTalkback(
                    binding.bookmarkButton,
                    getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    requireContext()
                )
            }
            viewModel.currentKey -> {
                bookmarkIcon = R.drawable.v3_icon_collection_current
                AccessibilityUtils.setTalkback(
                    binding.bookmarkButton,
                    getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    requireContext()
                )
            }
            else -> {
                bookmarkIcon = R.drawable.v3_book_square
            }
        }

        // Set once after the when, so each branch only has to pick the resource.
        binding.bookmarkButton.setBackgroundResource(bookmarkIcon)
    }

    /**
     * The popup is anchored on the share icon; "home", "add" and "office" go to the view model
     * with the current context, and any other option string is ignored.
     */
    private fun showSharePopup() {
        val bookmarkCallback: BookmarkPopup.BookmarkCallback = object : BookmarkPopup.BookmarkCallback {
            override fun onSelected(selectedOption: String) {
                when (selectedOption) {
                    "home" -> viewModel.onHomeClick(requireContext())
                    "add" -> viewModel.addBookmark(requireContext())
                    "office" -> viewModel.onOfficeClick(requireContext())
                }
            }
        }
        BookmarkPopup(requireContext(), binding.ivShare, bookmarkCallback).showAt()
    }

    private fun onExitListChanged(list: List<*>) {
        // Every emission rebuilds the whole list from util.exitRows.
        populateExitList()
    }

    fun populateExitList() {
        val landMapActivity = requireActivity() as LandmarkMap
        landMapActivity.showBanner(binding.bannerPlaceholder)
        // Clearing is needed because this runs on each distance emission; without it, rows would
        // pile up.
        binding.assignedExitContainer.removeAllViews()

        // One drawable is shared by every exit badge built in this pass; GradientDrawable takes
        // cornerRadius in pixels.
        val exitBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 8f
            setColor(-16769458)
        }

        val specifyStationId = requireArguments().getString("specify_station_id")
        var hideExitIcon = false  // every row after the first one hides its exit icon
        var hideStationName = false  // with a given station, only the first row shows the station name
        // Yields -1 when no row qualifies, in which case no row triggers logging. For rows
        // [station S1, station S2, no station], the result is 1 without a filter and 0 with filter
        // S1.
        val lastShownIndex = util.exitRows.indexOfLast { it.station != null && (specifyStationId.isNullOrEmpty() || it.station?.stationId == specifyStationId) }

        // The raw index i is kept, not a count of shown rows, so it can be compared with
        // lastShownIndex.
        for (i in 0 until util.exitRows.size) {
            val exitRow = util.exitRows[i]
            val stationItem = exitRow.station

            // Filter: when a specific station is given, only show its exits.
            if (!specifyStationId.isNullOrEmpty() && stationItem?.stationId != specifyStationId) {
                // With a filter, rows whose station is null are skipped as well, because null
                // never equals a non-empty ID.
                continue
            }

            // Inflated without a parent; the row is attached by addView at the end of the
            // iteration.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.v3_fragment_land_mark_map_content_exit_item, null)
            val content = view.findViewById<LinearLayout>(com.fenbetec.mtrmobile.R.id.content)

            view.setOnClickListener { v -> onExitItemClick(v) }

            // ── Analytics exit tracking ──
            if (stationItem != null && !exitRow.first) {
                viewModel.stationNames.add(stationItem.alias)
                viewModel.nameBuilder.append(stationItem.alias).append(";")
            }
            if (stationItem != null) {
                viewModel.detailBuilder.append(stationItem.alias).append("_Exit_").append(util.exitRows[i].stationExit)
                // Compares against the last row with a station that passes the filter. For rows with alias
                // "ADM" and exits A and B the result is "ADM_Exit_A;ADM_Exit_B".
                if (i != lastShownIndex) {
                    viewModel.detailBuilder.append(";")
                } else {
                    // Logging runs while the last qualifying row is processed, after detailBuilder
                    // holds all its entries, and before that row's view is added.
                    if (!exitLogged) logExitInfo()
                    exitLogged = true
                }
            }

            // The TalkBack text joins station name, label, exit name and distance, with no space
            // after the first comma, for example "Central,Exit, A, 200m".
            val exitLabel = if (LanguageManager.isEnglish()) "Exit" else "出口"
            val talkbackText = String.format(
                "%s,%s, %s, %s",
                exitRow.stationName,
                exitLabel,
                exitRow.exitName,
                exitRow.distanceLabel
            )

            // Grouping makes TalkBack read the whole row as one item using the text set next.
            AccessibilityUtils.setGroupFocusable(content, true)
            AccessibilityUtils.setTalkback(content, talkbackText, AccessibilityUtils.AccessibilityRole.NORMAL, requireContext())

            // ── Bind views ──
            val stationNameText = view.findViewById<TextView>(com.fenbetec.mtrmobile.R.id.station_name)
            val exitIconImage = view.findViewById<ImageView>(com.fenbetec.mtrmobile.R.id.exit_icon)
            val exitNumberText = view.findViewById<TextView>(com.fenbetec.mtrmobile.R.id.tvStationExit)
            val walkInfoText = view.findViewById<TextView>(com.fenbetec.mtrmobile.R.id.walk_info)

            stationNameText.text = exitRow.stationName

            // Duration + distance
            if (exitRow.distanceLabel.isNotEmpty()) {
                walkInfoText.visibility = View.VISIBLE
                walkInfoText.text = exitRow.durationAndDistance
            }

            // Exit number badge
            if (exitRow.exitName.isNotEmpty()) {
                // The badge appears only for rows with an exit name and uses the shared rounded
                // background.
                exitNumberText.visibility = View.VISIBLE
                exitNumberText.background = exitBg
                exitNumberText.text = exitRow.exitName
            }

            // INVISIBLE keeps the icon's layout space, unlike GONE. Both flags are read before
            // they are updated, so the first added row always shows its icon and station name.
            if (hideExitIcon) {
                exitIconImage.visibility = View.INVISIBLE
            }
            if (hideStationName) {
                stationNameText.visibility = View.INVISIBLE
            }
            if (!specifyStationId.isNullOrEmpty()) {
                // This is set only in the filtered case, so unfiltered lists show the station name
                // on every row.
                hideStationName = true
            }

            binding.assignedExitContainer.addView(view)
            hideExitIcon = true
        }
    }

    /**
     * Only records the click for auto-tracking; it opens nothing.
     */
    private fun onExitItemClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun bindClickListeners() {
        binding.bookmarkButton.setOnClickListener { v -> onBookmarkClick(v) }
        binding.ivShare.setOnClickListener { view -> onShareClick(view) }
    }

    private fun onBookmarkClick(view: View) {
        // The view model handles the click before the click is recorded for tracking.
        viewModel.onBookmarkClick(requireContext())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onShareClick(view: View) {
        // With no current signage, nothing is shared, but the click is still recorded before
        // returning.
        val signage = this.viewModel.currentSignage ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        if (MtrUtils.isNetworkAvailable(requireContext())) {
            val subMessage = this.getString(R.string.EM_Share_Exit_SubMSG)
            // The "{attraction name}" placeholder becomes the signage name, and this text heads
            // the message.
            val subMessage2 = subMessage.replace("{attraction name}", signage.name)
            val exitSubMessage = StringBuilder(subMessage2)
            // This is the same builder object as exitSubMessage, so exit entries are appended
            // after the attraction text.
            val exitEntries = exitSubMessage

            val hrResponse = Repository.getStationBaseInfo().hrStationsResponse
            val exitItems = this.viewModel.exitItems
            val specifyStationId = requireArguments().getString("specify_station_id")
            // This becomes true after the first listed exit, so every later entry is preceded by
            // "or\n" (or "或\n" outside English); three exits give entry, or, entry, or, entry.
            var isFirst = false

            for (i in exitItems.indices) {
                val exitItem = exitItems[i]
                val exitSignage = exitItem.signage ?: continue
                if (exitItem.exit == null) continue
                // Items without signage or an exit are skipped, and the station filter works as in
                // populateExitList.
                if (specifyStationId != null && !specifyStationId.isEmpty() && exitSignage.stationID != specifyStationId) continue

                if (isFirst) {
                    exitEntries.append(if (MtrUtils.isEnglish()) "or\n" else "或\n")
                } else {
                    isFirst = true
                }

                // A blank exit is shown as "-", and the station name stays "-" unless the station
                // response resolves the signage's station ID.
                val exitName = if (!TextUtils.isEmpty(exitSignage.stationExit)) exitSignage.stationExit else "-"
                var stationName = "-"
                if (hrResponse != null && !TextUtils.isEmpty(exitSignage.stationID) && hrResponse.getStation(exitSignage.stationID) != null) {
                    stationName = hrResponse.getStation(exitSignage.stationID).name
                }

                val subMessage1 = getString(R.string.FB_Share_Exit_Sub_Message)
                subMessage1.replace("{station name}", stationName).replace("{exit name}", exitName)

                val subMessage2 = this.getString(R.string.EM_Share_Exit_SubMSG2)
                exitEntries.append(subMessage2.replace("{station name}", stationName).replace("{exit name}", exitName))
            }

            exitEntries.append("\n")

            // {SubMSG} receives the accumulated entries plus a trailing newline, and
            // {download.landing} receives the deep link from buildExitInfoUrl.
            val emMessage = getString(R.string.EM_Share_Exit_Message).replace("{SubMSG}", exitEntries.toString()).replace("{download.landing}", buildExitInfoUrl())

            DeepLinkHandler.getInstance().shareRawText(
                this.requireActivity(),
                getString(R.string.EM_Share_Exit_Title),
                emMessage
            )
        } else {
            // When offline, the no-network dialog is skipped if the activity is already finishing.
            if (!requireActivity().isFinishing) {
                MtrUtils.buildNoNetworkOkDialog(this.requireContext()).show()
            }
        }

        // Reached in both the online and offline paths, so every click with a signage is recorded
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Throws NullPointerException when util.signage is null, and
     * UninitializedPropertyAccessException if called before onInit.
     */
    fun getSignage(): Signage {
        return util.signage!!
    }

    /**
     * Does nothing unless both the signage and the station response exist. "Source" defaults to 2:
     * a value of 1 sets trigger "HR", 2 sets "exit", and any other value adds neither trigger nor
     * station. The station property is added only when the signage's stationID resolves.
     */
    fun logExitInfo() {
        if (util.signage != null) {
            if (viewModel.stationBaseInfo.hrStationsResponse != null) {
                val sourceType = requireArguments().getInt("Source", 2)
                val analyticsProperties = HockeyAppLogManager.getInstance().buildProperties()
                val station = viewModel.stationBaseInfo!!.hrStationsResponse!!.getStation(util.signage!!.stationID)

                when (sourceType) {
                    1 -> {
                        AppLogger.logError(logTag, "===KEY_ORIGIN_HR===")
                        analyticsProperties.put("trigger", "HR")
                        if (station != null) analyticsProperties.put("station", station.alias)
                    }
                    2 -> {
                        AppLogger.logError(logTag, "===KEY_ORIGIN_DEFAULT===")
                        analyticsProperties.put("trigger", "exit")
                        if (station != null) analyticsProperties.put("station", station.alias)
                    }
                }

                analyticsProperties.put("exit", viewModel.detailBuilder.toString())
                analyticsProperties.put("signage", util.signage!!.nameEN)

                // Drop the trailing ";" separator
                if (viewModel.nameBuilder.isNotEmpty()) {
                    viewModel.nameBuilder.setLength(viewModel.nameBuilder.length - 1)
                }
                analyticsProperties.put("linkStations", viewModel.nameBuilder.toString())

                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.EXIT_INFO)
            }
        }
    }

    override fun onInit(binding: LandMarkMapContentBinding) {
        // The view model is scoped to this fragment and is registered for events only if it is a
        // BaseViewModel.
        val localVm = ViewModelProvider(this).get(LandmarkMapViewModel::class.java)
        if (localVm is BaseViewModel) {
            localVm.addEventListener(lifecycleOwner, this.eventObserverOf())
        }
        viewModel = localVm

        val signageUniqueId = requireArguments().getString("key_signage_data")
        val hasProvidedName = requireArguments().containsKey("key_signage_name")
        // A provided name wins; otherwise the title is looked up by unique ID, and any failure (a
        // null signage response or a failed lookup) is printed and the title is left unchanged.
        if (hasProvidedName) {
            binding.titleText.text = requireArguments().getString("key_signage_name")
        } else {
            try {
                val signagesResponse = viewModel.stationBaseInfo.mtrSignagesResponse!!
                val signageById = signagesResponse.getSignageById(signageUniqueId)
                binding.titleText.text = if (LanguageManager.isEnglish()) signageById.nameEN else signageById.nameTC
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        val ownerActivity = requireActivity() as LandmarkMap
        // util must be assigned before the current signage is set and before distances are
        // observed, because both read it.
        util = ownerActivity.signageParser
        viewModel.setCurrentSignage(util.signage)

        // Requires the parser to already hold a signage, otherwise this throws
        // NullPointerException.
        binding.addressText.text = util.signage!!.address
        util.requestDistances()
        // Observing with the fragment as owner means an existing value reaches populateExitList as
        // soon as the fragment is active.
        util.distanceLiveData.observe(this) { list ->
            onExitListChanged(list)
        }

        // Click listeners and view model observers are wired only after viewModel and util are
        // set, since both handlers read them.
        bindClickListeners()
        observeViewModel()

        AccessibilityUtils.setTalkback(
            binding.ivShare,
            getString(R.string.talkback_three_panel_share_button),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            requireContext()
        )

        AccessibilityUtils.setGroupFocusable(binding.addressRow, true)
        // The address row is read as one item, with the address label and address joined without a
        // separator.
        AccessibilityUtils.setTalkback(binding.addressRow, String.format("%s%s", getString(R.string.talkback_mtr_malls_address), binding.addressText.text.toString()), AccessibilityUtils.AccessibilityRole.NORMAL, requireContext())
    }


}
