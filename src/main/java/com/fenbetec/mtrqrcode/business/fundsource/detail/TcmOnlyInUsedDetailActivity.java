/*
 * Fills the base detail screen with only the in-used item, through showInUsedItem; onCreate adds
 * nothing to the base class.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.os.Bundle;

public class TcmOnlyInUsedDetailActivity extends BaseTcmFundSourceDetailActivity{

    @Override
    public String getActivityName() {
        return "TcmOnlyInUsedDetailActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initDetailContent() {
        showInUsedItem();
    }
}
