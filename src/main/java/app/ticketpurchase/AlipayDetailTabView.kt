/*
 * Inflates the Alipay detail right-tab layout with data binding and exposes its root as view. It
 * binds the layout to the activity-scoped AlipayTicketViewModel, which other users of that
 * activity share. The activity is also the binding's lifecycle owner.
 */
package app.ticketpurchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.databinding6.AlipayDetailRightTabBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3AlipayDetailPageActivity

class AlipayDetailTabView(
    container: ViewGroup,
    activity: V3AlipayDetailPageActivity,
) {
    private var binding: AlipayDetailRightTabBinding? = null

    val view: View
    /**
     * Declared above the init block, so it is set before inflateBinding hands it to the binding.
     */
    private val viewModel = ViewModelProviders.of(activity)[AlipayTicketViewModel::class.java]

    private fun inflateBinding(container: V3AlipayDetailPageActivity) {
        // Inflated with no parent and without attaching, so adding view to a layout is left to the
        // caller.
        var bf = DataBindingUtil.inflate<AlipayDetailRightTabBinding?>(
            LayoutInflater.from(container),
            R.layout.v3_alipay_detail_right_tab,
            null, false
        )
        binding = bf
        binding?.lifecycleOwner = container
        binding?.viewModel = viewModel
    }

    init {
        inflateBinding(activity)
        // Reads root from the binding that inflateBinding has just set.
        view = binding!!.root
    }
}
