/*
 * Shows the details of one ride from three intent extras: a list of JourneyTaps, a TPQRTicket and
 * a journey count. Callers put them under the companion's keys. onInit reads the entry tap from
 * index 0 and the exit tap from index 1, and reformats their times as dd/MM/yyyy HH:mm. It also
 * fills the ticket and count fields, then maps both station ids to aliases and looks up their
 * names in the repository's heavy-rail station data. Everything runs inside one try block, so the
 * first exception stops all later fields from being filled, while setListener still runs.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase

import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.cp.mtrapi.Repository
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.JourneyTaps
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import app.binding8.ShopDetailBaseBinding
import app.search3.TicketPurchaseViewModel2
import java.text.SimpleDateFormat

class V3ZalveLorDetailRideRecodePageActivity : BasicActivity<ShopDetailBaseBinding>() {
    private lateinit var viewModel: TicketPurchaseViewModel2

    /**
     * TAP_INFO_KEY is exposed directly, and the other two keys are read through their getter
     * functions.
     */
    companion object {
        var TAP_INFO_KEY = "TapInfo"
        private var TICKET_INFO_KEY = "TicketInfo"
        private var JOURNEYS_COUNT_KEY = "JourneysCount"

        fun getTicketInfoKey(): String {
            return TICKET_INFO_KEY
        }

        fun getJourneysCountKey(): String {
            return JOURNEYS_COUNT_KEY
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.`v3_activity_city_saver_detail_page_2`
    }

    override fun initViewModel() {
        // The host's event listener is attached only when the view model is a BaseViewModel.
        viewModel = ViewModelProvider(this).get(TicketPurchaseViewModel2::class.java).apply {
            if (this is BaseViewModel) {
                addEventListener(lifecycleOwner, hostBehaviorEventListener)
            }
        }
    }

    override fun onInit(binding: ShopDetailBaseBinding) {
        binding.viewModel = viewModel

        // A list with fewer than two taps, or a null tap time reaching parse, throws inside the
        // try and leaves the remaining fields empty.
        val tapInfo: ArrayList<JourneyTaps>? =
            intent.getParcelableArrayListExtra(TAP_INFO_KEY)
        val ticketInfo: TPQRTicket? = intent.getParcelableExtra(TICKET_INFO_KEY)
        // A missing count extra reads as 0.
        val journeysCount = intent.getIntExtra(JOURNEYS_COUNT_KEY, 0)
        val stationInfo = Repository.getStationBaseInfo().hrStationsResponse

        try {
            // With a null tapInfo, toString() yields the text "null", and that text is what gets
            // passed to mapStationIdAlias.
            val entryStationId = tapInfo?.get(0)?.tapStationId.toString()
            val entryTapTime = tapInfo?.get(0)?.tapTime

            val exitStationId = tapInfo?.get(1)?.tapStationId.toString()
            val exitTapTime = tapInfo?.get(1)?.tapTime

            // The 'X' offset letter is available to SimpleDateFormat only from API 24, so older
            // devices take the 'Z' branch.
            val entryTapTime2: String? = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss.SSSXXX")
                val date = inputFormat.parse(entryTapTime)
                // No time zone is set on the output format, so the time is shown in the device's
                // default zone.
                val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
                date?.let { outputFormat.format(it) }
            }else{
                // Drop the colon in the zone offset so the 'Z' pattern can parse it
                val entryTapTimeNoColon = entryTapTime?.replace(Regex("([+-]\\d{2}):?(\\d{2})$"), "$1$2")
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                val date = inputFormat.parse(entryTapTimeNoColon)
                val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
                date?.let { outputFormat.format(it) }
            }

            // contactRow shows the entry time and nameText shows the exit time.
            binding.contactRow.text = entryTapTime2

            val exitTapTime2: String? = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss.SSSXXX")
                val date = inputFormat.parse(exitTapTime)
                val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
                date?.let { outputFormat.format(it) }
            }else{
                // Drop the colon in the zone offset so the 'Z' pattern can parse it
                val exitTapTimeNoColon = exitTapTime?.replace(Regex("([+-]\\d{2}):?(\\d{2})$"), "$1$2")
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                val date = inputFormat.parse(exitTapTimeNoColon)
                val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
                date?.let { outputFormat.format(it) }
            }

            binding.nameText.text = exitTapTime2

            //TicketRow
            binding.contactText.text = ticketInfo?.salesId
            binding.privilegeIcon.text = ticketInfo?.ticketId

            // The count is formatted as a string into the used-journey text resource.
            binding.evoucherIcon.text =
                String.format(
                    getString(R.string.v3_city_saver_detail_used_journey),
                    journeysCount.toString()
                )

            // stations
            val entryStationAlias = MtrUtils.mapStationIdAlias(entryStationId)
            val exitStationAlias = MtrUtils.mapStationIdAlias(exitStationId)

            // A null station response, or an alias with no matching station, leaves the name text
            // null.
            binding.shopNameText.text = stationInfo?.getStation(entryStationAlias)?.name
            binding.pointsText.text = stationInfo?.getStation(exitStationAlias)?.name

        } catch (e: Exception) {
            // The exception is only printed, and the views that were already set keep their
            // values.
            e.printStackTrace()
        }
        setListener()
    }

    fun setListener() {

    }

}
