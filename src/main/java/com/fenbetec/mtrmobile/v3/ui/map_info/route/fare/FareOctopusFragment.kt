/*
 * Builds the fare screen for one point-to-point journey inside a host activity that must be a
 * P2PJP_FarePage, because onInit and the banner and promotion code all cast to it. onInit reads
 * station ID arrays and parcelable Fare lists from the fragment arguments and lets the host fill
 * the header texts, terms link and ad. It then starts an asynchronous promotion fetch and builds
 * the fare table synchronously. loadFareTable sums each leg's fares into two lists of six category
 * prices, and updateAelTip may place tip banners in headerLayout. bindFareTable turns those prices
 * into seven rows and appends one or two fare cards to footerLayout.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.fare

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.cp.mtrapi.`object`.Fare
import com.google.gson.Gson
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.FareRelatedInfo
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.minoLix.dao.V3FareTableData
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark.LSCopiesActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.FareCardHelper
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.TextViewHelper
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CyraNiaAweStandardSpecialFareCardView
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CyraNiaSpecAelStandardFareCardView
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.StringCallback
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding8.RouteCardBinding
import app.binding8.P2pjpViewFareStandard1Binding
import app.deeplink.DeepLinkHandler
import java.text.DecimalFormat
import utilV2.AppLogger

class FareOctopusFragment : BasicFragment<RouteCardBinding>() {

    /**
     * Station IDs from the "hrAllStations" argument. bindFareTable and addAelFareCard read this,
     * so onInit must set it before loadFareTable runs.
     */
    private var hrAllStations: Array<String>? = null
    /**
     * Station IDs from the "hrStationsBeforeInterchange" argument. bindFareTable uses them in
     * place of hrAllStations for the special card, but only when the array is non-empty.
     */
    private var hrStationsBeforeInterchange: Array<String>? = null

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_fare_octopus

    /**
     * No view model is used here. Data comes from the arguments, the host activity's intent and
     * the CMS promotion fetch.
     */
    override fun initViewModel() {
    }

    override fun onInit(binding: RouteCardBinding) {
        hrAllStations = requireArguments().getStringArray("hrAllStations")
        hrStationsBeforeInterchange =
            requireArguments().getStringArray("hrStationsBeforeInterchange")

        (requireActivity() as P2PJP_FarePage).bindStations(
            binding.dateText,
            binding.noticeText,
            binding.subtitleText
        )
        // adjustTitleWidth may switch the visibility of noticeText and subtitleText, so it runs
        // after bindStations has been handed those same views.
        adjustTitleWidth()
        (requireActivity() as P2PJP_FarePage).setTermsLink(binding.priceText)
        TextViewHelper.setGreyTipDrawable(binding.priceText)

        // loadPromotions only launches a coroutine and returns, so the promotions reach the host
        // later and do not depend on the fare table built next.
        loadPromotions()
        loadFareTable()

        (requireActivity() as P2PJP_FarePage).showAd(
            (requireActivity() as P2PJP_FarePage).getContentContainer(),
            binding.actionLayout
        )
    }

    /**
     * Merges the Fare lists from the arguments and sums the legs per category into two parallel
     * six-entry string lists. The first list holds standard-class fares. The second holds
     * first-class plus AEL octopus fares. For example, two legs whose adult standard texts pass
     * through fareCheck as 12.5 and 4.3 give "16.8" at index 0.
     */
    private fun loadFareTable() {
        val currentCyraNiaFareList: ArrayList<Fare>? =
            requireArguments().getParcelableArrayList("HRFareList")
        val currentObmeRoFareList: ArrayList<Fare>? =
            requireArguments().getParcelableArrayList("LRFareList")

        val currentJPFareList = ArrayList<Fare>()
        currentCyraNiaFareList?.let {
            currentJPFareList.addAll(it)
        }
        // The LR list is used only when the HR list is null or empty, so the two are never summed
        // together. For example, an empty HR list and two LR fares give a two-entry combined list.
        if (currentObmeRoFareList != null && (currentCyraNiaFareList.isNullOrEmpty())) {
            currentJPFareList.addAll(currentObmeRoFareList)
        }

        // Passed on as isModularHrObmeRo. When it is true, addFareTable keeps the AEL note hidden.
        val isSameLine =
            (!currentObmeRoFareList.isNullOrEmpty() || requireArguments().containsKey("fromComplete"))
        val fareListWithOutOctopusCard = ArrayList<String>()
        val fareListWithOctopusCard = ArrayList<String>()
        // Formats with one decimal place and at least one integer digit, so a zero total becomes
        // "0.0", which is the exact text the later loop replaces.
        val df = DecimalFormat("##0.0")
        var aelFareTag = false
        var firstClassFareTag = false
        // i selects one of six price categories. The same index goes to getFareText and
        // formatFare, and the category getters later read positions 0 to 5 back.
        for (i in 0..5) {
            var price = 0.0f
            var aelPrice = 0.0f
            val fareNum = currentJPFareList.size
            for (index in 0 until fareNum) {
                if (currentJPFareList[index] != null) {
                    val aelFare = currentJPFareList[index].getAEL()
                    val standardFare = currentJPFareList[index].getStandardClass()
                    val firstFare = currentJPFareList[index].getFirstClass()
                    val standardFareType: String =
                        MtrUtils.getFareText(standardFare, aelFare, i)

                    // A leg without a first-class fare adds nothing. Any leg that has one marks
                    // the whole table as having first class.
                    if (firstFare != null) {
                        val firstFareType: String = AppUtils.formatFare(firstFare, 0, i)
                        val firstPrice = AppUtils.fareCheck(firstFareType).toFloat()
                        aelPrice += firstPrice
                        firstClassFareTag = true
                    } else {
                        aelPrice += 0.0f
                    }

                    // A single leg with an AEL fare is enough to flag the whole journey as AEL.
                    // That flag drives the banners and the card choice.
                    if (aelFare != null) {
                        // Index 1 uses the concession fare, the others the adult fare
                        if (i == 1) {
                            val octopusAelPrice = AppUtils.fareCheck(aelFare.octopusConcession)
                            aelPrice += octopusAelPrice.toFloat()
                        } else {
                            val octopusAelPrice = AppUtils.fareCheck(aelFare.octopusAdult)
                            aelPrice += octopusAelPrice.toFloat()
                        }
                        aelFareTag = true
                    }
                    price += AppUtils.fareCheck(standardFareType).toFloat()
                }
            }
            fareListWithOutOctopusCard.add(df.format(price))
            fareListWithOctopusCard.add(df.format(aelPrice))
        }
        // The HR-non-empty flag arrives in updateAelTip as lr, and the LR-non-empty flag arrives
        // as mix.
        updateAelTip(aelFareTag, !(currentCyraNiaFareList.isNullOrEmpty()), !(currentObmeRoFareList.isNullOrEmpty()))

        // A category that sums to exactly zero shows "-" instead of a price.
        for (i in 0..5) {
            if (fareListWithOutOctopusCard[i] == "0.0") {
                fareListWithOutOctopusCard[i] = "-"
            }
            if (fareListWithOctopusCard[i] == "0.0") {
                fareListWithOctopusCard[i] = "-"
            }
        }
        bindFareTable(aelFareTag, firstClassFareTag, isSameLine, fareListWithOutOctopusCard, fareListWithOctopusCard)
    }

    /**
     * Rebuilds the tip banners only for a journey opened with the "fromComplete" argument. Without
     * that argument, bodyLayout and headerLayout are left exactly as they were.
     */
    private fun updateAelTip(hrTag: Boolean, lr: Boolean, mix: Boolean) {
        if (!requireArguments().containsKey("fromComplete")) return

        // Hiding the body and clearing the header first means each call starts from nothing
        // instead of stacking banners onto earlier ones.
        ViewExtensions.setVisible(binding.bodyLayout, false)
        binding.headerLayout.removeAllViews()

        if (hrTag) {
            val originId =
                (requireActivity() as P2PJP_FarePage).intent.getStringExtra("oValue")
            val destId =
                (requireActivity() as P2PJP_FarePage).intent.getStringExtra("dValue")

            // A route between "47" and "56", in either direction, gets no banner and leaves
            // bodyLayout hidden. For example, "47" to "12" adds the free-MTR banner and the AEL
            // banner, while "56" to "12" adds the free-MTR banner and the AWE banner.
            if (!isAelAweRoute(originId, destId)) {
                ViewExtensions.setVisible(binding.bodyLayout, true)
                binding.headerLayout.addView(createFreeMtrBanner())
                if (hasStation47(originId, destId)) {
                    binding.headerLayout.addView(createAelBanner())
                } else
                    binding.headerLayout.addView(createAweBanner())
            }
        } else {
            // Without AEL fares, the combined banner appears only when both the HR and the LR
            // lists are non-empty.
            if (lr && mix) {
                ViewExtensions.setVisible(binding.bodyLayout, true)
                binding.headerLayout.addView(createHrLrBanner())
            }
        }
    }

    /**
     * Click handler for the AEL banner. It ignores which span text was tapped and opens the stored
     * URL through DeepLinkHandler. A null or blank URL makes the tap do nothing.
     */
    class WaveUrlClickListener(
        private val url: String?,
        private val fragment: FareOctopusFragment
    ) : StringCallback {
        override fun onResult(str: String) {
            if (!url.isNullOrBlank()) {
                DeepLinkHandler.getInstance().handleDeepLink(fragment.requireActivity(), Uri.parse(url))
            }
        }
    }

    /**
     * True when either end of the journey has station ID "47".
     */
    private fun hasStation47(originId: String?, destId: String?) =
        originId == "47" || destId == "47"


    /**
     * True only for the pair "47" and "56", in either order.
     */
    private fun isAelAweRoute(originId: String?, destId: String?) =
        (originId == "47" && destId == "56") || (originId == "56" && destId == "47")

    private fun createHrLrBanner(): View {
        val hrAelTip = getString(R.string.v3_fare_table_hr_lr_banner_txt)
        return createTipView(hrAelTip)
    }

    /**
     * The colour list has one entry for the banner's one clickable text. When no AEL URL is
     * configured, that text gets the other colour, and tapping it opens nothing.
     */
    private fun createAelBanner(): View {
        val mobileConfigManager = LSMobileConfigManager.getInstance()
        val wAelUrl = mobileConfigManager.getMobileConfigNoNull(LSMobileConfigManager.ConfigType.FARE_TABLE_AEL_WAVIE_URL)

        val hrAelTip = getString(R.string.v3_fare_table_hr_air_banner_txt)
        val colorsList = ArrayList<Int>()
        if (!wAelUrl.isNullOrBlank())
            colorsList.add(resources.getColor(R.color.v3_color_2D70AD))
        else
            colorsList.add(resources.getColor(R.color.v3_color_2C363D))
        val spanned = TextSpanUtils.clickableSpansColored(
            hrAelTip,
            WaveUrlClickListener(wAelUrl, this@FareOctopusFragment),
            colorsList,
            false,
            getString(R.string.v3_fare_table_hr_air_banner_click_txt)
        )
        return createTipView(spanned)
    }

    /**
     * The two colours line up with the two clickable texts in order. The first colour follows the
     * AEL URL and the second follows the AWE URL, which matches the targets the callback picks.
     */
    private fun createAweBanner(): View {
        val mobileConfigManager = LSMobileConfigManager.getInstance()
        val wAweUrl = mobileConfigManager.getMobileConfigNoNull(LSMobileConfigManager.ConfigType.FARE_TABLE_AWE_WAVIE_URL)
        val wAelUrl = mobileConfigManager.getMobileConfigNoNull(LSMobileConfigManager.ConfigType.FARE_TABLE_AEL_WAVIE_URL)

        val hrAweTip = getString(R.string.v3_fare_table_hr_awe_banner_txt)
        val colorsList = ArrayList<Int>()
        if (!wAelUrl.isNullOrBlank())
            colorsList.add(resources.getColor(R.color.v3_color_2D70AD))
        else
            colorsList.add(resources.getColor(R.color.v3_color_2C363D))
        if (!wAweUrl.isNullOrBlank())
            colorsList.add(resources.getColor(R.color.v3_color_2D70AD))
        else
            colorsList.add(resources.getColor(R.color.v3_color_2C363D))

        val spanned = TextSpanUtils.clickableSpansColored(
            hrAweTip,
            object : StringCallback {
                // Reads the configuration again at tap time. Tapping the first click text opens
                // the AEL URL, and any other clickable text opens the AWE URL.
                override fun onResult(str: String) {
                    var url = LSMobileConfigManager.getInstance().getMobileConfigNoNull(LSMobileConfigManager.ConfigType.FARE_TABLE_AWE_WAVIE_URL)
                    if (str == getString(R.string.v3_fare_table_hr_awe_banner_click_txt)) {
                        url =
                            LSMobileConfigManager.getInstance().getMobileConfigNoNull(
                                LSMobileConfigManager.ConfigType.FARE_TABLE_AEL_WAVIE_URL
                            )
                    }

                    if (!url.isNullOrBlank()) {
                        DeepLinkHandler.getInstance().handleDeepLink(
                            requireActivity(),
                            Uri.parse(url)
                        )
                    }
                }
            },
            colorsList,
            false,
            getString(R.string.v3_fare_table_hr_awe_banner_click_txt),
            getString(R.string.v3_fare_table_hr_awe_banner_click_txt_2)
        )
        return createTipView(spanned)
    }

    private fun createFreeMtrBanner(): View {
        val tip = getString(R.string.v3_fare_table_free_mtr_banner_txt)
        return createTipView(tip)
    }

    /**
     * Wraps any banner text in the v3_ael_tip layout. LinkMovementMethod is what lets clickable
     * spans react to taps, and without it the links render but do nothing.
     */
    private fun createTipView(tip: CharSequence): View {
        val aelTip = LayoutInflater.from(requireContext()).inflate(R.layout.v3_ael_tip, null)
        (aelTip.findViewById<TextView>(R.id.tip)).apply {
            setText(tip)
            movementMethod = LinkMovementMethod.getInstance()
        }
        return aelTip
    }

    /**
     * Fetches "Fare_Table" promotions, keeps those that canShowInAssignStation accepts for the
     * origin or the destination, and hands the result to the host. A null or empty fetch still
     * passes an empty list. The safe cast skips delivery when the fragment no longer has an
     * activity.
     */
    private fun loadPromotions() {
        CoroutineUtils.launchSafely(mainScope) {
            val result = ArrayList<Promotion>()
            CmsRepository.fetchPromotionContents("Fare_Table")?.let { list ->
                if (list.isNotEmpty()) {
                    val originId =
                        (requireActivity() as P2PJP_FarePage).intent.getStringExtra("oValue")
                    val destId =
                        (requireActivity() as P2PJP_FarePage).intent.getStringExtra("dValue")
                    val model =
                        CommonHelper.getHrStationsResponse()

                    // If either station ID or the station response is missing, no filtering is
                    // possible, so every fetched promotion is shown.
                    if (originId == null || destId == null || model == null) {
                        result.addAll(list)
                    } else {
                        val originStationModel =
                            model.getStation(originId)
                        val destStationModel =
                            model.getStation(destId)
                        val originalExist = originStationModel != null
                        val destExist = destStationModel != null
                        // The else-if adds a promotion that matches both the origin and the
                        // destination only once.
                        list.forEach {
                            if (it.canShowInAssignStation(originId, originalExist)) {
                                result.add(it)
                            } else if (it.canShowInAssignStation(destId, destExist)) {
                                result.add(it)
                            }
                        }
                    }
                }
            }

            (activity as? P2PJP_FarePage)?.showPromotions(result)
        }
    }

    /**
     * Inflates one standard fare card, fills it with one cell per row and appends it to
     * footerLayout. Repeated calls stack cards in call order.
     */
    private fun addFareTable(
        isAel: Boolean,
        hasFirstClass: Boolean,
        isModularHrObmeRo: Boolean,
        fareTableList: List<V3FareTableData>
    ) {
        val inflater = (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val fareCardView: P2pjpViewFareStandard1Binding = DataBindingUtil.inflate(inflater, R.layout.p2pjp_view_fare_standard1, null, false)
        fareCardView.apply {
                val fareTable = fareTableList
                // An empty row list hides the card body, but the card is still added to the
                // footer.
                ViewExtensions.setVisible(shadowLayout, fareTable.isNotEmpty())
                FareCardHelper.adjustFareTextSize(valueText)
                FareCardHelper.adjustFareTextSize(titleText)

                // The note only shows for AEL fares on a journey that is not isSameLine, which
                // arrives here as isModularHrObmeRo.
                if (isAel && !isModularHrObmeRo) {
                    noteText.visibility = View.VISIBLE
                }
                val size = fareTable.size
                val lastIndex = size - 1
                // Each cell is told whether it is the first or the last row, so the helper can
                // vary its divider and styling at the ends.
                for (i in 0 until size) {
                    rightContainer.addView(
                        FareCardHelper.inflateFareCellWithDivider(
                            requireContext(), fareTable[i], i == lastIndex, i == 0, hasFirstClass
                        )
                    )
                }
                // With first class, the left column is shown and styled, and the first two corner
                // radii are 0dp while the last two are 6dp. Otherwise all four are 6dp.
                if (hasFirstClass) {
                    leftContainer.visibility = View.VISIBLE
                    styleTopBanner(this)
                    shadowLayout.setSpecialCorner(
                        MtrUtils.dpToPx(0),
                        MtrUtils.dpToPx(0),
                        MtrUtils.dpToPx(6),
                        MtrUtils.dpToPx(6)
                    )
                } else {
                    shadowLayout.setSpecialCorner(
                        MtrUtils.dpToPx(6),
                        MtrUtils.dpToPx(6),
                        MtrUtils.dpToPx(6),
                        MtrUtils.dpToPx(6)
                    )
                }
            }
        binding.footerLayout.addView(fareCardView.root)
    }

    /**
     * Gives the left column the blue background and sets both the normal and the selected stroke
     * of the shadow layout to the same blue, so selection does not change the outline.
     */
    private fun styleTopBanner(card: P2pjpViewFareStandard1Binding) {
        card.leftContainer.setBackgroundResource(R.drawable.fare_card_top_blue_bg)
        val blueColor = requireActivity().getColor(R.color.v3_color_2D70AD)
        card.shadowLayout.setStrokeColor(blueColor)
        card.shadowLayout.setStrokeColorSelected(blueColor)
    }

    /**
     * Opens LSCopiesActivity with the given title and the link's "type" query parameter. That
     * parameter is null when the link has no type.
     */
    private fun openCopiesPage(textContentLink: String, title: String) {
        val url = Uri.parse(textContentLink)
        val type = url.getQueryParameter("type")
        val intent = Intent(requireContext(), LSCopiesActivity::class.java).apply {
                putExtra("KEY_TITLE", title)
                putExtra("KEY_COPIES_TYPES", type)
            }
        startActivity(intent)
    }

    /**
     * The AEL card also receives hrAllStations, which may be null.
     */
    private fun addAelFareCard(hasFirstClass: Boolean, fareTableList: List<V3FareTableData>) {
        val aelFareCard = CyraNiaSpecAelStandardFareCardView(requireContext())
        aelFareCard.updateFares(hasFirstClass, fareTableList, hrAllStations)
        binding.footerLayout.addView(aelFareCard)
    }

    private fun addAweSpecialFareCard(hasFirstClass: Boolean, fareTableList: List<V3FareTableData>) {
        val aweFareCard = CyraNiaAweStandardSpecialFareCardView(requireContext())
        aweFareCard.updateFares(hasFirstClass, fareTableList)
        binding.footerLayout.addView(aweFareCard)
    }

    /**
     * Maps a category to its slot in the standard price list. Elderly reads slot 0 for AEL
     * journeys and slot 1 otherwise. Any unknown category gives "-".
     */
    private fun getFareForCategory(category: String, priceList: ArrayList<String>, isAel: Boolean): String {
        return when (category) {
            "Adult" -> AppUtils.formatFare(priceList[0])
            "Child" -> AppUtils.formatFare(priceList[1])
            "Elderly" -> if (isAel) AppUtils.formatFare(priceList[0]) else AppUtils.formatFare(priceList[1])
            "JoyYou65" -> AppUtils.formatFare(priceList[2])
            "JoyYou60With64" -> AppUtils.formatFare(priceList[3])
            "PWD" -> AppUtils.formatFare(priceList[4])
            "Student" -> AppUtils.formatFare(priceList[5])
            else -> "-"
        }
    }

    /**
     * Same mapping for the second list, except that Elderly reads slot 2 for AEL journeys and slot
     * 1 otherwise.
     */
    private fun getOctopusFareForCategory(category: String, priceList: ArrayList<String>, isAel: Boolean): String {
        return when (category) {
            "Adult" -> AppUtils.formatFare(priceList[0])
            "Child" -> AppUtils.formatFare(priceList[1])
            "Elderly" -> if (isAel) AppUtils.formatFare(priceList[2]) else AppUtils.formatFare(priceList[1])
            "JoyYou65" -> AppUtils.formatFare(priceList[2])
            "JoyYou60With64" -> AppUtils.formatFare(priceList[3])
            "PWD" -> AppUtils.formatFare(priceList[4])
            "Student" -> AppUtils.formatFare(priceList[5])
            else -> "-"
        }
    }

    /**
     * When the chip row's natural width exceeds the screen width minus 48dp, it moves the notice
     * into the subtitle and caps the date width. For example, a 1080px screen with 48dp at 144px
     * leaves 936px. A chip row measuring 1000px then gives the date text a maximum of 936 minus
     * 24dp (72px), which is 864px.
     */
    private fun adjustTitleWidth() {
        // UNSPECIFIED on both axes measures the content's preferred size without any parent limit.
        binding.chipLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredWidth = binding.chipLayout.measuredWidth

        val currentWidth = MtrUtils.getScreenWidth() - ScreenUtils.dpToPx(requireContext(), 48)
        if(measuredWidth > currentWidth){
            binding.noticeText.visibility = View.GONE
            binding.subtitleText.visibility = View.VISIBLE

            // This value is only written to the log and affects no view.
            val logoSpaceWidth = binding.chipLayout.width - binding.logoImage.width -
                ScreenUtils.dpToPx(requireActivity(), 20)
            val dateMaxWidth = currentWidth - ScreenUtils.dpToPx(requireActivity(), 12) -
                ScreenUtils.dpToPx(requireActivity(), 12)
            binding.dateText.maxWidth = dateMaxWidth
            Log.e("nnnnnnn","nnnnnnnnn---執行 ++ ${logoSpaceWidth}vvvvvv = ${dateMaxWidth}")
        }
    }

    /**
     * Builds seven rows in a fixed order. Each row holds a category key, a localized title, and a
     * price from each of the two lists. It then chooses the cards to append.
     */
    private fun bindFareTable(
        isAel: Boolean,
        hasFirstClass: Boolean,
        isModularHrObmeRo: Boolean,
        priceWithOutOctopusCard: ArrayList<String>,
        priceWithOctopusCard: ArrayList<String>
    ) {
        val fareTableList: ArrayList<V3FareTableData> = arrayListOf()

        // Adult
        fareTableList.add(
            V3FareTableData(
                "Adult",
                FareCardHelper.getFareTitle(requireContext(), "ADULT"),
                getFareForCategory("Adult", priceWithOutOctopusCard, isAel),
                getOctopusFareForCategory("Adult", priceWithOctopusCard, isAel)
            )
        )

        // Child
        fareTableList.add(
            V3FareTableData(
                "Child",
                FareCardHelper.getFareTitle(requireContext(), "SP_CHILD"),
                getFareForCategory("Child", priceWithOutOctopusCard, isAel),
                getOctopusFareForCategory("Child", priceWithOctopusCard, isAel)
            )
        )

        // Elderly
        fareTableList.add(
            V3FareTableData(
                "Elderly",
                FareCardHelper.getFareTitle(requireContext(), "SP_OLD"),
                getFareForCategory("Elderly", priceWithOutOctopusCard, isAel),
                getOctopusFareForCategory("Elderly", priceWithOctopusCard, isAel)
            )
        )

        // JoyYou65
        fareTableList.add(
            V3FareTableData(
                "JoyYou65",
                FareCardHelper.getFareTitle(requireContext(), "SP_ELDERLY"),
                getFareForCategory("JoyYou65", priceWithOutOctopusCard, isAel),
                getOctopusFareForCategory("JoyYou65", priceWithOctopusCard, isAel)
            )
        )

        // JoyYou60With64
        fareTableList.add(
            V3FareTableData(
                "JoyYou60With64",
                FareCardHelper.getFareTitle(requireContext(), "SP_JOYYOU"),
                getFareForCategory("JoyYou60With64", priceWithOutOctopusCard, isAel),
                getOctopusFareForCategory("JoyYou60With64", priceWithOctopusCard, isAel)
            )
        )

        // PWD
        fareTableList.add(
            V3FareTableData(
                "PWD",
                FareCardHelper.getFareTitle(requireContext(), "SP_PWD"),
                getFareForCategory("PWD", priceWithOutOctopusCard, isAel),
                getOctopusFareForCategory("PWD", priceWithOctopusCard, isAel)
            )
        )

        // Student
        fareTableList.add(
            V3FareTableData(
                "Student",
                FareCardHelper.getFareTitle(requireContext(), "STUD"),
                getFareForCategory("Student", priceWithOutOctopusCard, isAel),
                getOctopusFareForCategory("Student", priceWithOctopusCard, isAel)
            )
        )

        AppLogger.logErrorMessage("tag", Gson().toJson(fareTableList))

        // For the special case, a station list containing "56" gets the AWE special card before
        // the standard table. Any other station list gets the standard table before the AEL card.
        // In both branches the table is built with isAel forced to true.
        if (FareCardHelper.shouldShowSpecialCard(hrAllStations, isAel)) {
            if (hrAllStations!!.contains("56")) {
                val aweStations = when{
                    // Prefers the stations before the interchange and falls back to all stations
                    // when that array is null or empty.
                    hrStationsBeforeInterchange.isNullOrEmpty() -> hrAllStations!!
                    else -> hrStationsBeforeInterchange!!
                }
                addAweSpecialFareCard(hasFirstClass, FareCardHelper.resolveFareTableData(aweStations, fareTableList))
                addFareTable(true, hasFirstClass, isModularHrObmeRo, fareTableList)
            } else {
                addFareTable(true, hasFirstClass, isModularHrObmeRo, fareTableList)
                addAelFareCard(hasFirstClass, fareTableList)
            }
        } else {
            addFareTable(isAel, hasFirstClass, isModularHrObmeRo, fareTableList)
        }
    }

    /**
     * Opens the copies page for the card's link, using the display name as the title, and then
     * reports the click to Sensors Data auto-tracking.
     */
    private fun onYoyYouCardClick(
        item: FareRelatedInfo.InfoItem,
        fragment: FareOctopusFragment,
        model: FareRelatedInfo,
        it: View?
    ) {
        fragment.openCopiesPage(item.url, model.getYoyYouCardInformation().display_name)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Shows detailLayout and wires its click only when the card information is not hidden. When it
     * is hidden, the layout's current visibility is left unchanged.
     */
    fun bindYoyYouCard(item: FareRelatedInfo) {
        val yoyYouCardInformation = item
            .getYoyYouCardInformation()
        if(yoyYouCardInformation.isHidden().not()){
            binding.detailLayout.visibility = View.VISIBLE
            binding.detailLayout.setOnClickListener { view ->
                onYoyYouCardClick(yoyYouCardInformation, this, item, view) }
            binding.titleText.text = item.getYoyYouCardInformation().display_name
        }
    }

    /**
     * Exposes buttonLayout to callers outside the fragment.
     */
    fun getEmptyLayout(): LinearLayout = binding.buttonLayout

}
