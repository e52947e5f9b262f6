/*
 * Shows a summary of a redeemed stamp card reward whose content comes from the view model, fed
 * once in init from the "stampCardRedeemShowData" extra. Views bound with the setQRCodeImage
 * attribute get their QR bitmap from the static binding adapter. Back press goes to the stamp card
 * detail screen with the card id, number and redeem date this screen received, then finishes.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardRedeemSuccessShow;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardStampCardSummaryViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

import app.binding8.StampCardSummaryBinding;
import barcode.QrCodeGenerator;

public class LSRewardStampCardSummaryActivity extends LifeStyleBaseActivity {
    private StampCardSummaryBinding binding;
    private LSRewardStampCardSummaryViewModel viewModel;
    private StampCardRedeemSuccessShow successShow;
    private String datetime;
    private String memStampCardNo;
    private String stampCardId;

    @Override
    protected boolean handleBackPressed() {Intent intent = new Intent(this, LSStampCardDetailActivity.class);
        intent.putExtra("stampCardId", stampCardId);
        intent.putExtra("memStampCardNo", memStampCardNo);
        intent.putExtra("redeemDate", datetime);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSRewardStampCardSummaryViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsreward_stamp_card_summary);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        init();
    }

    public void init(){
        successShow = getIntent().getParcelableExtra("stampCardRedeemShowData");
        stampCardId = getIntent().getStringExtra("stampCardId");
        datetime = getIntent().getStringExtra("redeemDate");
        memStampCardNo = getIntent().getStringExtra("memStampCardNo");

        // Without the extra the view model is never fed and the views keep their initial state.
        if(successShow != null) {
            viewModel.setData(successShow);
        }
    }

    @BindingAdapter("setQRCodeImage")
    public static void setQRCodeImage(ImageView imageView, String qrCodeString) {
        // A null code clears the image instead of encoding an empty payload.
        if (qrCodeString == null) {
            imageView.setImageDrawable(null);
            return;
        }

        Resources resources = imageView.getResources();
        // getDimension returns pixels as a float and the cast truncates, for example 200.6 becomes
        // 200.
        int barcodeWidth = (int) (resources.getDimension(R.dimen.qr_code_width));
        int barcodeHeight = (int) (resources.getDimension(R.dimen.qr_code_height));

        // QR payload: type;code;member number
        String value = "2" + ";" +
                qrCodeString + ";" +
                LsSessionManager.getMemberNo();
        // The bitmap is generated at exactly the size the view is set to below, so it is shown
        // without scaling.
        Bitmap barcodeBitmap = QrCodeGenerator.getInstance()
                .generateQrCode(value, barcodeWidth, barcodeHeight);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Without layout params the view keeps its own size and only the bitmap is set.
        if (layoutParams != null) {
            layoutParams.width = barcodeWidth;
            layoutParams.height = barcodeHeight;
            imageView.setLayoutParams(layoutParams);
        }
        imageView.setImageBitmap(barcodeBitmap);
    }
}
