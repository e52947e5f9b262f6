/*
 * Shows the receipt after e-vouchers have been used, built from the extras sent by
 * LSEVoucherUseDialogActivity. It starts a frame animation and draws a QR code of the reference
 * number. The return button sets RESULT_OK and finishes, and the confirmation screen closes in
 * turn when it receives that result. Back presses are ignored, so the return button is the way
 * out.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import barcode.QrCodeGenerator;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.binding10.EVoucherSuccessBinding;

public class LSEvoucherSuccessActivity extends LifeStyleBaseActivity {

    private EVoucherSuccessBinding binding;
    private String eVoucher_Reference_no = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_evoucher_success);
        binding.setLifecycleOwner(this);
        // Set before the extras check, so the product name is bound even when there are no extras;
        // getStringExtra then yields null.
        binding.setProductName(getIntent().getStringExtra("campaignRewardName"));
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            binding.setProductName(getIntent().getStringExtra("campaignRewardName"));
            eVoucher_Reference_no = extras.getString("evoucher_reference_no");
            binding.txtReferenceNo.setText(String.format(getString(R.string.evoucher_sucess_reference_number), eVoucher_Reference_no));
            binding.txtDate.setText(String.format(getString(R.string.evoucher_sucess_date), extras.getString("evoucher_date")));
            binding.txtShopName.setText(String.format(getString(R.string.evoucher_sucess_shop_name), extras.getString("evoucher_shop_name")));
            // getInt gives 0 when the count is missing, so the row then reads 0.
            binding.txtEVocherUsed.setText(String.format(getString(R.string.evoucher_sucess_evoucher_used), String.valueOf(extras.getInt("evoucher_used"))));
            // The amount is a double printed with a "$" prefix, so 50 appears as "$50.0".
            binding.txtTotalAmount.setText(String.format(getString(R.string.evoucher_sucess_total_amount), "$"+String.valueOf(extras.getDouble("evoucher_total_amount"))));
            // The location row is hidden when no mall or station name was passed.
            if(!TextUtils.isEmpty(extras.getString("evoucher_location"))){
                binding.txtLocation.setText(String.format(getString(R.string.evoucher_sucess_location), String.valueOf(extras.getString("evoucher_location"))));
            }else{
                binding.txtLocation.setVisibility(View.GONE);
            }
        }



        binding.lottieView.setImageDrawable(getDrawable(R.drawable.anim_evoucher_success));
        // The animation starts only when the drawable really is an AnimationDrawable; any other
        // drawable is shown as a static image.
        if(binding.lottieView.getDrawable() != null && binding.lottieView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) binding.lottieView.getDrawable()).start();
        }
        setListener();

    }

    private void setListener() {
        // The QR code is drawn only when a reference number was passed; otherwise ivQrcode keeps
        // its layout defaults and stays empty.
        if (!TextUtils.isEmpty(eVoucher_Reference_no)) {
            // 120 dp on each side, converted to pixels; the view's layout params are then set to
            // the same size so the bitmap is not scaled.
            int qrcode_width = AppUtils.dpToPx(120);
            int qrcode_height = AppUtils.dpToPx(120);
            Bitmap bmp_qr_code = QrCodeGenerator.getInstance().generateQrCodeWithMargin(eVoucher_Reference_no, qrcode_width, qrcode_height, true);
            ViewGroup.LayoutParams layoutParams = binding.ivQrcode.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = qrcode_width;
                layoutParams.height = qrcode_height;
                binding.ivQrcode.setLayoutParams(layoutParams);
            }
            binding.ivQrcode.setImageBitmap(bmp_qr_code);
        }


        binding.layoutFooter.btnReturn.setOnClickListener(view -> {
            // The confirmation screen's onActivityResult reads this RESULT_OK for request 121 and
            // closes as well.
            setResult(RESULT_OK, new Intent());
            finish();
        });

    }

    @Override
    public void onBackPressed() {
        // Back is disabled on this screen
    }
}
