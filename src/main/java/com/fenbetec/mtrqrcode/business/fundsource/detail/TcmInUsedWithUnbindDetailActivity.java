/*
 * Detail screen that hides the in-used select section again on each render, leaving all four
 * sections hidden after the base class renders the header.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.os.Bundle;

/**
 * 使用中且有未绑定渠道的详情页
 */
public class TcmInUsedWithUnbindDetailActivity extends BaseTcmFundSourceDetailActivity {

    @Override
    public String getActivityName() {
        return "TcmInUsedWithUnbindDetailActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initDetailContent() {
        hideInUsedSelectItem();
    }
}
