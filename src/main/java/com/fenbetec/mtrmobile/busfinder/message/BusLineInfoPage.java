/*
 * Shows the bus station line list layout with a close icon that finishes the activity without a
 * transition animation. When DataUpdateManager's tml mode is "2", it swaps the legend_wrl view for
 * legend_tml. It hides the more-info section when started with KEY_HIDE_MORE_INFO set to true. It
 * then initialises accessibility and adjusts the views: it reveals lin_sil_main, marks the title
 * as a heading and excludes five rows from accessibility.
 */
package com.fenbetec.mtrmobile.busfinder.message;

import app.config.DataUpdateManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import utilV2.AccessibilityUtils;

public class BusLineInfoPage extends baseActivity
{

    private ImageView ib_close;

    /**
     * Holder for type and line strings in two languages; both constructors copy the lineZh value
     * into typeZh.
     */
    static class MileTixInfo
    {
        String typeZh;
        String typeEn;
        String lineZh;
        String lineEn;

        public MileTixInfo(String typeEn, String lineZh, String lineEn)
        {
            this.typeEn = typeEn;
            this.typeZh = lineZh;
            this.lineZh = lineZh;
            this.lineEn = lineEn;
        }

        /**
         * Resolves each string resource id through context.getString, so context must be non-null.
         */
        public MileTixInfo(int typeEnId, int lineZhId, int lineEnId, Context context)
        {
            this.lineZh = context.getString(lineZhId);
            this.lineEn = context.getString(lineEnId);
            this.typeEn = context.getString(typeEnId);
            this.typeZh = this.lineZh;
        }
    }

    private Context mContext;

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, 0); // remove animation
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_station_line_list);
        mContext = this;

        ib_close = (ImageView) findViewById(R.id.iv_close);
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Any other mode value leaves the legend visibility as the layout defines it.
        if (DataUpdateManager.getInstance().getTmlMode().equals("2")) {
            findViewById(R.id.legend_wrl).setVisibility(View.GONE);
            findViewById(R.id.legend_tml).setVisibility(View.VISIBLE);
        }

        // Defaults to false when the extra is absent, so the section stays visible.
        if (getIntent().getBooleanExtra(KEY_HIDE_MORE_INFO, false)) {
            findViewById(R.id.ll_more_info).setVisibility(View.GONE);
        }

        // Accessibility is initialised before SetAccessibilityView applies its per-view settings.
        AccessibilityUtils.initAccessibility(mContext);
        SetAccessibilityView(mContext);
    }

    public static final String KEY_HIDE_MORE_INFO = "key_hide_more_info";

    /**
     * The context must be an Activity, or the cast throws. sv_main is not null-checked, so the
     * layout must contain it, while lin_sil_main and tv_Title_Info are optional.
     */
    public static void SetAccessibilityView(Context context)
    {
        Activity mcActivity = (Activity) context;
        LinearLayout lin_sil_main = (LinearLayout) mcActivity.findViewById(R.id.lin_sil_main);
        if (lin_sil_main != null)
        {
            lin_sil_main.setVisibility(View.VISIBLE);
        }
        View scrollViewFooter = mcActivity.findViewById(R.id.sv_main);
        scrollViewFooter.setOnClickListener(null);
        TextView tv_Title_Info = (TextView) mcActivity.findViewById(R.id.tv_Title_Info);
        if (tv_Title_Info != null)
        {
            // Reuses the title's current text as its spoken label, adding the heading role.
            AccessibilityUtils.setAccessibilityText(tv_Title_Info, tv_Title_Info.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING, context);
        }

        // The five rows are looked up by id through the context and marked as ignored for
        // accessibility.
        AccessibilityUtils.setAccessibilityIgnored(R.id.lin_Shenzhen_main, true, context);
        AccessibilityUtils.setAccessibilityIgnored(R.id.lin_interchange_main, true, context);
        AccessibilityUtils.setAccessibilityIgnored(R.id.lin_Unpaid_main, true, context);
        AccessibilityUtils.setAccessibilityIgnored(R.id.lin_Paid_main, true, context);
        AccessibilityUtils.setAccessibilityIgnored(R.id.lin_Racing_main, true, context);;
    }
}
