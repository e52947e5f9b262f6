/*
 * Redeems a promotion coupon by scanning a QR code with the camera. It reads the promotion and the
 * coupon from intent extras and finishes at once if either is missing. Each decoded code is stored
 * on the coupon and sent through DigitalCouponApi.useCoupon, and scanning is paused while the
 * request runs. A success replaces the first layout with the second; a failure shows an error and
 * resumes scanning when the dialog is dismissed.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalCouponUseCouponResponse;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.zxing.ResultPoint;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSPrivilegePromotionRedeemByQrCodeBinding;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result.DigitalCouponLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DigitalCouponApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;

import java.util.List;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

public class LSPrivilegePromotionRedeemByQrCodeActivity extends LifeStyleBaseActivity {

    private LSPrivilegePromotionRedeemByQrCodeBinding binding;

    private PrivilegePromotion promotion;
    private DigitalCouponCoupon digitalCouponCoupon;
    /**
     * Carries the state of the current use-coupon request to onUseCouponResult.
     */
    private ResourceLiveData useCouponObservable = new ResourceLiveData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are keyed by their class's simple name, so the caller must use the same
        // keys.
        promotion = getIntent().getParcelableExtra(PrivilegePromotion.class.getSimpleName());
        digitalCouponCoupon = getIntent().getParcelableExtra(DigitalCouponCoupon.class.getSimpleName());
        // Returning here means the layout is never inflated and no scan listener is set.
        if (promotion == null || digitalCouponCoupon == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_privilege_promotion_redeem_by_qrcode);
        binding.setPromotion(promotion);
        binding.setLifecycleOwner(this);
        setListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera preview is paused and resumed together with the activity.
        binding.barCodeView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.barCodeView.resume();
    }

    /**
     * On success, rootLayout1 (the scanner screen) is hidden and rootLayout2 is shown, and
     * scanning stays paused.
     */
    private void onUseCouponResult(Resource2 resource) {
        if (resource.status == Resource2.Status.SUCCESS) {
            binding.rootLayout1.setVisibility(View.GONE);
            binding.rootLayout2.setVisibility(View.VISIBLE);
        } else {
            ApiErrorDialogs.showErrorOnDismiss(this, resource, (dialogInterface) -> {
                // Scanning was paused when the code was decoded, so it restarts only after the
                // user closes the error.
                binding.barCodeView.resume();
            });
        }

    }

    private void checkQRCode(String code) {
        // The scanned text is written into the coupon's couponType field and sent as part of the
        // coupon.
        digitalCouponCoupon.couponType = code;
        DigitalCouponLiveData liveData = DigitalCouponApi.getInstance().useCoupon(digitalCouponCoupon);
        useCouponObservable.setRequest(
                ResourceLiveData2.createMapped(liveData, data -> {
                    // The assignment replaces the stored coupon with the one in the response, so a
                    // later scan sends the updated coupon.
                    return digitalCouponCoupon = ((LSDigitalCouponUseCouponResponse) data).coupon;
                })
        );
    }

    public void setListener() {
        binding.barCodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                checkQRCode(result.getText());
                // Pausing right after the request is sent stops further decodes from sending more
                // requests until the result arrives.
                binding.barCodeView.pause();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
        // Routes every resource update of the request to onUseCouponResult.
        useCouponObservable.observeResource(this, resource -> onUseCouponResult(resource));
    }
}
