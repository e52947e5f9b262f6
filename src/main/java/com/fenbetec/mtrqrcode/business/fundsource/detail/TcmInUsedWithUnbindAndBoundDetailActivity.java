/*
 * Detail screen whose initDetailContent adds nothing, so all four sections stay hidden after the
 * base class renders the header.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.os.Bundle;

/**
 * 使用中且有未绑定和已绑定渠道的详情页
 */
public class TcmInUsedWithUnbindAndBoundDetailActivity extends BaseTcmFundSourceDetailActivity {

    @Override
    public String getActivityName() {
        return "TcmInUsedWithUnbindAndBoundDetailActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initDetailContent() {
    }
}
