/*
 * Fragment showing a light rail route information page and building one spoken description of all
 * listed routes. onCreateView inflates the layout, binds the container, top bar and title,
 * consumes every touch on the root, then calls setUpContentDescription. That method joins each
 * route number with its Chinese and English description strings in array order, sets the result on
 * the container, and marks the title as a heading. The bound views are null until onCreateView
 * runs.
 */
package com.fenbetec.mtrmobile.common.fragment;

import Util.AccessibilityTool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class LRLineInfoPageFragment extends BaseFragment {

    ViewGroup lrInfo_LinearLayout;
    ViewGroup lrInfo_topBarLayout;
    TextView lrInfo_titleTextView;

    /**
     * obmeRo, lrNameZh and lrNameEn are parallel: index i of each describes the same route.
     * lrNameZh and lrNameEn must be at least as long as obmeRo, or setUpContentDescription
     * throws.
     */
    String[] obmeRo = new String[]{"505","507","610","614","614P","615","615P","705","706","751","761P"};
    int[] lrNameZh = new int[]{R.string.lightRail_505_desc_zh, R.string.lightRail_507_desc_zh, R.string.lightRail_610_desc_zh,
                                R.string.lightRail_614_desc_zh, R.string.lightRail_614p_desc_zh, R.string.lightRail_615_desc_zh,
                                R.string.lightRail_615p_desc_zh, R.string.lightRail_705_desc_zh, R.string.lightRail_706_desc_zh,
                                R.string.lightRail_751_desc_zh, R.string.lightRail_761p_desc_zh};
    int[] lrNameEn = new int[]{R.string.lightRail_505_desc_en, R.string.lightRail_507_desc_en, R.string.lightRail_610_desc_en,
            R.string.lightRail_614_desc_en, R.string.lightRail_614p_desc_en, R.string.lightRail_615_desc_en,
            R.string.lightRail_615p_desc_en, R.string.lightRail_705_desc_en, R.string.lightRail_706_desc_en,
            R.string.lightRail_751_desc_en, R.string.lightRail_761p_desc_en};

    public static LRLineInfoPageFragment newInstance() {
        return new LRLineInfoPageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.light_rail_route_info_list, container, false);

        lrInfo_LinearLayout = (ViewGroup) view.findViewById(R.id.lrInfo_LinearLayout);
        lrInfo_topBarLayout = (ViewGroup) view.findViewById(R.id.lrInfo_topBarLayout);
        lrInfo_titleTextView = (TextView)view.findViewById(R.id.lrInfo_titleTextView);


        // Returning true consumes every touch on the page root, so the touch is not handled by
        // views behind it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The root's own accessibility is cleared before the container and title receive their
        // descriptions below.
        AccessibilityTool.emptyAccessibility(view);

        setUpContentDescription();

        return view;
    }

    private void setUpContentDescription() {
        String desc = "";

        // On Android, passing null still marks the container clickable, with no click action
        // attached.
        lrInfo_LinearLayout.setOnClickListener(null);

        for (int i = 0; i < obmeRo.length; i++) {
            // For each route the piece is a comma, the readable route number, then the Chinese and
            // English descriptions separated by " , ", ending with a space.
            desc += "," + AccessibilityTool.convert2DigitReadable(obmeRo[i]) + " , " + getString(lrNameZh[i]) + " , " + getString(lrNameEn[i]) + " ";
        }
        // getActivity is non-null here because this runs from onCreateView while the fragment is
        // attached.
        AccessibilityTool.setContentDescription(lrInfo_LinearLayout, desc, AccessibilityTool.DescriptionType.NORMAL, getActivity());
        AccessibilityTool.setContentDescription(lrInfo_titleTextView, lrInfo_titleTextView.getText().toString(), AccessibilityTool.DescriptionType.HEADING, getActivity());
    }
}
