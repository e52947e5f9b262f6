/*
 * Gathers static Android helpers used across screens: permission checks and requests, location
 * lookups, email and phone intents, settings navigation, and station or line lookups. Permission
 * requests go through PermissionUtils. A denial becomes a CommonDialog whose confirm button opens
 * the app's settings page. A location request uses the network provider when both it and Wi-Fi are
 * on, else GPS. Two chained 5-second timers on MainHandler bound the request, and a
 * SingleLocationListener cancels them on the first fix. Station and line names come from
 * loadHRStations, which prefers the repository's live response over the cache, while a file-level
 * list holds stations that callers set.
 */
package com.fenbetec.mtrmobile.v3.common

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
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
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.alighting.ReminderLogger
import config.AppConfig
import app.config.DataUpdateManager
import app.promotion.PointsMultiplier
import com.zenmeria.taglogger.LogManager
import com.cp.mtrapi.Repository
import com.cp.mtrapi.response.HRStationsResponse
import com.google.android.gms.ads.nativead.NativeAd
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.cms.EarnPointMate
import com.fenbetec.mtrmobile.v3.common.cache.HrStationsCache
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog
import com.fenbetec.mtrmobile.v3.utils.AppLogger
import com.fenbetec.mtrmobile.v3.utils.MainHandler
import app.permission.PermissionUtils
import java.util.regex.Pattern

/**
 * The groups below are chosen by SDK level: on TIRAMISU and later, storage permissions are
 * replaced by CAMERA alone or by READ_MEDIA_IMAGES.
 */
private val cameraPermissions = listOf(CAMERA)

private val cameraAndStoragePermissions = listOf(CAMERA, WRITE_EXTERNAL_STORAGE)

private val mediaImagePermissions = listOf(READ_MEDIA_IMAGES)

private val storagePermissions = listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)

/**
 * Both fine and coarse must be granted for hasLocationPermissions to return true.
 */
private val locationPermissions = listOf(
    ACCESS_FINE_LOCATION,
    ACCESS_COARSE_LOCATION
)

/**
 * File-level state shared by every caller; it stays null until setStationList is called, and
 * getStationList returns it unchanged.
 */
private var stations: List<PointsMultiplier>? = null

class GpsHelper {
    companion object {
        /**
         * From P on, asks LocationManager directly. Before P, reads the secure LOCATION_MODE
         * setting and treats any value other than LOCATION_MODE_OFF as on. If that setting is
         * missing, the exception is logged and false is returned.
         */
        fun isLocationServiceEnabled(context: Context): Boolean {
            //判断当前是否打开了GPS
            var isOpen = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                isOpen = locationManager.isLocationEnabled
            } else {
                try {
                    val locationMode: Int =
                        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                    isOpen = locationMode != Settings.Secure.LOCATION_MODE_OFF
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }
            }
            return isOpen
        }

        /**
         * Returns false only when a member header exists, its isUpdateOctopusNo is not 1 and its
         * isUpdateMobileNo is false; every other combination, and a missing member, gives true.
         * Example: isUpdateOctopusNo = 0 with isUpdateMobileNo = false yields false, while
         * isUpdateOctopusNo = 1 yields true whatever isUpdateMobileNo is.
         */
        fun isProfileUpdateRequired(): Boolean {
            getMemberHeader()?.let { member ->
                val isUpdateOctopusNo = member.isUpdateOctopusNo != 1
                val isUpdateMobileNo = member.isUpdateMobileNo
                if (isUpdateOctopusNo && !isUpdateMobileNo) {
                    return false
                }
                return true
            }
            return true
        }

        /**
         * Stops at the first permission not granted. On TIRAMISU and later only CAMERA is checked;
         * before that, WRITE_EXTERNAL_STORAGE is checked too.
         */
        fun hasCameraAlbumPermissions(context: Context): Boolean {
            val permissions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    cameraPermissions
                } else {
                    cameraAndStoragePermissions
                }
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        /**
         * The location service switch is checked first, so a device with location turned off
         * reports false even when both permissions are granted.
         */
        fun hasLocationPermissions(context: Context): Boolean {
            if (!isLocationServiceEnabled(context)) {
                return false
            }
            val permissions = getLocationPermissionList()
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        /**
         * On O and later, registers with RECEIVER_EXPORTED so the receiver can take broadcasts
         * from other apps; earlier levels use the overload without flags.
         */
        fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }

        /**
         * Same first-failure check as hasCameraAlbumPermissions but for image access:
         * READ_MEDIA_IMAGES on TIRAMISU and later, read and write external storage before.
         */
        fun hasAlbumPermissions(context: Context): Boolean {
            val permissions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mediaImagePermissions
                } else {
                    storagePermissions
                }
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        /**
         * Two paths by environment. In CP_DEVELOPMENT, the alighting reminder log is attached to
         * an ACTION_SEND share shown through a chooser. In any other environment, sendEmail
         * composes a plain mail with no attachment to the address from DataUpdateManager.
         */
        fun sendProblemReportEmail(context: Context) {
            if (AppConfig.environment == AppConfig.AppEnvironment.CP_DEVELOPMENT) {
                val intent =
                    Intent(android.content.Intent.ACTION_SEND)
                intent.setType("vnd.android.cursor.dir/email") // set the type to 'email'
                intent.putExtra(
                    android.content.Intent.EXTRA_STREAM,
                    ReminderLogger.getLogUri(MTRMobileApplication.getInstance())
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, "Testing Alighting reminder log file")
                val chooser = Intent.createChooser(intent, "Report app-related problem")
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an
                // Activity.
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(chooser)
            } else {
                val eml: String = DataUpdateManager.getInstance().reportProblemEmail
                sendEmail(
                    context,
                    arrayOf(eml),
                    context.getString(R.string.EM_Report_Title),
                    context.getString(R.string.EM_Report_MSG)
                )
            }
        }

        /**
         * Nothing is launched when LogManager returns no log Uri. Otherwise the log is attached to
         * an ACTION_SEND chooser, the same way as the development branch of
         * sendProblemReportEmail.
         */
        fun sendZalveLorLogEmail(context: Context) {
            val mtrLogger = LogManager.getInstance(MTRMobileApplication.getInstance())
            val logUri = mtrLogger.getZalveLorLog(context)
            logUri?.let {
                val intent = Intent(android.content.Intent.ACTION_SEND)
                intent.setType("vnd.android.cursor.dir/email") // set the type to 'email'
                intent.putExtra(
                    android.content.Intent.EXTRA_STREAM,
                    it
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, "Testing City Saver log file")
                val chooser = Intent.createChooser(intent, "Report app-related problem")
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(chooser)
            }
        }

        /**
         * The callback is invoked, with true, only when every permission is granted. On denial it
         * is never called, and onCameraAlbumPermissionResult shows the settings dialog instead.
         */
        fun requestCameraAlbumPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
            val permissionList =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    cameraPermissions
                } else {
                    cameraAndStoragePermissions
                }
            PermissionUtils.fromActivity(activity)
                .request(permissionList)
                .withCallback { isGranted, grantedList, deniedList ->
                    onCameraAlbumPermissionResult(callback, activity, isGranted, grantedList, deniedList)
                }
        }

        /**
         * Requests only CAMERA at every SDK level; as with the other request methods, the callback
         * fires only on grant.
         */
        fun requestCameraPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
            val permissionList = cameraPermissions
            PermissionUtils.fromActivity(activity)
                .request(permissionList)
                .withCallback { isGranted, grantedList, deniedList ->
                    onCameraPermissionResult(callback, activity, isGranted, grantedList, deniedList)
                }
        }

        // 請求地理位置
        @SuppressLint("MissingPermission")
        fun requestLocation(
            context: Context,
            callback: (Location?, Exception?) -> Unit
        ): LocationRequestHolder? {
            // Calls back with a No Location Service error and returns null when neither the
            // network path nor GPS could be registered. Otherwise the first timer fires after 5 s,
            // drops the listener and re-registers it on GPS, then arms a second 5 s timer that
            // reports Timeout. A fix at any point cancels both, so in the worst case Timeout is
            // reported about 10 s after the call. The returned holder carries the manager, the
            // listener and both runnables.
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 防止多次调用
            val singleLocationListener = SingleLocationListener(locationManager, callback)
            // 获取改定位服务提供者
            if (!requestNetworkOrGpsLocation(context, locationManager, singleLocationListener)) {
                callback(null, RuntimeException("No Location Service"))
                return null
            }
            // Second stage: unregisters the listener before reporting failure, so no further
            // updates are requested for it.
            val gpsTimeoutRunnable: Runnable = Runnable {
                AppLogger.ticketLogger.log("RequestLocation", "GpsTimeoutRunnable Timeout")
                locationManager.removeUpdates(singleLocationListener)
                callback(null, RuntimeException("Timeout"))
            }
            // Fires even when the first registration was already GPS, in which case it simply
            // registers on GPS again. The result of requestGpsLocation is not checked, so the GPS
            // timer is armed either way.
            val requestTimeoutRunnable: Runnable = Runnable {
                AppLogger.ticketLogger.log("RequestLocation", "RequestLocation Timeout")
                // Try again to request location from GPS
                locationManager.removeUpdates(singleLocationListener)
                requestGpsLocation(locationManager, singleLocationListener)
                // 2. record timeout with a new runnable
                MainHandler.postDelayed(gpsTimeoutRunnable, 5 * 1000.toLong())
            }
            // Assigned after construction because the runnables are built after the listener;
            // onLocationChanged needs them to cancel both timers.
            singleLocationListener.gpsTimeoutRunnable = gpsTimeoutRunnable
            singleLocationListener.requestTimeoutRunnable = requestTimeoutRunnable
            // 1. record timeout
            MainHandler.postDelayed(requestTimeoutRunnable, 5 * 1000.toLong())
            return LocationRequestHolder(
                locationManager,
                singleLocationListener,
                gpsTimeoutRunnable,
                requestTimeoutRunnable
            )
        }

        /**
         * Chooses READ_MEDIA_IMAGES on TIRAMISU and later, else both external storage permissions;
         * the callback fires only on grant.
         */
        fun requestAlbumPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
            val permissionList =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mediaImagePermissions
                } else {
                    storagePermissions
                }
            PermissionUtils.fromActivity(activity)
                .request(permissionList)
                .withCallback { isGranted, grantedList, deniedList ->
                    onAlbumPermissionResult(callback, activity, isGranted, grantedList, deniedList)
                }
        }

        /**
         * Uses ACTION_SENDTO with a bare mailto: Uri so only email apps match. Subject and body
         * are added only when non-null and non-empty. Returns true once the intent is started, and
         * false if startActivity throws, for example when no email app is installed.
         */
        fun sendEmail(
            context: Context,
            mailTo: Array<String>,
            mailSubject: String?,
            mailContent: String?
        ): Boolean {
            try {
                val intent = Intent(android.content.Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:") // 只有邮件应用才能接受此intent
                intent.putExtra(
                    android.content.Intent.EXTRA_EMAIL,
                    mailTo
                ) // 邮件接收者（数组，可以是多位接收者）
                if (mailSubject != null && mailSubject.isNotEmpty()) {
                    intent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        mailSubject
                    ) // 邮件主题
                }
                if (mailContent != null && mailContent.isNotEmpty()) {
                    intent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        mailContent
                    ) // 邮件内容
                }
                context.startActivity(intent)
                return true
            } catch (ex: Exception) {
                ex.printStackTrace()
                return false
            }
        }

        /**
         * Opens this app's details page in system settings through a package: Uri.
         * openLocationSettings uses the same request code, so a result handler cannot tell the two
         * apart by code alone.
         */
        fun openAppSettings(activity: Activity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.getPackageName(), null)
            intent.setData(uri)
            activity.startActivityForResult(intent, 0x10001)
        }

        fun openLocationSettings(activity: Activity) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            activity.startActivityForResult(intent, 0x10001)
        }

        // 撥打電話
        fun callPhone(host: FragmentActivity, phoneNumber: String?) {
            // Null or blank numbers are ignored. Otherwise CALL_PHONE is requested, and the call
            // is placed only when it is granted; a denial gives no feedback.
            if (phoneNumber == null || phoneNumber.isBlank()) return
            PermissionUtils
                .fromActivity(host)
                .permission(CALL_PHONE)
                .withCallback { isGranted, _, _ ->
                    if (isGranted) {
                        dialPhoneNumber(host, phoneNumber)
                    }
                }
        }

        // 撥打電話
        private fun dialPhoneNumber(hostContext: Context, phoneNumber: String?) {
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // CALL_PHONE is requested first; any failure to start is only logged.
            try {
                hostContext.startActivity(
                    Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:$phoneNumber")
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Cuts the id out of the ad body between the first opening tag and the first closing tag,
         * dropping one character on each side. Example: for the body <youtube-video
         * id="abc"></youtube-video>, m1.end() points at the opening quote and +1 skips it, while
         * m2.start() - 1 stops before the closing quote, giving abc. Returns null for a null or
         * empty body, or when either marker is absent.
         */
        fun extractYoutubeVideoId(nativeAd: NativeAd): String? {
            val p1: Pattern = Pattern.compile("<youtube-video id=")
            val p2: Pattern = Pattern.compile("></youtube-video>")
            val body: String? = nativeAd.body

            if (body == null || body.isEmpty()) {
                return null
            }

            val m1 = p1.matcher(body)
            val m2 = p2.matcher(body)

            if (!m1.find() || !m2.find()) {
                return null
            }

            return body.substring(m1.end() + 1, m2.start() - 1)
        }

        /**
         * Prefers the response held by the repository's station base info and falls back to
         * HrStationsCache only when that is null; returns null if both give nothing.
         */
        @JvmStatic
        fun loadHRStations(): HRStationsResponse? {
            return Repository.getStationBaseInfo().getHRStationsResponse()
                ?: HrStationsCache.loadCachedStations()
        }

        // Input line ID, output line alias
        fun getLineAlias(lineId: String?): String? {
            // Returns null for a null or empty id, when no station data is available, or when no
            // line matches.
            if (lineId.isNullOrEmpty()) {
                return null
            }
            val station = loadHRStations()
            return station?.getLineByID(lineId)?.alias
        }

        /**
         * True only for the PRE_PRO and MTR_PRODUCTION environments.
         */
        @JvmStatic
        val isProduction: Boolean
            get() = (AppConfig.environment == AppConfig.AppEnvironment.PRE_PRO) ||
                    (AppConfig.environment == AppConfig.AppEnvironment.MTR_PRODUCTION)

        fun isTabletDevice(): Boolean {
            return AppUtils.isEnglish()
        }

        val isLoggedIn: Boolean
            get() = SessionManager.getInstance().isLoggedIn

        /**
         * True when the calling thread is the looper thread of MainHandler.mainHandler.
         */
        val isOnBackgroundThread: Boolean
            get() {
                val hd = MainHandler.mainHandler
                return hd.looper.isCurrentThread
            }

        /**
         * Reflects only the network connectivity of the application context.
         */
        val isAppReady: Boolean
            get() = AppUtils.isNetworkConnected(MTRMobileApplication.getInstance())

        /**
         * Returns false when the application context's Wi-Fi service is not a WifiManager.
         * requestNetworkOrGpsLocation uses the result to decide whether to try the network
         * provider.
         */
        private fun isWifiEnabled(context: Context): Boolean {
            val nonNullContext = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
            val wifiManger: WifiManager = nonNullContext as? WifiManager ?: return false
            return wifiManger.isWifiEnabled
        }

        // 處理GPS
        class SingleLocationListener(
            private val locationManager: LocationManager,
            private val callback: (Location?, Exception?) -> Unit
        ) : LocationListener {
            /**
             * requestLocation fills both timer fields after construction; they stay null if the
             * listener is used on its own, and the null checks in onLocationChanged cover that.
             */
            var gpsTimeoutRunnable: Runnable? = null

            var requestTimeoutRunnable: Runnable? = null

            /**
             * Handles the first fix from whichever provider. It cancels any pending timer,
             * unregisters itself, stores the fix in AppUtils.lastLocation, and then reports it
             * with a null error.
             */
            override fun onLocationChanged(location: Location) {
                AppLogger.ticketLogger.log(
                    "RequestLocation",
                    "requestLocation provider : " + location.provider
                )
                gpsTimeoutRunnable?.let { MainHandler.removeCallbacks(it) }
                requestTimeoutRunnable?.let { MainHandler.removeCallbacks(it) }
                locationManager.removeUpdates(this)
                AppUtils.lastLocation = location
                callback(location, null)
            }
        }

        @Suppress("unused")
        fun getCmsService(): EarnPointMate? {
            return CmsRepository.getSettings()
        }

        @Suppress("unused")
        fun getLocationPermissionList(): List<String> {
            return locationPermissions
        }

        /**
         * Reads the member header through MemberRepository; isProfileUpdateRequired treats a null
         * result as needing an update.
         */
        fun getMemberHeader(): LSCRMMemberHeaderResponse? {
            return MemberRepository.getMember()
        }

        @Suppress("unused")
        fun getSessionId(): String? {
            return MemberRepository.getMemberNo()
        }

        @Suppress("unused")
        fun getStationList(): List<PointsMultiplier>? {
            return stations
        }

        /**
         * Replaces the shared file-level list; passing null clears it.
         */
        fun setStationList(list: List<PointsMultiplier>?) {
            stations = list
        }

        /**
         * Returns null for a null id or missing station data. The flag passed as the first
         * argument comes from isTabletDevice, which returns AppUtils.isEnglish().
         */
        fun getStationName(stationId: String?): String? {
            if (stationId == null) return null
            val stationList = loadHRStations()
            val stationName = stationList?.getStationNameByStationID(isTabletDevice(), stationId)

            return stationName
        }

        /**
         * Picks the camera texts when CAMERA is among the denied permissions, else the album
         * texts, so a denial of both shows the camera message.
         */
        private fun onCameraAlbumPermissionResult(
            callback: (Boolean) -> Unit,
            activity: FragmentActivity,
            isGranted: Boolean,
            @Suppress("unused") grantedList: List<String>,
            deniedList: List<String>
        ) {
            if (isGranted) {
                callback(isGranted)
            } else {
                val isNeedCamera = deniedList.contains(CAMERA)
                val titleId =
                    if (isNeedCamera)
                        R.string.v3_camera_no_permission_dialog_title
                    else
                        R.string.v3_album_no_permission_dialog_title
                val msgId =
                    if (isNeedCamera)
                        R.string.v3_camera_no_permission_dialog_message
                    else
                        R.string.v3_album_no_permission_dialog_message

                CommonDialog.Builder(activity).apply {
                    setTitle(activity.getString(titleId))
                    setMessage(activity.getString(msgId))
                    setConfirmText(activity.getString(R.string.v3_permission_dialog_go_to_setting))
                    setCancelText(activity.getString(R.string.Button_Cancel))
                    setOnActionListener { dialog, action ->
                        onCameraAlbumSettingsAction(activity, dialog, action)
                    }
                }
                    .build()
                    .show()
            }
        }

        /**
         * Confirm opens the app settings page and then dismisses; any other action only dismisses.
         * The original request's callback is not called on either path.
         */
        private fun onCameraAlbumSettingsAction(
            activity: FragmentActivity,
            dialog: CommonDialog,
            action: CommonDialog.Action
        ) {
            if (action == CommonDialog.Action.Confirm) {
                openAppSettings(activity)
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        }

        /**
         * Always shows the camera texts on denial, whatever deniedList holds.
         */
        private fun onCameraPermissionResult(
            callback: (Boolean) -> Unit,
            activity: FragmentActivity,
            isGranted: Boolean,
            @Suppress("unused") grantedList: List<String>,
            @Suppress("unused") deniedList: List<String>
        ) {
            if (isGranted) {
                callback(isGranted)
            } else {
                CommonDialog.Builder(activity).apply {
                    setTitle(activity.getString(R.string.v3_camera_no_permission_dialog_title))
                    setMessage(activity.getString(R.string.v3_camera_no_permission_dialog_message))
                    setConfirmText(activity.getString(R.string.v3_permission_dialog_go_to_setting))
                    setCancelText(activity.getString(R.string.Button_Cancel))
                    setOnActionListener { dialog, action ->
                        onCameraSettingsAction(activity, dialog, action)
                    }
                }
                    .build()
                    .show()
            }
        }

        /**
         * Same confirm and cancel handling as onCameraAlbumSettingsAction.
         */
        private fun onCameraSettingsAction(
            activity: FragmentActivity,
            dialog: CommonDialog,
            action: CommonDialog.Action
        ) {
            if (action == CommonDialog.Action.Confirm) {
                openAppSettings(activity)
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        }

        // 無網絡時的情況，GPS定位
        @SuppressLint("MissingPermission")
        private fun requestGpsLocation(
            locationManager: LocationManager,
            locationListener: LocationListener
        ): Boolean {
            // 获取到位置提供器
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Reached only when the GPS provider is enabled; otherwise the method returns
                // false without registering anything.
                AppLogger.ticketLogger.log("RequestLocation", "requestLocation by GPS")
                // The last known fix only updates AppUtils.lastLocation. It is not passed to the
                // listener, so the callback still waits for a fresh fix.
                val location: Location? =
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (location != null) {
                    AppUtils.lastLocation = location
                }

                // Asks for updates at least 6000 ms apart with no minimum distance; the listener
                // unregisters itself after the first one.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    6000,
                    0f,
                    locationListener
                )
                return true
            }
            return false
        }

        // 網絡或GPS定位
        @SuppressLint("MissingPermission")
        private fun requestNetworkOrGpsLocation(
            context: Context,
            locationManager: LocationManager,
            locationListener: LocationListener
        ): Boolean {
            // The network provider is used only when both it and Wi-Fi are enabled; if either is
            // off, the request falls through to GPS, and that result becomes the return value.
            val isNetworkEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            val isWifiEnabled = isWifiEnabled(
                context
            )
            if (isNetworkEnabled && isWifiEnabled) {
                AppLogger.ticketLogger.log("RequestLocation", "requestLocation by Network")
                val location: Location? =
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (location != null) {
                    AppUtils.lastLocation = location
                }
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    6000,
                    0f,
                    locationListener
                )
                // 注册成功
                return true
            }
            // 处理没有网络时的情况
            return requestGpsLocation(
                locationManager,
                locationListener
            )
        }

        /**
         * Album-only variant: a denial always shows the album texts, and the callback is not
         * invoked.
         */
        private fun onAlbumPermissionResult(
            callback: (Boolean) -> Unit,
            activity: FragmentActivity,
            isGranted: Boolean,
            @Suppress("unused") grantedList: List<String>,
            @Suppress("unused") deniedList: List<String>
        ) {
            if (isGranted) {
                callback(isGranted)
            } else {
                CommonDialog.Builder(activity).apply {
                    setTitle(activity.getString(R.string.v3_album_no_permission_dialog_title))
                    setMessage(activity.getString(R.string.v3_album_no_permission_dialog_message))
                    setConfirmText(activity.getString(R.string.v3_permission_dialog_go_to_setting))
                    setCancelText(activity.getString(R.string.Button_Cancel))
                    setOnActionListener { dialog, action ->
                        onAlbumSettingsAction(activity, dialog, action)
                    }
                }
                    .build()
                    .show()
            }
        }

        /**
         * Same confirm and cancel handling as the camera settings actions: confirm opens app
         * settings, and both paths dismiss the dialog.
         */
        private fun onAlbumSettingsAction(
            activity: FragmentActivity,
            dialog: CommonDialog,
            action: CommonDialog.Action
        ) {
            if (action == CommonDialog.Action.Confirm) {
                openAppSettings(activity)
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        }
    }
}
