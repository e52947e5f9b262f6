/*
 * Stamp-promotion fragment for checking in and out. It binds its layout to an activity-scoped
 * RewardCheckInViewModel and observes the offer, stamps, check-in results and disabled flag to
 * update texts, buttons and dialogs. On resume it registers one receiver for Bluetooth and
 * location-provider changes and starts beacon transit updates that feed LSRewardCheckInManager; on
 * pause it unregisters the receiver and resets the dismissal flags. Service state runs
 * checkServicesState, then setAlertState, then applyAlertState, which drives the host
 * LSTMLPromotionActivity's Bluetooth banner and a location dialog. A check-in result opens a
 * dialog activity and reloads stamps; an OK from that dialog opens the gift list.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.BaseFragmentRefresh;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zenmeria.starbeacon.transitsdk.TransitManager;

import app.binding5.LanleRoBinding;

import tmlstamp.CheckInResultObserver;

import app.reward.RewardCheckInViewModel;

import utilV2.Logger;

import java.util.ArrayList;
import java.util.Objects;

public class LSTMLLanleRoFragment extends BaseFragmentRefresh {
    private RewardCheckInViewModel viewModel;
    private LanleRoBinding binding;
    /**
     * Static, so one value is shared by every instance; this class only ever clears it, in
     * onStampClicked.
     */
    public static boolean stampAutoTriggered = false;
    /**
     * Static flag read by setCheckInButtonState: while it is true, a button switched to
     * CAN_CHECK_OUT is clicked at once. onStampClicked clears it after starting checkInOrOut, so a
     * later state change does not click again unless the flag is set anew.
     */
    public static boolean autoCheckOutPending = false;
    /**
     * These flags suppress their alerts in checkServicesState and applyAlertState. Here only the
     * location dialog's OK button sets locationDismissed, and onPause clears both, so every resume
     * checks afresh.
     */
    public boolean bluetoothDismissed = false;
    public boolean locationDismissed = false;
    /**
     * Kept so applyAlertState can skip opening a second dialog while one is showing, and can close
     * it when the state returns to None.
     */
    private AlertDialog locationDialog;

    /**
     * Only one alert state is active at a time; checkServicesState picks LocationServiceDisabled
     * over BluetoothDisabled when both apply.
     */
    public enum StampAlertState {
        None,
        BluetoothDisabled,
        LocationServiceDisabled
    }

    /**
     * Last value accepted by setAlertState, which compares against it to skip re-applying an
     * unchanged alert.
     */
    public StampAlertState alertState = StampAlertState.None;

    /**
     * Both actions lead to the same full re-check. The intent's extras are not read, so the
     * current system state is queried each time.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                    || LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                refreshAlertState(LSTMLLanleRoFragment.this);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The ViewModel comes from the activity's provider, so it is shared with anything else in the
     * same activity that asks for RewardCheckInViewModel. The binding must exist and have its
     * lifecycle owner before initUI and setListener run, because both reach through binding and
     * viewModel.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // Throws NullPointerException if the fragment is not attached, instead of failing later
        // inside ViewModelProviders.
        Objects.requireNonNull(activity);
        viewModel = ViewModelProviders.of(activity).get(RewardCheckInViewModel.class);
        binding = (LanleRoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ls_tml_promotion_stamp, container, false);
        binding.setViewModel(viewModel);
        // Lets LiveData expressions in the layout update while this fragment is active.
        binding.setLifecycleOwner(this);
        initUI();
        setListener();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Unregistering here balances the two registrations in onResume. Resetting both dismissal
        // flags brings back alerts the user closed once the screen is left and reopened.
        super.onPause();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(stateReceiver);
            bluetoothDismissed = false;
            locationDismissed = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // From API 26 the three-argument overload registers the receiver as not exported;
            // older versions use the plain overload. Each action gets its own registration of the
            // same receiver.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                getActivity().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                        Context.RECEIVER_NOT_EXPORTED);
                getActivity().registerReceiver(stateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                getActivity().registerReceiver(stateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            }
            checkServicesState(); // 確保回來時馬上重新檢查
            // The beacons tell the check-in manager the station and platform the phone is at.
            TransitManager transitManager = TransitManager.defaultManager(MTRMobileApplication.getAppContext());
            // The manager singleton is added as a callback before updates start, so it receives
            // the first beacon results.
            transitManager.addCallback(LSRewardCheckInManager.getInstance());
            transitManager.startTransitUpdate();
        }
    }

    /**
     * The close button is the check-in/out control: onStampClicked reads the CheckInOutStatus tag
     * left on it by setCheckInButtonState. A click on the title only records the click. Each new
     * stamps result is copied into the check-in manager by cacheStamps.
     */
    public void setListener() {
        binding.historyButtonText.setOnClickListener(view -> openStampHistory(view));
        binding.titleText.setOnClickListener(view -> trackViewClick(view));
        binding.closeButton.setOnClickListener(view -> onStampClicked(view));
        viewModel.stampsResult.observe(this, given0 -> cacheStamps(given0));
    }

    private void initUI() {
        // Passes checkInOutSource to the progress dialog manager under its default key, with this
        // fragment as the lifecycle owner.
        getProgressDialogManager().observeWithDefaultKey(viewModel.checkInOutSource, this);

        viewModel.expiredMessage.observe(this, given0 -> showErrorMessage(given0));
        // A non-null offer starts loadStamps; the answer arrives through stampsResult, which
        // setListener observes.
        viewModel.offer.observe(this, given0 -> onRewardOfferChanged(given0));
        viewModel.checkInOutSource.observe(this, new CheckInResultObserver(this));
        // TRUE leads to updateStampViews; FALSE or null hides the three eligibility texts.
        viewModel.checkInDisabled.observe(this, given0 -> updateStampButtons(given0));
    }

    /**
     * Runs only when hosted by LSTMLPromotionActivity, since applyAlertState talks to that
     * activity. Example: with Bluetooth off, location off and nothing dismissed, the result is
     * LocationServiceDisabled. Once the location dialog is dismissed, the same system state gives
     * BluetoothDisabled, and with Bluetooth on as well it gives None.
     */
    private void checkServicesState() {
        if (getActivity() == null || !(getActivity() instanceof LSTMLPromotionActivity)) return;

        // 1. 抓實際系統狀態
        BluetoothManager btManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = btManager.getAdapter();
        // A device with no adapter counts as Bluetooth disabled, and so does any state other than
        // STATE_ON, including turning on.
        boolean isBluetoothEnabled = adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON;

        boolean isLocationEnabled = false;
        // Without fine or coarse location permission the providers are not queried, and location
        // counts as disabled.
        if (hasLocationPermission(getActivity())) {
            LocationManager locationManager =
                    (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Either GPS or the network provider being on is enough.
            isLocationEnabled =
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        // 2. 取反得出停用狀態
        boolean btDisabled = !isBluetoothEnabled;
        boolean locDisabled = !isLocationEnabled;

        // 3. 是否要顯示 banner：只在有未關閉且有問題時才顯示
        boolean showBT = btDisabled && !bluetoothDismissed;
        boolean showLC = locDisabled && !locationDismissed;

        // 4. 把結果設給 alertState
        if (!showBT && !showLC) {
            setAlertState(StampAlertState.None);
        } else if (showLC) {
            setAlertState(StampAlertState.LocationServiceDisabled);
        } else {
            setAlertState(StampAlertState.BluetoothDisabled);
        }
    }

    private boolean hasLocationPermission(Context context) {
        // Either permission being granted is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true (blocked) when the beacons have not yet given a station or platform, or when
     * there is no offer or stamp rule. Otherwise the first stamp marked today picks the rule.
     * Status "H" checks the current station and platform against the check-out locations; anything
     * else checks them against the check-in locations. Example: if today's stamp is "H" and the
     * rule does not list the current platform for check-out, the result is true.
     */
    private boolean isCheckInBlocked() {
        if (TextUtils.isEmpty(LSRewardCheckInManager.getInstance().getStation())
                || TextUtils.isEmpty(LSRewardCheckInManager.getInstance().getPlatform())
                || viewModel.offer.getValue() == null
                || viewModel.offer.getValue().stampCard.getStampRule() == null) {
            return true;
        }
        String station = LSRewardCheckInManager.getInstance().getStation();
        String platform = LSRewardCheckInManager.getInstance().getPlatform();
        // Stays empty when there are no stamps or none is from today, which selects the check-in
        // rule.
        String status = "";
        if (viewModel.stampsResult != null && viewModel.stampsResult.getValue() != null
                && viewModel.stampsResult.getValue().stamps != null) {
            for (DigitalCouponStamp stamp : viewModel.stampsResult.getValue().stamps) {
                if (stamp.isToday()) {
                    // "F" and "U" become empty, so after such a stamp today the check-in rule
                    // applies again.
                    status = ("F".equals(stamp.status) || "U".equals(stamp.status)) ? "" : stamp.status;
                    break;
                }
            }
        }
        if ("H".equals(status)) {
            return !viewModel.offer.getValue().stampCard.getStampRule()
                    .getIsCheckOutStationPlatform(station, platform);
        }
        return !viewModel.offer.getValue().stampCard.getStampRule()
                .getIsCheckInStationPlatform(station, platform);
    }

    /**
     * A missing offer or rule counts as outside the period; otherwise the rule's own period check
     * decides.
     */
    private boolean isOutsidePeriod() {
        if (viewModel.offer.getValue() == null || viewModel.offer.getValue().stampCard.getStampRule() == null) {
            return true;
        }
        return !viewModel.offer.getValue().stampCard.getStampRule().checkWhetherWithinPeriod();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {

            } else if (requestCode == 102) {
                openGiftList();
            }
        }
    }

    private void openGiftList() {
        startActivity(new Intent(getActivity(), LSTMLDigitalRewardGiftListActivity.class));
    }

    /**
     * A null message shows nothing. The dialog cannot be cancelled, so its OK button, handled by
     * DialogDismissListener, is the only way to close it.
     */
    private void showErrorMessage(String error) {
        if (error != null) {
            new DialogHelper.AlertDialogBuilder(getLifeStyleBaseActivity())
                    .setMessage(error).setCancelable(false)
                    .setPositiveButton(MTRMobileApplication.getInstance().getApplicationContext()
                                    .getString(R.string.Button_OK),
                            new DialogDismissListener(this)).show();
        }
    }

    /**
     * A null offer is ignored, so no stamp request is made without an offer.
     */
    private void onRewardOfferChanged(DigitalRewardOffer offer) {
        if (offer != null) {
            viewModel.loadStamps();
        }
    }

    /**
     * Static entry that forwards a check-in/out result to the private handler from outside this
     * class.
     */
    public static void onCheckInResult(LSTMLLanleRoFragment fragment, Resource2 result) {
        fragment.handleCheckInOutResult(result);
    }

    /**
     * On success this expects stateLiveData, stampsResponse and rewardOffer to hold values. The +1
     * counts the stamp this check-out completes, before fetchStamps refreshes the count. Example:
     * 4 full stamps and numberOfStampToRedeem 5 gives 4+1 >= 5, so canRedeem is sent with chance
     * 5.
     */
    private void handleCheckInOutResult(Resource2 result) {
        // A non-null data field means success. It goes on the intent as a Parcelable under the
        // simple name of CheckInOutResult, and the cast throws ClassCastException if it is not
        // Parcelable.
        if (result.data != null) {
            Intent dialogIntent = new Intent(getActivity(), LSTMLDialogActivity.class);
            dialogIntent.putExtra(
                    LSRewardCheckInManager.CheckInOutResult.class.getSimpleName(), (Parcelable) result.data);

            // States are compared by enum name. Only a CAN_CHECK_OUT state adds the redeem extras;
            // a check-in never does.
            if (LSRewardCheckInManager.getInstance().stateLiveData.getValue().state.name()
                    .equals(LSRewardCheckInManager.CheckInOutState.CAN_CHECK_OUT.name())
                    && viewModel.stampsResult.getValue().getFullStampCount() + 1
                    >= viewModel.offer.getValue().stampCard.getStampRule().numberOfStampToRedeem) {
                dialogIntent.putExtra("canRedeem", true);
                dialogIntent.putExtra("canRedeemMessage",
                        viewModel.offer.getValue().stampCard.rewardUnlockMessage);
                dialogIntent.putExtra("canRedeemChance",
                        viewModel.stampsResult.getValue().getFullStampCount() + 1);
            }

            // Request code 102 is the one onActivityResult matches to open the gift list.
            startActivityForResult(dialogIntent, 102);
            if (getActivity() != null) {
                // Zero animations make the dialog appear without a transition.
                getActivity().overridePendingTransition(0, 0);
            }
            // Clearing the source after handling stops LiveData from delivering the same result
            // again to a new observer. loadStamps then fetches a count that includes the new
            // stamp.
            viewModel.checkInOutSource.setValue(null);
            viewModel.loadStamps();
        } else if (result.error instanceof LSRewardCheckInManager.RewardRuleNotFoundException) {
            // 錯誤提示
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("Couldn't find Reward Rule: " + result.getErrorMessage())
                    .setPositiveButton(getString(R.string.Button_OK), null)
                    .show();

            viewModel.checkInOutSource.setValue(null);
        } else if (result.error != null) {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("Couldn't check in/check out " + result.getErrorMessage())
                    .setPositiveButton(getString(R.string.Button_OK), null)
                    .show();

            viewModel.checkInOutSource.setValue(null);
        }
    }

    private void updateStampButtons(Boolean valid) {
        if (Boolean.TRUE.equals(valid)) {
            updateStampViews();
        } else {
            binding.nonEligibleBothText.setVisibility(View.GONE);
            binding.nonEligibleTimeText.setVisibility(View.GONE);
            binding.nonEligibleLocationText.setVisibility(View.GONE);
        }
    }

    /**
     * The limit is the rule's per-timeslot-per-device count, or 1 when there is no offer or rule.
     * A stampCount that is null, empty or not a number counts as 0. Reaching the limit shows only
     * takenTodayText: a count of 1 with a limit of 1 shows it even when location and time also
     * fail. When both checks fail they share one combined text; otherwise the location and time
     * texts show independently.
     */
    public void updateStampViews() {
        final int slotLimit = viewModel.offer.getValue() != null
                && viewModel.offer.getValue().stampCard.getStampRule() != null
                ? viewModel.offer.getValue().stampCard.getStampRule().stamp_per_timeslot_per_device : 1;
        int deviceCount;
        if (viewModel.stampCount.getValue() != null
                && !TextUtils.isEmpty(viewModel.stampCount.getValue())) {
            try {
                deviceCount = Integer.parseInt(viewModel.stampCount.getValue());
            } catch (Exception e) {
                Logger.error("showTMLAlertMsg", "Error: ", e);
                deviceCount = 0;
            }
        } else {
            deviceCount = 0;
        }
        final boolean overLimit = deviceCount >= slotLimit;
        final boolean blocked = isCheckInBlocked();
        final boolean outPeriod = isOutsidePeriod();

        // All four texts are hidden first so that a text from an earlier call does not stay
        // visible.
        binding.nonEligibleLocationText.setVisibility(View.GONE);
        binding.nonEligibleTimeText.setVisibility(View.GONE);
        binding.nonEligibleBothText.setVisibility(View.GONE);
        binding.takenTodayText.setVisibility(View.GONE);
        if (overLimit) {
            binding.takenTodayText.setVisibility(View.VISIBLE);
        } else if (blocked && outPeriod) {
            binding.nonEligibleBothText.setVisibility(View.VISIBLE);
        } else {
            if (blocked) {
                binding.nonEligibleLocationText.setVisibility(View.VISIBLE);
            }
            if (outPeriod) {
                binding.nonEligibleTimeText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With no stamps loaded, only the click is tracked. Otherwise the list is copied into a new
     * ArrayList because this intent extra takes that type. Tracking runs on both paths.
     */
    private void openStampHistory(View view) {
        LSDigitalRewardGetStampsResponse stamps = viewModel.stampsResult.getValue();
        if (stamps == null || stamps.stamps == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(getContext(), LSTMLStampHistoryActivity.class);
        intent.putParcelableArrayListExtra(
                DigitalCouponStamp.class.getSimpleName(),
                new ArrayList<>(stamps.stamps)
        );
        startActivity(intent);

        getActivity().overridePendingTransition(0, 0);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void trackViewClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The tag is the CheckInOutStatus set by setCheckInButtonState. Any other tag, including null,
     * only tracks the click.
     */
    private void onStampClicked(View view) {
        if (view.getTag() instanceof LSRewardCheckInManager.CheckInOutStatus) {
            if (((LSRewardCheckInManager.CheckInOutStatus) view.getTag()).state
                    != LSRewardCheckInManager.CheckInOutState.DISABLED) {
                // Any state other than DISABLED starts the request and clears both static flags,
                // so a pending auto check-out is not clicked again.
                viewModel.checkInOrOut();
                stampAutoTriggered = false;
                autoCheckOutPending = false;
            } else {
                // A DISABLED tag shows the not-within-period message instead of calling the
                // ViewModel.
                new android.app.AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.p2pjp_error_stamp_not_within_period))
                        .setPositiveButton(getString(R.string.Button_OK), null)
                        .show();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Mirrors the stamps and their full-stamp count into the check-in manager singleton; a null
     * response or list is skipped.
     */
    private static void cacheStamps(LSDigitalRewardGetStampsResponse response) {
        if (response != null && response.stamps != null) {
            LSRewardCheckInManager.getInstance().updateStamps(response.stamps, response.getFullStampCount());
        }
    }

    /**
     * Static bridge the broadcast receiver uses to re-run the service check.
     */
    static void refreshAlertState(LSTMLLanleRoFragment fragment) {
        fragment.checkServicesState();
    }

    /**
     * Every branch of the switch calls applyAlertState the same way. The effect is to apply on any
     * change, skip a repeated BluetoothDisabled or LocationServiceDisabled, and always re-apply
     * None. Because a repeat is skipped, the activity is not asked to show the same banner again
     * until the state changes.
     */
    private void setAlertState(StampAlertState newState) {
        if (alertState != newState) {
            alertState = newState;
            switch (newState) {
                case BluetoothDisabled:
                    applyAlertState(newState);
                    break;
                case LocationServiceDisabled:
                    applyAlertState(newState);
                    break;
                case None:
                default:
                    applyAlertState(newState);
                    break;
            }
        } else if (newState == StampAlertState.None) {
            applyAlertState(newState); // 強制刷新（banner移除）
        }
    }

    /**
     * Returns early unless hosted by LSTMLPromotionActivity. LocationServiceDisabled hides the
     * Bluetooth banner and opens the location dialog unless one is already showing.
     * BluetoothDisabled shows the activity's banner. None closes the dialog and hides the banner.
     */
    private void applyAlertState(StampAlertState state) {
        if (getActivity() == null || !(getActivity() instanceof LSTMLPromotionActivity)) return;
        switch (state) {
            case LocationServiceDisabled:
                if (!locationDismissed) {
                    ((LSTMLPromotionActivity) getActivity()).showBluetoothError(false);
                    if (locationDialog == null || !locationDialog.isShowing()) {
                        locationDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setMessage(R.string.tml_error_location_service_disabled)
                                .setNegativeButton(R.string.Button_bf_detailpage_No_News_OK, (dialog, which) -> {
                                    // Setting the flag first makes the re-check below skip
                                    // location, so the state moves on to BluetoothDisabled if
                                    // Bluetooth is off, and to None otherwise.
                                    locationDismissed = true;
                                    locationDialog.dismiss();
                                    checkServicesState();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }).show();
                    }
                }
                break;
            case BluetoothDisabled:
                if (!bluetoothDismissed) {
                    ((LSTMLPromotionActivity) getActivity()).showBluetoothError(true);
                }
                break;
            case None:
            default:
                if (locationDialog != null && locationDialog.isShowing()) {
                    locationDialog.dismiss();
                }
                ((LSTMLPromotionActivity) getActivity()).showBluetoothError(false);
                break;
        }
    }

    /**
     * The status is stored as the tag for onStampClicked, even when it is null. A null status is
     * drawn as DISABLED, and a click on it is only tracked. In CAN_CHECK_OUT with
     * autoCheckOutPending set, performClick runs the click listener at once. DISABLED and EXPIRED
     * keep the check-in text but disable the button. Any state not listed changes only the tag.
     */
    public static void setCheckInButtonState(Button button, LSRewardCheckInManager.CheckInOutStatus status) {

        LSRewardCheckInManager.CheckInOutState statusCode =
                status != null ? status.state : LSRewardCheckInManager.CheckInOutState.DISABLED;
        button.setTag(status);
        switch (statusCode) {
            case CAN_CHECK_IN:
                button.setEnabled(true);
                button.setText(R.string.ls_tml_promotion_stamp_check_in_now_btn);
                break;
            case CAN_CHECK_OUT:
                button.setEnabled(true);
                button.setText(R.string.ls_tml_promotion_stamp_check_out_now_btn);
                if (LSTMLLanleRoFragment.autoCheckOutPending) {
                    button.performClick();
                }
                break;
            case DISABLED: // Fall through
            case EXPIRED:
                button.setEnabled(false);
                button.setText(R.string.ls_tml_promotion_stamp_check_in_now_btn);
                break;
        }
    }
}
