/*
 * Runs a registration screen where the user builds a list of rows, each holding a card number and
 * a purchase date, and submits them all as one request. The activity is the view for a presenter.
 * initUI sets up the list, header and footer, then creates the presenter and asks it to load quota
 * data, which comes back through setData. The presenter adds rows through addItem and reports
 * whether quota is left through onQuotaRemainingChange, which enables or greys out the add-row
 * area. Submit packs every row, in order, into one push object. On success the rows are cleared, a
 * fresh row is requested and the history screen is opened.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.fenbetec.mtrmobile.MTRClubV2.adapter.ZalveLorRegistrationAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor.ZalveLorRegistrationContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor.ZalveLorRegistrationModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor.ZalveLorRegistrationPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.RedemptionAdapterItem;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushZalveLorRegister;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorQuotaResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MCZalveLorRegistrationActivity extends MCBaseActivity implements ZalveLorRegistrationContract.View {

    /**
     * Row model for one entry; the card number and purchase date start as empty strings rather
     * than null, and submit passes them straight into the request.
     */
    public static class Product {
        private String title;
        private String zalveLorNo;

        /**
         * Filled by the date picker as yyyy-MM-dd text.
         */
        private String purchaseDate;


        public Product(String title) {
            this.title = title;
            this.zalveLorNo = "";
            this.purchaseDate = "";
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getZalveLorNo() {
            return zalveLorNo;
        }

        public void setZalveLorNo(String zalveLorNo) {
            this.zalveLorNo = zalveLorNo;
        }


        public String getPurchaseDate() {
            return purchaseDate;
        }

        public void setPurchaseDate(String purchaseDate) {
            this.purchaseDate = purchaseDate;
        }

    }

    /**
     * Adapter row wrapping a Product, with an error flag that stays false until setError changes
     * it.
     */
    public static class ZalveLorRegistrationItem extends RedemptionAdapterItem<Product> {
        private boolean isError = false;

        public ZalveLorRegistrationItem(Product data) {
            super(data);
        }

        public boolean isError() {
            return isError;
        }

        public void setError(boolean error) {
            isError = error;
        }
    }

    private static final String TAG = MCZalveLorRegistrationActivity.class.getSimpleName();
    /**
     * List handed to the adapter at creation; the date picker callback indexes into it by the
     * clicked row position.
     */
    private List<ZalveLorRegistrationItem> mList;
    private RecyclerView recyclerView;
    private ZalveLorRegistrationAdapter mZalveLorRegistrationAdapter;
    private RelativeLayout rel_footer_add_more_card;

    private ZalveLorRegistrationContract.Presenter mPresenter;
    private String title;
    private LinearLayout lin_header_history;

    private ImageView imgv_header_card;
    private TextView tv_header_info;
    private TextView tv_header_card_info;
    private TextView tv_header_quota_remaining;


    private TextView tv_footer_add_more_card;
    private TextView tv_footer_point_note_info1;
    private Button btn_submit;
    private LinearLayout lin_default_csc_info;
    private LinearLayout lin_reached_quota;
    private TextView tv_header_reached_quota;
    private TextView tv_header_history;
    private ArrayList<String> mSpinnerDateList;

    /**
     * setData compares the incoming status code with this value, ignoring case, and writes the
     * result to the debug log.
     */
    public static final String INVALID_PERIOD = "-23";

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_csr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    /**
     * When true, setData forces the quota to 5 and ignores the server's error message, so the
     * entry form is always shown.
     */
    boolean isTesting = false;

    /**
     * Order matters here: initData must create the adapter before the header and footer are
     * attached to it. The presenter is created last because its loaded data arrives in setData,
     * which writes into the header and footer views.
     */
    public void initUI() {
        LogUtil.Debug(TAG, "MCZalveLorRegistrationActivity");

        enableBackBtn();

        // A TITLE extra overrides the default title; with no extras, or with extras lacking TITLE,
        // the string resource is used.
        title = getIntent().getExtras() != null ? getIntent().getExtras().getString("TITLE") : null;
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(R.string.mc_csr_title);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        initData();
        setHeaderView(recyclerView);
        setFooterView(recyclerView);

        // Created here; setPresenter can replace it later.
        mPresenter = new ZalveLorRegistrationPresenter(this);
        mPresenter.start();
        mPresenter.loadData();
    }

    private void initData() {
        mList = new ArrayList<>();
        mZalveLorRegistrationAdapter = new ZalveLorRegistrationAdapter(this, mList);
        recyclerView.setAdapter(mZalveLorRegistrationAdapter);
        mZalveLorRegistrationAdapter.setOnItemClick(new ZalveLorRegistrationAdapter.OnItemClick() {
            @Override
            public void onClickClose(int position, ZalveLorRegistrationItem item) {
                // After a row's close control is tapped, quota is re-checked using the adapter's
                // row count at that moment, so the add-row state follows it.
                mPresenter.checkingQuotaRemaining(mZalveLorRegistrationAdapter.getDatas().size());
            }

            @Override
            public void onItemSelected(int position, String date) {

                //时间选择器
                Calendar startDate = Calendar.getInstance();
                // Calendar months start at 0, so the picker's range runs from 1 January 1900 up to
                // the current moment, and no future day can be chosen.
                startDate.set(1900, 0, 1);

                Calendar endDate = Calendar.getInstance();

                TimePickerView pvTime = new TimePickerView.Builder(MCZalveLorRegistrationActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // Stores the chosen day in the clicked row as yyyy-MM-dd text, then
                        // redraws every row so the new date shows.
                        mList.get(position).getData().setPurchaseDate(DateFormat.format("yyyy-MM-dd", date).toString());
                        mZalveLorRegistrationAdapter.notifyDataSetChanged();
                    }
                })
                        .setCancelText(getString(R.string.bps_gift_cart_pickerview_cancel))
                        .setSubmitText(getString(R.string.bps_gift_cart_pickerview_confirm))
                        .setType(new boolean[]{true, true, true, false, false, false})//"年月日时分秒"的显示与否
                        .setRangDate(startDate, endDate)
                        .build();


                // The picker always opens on today, not on the date already stored in the row.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

    }

    @Override
    public void setHeaderView(ViewGroup view) {
        // Inflated against the list for layout params but not attached; the adapter places it, and
        // its views are cached here for setData to fill.
        View header = LayoutInflater.from(this).inflate(R.layout.mc_csr_item_header, view, false);
        mZalveLorRegistrationAdapter.setHeaderView(header);


        lin_default_csc_info = (LinearLayout) header.findViewById(R.id.lin_default_csc_info);

        imgv_header_card = (ImageView) header.findViewById(R.id.imgv_header_card);
        tv_header_info = (TextView) header.findViewById(R.id.tv_header_info);
        tv_header_card_info = (TextView) header.findViewById(R.id.tv_header_card_info);
        tv_header_quota_remaining = (TextView) header.findViewById(R.id.tv_header_quota_remaining);
        lin_reached_quota = (LinearLayout) header.findViewById(R.id.lin_reached_quota);
        lin_header_history = (LinearLayout) header.findViewById(R.id.lin_header_history);
        tv_header_reached_quota = (TextView) header.findViewById(R.id.tv_header_reached_quota);
        tv_header_history = (TextView) header.findViewById(R.id.tv_header_history);

        // Opens the history screen without a TITLE extra, so that screen falls back to its default
        // title.
        lin_header_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.Debug(TAG, "OnClick -- Registration History");
                Intent intent = new Intent(MCZalveLorRegistrationActivity.this, MCZalveLorRegistrationHistoryActivity.class);
                startActivity(intent);
            }
        });

        // The card info block starts hidden; setData shows it whenever the quota is not 0.
        lin_default_csc_info.setVisibility(View.GONE);
        // Accessibility for content description
        AccessibilityTool.setContentDescription(
                lin_header_history,
                tv_header_history.getText().toString(),
                AccessibilityTool.DescriptionType.BUTTON,
                mContext);
    }

    @Override
    public void setFooterView(ViewGroup view) {
        // Inflated like the header; its buttons drive adding rows and submitting.
        View footer = LayoutInflater.from(this).inflate(R.layout.mc_csr_item_footer, view, false);
        mZalveLorRegistrationAdapter.setFooterView(footer);

        rel_footer_add_more_card = (RelativeLayout) footer.findViewById(R.id.rel_footer_add_more_card);
        btn_submit = (Button) footer.findViewById(R.id.btn_submit);
        tv_footer_add_more_card = (TextView) footer.findViewById(R.id.tv_footer_add_more_card);
        tv_footer_point_note_info1 = (TextView) footer.findViewById(R.id.tv_footer_point_note_info1);

        rel_footer_add_more_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.Debug(TAG, "onClick -- rel_footer_add_more_card");
                // Asks for the next row number, count + 1 (3 when two rows exist), then scrolls
                // toward that position in the list.
                mPresenter.addMoreCard(mContext.getResources(), mZalveLorRegistrationAdapter.getDatas().size() + 1);

                recyclerView.smoothScrollToPosition(mZalveLorRegistrationAdapter.getDatas().size() + 1);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit runs only when every row passes the adapter's readiness check. One
                // ZalveLor is built per row, in list order.
                if (mZalveLorRegistrationAdapter.isAllCardInputReady()) {
                    MCPushZalveLorRegister mcPushZalveLorRegister = new MCPushZalveLorRegister();
                    List<MCPushZalveLorRegister.ZalveLor> citySavers = new ArrayList<>();

                    for (int i = 0; i < mZalveLorRegistrationAdapter.getDatas().size(); i++) {
                        Product data = mZalveLorRegistrationAdapter.getDatas().get(i).getData();

                        citySavers.add(
                                new MCPushZalveLorRegister.ZalveLor(data.getZalveLorNo(), data.getPurchaseDate()));
                    }
                    mcPushZalveLorRegister.setTypeRegisterZalveLor(citySavers);

                    mPresenter.submit(mcPushZalveLorRegister);

                    LogUtil.Debug(TAG, "onClick -- submit: isAllCardInputReady = true");
                } else {
                    // On a failed check, every row is redrawn before the dialog appears; the
                    // dialog's OK handler is empty.
                    mZalveLorRegistrationAdapter.notifyDataSetChanged();
                    Tools.showDialog(MCZalveLorRegistrationActivity.this,
                            getString(R.string.mtr_club_bps_Please_enter_a_City_Saver_Number), getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    LogUtil.Debug(TAG, "onClick -- submit: isAllCardInputReady = false");
                }

            }
        });

        // These descriptions copy the visible texts as they are now, so a later text change does
        // not update them.
        AccessibilityTool.setContentDescription(
                rel_footer_add_more_card,
                tv_footer_add_more_card.getText().toString(),
                AccessibilityTool.DescriptionType.BUTTON,
                mContext);

        AccessibilityTool.setContentDescription(
                btn_submit,
                btn_submit.getText().toString(),
                AccessibilityTool.DescriptionType.BUTTON,
                mContext);
    }

    /**
     * Enables the add-row area only when isDisable is false, and recolours its label: grey when
     * disabled, tomato red when enabled.
     */
    private void disableAddMoreBtn(boolean isDisable) {
        rel_footer_add_more_card.setEnabled(!isDisable);
        if (isDisable) {
            tv_footer_add_more_card.setTextColor(ContextCompat.getColor(mContext, R.color.greyish));
        } else {
            tv_footer_add_more_card.setTextColor(ContextCompat.getColor(mContext, R.color.tomatoRed));
        }
    }

    @Override
    public void setData(String statusCode, final ZalveLorRegistrationModel item) {

        BpsZalveLorQuotaResponse data = item.getData();
        if (data.getPage_message() != null) {
            Tools.toTextViewHtmlFormat(tv_header_info, data.getPage_message().getValue(), 0);
        }
        // The card image is loaded only when the response carries an image URL.
        if (data.getZalvelor_image_url() != null)
            MCAPIManager.getInstance().loadImage(data.getZalvelor_image_url().getValue(), imgv_header_card);

        //for testing
        if (isTesting) {
            data.setZalvelor_quota(5);
        }

        if (data.getZalvelor_quota() <= 0) {
        }

        boolean isInvalidPeriod = statusCode.equalsIgnoreCase(INVALID_PERIOD);
        LogUtil.Debug(TAG, "statusCode = " + statusCode + " isInvalidPeriod = " + isInvalidPeriod + " item " +
                item.getData().getError_message().getValue()
        );
        // Any non-empty error message switches to the reached-quota view. The add-row area and
        // submit are hidden, rows are cleared so nothing remains to submit, and the message is
        // shown in the header.
        if (!isTesting && data.getError_message().getValue().length() > 0) {
            lin_reached_quota.setVisibility(View.VISIBLE);
            rel_footer_add_more_card.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);

            mZalveLorRegistrationAdapter.getDatas().clear();
            tv_header_reached_quota.setText(data.getError_message().getValue());
        } else {
            lin_reached_quota.setVisibility(View.GONE);
            rel_footer_add_more_card.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            // The entry branch makes the controls visible again and requests a row numbered count
            // + 1 (row 1 on the first load).
            mPresenter.addMoreCard(getResources(), mZalveLorRegistrationAdapter.getDatas().size() + 1);
        }

        // A quota of exactly 0 hides the card info block; any other value, negatives included,
        // shows it.
        if (data.getZalvelor_quota() == 0) {
            lin_default_csc_info.setVisibility(View.GONE);
        } else {
            lin_default_csc_info.setVisibility(View.VISIBLE);
        }
        // Shows the raw quota number, such as 5 in testing mode.
        tv_header_quota_remaining.setText("" + data.getZalvelor_quota() + "");

        if (data.getZalvelor_description() != null) {
            tv_header_card_info.setText(data.getZalvelor_description().getValue());
        }

        if (data.getRemarks() != null) {
            Tools.toTextViewHtmlFormat(tv_footer_point_note_info1, data.getRemarks().getValue(), 0);
        }
        // make the html links in the remarks clickable
        tv_footer_point_note_info1.setMovementMethod(LinkMovementMethod.getInstance());


        // One redraw covers both the cleared list and the requested row.
        mZalveLorRegistrationAdapter.notifyDataSetChanged();
    }

    private void showAddMoreButton(int quotaRemaining) {
        if (quotaRemaining >= mZalveLorRegistrationAdapter.getDatas().size()) {
            disableAddMoreBtn(true);
        } else {
            disableAddMoreBtn(false);
        }
    }

    @Override
    public void addItem(ZalveLorRegistrationItem item) {
        mZalveLorRegistrationAdapter.addItem(item);
        mPresenter.checkingQuotaRemaining(mZalveLorRegistrationAdapter.getDatas().size());
    }

    @Override
    public void setPresenter(ZalveLorRegistrationContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {
        MCAPIManager.getInstance().handleCustomError(this, errCode, errMsg);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showAppCompatLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onRegisterSaverSuccess() {
        LogUtil.Debug(TAG, "onRegisterSaverSuccess");

        mZalveLorRegistrationAdapter.getDatas().clear();
        mZalveLorRegistrationAdapter.notifyDataSetChanged();
        mPresenter.addMoreCard(mContext.getResources(), mZalveLorRegistrationAdapter.getDatas().size() + 1);
        lin_header_history.performClick();
    }

    @Override
    public void onQuotaRemainingChange(boolean haveQuotaRemaining) {
        LogUtil.Debug(TAG, "onQuotaRemainingChange = " + haveQuotaRemaining);
        if (haveQuotaRemaining) {
            disableAddMoreBtn(false);
        } else {
            disableAddMoreBtn(true);
        }
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();

        AccessibilityTool.setContentDescription(
                findViewById(R.id.iv_left_1),
                getString(R.string.vi_bps_history_title),
                AccessibilityTool.DescriptionType.BUTTON,
                mContext);
    }
}
