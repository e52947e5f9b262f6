/*
 * Supplies the data for the next-train screen. loadNextTrainInfo reads the cached static messages
 * for the current language and copies six per-line enable flags onto the StationLineFilter
 * instance. The map listener publishes, through infoData, the station whose popup was positioned.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.cp.mtrapi.repository.StationBaseInfo
import com.google.gson.Gson
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.RideMapListener
import app.map.RouteManager
import station2.StationLineFilter
import app.cache2.CmsCache
import utilV2.AppLogger

class NextTrainViewModel : TripPlannerViewModel() {
    val handler: Handler = Handler(Looper.getMainLooper())
    val infoData: MutableLiveData<String> = MutableLiveData()
    private val nextTrainHelper: StationLineFilter = StationLineFilter.getInstance()

    fun loadNextTrainInfo() {
        var cmsResponse: CmsResponse?

        if (MtrUtils.isEnglish()) {
            // The boolean selects the English or the Chinese message set, following
            // MtrUtils.isEnglish.
            cmsResponse = CmsCache.getInstance().getNextTrainHrStaticMessages(true)
        } else {
            cmsResponse = CmsCache.getInstance().getNextTrainHrStaticMessages(false)
        }

        // If no response is cached, every flag keeps the value it already had.
        if (cmsResponse != null) {
            // The whole response is logged as JSON before its flags are applied.
            AppLogger.logErrorMessage("callCachedHRExceptionMsg", Gson().toJson(cmsResponse))
            nextTrainHelper.isEalEnabled = cmsResponse.staticMsg.isEnableEALInNextTrain
            nextTrainHelper.isTwlEnabled = cmsResponse.staticMsg.isEnableTWLInNextTrain
            nextTrainHelper.isKtlEnabled = cmsResponse.staticMsg.isEnableKTLInNextTrain
            nextTrainHelper.isSilEnabled = cmsResponse.staticMsg.isEnableSILInNextTrain
            nextTrainHelper.isIslEnabled = cmsResponse.staticMsg.isEnableISLInNextTrain
            nextTrainHelper.isDrlEnabled = cmsResponse.staticMsg.isEnableDRLInNextTrain
        }
    }

    /**
     * Exposes the inherited stationBaseInfo under another name.
     */
    val stationBaseInfo4: StationBaseInfo?
        get() = this.stationBaseInfo

    val mapListener: RideMapListener =
        object : RideMapListener {
            // Station selection and highlighting are ignored by this screen.
            override fun onFromStationSelected(mapType: RouteManager.MapProvider, stationID: String) {}

            override fun onToStationSelected(mapType: RouteManager.MapProvider, stationID: String) {}

            override fun onStationHighlighted(stationID: String) {}

            // Only popup positioning has an effect; x and y are ignored, and setValue means this
            // callback must run on the main thread.
            override fun onPopupPositioned(stationID: String, x: Int, y: Int) {
                this@NextTrainViewModel.infoData.setValue(stationID)
            }
        }
}
