package nexttrain

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse

/** One train of a station's next-train list (destination, minutes to arrival, platform). */
typealias NextTrain = LSNextTrainHRApiResponse.HeavyRailData
