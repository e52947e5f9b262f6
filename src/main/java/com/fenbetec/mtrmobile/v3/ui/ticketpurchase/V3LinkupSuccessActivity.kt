/*
 * Shows a success screen with two ways out: the footer button asks AlipayManager to refresh
 * customer info and then finishes this activity, and the app bar home button starts MenuActivity.
 * The layout comes from getContentLayoutId, and onInit wires both listeners.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase

import android.content.Intent
import app.ticketlist.BaseLayoutBinding
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.alipay.AlipayManager
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity

class V3LinkupSuccessActivity : BasicActivity<BaseLayoutBinding>() {

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_linkup_success
    }

    override fun initViewModel() {
    }

    override fun onInit(binding: BaseLayoutBinding) {
        setListener()
    }

    fun setListener() {
        binding.footerButton.setFooterButtonOnClickListener {
            disconnectAlipayAndFinish()
        }
        binding.appBar.homeButton.setOnClickListener{
            launchMenuActivity()
        }
    }

    private fun launchMenuActivity() {
        val intent = Intent(this, MenuActivity::class.java)
        // Only FLAG_ACTIVITY_NEW_TASK is set, and this screen is not finished here, so it stays
        // behind the menu.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun disconnectAlipayAndFinish() {
        // The refresh call gets this activity before finish() is requested.
        AlipayManager.getInstance(MTRMobileApplication.authHandler).refreshCustomerInfo(this)
        finish()
    }
}
