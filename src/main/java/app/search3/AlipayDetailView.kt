/*
 * Inflates the info-card data-binding layout for the Alipay detail page, binds it to the
 * activity-scoped TicketCountViewModel and hands the view to callers through getRoot8.
 */
package app.search3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.binding8.InfoCardBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3AlipayDetailPageActivity

class AlipayDetailView(
    container: ViewGroup,
    activity: V3AlipayDetailPageActivity
) {

    /**
     * Obtained from the activity's ViewModel store, so other views of the same activity receive
     * this same instance.
     */
    private val viewModel: TicketCountViewModel = ViewModelProviders.of(activity).get(TicketCountViewModel::class.java)

    private var binding: InfoCardBinding? = null

    private val root: View

    companion object {}

    /**
     * Inflation must run first, because root reads binding with !! and would throw if it were
     * still null.
     */
    init {
        inflateBinding(activity)
        this.root = binding!!.root
    }

    private fun inflateBinding(activity: V3AlipayDetailPageActivity) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.v3_alipay_detail_right_tab, null,
            false
        )
        binding?.setLifecycleOwner(activity)
        binding?.setViewModel(viewModel)
    }

    fun getRoot8(): View {
        return this.root;
    }
}
