/*
 * Lets the user choose how many e-vouchers to use and shows their total value before the use
 * dialog opens. onCreate copies limits and shop details from the extras. initUI fills in the name,
 * wallet quantity and description and starts the image download, calculateVoucherTotalAmount shows
 * face value times count, and setListener wires the minus, plus and use buttons. voucherCount and
 * canMin are shared between the picker buttons; the count starts at 1 and the plus button stops at
 * voucherMaxNo. Use sends count, total, shop and reward to LSEVoucherUseDialogActivity under
 * request 121, and a RESULT_OK reply closes this screen with RESULT_OK.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSEVoucherDetailBinding;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.InputStream;
import java.net.URL;

public class LSEVoucherDetailActivity extends LifeStyleBaseActivity
{
    private LSEVoucherDetailBinding binding;
    private CampaignReward campaignReward;
    /**
     * True only while the count is above 1 after a plus tap; it gates the minus button.
     */
    boolean canMin;
    int voucherCount;
    double voucherFaceValue;
    int voucherMaxNo;
    int voucherNoInWallet;
    String voucherShopCode;
    String voucherShopName;
    /**
     * Recomputed on each count change and sent to the use dialog as evoucher_total_amount.
     */
    double totalAmount = 0.0;
    
    public LSEVoucherDetailActivity() {
        this.voucherMaxNo = 0;
        this.voucherNoInWallet = 0;
        this.voucherShopName = "";
        this.voucherShopCode = "";
        this.voucherFaceValue = 0.0;
        // The picker starts at one voucher, so a total is shown as soon as the screen opens.
        this.voucherCount = 1;
        this.canMin = false;
    }
    
    private void calculateVoucherTotalAmount() {
        // For example, face value 50.0 times count 3 gives 150.0, which String.valueOf shows as
        // "150.0".
        this.totalAmount = this.voucherFaceValue * this.voucherCount;
        this.binding.txtVoucherTotalAmount.setText((CharSequence)String.valueOf(this.totalAmount));
    }
    
    private void initUI() {
        String name = null;
        if (this.campaignReward != null) {
            // The image loads asynchronously; on any failure the task hands null to
            // setImageBitmap.
            new DownloadImageTask(this.binding.imgVoucher).execute(new String[] { this.campaignReward.getImageURL() });
            // The wallet display name of the reward master wins; if it is empty, the master's name
            // is used, and without a master the campaign reward's own name.
            if (this.campaignReward.getRewardMaster() != null) {
                name = this.campaignReward.getRewardMaster().member_wallet_reward_name;
                if (TextUtils.isEmpty((CharSequence)name)) {
                    name = this.campaignReward.getRewardMaster().name;
                }
            }
            else {
                name = this.campaignReward.name;
            }
            this.binding.txtRewardName.setText((CharSequence)name);
            this.binding.txtQuantity.setText((CharSequence)String.valueOf(this.voucherNoInWallet));
        }
        // The maximum count is wrapped in a coloured HTML fragment and inserted into the
        // description string, even when there is no campaign reward.
        final String format = String.format("<font color=#b10021>%s</font><br/>", this.voucherMaxNo);
        this.binding.txtDescription.setText((CharSequence)Html.fromHtml(MTRMobileApplication.getInstance().getString(R.string.evoucher_detail_des, new Object[] { format })));
    }
    
    private void setListener() {
        this.binding.btnMin.setOnClickListener(view -> {
            // From 3, taps go to 2 and then 1; at 1 the minus button greys out and canMin turns
            // false. The plus button is shown enabled again after every decrement.
            if (this.canMin) {
                --this.voucherCount;
                if (this.voucherCount == 1) {
                    this.canMin = false;
                    this.binding.btnMin.setImageDrawable(this.getDrawable(R.drawable.number_picker_minus_grey));
                }
                this.binding.btnAdd.setImageDrawable(this.getDrawable(R.drawable.number_picker_add));
                this.binding.txtVoucherCount.setText((CharSequence)String.valueOf(this.voucherCount));
                this.calculateVoucherTotalAmount();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        this.binding.btnAdd.setOnClickListener(view -> {
            if (this.voucherCount < this.voucherMaxNo) {
                ++this.voucherCount;
                // Plus disables once the count reaches voucherMaxNo; with a max of 3, taps go
                // 1→2→3 and then stop. A tap is ignored once the count has reached voucherMaxNo,
                // even when voucherMaxNo is 1 or less.
                if (this.voucherCount >= this.voucherMaxNo) {
                    this.binding.btnAdd.setImageDrawable(this.getDrawable(R.drawable.number_picker_add_grey));
                }
                this.binding.btnMin.setImageDrawable(this.getDrawable(R.drawable.number_picker_minus));
                this.canMin = true;
                this.binding.txtVoucherCount.setText((CharSequence)String.valueOf(this.voucherCount));
                this.calculateVoucherTotalAmount();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        this.binding.btnUse.setOnClickListener(view -> {
            // Without a campaign reward, a tap on Use only records the click.
            if (this.campaignReward != null) {
                final Intent intent = new Intent(this, LSEVoucherUseDialogActivity.class);
                intent.putExtra("campaignReward", this.campaignReward);
                intent.putExtra("evoucher_shop_name", this.voucherShopName);
                intent.putExtra("evoucher_used", this.voucherCount);
                intent.putExtra("evoucher_total_amount", this.totalAmount);
                intent.putExtra("evoucher_shop_code", this.voucherShopCode);
                this.startActivityForResult(intent, 121);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK from the use dialog closes this screen and passes RESULT_OK up. Any
        // other result leaves the picker open.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK, new Intent());
            this.finish();
        }
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle extras = this.getIntent().getExtras();
        // Without extras the maximum stays 0, so the plus button never raises the count.
        if (extras != null) {
            this.campaignReward = (CampaignReward)extras.getParcelable("campaignReward");
            this.voucherMaxNo = extras.getInt("evoucher_max_no", 0);
            this.voucherNoInWallet = extras.getInt("evoucher_no_in_wallet", 0);
            this.voucherShopName = extras.getString("evoucher_shop_name");
            this.voucherFaceValue = extras.getDouble("evoucher_face_value", 0.0);
            this.voucherShopCode = extras.getString("evoucher_shop_code");
        }
        (this.binding = (LSEVoucherDetailBinding)DataBindingUtil.setContentView(this, R.layout.activity_ls_evoucher_detail)).setLifecycleOwner(this);
        this.initUI();
        this.calculateVoucherTotalAmount();
        this.setListener();
    }
    
    /**
     * Non-static inner task, so it holds a reference to the activity for as long as the download
     * runs.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap>
    {
        ImageView bmImage;
        
        public DownloadImageTask(final ImageView bmImage) {
            this.bmImage = bmImage;
        }
        
        @Override
        protected Bitmap doInBackground(final String... urls) {
            final String imageUrl = urls[0];
            Bitmap bitmap = null;
            // try-with-resources closes the stream, and any exception from the URL, the connection
            // or decoding leaves the bitmap null.
            try (InputStream in = new URL(imageUrl).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            catch (Exception ex) {}
            return bitmap;
        }
        
        @Override
        protected void onPostExecute(final Bitmap imageBitmap) {
            // Runs on the main thread after doInBackground, so setting the image view here is
            // allowed.
            this.bmImage.setImageBitmap(imageBitmap);
        }
    }
}
