/*
 * Shows a notify overlay built from two ViewStubs that are inflated only on first use. One is a
 * supplement panel shared by the add-record-failure and exit-failure states, and the other is a
 * confirm panel for the entry-station state. showStatusPage picks the state from an integer code,
 * and code 151 also starts a short countdown that calls hide() when it runs out. hide() collapses
 * whichever panel is on screen, asks the screen to reset, cancels the timer and clears the bottom
 * remark. The stubs are assigned only in bindViews, so that must have run before any state is
 * shown.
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

import errorpage.BaseErrorPage;

import ticket.qrcode.QrCodeScreen;

import app.tcm.parse.TcmResourceUtil;

import viewutil.ViewUtils;

public class TcmEmbeddedNotifyPageView extends BaseErrorPage
{
    // stubs for the add record pages
    private ViewStub addRecordStub = null;
    private ViewStub addRecordConfirmStub = null;
    private View supplementView = null;
    private View addRecordErrorView = null;
    private TextView bottomRemarkView = null;

    /**
     * remainingSeconds starts at 3, and countdownMillis is computed from it once at field init as
     * 3000 ms; later changes to remainingSeconds do not change countdownMillis.
     */
    private long remainingSeconds = 3;
    private long countdownMillis = remainingSeconds * 1000;

    private CountDownTimer countDownTimer = null;

    public TcmEmbeddedNotifyPageView(Context context, QrCodeScreen mContainer, View baseView, boolean isDestroyed)
    {
        super(context, mContainer);
        init(baseView, isDestroyed);
    }

    private void startCountdown()
    {
        // Reset the counter from the fixed length each time, for example 3000 / 1000 = 3, so a
        // restarted countdown begins from the full count.
        remainingSeconds = countdownMillis / 1000;
        // Cancel any running timer first, so that showing state 151 twice restarts the countdown
        // instead of leaving two timers that would each call hide().
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        // start a timer
        countDownTimer = new CountDownTimer(countdownMillis + 500, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                remainingSeconds--;
                // Clamp at zero so extra ticks never push the count negative.
                if (remainingSeconds < 0)
                {
                    remainingSeconds = 0;
                }
            }

            @Override
            public void onFinish()
            {
                hide();
            }
        }.start();
    }

    private void showEntryStationError()
    {
        // A ViewStub can be inflated only once, because it removes itself from its parent, so the
        // inflated view is cached in the field and reused. This state shows only the confirm
        // panel, but the supplement panel is inflated here as well.
        if (supplementView == null)
        {
            supplementView = addRecordStub.inflate();
        }
        // Held final because the confirm listener below captures it and passes it to the screen.
        final TcmFixedEnterStationData enterStation = TcmDataManager.getInstance().getFixedEnterStationData();

        if (addRecordErrorView == null)
        {
            addRecordErrorView = addRecordConfirmStub.inflate();
        }
        addRecordErrorView.setVisibility(View.VISIBLE);

        TextView titleView = (TextView) addRecordErrorView.findViewById(R.id.tv_add_record_error_title);
        setTextRes(titleView, R.string.QRCode_Card_EntryStation_Text);

        TextView okButton = (TextView) addRecordErrorView.findViewById(R.id.tv_add_record_confirm);
        setTextRes(okButton, R.string.QRCode_Card_AddEntry_Text);

        TextView cancelButton = (TextView) addRecordErrorView.findViewById(R.id.tv_add_record_page_select_other);
        setTextRes(cancelButton, R.string.QRCode_Card_OtherEntry_Text);

        // The station name is looked up by the fixed entry station's id and shown on the panel.
        String nameChinese = TcmStationsAndLinesManager.getInstance().getStationName(enterStation.getStationId());
        TextView namesView = (TextView) addRecordErrorView.findViewById(R.id.tv_add_record_page_entry_name);
        namesView.setText(nameChinese);

        // bind listener for cancel
        ViewUtils.bindClick(cancelButton, new TcmViewOnClickListener()
        {
            @Override
            public void onActionClick(View actionView)
            {
                // The "other entry" button only asks the screen to hide its loading state and
                // leaves this panel open.
                screen.hideLoading();
            }
        });

        ViewUtils.bindClick(okButton, new TcmViewOnClickListener()
        {
            @Override
            public void onActionClick(View actionView)
            {
                // Passes the captured entry station to the screen when the add-entry button is
                // tapped.
                screen.showEnterStation(enterStation);
            }
        });
    }

    private void showAddRecordFail()
    {
        if (supplementView == null)
        {
            supplementView = addRecordStub.inflate();
        }
        // Hide the entry-station confirm panel if it is visible, so only the failure panel
        // remains.
        if (addRecordErrorView != null && addRecordErrorView.getVisibility() == View.VISIBLE)
        {
            addRecordErrorView.setVisibility(View.GONE);
        }
        supplementView.setVisibility(View.VISIBLE);

        TextView okButton = (TextView) supplementView.findViewById(R.id.tv_supplement_page_confirm);
        TextView cancelButton = (TextView) supplementView.findViewById(R.id.tv_supplement_page_cancel);
        // The supplement panel is shared with showExitFail, which makes these two buttons visible.
        // They are hidden here so that they do not carry over into this state.
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        TextView descView = (TextView) supplementView.findViewById(R.id.tv_supplement_page_desc);
        TextView detailView = (TextView) supplementView.findViewById(R.id.tv_supplement_page_detail);
        descView.setText(TcmResourceUtil.getString3(R.string.QRCode_Card_AddRecord_FAIL));
        detailView.setText(TcmResourceUtil.getString3(R.string.TicketFixing_Add_Success_Tip));
        ImageView icon = (ImageView) supplementView.findViewById(R.id.iv_supplement_page_icon);
        icon.setImageResource(R.drawable.icon_checkmark);

        // The OK view lets the user close the panel before the countdown started by showStatusPage
        // ends.
        TextView okView = (TextView) supplementView.findViewById(R.id.tv_add_record_fail_ok);
        okView.setVisibility(View.VISIBLE);
        ViewUtils.bindClick(okView, new TcmViewOnClickListener()
        {
            @Override
            public void onActionClick(View actionView)
            {
                hide();
            }
        });
    }

    private void showExitFail()
    {
        if (supplementView == null)
        {
            supplementView = addRecordStub.inflate();
        }
        supplementView.setVisibility(View.VISIBLE);

        TextView descView = (TextView) supplementView.findViewById(R.id.tv_supplement_page_desc);
        setTextRes(descView, R.string.QRCode_Card_Exit_Fail);

        TextView confirmButton = (TextView) supplementView.findViewById(R.id.tv_supplement_page_confirm);
        // The same panel is relabelled for the exit-failure state, and both buttons are made
        // visible again.
        setTextRes(confirmButton, R.string.QRCode_Card_AddRecord_Text);
        confirmButton.setVisibility(View.VISIBLE);

        TextView cancelButton = (TextView) supplementView.findViewById(R.id.tv_supplement_page_cancel);
        setTextRes(cancelButton, R.string.EMAM_General_Cancel_Text);
        cancelButton.setVisibility(View.VISIBLE);

        ViewUtils.bindClick(confirmButton, new TcmViewOnClickListener()
        {
            @Override
            public void onActionClick(View actionView)
            {
                // The add-record button here calls screen.hideLoading() and leaves the panel open.
                screen.hideLoading();
            }
        });

        ViewUtils.bindClick(cancelButton, new TcmViewOnClickListener()
        {
            @Override
            public void onActionClick(View actionView)
            {
                hide();
            }
        });
    }

    /**
     * Left empty on purpose; panels appear only through showStatusPage.
     */
    @Override
    public void show()
    {

    }

    @Override
    public void hide()
    {
        // Each panel that is on screen triggers its own resetView, so if both are showing, the
        // screen is reset twice.
        if (addRecordErrorView != null && addRecordErrorView.isShown())
        {
            addRecordErrorView.setVisibility(View.GONE);
            screen.resetView();
        }
        if (supplementView != null && supplementView.isShown())
        {
            supplementView.setVisibility(View.GONE);
            screen.resetView();
        }
        // 当重置Screen的时候也需要停止计时器
        // When reset screen, need to stop timer
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }

        // clear remark text
        if (bottomRemarkView != null)
        {
            bottomRemarkView.setText("");
        }
    }

    @Override
    public void bindViews(View baseView)
    {
        addRecordStub = (ViewStub) baseView.findViewById(R.id.vs_notify_content_add_record);
        addRecordConfirmStub = (ViewStub) baseView.findViewById(R.id.vs_notify_content_add_record_confirm);
        bottomRemarkView = (TextView) baseView.findViewById(R.id.tv_bottom_remark);
    }

    @Override
    public boolean isShown()
    {
        // The page counts as shown while either inflated panel is on screen. It is false before
        // any stub has been inflated.
        return (supplementView != null && supplementView.isShown())
                || (addRecordErrorView != null && addRecordErrorView.isShown());
    }

    /**
     * Codes: 150 hides everything, 151 shows the add-record failure and starts the countdown, 152
     * shows the entry-station confirm, and 153 shows the exit failure. Any other value does
     * nothing.
     */
    void showStatusPage(int option)
    {
        switch (option)
        {
        case 150:
            hide();
            break;
        case 151:   // 补登错误页
            showAddRecordFail();
            startCountdown();
            break;
        case 152: //"补登" 错误
            showEntryStationError();
            break;
        case 153: //"补登" 错误
            showExitFail();
            break;
        }
    }
}
