/*
 * Builds the single ride ticket fare cards for a journey from fare lists passed in the fragment
 * arguments, and stacks them in fareContainer. setupContent reads the arguments once during
 * onInit, stores the route station arrays and the LR flag in fields, then calls showHrFares and
 * showLrFares in an order set by "lrfirstList". Each show method sums fares per category across
 * every Fare leg for six categories, formats each sum to one decimal, turns "0.0" into "-" and
 * passes the strings to a populate method that inflates the table rows. Titles and card order read
 * the shared fields, so setupContent sets them before either show call.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.fare

import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding8.FragmentFareSingleRideTicketBinding
import app.binding8.CellAelFareBinding
import com.cp.mtrapi.Repository
import com.cp.mtrapi.`object`.Fare
import com.cp.mtrapi.repository.StationBaseInfo
import com.google.gson.Gson
import com.lihang.ShadowLayout
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.minoLix.dao.V3FareTableData
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.FareCardHelper
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.LineCodeUtil
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.StringCallback
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import java.text.DecimalFormat
import java.text.Format
import utilV2.AppLogger

/**
 * Shows the single ride ticket fares (HR, AEL and LR) of a journey.
 */
class FareSingleRideTicketFragment : BasicFragment<FragmentFareSingleRideTicketBinding>() {

    /**
     * Station ids of the whole heavy rail route. It is null until setupContent reads it. Its first
     * entry decides the order of the AEL and HR cards, and buildFareTitle reads its first and last
     * entries.
     */
    private var hrAllStations: Array<String>? = null
    /**
     * Read in onInit before any card is built. buildFareTitle uses only its last element, as the
     * interchange end of a title.
     */
    private var hrStationsBeforeInterchange: Array<String>? = null
    /**
     * Filled only when both LR station ids in the arguments are non-empty; otherwise it stays an
     * empty string.
     */
    private var fromStationName: String = ""
    private var toStationName: String = ""
    /**
     * When true, both populate methods keep the card titles from the layout instead of building
     * route titles. It is set once in setupContent before any card is built.
     */
    private var hasLrFare: Boolean = false
    /**
     * Fetched when the fragment is constructed. Its station responses are dereferenced with !!, so
     * a response that is not loaded when a title or LR name is resolved throws
     * NullPointerException.
     */
    private val stationBaseInfo: StationBaseInfo = Repository.getStationBaseInfo()
    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_fare_single_ride_ticket
    }

    override fun initViewModel() {

    }

    override fun onInit(binding: FragmentFareSingleRideTicketBinding) {
        // Must run before setupContent, because buildFareTitle reads this field while the first
        // cards are built.
        hrStationsBeforeInterchange = requireArguments().getStringArray("hrStationsBeforeInterchange")
        setupContent()
    }

    /**
     * Each of the six categories is summed over every non-null leg in three separate totals:
     * standard, first class and AEL. For example, two legs whose category 0 standard fares are 5.0
     * and 3.5 give "8.5", and a category where every leg yields zero becomes "-". The cards are
     * then appended to fareContainer in an order chosen by the AEL flag and the first route
     * station.
     */
    fun showHrFares(hrFareList: ArrayList<Fare?>?) {
        // Early return if data is not available
        if (hrFareList.isNullOrEmpty()) return

        // Initialize data containers and flags
        val fares = ArrayList<String>()
        val firstClassFares = ArrayList<String>()
        // Holds the summed AEL fare per category, formatted the same way as the other two lists.
        val ala = ArrayList<String>()

        // Both flags become true as soon as any single leg has first class or AEL data, and they
        // never reset inside the loop.
        var hasFirstClass = false
        var ael = false
        // "##0.0" always gives exactly one decimal and at least one integer digit, so 12.34f
        // formats as "12.3" and 0f as "0.0". "0.0" is the exact string the replacement loop below
        // compares against.
        val df: Format = DecimalFormat("##0.0")

        // Iterate through each of the six fare categories
        for (category in 0..5) {
            // The accumulators are reset for each category, so every list index holds the total of
            // one category across all legs.
            var adultFare = 0f
            var firstClassTotal = 0f
            var alaTotal = 0f

            // Sum all fares for current category across all fare objects
            for (fare in hrFareList) {
                fare?.let {
                    val aelFare = it.getAEL()
                    val standardClass = it.standardClass
                    val firstClass = it.firstClass
                    // The type argument 1 is passed unchanged to AppUtils.getFareAmountByType for
                    // both standard and first class amounts.
                    val adultFareValue = AppUtils.getFareAmountByType(standardClass, 1, category)

                    // Check if first class fares exist
                    if (firstClass != null) hasFirstClass = true

                    // This is added for every leg, whether or not firstClass is null. Only
                    // hasFirstClass decides whether the first class column headings appear.
                    firstClassTotal += AppUtils.fareCheck(
                        AppUtils.getFareAmountByType(firstClass, 1, category)
                    ).toFloat()

                    // Check if AEL fares exist
                    if (aelFare != null) {
                        // Only legs that carry AEL data add to the AEL total.
                        alaTotal += AppUtils.fareCheck(AppUtils.getSjFare(aelFare, category)).toFloat()
                        ael = true
                    }

                    adultFare += AppUtils.fareCheck(adultFareValue).toFloat()
                }
            }

            // Format and add totals to lists
            fares.add(df.format(adultFare))
            firstClassFares.add(df.format(firstClassTotal))
            ala.add(df.format(alaTotal))
        }

        // Replace "0.0" with "-" for better display
        for (i in 0..5) {
            // This is an exact string match, so any total that rounds to "0.0" is shown as "-".
            // For example, 0.04 formats as "0.0" and becomes "-".
            if (fares[i] == "0.0") fares[i] = "-"
            if (firstClassFares[i] == "0.0") firstClassFares[i] = "-"
            if (ala[i] == "0.0") ala[i] = "-"
        }

        // Create the HR and AEL fare cards
        val hrView = LayoutInflater.from(requireContext()).inflate(R.layout.v3_fare_single_hr, null)
        val aelView = LayoutInflater.from(requireContext()).inflate(R.layout.v3_fare_single_ael, null)

        // Handle first class fare display if applicable
        if (hasFirstClass) {
            // With first class present, the title and both column headings are shrunk and the two
            // column headings are made visible.
            hrView.findViewById<TextView>(R.id.hr_card_title).also {
                FareCardHelper.adjustFareTextSize(it)
            }
            hrView.findViewById<TextView>(R.id.normalTitle).apply {
                FareCardHelper.adjustFareTextSize(this)
                visibility = View.VISIBLE
            }
            hrView.findViewById<TextView>(R.id.firstTitle).apply {
                FareCardHelper.adjustFareTextSize(this)
                visibility = View.VISIBLE
            }
        }

        aelView.findViewById<TextView>(R.id.ael_card_title).also {
            FareCardHelper.adjustFareTextSize(it)
        }

        // Add fare cards in correct order based on conditions
        when {
            // If no AEL data is available
            !ael -> {
                // Without AEL the HR card is built with shouldShowSpecialCard false, which also
                // affects its title in buildFareTitle.
                addFareCard(false, hasFirstClass, fares, firstClassFares, hrView)
            }
            // If AEL data exists, check the first station of the route
            hrAllStations?.isNotEmpty() == true -> {
                // The first route station id is tested with LineCodeUtil. When either check
                // passes, the AEL card is placed above the HR card.
                val lineCode = hrAllStations!![0]
                if (LineCodeUtil.isLine47(lineCode) || LineCodeUtil.isLine56(lineCode)) {
                    // Show AEL first, then HR
                    populateAelTable(ala, aelView)
                    // The condition is always true here, so the AEL card is added even when every
                    // AEL category is "-".
                    addCardIf(true, aelView)
                    addFareCard(true, hasFirstClass, fares, firstClassFares, hrView)
                } else {
                    // Show HR first, then AEL
                    addFareCard(true, hasFirstClass, fares, firstClassFares, hrView)
                    populateAelTable(ala, aelView)
                    addCardIf(true, aelView)
                }
            }
            // Default case: show HR first, then AEL
            else -> {
                addFareCard(true, hasFirstClass, fares, firstClassFares, hrView)
                populateAelTable(ala, aelView)
                addCardIf(true, aelView)
            }
        }

        // Show the fare remark
        binding.hrRemarkLayout.visibility = View.VISIBLE
    }

    /**
     * Fills the HR fare card and adds it to the container if it contains any fare value.
     */
    private fun addFareCard(
        shouldShowSpecialCard: Boolean,
        hasFirstClass: Boolean,
        adultFares: ArrayList<String>,
        firstClassFares: ArrayList<String>,
        fareLayout: View
    ) {
        // If none of the first four categories has a value in either list, the card is neither
        // filled nor added.
        if (hasNonEmptyFare(adultFares, firstClassFares)) {
            populateHrTable(shouldShowSpecialCard, hasFirstClass, adultFares, firstClassFares, fareLayout)
            binding.fareContainer.addView(fareLayout)
        }
    }

    /**
     * Helper to conditionally add a card to the container
     */
    private fun addCardIf(condition: Boolean, view: View) {
        if (condition) {
            binding.fareContainer.addView(view)
        }
    }


    /**
     * Sums only standard class fares across all LR legs, in the same way as showHrFares. Only
     * categories 0 to 2 become rows, and the second column is always "-". For example, legs of 4.5
     * and 2.0 for category 0 make the Adult row show "6.5".
     */
    fun showLrFares(lrFareList: ArrayList<Fare>?) {
        if (lrFareList.isNullOrEmpty()) {
            return
        }
        val lrFares = ArrayList<String>()
        val df: Format = DecimalFormat("##0.0")
        for (j in 0..5) {
            var adult = 0f
            for (i in lrFareList.indices) {
                adult += AppUtils.fareCheck(
                    AppUtils.getFareAmountByType(lrFareList[i].standardClass, 1, j)
                ).toFloat()
            }
            lrFares.add(df.format(adult))
        }
        for (i in 0..5) {
            if (lrFares[i] == "0.0") {
                lrFares[i] = "-"
            }
        }
        // The rows map to categories 0, 1 and 2 (Adult, Child, Elderly). Categories 3 to 5 are
        // summed but not shown.
        val hrListData = ArrayList<V3FareTableData>()
        hrListData.add(V3FareTableData("Adult", FareCardHelper.getFareTitle(requireContext(), "ADULT"), lrFares[0], "-"))
        hrListData.add(V3FareTableData("Child", FareCardHelper.getFareTitle(requireContext(), "SP_CHILD"), lrFares[1], "-"))
        hrListData.add(V3FareTableData("Elderly", getString(R.string.Label_SP_Elderly), lrFares[2], "-"))
        val lrLayout = LayoutInflater.from(requireContext()).inflate(R.layout.v3_fare_single_lr, null)
        if (hrListData.isEmpty()) {
            lrLayout.visibility = View.GONE
            return
        }
        for (i in hrListData.indices) {
            // The last and first flags let the helper style the ends of the table. The final
            // argument is the flag that showHrFares fills with hasFirstClass, and here it is
            // passed as false.
            val fareCell = FareCardHelper.inflateFareCellWithDivider(
                requireContext(),
                hrListData[i],
                i == hrListData.size - 1,
                i == 0,
                false
            )
            lrLayout.findViewById<LinearLayout>(R.id.layoutFareTable).addView(fareCell)
        }
        binding.fareContainer.addView(lrLayout)
    }



    /**
     * The casts to P2PJP_FarePage throw ClassCastException if another activity hosts this
     * fragment. Fields read by the show methods are assigned before those methods are called.
     */
    private fun setupContent() {
        (requireActivity() as P2PJP_FarePage).bindStations(
            binding.stationTitle,
            binding.inlineLayout,
            binding.wrappedLayout
        )

        // Measures titleRow as it stands after bindStations has filled the station views.
        adjustTitleWidth()
        (requireActivity() as P2PJP_FarePage).setTermsLink(binding.termsText)

        val hrFareList =
            requireArguments().getParcelableArrayList<Fare>("HRFareList")
        val lrFareList =
            requireArguments().getParcelableArrayList<Fare>("LRFareList")

        // Extract LR station names if the LR station ids are present.
        val lrFromId = requireArguments().getString("lrFromId")
        val lrToId = requireArguments().getString("lrToId")
        // Must be assigned before either show call, because showHrFares and buildFareTitle both
        // read it.
        hrAllStations = requireArguments().getStringArray("hrAllStations")
        if (!lrFromId.isNullOrEmpty() && !lrToId.isNullOrEmpty()) {
            // lrStationsResponse is dereferenced with !!, so these lookups throw if LR station
            // data is not loaded.
            fromStationName = stationBaseInfo.lrStationsResponse!!.getStationNameByStationID(lrFromId)
            toStationName = stationBaseInfo.lrStationsResponse!!.getStationNameByStationID(lrToId)
        }

        val lrFirst = requireArguments().getBoolean("lrfirstList", false)

        // hasLrFare turns true when LR fares exist, or when the "fromComplete" key is present at
        // all, whatever its value.
        if (!lrFareList.isNullOrEmpty() || requireArguments().containsKey("fromComplete")) {
            hasLrFare = true
        }

        // Cards are appended in call order, so the flag (false by default) decides whether the LR
        // card sits above or below the HR and AEL cards.
        if (lrFirst) {
            showLrFares(lrFareList)
            showHrFares(hrFareList)
        } else {
            showHrFares(hrFareList)
            showLrFares(lrFareList)
        }

        (requireActivity() as P2PJP_FarePage).showAd(binding.adContainer, binding.adView)
    }

    /**
     * Adjusts the width of the title text views to ensure they fit within the screen width.
     */
    private fun adjustTitleWidth() {
        // With UNSPECIFIED specs the row reports its natural, unconstrained width.
        binding.titleRow.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val width = binding.titleRow.measuredWidth

        val padding = ScreenUtils.dpToPx(requireContext(), 48)

        // For example, on a 1080 px wide screen at density 3, the padding is 144 px and
        // screenWidth is 936. A row that measures 1000 px then switches to the wrapped layout.
        val screenWidth = AppUtils.getScreenWidth() - padding

        if (width > screenWidth) {
            //長度和後著物件的長度比過長
            binding.inlineLayout.visibility = View.GONE
            binding.wrappedLayout.visibility = View.VISIBLE

            val fareCodeLayoutPadding = ScreenUtils.dpToPx(requireActivity(), 20)
            val availableWidth = binding.titleRow.width - binding.fareCodeLayout.width - fareCodeLayoutPadding

            val textPadding = ScreenUtils.dpToPx(requireActivity(), 12)
            // Continuing the example, 936 minus 2 × 36 px gives a station title maxWidth of 864
            // px.
            val newWidth = screenWidth - textPadding - textPadding
            binding.stationTitle.maxWidth = newWidth

            Log.e("nnnnnnn", "nnnnnnnnn---執行 ++ $availableWidth" + "vvvvvv = $newWidth")

        }


    }


    /**
     * Fills the AEL fare card with a header row followed by the first fare categories.
     */
    private fun populateAelTable(aelFareList: ArrayList<String>, aelLayout: View) {
        // Note that the caller's list is changed in place: an empty header entry is inserted at
        // index 0.
        val aelTitle = aelLayout.findViewById<TextView>(R.id.ael_card_title)

        val layoutFareTable = aelLayout.findViewById<LinearLayout>(R.id.layoutFareTable)
        val layoutFareTableBg = aelLayout.findViewById<View>(R.id.layoutFareTableBg)
        ViewExtensions.setVisible(layoutFareTableBg, aelFareList.isNotEmpty())
        // Clearing the table first keeps repeated fills from stacking duplicate rows.
        layoutFareTable.removeAllViews()

        // 處理標題
        if (!hasLrFare) {
            // The AEL title is always built as a special card title, whatever the HR card uses.
            val titleText = buildFareTitle(true, true)
            aelTitle.text = titleText
        }


        val shouldShowSpecialCard = FareCardHelper.shouldShowSpecialCard(hrAllStations, true)

        // Header row first, then keep at most three rows
        aelFareList.add(0, "")
        // For example, ["12.5","6.5","6.5","-","-","-"] becomes seven entries after the insert and
        // is cut to ["", "12.5", "6.5"]. That leaves one header row and the rows for categories 0
        // and 1.
        val adaFareList = if (aelFareList.size > 3) ArrayList(aelFareList.subList(0, 3)) else aelFareList

        // The remark and its link appear only when both checks pass. Tapping the link opens web
        // page 0 or 1, depending on hasSpecialEndStation for the route.
        if (shouldShowSpecialCard && FareCardHelper.isShowSpecialFareCard()) {
            ViewExtensions.setVisible(binding.remarkAelLl, true)
            val tvSpecialCondition = binding.remarkAelTv

            val specialCardText1 = requireContext().getString(R.string.hr_route_spec_fare_single_ael1)
            val specialCardText2 = requireContext().getString(R.string.hr_route_spec_fare_single_ael11)

            val clickableSpans1 = object : StringCallback {
                override fun onResult(str: String) {
                    if (FareCardHelper.hasSpecialEndStation(hrAllStations)) {
                        FareCardHelper.openFareWebPage(0, requireContext())
                    } else {
                        FareCardHelper.openFareWebPage(1, requireContext())
                    }
                }
            }

            tvSpecialCondition.text = TextSpanUtils.clickableSpans(
                specialCardText1,
                clickableSpans1,
                resources.getColor(R.color.v3_color_2D70AD),
                false,
                specialCardText2
            )
            // Without LinkMovementMethod the clickable span in the remark would not respond to
            // taps.
            binding.remarkAelTv.movementMethod = LinkMovementMethod.getInstance()
        }

        if (adaFareList.isNotEmpty()) {


            adaFareList.forEachIndexed { index, item ->
                val cellBinding = DataBindingUtil.inflate<CellAelFareBinding>(LayoutInflater.from(this.context), R.layout.cell_ael_fare, null, false)


                // The header row (index 0) gets no fare text. Index 1 is labelled Adult and index
                // 2 Children, and both value cells receive the same fare string.
                if (index > 0) {
                    if (index == 1) {
                        cellBinding.tvSecond.text = getString(R.string.Label_Adult)
                    } else {
                        cellBinding.tvSecond.text = getString(R.string.Label_Children)
                    }
                    cellBinding.octV.text = item
                    cellBinding.cashV.text = item
                }

                if (index == 0) {
                    FareCardHelper.adjustFareTextSize(cellBinding.octV)
                    FareCardHelper.adjustFareTextSize(cellBinding.cashV)
                }
                // The last row hides its divider and rounds only its bottom corners by 6 dp, so it
                // closes the card.
                if (index == adaFareList.size - 1) {
                    ViewExtensions.setVisible(cellBinding.lineV, false)
                    cellBinding.shadowLayout.setSpecialCorner(0, 0, AppUtils.dpToPx(6), AppUtils.dpToPx(6))
                }



                // Without the special card, the cash column is hidden. The remaining two cells get
                // 0.75 and 0.25 of the width.
                if (!shouldShowSpecialCard || !FareCardHelper.isShowSpecialFareCard()) {
                    cellBinding.cashV.visibility = View.GONE
                    cellBinding.tvSecond.layoutParams =
                        (cellBinding.tvSecond.layoutParams as ConstraintLayout.LayoutParams).apply {
                            matchConstraintPercentWidth = 0.75f
                        }
                    cellBinding.octV.layoutParams =
                        (cellBinding.octV.layoutParams as ConstraintLayout.LayoutParams).apply {
                            matchConstraintPercentWidth = 0.25f
                        }
                }


                // The header row is attached only for the special card; otherwise the table starts
                // at the Adult row.
                if (index == 0) {
                    if (shouldShowSpecialCard) {
                        layoutFareTable.addView(cellBinding.root)
                    }
                } else {
                    layoutFareTable.addView(cellBinding.root)
                }


            }
        }
    }


    /**
     * Builds three rows from categories 0 to 2, pairing each standard fare with the first class
     * fare of the same index, and forwards hasFirstClass to the cell helper. Rows are appended
     * without clearing the table, unlike populateAelTable, so each hrView is meant to be filled
     * once.
     */
    private fun populateHrTable(
        shouldShowSpecialCard: Boolean,
        hasFirstClass: Boolean,
        mainHrFareList: ArrayList<String>,
        newLastHrFareList: ArrayList<String>,
        hrView: View
    ) {
        val hrListData = ArrayList<V3FareTableData>()
        hrListData.add(V3FareTableData("Adult", FareCardHelper.getFareTitle(requireContext(), "ADULT"), mainHrFareList[0], newLastHrFareList[0]))
        hrListData.add(V3FareTableData("Child", FareCardHelper.getFareTitle(requireContext(), "SP_CHILD"), mainHrFareList[1], newLastHrFareList[1]))
        hrListData.add(
            V3FareTableData(
                "OLD",
                FareCardHelper.getFareTitle(requireContext(), "SP_OLD"),
                mainHrFareList[2],
                newLastHrFareList[2]
            )
        )


        // 處理標題
        val hrFareTitle = hrView.findViewById<TextView>(R.id.hr_card_title)
        // An empty title from buildFareTitle leaves the title that comes from the layout.
        if (!hasLrFare) {
            val titleText = buildFareTitle(shouldShowSpecialCard, false)
            if (titleText.isNotEmpty()) hrFareTitle.text = titleText
        }

        val layoutFareTableBg = hrView.findViewById<ShadowLayout>(R.id.layoutFareTableBg)
        ViewExtensions.setVisible(layoutFareTableBg, hrListData.isNotEmpty())
        // The same stroke colour is set for the normal and selected states, so the border does not
        // change on selection.
        layoutFareTableBg.setStrokeColor(requireActivity().getColor(R.color.v3_color_8C9FAD))
        layoutFareTableBg.setStrokeColorSelected(requireActivity().getColor(R.color.v3_color_8C9FAD))

        AppLogger.logLongMessage("tagsss", Gson().toJson(hrListData))
        // 填充表格數據
        hrListData.forEachIndexed { index, _ ->
            val isLast = index == hrListData.size - 1
            val isFirst = index == 0
            val fareCell = FareCardHelper.inflateFareCellWithDivider(
                requireContext(),
                hrListData[index],
                isLast,
                isFirst,
                hasFirstClass,
            )

            hrView.findViewById<LinearLayout>(R.id.layoutFareTable).addView(fareCell)
        }
    }


    /**
     * Returns "" when there are no route stations; otherwise it returns the fare type followed by
     * the from and to station names in brackets. Only the special branch puts a space before the
     * bracket.
     */
    private fun buildFareTitle(shouldShowSpecialCard: Boolean, isALA: Boolean): String {
        // Early return if special card is not to be shown and there are no route stations.
        if (!shouldShowSpecialCard && hrAllStations == null) {
            return ""
        }

        // Early return if hrAllStations is empty (no valid route data)
        if (hrAllStations?.isEmpty() != false) {
            return ""
        }

        // !! throws if the heavy rail station data is not loaded.
        val repo = stationBaseInfo.hrStationsResponse!!
        val isEng = LanguageManager.isEnglish()

        val repStationCode = FareCardHelper.resolveStationCode(
            hrAllStations!!
        )
        val fareTypeString = if (isALA) getString(R.string.Label_AE) else getString(R.string.Label_Fare_MTR)
        val toString = getString(R.string.v3_fast_exit_to_tip2)

        // The special form applies only when the station code resolved by FareCardHelper is not
        // "47".
        if (shouldShowSpecialCard && repStationCode != "47") {
            val hrList = hrAllStations!!
            // "56" is preferred when the route contains it. The other end is whichever route end
            // is not that id.
            val stationThatNeedToShowChange = if (hrList.contains("56")) "56" else "47"
            // The route end that is not the interchange station
            val otherEnd = if (hrList.first() == stationThatNeedToShowChange) hrList.last() else hrList.first()
            var fromName = repo.getStationNameByStationID(
                isEng,
                if (!isALA) otherEnd else stationThatNeedToShowChange
            )
            var toName = repo.getStationNameByStationID(isEng, repStationCode)
            val beforeInterchange = hrStationsBeforeInterchange
            // With interchange data, the HR title runs from the last station before the
            // interchange to the route end. The AEL title ends at that last station before the
            // interchange.
            if (beforeInterchange != null && beforeInterchange.isNotEmpty()) {
                if (!isALA) {
                    fromName = repo.getStationNameByStationID(isEng, beforeInterchange[beforeInterchange.size - 1])
                    toName = repo.getStationNameByStationID(isEng, hrList[hrList.size - 1])
                } else {
                    toName = repo.getStationNameByStationID(isEng, beforeInterchange[beforeInterchange.size - 1])
                }
            }

            // For example, if both ends resolve to the same station name, the title falls back to
            // the first and last stations of the whole route.
            if (fromName == toName) {
                fromName = repo.getStationNameByStationID(isEng, hrList[0])
                toName = repo.getStationNameByStationID(isEng, hrList[hrList.size - 1])
            }
            return "$fareTypeString ($fromName $toString $toName)"
        }

        val hrList = hrAllStations!!
        val fromName = repo.getStationNameByStationID(isEng, hrList[0])
        val toName = repo.getStationNameByStationID(isEng, hrList[hrList.size - 1])
        return "$fareTypeString($fromName $toString $toName)"
    }

    /**
     * Checks if a fare list contains any non-empty fare values (i.e., not "-").
     * Only the first four fare categories are checked.
     * @param adultFares List of standard fare amounts per category.
     * @param firstClassFares List of first class fare amounts per category.
     * @return True if at least one checked category has a non-empty fare value.
     */
    private fun hasNonEmptyFare(adultFares: ArrayList<String>, firstClassFares: ArrayList<String>): Boolean {
        // Index 3 is checked and then the loop breaks, so ["-","-","-","-","5.0","-"] with an all
        // "-" first class list returns false. firstClassFares must be at least as long as the
        // indices checked.
        for (i in adultFares.indices) {
            // If at least one is not "-", return true.
            if (adultFares[i] != "-" || firstClassFares[i] != "-") {
                return true
            }
            if (i >= 3) {
                break
            }
        }
        return false
    }
}
