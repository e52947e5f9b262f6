/*
 * Shows one instant-win campaign passed in through the intent. The user draws from it, sees the
 * draw result in a dialog, and can open a collapsible list of receipt records. initViewModel must
 * assign viewModel before onInit or onResume use it, because the field is lateinit. onInit selects
 * the campaign, and onResume reloads the detail by chance id. A draw response first plays
 * InstantWinDialog, and only when that dialog is dismissed does handleDrawResponse pick a
 * follow-up dialog by rewardType. Several height listeners recompute the scroll padding and the
 * receipt panel's maximum height whenever the bottom area changes size.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin

import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.InstantWinDialog
import app.format.NewsFeedUtils
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale
import app.image.loadUrl
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointDetailActivity
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.RewardDetailLauncher
import com.fenbetec.mtrmobile.v3.common.WalletRewardState
import com.fenbetec.mtrmobile.v3.ui.instantwin.adapter.ReceiptRecordAdapter
import com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel.InstantWinViewModel
import com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel.ReviewState
import com.fenbetec.mtrmobile.v3.utils.setOnHeightChangeListener

import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.getScreenWidth
import com.fenbetec.mtrmobile.v3.utils.setPaddingBottom
import com.fenbetec.mtrmobile.v3.utils.setSize
import com.fenbetec.mtrmobile.v3.utils.setTopMargin
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.utils.setWidth
import com.fenbetec.mtrmobile.v3.widget.DividerItemDecoration
import ui.dialog.AlertDialogs
import ui.dialog.CommonDialog

class InstantWinDetailActivity :
    BasicActivity<InstantWinBinding>() {

    /**
     * Reading this before initViewModel assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: InstantWinViewModel
    /**
     * Stays null until the first non-null sales list arrives, and submitReceiptRecords then builds
     * the RecyclerView setup once.
     */
    private var receiptAdapter: ReceiptRecordAdapter? = null
    /**
     * Handed to each openRewardDetail call and replaced by its return value, so the state carries
     * over between reward-detail launches from this screen.
     */
    private var session: WalletRewardState? = null

    override fun getContentLayoutId(): Int = R.layout.v3_activity_instant_win_detail

    override fun initViewModel() {

        val nonNullApplication = MTRMobileApplication.getInstance()

        val viewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance(nonNullApplication)
        ).get(InstantWinViewModel::class.java)

        // The host event listener is attached only when the view model is a BaseViewModel.
        if (viewModel is BaseViewModel) {
            viewModel.addEventListener(
                lifecycleOwner,
                hostBehaviorEventListener
            )
        }

        // Assigned to the field before any other method needs it. The observers below capture the
        // local value.
        this.viewModel = viewModel

        // sales observer
        viewModel.sales.observe(lifecycleOwner) {

            // A null list is ignored by updateReceiptList, so it never clears the adapter.
            updateReceiptList(it)
        }

        // draw response observer
        viewModel.drawResponse.observe(lifecycleOwner) {

            // Each non-null response starts the animation dialog, and the result dialog follows
            // only after that dialog is dismissed.
            showDrawResult(it)
        }
    }

    override fun onInit(binding: InstantWinBinding) {

        binding.setViewModel(viewModel)

        val campaign =
            intent.getParcelableExtra<InstantWinCampaign>(
                "EXTRA_INSTANT_WIN_CAMPAIGN"
            )

        // Without the extra, a warning dialog finishes the activity when acknowledged. The return
        // skips all further setup, so no observers or click listeners get bound.
        if (campaign == null) {

            showErrorAndExit()
            return
        }

        viewModel.selectCampaign(campaign)

        // The receipt panel starts collapsed, with the arrow rotated to -90 degrees.
        setReceiptRecordVisible(false)

        bindObservers()
        bindClickListeners()

        binding.tncSection.sectionView.setHeaderFollowSysFont(true)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from point or reward detail, so the
        // detail is refreshed afterwards. Nothing loads while no chance id is set.
        val chanceId = viewModel.getChanceId()
        if (chanceId.isNullOrEmpty()) return
        viewModel.loadInstantWinDetail(chanceId)
    }

    private fun bindObservers() {

        // One lambda is shared by the detail-loaded signal and three height listeners, so any of
        // them triggers the same recomputation.
        val updateHeightCb = { updateContentScrollHeight() }

        viewModel.detailLoaded.observe(lifecycleOwner) {
            updateHeightCb.invoke()
        }

        binding.shadowContainer.setOnHeightChangeListener { _, _ ->
            updateHeightCb.invoke()
        }

        binding.receiptRecordList.setOnHeightChangeListener { _, _ ->
            updateHeightCb.invoke()
        }

        binding.receiptTitleContainer.setOnHeightChangeListener { _, _ ->
            updateHeightCb.invoke()
        }
    }

    // Pads the scroll content by the space the bottom container takes
    private fun updateContentScrollHeight() {

        // Only an explicit false resets the padding. A null value, before the first emission,
        // falls through to the calculation.
        if (viewModel.detailLoaded.value == false) {

            binding.contentScrollView.setPaddingBottom(0)
            return
        }

        val shadowHeight =
            binding.shadowContainer.height

        val recordHeight =
            if (binding.receiptRecordContainer.isVisible) {

                binding.receiptRecordList.height

            } else {

                0
            }

        val titleHeight =
            if (binding.receiptTitleContainer.isVisible) {
                0
            } else {
                binding.receiptTitleContainer.height
            }

        // Example: shadow 500px, receipt container hidden (0), title part 0, paddingTop 20 gives
        // remaining = 500 - 0 - 0 - 20 = 480.
        val remaining =
            shadowHeight -
                    recordHeight -
                    titleHeight -
                    binding.shadowContainer.paddingTop

        binding.contentScrollView.setPaddingBottom(remaining)

        // The same remaining value limits the receipt container, so the padding and the panel's
        // maximum height stay in step.
        setReceiptMaxHeight(remaining)
    }

    private fun bindClickListeners() {

        binding.nameText.setOnClickListener {

            // The same button does a different job in each review state: it draws, opens the
            // points transaction, or claims the member reward.
            when (viewModel.state) {

                is ReviewState.DrawState ->
                    openPointTrx()

                is ReviewState.PointsReviewState -> {

                    val detail =
                        viewModel.detail.value

                    // A null detail gives a null id, and openPointDetail then returns without
                    // doing anything.
                    openPointDetail(
                        detail?.trxID
                    )
                }

                is ReviewState.RewardReviewState -> {

                    val detail =
                        viewModel.detail.value

                    claimMemReward(
                        detail?.memRewardID
                    )
                }
            }
        }

        binding.receiptTitleContainer.setOnClickListener {

            toggleReceiptRecord()
        }

        binding.scrimBackground.setOnClickListener {

            // Tapping the scrim always collapses the panel, whether or not the panel is open.
            setReceiptRecordVisible(false)
        }
    }

    private fun updateReceiptList(
        sales: List<*>?
    ) {

        sales?.let {

            submitReceiptRecords(it)
        }
    }

    private fun openPointTrx() {

        val chanceId =
            viewModel.getChanceId()

        // A draw needs a non-empty chance id. Otherwise the tap does nothing.
        if (chanceId.isNullOrEmpty()) return

        viewModel.drawInstantWin(chanceId)
    }

    private fun showNoWinnerDialog() {

        CommonDialog.Builder(this)
            .setImageResId(R.drawable.v3_icon_instant_win_no_winner)
            .setTitle(
                getString(R.string.v3_instantwin_no_winner_dialog_title)
            )
            .setMessage(
                getString(R.string.v3_instantwin_no_winner_dialog_content)
            )
            .setConfirmText(getString(R.string.Button_Done))
            .setOnActionListener { dialog, action ->

                dialog.dismiss()

                // showUnavailable runs after dismissal, whatever action closed the dialog.
                viewModel.showUnavailable()
            }
            .build()
            .show()
    }

    private fun showPointsDialog(
        response: InstWinDrawResponse
    ) {

        val pointText =
            NewsFeedUtils.formatNumber(response.pointEarned.toString())

        // rewardType 1 uses the plain points title. Any other value, which is only 2 through
        // handleDrawResponse, uses the multiplier title, and a null multiplier becomes an empty
        // string. For example, pointEarned 1000 is passed through NewsFeedUtils.formatNumber
        // before it fills the template.
        val title =

            if (response.rewardType == 1) {

                getString(R.string.v3_instantwin_points_dialog_title)
                    .format(pointText)

            } else {

                val multiplier =
                    response.pointMultiplier?.let { NewsFeedUtils.formatNumber(it) } ?: ""

                getString(R.string.v3_instantwin_point_multiplier_dialog_title)
                    .format(
                        multiplier,
                        pointText
                    )
            }

        CommonDialog.Builder(this)
            .setImageResId(R.drawable.v3_icon_instant_win_draw_points)
            .setTitle(title)
            .setMessage(
                getString(R.string.v3_instantwin_points_dialog_content)
            )
            .setConfirmText(
                getString(R.string.v3_instantwin_review_points_btn_name)
            )
            .setCancelText(
                getString(R.string.Button_Done)
            )
            .setOnActionListener { dialog, action ->

                dialog.dismiss()

                // Only Confirm opens the point transaction, but every action still reports the
                // chance result to the view model.
                if (action == CommonDialog.ButtonAction.Confirm) {

                    openPointDetail(response.trxID)
                }

                viewModel.showChanceResult(
                    2,
                    response.rewardType
                )
            }
            .apply { bindingCallback = {

                it.imageV.run {

                    setWidth(-1)

                    adjustViewBounds = true

                    setTopMargin(0)
                }
            } }
            .build()
            .show()
    }

    private fun showRewardDialog(
        response: InstWinDrawResponse
    ) {

        // The reward name and image come from the view model's rewardMaster, not from the draw
        // response. Only memRewardID is read from the response.
        val reward =
            viewModel.rewardMaster

        CommonDialog.Builder(this)
            .setTitle(
                getString(R.string.v3_instantwin_reward_dialog_title)
                    .format(reward?.name)
            )
            .setMessage(
                getString(R.string.v3_instantwin_reward_dialog_content)
            )
            .setConfirmText(
                getString(R.string.v3_instantwin_review_reward_btn_name)
            )
            .setCancelText(
                getString(R.string.Button_Done)
            )
            .setOnActionListener { dialog, action ->

                dialog.dismiss()

                if (action == CommonDialog.ButtonAction.Confirm) {

                    claimMemReward(response.memRewardID)
                }

                viewModel.showChanceResult(
                    2,
                    response.rewardType
                )
            }
            .apply { bindingCallback = {

                it.imageV.run {

                    val screenWidth =
                        this@InstantWinDetailActivity.getScreenWidth()

                    // The height is the screen width minus 40dp on each side. Example: on a 1080px
                    // screen where dpToPx(40) returns 105, the height is 1080 - 210 = 870px.
                    setSize(
                        -1,
                        screenWidth - this@InstantWinDetailActivity.dpToPx(40) * 2
                    )

                    setVisible(true)

                    setTopMargin(0)

                    // scaleType is set after loadUrl, and the image is cropped to fill the fixed
                    // size.
                    loadUrl(reward?.imageURL)

                    scaleType =
                        ImageView.ScaleType.CENTER_CROP
                }
            } }
            .build()
            .show()
    }

    private fun handleDrawResponse(
        response: InstWinDrawResponse
    ) {

        // A rewardType other than 1 to 4 shows no follow-up dialog.
        when {

            response.rewardType == 4 ->
                showNoWinnerDialog()

            response.rewardType == 1 ||
                    response.rewardType == 2 ->
                showPointsDialog(response)

            response.rewardType == 3 ->
                showRewardDialog(response)
        }
    }

    private fun showDrawResult(
        response: InstWinDrawResponse?
    ) {

        response?.let {

            showDrawResultDialog(it)
        }
    }

    private fun showDrawResultDialog(
        response: InstWinDrawResponse
    ) {

        // Deferring handleDrawResponse to onDismiss keeps the result dialog from appearing while
        // the animation is still showing.
        InstantWinDialog(this).apply {

            onDismiss = {

                handleDrawResponse(
                    response
                )
            }

        }.show()
    }

    private fun openPointDetail(
        trxId: String?
    ) {

        // A null or empty transaction id opens nothing.
        if (trxId.isNullOrEmpty()) return

        startActivity(
            LSProfilePointDetailActivity::class.java,

            LSCRMProfilePointResponse.PointTrxHistory::class.java.simpleName to
                    LSCRMProfilePointResponse.PointTrxHistory().apply {

                        // Only trxID is filled on the PointTrxHistory passed to the detail screen,
                        // keyed by that class's simple name.
                        this.trxID = trxId
                    }
        )
    }

    private fun claimMemReward(
        memRewardId: String?
    ) {

        if (memRewardId.isNullOrEmpty()) return

        // The loading indicator shown here is hidden by the first callback passed to
        // launchCatching, and errors go to handleError.
        showLoading()

        launchCatching(
            { hideLoading() },
            { handleError(it) }
        ) {

            session =
                RewardDetailLauncher.openRewardDetail(
                    this@InstantWinDetailActivity,
                    memRewardId,
                    session
                )
        }
    }

    private fun setReceiptRecordVisible(visible: Boolean) {

        // The scrim and the container are always shown or hidden together, and the arrow turns
        // between -90 and 90 degrees.
        if (!visible) {

            binding.scrimBackground.setVisible(false)

            binding.receiptRecordContainer.setVisible(false)

            binding.receiptArrow.rotation = -90f

        } else {

            binding.scrimBackground.setVisible(true)

            binding.receiptRecordContainer.setVisible(true)

            binding.receiptArrow.rotation = 90f
        }
    }

    private fun showErrorAndExit() {

        AlertDialogs.showWarnDialog(
            this,
            getString(
                R.string.v3_no_exit_content_error
            ),
            ""
        ) {

            // The activity finishes only from the dialog callback, so it stays open until the
            // warning is acknowledged.
            this@InstantWinDetailActivity.finish()
        }
    }

    private fun toggleReceiptRecord() {

        // With no sales loaded, or an empty list, the panel is forced closed instead of being
        // toggled.
        if (viewModel.sales.value.isNullOrEmpty()) {

            setReceiptRecordVisible(false)

            return
        }

        if (binding.receiptRecordContainer.isVisible) {

            setReceiptRecordVisible(false)

        } else {

            setReceiptRecordVisible(true)
        }
    }

    /**
     * Builds a vertical list with a 1dp divider in the line colour. It runs only the first time
     * records arrive.
     */
    private fun setupReceiptRecycler() {

        receiptAdapter =
            ReceiptRecordAdapter(this)

        binding.receiptRecordList.run {

            adapter =
                receiptAdapter

            layoutManager =
                LinearLayoutManager(
                    this@InstantWinDetailActivity,
                    RecyclerView.VERTICAL,
                    false
                )

            addItemDecoration(
                DividerItemDecoration(
                    dpToPx(1),
                    resources.getColor(
                        R.color.v3_line_color
                    ),
                    true
                )
            )
        }
    }

    private fun submitReceiptRecords(
        sales: List<*>
    ) {

        // The adapter is created lazily, so later calls reuse it and only replace its data.
        if (receiptAdapter == null) {

            setupReceiptRecycler()
        }

        // The whole list is replaced on each submission, not merged.
        receiptAdapter?.replaceAdapterData(sales as List<Sale?>)
    }

    private fun setReceiptMaxHeight(height: Int) {

        // Continuing the example, root 2000px minus action bar 150px gives 1850, and the receipt
        // container's maximum becomes 1850 - 480 = 1370px.
        val contentHeight =
            binding.root.height -
                    binding.actionBar.height

        binding.receiptRecordContainer.setMaxHeight(
            contentHeight - height
        )
    }

    companion object
}
