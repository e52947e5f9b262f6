/*
 * Base activity for data-binding screens that sets up locale, back handling, view models and push
 * pop-ups for every subclass. Construction wraps the base context with the chosen locale, and
 * onCreate then builds the binding, view models and session observers in a fixed order before
 * handing the binding to onInit. Between onStart and onStop it listens to two app-local
 * broadcasts. One turns push extras into a pop-up description for OblaLioHelper; the other turns
 * silent lifestyle pushes into earn-point or stamp dialogs. Language and login changes are first
 * forwarded to the attached fragments that implement the matching listener, then handled here.
 */
package com.fenbetec.mtrmobile.v3.basic.activity

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.checkbox.PlayerFullscreenListener
import app.cms.mapper.ResourceMapper
import app.transition.TransitionHelper
import app.transition.TransitionTarget
import com.fenbetec.mtrmobile.FCM.FCMService
import com.fenbetec.mtrmobile.FCM.LifeStylePushNotification
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.LanguageManager.ConfigurationHandler
import com.fenbetec.mtrmobile.LanguageManager.NoOpConfigurationHandler
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper.NotificationCheckListener
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView.PopViewInfo
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.earn_point.counter_earn.LSCounterEarnDialog
import com.fenbetec.mtrmobile.lifestyle.earn_point.stamp_card_earn.LSStampEarnDialog
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardRewardResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager.SessionState
import com.fenbetec.mtrmobile.v3.basic.LocaleManager
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.LoginStateListener
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import com.fenbetec.mtrmobile.v3.basic.LanguageChangeListener
import com.fenbetec.mtrmobile.v3.basic.ViewInitializer
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.basic.viewmodel.FragmentEventObserver
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.Locale
import utilV2.AppLogger

/**
 * T is the generated binding class for the layout from getContentLayoutId. The activity implements
 * the listener interfaces so it can pass itself to the locale, login, transition and notification
 * managers.
 */
abstract class BasicActivity<T : ViewDataBinding>
    : ComponentActivity(), ViewInitializer<T>, LoginStateListener, LanguageChangeListener, TransitionTarget, NotificationCheckListener, ConfigurationHandler {

    companion object {
        private const val TAG = "basicActivity"
    }

    /**
     * Assigned in setupViewBinding during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T
    /**
     * Created in onCreate, so onActivityResult and onKeyDown rely on onCreate having run first.
     */
    private lateinit var compatBehavior: CompatBehavior
    /**
     * Stays null until a subclass reads fullScreenHelper, and isNotInFullScreen treats null as
     * "not in fullscreen".
     */
    private var _fullScreenHelper: PlayerFullscreenListener? = null

    /**
     * 保存StampCardCategory结果的可观察对象
     */
    protected var stampCategoryObservable: ResourceMapper = ResourceMapper()

    /**
     * Created lazily on the first getViewModel or getAndroidViewModel call; every BaseViewModel of
     * this activity shares this one observer.
     */
    protected val hostBehaviorEventListener: FragmentEventObserver by lazy { createHostBehaviorEventListener(this) }

    private val defaultConfigurationHandler = NoOpConfigurationHandler()

    private var needRecreate = false

    /**
     * Delegates configuration handling unchanged to the no-op handler.
     */
    override fun handle(context: Context, config: Configuration) {
        defaultConfigurationHandler.handle(context, config)
    }

    override fun isDefaultTransition(): Boolean = TransitionHelper.isTransitionAllowed(this)

    /**
     * The player callbacks are mapped to fullscreen hooks: showing controls reports an exit from
     * fullscreen and hiding them reports an entry. The superclass decision is returned untouched.
     */
    private fun createFullScreenHelper() =
        object : PlayerFullscreenListener() {
            override fun shouldShowControls(playerView: View): Boolean {
                this@BasicActivity.onYouTubePlayerExitFullScreen()
                return super.shouldShowControls(playerView)
            }

            override fun shouldHideControls(playerView: View): Boolean {
                this@BasicActivity.onYouTubePlayerEnterFullScreen()
                return super.shouldHideControls(playerView)
            }
        }

    /**
     * Builds the helper once and caches it in _fullScreenHelper, so later reads return the same
     * instance.
     */
    val fullScreenHelper get() = _fullScreenHelper ?: createFullScreenHelper().also { _fullScreenHelper = it }

    protected open fun onYouTubePlayerEnterFullScreen() {}

    protected open fun onYouTubePlayerExitFullScreen() {}

    /**
     * Returns false only when a helper exists and exitFullscreen() returns true; in that case the
     * back press counts as used by leaving fullscreen.
     */
    private fun isNotInFullScreen() = _fullScreenHelper == null || !_fullScreenHelper!!.exitFullscreen()

    /**
     * Subclass hook for the back key; return true to consume the press, or false to let the
     * default back behaviour run.
     */
    protected open fun handleBackPressed() = false

    private fun createHostBehaviorEventListener(activity: BasicActivity<*>): FragmentEventObserver {
        return FragmentEventObserver(activity)
    }

    /**
     * The observer is removed before it is added again, so calling this more than once leaves a
     * single registration of memberHeaderObserver.
     */
    private fun observeMemberSession() {
        LoginStateManager.observeLoginState(lifecycleOwner, this)
        LsSessionManager.getInstance().loginResult.removeObserver(memberHeaderObserver)
        LsSessionManager.getInstance().loginResult.observe(this, memberHeaderObserver)
    }

    // Observes the member session; the changes need no handling here.
    private val memberHeaderObserver = Observer<SessionState> {
    }

    /**
     * Simplified login hook, called from the LoginState overload with true for every inactive
     * state except Initial.
     */
    open fun onLoginStateChange(isLogin: Boolean) {}

    /**
     * While the fullscreen check lets the press through and handleBackPressed declines it, the
     * callback disables itself and re-dispatches. The press then reaches the next callback or the
     * default finish. Without disabling first, onBackPressed would call this callback again
     * endlessly. It is re-enabled for later presses.
     */
    private fun registerBackPressCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isNotInFullScreen()) {
                    if (!handleBackPressed()) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        })
    }

    private fun initLifecycleHelper() {
        // Registered before super.onCreate, with this activity as both lifecycle owner and
        // LanguageChangeListener.
        LocaleManager.observeLocale(this, this)
    }

    /**
     * Wrapping the context before anything else reads resources makes strings and layouts resolve
     * in the app's selected language. A null context is passed straight to the superclass.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(LanguageManager.wrapContextWithLocale(newBase, this))
        } else {
            super.attachBaseContext(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to compatBehavior after the framework has seen it.
        compatBehavior.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * The order matters. compatBehavior must exist before any key or result callback, binding must
     * be set before onInit(binding), and initViewModel runs before onInit, so subclasses can use
     * their view models there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initLifecycleHelper()
        super.onCreate(savedInstanceState)
        WindowInsetsUtils.enableEdgeToEdge(this)
        registerBackPressCallback()
        compatBehavior = CompatBehavior(this)
        setupViewBinding()
        initViewModel()
        onInit(binding)
        observeMemberSession()
        AppLogger.logDebug("BaseActivity", "class_name====>" + javaClass.name)
    }

    override fun setEnterPendingTransition() {
        TransitionHelper.applyEnterTransition(this)
    }

    override fun setExitPendingTransition() {
        TransitionHelper.applyExitTransition(this)
    }

    override fun onDestroy() {
        // The observer is removed explicitly before the lifecycle ends, as well as being tied to
        // this lifecycle by observe(this).
        LsSessionManager.getInstance().loginResult.removeObserver(memberHeaderObserver)
        super.onDestroy()
        Log.e("BasicActivity", javaClass.simpleName + "----onDestroy")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // compatBehavior gets the key first; returning true stops the framework's default
        // handling.
        return if (compatBehavior.handleKeyEvent(keyCode, event)) true else super.onKeyDown(keyCode, event)
    }

    /**
     * Subclasses that override this must still assign binding, because onCreate passes it to
     * onInit right afterwards.
     */
    protected open fun setupViewBinding() {
        binding = DataBindingUtil.setContentView(this, this.getContentLayoutId())
        binding.setLifecycleOwner(this)
    }

    /**
     * Handles the DISPLAY_MESSAGE.2 broadcast. Missing extras, a null type and a non-numeric type
     * all end in the NullPointerException or NumberFormatException catch blocks, so no pop-up is
     * requested.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            AppLogger.logError(
                TAG,
                "basicActivity BroadcastReceiver onReceive"
            )
            try {
                var popInfo: PopViewInfo? = null
                val basicActivityTitle: String? =
                    intent.getExtras()!!.getString("location_base_title")
                val basicActivityMessage: String? = intent.getExtras()!!.getString("message")
                val basicActivityType: String? =
                    intent.getExtras()!!.getString("LOCATION_BASE_MSG_TYPE")
                val basicActivityOriginalId: String? =
                    intent.getExtras()!!.getString("LBM_RULE_UID")

                AppLogger.logErrorMessage(
                    TAG,
                    "BroadcastReceiver message = " + basicActivityMessage
                )
				// The pop-up is marked as showing before the content is parsed, including the
				// early return for an empty message.
				OblaLioHelper.getInstance().setPopupShowing(true, context);
				
				val holder = FCMService.ReceivePushHolder()
                val extras = intent.extras
                if (extras != null) {
                    holder.message = extras.getString("message")
                    // An empty or null message ends handling here without building a pop-up.
                    if (TextUtils.isEmpty(holder.message)) {
                        AppLogger.logError(TAG, " BroadcastReceiver message == null")
                        return
                    }
                    holder.url = extras.getString("u")
                    holder.source = extras.getString("s")
                    holder.type = extras.getString("t")
                    holder.badge = extras.getString("badge")
                    holder.extra = extras.getString("i")
                }
                holder.logDisplay()
                val message = holder.message
                val url = holder.url
                val type: String = holder.type
                val icons = intArrayOf(
                    R.drawable.v3_traffic_status_icon,
                    R.drawable.v3_icon_traffic_news_typhoon,
                    R.drawable.v3_traffic_status_icon_overnight,
                    R.drawable.v3_traffic_status_icon_otherservice
                )
                // Parses the push type "t". For example, "3" becomes 3 and selects the typhoon
                // icon, and "abc" throws NumberFormatException.
                val typeCode = type.toInt()
                val iconDrawable: Int
                var title: String?
                var subTile: String = ""
                var spannableArrayList: String = ""
                var pinnedTime: String = ""
                // 1 and 2 use the traffic status icon, 3 the typhoon icon and 4 the overnight
                // icon. Every other code, including 211, 1001 and -1, gets the other-service icon.
                when (typeCode) {
                    1, 2 -> iconDrawable = icons[0]
                    3 -> iconDrawable = icons[1]
                    4 -> iconDrawable = icons[2]
                    else -> iconDrawable = icons[3]
                }
                OblaLioHelper.getInstance().setNowType(typeCode)
                // 211 carries the location-based title, news, message type and rule id. 1001 keeps
                // that title with blank extras, and -1 has no title. All other codes use the
                // traffic news title string with empty subtitle, span and pinned-time text.
                when (typeCode) {
                    211 -> OblaLioPopView.PopViewInfo(
                        basicActivityTitle,
                        message,
                        iconDrawable,
                        url,
                        typeCode,
                        holder.source,
                        intent.getExtras()!!.getString("location_base_news"),
                        basicActivityType,
                        basicActivityOriginalId).also{popInfo = it}
                    1001 -> OblaLioPopView.PopViewInfo(
                        basicActivityTitle,
                        message,
                        iconDrawable,
                        url,
                        typeCode,
                        holder.source,
                        "",
                        "",
                        ""
                    ).also{popInfo = it}
                    else -> if (typeCode == -1) {
                        OblaLioPopView.PopViewInfo(
                            null,
                            message,
                            iconDrawable,
                            url,
                            typeCode,
                            holder.source,
                            "",
                            "",
                            ""
                        ).also{popInfo = it}
                    } else {
                        title =
                            context.resources.getString(R.string.traffic_news_title)
                        OblaLioPopView.PopViewInfo(
                            title,
                            message,
                            iconDrawable,
                            url,
                            typeCode,
                            holder.source,
                            subTile,
                            spannableArrayList,
                            pinnedTime
                        ).also{popInfo = it}
                    }
                }
                // popInfo is always assigned by one of the branches above before it is handed on.
                receiveNotification(popInfo)
                AppLogger.logErrorMessage(TAG, "BroadcastReceiver end")
            } catch (e: NullPointerException) {
                AppLogger.logException(TAG, TAG, e)
            } catch (e: NumberFormatException) {
                AppLogger.logException(TAG, TAG, e)
            }
        }
    }

    /**
     * Both receivers are registered as not exported, so only broadcasts sent from this app reach
     * them. They stay active only between onStart and onStop.
     */
    @SuppressLint("WrongConstant")
    override fun onStart() {
        super.onStart()
        ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val filter =
            IntentFilter().apply {
                addAction("com.fenbetec.mtrmobile.SILENT_PUSH_LIFESTYLE")
            }
        ContextCompat.registerReceiver(
            this,
            silentPushReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        // Unregistering receiver has no catch, so it depends on onStart having registered it.
        unregisterReceiver(receiver)
        // An IllegalArgumentException from an unregistered silentPushReceiver is logged instead of
        // crashing the stop.
        try {
            unregisterReceiver(silentPushReceiver)
        } catch (e: IllegalArgumentException) {
            AppLogger.logErrorMessage("ERROR", e.toString())
        }
    }

    /**
     * Passes this activity as both context and NotificationCheckListener; the helper reports back
     * through onFinishCheckPustNotification.
     */
    fun receiveNotification(popInfo: PopViewInfo?) {
        AppLogger.logErrorMessage(TAG, "receiveNotification")
        OblaLioHelper.getInstance().checkPushNotification(this, this, popInfo)
    }

    /**
     * Silent push type for points earned at a counter; other types are ignored by
     * silentPushReceiver.
     */
    private val SILENT_PUSH_TYPE_EARN_POINT_AT_COUNTER = "epac"

    /**
     * Handles lifestyle silent pushes of type "epac". A positive points value opens the counter
     * earn dialog; otherwise a non-empty reward id triggers a reward lookup whose result decides
     * which stamp dialog to open.
     */
    private val silentPushReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val parcelableExtra: LifeStylePushNotification? =
                intent.getParcelableExtra<LifeStylePushNotification>("LifeStylePushHolder")
            if (parcelableExtra?.type != null && parcelableExtra.type == SILENT_PUSH_TYPE_EARN_POINT_AT_COUNTER) {
                val dateTime = parcelableExtra.dateTime
                val points: Double = parcelableExtra.pointsEarned
                // Formats the points as text with a fixed locale, so 12.5 becomes "12.5" whatever
                // the device language is.
                val pointsText: String = String.format(Locale.CHINA, "%s", points)
                val stamps = parcelableExtra.stamps
                val stampCardProgramId = parcelableExtra.stampCardProgramID
                val rewardId = parcelableExtra.rewardID

                // Points take priority: a push with 5.0 points and a reward id opens only the
                // counter dialog.
                if (!TextUtils.isEmpty(pointsText) && points > 0) {
                    val counterIntent = Intent(this@BasicActivity, LSCounterEarnDialog::class.java)
                    counterIntent.putExtra("KEY_DATE", dateTime)
                    counterIntent.putExtra("KEY_POINTS_EARNED", pointsText)

                    this@BasicActivity.startActivity(counterIntent)
                } else if (!TextUtils.isEmpty(rewardId)) {
                    var rewardLiveData = CmsApi.getInstance().getRewardMasterById(rewardId)

                    // The reward request's live data is observed through stampCategoryObservable,
                    // and the callback runs each time that source emits.
                    stampCategoryObservable.switchSourceObserved(
                        rewardLiveData
                    ) { value ->
                        @Suppress("UNCHECKED_CAST")
                        val resource = value as Resource2<LSCMSMTRStampCardRewardResponse>
                        // Any status other than SUCCESS is only logged, and a successful response
                        // with null data opens nothing.
                        if (resource.status == Resource2.Status.SUCCESS) {
                            if (resource.data != null) {
                                // Category "stamp" opens the stamp dialog with the stamp count,
                                // category name, program id and stamp image. Any other category
                                // passes its name as KEY_STAMPS with the prize image.
                                if (resource.data?.rewardCategory == "stamp") {
                                    val stampRewardDialog =
                                        Intent(this@BasicActivity, LSStampEarnDialog::class.java)

                                    stampRewardDialog.putExtra("KEY_DATE", dateTime)
                                    stampRewardDialog.putExtra("KEY_STAMPS", stamps)
                                    stampRewardDialog.putExtra(
                                        "KEY_STAMP_NAME",
                                        resource.data?.categoryName
                                    )
                                    stampRewardDialog.putExtra(
                                        "KEY_STAMP_PROGRAM_ID",
                                        stampCardProgramId
                                    )
                                    stampRewardDialog.putExtra(
                                        "KEY_IMAGE",
                                        "img_tml_stamp_successful_msg"
                                    )

                                    this@BasicActivity.startActivity(stampRewardDialog)
                                } else {
                                    val stampRewardDialog =
                                        Intent(this@BasicActivity, LSStampEarnDialog::class.java)

                                    stampRewardDialog.putExtra("KEY_DATE", dateTime)
                                    stampRewardDialog.putExtra(
                                        "KEY_STAMPS",
                                        resource.data?.categoryName
                                    )
                                    stampRewardDialog.putExtra(
                                        "KEY_IMAGE",
                                        "img_tml_prize_successful_msg"
                                    )

                                    this@BasicActivity.startActivity(stampRewardDialog)
                                }
                            }
                        } else {
                            AppLogger.logError("TestH", "error : " + resource.errorMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Completion callback from checkPushNotification; it only logs.
     */
    override fun onFinishCheckPustNotification(haveNotice: Boolean) {
        AppLogger.logErrorMessage(TAG, "onFinishCheckPustNotification")
    }

    /**
     * Fragments are told first. The view model store is then cleared so the recreated activity
     * builds fresh view models instead of keeping ones from the old language, and finally the
     * activity is recreated.
     */
    override fun onLanguageChange(locale: Locale) {
        for (fragment in supportFragmentManager.fragments) if (fragment is LanguageChangeListener) (fragment as LanguageChangeListener).onLanguageChange(
            locale
        )
        viewModelStore.clear()
        recreate()
    }

    override fun onLoginStateChange(loginState: LoginState) {
        // A finishing activity ignores login changes.
        if (isFinishing) return
        for (fragment in supportFragmentManager.fragments) if (fragment is LoginStateListener) (fragment as LoginStateListener).onLoginStateChange(
            loginState
        )
        // The Boolean hook runs only for states LoginStateManager does not treat as active, with
        // false just for LoginState.Initial.
        if (!LoginStateManager.isActiveState(loginState)) onLoginStateChange(loginState != LoginState.Initial)
    }

    /**
     * Gets or creates a view model V from this activity's store. A BaseViewModel also gets
     * hostBehaviorEventListener, registered against lifecycleOwner, so its events reach this
     * activity.
     */
    protected inline fun <reified V : ViewModel> getViewModel(): V {
        val provider = ViewModelProvider(this)
        val viewModel = provider[V::class.java]
        if (viewModel is BaseViewModel) viewModel.addEventListener(
            lifecycleOwner,
            hostBehaviorEventListener
        )
        return viewModel as V
    }

    /**
     * Same as getViewModel, but builds the view model through ViewModelFactory for the given
     * Application.
     */
    protected inline fun <reified V : ViewModel> getAndroidViewModel(app: Application): V {
        val provider =
            ViewModelProvider(this, ViewModelFactory.getInstance(app))
        val viewModel = provider[V::class.java]
        if (viewModel is BaseViewModel) viewModel.addEventListener(
            this.lifecycleOwner,
            hostBehaviorEventListener
        )
        return viewModel as V
    }
}
