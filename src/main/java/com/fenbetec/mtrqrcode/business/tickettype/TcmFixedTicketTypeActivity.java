/*
 * Lets the user pick a ticket type from the shared two-row list and hands the chosen id back to
 * the calling screen as the result extra "bundle_ticket_type" instead of saving it. The starting
 * id comes from the customer info manager and is replaced by the same extra in the launch intent,
 * if present. onCreate reads the intent before building the adapter, so the tick mark reflects the
 * passed-in id. Picking the type that is already current leaves the screen open and sets no
 * result.
 */
package com.fenbetec.mtrqrcode.business.tickettype;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;

/**
 * <p>
 * Description: 固定票种activity
 * </p>
 */
public class TcmFixedTicketTypeActivity extends BaseTcmActivity {

    /** 票种id */
    private String ticketTypeId = TcmCustomerInfoManager.getInstance().getTicketTypeId();


    /**
     * 解析Intent数据, 获取相关数据
     *
     */
    private void loadTicketTypeFromIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The key check keeps the manager's default when the caller passed no type; a key present
        // with a null value sets the id to null, so no row is ticked and every pick counts as a
        // change.
        if (bundle.containsKey("bundle_ticket_type")) {
            ticketTypeId = bundle.getString("bundle_ticket_type");
        }
    }

    /**
     * 切换票种
     *
     * @param ticketType 票种
     */
    private void finishWithTicketType(String ticketType) {
        // Compared case-insensitively, so "ADULT" and "adult" count as the same type and no result
        // is returned.
        if (ticketType.equalsIgnoreCase(ticketTypeId)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setResult must run before onBackPressed so the result is attached when the
                // activity finishes; the caller reads the id from the "bundle_ticket_type" extra.
                Intent intent = new Intent();
                intent.putExtra("bundle_ticket_type", ticketType);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    @Override
    public String getActivityName() {
        return "TcmFixedTicketTypeActivity";
    }

    /**
     * <p>
     * Description: 票种切换listener
     * </p>
     */
    public class FixedTicketTypeListener implements TicketTypeSelectListener {

        @Override
        public void onTicketTypeSelected(String ticketType) {
            finishWithTicketType(ticketType);
        }

        /**
         * The listener holds no state of its own, so there is nothing to clear; it returns false,
         * while the presenter returns true after dropping its view.
         */
        @Override
        public boolean onDestroy() {
            return false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mtr_tcm_ticket_type);

        //解析Intent数据
        loadTicketTypeFromIntent();

        // Built after loadTicketTypeFromIntent, because the adapter copies ticketTypeId once at
        // construction and never rereads it.
        ListView pullListView = findViewById(R.id.lv_ticket_type);
        pullListView.setAdapter(new TicketTypeAdapter(TcmFixedTicketTypeActivity.this,
                new FixedTicketTypeListener(), ticketTypeId));
    }

}
