/*
 * Screen that changes the customer's saved ticket type. onCreate creates a TicketTypePresenter,
 * registers it with setActivityHandler and gives it to the adapter as the row click listener, so a
 * row click leads to the presenter's update request. The screen closes itself on the UI thread
 * when the presenter calls onTicketTypeUpdated, or when consume receives an intent carrying
 * "notice_customer_info_ticket_type_change".
 */
package com.fenbetec.mtrqrcode.business.tickettype;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmClickableSpan;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmTextView;
import resource.ResourceStrings;
import tcm.util.TcmUtil;

/**
 * <p>
 * Description: 票种Activity
 * </p>
 */
public class TcmTicketTypeActivity extends BaseTcmActivity implements TicketTypeUpdateListener {

    /** 票种选择监听 */
    private TicketTypeSelectListener ticketTypeListener = null;


    /**
     * 初始化控件
     */
    private void initViews() {
        ListView listView = findViewById(R.id.lv_ticket_type);
        // ticketTypeListener must already be set, since the adapter keeps the reference it gets
        // here; if initViews ran before the presenter was created, the adapter would hold null and
        // ignore clicks.
        listView.setAdapter(new TicketTypeAdapter(TcmTicketTypeActivity.this,
                ticketTypeListener, TcmCustomerInfoManager.getInstance().getTicketTypeId()));

        //更新Detail内容
        TcmTextView btnView = findViewById(R.id.tv_ticket_detail);
        // The footer remark is converted to styled text with an empty span array, so no part of it
        // is clickable.
        CharSequence token = TcmUtil.toHtmlWithSpans(ResourceStrings.getString(R.string.TicketChangeAOS_Footer_Remark_Text),
                new TcmClickableSpan[0]);
        btnView.setText(token);
    }

    @Override
    public String getActivityName() {
        return "TcmTicketTypeActivity";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean consume(Intent intent) {
        // The parent handles the intent first; this screen then only checks for the
        // ticket-type-change key and returns false in every case.
        super.consume(intent);
        //更新通知处理
        if (intent != null && intent.getExtras() != null
                && intent.getExtras().containsKey("notice_customer_info_ticket_type_change")) {
            // Posted to the UI thread because the notification can arrive on another thread. After
            // a successful change this path can fire in addition to onTicketTypeUpdated if the
            // notification reaches this screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
        return false;
    }

    /**
     * 票种更新回调
     *
     * @param ticketType
     */
    @Override
    public void onTicketTypeUpdated(String ticketType) {
        // The ticketType argument is ignored; any update simply closes the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtr_tcm_ticket_type);

        //创建TicketType Presenter
        ticketTypeListener = new TicketTypePresenter(TcmTicketTypeActivity.this);
        //进行Presenter注册
        setActivityHandler(ticketTypeListener);

        initViews();
    }

}
