/*
 * Builds a detail tab's view by inflating a data-bound layout with no parent and binding it to the
 * TicketCountViewModel from the hosting activity's ViewModelProvider, so every view using that
 * activity's provider shares one instance. The init block inflates first, because root is read
 * from the binding and would throw if binding were still null. The companion supplies a static
 * binding adapter that fills a TextView from a Date attribute.
 */
package app.ticket.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.DateFormats
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3AlipayDetailPageActivity
import app.binding8.ViewModelConstraintBinding
import java.text.DateFormat
import java.util.Date
import app.search3.TicketCountViewModel

class AlipayDetailView(container: ViewGroup, activity: V3AlipayDetailPageActivity) {
    private val viewModel: TicketCountViewModel = ViewModelProvider(activity).get(TicketCountViewModel::class.java)


    private var binding: ViewModelConstraintBinding? = null
    val root: View
    init {
        inflateBinding(activity)
        root = binding!!.root
    }

    private fun inflateBinding(activity: V3AlipayDetailPageActivity) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_alipay_detail_left_tab,
            null,
            false
        )
        binding?.lifecycleOwner = activity
        binding?.setViewModel(viewModel)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("alipayd_date")
        fun bindDate(view: TextView, date: Date?) {
            // A null date leaves whatever text the TextView already shows; it is not cleared.
            if (date != null) {
                val dateFormat: DateFormat = DateFormats.yearMonthDayChineseFormat
                view.text = String.format("%s", dateFormat.format(date))
            }
        }
    }
}
