/*
 * Shows a collection success screen with the product name and a single line combining date and
 * mall name, all read from intent extras stored under the keys below.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSCollectPhysicalGiftSuccessBinding;

public class LSPhysicalGiftCollectSuccessActivity  extends LifeStyleBaseActivity {

    /**
     * Callers must put the extras under these exact keys; any missing one reads as null.
     */
    public static final String KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME";
    public static final String KEY_MALL_NAME = "KEY_MALL_NAME";
    public static final String KEY_DATE = "KEY_DATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LSCollectPhysicalGiftSuccessBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_physical_gift_collect_success);
        binding.setLifecycleOwner(LSPhysicalGiftCollectSuccessActivity.this);

        binding.setProductName(getIntent().getStringExtra(KEY_PRODUCT_NAME));
        String mallName = getIntent().getStringExtra(KEY_MALL_NAME);
        String date = getIntent().getStringExtra(KEY_DATE);

        // Joins whichever parts are non-empty: date "X" and mall "Y" give "X, Y", a single part is
        // shown alone, and neither gives an empty string.
        if(!TextUtils.isEmpty(mallName) && !TextUtils.isEmpty(date)) {
            binding.setMallNameAndDate(date + ", " + mallName);
        }else if(!TextUtils.isEmpty(mallName)){
            binding.setMallNameAndDate(mallName);
        }else if(!TextUtils.isEmpty(date)){
            binding.setMallNameAndDate(date);
        }else {
            binding.setMallNameAndDate("");
        }
    }
}
