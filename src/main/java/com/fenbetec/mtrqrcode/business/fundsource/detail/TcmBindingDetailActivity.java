/*
 * Detail screen whose initDetailContent adds nothing, so every section stays hidden.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

public class TcmBindingDetailActivity extends BaseTcmFundSourceDetailActivity {

    @Override
    public String getActivityName() {
        return "TcmBindingDetailActivity";
    }

    @Override
    public void initDetailContent() {

    }
}
