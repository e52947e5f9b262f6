/*
 * Holds the payment screen's state (loading, button, banner, saved payment lists) and runs ticket
 * issuing behind a device login. pay goes to selectPayment, which asks the session for a
 * device-login LiveData and attaches a TicketSessionObserver to it. When that LiveData reports
 * SUCCESS, the observer sets the force-logout flag, detaches itself and calls issueTicket.
 * issueTicket hands the codes to TPQRWrapper, clears the flag in both callbacks and posts the
 * outcome to ticketResult. If no login can be created, or the login reports ERROR, the session is
 * logged out with cleanup and no ticket is issued.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.ZalveLorPrePurchaseItem
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.Adb2cLoginLiveData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SavedPayment
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SavedTokenPayment

class PaymentViewModel : BaseViewModel() {
    private val session = AuthSession.getInstance()

    private val loadingState = MutableLiveData<Boolean>()
    private val network = CmsApi.getInstance()

    private val qrCodes = MutableLiveData<ArrayList<Any>>()
    private val paymentResult = MutableLiveData<ZalveLorPrePurchaseItem>()
    val savedTokenPayments = MutableLiveData<ArrayList<SavedTokenPayment>>()
    val savedPayments = MutableLiveData<ArrayList<SavedPayment>>()
    /**
     * The first value is "success" or "error". The second is the balance from TPQRWrapper or a
     * localized failure message. postValue is used so the wrapper's callbacks can deliver from any
     * thread.
     */
    val ticketResult = MutableLiveData<Pair<String, String>>()

    /**
     * bannerVisible starts false and buttonEnabled starts true, so observers get a value before
     * any setter runs.
     */
    val bannerVisible = MutableLiveData<Boolean>().apply { value = false }
    private val buttonEnabled = MutableLiveData<Boolean>().apply { value = true }

    private fun getSession(): AuthSession {
        return session
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    fun saveCardPayments(payments: ArrayList<SavedPayment>) {
        savedPayments.value = payments
    }

    fun saveTokenPayments(payments: ArrayList<SavedTokenPayment>) {
        savedTokenPayments.value = payments
    }

    fun getPurchaseItem(): MutableLiveData<ZalveLorPrePurchaseItem> {
        return paymentResult
    }

    /**
     * Returns at once. The ticket is issued later, only after the device login LiveData reports
     * SUCCESS.
     */
    fun pay(context: Context, codes: List<Any>) {
        selectPayment(context, codes)
    }


    /**
     * The nullable argument is stored as given, so passing null clears the value.
     */
    fun setBannerVisible(value: Boolean?) {
        bannerVisible.value = value
    }

    fun getButtonEnabled(): MutableLiveData<Boolean> {
        return buttonEnabled
    }

    fun setButtonEnabled(value: Boolean?) {
        buttonEnabled.value = value
    }

    /**
     * Callers must pass ZalveLorPrePurchaseItem elements, because the list is cast to that type
     * before it is handed to TPQRWrapper.
     */
    private fun issueTicket(context: Context, codes: List<Any>) {
        showLoading()
        TPQRWrapper.getInstance()
            .issueTicket(codes as List<ZalveLorPrePurchaseItem>, object : TPQRWrapper.TPQRWrapperCallback<String> {
                override fun onResult(balance: String) {
                    // Clear the force-logout state before posting the result
                    AuthSession.clearForceLogout()
                    ticketResult.postValue(Pair("success", balance))
                }

                override fun onFailed(error: TPQRWrapper.TPQRError?) {
                    hideLoading()

                    // Clear the force-logout state before posting the result
                    AuthSession.clearForceLogout()

                    // error?.errorCode yields null when the wrapper supplies no error object, and
                    // that null is what gets formatted into the message.
                    ticketResult.postValue(
                        Pair(
                            "error", String.format(context.getString(R.string.error_dialog_message_sjqr_fail), error?.errorCode)
                        )
                    )
                }
            })
    }

    private fun selectPayment(context: Context, codes: List<Any>) {
        // A null result means no login can be attempted. The session is logged out with cleanup
        // and ticketResult is never posted for this call.
        val deviceLogin = session.createDeviceLoginResult()
        if (deviceLogin == null) {
            session.logoutWithCleanup(true)
            return
        }

        // observeForever has no lifecycle owner, so only the observer's own removeObserver calls
        // detach it. Statuses other than SUCCESS and ERROR leave it attached and waiting.
        deviceLogin.observeForever(TicketSessionObserver(deviceLogin, this, context, codes))
    }

    /**
     * Holds the login LiveData, the view model, the context and the codes until a terminal status
     * arrives.
     */
    class TicketSessionObserver(
        private val resource: Adb2cLoginLiveData,
        private val viewModel: PaymentViewModel,
        private val context: Context,
        private val codes: List<Any>
    ) : Observer<Resource2.Status?> {

        override fun onChanged(status: Resource2.Status?) {
            onSessionStateChanged(status)
        }

        private fun onSessionStateChanged(state: Resource2.Status?) {
            // The flag is set before issuing, and both issueTicket callbacks clear it. Removing
            // the observer before issuing keeps a repeated SUCCESS emission from issuing a second
            // ticket.
            if (state === Resource2.Status.SUCCESS) {
                AuthSession.setForceLogout()
                resource.removeObserver(this)
                viewModel.issueTicket(context, codes)
            }

            // On ERROR the loading indicator is hidden and the session is logged out. No ticket
            // call is made and ticketResult is not posted.
            if (state === Resource2.Status.ERROR) {
                viewModel.hideLoading()
                viewModel.getSession().logoutWithCleanup(true)
                resource.removeObserver(this)
            }
        }
    }

}
