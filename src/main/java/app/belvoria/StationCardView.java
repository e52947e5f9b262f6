/*
 * Shows a single station notification card after a successful entry or exit, then dismisses it.
 * Each card's content sits in a ViewStub that showStationCard inflates the first time that card is
 * needed. The card's texts are then filled, and a countdown timer hides the card after the set
 * duration. A displaying flag drops new requests while a card is up. hide clears the flag, and it
 * tells the scan callback to resume: startPreview after an entry card, finishScan after an exit
 * card.
 */
package app.belvoria;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmStationData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import java.util.concurrent.atomic.AtomicBoolean;

import app.qrcode.callback.TcmScanCallback;
import tcm.logging.TcmLogger;
import ui.errorview.BaseErrorPageView;
import app.tcm.parse.TcmParseHelpUtil;

/**
 * Station notification content view
 */
public class StationCardView extends BaseErrorPageView {

    /** station notification entry station content view stub. */
    private ViewStub mNotifyContentEntryStationViewStub = null;
    /** station notification exit station content view stub. */
    private ViewStub mNotifyContentExitStationViewStub = null;
    /** station notification station entry content view. */
    private View mNotifyContentEntryStationView = null;
    /** station notification station exit content view. */
    private View mNotifyContentExitStationView = null;

    /**
     * Reset to 3 when each timer starts, lowered by one per tick and held at 0 or above.
     */
    private long mRemainingSeconds = 3;
    /** the duration for notify content view. */
    private long mNotifyContentDuration = 3000;
    /** timer that dismisses the notify content view. */
    private CountDownTimer mNotifyContentCountTimer = null;
    /**
     * Set by showStationCard and cleared by hide or by an unknown mode. While it is true, further
     * cards are ignored.
     */
    private AtomicBoolean displaying = new AtomicBoolean(false);

    public StationCardView(Context context, TcmScanCallback callback,
            View rootView, boolean portrait) {
        super(context, callback);
        bindViews(rootView, portrait);
    }

    /**
     * For an entry card, the data string is used directly as the station name.
     */
    private void showEntryCard(String entryStationName) {
        if (mNotifyContentEntryStationView == null) {
            return;
        }

        mNotifyContentEntryStationView.setVisibility(View.VISIBLE);

        setTextResource(((TextView)mNotifyContentEntryStationView.findViewById(R.id.tv_entry_page_tip)),
            R.string.QRCode_Card_EntryOk_Text);
        setTextResource(((TextView)mNotifyContentEntryStationView.findViewById(R.id.tv_entry_page_entry_desc)),
            R.string.QRCode_Card_EntryStation_Text);

        TextView entryStationNameView = ((TextView) mNotifyContentEntryStationView
            .findViewById(R.id.tv_entry_page_entry_name));
        TextView confirmView = (TextView) mNotifyContentEntryStationView
            .findViewById(R.id.tv_confirm);
        setTextResource(confirmView, R.string.EMAM_General_Ok_Text);

        // If either view is missing, the card stays visible with no name and no confirm handler,
        // so only the timer dismisses it.
        if (entryStationNameView == null || confirmView == null) {
            return;
        }
        entryStationNameView.setText(entryStationName);
        confirmView.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                // An early confirm goes through hide, which also cancels the running timer.
                StationCardView.this.hide();
            }
        });
    }

    /**
     * For an exit card, the data string is parsed into entry station, exit station and fare.
     */
    private void showExitCard(String code) {
        if (mNotifyContentExitStationView == null) {
            return;
        }

        mNotifyContentExitStationView.setVisibility(View.VISIBLE);

        setTextResource(((TextView)mNotifyContentExitStationView.findViewById(R.id.tv_add_record_error_title)),
            R.string.QRCode_Card_ExitOk_Text);
        setTextResource(((TextView)mNotifyContentExitStationView.findViewById(R.id.tv_qrcode_exit_station_entry_tab)),
            R.string.QRCode_Card_Entry_Text);
        setTextResource(((TextView)mNotifyContentExitStationView.findViewById(R.id.tv_qrcode_exit_station_exit_tab)),
            R.string.QRCode_Card_Exit_Text);
        setTextResource(((TextView)mNotifyContentExitStationView.findViewById(R.id.tv_qrcode_exit_station_fare_type)),
            R.string.QRCode_Exit_Fare_Text);

        TextView exitStationNameView = ((TextView) mNotifyContentExitStationView
            .findViewById(R.id.tv_exit_page_exit_name));
        TextView entryStationNameView = ((TextView) mNotifyContentExitStationView
            .findViewById(R.id.tv_exit_page_entry_name));
        TextView fareMoneyView = ((TextView) mNotifyContentExitStationView
            .findViewById(R.id.tv_qrcode_exit_station_fare_money));
        View confirmView = mNotifyContentExitStationView.findViewById(R.id.tv_qrcode_exit_confirm);

        if (exitStationNameView == null || entryStationNameView == null
                || fareMoneyView == null || confirmView == null) {
            return;
        }
        TcmStationData stationData = TcmParseHelpUtil.parseStationInfo(code);
        // If parsing fails, the card stays visible showing only its labels, and the timer still
        // dismisses it.
        if (stationData == null) {
            return;
        }
        entryStationNameView.setText(stationData.entryStation);
        exitStationNameView.setText(stationData.exitStation);
        fareMoneyView.setText(stationData.fare);

        confirmView.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                StationCardView.this.hide();
            }
        });
    }

    private void startDismissTimer() {
        mRemainingSeconds = 3;
        // With the default duration the timer runs 3000 + 500 = 3500 ms and ticks every 1000 ms;
        // onFinish calls hide.
        mNotifyContentCountTimer = new CountDownTimer(mNotifyContentDuration + 500, 1000) {
            @Override
            public void onFinish() {
                // dismiss the station card
                hide();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mRemainingSeconds -= 1;
                if (mRemainingSeconds < 0) {
                    mRemainingSeconds = 0;
                }
            }
        };
        mNotifyContentCountTimer.start();
    }

    @Override
    public void hide() {
        // Each callback fires only for a card that is still visible. A second hide after the cards
        // are GONE therefore does not call startPreview or finishScan again.
        if (mNotifyContentEntryStationView != null &&
            mNotifyContentEntryStationView.getVisibility() == View.VISIBLE) {
                mNotifyContentEntryStationView.setVisibility(View.GONE);
                listener.startPreview();
        }
        if (mNotifyContentExitStationView != null &&
            mNotifyContentExitStationView.getVisibility() == View.VISIBLE) {
                mNotifyContentExitStationView.setVisibility(View.GONE);
                listener.finishScan();
        }
        // Cancelling stops a pending onFinish from running hide again after a manual dismiss.
        if (mNotifyContentCountTimer != null) {
            mNotifyContentCountTimer.cancel();
        }
        displaying.set(false);
    }

    @Override
    public void findViews(View rootView) {
        // Only the stubs are looked up here; the content views exist only after showStationCard
        // inflates them.
        mNotifyContentEntryStationViewStub = rootView.findViewById(R.id.
                vs_notify_content_entry_station);
        mNotifyContentExitStationViewStub = rootView.findViewById(R.id.
                vs_notify_content_exit_station);
    }

    @Override
    public boolean isShown() {
        // View.isShown also requires every ancestor to be visible, so a card inside a hidden
        // parent counts as not shown.
        return (mNotifyContentEntryStationView != null && mNotifyContentEntryStationView.isShown())
            || (mNotifyContentExitStationView != null && mNotifyContentExitStationView.isShown());
    }

    @Override
    public void show() {
        // Do nothing and let showStationCard function to set content.
    }

    /**
     * mode picks the card. data carries the station name for an entry card and the encoded station
     * info for an exit card.
     */
    public void showStationCard(String mode, String action, String data) {
        if (displaying.get()) {
            TcmLogger.getLogHelper().debug("TcmEmbeddedStationView", "station card showing.");
            return;
        }
        displaying.set(true);

        switch (mode) {
            case "belvoRiaEnterSuccess":
                if (mNotifyContentEntryStationView == null) {
                    // A ViewStub can be inflated only once because it removes itself from its
                    // parent. The null check keeps later cards reusing the inflated view.
                    mNotifyContentEntryStationView = mNotifyContentEntryStationViewStub.inflate();
                }
                showEntryCard(data);
                startDismissTimer();
                break;
            case "belvoRiaExitSuccess":
                if (mNotifyContentExitStationView == null) {
                    mNotifyContentExitStationView = mNotifyContentExitStationViewStub.inflate();
                }
                showExitCard(data);
                startDismissTimer();
                break;
            default:
                // An unknown mode releases the flag so that the next request is not blocked.
                displaying.set(false);
                break;
        }
    }
}
