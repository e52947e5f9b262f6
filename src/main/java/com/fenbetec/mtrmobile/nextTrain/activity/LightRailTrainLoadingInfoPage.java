/*
 * Shows a legend of green, yellow and red car-load indicators plus a set of line sections, and
 * prepares the page for screen readers. onCreate inflates the data-binding layout and gives the
 * three load sections spoken labels. It then picks which line sections are visible from the TML
 * mode, with an optional legend text override taken from the launch extras. Last, the static
 * SetAccessibilityView flags containers for accessibility and gives sv_main one spoken summary of
 * every line, built from three parallel string arrays. The activity field holds this instance as a
 * Context, so the static and instance helpers can share the same receiver.
 */
package com.fenbetec.mtrmobile.nextTrain.activity;

import app.config.DataUpdateManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding8.RouteDetailBinding;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import java.util.ArrayList;

import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

public class LightRailTrainLoadingInfoPage extends LifeStyleBaseActivity {

    private RouteDetailBinding binding;
    private Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the helpers below run, because they reach views through it
        // and through findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_light_rail_train_loading_info_page);
        binding.setLifecycleOwner(this);
        // Must be assigned before setupContentDescription, which passes it to AccessibilityUtils.
        activity = this;

        setupContentDescription();

        updateLoadLegendVisibility();

        AccessibilityUtils.initAccessibility(activity);
        SetAccessibilityView(activity);
    }


    /**
     * The context is cast to Activity, so callers must pass an Activity whose layout contains
     * sv_main; that view is used without a null check.
     */
    public static void SetAccessibilityView(Context context) {
        Activity activity = (Activity) context;
        LinearLayout lin_sil_main = (LinearLayout) activity.findViewById(R.id.lin_sil_main);
        if (lin_sil_main != null) {
            lin_sil_main.setVisibility(View.VISIBLE);
        }
        activity.findViewById(R.id.sv_main).setOnClickListener(null);

        TextView tv_Title_Info = (TextView) activity.findViewById(R.id.tv_Title_Info);    // mark the title as an accessibility heading
        if (tv_Title_Info != null) {
            AccessibilityUtils.setAccessibilityText(tv_Title_Info, tv_Title_Info.getText().toString(), AccessibilityRole.HEADING, context);
        }
        // Builds the spoken line summary and attaches it to sv_main.
        addStationLineDescriptions(context);

        AccessibilityUtils.setAccessibilityImportant(R.id.lin_Shenzhen_main, true, context);
        AccessibilityUtils.setAccessibilityImportant(R.id.lin_interchange_main, true, context);
        AccessibilityUtils.setAccessibilityImportant(R.id.lin_Unpaid_main, true, context);
        AccessibilityUtils.setAccessibilityImportant(R.id.lin_Paid_main, true, context);
        AccessibilityUtils.setAccessibilityImportant(R.id.lin_Racing_main, true, context);

    }

    /**
     * Each index of the three arrays forms one line entry, appended as short, English and Chinese
     * names. For example, entry "A", Chinese "甲", English "Alpha" becomes "A , Alpha , 甲 ". The
     * joined text fills the talkback_rail_line_info template through String.format.
     */
    private static void addStationLineDescriptions(Context context) {
        ArrayList<StationLineInfo> mStationLineList = new ArrayList<>();
        String stationLineAllShort[] = context.getResources().getStringArray(R.array.MtrStationLineShortSIL);
        String stationLineAllZh[] = context.getResources().getStringArray(R.array.MtrStationLineZhSIL);
        String stationLineAllEn[] = context.getResources().getStringArray(R.array.MtrStationLineEnSIL);
        // If the array lengths differ, no entries are added and the template is formatted with an
        // empty string.
        if ((stationLineAllShort.length == stationLineAllEn.length) && (stationLineAllShort.length == stationLineAllZh.length)) {
            for (int i = 0; i < stationLineAllShort.length; i++)
                mStationLineList.add(new StationLineInfo(stationLineAllShort[i], stationLineAllZh[i], stationLineAllEn[i]));
        }
        StringBuilder descriptionALL = new StringBuilder();
        for (StationLineInfo stationlineInfo : mStationLineList) {
            // The spoken order is short, English, Chinese, which differs from the constructor's
            // order of short, Chinese, English.
            descriptionALL.append(stationlineInfo.shortName + " , " + stationlineInfo.nameEn + " , " + stationlineInfo.nameZh + " ");
        }

        StringBuilder talkbackText = new StringBuilder();
        talkbackText.append(context.getString(R.string.talkback_rail_line_info));
        String formattedTalkbackText = String.format(talkbackText.toString(), descriptionALL.toString());

        AccessibilityUtils.setAccessibilityText(((Activity) context).findViewById(R.id.sv_main), formattedTalkbackText, AccessibilityRole.NORMAL, context);

        mStationLineList.clear();
    }

    /**
     * Skips labelling when the application reports no current activity or one that is finishing.
     */
    private void setupContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setAccessibilityText(binding.sectionLayout1,
                getString(R.string.next_train_car_green) + " " + getString(R.string.next_train_car_indicator_green_vi),
                AccessibilityRole.NORMAL,
                activity);
        AccessibilityUtils.setAccessibilityText(binding.sectionLayout2,
                getString(R.string.next_train_car_yellow) + " " + getString(R.string.next_train_car_indicator_yellow_vi),
                AccessibilityRole.NORMAL,
                activity);
        AccessibilityUtils.setAccessibilityText(binding.sectionLayout3,
                getString(R.string.next_train_car_red) + " " + getString(R.string.next_train_car_indicator_red_vi),
                AccessibilityRole.NORMAL,
                activity);

    }

    /**
     * The paxLoadLegend extra, when present, replaces the legend label text. The XRL section is
     * always shown, and the TML mode then picks between the sections.
     */
    private void updateLoadLegendVisibility() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("paxLoadLegend") != null) {
            binding.detailLabel27.setText(extras.getString("paxLoadLegend"));
        }

        LinearLayout lin_xrl_main = (LinearLayout) findViewById(R.id.lin_xrl_main);
        lin_xrl_main.setVisibility(View.VISIBLE);

        LinearLayout lin_tml_main = (LinearLayout) findViewById(R.id.lin_tml_main);
        LinearLayout lin_tml_p2_main = (LinearLayout) findViewById(R.id.lin_tml_p2_main);
        LinearLayout lin_mol_main = (LinearLayout) findViewById(R.id.lin_mol_main);
        LinearLayout lin_wrl_main = (LinearLayout) findViewById(R.id.lin_wrl_main);

        // getTmlMode must not return null, since equals is called on its result. The mode is read
        // twice, so it is checked as "2", then "1", then anything else.
        if (DataUpdateManager.getInstance().getTmlMode().equals("2")) {
            lin_tml_p2_main.setVisibility(View.VISIBLE);
            lin_tml_main.setVisibility(View.GONE);
            lin_mol_main.setVisibility(View.GONE);
            lin_wrl_main.setVisibility(View.GONE);
        } else if (DataUpdateManager.getInstance().getTmlMode().equals("1")) {
            // In mode "1" the WRL section keeps whatever visibility the layout gave it.
            lin_tml_main.setVisibility(View.VISIBLE);
            lin_tml_p2_main.setVisibility(View.GONE);
            lin_mol_main.setVisibility(View.GONE);
        } else {
            // In the fallback case the TML phase-2 and WRL sections keep their layout visibility.
            lin_tml_main.setVisibility(View.GONE);
            lin_mol_main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * displayName is set to the Chinese name; the summary text reads the short, English and
     * Chinese fields directly.
     */
    static class StationLineInfo {
        String displayName;
        String nameZh;
        String nameEn;
        String shortName;

        public StationLineInfo(String shortName, String nameZh, String nameEn) {
            this.nameZh = nameZh;
            this.nameEn = nameEn;
            this.displayName = nameZh;
            this.shortName = shortName;
        }
    }

    /**
     * Closes the page with no exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
