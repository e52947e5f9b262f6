package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.homecards.OblaLioData
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioXmlHandler.OblaLioItems
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MobilitySetting
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils

/**
 * ViewModel for the home tab's traffic news section
 * Handles:
 * - Typhoon messages
 * - Traffic news alerts
 * - Station normal text
 */
class MobilityNewsViewModel(app:Application) : BaseViewModel() {
    private val application = app

    // LiveData for traffic news items (multiple news items)
    val oblaLioItems = MutableLiveData<List<OblaLioData>?>(null)

    // LiveData for status text shown when there are no traffic news items
    val statusText = MutableLiveData<String?>(null)

    /**
     * Set after the first CMS fetch. It stays null if the fetch fails or returns null, so the next
     * refresh fetches again.
     */
    private var mobilitySetting: MobilitySetting? = null
    /**
     * Start loading mobility settings and traffic news
     * Flow: get mobility settings (once) -> get traffic news
     */
    fun refresh() {
        // loadOblaLio checks the same flag again, because it is also reached from the error
        // path.
        if (!CommonHelper.isZalveLorEnabled()) return

        // Reuse the mobility settings once they have been loaded.
        if (mobilitySetting != null) {
            loadOblaLio(
                mobilitySetting!!.typhoonMessage,
                mobilitySetting!!.stationNormalText
            )
            return
        }

        // If the fetch fails, onError still loads news, but with no typhoon message and no station
        // normal text.
        CoroutineUtils.launchSafely(
            mainScope,
            onError = { error ->
                onOblaLioError(error)
            }
        ) {
            // Get data from CMS
            val response = CmsRepository.fetchMobilitySettings()
            mobilitySetting = response

            // Load traffic news with the new settings
            val message = mobilitySetting?.typhoonMessage
            val stationNormalText = mobilitySetting?.stationNormalText
            loadOblaLio(message, stationNormalText)
        }


    }

    /**
     * Load traffic news from the helper
     */
    private fun loadOblaLio(typhoonMessage: String?, stationNormalText: String?) {
        if (!CommonHelper.isZalveLorEnabled()) return

        OblaLioHelper.getInstance().loadAlerts(application) { it ->
            applyOblaLio(stationNormalText, typhoonMessage, it)
        }
    }

    /**
     * Apply traffic news to the ViewModel
     */
    private fun applyOblaLio(stationNormalText: String?, typhoonMessage: String?, items: OblaLioItems?) {
        val itemCount = items?.count ?: 0

        // In this case oblaLioItems keeps its previous value. Only statusText is updated.
        if (itemCount == 0 || items == null) {
            // No traffic news, show the station normal text
            statusText.value = stationNormalText
            return
        }

        val newsList = mutableListOf<OblaLioData>()

        // Assumes type, msg_en and msg_tc each hold at least itemCount entries.
        for (i in 0 until itemCount) {
            val type = items.type[i]
            // Uses msg_en when isHrStationEnabled is true, otherwise msg_tc.
            val msg = if (CommonHelper.isHrStationEnabled()) {
                items.msg_en[i]
            } else {
                items.msg_tc[i]
            }
            // Get the RYG line URL
            val url = items.getRYGLineUrl(CommonHelper.isHrStationEnabled())

            // Create OblaLioData based on type
            when (type) {
                "1" -> {
                    // A non-blank typhoon message replaces the news message
                    val sttlText = typhoonMessage.takeIf { it.isNullOrBlank() == false } ?: msg

                    val data = OblaLioData.createTyphoon(
                        context = application,
                        msg = sttlText,
                        url = url
                    )
                    newsList.add(data)
                }
                "2", "3" -> {
                    val data = OblaLioData.createAlert(
                        context = application,
                        msg = msg,
                        url = url
                    )
                    newsList.add(data)
                }
            }
        }

        // Update LiveData
        oblaLioItems.value = newsList

        // If no news items, show the station normal text
        if (newsList.isEmpty()) {
            statusText.value = stationNormalText
        }
    }

    /**
     * Handle traffic news error
     */
    private fun onOblaLioError(error: Throwable) {
        // Both texts are null here, so an empty result sets statusText to null and type "1" items
        // keep their own message.
        loadOblaLio(null, null)
    }


}
