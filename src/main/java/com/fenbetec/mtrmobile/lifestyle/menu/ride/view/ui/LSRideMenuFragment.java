/*
 * Builds the ride tab and keeps its alighting reminder panel and check-in header in step with
 * shared managers. onCreateView fills a RideMenuAdapter from ShortcutMenuManager, binds it and the
 * view models into the layout, wires the view model observers, inflates the header binding and
 * hands it to the adapter, then starts observing CMS ride page messages. onResume observes the
 * session, refreshes check-in state and, while a reminder is enabled, registers the broadcast
 * receiver and rebuilds the reminder view; onPause unregisters it. Broadcasts feed the view model
 * and may open a wrong-way dialog or arrive popup, whose OK buttons end the reminder through
 * resetReminderState. Check-in clicks go to the view model, whose checkInResult event opens a
 * dialog activity or an error alert.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeria.starbeacon.transitsdk.TransitState;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLDialogActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLPromotionActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSRidePageMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import transit.Logger;
import alighting.AlightingMessageHelper;
import alighting2.AlightingReminderManager;

import java.util.ArrayList;
import java.util.List;

import lifestyle.ride.menu.RideMenuAdapter;

import viewmodel.RideMenuViewModel;

import ridebinding.RideBinding;
import binding.FragmentRideMenuBinding;

/**
 * Ride tab of the lifestyle menu. It shows the menu list, a header with promotion and check-in
 * buttons, and, while a reminder runs, the alighting reminder status pushed from AlightingReminderManager by
 * broadcast.
 */
public class LSRideMenuFragment extends LSMainMenuBaseFragment {
    private final String tag = LSRideMenuFragment.class.getSimpleName();
    private RideMenuViewModel viewModel;
    private FragmentRideMenuBinding layoutBinding;
    private RideBinding rideBinding;
    private RideMenuAdapter adapter;

    /**
     * One observer instance is kept so each onResume passes the same object with the same owner;
     * LiveData ignores a repeated observe of that pair instead of adding a duplicate.
     */
    private Observer<SessionManager2.SessionInfo> sessionObserver = sessionInfo -> onSessionChanged(sessionInfo);

    private BroadcastReceiver alightingReminderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Any intent with another action is dropped before the extras are read.
            if (intent == null || !"com.fenbetec.mtrmobile.android.broadcast.ALIGHTINGREMINDER".equals(intent.getAction())) {
                return;
            }
            TransitState state = AlightingReminderManager.getInstance().parseTransitState(intent.getStringExtra("ALIGHTING_REMINDER_ALERT_STATE"));
            // A missing child index becomes -99 and a missing station id -1; the child index is
            // passed on to updateStation as is.
            int alertChildIndex = intent.getIntExtra("ALIGHTING_REMINDER_ALERT_CHILD_INDEX", -99);
            int currentStationID = intent.getIntExtra("ALIGHTING_REMINDER_CURRENT_STATION_ID", -1);
            String alertMsg = intent.getStringExtra("ALIGHTING_REMINDER_ALERT_MESSAGE");
            boolean isShowAlert = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_SHOW_ALERT", false);
            boolean isArriveDestDialog = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_ARRIVE_DESTINATION", false);
            boolean isWrongWayDialog = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_WRONG_WAY", false);
            boolean isNoRunTwoTrainDialog = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_WRONG_PLATFORM", false);

            // For every state but Exit the view is refreshed, then station and alert are updated;
            // updateAlert gets true here, while the onResume rebuild passes false.
            if (state != TransitState.Exit) {
                layoutBinding.viewModel.refreshView();
                layoutBinding.viewModel.updateStation(alertChildIndex, state, isNoRunTwoTrainDialog);
                layoutBinding.viewModel.updateAlert(alertMsg, isShowAlert, isWrongWayDialog, true);
                // Dialogs appear only when the alert flag is set, and wrong-way wins over
                // arrive-destination when both flags are true.
                if (isShowAlert) {
                    if (isWrongWayDialog) {
                        showAlightingDialog();
                    } else if (isArriveDestDialog) {
                        showArriveDestPopup();
                    }
                }
            } else {
                // Exit only shows its message; the receiver stays registered until onPause or
                // resetReminderState.
                Logger.debug(mainActivity, "MTRMobileMenu BroadcastReceiver: Exit State");
                layoutBinding.viewModel.showExitState(alertMsg);
            }
        }
    };

    private void observeRidePageMessage() {
        // Tied to the view lifecycle, so delivery stops when the view is destroyed; it runs last
        // in onCreateView, after the adapter exists.
        CmsApiManager.getInstance().getRidePageMessage().observe(getViewLifecycleOwner(), resource -> onRidePageMessage(resource));
    }

    private void onRidePageMessage(Resource3<LSRidePageMessageResponse> resource) {
        // LOADING is ignored, so the adapter keeps its previous messages until a final result
        // arrives.
        if (resource.status == Resource3.ResourceStatus.LOADING) {
            return;
        }

        // Only SUCCESS with data sets entries; an error, or a success with null data, clears the
        // messages with null.
        if (resource.status == Resource3.ResourceStatus.SUCCESS && resource.data != null) {
            LSRidePageMessageResponse response = resource.data;
            adapter.setRidePageMessages(response.entries);
        } else {
            adapter.setRidePageMessages(null);
        }
    }

    /**
     * The first emission, while sessionState is null, only initializes the state and adds no
     * floating button. Later emissions reset the avatar flag on a state change, then add a button
     * for that state. Example: LOGGED_OUT to LOGGED_IN with the profile LOADING resets the flag
     * but adds nothing; the next emission with the profile SUCCESS adds the member button.
     */
    private void onSessionChanged(SessionManager2.SessionInfo sessionInfo) {
        if (sessionState == null) {
            initSessionState(sessionInfo.state);
        }else{
            if(sessionState != sessionInfo.state) {
                this.sessionState = sessionInfo.state;
                resetCreatedAvatarFlag();
            }

            if(sessionInfo.state == AuthSession.AuthState.LOGGED_OUT){
                addFloatingButton("non-member");
            }else if (sessionInfo.state == AuthSession.AuthState.LOGGED_IN) {
                if(sessionInfo.profileResource != null && sessionInfo.profileResource.status != Resource3.ResourceStatus.LOADING) {
                    addFloatingButton("member");
                }
            }
        }

    }



    /**
     * Holds the wrong-way dialog; its OK handler sets it back to null so the next alert builds a
     * new one.
     */
    private AlertDialog alightingDialog = null;

    @Override
    protected String getLoggingSourceName() {
        return "Transport";
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "main_transport";
    }

    @Override
    protected boolean shouldShowAvatarBecomeVisible() {
        return true;
    }

    public RideMenuAdapter getAdapter() {
        return adapter;
    }

    public void refresh() {
        viewModel.refresh();
    }

    /**
     * Re-reads only the list items into a new ArrayList; the grid items set in onCreateView are
     * left unchanged.
     */
    public void loadMenuItems() {
        ArrayList menuItems = new ArrayList<>(ShortcutMenuManager.getInstance().getMenuItems(mainActivity));
        adapter.setMenuItems(menuItems);
    }

    /**
     * Both the app bar and the scroll view are reset, so the header shows fully expanded at the
     * top.
     */
    public void scrollToTop() {
        layoutBinding.appBarLayout.setExpanded(true);
        layoutBinding.scrollView.scrollTo(0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model must exist before setListener and the header binding, which both use it.
        viewModel = ViewModelProviders.of(this).get(RideMenuViewModel.class);
        ArrayList menuItems = new ArrayList<>(ShortcutMenuManager.getInstance().getMenuItems(mainActivity));
        ArrayList menuItemsGrid = new ArrayList<>(ShortcutMenuManager.getInstance().getGridMenuItems(mainActivity));

        adapter = new RideMenuAdapter(this);
        adapter.setMenuItems(menuItems);
        adapter.setGridMenuItems(menuItemsGrid);

        // Not attached to the container; the fragment's returned root is attached by the
        // framework.
        layoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_ride_menu, container, false);
        layoutBinding.setAdapter(adapter);
        layoutBinding.setMainMenuViewModel(mainMenuViewModel);
        layoutBinding.setViewModel(viewModel);
        layoutBinding.setLifecycleOwner(this);

        initUI();
        setListener();

        // Inflated against headerContainer only for layout params; the adapter receives it through
        // setRideBinding.
        rideBinding = RideBinding.inflate(inflater, layoutBinding.headerContainer, false);
        rideBinding.setViewModel(viewModel);
        rideBinding.setLifecycleOwner(this);

        rideBinding.promotionButton.setOnClickListener(v -> openPromotion(v));
        rideBinding.checkInButton.setOnClickListener(v -> onCheckInClick(v));

        // rideBinding is assigned after setListener has run, which is why updateCheckInButton
        // checks it for null.
        adapter.setRideBinding(rideBinding);

        observeRidePageMessage();

        return layoutBinding.getRoot();
    }

    private void initUI() {
    }

    /**
     * Static because it needs only the clicked view's context; the tracking call runs after the
     * activity is started.
     */
    private static void openPromotion(View view) {
        Context context = view.getContext();
        context.startActivity(new Intent(context, LSTMLPromotionActivity.class));

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCheckInClick(View v) {
        // The click reaches the view model only when the state LiveData and its value are present
        // and not DISABLED; otherwise it is dropped, but tracking is still recorded.
        if (viewModel.checkInState != null && viewModel.checkInState.getValue() != null && viewModel.checkInState.getValue().statusCode != LSRewardCheckInManager.CheckInStatusCode.DISABLED) {
            viewModel.onCheckInClicked();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutBinding.promotionBanner.resume();
        // Observed with the fragment as owner, since onResume can run many times over one view.
        SessionManager2.getInstance().sessionLiveData.observe(this, sessionObserver);
        viewModel.refreshCheckInState();
        mainActivity.menuHelper.update();

        // While a reminder runs, the receiver is registered and the view is rebuilt from
        // AlightingReminderManager's current values, since broadcasts sent while paused were not received
        // here.
        if (AlightingReminderManager.getInstance().isAlightingEnabled()) {
            layoutBinding.viewModel.setupARRView(true);
            layoutBinding.viewModel.refreshView();

            // Registration on each resume is paired with the unconditional unregister in onPause.
            registerAlightingReceiver();

            // Falls back to Unknown when the manager has no current transit info.
            TransitState state = AlightingReminderManager.getInstance().getCurrentTransitInfo() != null ? AlightingReminderManager.getInstance().getCurrentTransitInfo().getState() : TransitState.Unknown;
            layoutBinding.viewModel.refreshView();
            // The station index is resolved from the manager's detected station id, where the
            // receiver instead takes an index straight from the broadcast.
            layoutBinding.viewModel.updateStation(AlightingReminderManager.getInstance().findStationIndex(AlightingReminderManager.getInstance().getDetectedStationId()), state, AlightingReminderManager.getInstance().isWrongPlatform());
            layoutBinding.viewModel.updateAlert(AlightingReminderManager.getInstance().getCurrentMessage(), AlightingReminderManager.getInstance().isShowAlert(), AlightingReminderManager.getInstance().isWrongWay(), false);
        } else {
            // With no reminder running, the reminder panel is set up in its off mode and no
            // receiver is registered.
            layoutBinding.viewModel.setupARRView(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs even if nothing was registered; unregisterAlightingReceiver absorbs the resulting
        // exception.
        unregisterAlightingReceiver();
    }

    /**
     * A null offer leaves the check-in state untouched.
     */
    private void onRewardOfferChanged(DigitalRewardOffer checkInOffer) {
        if (checkInOffer != null) {
            viewModel.refreshCheckInState();
        }
    }

    /**
     * Data opens the result dialog, a missing reward rule or another error shows an alert, and a
     * resource with neither data nor error is left as is.
     */
    private void onCheckInResult(Resource3<LSRewardCheckInManager.CheckInOutResult> resource) {

        if (resource.data != null) {
            Intent intent = new Intent(getActivity(), LSTMLDialogActivity.class);
            intent.putExtra(LSRewardCheckInManager.CheckInOutResult.class.getSimpleName(), (Parcelable) resource.data);

            // The status is compared by enum name. Example: CAN_CHECK_OUT, 4 full stamps and
            // numberOfStampToRedeem of 5 give 4 + 1 >= 5, so canRedeem is true and canRedeemChance
            // is 5.
            boolean canRedeem = LSRewardCheckInManager.getInstance().checkInState.getValue().statusCode.name().equals("CAN_CHECK_OUT")
                    && viewModel.stampsResponse.getValue() != null
                    && viewModel.stampsResponse.getValue().getFullStampCount() + 1 >= viewModel.rewardOffer.getValue().stampCard.getStampRule().numberOfStampToRedeem;

            if (canRedeem) {
                intent.putExtra("canRedeem", true);
                intent.putExtra("canRedeemMessage", viewModel.rewardOffer.getValue().stampCard.rewardUnlockMessage);
                intent.putExtra("canRedeemChance", viewModel.stampsResponse.getValue().getFullStampCount() + 1);
            }
            // Request code 102 opens the dialog activity, and overridePendingTransition(0, 0)
            // removes the transition animation.
            startActivityForResult(intent, 102);

            if (getActivity() != null) {
                getActivity().overridePendingTransition(0, 0);
            }

            viewModel.checkInResult.setValue(null);
            // After a successful result the check-in state is fetched again, so the button
            // reflects the new status.
            viewModel.refreshCheckInState();
        } else if (resource.error instanceof LSRewardCheckInManager.RewardRuleNotFoundException) {
            new AlertDialog.Builder(getContext()).setCancelable(false)
                    .setMessage("Couldn't find Reward Rule: " + resource.getErrorMessage())
                    .setPositiveButton(getString(R.string.Button_OK), null).show();

            viewModel.checkInResult.setValue(null);
        } else if (resource.error != null) {
            new AlertDialog.Builder(getContext()).setCancelable(false)
                    .setMessage("Couldn't check in/check out " + resource.getErrorMessage())
                    .setPositiveButton(getString(R.string.Button_OK), null).show();

            viewModel.checkInResult.setValue(null);
        }
    }

    private void updateCheckInButton(Boolean isButtonEnabled) {
        // Null counts as disabled, so the grey background is used until the view model reports
        // true.
        if(Boolean.TRUE.equals(isButtonEnabled)){
            if(rideBinding != null){
                rideBinding.checkInButton.setBackgroundResource(R.drawable.btn_tml_check_in);
            }
        }else{
            if(rideBinding != null){
                rideBinding.checkInButton.setBackgroundResource(R.drawable.btn_tml_check_in_grey);
            }
        }
    }

    private void setListener() {
        viewModel.rewardOffer.observe(getViewLifecycleOwner(), checkInOffer -> onRewardOfferChanged(checkInOffer));
        viewModel.checkInResult.observeEvent(this, resource -> onCheckInResult(resource));
        viewModel.checkInButtonEnabled.observe(getViewLifecycleOwner(), isButtonEnabled -> updateCheckInButton(isButtonEnabled));
        // Each stamps response is pushed into LSRewardCheckInManager so that shared state keeps
        // the latest count.
        viewModel.stampsResponse.observe(getViewLifecycleOwner(), response -> saveStamps(response));
    }

    private static void saveStamps(LSDigitalRewardGetStampsResponse response) {
        // A null response or a null stamps list leaves the manager's stamps unchanged.
        if (response != null && response.stamps != null) {
            LSRewardCheckInManager.getInstance().updateStamps(response.stamps, response.getFullStampCount());
        }
    }

    /**
     * Ends a reminder in this order: the manager's alert is cleared, the panel reset, the receiver
     * stopped and the route path cleared, so no later broadcast repaints the panel.
     */
    public void resetReminderState() {
        AlightingReminderManager.getInstance().clearAlert();
        layoutBinding.viewModel.reset();
        unregisterAlightingReceiver();
        AlightingReminderManager.getInstance().setCurrentAlightingRoutePath(null);
    }

    /**
     * OK handler of the arrive popup; the reminder ends before the dialog closes.
     */
    private void onPopupOkClick(Dialog dialog, View view) {
        resetReminderState();
        layoutBinding.viewModel.reset();
        dialog.dismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void registerAlightingReceiver() {
        if (alightingReminderReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.fenbetec.mtrmobile.android.broadcast.ALIGHTINGREMINDER");
            // On API 26 and later the flags overload registers with RECEIVER_NOT_EXPORTED, so
            // other apps' broadcasts are not delivered to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mainActivity.registerReceiver(alightingReminderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mainActivity.registerReceiver(alightingReminderReceiver, filter);
            }
        }
    }

    /**
     * The adapter is swapped only when it differs, so a rebind does not reset the list; promotions
     * are set only when both adapter and list are non-null.
     */
    public static void bindPromotions(RecyclerView recyclerView, RideMenuAdapter adapter, List list) {
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        if (adapter != null && list != null) {
            adapter.setPromotions(list);
        }
    }

    /**
     * Shown only while the reminder is enabled. The text prefers AlightingReminderManager's alert message,
     * falls back to the localized arrive-destination text, and keeps the layout's text if both are
     * empty.
     */
    private void showArriveDestPopup() {
        if (AlightingReminderManager.getInstance().isAlightingEnabled()) {
            final View popupView = LayoutInflater.from(getContext()).inflate(
                    R.layout.alighting_reminder_arrive_dest_popup, null
            );

            Dialog popup = new Dialog(getContext());
            popup.setContentView(popupView);
            // The transparent window background lets the popup layout draw its own shape.
            popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so only the OK button closes the popup.
            popup.setCancelable(false);

            TextView tvPopupMessage = popupView.findViewById(R.id.text);
            if (tvPopupMessage != null) {
                // When the manager has an alert message it is shown; otherwise the localized
                // arrive-destination text is used.
                if (!TextUtils.isEmpty(AlightingReminderManager.getInstance().getCurrentMessage())) {
                    tvPopupMessage.setText(AlightingReminderManager.getInstance().getCurrentMessage());
                } else if (!TextUtils.isEmpty(AlightingMessageHelper.getArriveDestinationMessage(AppUtils.isEnglish()))) {
                    tvPopupMessage.setText(AlightingMessageHelper.getArriveDestinationMessage(AppUtils.isEnglish()));
                }
            }

            TextView tvOk = popupView.findViewById(R.id.btn_ok);
            if (tvOk != null) {
                tvOk.setOnClickListener(v -> onPopupOkClick(popup, v));
            }
            popup.show();

            // The 240 dp width is converted to pixels and applied after show().
            WindowManager.LayoutParams layoutParams = popup.getWindow().getAttributes();
            layoutParams.width = AppUtils.dpToPx(240);
            popup.getWindow().setAttributes(layoutParams);

            AlightingReminderManager.getInstance().clearAlert();
        }
    }

    private void showAlightingDialog() {
        if (AlightingReminderManager.getInstance().isAlightingEnabled()) {
            // A missing or hidden dialog gets a new one built and shown; one already showing is
            // left alone, so repeated wrong-way broadcasts do not stack dialogs. The alert is
            // cleared in every case while the reminder is enabled.
            if (alightingDialog != null) {
                if (!alightingDialog.isShowing()) {
                    alightingDialog = new AlertDialog.Builder(getContext())
                            .setMessage(AlightingMessageHelper.getWrongWayMessage(AppUtils.isEnglish()))
                            .setCancelable(false)
                            .setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After the reminder ends, the dialog is dismissed and the
                                    // field nulled, so a later wrong-way alert goes through the
                                    // null branch.
                                    resetReminderState();
                                    layoutBinding.viewModel.reset();
                                    alightingDialog.dismiss();
                                    alightingDialog = null;

                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).show();
                }
            } else {
                alightingDialog = new AlertDialog.Builder(getContext())
                        .setMessage(AlightingMessageHelper.getWrongWayMessage(AppUtils.isEnglish()))
                        .setCancelable(false)
                        .setNeutralButton(R.string.Button_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same handling as the other branch: reset, dismiss, then null the
                                // field.
                                resetReminderState();
                                layoutBinding.viewModel.reset();
                                alightingDialog.dismiss();
                                alightingDialog = null;

                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).show();
            }
            AlightingReminderManager.getInstance().clearAlert();
        }
    }

    private void unregisterAlightingReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // catching it lets onPause and resetReminderState call this without tracking registration.
        try {
            if (alightingReminderReceiver != null) {
                mainActivity.unregisterReceiver(alightingReminderReceiver);
            }
        } catch (IllegalArgumentException e) {
            new StringBuilder().append("unregisterAlightingBroadCastReceiver error: ").append(e.getLocalizedMessage());
        }
    }
}
