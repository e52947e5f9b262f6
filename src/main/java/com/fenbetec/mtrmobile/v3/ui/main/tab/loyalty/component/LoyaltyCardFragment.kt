/*
 * Shows a loyalty member card with the member's name, number, point total, point-expiry lines and
 * a member-number QR code, and flips it between a front and a back side. initViewModel obtains a
 * points view model scoped to this fragment and a home view model shared with the parent fragment.
 * onInit then registers for event-bus events and wires click handlers and LiveData observers.
 * Header data arrives as MemberHeaderHolder events and is written into the card by
 * bindMemberHeader. The flip animations, name clicks and onResume share editEnabled and
 * textSizeDp: editing is off while the back shows, and the front restores the cached name size.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.DateFormatters
import com.fenbetec.mtrmobile.v3.ui.main.MemberHeaderHolder
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.LoyaltyMenuFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel.LoyaltyHomeViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel.MemberPointsViewModel
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding6.AbstractMemberCardBinding
import app.image.ImageLoaderFacade
import app.format.NewsFeedUtils
import app.deeplink.DeepLinkHandler
import barcode.QrCodeGenerator
import ui.dialog.NetworkDialogs
import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class LoyaltyCardFragment : BasicFragment<AbstractMemberCardBinding>() {

    /**
     * Scoped to this fragment; supplies a fallback member header and decides between the single
     * and multiple expiry layouts.
     */
    private lateinit var loyaltyViewModel: MemberPointsViewModel
    /**
     * Cached name text size, computed as pixel size divided by display density. A value of 0 means
     * nothing has been measured yet, and showFrontCardLayout then skips restoring the size.
     */
    private var textSizeDp: Float = 0f
    /**
     * Set by the loading observer when the member state it computes differs from the bound one.
     * onEvent reads it to decide whether to reload the front card image.
     */
    private var pendingMemberCardUpdate: Boolean = false
    /**
     * False while the back side shows. onMemberNameClick then only tracks the click and does not
     * open profile editing.
     */
    private var editEnabled: Boolean = true
    private lateinit var homeViewModel: LoyaltyHomeViewModel

    public override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_loyalty_home_card
    }

    public override fun initViewModel() {
        // The event listener is attached only when the instance is a BaseViewModel.
        val viewModel = ViewModelProvider(this).get(MemberPointsViewModel::class.java)
        if (viewModel is BaseViewModel) {
            viewModel.addEventListener(lifecycleOwner, viewModelEventListener)
        }
        loyaltyViewModel = viewModel
        // 初始化父页面共享的ViewModel
        homeViewModel = ViewModelProviders.of(requireParentFragment()).get(LoyaltyHomeViewModel::class.java)
    }

    public override fun onInit(binding: AbstractMemberCardBinding) {
        // Registration ties this fragment to the event bus, so onEvent can receive
        // MemberHeaderHolder posts. It must happen before any header is posted.
        EventBusManager.getInstance().register(lifecycleOwner, this)
        binding.apply {
            btnRegister.setOnClickListener {
                openPointBalanceDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Initial member flag; the loading observer overwrites it later.
            binding.member = CommonHelper.isMember()
        }
        setListener()
        showQrTooltip()
    }

    /**
     * 查看积分余额
     */
    private fun openPointBalanceDialog() {
        // Logs two analytics events, then routes through DeepLinkHandler to the loyalty
        // opening-flow dialog menu item.
        AnalyticsTracker2.getInstance().logEvent("Click Point Balance", null)
        AnalyticsTracker.trackSignupLogin("Loyalty")
        DeepLinkHandler.getInstance().goToMenu(activity, ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG)
    }

    /**
     * 跳转到会员积分页面
     */
    private fun openProfilePoints() {
        // Logged-out users get a login prompt instead of the points activity.
        if (!CommonHelper.isLoggedIn()) {
            NetworkDialogs.showLoginPrompt(requireActivity())
        } else {
            startActivity(LSProfilePointActivity::class.java)
        }
    }

    /**
     * 复制到剪切板
     */
    private fun copyToClipboard(txt: String) {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has an empty label; a toast confirms the copy.
        val clip = ClipData.newPlainText("", txt)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showFragmentToast(this@LoyaltyCardFragment, getString(R.string.v3_loyalty_home_copy_member_no))
    }

    /**
     * MAIN thread delivery is required because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberHeaderHolder) {
        // The header carried by the event wins. Otherwise the view model's cached header is used,
        // and if both are null nothing is bound.
        event.header?.let {
            bindMemberHeader(it)
        } ?: run {
            val response: LSCRMMemberHeaderResponse? = loyaltyViewModel.getMemberHeader()
            response?.let {
                bindMemberHeader(it)
            }
        }
        // This runs even when no header was bound, so a member-state change still refreshes the
        // front image.
        if (pendingMemberCardUpdate) {
            loadMemberCardImage(homeViewModel.frontImage.value)
        }
    }

    /**
     * Name and member number come from LsSessionManager, not from the response; only point data
     * and expiry dates are read from the response.
     */
    private fun bindMemberHeader(it: LSCRMMemberHeaderResponse) {
        binding.tvMemberCardName.text = LsSessionManager.getFullName()
        scheduleTextSizeMeasure()
        binding.tvMemberCardNumber.text = LsSessionManager.getMemberNo()
        // Only the exact string "0.0" or null counts as empty. For example, "0.0" shows "0", while
        // any other value is shown as getTotalPointBalanceInteger passed through
        // MtrUtils.formatWithCommas.
        val isPointEmpty = "0.0" == it.totalPointBalance || it.totalPointBalance == null
        binding.tvTotalPoint.text = if (isPointEmpty) "0" else MtrUtils.formatWithCommas(it.getTotalPointBalanceInteger())

        // A false result selects the two-row layout, which shows the nearest and the next expiring
        // balances. A true result selects the single-row layout. In both cases the row is hidden
        // when the total is empty.
        if (!loyaltyViewModel.updateVisibility()) {
            binding.llSinglePointExpiry.visibility = View.GONE
            binding.llMultiPointExpiry.visibility = View.VISIBLE
            if (isPointEmpty) {
                binding.llMultiPointExpiry.visibility = View.GONE
            }
            // Gets the point balance that will expire first
            val firstPointValue = if ("0" == it.pointBalance || it.pointBalance == null) {
                "0"
            } else {
                "${NewsFeedUtils.formatNumber(it.pointBalance)} ${getString(R.string.v3_ph_point_unit_upper)} "
            }
            // Both expiry rows use the same format string, filled with the date formatted by
            // expiryDateFormat.
            val firstExpiryText = String.format(getString(R.string.v3_ph_expiry_date_1), DateFormatters.expiryDateFormat().format(it.burnPointExpiry))

            // Gets the point balance that will expire after the nearest expiry date
            val secondPointValue = if ("0" == it.nextPointBalance || it.nextPointBalance == null) {
                "0"
            } else {
                "${NewsFeedUtils.formatNumber(it.nextPointBalance)} ${getString(R.string.v3_ph_point_unit_upper)} "
            }
            val secondExpiryText = String.format(getString(R.string.v3_ph_expiry_date_1), DateFormatters.expiryDateFormat().format(it.nextBurnPointExpiry))
            // A space is appended to each value even though non-zero values already end with one.
            binding.tvFirstPoint.text = "$firstPointValue "
            binding.tvFirstPointExpiry.text = firstExpiryText
            binding.tvNextPoint.text = "$secondPointValue "
            binding.tvNextPointExpiry.text = secondExpiryText
        } else {
            binding.llSinglePointExpiry.visibility = View.VISIBLE
            binding.llMultiPointExpiry.visibility = View.GONE
            if (isPointEmpty) {
                binding.llSinglePointExpiry.visibility = View.GONE
            }
            // The single layout uses its own format string and only the first expiry date.
            val expiryText = String.format(getString(R.string.v3_loyalty_home_card_expire), DateFormatters.expiryDateFormat().format(it.burnPointExpiry))
            binding.tvSinglePointExpiry.text = expiryText
        }

        // The QR code encodes the member number and is regenerated on every header bind.
        generateQrCode(binding.qrImage, LsSessionManager.getMemberNo(), enlarge = true)
    }

    /**
     * All three image loaders use the same default card drawable as placeholder and error image;
     * only the target view differs.
     */
    private fun loadNonMemberCardImage(src: String) {
        ImageLoaderFacade.requestFor(src)
            .placeholder(R.drawable.v3_loyalty_card_default)
            .error(R.drawable.v3_loyalty_card_default)
            .into(binding.ivNonMemberCard)
    }

    private fun loadBackCardImage(src: String) {
        ImageLoaderFacade.requestFor(src)
            .placeholder(R.drawable.v3_loyalty_card_default)
            .error(R.drawable.v3_loyalty_card_default)
            .into(binding.ivMemberBackCard)
    }

    /**
     * Unlike the other two loaders, this one accepts a null source, because the front image is
     * read straight from LiveData in onEvent.
     */
    private fun loadMemberCardImage(src: String?) {
        ImageLoaderFacade.requestFor(src)
            .placeholder(R.drawable.v3_loyalty_card_default)
            .error(R.drawable.v3_loyalty_card_default)
            .into(binding.ivMemberCard)
    }

    /**
     * Defers measuring the text size of `tvMemberCardName` by ~50ms to read a stable DP value
     * and cache it for restoring later.
     */
    private fun scheduleTextSizeMeasure() {
        // The measurement runs only when the name is non-empty. The
        // 50 ms delay lets layout and autosize settle first.
        if (binding.tvMemberCardName.text.isNotEmpty()) {
            // 延迟50ms执行测量，等待布局完成
            binding.tvMemberCardName.postDelayed({
                measureNameTextSize()
            }, 50)
        }
    }

    /**
     * Example: a 42 px text size at density 3.0 gives 14.0. The cache is updated only when that
     * value differs and the name is not empty.
     */
    private fun measureNameTextSize() {
        val currentPx = binding.tvMemberCardName.textSize
        val currentSp = currentPx / resources.displayMetrics.density

        // 仅在不同才更新，避免抖动
        if (this@LoyaltyCardFragment.textSizeDp != currentSp && binding.tvMemberCardName.text.isNotEmpty()) {
            this@LoyaltyCardFragment.textSizeDp = currentSp
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed.
     */
    private fun setListener() {
        binding.ivQRButton.setOnClickListener {
            flipToBackCard(it)
        }
        binding.ivCloseButton.setOnClickListener {
            flipToFrontCard(it)
        }
        // Copy member number
        binding.llMemberNumberContainer.setOnClickListener {
            copyToClipboard(binding.tvMemberCardNumber.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvMemberCardName.setOnClickListener {
            onMemberNameClick(it)
        }
        binding.tvTotalPoint.setOnClickListener {
            openProfilePoints()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        homeViewModel.nonMemberBackground.observe(viewLifecycleOwner, Observer {
            // The non-member background requires LoginStateManager.isLoggedIn, while the front and
            // back images below only require isInit().
            if (LoginStateManager.isLoggedIn && it != null) {
                loadNonMemberCardImage(it)
            }
        })
        homeViewModel.frontImage.observe(viewLifecycleOwner, Observer {
            if (LoginStateManager.isInit() && it != null) {
                loadMemberCardImage(it)
            }

        })
        homeViewModel.backImage.observe(viewLifecycleOwner, Observer {
            if (LoginStateManager.isInit() && it != null) {
                loadBackCardImage(it)
            }

        })
        homeViewModel.loading.observe(viewLifecycleOwner,
            Observer {
                // Worked cases: if the value equals getLoggedIn() and member is false, the flag
                // becomes true. If it equals and member is true, the flag becomes false. If the
                // value is null or differs while member is true, the flag becomes true.
                pendingMemberCardUpdate = (it == LoyaltyMenuFragment.getLoggedIn()) != binding.member
                // Member is true only for a non-null value equal to getLoggedIn().
                binding.member = (it != null && it == LoyaltyMenuFragment.getLoggedIn())
                // When the card has switched to non-member, the cached non-member background is
                // loaded right away instead of waiting for the LiveData to emit again.
                if (it == null || it != LoyaltyMenuFragment.getLoggedIn()) {
                    if (homeViewModel.nonMemberBackground.value != null && pendingMemberCardUpdate) {
                        loadNonMemberCardImage(homeViewModel.nonMemberBackground.value!!)
                    }
                }
            })
    }

    /**
     * 生成二维码
     */
    private fun generateQrCode(targetImageView: ImageView, content: String, enlarge: Boolean) {
        // An empty member number leaves the image unchanged. post defers the work until the view
        // has been laid out, so its width is known.
        if (!TextUtils.isEmpty(content)) {
            targetImageView.post {
                if (targetImageView.width != 0) {
                    // qrCodeSize lives in the companion, so it is shared by all instances. It
                    // keeps the last non-zero width seen, starting from 1.
                    qrCodeSize = targetImageView.width
                }
                // The bitmap is square, qrCodeSize on each side, and drawn with two theme colours.
                // The remaining numeric arguments are passed through to the generator unchanged.
                targetImageView.setImageBitmap(
                    QrCodeGenerator.getInstance().generateColoredQrCode(
                        content,
                        qrCodeSize,
                        qrCodeSize,
                        enlarge,
                        requireActivity().getColor(R.color.v3_color_507DBA),
                        requireActivity().getColor(R.color.v3_color_1C4878),
                        0.5,
                        MtrUtils.dpToPx(10)
                    )
                )
            }
        }
    }

    /**
     * Pop accessibility prompts
     */
    private fun showQrTooltip() {
        // Attaches an accessibility tooltip with the QR code title to the QR button.
        AccessibilityUtils.showTooltip(
            binding.ivQRButton,
            getString(R.string.v3_earn_point_member_qrcode_title),
            AccessibilityUtils.AccessibilityRole.NORMAL, activity
        )
    }

    /**
     * Shrinks the card container's scaleX from 1 to 0 over 300 ms, swaps to the back content at
     * the midpoint, then grows it back from 0 to 1. Together this looks like a flip around the
     * vertical axis.
     */
    private fun flipToBackCard(it: View) {
        // 执行翻转动画
        val flipOutAnimator = ObjectAnimator.ofFloat(binding.cardContentContainer, "scaleX", 1f, 0f)
        val flipInAnimator = ObjectAnimator.ofFloat(binding.cardContentContainer, "scaleX", 0f, 1f)

        flipOutAnimator.duration = 300
        flipInAnimator.duration = 300

        flipOutAnimator.interpolator = DecelerateInterpolator()
        flipInAnimator.interpolator = AccelerateDecelerateInterpolator()

        flipOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Editing is disabled at the midpoint, when the back becomes visible, not at the
                // moment of the click.
                editEnabled = false
                // 前半段动画结束，切换到反面
                showBackCardLayout()
                flipInAnimator.start()
            }
        })

        flipOutAnimator.start()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Mirror of flipToBackCard: same timings and interpolators, but it re-enables editing and
     * shows the front at the midpoint.
     */
    private fun flipToFrontCard(it: View) {
        val flipOutAnimator = ObjectAnimator.ofFloat(binding.cardContentContainer, "scaleX", 1f, 0f)
        val flipInAnimator = ObjectAnimator.ofFloat(binding.cardContentContainer, "scaleX", 0f, 1f)

        flipOutAnimator.duration = 300
        flipInAnimator.duration = 300

        flipOutAnimator.interpolator = DecelerateInterpolator()
        flipInAnimator.interpolator = AccelerateDecelerateInterpolator()

        flipOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                editEnabled = true
                showFrontCardLayout()
                flipInAnimator.start()
            }
        })

        flipOutAnimator.start()

        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * The click is tracked in both branches; navigation to profile editing happens only while the
     * front shows.
     */
    private fun onMemberNameClick(it: View) {
        if (!editEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return
        }
        DeepLinkHandler.getInstance().goToMenu(
            activity,
            ShortcutMenuManager.MenuItemType.EDIT_PROFILE
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun showBackCardLayout() {

        // 显示卡片反面，隐藏正面
        binding.ivMemberCard.visibility = View.INVISIBLE
        // INVISIBLE rather than GONE keeps each view's space, so the constraint layout does not
        // shift during the flip.
        binding.ivMemberBackCard.visibility = View.VISIBLE
        // 控制正面信息与二维码容器的显示隐藏
        binding.memberCardFrontInfoContainer.visibility = View.INVISIBLE
        binding.ivQRButton.visibility = View.INVISIBLE
        binding.memberCardBackInfoContainer.visibility = View.VISIBLE
        binding.qrCodeContainer.visibility = View.VISIBLE

        // The name loses its edit icon on the back, which matches editEnabled being false.
        binding.tvMemberCardName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0) // 移除编辑图标

        // 恢复自动调整大小功能
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvMemberCardName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

        // 动态修改约束，使会员姓名的右边约束指向二维码容器
        val constraintLayout = binding.clMemberCard
        // Starts from the layout's current constraints and changes only the name's end edge.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            R.id.tvMemberCardName,
            ConstraintSet.END,
            R.id.qrCodeContainer,
            ConstraintSet.START,
            0
        )
        // This ends the name at the start of the QR container, so a long name cannot overlap the
        // code.
        constraintSet.applyTo(constraintLayout)
    }

    private fun showFrontCardLayout() {

        // 显示卡片正面，隐藏反面
        binding.ivMemberCard.visibility = View.VISIBLE
        binding.ivMemberBackCard.visibility = View.INVISIBLE
        // 控制正面信息与二维码容器的显示隐藏
        binding.memberCardFrontInfoContainer.visibility = View.VISIBLE
        binding.ivQRButton.visibility = View.VISIBLE
        binding.memberCardBackInfoContainer.visibility = View.INVISIBLE
        binding.qrCodeContainer.visibility = View.INVISIBLE
        // 显示编辑图标
        val editIconDrawable =  R.drawable.v3_loyalty_home_edit_icon
        binding.tvMemberCardName.setCompoundDrawablesWithIntrinsicBounds(0, 0, editIconDrawable, 0)
        // Undoes the back-side constraint by unsetting endToStart and pinning the name's end to
        // the parent again.
        binding.tvMemberCardName.layoutParams = (binding.tvMemberCardName.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
            endToStart = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // Autosize is turned off so the fixed cached size below can take effect.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvMemberCardName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)


        // Restores the cached size only once a non-zero value has been measured; otherwise the
        // current size stays.
        if(textSizeDp.toInt()!=0){
            binding.tvMemberCardName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
        }
        // Uniform autosize is switched back on 50 ms later, starting from the restored size.
        if (binding.tvMemberCardName.text.isNotEmpty() && textSizeDp.toInt() != 0) {
            binding.tvMemberCardName.postDelayed(
                {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvMemberCardName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                },
                50
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming always returns to the front side with editing enabled, whatever side was
        // showing before.
        editEnabled = true
        // Force the exhibition of the front from the beginning
        showFrontCardLayout()
        // 重新执行测量逻辑，确保字体大小的正确缓存
        scheduleTextSizeMeasure()
    }

    companion object {
        /**
         * Shared by all instances and updated from the QR view's measured width in generateQrCode.
         */
        private var qrCodeSize: Int = 1
    }
}
