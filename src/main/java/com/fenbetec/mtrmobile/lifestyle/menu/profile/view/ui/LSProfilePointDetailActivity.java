/*
 * Shows the details of one points transaction. onCreate passes the intent extras to
 * PointsProfileViewModel, keeps the "point" extra for the header, and subscribes showPointDetail
 * to the view model's pointDetailState. It then asks the view model to load the detail for the
 * transaction id held in getPointTrxHistory. The detail container stays hidden until
 * showPointDetail has filled every row and made it visible. That method also starts async loads of
 * the merchant and bank receipt thumbnails, and tapping a thumbnail opens
 * LSProfilePointPreviewImageActivity with that image's URL and a title.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointDetailResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.binding3.ReceiptDetailBinding;
import app.binding.checkbox.DateFormatUtils;
import app.format.NewsFeedUtils;
import network.RequestManager;
import utilV2.AccessibilityUtils;
import app.viewmodel4.PointsProfileViewModel;

/**
 * LifeStyle Profile point Activity
 */
public class LSProfilePointDetailActivity extends LifeStyleBaseActivity {

    private ReceiptDetailBinding binding;
    private PointsProfileViewModel viewModel;
    /**
     * Points figure handed in by the caller through the "point" extra; the header shows it rather
     * than a value from the response. getStringExtra returns null when the extra is absent, and
     * showPointDetail treats that like empty and shows "--".
     */
    private String point = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(PointsProfileViewModel.class);
        // The view model gets the intent extras before the observer is registered and the load is
        // requested below.
        viewModel.init(getIntent().getExtras());
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_profile_point_detail);
        binding.setLifecycleOwner(this);
        point = getIntent().getStringExtra("point");

        initUI();

        // The observer is registered before loadTransactionDetail, so the detail it posts reaches
        // showPointDetail.
        setListener();
        loadTransactionDetail();
        setUpContentDescription();
        // LiveData only delivers to observers once the lifecycle is at least STARTED, so
        // showPointDetail cannot run during onCreate. Hiding the container here therefore holds
        // until the loaded detail is rendered and showPointDetail makes it visible again.
        binding.llProfileDetail.setVisibility(View.GONE);
    }

    private void initUI() {

    }


    /**
     * Opens the full-size preview of the sales receipt only when a URL exists. The click is
     * reported to the analytics helper in both cases.
     */
    private void openMerchantReceipt(LSCRMProfilePointDetailResponse pointDetail, View view) {
        if (!TextUtils.isEmpty(pointDetail.merchantReceiptUrl)) {
            Intent intent = new Intent(getApplicationContext(), LSProfilePointPreviewImageActivity.class);
            intent.putExtra("imageUrl", pointDetail.merchantReceiptUrl);
            intent.putExtra("title", getString(R.string.v3_register_receipt_sales_receipt_title));
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Same as openMerchantReceipt, but for the payment slip image and its title.
     */
    private void openBankReceipt(LSCRMProfilePointDetailResponse pointDetail, View view) {
        if (!TextUtils.isEmpty(pointDetail.bankReceiptUrl)) {
            Intent intent = new Intent(getApplicationContext(), LSProfilePointPreviewImageActivity.class);
            intent.putExtra("imageUrl", pointDetail.bankReceiptUrl);
            intent.putExtra("title", getString(R.string.v3_register_receipt_payment_slip_title));
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * A null detail returns at once and leaves the container hidden. Most optional fields follow
     * one pattern: if the value is present, its text is set and its row shown; otherwise the text
     * becomes "-" and the row is hidden.
     */
    private void showPointDetail(LSCRMProfilePointDetailResponse pointDetail) {
        if (null == pointDetail) return;
        if (pointDetail.approvalDate != null) {
            String sApprovalDate = MtrUtils.isEnglish() ? DateFormatUtils.englishDateFormat.format(pointDetail.approvalDate) : DateFormatUtils.defaultDateFormat.format(pointDetail.approvalDate);
            binding.tvApprovalDate.setText(sApprovalDate);
            binding.llApprovalDateLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvApprovalDate.setText("-");
            binding.llApprovalDateLayout.setVisibility(View.GONE);
        }

        // Status precedence: a point reservation wins over trxStatus, and a null trxStatus counts
        // as declined. Otherwise 1 is pending, 2 accepted and 3 declined; any other code leaves
        // the status text and icon as the layout set them.
        if (pointDetail.pointReservation) {
            binding.tvStatus.setText(getString(R.string.ph_transaction_status_reserved));
            binding.ivStatusIcon.setImageResource(R.drawable.v3_status_icon_pause);
        } else if (pointDetail.trxStatus == null) { // trxStatus is null is Rejected
            binding.tvStatus.setText(getString(R.string.ph_transaction_status_declined));
            binding.ivStatusIcon.setImageResource(R.drawable.v3_status_icon_rejected);
        } else if (pointDetail.trxStatus.equals(1)) {
            binding.tvStatus.setText(getString(R.string.ph_transaction_status_pending));
            binding.ivStatusIcon.setImageResource(R.drawable.v3_status_icon_pending);
        } else if (pointDetail.trxStatus.equals(2)) {
            binding.tvStatus.setText(getString(R.string.ph_transaction_status_accepted));
            binding.ivStatusIcon.setImageResource(R.drawable.v3_status_icon_approved);
        } else if (pointDetail.trxStatus.equals(3)) {
            binding.tvStatus.setText(getString(R.string.ph_transaction_status_declined));
            binding.ivStatusIcon.setImageResource(R.drawable.v3_status_icon_rejected);
        }

        if (pointDetail.submitDate != null) {
            String submitDate = MtrUtils.isEnglish() ? DateFormatUtils.englishDateFormat.format(pointDetail.submitDate) : DateFormatUtils.defaultDateFormat.format(pointDetail.submitDate);
            binding.tvSubmissionDate.setText(submitDate);
            binding.llSubmissionDateLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvSubmissionDate.setText("-");
            binding.llSubmissionDateLayout.setVisibility(View.GONE);
        }

        // The campaign row is hidden for every transaction.
        binding.llCampaignLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(pointDetail.shopName)) {
            binding.tvShopName.setText(pointDetail.shopName);
            binding.llShopLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvShopName.setText("-");
            binding.llShopLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pointDetail.mallName)) {
            binding.tvMallName.setText(pointDetail.mallName);
            binding.llMallLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvMallName.setText("-");
            binding.llMallLayout.setVisibility(View.GONE);
        }

        if (pointDetail.receiptType != null) {
            // The row is hidden first, so a receipt type with no case here (the default branch)
            // stays hidden. Types 5 and 8 become "3rd Party" or the merchant code, types 3 and 4
            // use fixed English labels, and types 1 and 2 use localised strings.
            binding.llReceiptTypeLayout.setVisibility(View.GONE);
            switch (pointDetail.receiptType) {
                case 5:
                case 8:
                    // Submission type 3 shows the merchant code instead of "3rd Party"
                    if (pointDetail.submissionType != null && pointDetail.submissionType == 3) {
                        if (TextUtils.isEmpty(pointDetail.merchantCode)) {
                            binding.llReceiptTypeLayout.setVisibility(View.GONE);
                        } else {
                            binding.tvReceiptType.setText(pointDetail.merchantCode);
                            binding.llReceiptTypeLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String thirdPartyString = "3rd Party";
                        binding.tvReceiptType.setText(thirdPartyString);
                        binding.llReceiptTypeLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    String priPurchString = "Priority Purchase";
                    binding.tvReceiptType.setText(priPurchString);
                    binding.llReceiptTypeLayout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    String souvString = "MTR Souvenir";
                    binding.tvReceiptType.setText(souvString);
                    binding.llReceiptTypeLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.tvReceiptType.setText(getString(R.string.ph_mtr_station));
                    binding.llReceiptTypeLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    binding.tvReceiptType.setText(getString(R.string.ph_mtr_mall));
                    binding.llReceiptTypeLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            binding.llReceiptTypeLayout.setVisibility(View.GONE);
        }
        // Unlike most rows above, only null hides this one; an empty station name leaves the row
        // visible with empty text.
        if (pointDetail.stationName != null) {
            binding.tvMtrShop.setText(pointDetail.stationName);
            binding.llMtrShopLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvMtrShop.setText("-");
            binding.llMtrShopLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pointDetail.receiptNo)) {
            binding.tvReceiptNo.setText(pointDetail.receiptNo);
            binding.llReceiptNoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvReceiptNo.setText("-");
            binding.llReceiptNoLayout.setVisibility(View.GONE);
        }

        if (pointDetail.receiptDate != null) {
            // The receipt date arrives as text in year-month-day form and is reformatted for the
            // current language. Text that fails to parse is rethrown unchecked out of this
            // observer callback.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = sdf.parse(pointDetail.receiptDate);
                String receiptDate = MtrUtils.isEnglish() ? DateFormatUtils.englishReceiptDateFormat.format(d) : DateFormatUtils.defaultReceiptDateFormat.format(d);
                binding.tvReceiptDate.setText(receiptDate);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            binding.llReceiptDateLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvReceiptDate.setText("-");
            binding.llReceiptDateLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pointDetail.purchaseAmt)) {
            String amount;
            try {
                double parsed = Double.parseDouble(pointDetail.purchaseAmt);
                // The amount is formatted with exactly one decimal: "1234.56" gives "1234.6", and
                // "0.5" gives ".5" because "##" requires no integer digit. Text that isn't a
                // number is shown as received.
                DecimalFormat formatter = new DecimalFormat("##.0");
                amount = formatter.format(parsed);
            } catch (NumberFormatException e) {
                amount = pointDetail.purchaseAmt;
            }

            binding.tvAmount.setText(amount);
            binding.llSpendingAmountLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tvAmount.setText("-");
            binding.llSpendingAmountLayout.setVisibility(View.GONE);
        }

        if (pointDetail.pointMultiplier != null) {
            String s = String.valueOf(pointDetail.pointMultiplier);
            // Everything from the dot onward is dropped and "X" is appended, so 2.0 gives "2X" and
            // 1.5 gives "1X": truncated, not rounded.
            s = s.substring(0, s.indexOf(".")) + "X";
            binding.tvBonus.setText(s);
            binding.llBonusLayout.setVisibility(View.VISIBLE);
        } else {
            binding.llBonusLayout.setVisibility(View.GONE);
        }

        // An empty point value, "0" or "0.00" shows "--". A positive value gets a "+" before the
        // formatted number, e.g. "150" becomes "+" followed by formatNumber("150"). Negative
        // values get no prefix added.
        if (TextUtils.isEmpty(this.point) || "0".equals(this.point) || "0.00".equals(this.point)) {
            binding.tvPointHeader.setText("--");
        } else {
            binding.tvPointHeader.setText(String.format("%s%s", Double.parseDouble(this.point) > 0 ? "+" : "", NewsFeedUtils.formatNumber(this.point)));

        }

        if (!TextUtils.isEmpty(pointDetail.rejectReason)) {
            binding.llRemarkLayout.setVisibility(View.VISIBLE);
            binding.tvRemark.setText(pointDetail.rejectReason);
        } else {
            binding.llRemarkLayout.setVisibility(View.GONE);
        }

        // The receipts section appears only when at least one receipt URL exists and
        // submissionType is set. Inside it, a missing bank URL swaps the payment thumbnail for the
        // flNoPayment placeholder.
        if ((TextUtils.isEmpty(pointDetail.merchantReceiptUrl) && TextUtils.isEmpty(pointDetail.bankReceiptUrl)) || pointDetail.submissionType == null) {
            binding.tvReceipts.setVisibility(View.GONE);
            binding.flReceipts.setVisibility(View.GONE);

        } else {
            binding.tvReceipts.setVisibility(View.VISIBLE);
            binding.flReceipts.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(pointDetail.merchantReceiptUrl)) {
                binding.ivViewReceipt.setVisibility(View.VISIBLE);
                // The thumbnail is requested at 128 by 192 dp converted to pixels. Success and
                // failure come back through setMerchantReceiptImage and showMerchantImageError.
                RequestManager.getInstance().loadImage(pointDetail.merchantReceiptUrl,
                        this::setMerchantReceiptImage,
                        MtrUtils.dpToPx(128),
                        MtrUtils.dpToPx(192),
                        ImageView.ScaleType.FIT_CENTER,
                        this::showMerchantImageError);
            }

            if (!TextUtils.isEmpty(pointDetail.bankReceiptUrl)) {
                binding.flNoPayment.setVisibility(View.GONE);
                binding.ivViewPayment.setVisibility(View.VISIBLE);
                RequestManager.getInstance().loadImage(pointDetail.bankReceiptUrl,
                        this::setBankReceiptImage,
                        MtrUtils.dpToPx(128),
                        MtrUtils.dpToPx(192),
                        ImageView.ScaleType.FIT_CENTER,
                        this::showBankImageError);
            } else {
                binding.flNoPayment.setVisibility(View.VISIBLE);
                binding.ivViewPayment.setVisibility(View.GONE);
            }
        }
        // The listeners are set even when the section is hidden, because the open methods check
        // the URL themselves. Each emission replaces them, so they always hold the latest detail.
        binding.ivViewReceipt.setOnClickListener(view -> openMerchantReceipt(pointDetail, view));
        binding.ivViewPayment.setOnClickListener(view -> openBankReceipt(pointDetail, view));
        binding.llProfileDetail.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.pointDetailState.observe(this, this::showPointDetail);
    }

    private void setUpContentDescription() {
        // The back-button accessibility label is applied only while the application reports a
        // current activity that is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibility(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    private void loadTransactionDetail() {
        viewModel.getPointTrxHistory();
        // With no transaction history entry, no detail is requested, and the container stays
        // hidden.
        if (viewModel.getPointTrxHistory() != null) {
            String trxID = viewModel.getPointTrxHistory().trxID;
            viewModel.loadPointDetail(trxID);
        }
    }

    /**
     * Success callback from RequestManager for the merchant receipt thumbnail.
     */
    private void setMerchantReceiptImage(Bitmap merchantReceiptImage) {
        binding.ivViewReceipt.setImageBitmap((merchantReceiptImage));
    }

    /**
     * On a failed load, the thumbnail falls back to the no_image_small drawable.
     */
    private void showMerchantImageError(VolleyError error) {
        binding.ivViewReceipt.setImageResource(R.drawable.no_image_small);
    }

    private void setBankReceiptImage(Bitmap bankReceiptImage) {
        binding.ivViewPayment.setImageBitmap((bankReceiptImage));
    }

    /**
     * On a failed load, the payment thumbnail falls back to the no_image_small drawable.
     */
    private void showBankImageError(VolleyError error) {
        binding.ivViewPayment.setImageResource(R.drawable.no_image_small);
    }
}
