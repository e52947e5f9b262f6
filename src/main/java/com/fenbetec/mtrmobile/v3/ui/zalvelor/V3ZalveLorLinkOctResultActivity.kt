/*
 * Shows the outcome of linking an Octopus card to a ticket. The status extra picks either the
 * success panel or the failure panel. Closing the screen opens the ticket list for purchase and
 * then finishes the activity. Every back press returns true.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor

import android.view.View
import app.binding.link.LinkOctResultBinding
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity

class V3ZalveLorLinkOctResultActivity: BasicActivity<LinkOctResultBinding>() {

    companion object {
        val statusKey = "LinkStatus"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_city_saver_link_oct_result
    }

    override fun initViewModel() {
    }

    override fun onInit(binding: LinkOctResultBinding) {
        // Only the exact string "success" shows the success panel, so a missing or null extra, or
        // any other status, shows the failure panel.
        if (intent.getStringExtra(statusKey) == "success") {
            binding.successView.visibility = View.VISIBLE
            binding.failView.visibility = View.GONE
        } else {
            binding.successView.visibility = View.GONE
            binding.failView.visibility = View.VISIBLE
        }
        binding.closeButton.setOnClickListener {
            DeepLinkHandler.getInstance().openTicketListForPurchase(this, null)
            finish()
        }
    }

    override fun handleBackPressed(): Boolean {
        return true
    }
}
