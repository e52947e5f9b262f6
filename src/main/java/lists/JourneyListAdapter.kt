/*
 * Lists journeys in a RecyclerView, showing each journey's origin station, destination station and
 * the time of its second tap. Station ids are mapped through an alias table, then looked up in the
 * stations response for display names. A row click passes the journey's taps and its deduced ride
 * count to the caller's callback.
 */
package lists

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.JourneyItemBinding
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.JourneyTaps
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.Journeys
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.common.DateFormats
import d3.ViewUtils
import java.text.SimpleDateFormat

/**
 * A null journeys list shows an empty list; a null stationsResponse leaves station names blank.
 */
class JourneyListAdapter(private val context: Context,
                         private val journeys: List<Journeys>?,
                         private val stationsResponse: HRStationsResponse?,
                         private val onItemClick: (List<JourneyTaps>, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding =
            JourneyItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemViewHolder(binding)
    }

    private fun handleItemClick(journey: Journeys?, v: View) {
        // Journeys with no taps do nothing on click; otherwise the taps and deduceRideCount go to
        // onItemClick.
        if (journey != null && journey.taps.size > 0) {
            val rides = journey.taps
            onItemClick.invoke(rides, journey!!.deduceRideCount)
        }
    }

    override fun onBindViewHolder(i: RecyclerView.ViewHolder, position: Int) {
        // The position is read from the holder at bind time rather than taken from the argument.
        val adapterPosition = i.bindingAdapterPosition
        val journey = journeys?.get(adapterPosition)

        val itemViewHolder = i as ItemViewHolder
        if (journey != null) {
            itemViewHolder.bindJourney(journey!!)
        }

        // The listener is set again on every bind, so it always captures the journey shown by this
        // row.
        ViewUtils.setOnClickListener(i.itemView) { handleItemClick(journey, it) }
    }

    override fun getItemCount(): Int {
        return journeys?.size ?: 0
    }

    /**
     * Ids are positions, so they follow the row index and not the journey.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ItemViewHolder(private val binding: JourneyItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The first tap is the origin and the second the destination, with the time taken from the
         * second. A single-tap journey throws IndexOutOfBounds, which the catch below absorbs,
         * leaving the row's text blank.
         */
        fun bindJourney(data: Journeys) {
            // Cleared first so that, if parsing or lookup throws, the row shows blanks instead of
            // a recycled row's text.
            binding.tvFromStation.text = null
            binding.tvToStation.text = null
            binding.tvDateTime.text = null
            try {
                val fromStation = data.taps[0].tapStationId.toString() + ""
                val toStation = data.taps[1].tapStationId.toString() + ""
                val incomeString = data.taps[1].tapTime
                var dateTime: String? = null

                // A tap time that does not match this pattern makes parse throw, which the catch
                // absorbs.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss.SSSXXX")
                val d = dateFormat.parse(incomeString)
                if (d != null) {
                    dateTime = DateFormats.dateFormat.format(d)
                }

                // Ids go through the alias mapping before lookup, so the stations response is
                // searched by the mapped id.
                val station_1 = AppUtils.mapStationIdAlias(fromStation)
                val station_2 = AppUtils.mapStationIdAlias(toStation)
                // Shows null when the response or the station is missing.
                binding.tvFromStation.text =
                    stationsResponse?.getStation(station_1)?.name
                binding.tvToStation.text = stationsResponse?.getStation(station_2)?.name
                binding.tvDateTime.text = dateTime
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
