/*
 * Gathers app-wide helpers behind one companion object: station lookups, a one-shot location
 * request, member and session checks, runtime permission requests, settings shortcuts, network and
 * location checks, and email or phone intents. The station getters prefer the live repository and
 * fall back to the local cache. A location request starts with the network provider, moves to GPS
 * after five seconds, and reports a timeout five seconds after that. OneShotLocationListener stops
 * both of these delays when the first fix arrives. The points multipliers, the cached permission
 * list and the loading flag are plain process-wide fields with no locking, so whichever caller
 * writes last wins.
 */
package com.fenbetec.mtrmobile.v3.common

import alighting2.AlightingLog
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PointsMultipler
import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import config.AppConfig
import app.config.DataUpdateManager
import app.permission.PermissionUtils
import com.zenmeria.taglogger.LogManager
import com.cp.mtrapi.Repository
import com.cp.mtrapi.response.HRStationsResponse
import com.cp.mtrapi.response.LRStationsResponse
import com.cp.mtrapi.response.MTRSignagesResponse
import com.google.android.gms.ads.nativead.NativeAd
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.EarnPointMate
import com.fenbetec.mtrmobile.v3.common.cache.StationBaseInfoCache
import com.fenbetec.mtrmobile.v3.utils.MainThread
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import ui.dialog.CommonDialog
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ServiceTimeHelper
import java.util.regex.Pattern

class CommonHelper {

    companion object {

        /**
         * Either of these two grants counts as a location grant in isGpsPermitted, but
         * hasAllPermissions requires both of them.
         */
        private val LocationPermission: List<String> = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /**
         * Requested alone from Android 13 on, where the storage entry in the combined list below
         * is dropped.
         */
        private val cameraPermission: List<String> = listOf(
            Manifest.permission.CAMERA
        )

        /**
         * Used by the camera request and its matching check only below Android 13; a denial of
         * either entry fails the whole request.
         */
        private val cameraAndStoragePermission: List<String> = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * Used for album access only below Android 13; hasStoragePermissions and
         * requestAlbumPermission skip it from Android 13 on.
         */
        private val storagePermission: List<String> = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /**
         * Holds whatever list was last passed to updateCachedPermissions; it is null until the
         * first call, and the helper itself never fills it.
         */
        private var cachedPermissions: List<String>? = null

        @JvmStatic
        fun isNonProductionBuild(): Boolean {
            // Any environment other than these two counts as non-production, so a newly added
            // environment value is treated as non-production by default.
            return AppConfig.serverEnvironment != AppConfig.ServerEnvironment.PRE_PRO &&
                    AppConfig.serverEnvironment != AppConfig.ServerEnvironment.MTR_PRODUCTION
        }

        @JvmStatic
        fun getHrStations(): HRStationsResponse? = getHrStationsResponse()

        @JvmStatic
        fun getHrStationsResponse(): HRStationsResponse? {
            // A null from the live station info, for example before it has loaded, falls back to
            // the locally cached copy; the result is null only when both are empty.
            return Repository.getStationBaseInfo().getHRStationsResponse()
                ?: StationBaseInfoCache.getHrStationsResponse()
        }

        @JvmStatic
        fun getLrStationsResponse(): LRStationsResponse? {
            return Repository.getStationBaseInfo().getLRStationsResponse()
                ?: StationBaseInfoCache.getLrStationsResponse()
        }

        @JvmStatic
        fun getMtrSignagesResponse(): MTRSignagesResponse? {
            return Repository.getStationBaseInfo().getMTRSignagesResponse()
                ?: StationBaseInfoCache.getMtrSignagesResponse()
        }

        fun isHrStationEnabled(): Boolean {
            // The English flag is what every station-name lookup below passes as its language
            // choice, so station names follow the app language.
            return MtrUtils.isEnglish()
        }

        @JvmStatic
        fun isEnglish(): Boolean = isHrStationEnabled()

        /** The CMS points multipliers last loaded by the ride tab (null until then). */
        private var pointsMultipliers: List<PointsMultipler>? = null

        /**
         * Returns the same list reference that was last set, or null if nothing has been set yet;
         * it is never copied.
         */
        @JvmStatic
        fun getPointsMultipliers(): List<PointsMultipler>? = pointsMultipliers

        /**
         * Passing null clears the stored list, and getPointsMultipliers then returns null again.
         */
        fun setPointsMultipliers(list: List<PointsMultipler>?) {
            pointsMultipliers = list
        }

        /** Shared loading flag: set by whoever shows the shared loading, read as a snapshot. */
        @JvmStatic
        var isLoading = false

        /** Whether the camera permission is granted. */
        @JvmStatic
        fun hasCameraPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED

        /** The companion itself, for callers that reach its members through an instance. */
        val instance: CommonHelper.Companion
            get() = this

        fun getHrStationName(stationId: String?): String? {
            // A null id returns null before the station data is read; a missing station response
            // also gives null.
            stationId ?: return null
            return getHrStationsResponse()?.getStationNameByStationID(isHrStationEnabled(), stationId)
        }

        fun getLRStationName(stationId: String?): String? {
            stationId ?: return null
            return getLrStationsResponse()?.getStationNameByStationID(isHrStationEnabled(), stationId)
        }

        fun getLRStationNameLang1(stationId: String?): String? {
            stationId ?: return null
            // Always passes false as the language flag, so the result does not change with the
            // current app language.
            return getLrStationsResponse()?.getStationNameByStationID(false, stationId)
        }

        fun getLRStationNameLang2(stationId: String?): String? {
            stationId ?: return null
            // Always passes true as the language flag, the opposite choice to
            // getLRStationNameLang1.
            return getLrStationsResponse()?.getStationNameByStationID(true, stationId)
        }

        fun getLineAlias(lineCode: String?): String? {
            // Both null and "" return null without reading the station data; an unknown line code
            // also ends in null through the safe calls.
            if (lineCode.isNullOrEmpty()) return null
            return getHrStationsResponse()?.getLineByID(lineCode)?.alias
        }

        /**
         * Asks for one location and reports it through onComplete exactly once: either a fix, a
         * "No Location Service" error when neither provider is enabled, or a "Timeout" error.
         * Trace with no fix: network updates start at 0 s, at 5 s they are swapped for GPS, and at
         * 10 s onComplete gets the timeout error. A network fix at 2 s instead cancels both
         * delays. The caller must already hold location permission, because the lint check is
         * suppressed here.
         */
        @SuppressLint("MissingPermission")
        fun requestSingleLocation(
            context: Context,
            onComplete: (location: Location?, error: Exception?) -> Unit
        ): LocationWeakRefs? {
            // A new listener is made for each call, so separate requests never share their timeout
            // tasks.
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val requestLocationListener = OneShotLocationListener(locationManager, onComplete)

            // A false result means neither the network nor the GPS provider is enabled, so no
            // updates were registered and there is nothing to cancel.
            if (!requestNetworkLocation(context, locationManager, requestLocationListener)) {
                onComplete(null, RuntimeException("No Location Service"))
                return null
            }

            // Runs only after the GPS fallback has been posted; it unregisters the listener first
            // so that a late fix cannot call onComplete a second time.
            val gpsTimeoutTask = Runnable {
                MtrLog.debug("RequestLocation", "GpsTimeoutRunnable Timeout")
                locationManager.removeUpdates(requestLocationListener)
                onComplete(null, RuntimeException("Timeout"))
            }

            // On timeout, fall back to GPS and give it its own timeout
            val requestTimeoutTask = Runnable {
                MtrLog.debug("RequestLocation", "RequestLocation Timeout")
                locationManager.removeUpdates(requestLocationListener)
                requestGpsLocation(locationManager, requestLocationListener)
                // The return value of requestGpsLocation is ignored here, so with GPS off no
                // listener is registered again and the request ends through this second timeout.
                MainThread.postDelayed(gpsTimeoutTask, 5000)
            }

            // The tasks are handed to the listener before the first delay is posted, so a fix
            // arriving on the main thread can remove whichever task is pending.
            requestLocationListener.gpsTimeoutTask = gpsTimeoutTask
            requestLocationListener.requestTimeoutTask = requestTimeoutTask
            // Returns the manager, the listener and both tasks so the caller can hold them and
            // cancel the request.
            MainThread.postDelayed(requestTimeoutTask, 5000)
            return LocationWeakRefs(
                locationManager,
                requestLocationListener,
                gpsTimeoutTask,
                requestTimeoutTask
            )
        }

        /**
         * Returns false when GPS is disabled, without registering anything, so the caller decides
         * what that means.
         */
        @SuppressLint("MissingPermission")
        private fun requestGpsLocation(
            locationManager: LocationManager,
            requestLocationListener: LocationListener
        ): Boolean {
            return if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                MtrLog.debug(
                    "RequestLocation",
                    "requestLocation by GPS"
                )
                // The last known fix only refreshes the shared MtrUtils.lastLocation; it is not
                // passed to the listener, so onComplete still waits for a new update.
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let {
                    MtrUtils.lastLocation = it
                }
                // Asks for updates at most every 6000 ms with no minimum distance; the listener
                // removes itself after the first update.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    6000,
                    0f,
                    requestLocationListener
                )
                true
            } else {
                false
            }
        }

        /**
         * Tries the network provider first and falls back to GPS when it is disabled, so false
         * means that both are unavailable.
         */
        @SuppressLint("MissingPermission")
        private fun requestNetworkLocation(
            context: Context,
            locationManager: LocationManager,
            requestLocationListener: LocationListener
        ): Boolean {
            return if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                MtrLog.debug("RequestLocation", "requestLocation by Network")
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let {
                    MtrUtils.lastLocation = it
                }
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    6000,
                    0f,
                    requestLocationListener
                )
                true
            } else {
                // With the network provider off, GPS is registered at once; the 5 s request
                // timeout in requestSingleLocation still runs and then registers GPS again.
                requestGpsLocation(locationManager, requestLocationListener)
            }
        }

        fun getMemberHeaderResponse(): LSCRMMemberHeaderResponse? {
            return LsSessionManager.getMember()
        }

        fun getMemberToken(): String? {
            return LsSessionManager.getMemberNo()
        }

        fun isLoggedIn(): Boolean {
            return AuthSession.getInstance().isLoggedIn
        }

        // True when there is no member, or the member has updated the Octopus or mobile number
        fun isMemberProfileUpdated(): Boolean {
            // With no member header, the profile counts as updated; otherwise the flag value 1 or
            // the mobile-number flag is enough.
            val response = getMemberHeaderResponse() ?: return true
            return response.isUpdateOctopusNo == 1 || response.isUpdateMobileNo
        }

        fun needsProfileUpdate(): Boolean = !isMemberProfileUpdated()

        fun isMember(): Boolean = isLoggedIn()

        fun isMemberMode(): Boolean = isMember()

        /**
         * Makes a new Date with the current time on each call and never returns null, although the
         * return type allows it.
         */
        fun getCurrentDate(): java.util.Date? = java.util.Date()

        fun getCachedPermissionList(): List<String>? = cachedPermissions

        /**
         * Replaces the stored list by reference; passing null clears it.
         */
        fun updateCachedPermissions(permissionList: List<String>?) {
            cachedPermissions = permissionList
        }

        fun isOnMainThread(): Boolean {
            // Compares the main handler's looper with the calling thread, so the answer is only
            // true on the UI thread.
            return MainThread.getMainHandler().looper.isCurrentThread
        }

        /**
         * From Android 13 on, this always reports true without asking. Below that, it asks for
         * both storage permissions. The callback is only ever called with true: a denial shows a
         * dialog instead and never calls the callback.
         */
        fun requestAlbumPermission(
            activity: FragmentActivity,
            callback: (isGranted: Boolean) -> Unit
        ) {
            // From Android 13 the storage permission is not needed, so callback gets true at
            // once.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                callback(true)
                return
            }
            PermissionUtils.fromActivity(activity)
                .permissions(storagePermission)
                .request { granted, grantedList, deniedList ->
                    if (granted) {
                        callback(granted)
                    } else {
                        // The confirm button opens this app's settings page so that the user can
                        // grant the permission there; both buttons close the dialog.
                        CommonDialog.Builder(activity).apply {
                            setTitle(activity.getString(R.string.v3_album_no_permission_dialog_title))
                            setMessage(activity.getString(R.string.v3_album_no_permission_dialog_message))
                            setConfirmText(activity.getString(R.string.v3_permission_dialog_go_to_setting))
                            setCancelText(activity.getString(R.string.Button_Cancel))
                            setOnActionListener { dialog, action ->
                                if (action == CommonDialog.ButtonAction.Confirm) {
                                    openAppSettings(activity)
                                    dialog.dismiss()
                                } else {
                                    dialog.dismiss()
                                }
                            }
                        }.build().show()
                    }
                }
        }

        /**
         * Despite its name, this requests the camera, plus write storage below Android 13, and no
         * location permission at all. As in the album request, the callback only fires when
         * everything is granted.
         */
        fun requestLocationPermission(
            activity: FragmentActivity,
            callback: (isGranted: Boolean) -> Unit
        ) {
            var permissionList = cameraAndStoragePermission

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                permissionList = cameraPermission
            }

            PermissionUtils.fromActivity(activity)
                .permissions(permissionList)
                .request { granted, grantedList, deniedList ->
                    if (granted) {
                        callback(granted)
                    } else {
                        // The camera wording wins whenever the camera is among the denied
                        // permissions; the album wording appears only when storage alone was
                        // refused.
                        val deniedText =
                            if (deniedList.contains(Manifest.permission.CAMERA)) R.string.v3_camera_no_permission_dialog_title else R.string.v3_album_no_permission_dialog_title
                        val deniedMessage =
                            if (deniedList.contains(Manifest.permission.CAMERA)) R.string.v3_camera_no_permission_dialog_message else R.string.v3_album_no_permission_dialog_message
                        CommonDialog.Builder(activity).apply {
                            setTitle(activity.getString(deniedText))
                            setMessage(activity.getString(deniedMessage))
                            setConfirmText(activity.getString(R.string.v3_permission_dialog_go_to_setting))
                            setCancelText(activity.getString(R.string.Button_Cancel))
                            setOnActionListener { dialog, action ->
                                if (action == CommonDialog.ButtonAction.Confirm) {
                                    openAppSettings(activity)
                                    dialog.dismiss()
                                } else {
                                    dialog.dismiss()
                                }
                            }
                        }.build().show()
                    }
                }
        }

        /**
         * Asks for the camera alone on every Android version and shows the camera-specific dialog
         * on denial; the callback never receives false.
         */
        fun requestCameraPermission(
            activity: FragmentActivity,
            callback: (isGranted: Boolean) -> Unit
        ) {
            val permList = cameraPermission

            PermissionUtils.fromActivity(activity)
                .permissions(permList)
                .request { granted, grantedList, deniedList ->
                    if (granted) {
                        callback(granted)
                    } else {
                        val deniedText = R.string.v3_camera_no_permission_dialog_title
                        val deniedMessage = R.string.v3_camera_no_permission_dialog_message
                        CommonDialog.Builder(activity).apply {
                            setTitle(activity.getString(deniedText))
                            setMessage(activity.getString(deniedMessage))
                            setConfirmText(activity.getString(R.string.v3_permission_dialog_go_to_setting))
                            setCancelText(activity.getString(R.string.Button_Cancel))
                            setOnActionListener { dialog, action ->
                                if (action == CommonDialog.ButtonAction.Confirm) {
                                    openAppSettings(activity)
                                    dialog.dismiss()
                                } else {
                                    dialog.dismiss()
                                }
                            }
                        }.build().show()
                    }
                }
        }

        /**
         * The same fixed request code, 65537, is used here and in openLocationSettings, so a
         * result handler cannot tell the two screens apart.
         */
        fun openAppSettings(activity: Activity) {
            activity.startActivityForResult(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package-scheme URI pointing to this app opens its own details page instead
                    // of the general settings list.
                    data = Uri.fromParts("package", activity.packageName, null)
                }, 65537
            )

        }

        fun openLocationSettings(activity: Activity) {
            activity.startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                65537
            )
        }

        /**
         * From API 28, LocationManager.isLocationEnabled gives the system location switch. On
         * older versions, LOCATION_MODE is read instead, and any value other than 0 means on.
         */
        @TargetApi(Build.VERSION_CODES.P)
        fun isLocationEnabled2(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lm =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                lm.isLocationEnabled
            } else {
                // A missing LOCATION_MODE setting is logged and treated as location off.
                try {
                    val mode = Settings.Secure.getInt(
                        context.contentResolver, Settings.Secure.LOCATION_MODE
                    )
                    mode != 0
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                    false
                }
            }
        }

        fun isGpsEnabled(context: Context): Boolean = isLocationEnabled2(context)

        /**
         * Uses the application instance and fails with a NullPointerException if it has not been
         * set yet.
         */
        fun isGpsEnabled(): Boolean = isLocationEnabled2(MTRMobileApplication.getInstance()!!)

        /** True when either location permission is granted. */
        fun isGpsPermitted(): Boolean = LocationPermission.any {
            ContextCompat.checkSelfPermission(MTRMobileApplication.getInstance()!!, it) == PackageManager.PERMISSION_GRANTED
        }

        /** True when the device has a connected network, so the app's data can be fetched. */
        val isAppReady: Boolean
            get() {
                // A missing connectivity service or a missing active network returns false;
                // otherwise the result depends only on the INTERNET capability, not on whether the
                // network was validated.
                val cm = MTRMobileApplication.getInstance()!!
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager ?: return false
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
                return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }

        fun isNetworkAvailable(): Boolean = isAppReady

        /** True when location is permitted and switched on, so a location can be had. */
        fun isLocationReady(): Boolean = isGpsPermitted() && isGpsEnabled()

        /** True once the server time is synced, so time-limited sales can be checked against it. */
        @JvmStatic
        fun isTimeValid(): Boolean = ServiceTimeHelper.isSyncSystem()

        /** The same flag under the name the city-saver screen reads (its serviceTime). */
        @JvmStatic
        fun getCurrentServiceTime(): Boolean = isTimeValid()

        /** Applies the chosen language to the app context again. */
        @JvmStatic
        fun refreshLocale() {
            LanguageManager.setLanguage(MTRMobileApplication.getInstance(), LanguageManager.isEnglish())
        }

        /** False when the mobile config switches the content service (likes, bookmarks) off for this language. */
        @JvmStatic
        fun isContentServiceAvailable(): Boolean =
            "1" != LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE_LOCALIZED)

        /**
         * Returns the shared list itself, so callers must not expect a copy.
         */
        fun getLocationPermissionList(): List<String> {
            return LocationPermission
        }

        /**
         * Despite its name, this checks the camera permission, plus write storage below Android
         * 13, and no location permission. It mirrors the list used by requestLocationPermission.
         */
        fun hasLocationPermissions(context: Context): Boolean {
            var permList = cameraAndStoragePermission

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                permList = cameraPermission
            }

            for (perm in permList) {
                if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * This is false when the location switch is off, even if permissions are granted; with the
         * switch on, it needs both fine and coarse location.
         */
        fun hasAllPermissions(context: Context): Boolean {
            if (!isLocationEnabled2(context)) {
                return false
            }
            for (perm in getLocationPermissionList()) {
                if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

        fun hasStoragePermissions(context: Context): Boolean {

            // Not required from Android 13
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                return true
            }

            // Any single missing storage permission returns false; the order of the list does not
            // change the result.
            for (perm in storagePermission) {
                if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * A thin pass-through to CmsRepository settings, typed as EarnPointMate and possibly null.
         */
        fun getCmsRepository(): EarnPointMate? {
            return CmsRepository.getSettings()
        }

        /**
         * Takes the text between the first opening tag marker and the first closing tag marker in
         * the ad body; a null or empty body returns null.
         */
        fun extractYoutubeId(nativeAd: NativeAd): String? {
            val youtubePattern_startWith =
                Pattern.compile("<youtube-video id=")
            val youtubePattern_endWith = Pattern.compile("></youtube-video>")

            val descriptionContent = nativeAd.body
            if (descriptionContent.isNullOrEmpty()) {
                return null
            }
            val youtubePatternStartWithMatcher =
                youtubePattern_startWith.matcher(descriptionContent)
            val youtubePatternEndWithMatcher =
                youtubePattern_endWith.matcher(descriptionContent)
            // Both markers must occur; if either one is missing, the method returns null.
            if (youtubePatternStartWithMatcher.find() && youtubePatternEndWithMatcher.find()) {
                // The +1 and -1 drop one character on each side. For example, in <youtube-video
                // id="abc"></youtube-video> they drop the two quote marks and leave abc.
                return descriptionContent.substring(
                    youtubePatternStartWithMatcher.end() + 1,
                    youtubePatternEndWithMatcher.start() - 1
                )
            }
            return null
        }

        /**
         * In the development environment, this shares the alighting log file through a chooser. In
         * every other environment, it composes a feedback email to the configured address, with a
         * localized subject and body.
         */
        fun sendProblemReport(context: Context) {
            if (AppConfig.serverEnvironment == AppConfig.ServerEnvironment.CP_DEVELOPMENT) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "vnd.android.cursor.dir/email"
                intent.putExtra(
                    Intent.EXTRA_STREAM,
                    AlightingLog.getLogUri(MTRMobileApplication.getInstance())
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, "Testing Alighting reminder log file")

                context.startActivity(
                    Intent.createChooser(intent, "Report app-related problem").apply {
                        // NEW_TASK lets the chooser start from a non-activity context such as the
                        // application.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            } else {
                // The single recipient comes from DataUpdateManager at call time, so it follows
                // the latest downloaded configuration.
                val addresses = arrayOf(
                    DataUpdateManager.getInstance().reportProblemEmail
                )
                val problem_title = context.resources.getString(R.string.EM_Report_Title1)
                sendEmail(
                    context,
                    addresses,
                    problem_title,
                    getFeedbackEmailBody()
                )
            }
        }

        /**
         * Chooses the English or the Chinese body from the saved language, which matches the
         * language used for the email subject.
         */
        private fun getFeedbackEmailBody(): String {
            return if (LanguageManager.isEnglish()) {
                // English
                "Hello!\n\nI would like to provide opinion related to “Railco App” application.\n\nOpinion description:\n\n\n\nThank you for providing your opinion and supporting Railco App.\n\nPlease note that this email address is for receiving feedback related to the “Railco App” application only and will not respond proactively.\n\n• For enquiries related to Railco Rewards Promotion, please contact Railco Rewards Hotline (+852) 5550 0101. \n\n• For enquiries related to ticketing or train service, please contact Railco Hotline (+852) 5550 0102 or submit online feedback at Railco official website \n(https://www.railco.example/en/customer/main/contact_us.html)."
            } else {
                // Chinese
                "你好！\n\n我想提交有關Railco App應用程式的意見。\n\n意見描述：\n\n\n\n多謝提供意見及支持Railco App。\n\n\n請注意，此郵箱只收取有關Railco App應用程式的意見，將不會主動回覆。\n\n•如有關Railco Rewards推廣的查詢，請聯絡Railco Rewards服務熱綫 (+852)5550 0101。\n\n•如有關車票或列車服務的查詢或意見，請聯絡Railco熱綫 (+852)5550 0102或於Railco官方網站\n(https://www.railco.example/ch/customer/main/contact_us.html) 提交網上意見。"
            }
        }

        fun sendZalveLorLog(context: Context) {

            val zalveLorLog =
                LogManager.getInstance(MTRMobileApplication.getInstance()).getZalveLorLog(context)
            // When the logger has no log to share, nothing is launched and nothing is reported to
            // the caller.
            zalveLorLog ?: return

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "vnd.android.cursor.dir/email"
            intent.putExtra(
                Intent.EXTRA_STREAM,
                zalveLorLog
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, "Testing City Saver log file")

            context.startActivity(
                Intent.createChooser(intent, "Report app-related problem").apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }

        /**
         * Returns true once an email app has been started, and false if the launch throws for any
         * reason, for example when no app handles mailto.
         */
        fun sendEmail(
            context: Context,
            address: Array<String>,
            subject: String?,
            body: String?
        ): Boolean {
            try {
                val intent = Intent(Intent.ACTION_SENDTO)

                // The bare mailto: data keeps ACTION_SENDTO limited to email apps; the recipients
                // travel in EXTRA_EMAIL instead.
                intent.data = Uri.parse("mailto:")

                intent.putExtra(Intent.EXTRA_EMAIL, address)
                // A null or empty subject or body is left out instead of being sent as an empty
                // extra.
                if (subject != null && subject.isNotEmpty()) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                }

                if (body != null && body.isNotEmpty()) {
                    intent.putExtra(Intent.EXTRA_TEXT, body)
                }
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

        }

        fun registerReceiverCompat(
            context: Context,
            receiver: BroadcastReceiver,
            filter: IntentFilter
        ) {
            // From API 26, the receiver is registered with the exported flag, so broadcasts from
            // other apps can reach it; older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }

        /**
         * Reduces to a network check on the application context; nothing else decides whether the
         * feature is on.
         */
        fun isZalveLorEnabled(): Boolean {
            val context = MTRMobileApplication.getInstance()
            val isNetworkAvailable = MtrUtils.isNetworkAvailable(context)

            return isNetworkAvailable
        }

        /**
         * A null, empty or blank number does nothing. Otherwise it asks for CALL_PHONE and dials
         * only if that is granted, while a denial is silently ignored.
         */
        fun callPhoneNumber(host: FragmentActivity, phone: String?) {

            if (phone.isNullOrBlank()) {
                return
            }

            PermissionUtils
                .fromActivity(host)
                .permission(Manifest.permission.CALL_PHONE)
                .request { granted, grantedList, deniedList ->
                    if (granted) {
                        dialPhone(host, phone)
                    }
                }
        }

        /**
         * ACTION_CALL places the call directly, without the dialer screen in between; any launch
         * failure is only printed to the log.
         */
        private fun dialPhone(context: Context, phone: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

}

/**
 * Finishes a single-location request on its first update. It cancels whichever timeout is still
 * pending, unregisters itself, saves the fix as MtrUtils.lastLocation and then calls the callback
 * once with no error.
 */
class OneShotLocationListener(
    private val locationManager: LocationManager,
    private val callback: (location: Location?, error: Exception?) -> Unit
) : LocationListener {

    // Callback for success
    override fun onLocationChanged(location: Location) {
        MtrLog.debug("RequestLocation", "requestLocation provider : ${location.provider}")
        // Both tasks are removed because the fix may arrive before or after the switch to GPS;
        // removing a task that is not queued does nothing.
        gpsTimeoutTask?.let {
            MainThread.removeCallbacks(it)
        }
        requestTimeoutTask?.let {
            MainThread.removeCallbacks(it)
        }
        // Unregistering before the callback runs means that later updates cannot call it again.
        locationManager.removeUpdates(this)
        MtrUtils.lastLocation = location
        callback(location, null)
    }

    /**
     * Both tasks are set by requestSingleLocation after registration; while they are null, a fix
     * cannot cancel the pending timeouts.
     */
    var gpsTimeoutTask: Runnable? = null
    var requestTimeoutTask: Runnable? = null
}
