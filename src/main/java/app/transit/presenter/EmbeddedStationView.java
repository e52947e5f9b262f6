/*
 * Shows a short-lived confirmation card after a successful entry or exit on the embedded code
 * screen. showCard picks the card from a state string, inflates its stub the first time, fills in
 * the texts and starts a countdown. The card closes when the countdown ends or when its confirm
 * button is tapped, and both paths go through hideView. hideView hides whichever card is visible,
 * tells qrCodeScreen to show loading after an entry card or the expired state after an exit card,
 * cancels the timer and clears the showing flag. While that flag is set, showCard ignores new
 * calls.
 */
package app.transit.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmStationData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.tcm.parse.TcmParseHelpUtil;
import app.taldera.TcmLogger;
import errorpage.BaseErrorPage;
import ticket.qrcode.QrCodeScreen;
import util.ViewUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class EmbeddedStationView extends BaseErrorPage {
    /**
     * Stay null until the first card of each kind is shown; the inflated view is kept because a
     * ViewStub can be inflated only once.
     */
    private View entryView = null;
    private View exitView = null;
    private ViewStub entryStub = null;
    private ViewStub exitStub = null;
    /**
     * Counted down by onTick from 3 and never allowed below 0.
     */
    private long remainingSeconds = 3;
    /**
     * The card stays up for this long, and the timer adds 500 ms to it.
     */
    private long timeoutMillis = 3 * 1000;
    private CountDownTimer countDownTimer = null;
    /**
     * Blocks a second card while one is up. hideView() clears it, as does showCard() for an
     * unknown state.
     */
    private AtomicBoolean showing = new AtomicBoolean(false);

    public EmbeddedStationView(Context context, QrCodeScreen qrCodeScreen, View parent, boolean isShow) {
        super(context, qrCodeScreen);
        bindView(parent, isShow);
    }

    @Override
    public boolean isViewShown() {
        // && binds tighter than ||, so either card being visible counts. isShown also requires
        // every ancestor to be visible.
        return entryView != null && entryView.isShown() || exitView != null && exitView.isShown();
    }

    @Override
    public void findViews(View parent) {
        entryStub = parent.findViewById(R.id.vs_notify_content_entry_station);
        exitStub = parent.findViewById(R.id.vs_notify_content_exit_station);
    }

    @Override
    public void showView() {}

    @Override
    public void hideView() {
        // Each branch reacts only to a card that is currently visible. After a confirm tap has
        // hidden the card and cancelled the timer, onFinish never runs, so the screen is switched
        // only once.
        if (entryView != null && entryView.getVisibility() == View.VISIBLE) {
            entryView.setVisibility(View.GONE);
            qrCodeScreen.showLoading();
        }
        if (exitView != null && exitView.getVisibility() == View.VISIBLE) {
            exitView.setVisibility(View.GONE);
            qrCodeScreen.showCodeExpired();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        showing.set(false);
    }

    private void showEntryCard(String stationName) {
        if (entryView == null) {
            return;
        }
        // The card is made visible before the lookups, so if the name or confirm view is missing
        // the card still shows, without a tap handler, and only the countdown closes it.
        entryView.setVisibility(View.VISIBLE);
        TextView entryPageText = entryView.findViewById(R.id.tv_entry_page_tip);
        TextView confirmText = entryView.findViewById(R.id.tv_confirm);
        setTextRes(entryPageText, R.string.QRCode_Card_EntryOk_Text);
        TextView entryDesc = entryView.findViewById(R.id.tv_entry_page_entry_desc);
        setTextRes(entryDesc, R.string.QRCode_Card_EntryStation_Text);
        TextView entryName = entryView.findViewById(R.id.tv_entry_page_entry_name);
        setTextRes(confirmText, R.string.EMAM_General_Ok_Text);
        if (entryName == null || confirmText == null) {
            return;
        }
        entryName.setText(stationName);
        ViewUtils.setOnClickListener(confirmText, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                hideView();
            }
        });
    }

    private void showExitCard(String stationName) {
        if (exitView == null) {
            return;
        }
        exitView.setVisibility(View.VISIBLE);
        TextView entryPageText = exitView.findViewById(R.id.tv_add_record_error_title);
        TextView entryTab = exitView.findViewById(R.id.tv_qrcode_exit_station_entry_tab);
        TextView exitTab = exitView.findViewById(R.id.tv_qrcode_exit_station_exit_tab);
        TextView fareType = exitView.findViewById(R.id.tv_qrcode_exit_station_fare_type);
        setTextRes(entryPageText, R.string.QRCode_Card_ExitOk_Text);
        setTextRes(entryTab, R.string.QRCode_Card_Entry_Text);
        setTextRes(exitTab, R.string.QRCode_Card_Exit_Text);
        setTextRes(fareType, R.string.QRCode_Exit_Fare_Text);
        TextView exitName = exitView.findViewById(R.id.tv_exit_page_exit_name);
        TextView entryName = exitView.findViewById(R.id.tv_exit_page_entry_name);
        TextView fareMoney = exitView.findViewById(R.id.tv_qrcode_exit_station_fare_money);
        TextView confirm = exitView.findViewById(R.id.tv_qrcode_exit_confirm);
        if (exitName == null || entryName == null || fareMoney == null || confirm == null) {
            return;
        }
        // The station string is parsed into entry name, exit name and fare. When parsing gives
        // null, the card stays visible with its labels but without those values or a confirm
        // handler, and the countdown started by showCard still closes it.
        TcmStationData stationData = TcmParseHelpUtil.parseStationInfo(stationName);
        if (stationData == null) {
            return;
        }
        entryName.setText(stationData.entryStation);
        exitName.setText(stationData.exitStation);
        fareMoney.setText(stationData.fare);
        ViewUtils.setOnClickListener(confirm, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                hideView();
            }
        });
    }

    /**
     * Switching on a null tcmState throws NullPointerException. Any state other than the two
     * success states clears the flag again, so later calls are not blocked; packageId is not used.
     */
    public void showCard(String tcmState, String packageId, String stationName) {
        if (showing.get()) {
            TcmLogger.getLogger().logDebug("TcmEmbeddedStationView", "station card showing.");
            return;
        }
        showing.set(true);
        switch (tcmState) {
            case "belvoRiaEnterSuccess":
                if (entryView == null) {
                    // entryStub must have been found by findViews; the same holds for exitStub
                    // below.
                    entryView = entryStub.inflate();
                }
                showEntryCard(stationName);
                startCountdown();
                break;
            case "belvoRiaExitSuccess":
                if (exitView == null) {
                    exitView = exitStub.inflate();
                }
                showExitCard(stationName);
                startCountdown();
                break;
            default:
                showing.set(false);
                break;
        }
    }

    /**
     * A previous timer has already been cancelled by hideView, because showCard only gets this far
     * after hideView or the default branch has cleared the showing flag.
     */
    private void startCountdown() {
        remainingSeconds = 3;
        // With timeoutMillis at 3000 the timer runs 3500 ms and ticks every 1000 ms; the floor at
        // 0 keeps any extra tick from driving the count negative, and onFinish hides the card.
        countDownTimer = new CountDownTimer(timeoutMillis + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds--;
                if (remainingSeconds < 0) {
                    remainingSeconds = 0;
                }
            }

            @Override
            public void onFinish() {
                hideView();
            }
        };

        countDownTimer.start();
    }
}
