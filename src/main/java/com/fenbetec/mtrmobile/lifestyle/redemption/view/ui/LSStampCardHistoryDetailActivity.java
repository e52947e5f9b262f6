/*
 * Shows the detail of one stamp transaction, identified by the stampTxnID intent extra. onCreate
 * binds the view model, and init then requests the detail and loads the mall list. setData
 * registers two observers. In the first, a receipt type code from 1 to 6 picks the matching
 * receipt-type label. In the second, the transaction type, and for type 3 the status, picks the
 * sign shown before the stamp quantity. The observers are registered after the load request;
 * LiveData still gives them the latest value, whether it arrived before or after registration.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import app.binding8.AbstractStampHistoryDetailBinding;
import com.fenbetec.mtrmobile.MTRMall.control.MTRMallController;

public class LSStampCardHistoryDetailActivity extends LifeStyleBaseActivity {
    private AbstractStampHistoryDetailBinding binding;
    /**
     * Mall list filled in init; no other code in this class reads it.
     */
    List<MTRMalls> sMTRMalls;
    private LSRewardsStampHistoryDetailModel viewModel;
    private String stampTxnID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSRewardsStampHistoryDetailModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_stamp_card_history_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        init();
        setData();
    }

    private void init() {
        // A missing extra gives null, which is passed to the view model as is.
        stampTxnID = getIntent().getStringExtra("stampTxnID");
        viewModel.getHistoryDetail(stampTxnID);
        sMTRMalls = MTRMallController.getInstance().getMTRMallList(this);
    }

    private void setData(){
        viewModel.receiptType.observe(this, receiptType -> {
            // A null receipt type leaves the label unchanged.
            if((receiptType != null) && ( !receiptType.equals("null"))){
                // Codes outside 1 to 6 match no case, so the label keeps whatever text it already
                // had.
                switch (receiptType){
                    case 1:
                        binding.tvReceiptTypeV.setText(getString(R.string.stamp_card_stamp_receipt_type_1));
                        break;
                    case 2:
                        binding.tvReceiptTypeV.setText(getString(R.string.stamp_card_stamp_receipt_type_2));
                        break;
                    case 3:
                        binding.tvReceiptTypeV.setText(getString(R.string.stamp_card_stamp_receipt_type_3));
                        break;
                    case 4:
                        binding.tvReceiptTypeV.setText(getString(R.string.stamp_card_stamp_receipt_type_4));
                        break;
                    case 5:
                        binding.tvReceiptTypeV.setText(getString(R.string.stamp_card_stamp_receipt_type_5));
                        break;
                    case 6:
                        binding.tvReceiptTypeV.setText(getString(R.string.stamp_card_stamp_receipt_type_6));
                        break;
                }
            }
        });

        viewModel.historyDetail.observe(this, stampCardHistoryDetail -> {
            // Type 1 adds stamps and type 2 deducts them. For type 3 the sign depends on the
            // status, with plus only when the status is 1; for example, type 3 with status 0 and
            // quantity 5 shows "-5 ". Other types leave the text unchanged.
            switch (stampCardHistoryDetail.getTrxType()){
                case 1:
                    // Each quantity label ends with a space after the number.
                    binding.stampQuantityText.setText("+" + stampCardHistoryDetail.getStampQuantity() + " " );
                    break;
                case 2:
                    binding.stampQuantityText.setText("-" + stampCardHistoryDetail.getStampQuantity() + " " );
                    break;
                case 3:
                    if (stampCardHistoryDetail.getTrxStatus() == 1){
                        binding.stampQuantityText.setText("+" + stampCardHistoryDetail.getStampQuantity() + " " );
                    }else {
                        binding.stampQuantityText.setText("-" + stampCardHistoryDetail.getStampQuantity() + " " );
                    }
                    break;
            }
        });
    }
}
