package com.fenbetec.mtrmobile.minoLix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.richtext.RichText;
import com.fenbetec.mtrmobile.minoLix.LSMinoLixManager;
import com.fenbetec.mtrmobile.minoLix.dao.LSTransitETACMS;

import util.ViewUtils;

/**
 * The next-bus page's information: the remarks of its CMS entry (all, MTR bus, bus, minibus),
 * each under its tab's name. A remark opens in full on the remark page. The CMS entry may not
 * have loaded (null); then only the no-remark text shows.
 */
public class LSMinoLixInfoActivity extends baseActivity {
    private LinearLayout remarkContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ls_transit_eta_info);
        ((TextView) findViewById(R.id.nav_bar_title)).setText(R.string.title_transit_eta_notice_remark);
        ViewUtils.setOnClickListener((ImageButton) findViewById(R.id.nav_bar_back_btn), view -> onBackPressed());
        this.remarkContainer = (LinearLayout) findViewById(R.id.ll_info_remarks);
        LSTransitETACMS cms = LSMinoLixManager.getInstance(this).getCms();
        boolean shown = false;
        if (cms != null) {
            shown |= addRemark(getString(R.string.transit_eta_tab_all), cms.getAllRemark());
            shown |= addRemark(getString(R.string.transit_eta_tab_mtr_bus), cms.getMtrBusRemark());
            shown |= addRemark(getString(R.string.transit_eta_tab_bus), cms.getBusRemark());
            shown |= addRemark(getString(R.string.transit_eta_tab_minibus), cms.getMiniBusRemark());
        }
        findViewById(R.id.tv_no_remark).setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    /** One row of title and remark; an empty remark adds none. Returns whether a row was added. */
    private boolean addRemark(String title, String remark) {
        if (TextUtils.isEmpty(remark)) {
            return false;
        }
        View row = getLayoutInflater().inflate(R.layout.cell_ls_transit_eta_info_remark, this.remarkContainer, false);
        ((TextView) row.findViewById(R.id.tv_remark_title)).setText(title);
        RichText.setRichTextWithConfig(remark, (TextView) row.findViewById(R.id.tv_remark_text), new RichText.RichTextConfig().withLimit(RichText.RichTextConfig.defaultLength));
        ViewUtils.setOnClickListener(row, view -> openRemark(title, remark));
        this.remarkContainer.addView(row);
        return true;
    }

    /** The remark page reads its title and text from KEY_TITLE and KEY_TEXT. */
    private void openRemark(String title, String remark) {
        Intent intent = new Intent(this, LSTransitETATNCActivity.class);
        Bundle b = new Bundle();
        b.putString("KEY_TITLE", title);
        b.putString("KEY_TEXT", remark);
        intent.putExtras(b);
        startActivity(intent);
    }
}
