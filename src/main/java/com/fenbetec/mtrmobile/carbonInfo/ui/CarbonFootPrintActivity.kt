/*
 * Runs a monthly carbon-footprint campaign page: a donut chart of progress, a five-level scene lit
 * up to the current level, a remaining-days tip, and buttons that open the reward, challenge,
 * profile and terms screens. onCreate builds the binding and view model and registers observers,
 * then wires listeners, the chart and the animations. Observer callbacks cache data in carbonInfo,
 * queryResponse, level, progress and month, and redraw the views from those fields. Scrolling
 * starts animations as their views appear, stops them as they leave, and moves a train image until
 * it reaches the current level's section. Preferences under "carbon" keep the last level, month
 * and collect flag.
 */
package com.fenbetec.mtrmobile.carbonInfo.ui

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import app.carbon.CarbonUtils
import app.carbon.SpUtils
import app.carbon.binding.CarbonInfoLayoutBinding
import app.binding.checkbox.DateFormatUtils
import dialog.GratulationDialog
import app.carbon4.RewardErrorDialogs
import app.carbon2.CarbonInfoViewModel

import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.baseActivity
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonInfo
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse
import com.fenbetec.mtrmobile.carbonInfo.view.ObservableScrollView
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.donutchartview.view.DonutChartView
import com.fenbetec.mtrmobile.donutchartview.view.ImplementsAlphaChart
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditProfileActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMServerTimeResponse
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import scroll.ScrollChangedListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import utilV2.AnalyticsTracker
import utilV2.AppLogger

/**
 * Holds all page state as fields; the lifecycle, observer, click, scroll and animation callbacks
 * below read and write them.
 */
@ImplementsAlphaChart
class CarbonFootPrintActivity : baseActivity() {
    /**
     * CO1~CO5 共用动画集合
     * 进入视口时 startAnimation，离开视口时 clearAnimation
     */
    private val co1AnimationSet = AnimationSet(false)

    /** 下部动画（ivDown）的动画集合 */
    private val downAnimationSet = AnimationSet(false)
    /**
     * Loaded in setupAnimations; its listener plays the bike frame drawable during the move and
     * re-lays the view out when the move ends.
     */
    private var cycleTranslateAnimation: TranslateAnimation? = null

    /** CO2 和自行车动画是否正在运行 */
    private var co2Animating = false

    /** 下部动画（ivDown）是否正在运行 */
    private var downAnimating = false

    /** CO1/CO3/CO4/CO5 共用动画及旗帜动画是否正在运行 */
    private var co1Animating = false
    /**
     * Each flag records whether the matching view was last seen visible, so updateAnimationStates
     * starts or clears an animation only when visibility changes, not on every scroll event.
     */
    private var co3Animating = false
    private var co4Animating = false
    private var co5Animating = false
    private var flagAnimating = false

    /**
     * Created in initViews; the !! uses elsewhere assume initViews has already run.
     */
    private var viewModel: CarbonInfoViewModel? = null

    // Cached data
    private var carbonInfo: CarbonInfo? = null
    /**
     * Last non-null query response; bindQueryResponse falls back to it when it is called with
     * null.
     */
    private var queryResponse: CarbonQueryResponse? = null
    /**
     * level, progress and month come from the query's current month. level is 1 before any data
     * and 0 when the response lacks it, and the scroll listener forces it to 0 while the campaign
     * is unavailable.
     */
    var level = 1
    var progress = 0
        private set
    private var month = 1

    /**
     * Handles the server-time resource. ERROR shows the API error dialog. SUCCESS unwraps the CRM
     * envelope to its datetime string, parses it and updates the remaining-days tip. Any cast,
     * parse or null-date failure is caught and dropped, so the tip keeps its current text; other
     * statuses do nothing.
     */
    private fun handleServerTime(activity: CarbonFootPrintActivity, data: Resource2<*>) {
        if (data.status === Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(activity, data, null)
        }

        if (data.status === Resource2.Status.SUCCESS) {
            try {
                val response = data.data as LSCRMResponse<*>?
                val dateStr = (response?.data as LSCRMServerTimeResponse?)?.datetime
                val date = DateFormatUtils.parseDate(dateStr)
                activity.updateRemainingDays(date!!)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Observer bridge for carbon info; null values are ignored, so the info bound earlier stays on
     * screen.
     */
    private fun applyCarbonInfo(activity: CarbonFootPrintActivity, info: CarbonInfo?) {
        if (info != null) {
            activity.bindCarbonInfo(info)
        }
    }

    private fun applyQueryResponse(
        activity: CarbonFootPrintActivity,
        response: CarbonQueryResponse?
    ) {
        if (response != null) {
            activity.bindQueryResponse(response)
        } else {
            // 无数据时也要关闭加载态
            activity.viewModel?.dismissLoading()
        }
    }

    /**
     * 用于判断视图是否在可见区域内
     */
    private val visibleRect = Rect()


    /**
     * True when any part of the view lies within the visible area; each call overwrites the shared
     * visibleRect.
     */
    private fun isViewVisible(view: View): Boolean {
        return view.getLocalVisibleRect(this.visibleRect)
    }

    /**
     * Builds the shared CO animation from two XML animations, loads the bike animation and hooks
     * its listener, and starts the down arrow, bird and boat once at creation. The CO and bike
     * animations are not started here; updateAnimationStates starts them when their views scroll
     * into view.
     */
    private fun setupAnimations() {
        // CO 动画：平移 + 透明度
        val translateAnim = AnimationUtils.loadAnimation(
            this,
            R.anim.carbon_anim_co_translate
        ) as TranslateAnimation
        val alphaAnim =
            AnimationUtils.loadAnimation(this, R.anim.carbon_anim_co_alpha) as AlphaAnimation
        co1AnimationSet.addAnimation(translateAnim)
        co1AnimationSet.addAnimation(alphaAnim)

        cycleTranslateAnimation = AnimationUtils.loadAnimation(
            this,
            R.anim.carbon_anim_cycle_translate
        ) as TranslateAnimation
        if (cycleTranslateAnimation != null) {
            // A view animation only moves the drawn image. On end, the listener therefore clears
            // the animation, stops the frames, and moves the real layout right by 0.8 of the
            // view's width. For example, a 100 px wide bike at left 0 is laid out at 80..180.
            cycleTranslateAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    (binding.ivCycle.getDrawable() as AnimationDrawable).start()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.ivCycle.clearAnimation()

                    val ivCylceDrawable = binding.ivCycle.getDrawable() as AnimationDrawable
                    ivCylceDrawable.stop()

                    binding.ivCycle.layout(
                        binding.ivCycle.getLeft() + (binding.ivCycle.getWidth() * 0.8).toInt(),
                        binding.ivCycle.getTop(),
                        binding.ivCycle.getRight() + (binding.ivCycle.getWidth() * 0.8).toInt(),
                        binding.ivCycle.getBottom()
                    )
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        // 下部动画（独立于共用动画）
        startDownAnimation()

        // 鸟、船平移动画（不纳入共用动画集合）
        startBirdAnimation()
        startBridgeAnimation()
        binding.ivDown.startAnimation(downAnimationSet)
    }

    /**
     * Counts repeats of the bird animation; it goes back to 0 after the fourth repeat.
     */
    var birdRepeatCount = 0
    var birdAnimation: TranslateAnimation? = null
        private set

    /**
     * Starts the bird, then attaches a listener that stops it after four repeats and restarts it
     * 500 ms after each end. The listener is set right after startAnimation and still catches the
     * first start, because the animation begins on the next drawn frame.
     */
    private fun startBirdAnimation() {
        birdAnimation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.carbon_anim_bird_translate
            ) as TranslateAnimation

        binding.ivBird.startAnimation(birdAnimation)
        if (birdAnimation != null) {
            birdAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.ivBird.clearAnimation()
                    // The restart is posted with a delay rather than run at once, which leaves a
                    // 500 ms pause between runs.
                    binding.ivBird.postDelayed({ restartBirdAnimation(this@CarbonFootPrintActivity) }, 500)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    birdRepeatCount++

                    if (birdRepeatCount == 4) {

                        // Cancelling ends the run, which also fires onAnimationEnd and so queues
                        // the delayed restart. Resetting the counter lets the next run repeat four
                        // times again.
                        animation?.cancel()

                        binding.ivBird.clearAnimation()

                        birdRepeatCount = 0
                    }
                }

                private fun restartBirdAnimation(activity: CarbonFootPrintActivity) {
                    activity.binding.ivBird.startAnimation(
                        activity.birdAnimation
                    )
                }
            })
        }
    }

    /**
     * The boat and bird flags start false even though setupAnimations already starts those
     * animations, so the first visible check starts them a second time.
     */
    private var boatAnimation: TranslateAnimation? = null
    private var boatAnimating = false
    private var fanAnimating = false
    private var birdAnimating = false

    /**
     * Starts the boat translation once at creation; after that, updateAnimationStates starts and
     * stops it.
     */
    private fun startBridgeAnimation() {
        boatAnimation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.carbon_anim_boat_translate
            ) as TranslateAnimation
        binding.ivBoat.startAnimation(boatAnimation)
    }

    /**
     * 滚动状态同步：各动画进入视口时开启，离开视口时停止
     */
    private fun updateAnimationStates() {
        // ivDown：可见且未运行时开启；不可见且正在运行时停止
        val ivDownVisible = isViewVisible(binding.ivDown)
        // The down arrow uses its frame drawable rather than a view animation, so stopping it
        // freezes it on the current frame.
        if (ivDownVisible) {
            if (!downAnimating) {
                startDownAnimation()
                downAnimating = true
            }
        } else {
            if (downAnimating) {
                stopDownAnimation()
                downAnimating = false
            }
        }

        // ivCo1：活动不可用时直接返回
        val co1Visible = isViewVisible(binding.ivCo1)
        if (co1Visible) {
            // An unknown campaignAvailable counts as available until the info arrives. When
            // the campaign is unavailable, the return also skips every update below it: CO2 to
            // CO5, boat, bird, fan and flag.
            val campaignAvailable: Boolean = viewModel?.campaignAvailable?.value ?: true
            if (!campaignAvailable) return

            if (!co1Animating) {
                // ivCo1 through ivCo5 are all started with the same co1AnimationSet instance, not
                // with separate copies.
                binding.ivCo1.startAnimation(co1AnimationSet)

                co1Animating = true
            }
        } else {
            if (co1Animating) {
                binding.ivCo1.clearAnimation()
                co1Animating = false
            }
        }

        // ivCo2：同时启动自行车动画
        val co2Visible = isViewVisible(binding.ivCo2)
        if (co2Visible) {
            if (!co2Animating) {
                binding.ivCo2.startAnimation(co1AnimationSet)

                // Lays the bike back at left 0, undoing the 0.8-width shift left by the previous
                // run, before replaying the move.
                binding.ivCycle.layout(
                    0,
                    binding.ivCycle.getTop(),
                    binding.ivCycle.getWidth(),
                    binding.ivCycle.getBottom()
                )
                binding.ivCycle.startAnimation(cycleTranslateAnimation)

                co2Animating = true
            }
        } else {
            if (co2Animating) {
                // Only ivCo2 is cleared here; the bike animation is left to finish, and its end
                // listener then shifts the bike.
                binding.ivCo2.clearAnimation()

                co2Animating = false
            }
        }

        val co3Visible = isViewVisible(binding.ivCo3)
        if (co3Visible) {
            if (!co3Animating) {
                binding.ivCo3.startAnimation(co1AnimationSet)

                co3Animating = true
            }
        } else {
            if (co3Animating) {
                binding.ivCo3.clearAnimation()

                co3Animating = false
            }
        }

        val co4Visible = isViewVisible(binding.ivCo4)
        if (co4Visible) {
            if (!co4Animating) {
                binding.ivCo4.startAnimation(co1AnimationSet)

                co4Animating = true
            }
        } else {
            if (co4Animating) {
                binding.ivCo4.clearAnimation()

                co4Animating = false
            }
        }
        val ivCo5Visible = isViewVisible(binding.ivCo5)
        if (ivCo5Visible) {
            if (!co5Animating) {
                binding.ivCo5.startAnimation(co1AnimationSet)

                co5Animating = true
            }
        } else {
            if (co5Animating) {
                binding.ivCo5.clearAnimation()

                co5Animating = false
            }
        }

        // 船：进入可见运行、离开停止
        val boatVisible = isViewVisible(binding.ivBoat)
        if (boatVisible) {
            if (!boatAnimating) {
                binding.ivBoat.startAnimation(boatAnimation)

                boatAnimating = true
            }
        } else {
            if (boatAnimating) {
                binding.ivBoat.clearAnimation()
                boatAnimating = false
            }
        }

        val ivBirdVisible = isViewVisible(binding.ivBird)
        if (ivBirdVisible) {
            if (!birdAnimating) {
                // Replays the same birdAnimation object that startBirdAnimation created, so its
                // repeat-limit listener stays attached.
                binding.ivBird.startAnimation(birdAnimation)
                birdAnimating = true
            }
        } else {
            if (birdAnimating) {
                binding.ivBird.clearAnimation()
                birdAnimating = false
            }
        }

        val ivFanVisible = isViewVisible(binding.ivFan)
        if (ivFanVisible) {
            if (!fanAnimating) {
                // The fan state covers both ivFan and ivFan2, although only ivFan's visibility is
                // checked.
                startFanAnimation()

                fanAnimating = true
            }
        } else {
            if (fanAnimating) {
                stopFanAnimation()
                fanAnimating = false
            }
        }

        val ivFlagVisible = isViewVisible(binding.ivFlag)
        if (ivFlagVisible) {
            if (!flagAnimating) {
                startFlagAnimation()
                flagAnimating = true
            }
        } else {
            if (flagAnimating) {
                stopFlagAnimation()
                flagAnimating = false
            }
        }
    }

    /**
     * Taken from the binding in setupDonutChart. bindQueryResponse calls show on it, so
     * setupDonutChart must have run before the first query result is bound.
     */
    lateinit var donutChart: DonutChartView

    /**
     * DonutChart 动画时长（毫秒）
     */
    private val animDuration: Long = 1000

    /**
     * Created in initViews and reused; showLevelDialog sets its content view again each time it
     * shows it.
     */
    lateinit var gratulationDialog: GratulationDialog

    /**
     * Decides from the saved level and month whether to congratulate, then always saves the
     * current values. Example: saved month 3, current month 4 and level 3 shows the dialog for
     * level 2. With no saved month (-1), as on a first visit, nothing shows.
     */
    private fun showLevelDialog() {
        // 跨月：等级大于 1 时弹出恭喜对话框
        // 同月：等级比上次记录的高且大于 1 时弹出恭喜对话框
        // 其他情况不弹出对话框

        val iLast_Level = SpUtils.factory.getInstance(this, "carbon").getInt("current_level", -1)
        val iLast_Month = SpUtils.factory.getInstance(this, "carbon").getInt("current_month", -1)

        if (iLast_Month != -1 && month > iLast_Month) {
            if (level > 1) {
                if (!this::gratulationDialog.isInitialized) gratulationDialog = GratulationDialog(
                    this
                )
                gratulationDialog.setContentView(R.layout.dialog_carbon_gratulation)
                gratulationDialog.setCancelable(false)
                tvGotIt =
                    gratulationDialog.findViewById(R.id.tv_got_it)
                tvIntro =
                    gratulationDialog.findViewById(R.id.tv_intro)
                // The text reports the level just completed, level - 1, with
                // CarbonUtils.getMonthDays()[level - 1]. For level 3 it formats 2 and monthDays[2].
                tvIntro.text = String.format(
                    getString(R.string.carbon_congratulation_description),
                    level - 1,
                    CarbonUtils.getMonthDays().get(level - 1)
                )
                gratulationDialog.show()
                tvGotIt.setOnClickListener { view: View ->
                    onGotItClicked(
                        this,
                        view
                    )
                }
            }
        } else if (iLast_Month != -1 && (month == iLast_Month) && iLast_Level != -1) {
            // Within the same month, only a rise above the saved level counts, so reopening the
            // page at an unchanged level shows nothing.
            if (level > iLast_Level && level > 1) {
                if (!this::gratulationDialog.isInitialized) gratulationDialog = GratulationDialog(
                    this
                )
                gratulationDialog.setContentView(R.layout.dialog_carbon_gratulation)
                gratulationDialog.setCancelable(false)
                tvGotIt =
                    gratulationDialog.findViewById(R.id.tv_got_it)
                tvIntro =
                    gratulationDialog.findViewById(R.id.tv_intro)
                // Here the text is set only for levels 1 to 6; outside that range the text view
                // keeps whatever the layout gives it.
                if (level >= 1 && level < 7) tvIntro.setText(
                    String.format(
                        getString(R.string.carbon_congratulation_description),
                        level - 1,
                        CarbonUtils.getMonthDays().get(level - 1)
                    )
                )

                gratulationDialog.show()
                tvGotIt.setOnClickListener { view: View ->
                    onCongratulationClosed(
                        this,
                        view
                    )
                }
            }
        }

        // Saved whichever branch ran, so the next visit compares against this visit's level and
        // month.
        SpUtils.factory.getInstance(this, "carbon").putInt2("current_level", level)
        SpUtils.factory.getInstance(this, "carbon").putInt2("current_month", month)
    }

    lateinit var binding: CarbonInfoLayoutBinding
    lateinit var tvGotIt: TextView
    lateinit var tvIntro: TextView

    /**
     * Both close handlers dismiss the shared dialog and report the click through
     * SensorsDataAutoTrackHelper.
     */
    private fun onGotItClicked(activity: CarbonFootPrintActivity, view: View) {
        activity.gratulationDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCongratulationClosed(activity: CarbonFootPrintActivity, view: View) {
        activity.gratulationDialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Shows the badge dot only when the stored has_collect value is exactly 1. onResume calls
     * this, so the flag is read again each time the page returns to the foreground.
     */
    private fun refreshCollectBadge() {
        val showDot = SpUtils.factory.getInstance(this, "carbon")
            .getInt("has_collect") == 1
        binding.ivDot.visibility = if (showDot) View.VISIBLE else View.GONE
    }

    /**
     * Colors the chart with a single color, sets the 1000 ms animation, and animates to progress
     * as it stands when onCreate reaches this step.
     */
    private fun setupDonutChart() {
        donutChart = binding.donutChart.donutChart
        donutChart.setDonutColors(
            intArrayOf(
                ContextCompat.getColor(
                    this,
                    R.color.carbon_donut_chart
                )
            )
        )
        donutChart.chartAnimation.setDuration(
            animDuration
        )
        donutChart.animate(listOf(progress.toFloat()))
    }

    private fun onBackClicked(activity: CarbonFootPrintActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * With no network, only the generic error shows. Otherwise the handler logs the tap and opens
     * the profile editor with the showOctopus and memberHeaderResponseValidKey extras set to true.
     * Both paths report the click before leaving.
     */
    private fun onOctopusClicked(activity: CarbonFootPrintActivity, view: View) {
        if (!MtrUtils.isNetworkAvailable(activity)) {
            RewardErrorDialogs.showGenericError(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        HockeyAppLogManager.getInstance().trackCarbonFootprint(
            "RegisterOctopusBar",
            "CampaignPage"
        )
        val i = Intent(activity, LSEditProfileActivity::class.java)
        i.putExtra("showOctopus", true)
        i.putExtra(LSEditProfileActivity.memberHeaderResponseValidKey, true)
        activity.startActivity(i)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Like the Octopus handler, this stops when there is no network. Otherwise it passes the
     * cached reward text as rewardMsg, using an empty string when the info or its reward text is
     * missing.
     */
    private fun onRewardClicked(activity: CarbonFootPrintActivity, view: View) {
        if (!MtrUtils.isNetworkAvailable(activity)) {
            RewardErrorDialogs.showGenericError(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        AnalyticsTracker.trackCarbonRewardGet()
        HockeyAppLogManager.getInstance().trackCarbonFootprint(
            "GetRewardButton",
            "CampaignPage"
        )
        val intent = Intent(activity, RewardActivity::class.java)

        val rewardInfo = if (activity.carbonInfo != null) activity.carbonInfo!!.getGet_reward_information() else ""
        intent.putExtra("rewardMsg", rewardInfo ?: "")
        activity.startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * This handler has no network check. It reads points per level from the view model's
     * carbonInfo value, not from the activity's cached field, and passes null when that value is
     * absent.
     */
    private fun onChallengeClicked(activity: CarbonFootPrintActivity, view: View) {
        AnalyticsTracker.trackCarbonFootprintChallenge()
        HockeyAppLogManager.getInstance().trackCarbonFootprint(
            "SeeChallengeButton",
            "CampaignPage"
        )
        val intent = Intent(activity, ChallengeActivity::class.java)

        val carbonInfo = activity.viewModel!!.carbonInfo.value
        intent.putExtra(
            "mtr_points_per_level",
            if (carbonInfo != null) carbonInfo.getMtr_points_per_level() else null
        )

        activity.startActivity(Intent(intent))
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Uses the terms text stored by bindCarbonInfo, or an empty string before any info is bound.
     */
    private fun onTermsClicked(activity: CarbonFootPrintActivity, view: View) {
        CarbonUtils.openTermsAndConditions(activity, activity.termsAndConditions ?: "")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Formats the server date as yyyy年MM月dd日, so fixed offsets pick out its parts: 0..7 is year
     * and month, 5..7 is the month and 8..10 is the day. Example: day 12 in a 30-day month gives
     * 18 remaining days.
     */
    private fun updateRemainingDays(date: Date) {
        val dateFormat = "yyyy年MM月dd日"
        val formatter = SimpleDateFormat(dateFormat)
        val dateString = formatter.format(date)
        val iCurrentMonth: Int = Integer.parseInt(dateString.subSequence(5, 7).toString())
        val monthWithYear = dateString.subSequence(0, 7).toString()
        val monthEng = CarbonUtils.getMonthNameEn(monthWithYear)
        val today: Int = Integer.parseInt(dateString.subSequence(8, 10).toString())
        var txt: String?

        // 取本月最后一天
        val calendar = Calendar.getInstance()
        // Setting day 1 and then rolling the day back by one wraps within the same month to its
        // last day without changing the month. This uses the device's current month, not the
        // server date.
        calendar.set(Calendar.DATE, 1)
        calendar.roll(Calendar.DATE, -1)

        val total = calendar.get(Calendar.DATE) - today

        // The resource text decides the argument order. A text containing days takes (days left,
        // English month name); any other text takes (month number, days left).
        txt = if (getString(R.string.carbon_remaining_days_tip).contains("days")) {
            String.format(getString(R.string.carbon_remaining_days_tip), total, monthEng)
        } else {
            String.format(getString(R.string.carbon_remaining_days_tip), iCurrentMonth, total)
        }

        binding.tvDayTip.text = txt
    }

    /**
     * The start and stop helpers assume each image view holds an AnimationDrawable; any other
     * drawable makes the cast throw.
     */
    private fun startDownAnimation() {
        (binding.ivDown.getDrawable() as AnimationDrawable).start()
    }

    private fun startFanAnimation() {
        val drawable1 = binding.ivFan.getDrawable() as AnimationDrawable
        val drawable2 = binding.ivFan2.getDrawable() as AnimationDrawable
        drawable1.start()
        drawable2.start()
    }

    private fun startFlagAnimation() {
        (binding.ivFlag.getDrawable() as AnimationDrawable).start()
    }

    private fun stopDownAnimation() {
        (binding.ivDown.getDrawable() as AnimationDrawable).stop()
    }

    private fun stopFanAnimation() {
        val drawable1 = binding.ivFan.getDrawable() as AnimationDrawable
        val drawable2 = binding.ivFan2.getDrawable() as AnimationDrawable
        drawable1.stop()
        drawable2.stop()
    }

    private fun stopFlagAnimation() {
        (binding.ivFlag.getDrawable() as AnimationDrawable).stop()
    }

    /**
     * Lights the scene cumulatively: level n turns on the active backgrounds and images of levels
     * 2..n. Level 1 swaps ivClose and ivOpen by whether progress is 0, and level 0 and anything
     * above 5 show ivClose. Levels 2 to 5 leave that pair as bindQueryResponse set it. Apart from
     * that pair, nothing is turned off here.
     */
    private fun updateLevelViews() {
        AppLogger.logError("Test", "level:$level,progress:$progress")
        // 当前等级及以下的场景都会点亮
        when (level) {
            1 -> {
                if (progress == 0) {
                    binding.ivClose.visibility = View.VISIBLE
                    binding.ivOpen.visibility = View.INVISIBLE
                } else {
                    binding.ivClose.visibility = View.INVISIBLE
                    binding.ivOpen.visibility = View.VISIBLE
                }
            }

            2 -> {
                binding.layout2.setBackgroundResource(R.drawable.carbon_img_level_2_active)
                binding.ivCo2.visibility = View.VISIBLE
                binding.ivCycle.visibility = View.VISIBLE
            }

            3 -> {
                binding.layout2.setBackgroundResource(R.drawable.carbon_img_level_2_active)
                binding.layout3.setBackgroundResource(R.drawable.carbon_img_level_3_active)
                binding.ivCo2.visibility = View.VISIBLE
                binding.ivCo3.visibility = View.VISIBLE
                binding.ivCycle.visibility = View.VISIBLE
                binding.ivFan.visibility = View.VISIBLE
                binding.ivFan2.visibility = View.VISIBLE
            }

            4 -> {
                binding.layout2.setBackgroundResource(R.drawable.carbon_img_level_2_active)
                binding.layout3.setBackgroundResource(R.drawable.carbon_img_level_3_active)
                binding.layout4.setBackgroundResource(R.drawable.carbon_img_level_4_active)
                binding.ivCo2.visibility = View.VISIBLE
                binding.ivCo3.visibility = View.VISIBLE
                binding.ivCo4.visibility = View.VISIBLE
                binding.ivCycle.visibility = View.VISIBLE
                binding.ivFan.visibility = View.VISIBLE
                binding.ivFan2.visibility = View.VISIBLE
                binding.ivBird.visibility = View.VISIBLE
                binding.ivBoat.visibility = View.VISIBLE
            }

            5 -> {
                binding.layout2.setBackgroundResource(R.drawable.carbon_img_level_2_active)
                binding.layout3.setBackgroundResource(R.drawable.carbon_img_level_3_active)
                binding.layout4.setBackgroundResource(R.drawable.carbon_img_level_4_active)
                binding.layout5.setBackgroundResource(R.drawable.carbon_img_level_5_active)
                binding.ivCo2.visibility = View.VISIBLE
                binding.ivCo3.visibility = View.VISIBLE
                binding.ivCo4.visibility = View.VISIBLE
                binding.ivCo5.visibility = View.VISIBLE
                binding.ivCycle.visibility = View.VISIBLE
                binding.ivFan.visibility = View.VISIBLE
                binding.ivFan2.visibility = View.VISIBLE
                binding.ivBird.visibility = View.VISIBLE
                binding.ivBoat.visibility = View.VISIBLE
                binding.ivFlag.visibility = View.VISIBLE
            }

            else -> {
                binding.ivClose.visibility = View.VISIBLE
                binding.ivOpen.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Called from onCreate, where it runs with the defaults level 1 and progress 0 unless a query
     * result was bound earlier.
     */
    private fun refreshLevelDisplay() {
        updateLevelViews()
    }

    /**
     * Acts only when the campaign is unavailable; with true it does nothing. Clearing co1Animating
     * together with hiding ivCo1 keeps the flag in step with a view that is no longer animating.
     */
    private fun resetDonutState(campaignAvailable: Boolean) {
        if (!campaignAvailable) {
            binding.donutChart.tvLevel.text = "${getString(R.string.carbon_level)} -"
            binding.donutChart.tvEmission.text = "-"
            binding.donutChart.tvTarget.text = "/ - ${getString(R.string.carbon_kg)}"

            binding.btnSeeChallenge.setEnabled(false)
            binding.btnSeeChallenge.setTextColor(getColor(R.color.white))
            binding.btnSeeChallenge.setBackground(getDrawable(R.drawable.btn_carbon_round_ban_mode))

            binding.tvDayTip.text = (" ")

            co1Animating = false
            binding.ivCo1.visibility = View.INVISIBLE

            binding.layout1.setBackgroundResource(R.drawable.carbon_img_level_1_inactive)
            binding.donutChart.tvTip.text = getString(R.string.carbon_dount_view_tip)
        }
    }

    /**
     * Sets up the binding and view model, then registers the three observers. Info passed in the
     * intent is handed to the view model and bound at once instead of being fetched. With no
     * network, the method shows the generic error and returns before any request, while onCreate
     * continues with the rest of its setup.
     */
    fun initViews() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_carbon_foot_print)
        this.viewModel = ViewModelProviders.of(this).get(
            CarbonInfoViewModel::class.java
        )
        this.viewModel!!.init(this)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        this.gratulationDialog = GratulationDialog(this)

        carbonInfo = if (intent.getExtras() != null)
            intent.getExtras()!!.getParcelable<CarbonInfo?>("carbonInfo") else null
        viewModel?.loadCarbonInfoStore()
        viewModel?.carbonInfoStore?.observe(
            this,
            ResourceMediatorLiveData.Observer { resource -> this.handleServerTime(this@CarbonFootPrintActivity, resource as Resource2<*>) })
        viewModel!!.carbonInfoLive.observe(this) { info: CarbonInfo? ->
            this.applyCarbonInfo(this@CarbonFootPrintActivity, info)
        }
        viewModel!!.carbonQueryLive.observe(this) { b: CarbonQueryResponse? ->
            this.applyQueryResponse(
                this@CarbonFootPrintActivity,
                b
            )
        }
        if (!MtrUtils.isNetworkAvailable(this)) {
            RewardErrorDialogs.showGenericError(this)
            return
        }
        if (carbonInfo == null) {
            // 未通过 Intent 传入 carbonInfo 时直接请求
            viewModel!!.loadCarbonInfo()
        } else {
            viewModel!!.applyCarbonInfo(carbonInfo)
            bindCarbonInfo(carbonInfo)
        }
        viewModel!!.loadCarbonQuery()
    }

    // ==================== Data binding ====================

    fun bindCarbonInfo(info: CarbonInfo?) {
        // A null argument reuses the cached info, so the campaign flag, summary and terms are
        // refreshed from the last good data. With no cache, all three become null.
        if (info != null) carbonInfo = info
        viewModel?.campaignAvailable
            ?.setValue(carbonInfo?.isIs_campaign_available())
        binding.tvSummaryInfo.text = carbonInfo?.getCarbon_information()
        this.termsAndConditions = carbonInfo?.getTerms_and_conditions()
        viewModel?.dismissLoading()
    }

    fun bindQueryResponse(response: CarbonQueryResponse?) {
        if (response != null) queryResponse = response

        // Missing values give level 0, progress 0 and month 1.
        level = queryResponse?.currentmonth?.level ?: 0
        progress = queryResponse?.currentmonth?.progress ?: 0
        month = queryResponse?.currentmonth?.month ?: 1

        // An unknown campaign flag takes the normal branch; only an explicit false blanks the
        // chart.
        if (viewModel?.campaignAvailable != null
            && viewModel?.campaignAvailable?.value == false
        ) {
            resetDonutState(viewModel!!.campaignAvailable.value!!)
        } else {
            // Each label is empty when its source field is missing, and the tip is cleared only
            // when all three labels are empty. Example: an emission of 12.5 renders as 12 with .5
            // at half size.
            binding.donutChart.tvEmission.text =
                buildSmallDecimalText(queryResponse?.currentmonth?.emissionKg?.let { "$it" } ?: "")
            binding.donutChart.tvLevel.text =
                queryResponse?.currentmonth?.level?.let { getString(R.string.carbon_level) + " " + it } ?: ""
            binding.donutChart.tvTarget.text =
                queryResponse?.currentmonth?.targetKg?.let { "/ " + it + " " + getString(R.string.carbon_kg) } ?: ""
            if (binding.donutChart.tvEmission.text.isNullOrEmpty() &&
                binding.donutChart.tvLevel.text.isNullOrEmpty() &&
                binding.donutChart.tvTarget.text.isNullOrEmpty()
            ) {
                binding.donutChart.tvTip.text = ""
            } else {
                binding.donutChart.tvTip.text = getString(R.string.carbon_dount_view_tip)
            }
        }

        // Any progress, or a level above 1, shows ivOpen. updateLevelViews runs after this and,
        // for levels 0, 1 and above 5, sets the pair again using INVISIBLE instead of GONE.
        if (progress > 0 || level > 1) {
            binding.ivOpen.visibility = View.VISIBLE
            binding.ivClose.visibility = View.GONE
        } else {
            binding.ivOpen.visibility = View.GONE
            binding.ivClose.visibility = View.VISIBLE
        }

        // The dot follows what CarbonUtils.updateCollectStatus returns for the historical months,
        // which are null when there is no response.
        val isCollectPartial = CarbonUtils.updateCollectStatus(
            this@CarbonFootPrintActivity,
            if (queryResponse != null) queryResponse?.historicalmonths else null
        )
        if (isCollectPartial) {
            binding.ivDot.visibility = View.VISIBLE
        } else {
            binding.ivDot.visibility = View.GONE
        }

        viewModel?.dismissLoading()

        // The order matters: the scene is redrawn first, then the congratulation check compares
        // against and saves the new level and month, and finally the chart is shown at the new
        // progress.
        updateLevelViews()
        showLevelDialog()

        donutChart.show(listOf(progress.toFloat()))
    }

    /**
     * Shrinks the decimal point and everything after it to half size; for example, 3.75 keeps 3 at
     * full size and shows .75 at half. Strings without a point, including the empty string, get no
     * span.
     */
    fun buildSmallDecimalText(value: String?): SpannableString {
        val ss = SpannableString(value)
        if (value != null && value.contains(".")) {
            ss.setSpan(
                RelativeSizeSpan(0.5f),
                value.indexOf("."),
                value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }

    /**
     * initViews must come first, because it creates the binding and view model that setListener,
     * setupDonutChart and setupAnimations all read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()

        setListener()
        setupDonutChart()
        refreshLevelDisplay()
        setupAnimations()
    }

    /**
     * Dismisses a congratulation dialog that is still showing, so it does not outlive the
     * activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::gratulationDialog.isInitialized && gratulationDialog.isShowing()) {
            gratulationDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCollectBadge()
    }


    /**
     * Converts dp to pixels, adding 0.5 as a rounding offset but returning the unrounded float:
     * 640 dp at density 2 gives 1280.5.
     */
    fun dpToPx(dp: Float): Float {
        val displayMetrics = resources.displayMetrics

        return (dp * displayMetrics.density + 0.5f)
    }

    /**
     * Attaches the click handlers, then a scroll listener that syncs animations and moves the
     * train. screenHeight is the configured screen height in pixels. layout1 is measured with
     * zero, that is unspecified, specs before it is first laid out.
     */
    fun setListener() {
        if (binding.carbonHeader != null && binding.carbonHeader.icon != null) {
            binding.carbonHeader.icon
                .setOnClickListener { view: View -> onBackClicked(this@CarbonFootPrintActivity, view) }
        }
        binding.tvBanner.setOnClickListener { view: View -> onOctopusClicked(this@CarbonFootPrintActivity, view) }
        binding.btnGetReward.setOnClickListener { view: View -> onRewardClicked(this@CarbonFootPrintActivity, view) }
        binding.btnSeeChallenge.setOnClickListener { view: View -> onChallengeClicked(this@CarbonFootPrintActivity, view) }
        binding.tvTnc.setOnClickListener { view: View -> onTermsClicked(this@CarbonFootPrintActivity, view) }
        val screenHeight =
            dpToPx((getResources().getConfiguration().screenHeightDp).toFloat())
        // Captured by the listener and never reset, so once the train reaches its limit it stays
        // put for the life of the listener.
        var fixedTrain = false
        binding.layout1.measure(0, 0)
        binding.scrollView.setScrollViewListener(object : ScrollChangedListener {
            override fun onScrollChanged(
                scrollView: ObservableScrollView,
                x: Int,
                y: Int,
                oldx: Int,
                oldy: Int
            ) {
                updateAnimationStates()

                if (!fixedTrain) {
                    // Centres the train in the viewport in scroll-content coordinates. With scroll
                    // y 400, a 1200 px screen and a 100 px train, the bottom is 400 + 600 + 50 =
                    // 1050 and the top is 950.
                    var trainBottom = (y + screenHeight / 2 + binding.ivTrain.getHeight() / 2).toInt()
                    var trainTop = trainBottom - binding.ivTrain.getHeight()
                    // An unknown campaignAvailable counts as available, so the level is kept
                    // here.
                    val campaignAvailable: Boolean = viewModel?.campaignAvailable?.value ?: true
                    if (!campaignAvailable) {
                        // This writes the activity's level field, so it stays 0 for other readers
                        // until the next query result overwrites it.
                        level = 0
                    }
                    // Each level puts the limit at the middle of its section, counted in multiples
                    // of layout1's height. With layout1 top 200, height 600 and a 100 px train,
                    // level 3 gives 200 + 1200 + 300 + 50 = 1750. Level 1 with no progress, level
                    // 0 and other values stop at ivClose's top inside layout1.
                    val limitBottom = when (level) {
                        1 -> {
                            if (progress != 0) {
                                binding.layout1.getTop() + binding.layout1.getHeight() / 2 + binding.ivTrain.getHeight() / 2
                            } else {
                                binding.layout1.getTop() + binding.ivClose.getTop()
                            }
                        }

                        2 -> binding.layout1.getTop() + binding.layout1.getHeight() + binding.layout1.getHeight() / 2 + binding.ivTrain.getHeight() / 2

                        3 -> binding.layout1.getTop() + binding.layout1.getHeight() * 2 + binding.layout1.getHeight() / 2 + binding.ivTrain.getHeight() / 2

                        4 -> binding.layout1.getTop() + binding.layout1.getHeight() * 3 + binding.layout1.getHeight() / 2 + binding.ivTrain.getHeight() / 2

                        5 -> binding.layout1.getTop() + binding.layout1.getHeight() * 4 + binding.layout1.getHeight() / 2 + binding.ivTrain.getHeight() / 2

                        else -> binding.layout1.getTop() + binding.ivClose.getTop()
                    }
                    val limitTop = limitBottom - binding.ivTrain.getHeight()

                    // Clamp the train to the current level's position and stop moving it once reached.
                    if (trainBottom > limitBottom) {
                        fixedTrain = true
                        trainBottom = limitBottom
                        trainTop = limitTop
                    }
                    binding.ivTrain.layout(
                        binding.ivTrain.getLeft(),
                        trainTop,
                        binding.ivTrain.getRight(),
                        trainBottom
                    )
                }
            }
        })
    }

    /**
     * Set by bindCarbonInfo and read by the terms click handler.
     */
    private var termsAndConditions: String? = ""
}
