/*
 * Shows the notice panels for a scan result by switching between two lazily inflated ViewStub
 * panels according to the status code given to handleStatus. Status 151 shows the add-record panel
 * and starts a short timer that hides it. Statuses 152 and 153 cancel that timer and show the
 * entry-station confirmation or the exit-failure panel, and 150 hides everything. Panel buttons
 * either call back through the inherited listener (onScanFailed, showEnterStation) or call hide.
 * hide is the shared exit: it collapses whichever panel is on screen, resets the scanner, stops
 * the timer and clears the bottom remark text.
 */
package com.fenbetec.mtrqrcode.business.belvoria.view.embedded;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmFixedEnterStationData;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.qrcode.callback.TcmScanCallback;
import ui.errorview.BaseErrorPageView;
import resource.ResourceStrings;

public class EmbeddedNotifyPageView extends BaseErrorPageView {
    /**
     * findViews fills in these stubs. Each stub is inflated at most once, and the inflated view is
     * kept in the matching field below and reused, because ViewStub.inflate cannot be called a
     * second time once the stub has replaced itself.
     */
    private ViewStub addRecordStub = null;
    private ViewStub addRecordConfirmStub = null;
    private View addRecordView = null;
    private View addRecordConfirmView = null;
    private TextView bottomRemarkText = null;
    /**
     * Seconds left on the auto-hide countdown. startCountdown resets it to 3 and each tick lowers
     * it, never below 0.
     */
    private long remainingSeconds = 3;
    /**
     * Computed once from the initial 3 seconds, so it stays at 3000 ms even after remainingSeconds
     * changes.
     */
    private long timeoutMillis = remainingSeconds * 1000;
    private CountDownTimer countDownTimer = null;

    public EmbeddedNotifyPageView(Context context, TcmScanCallback tcmScanCallback, View rootView, boolean isLandscape) {
        super(context, tcmScanCallback);
        bindViews(rootView, isLandscape);
    }

    private void startCountdown() {
        // Cancel any running timer first so that two timers never race to call hide.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        remainingSeconds = 3;
        // Runs for 3000 + 500 = 3500 ms with 1000 ms ticks. The extra half second leaves room for
        // the last tick before onFinish fires and hides the panel.
        countDownTimer = new CountDownTimer(timeoutMillis + 500, 1000) {
            @Override
            public void onTick(long remainingMillis) {
                EmbeddedNotifyPageView.this.remainingSeconds--;
                // Clamp so the count never goes negative if more ticks arrive than there are
                // seconds left.
                if (EmbeddedNotifyPageView.this.remainingSeconds < 0) {
                    EmbeddedNotifyPageView.this.remainingSeconds = 0;
                }
            }

            @Override
            public void onFinish() {
                hide();
            }
        };
        countDownTimer.start();
    }

    private void showAddRecordConfirm() {
        // The add-record panel is inflated here as well, even though only the confirmation panel
        // is shown, so that it can be explicitly set to GONE below.
        if (addRecordView == null) {
            addRecordView = addRecordStub.inflate();
        }
        // The station data is captured once here, and the confirm button passes this same object
        // to showEnterStation.
        TcmFixedEnterStationData enterStationData = TcmDataManager.getInstance().getFixedEnterStationData();
        if (addRecordConfirmView == null) {
            addRecordConfirmView = addRecordConfirmStub.inflate();
        }
        addRecordView.setVisibility(View.GONE);
        addRecordConfirmView.setVisibility(View.VISIBLE);
        setTextResource((TextView) addRecordConfirmView.findViewById(R.id.tv_add_record_error_title), R.string.QRCode_Card_EntryStation_Text);

        TextView confirmText = (TextView) addRecordConfirmView.findViewById(R.id.tv_add_record_confirm);
        setTextResource(confirmText, R.string.QRCode_Card_AddEntry_Text);

        TextView selectOtherText = (TextView) addRecordConfirmView.findViewById(R.id.tv_add_record_page_select_other);
        setTextResource(selectOtherText, R.string.QRCode_Card_OtherEntry_Text);

        final String stationName = TcmStationsAndLinesManager.getInstance().getStationName(enterStationData.getStationId());
        ((TextView) addRecordConfirmView.findViewById(R.id.tv_add_record_page_entry_name)).setText(stationName);

        selectOtherText.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                listener.onScanFailed();
            }
        });

        confirmText.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                listener.showEnterStation(enterStationData);
            }
        });
    }

    private void showAddRecordFail() {
        if (addRecordView == null) {
            addRecordView = addRecordStub.inflate();
        }

        // Hide the confirmation panel if it was left on screen, so that only one panel is visible
        // at a time.
        if (addRecordConfirmView != null &&
                addRecordConfirmView.getVisibility() == View.VISIBLE) {
            addRecordConfirmView.setVisibility(View.GONE);
        }

        addRecordView.setVisibility(View.VISIBLE);
        TextView confirmText = (TextView) addRecordView.findViewById(R.id.tv_supplement_page_confirm);
        TextView cancelText = (TextView) addRecordView.findViewById(R.id.tv_supplement_page_cancel);
        // This panel shares its layout with the exit-failure panel. The confirm and cancel buttons
        // that showExitFail reveals are hidden again, and the single OK button is shown instead.
        confirmText.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        TextView supplementDescText = (TextView) addRecordView.findViewById(R.id.tv_supplement_page_desc);
        TextView supplementDetailText = (TextView) addRecordView.findViewById(R.id.tv_supplement_page_detail);

        supplementDescText.setText(ResourceStrings.getString(R.string.QRCode_Card_AddRecord_FAIL));
        supplementDetailText.setText(ResourceStrings.getString(R.string.TicketFixing_Add_Success_Tip));

        ((ImageView) addRecordView.findViewById(R.id.iv_supplement_page_icon)).setImageResource(R.drawable.icon_checkmark);

        TextView statusFailConfirm = (TextView) addRecordView.findViewById(R.id.tv_add_record_fail_ok);
        statusFailConfirm.setVisibility(View.VISIBLE);
        statusFailConfirm.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                hide();
            }
        });
    }

    private void showExitFail() {
        if (addRecordView == null) {
            addRecordView = addRecordStub.inflate();
        }
        addRecordView.setVisibility(View.VISIBLE);

        TextView desc = (TextView) addRecordView.findViewById(R.id.tv_supplement_page_desc);
        setTextResource(desc, R.string.QRCode_Card_Exit_Fail);

        TextView confirmText = (TextView) addRecordView.findViewById(R.id.tv_supplement_page_confirm);
        confirmText.setVisibility(View.VISIBLE);
        setTextResource(confirmText, R.string.QRCode_Card_AddRecord_Text);

        TextView cancelText = (TextView) addRecordView.findViewById(R.id.tv_supplement_page_cancel);
        cancelText.setVisibility(View.VISIBLE);
        setTextResource(cancelText, R.string.EMAM_General_Cancel_Text);
        // Hide the OK button that showAddRecordFail reveals, leaving only the confirm and cancel
        // pair.
        addRecordView.findViewById(R.id.tv_add_record_fail_ok).setVisibility(View.GONE);

        // Confirm reports the scan as failed to the listener, while cancel only hides the panel.
        confirmText.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                listener.onScanFailed();
            }
        });

        cancelText.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                hide();
            }
        });
    }

    // Status codes reported for the embedded code page
    void handleStatus(int status) {
        // Codes other than 150 to 153 are ignored. For 152 and 153 the timer started by 151 is
        // cancelled first, so it cannot hide the newly shown panel up to 3.5 s later.
        switch (status) {
            case 150: {
                hide();
                break;
            }
            case 151: {
                showAddRecordFail();
                startCountdown();
                break;
            }
            case 152: {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                showAddRecordConfirm();
                break;
            }
            case 153: {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                showExitFail();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void hide() {
        // View.isShown is true only when the view and all its ancestors are visible. A panel
        // inside a hidden parent is therefore left alone and triggers no resetScanner. If both
        // panels are showing, resetScanner runs twice.
        if (addRecordConfirmView != null && addRecordConfirmView.isShown()) {
            addRecordConfirmView.setVisibility(View.GONE);
            listener.resetScanner();
        }

        if (addRecordView != null && addRecordView.isShown()) {
            addRecordView.setVisibility(View.GONE);
            listener.resetScanner();
        }

        // Stopping the timer here also covers a button calling hide before the countdown has
        // finished.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (bottomRemarkText != null) {
            bottomRemarkText.setText("");
        }
    }

    @Override
    public void findViews(View rootView) {
        addRecordStub = (ViewStub) rootView.findViewById(R.id.vs_notify_content_add_record);
        addRecordConfirmStub = (ViewStub) rootView.findViewById(R.id.vs_notify_content_add_record_confirm);
        bottomRemarkText = (TextView) rootView.findViewById(R.id.tv_bottom_remark);
    }

    @Override
    public boolean isShown() {
        // Before any status has inflated a panel, both fields are null and this returns false.
        if (addRecordView != null && addRecordView.isShown()) {
            return true;
        }
        if (addRecordConfirmView != null && addRecordConfirmView.isShown()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing, so panels only appear through handleStatus.
     */
    @Override
    public void show() {

    }

}
