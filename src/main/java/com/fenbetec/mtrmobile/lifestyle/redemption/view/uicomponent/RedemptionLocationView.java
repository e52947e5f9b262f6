/*
 * Shows a vertical stack of redemption location entries, either as full rows inflated with data
 * binding or as bare title lines. The static setRedemptionLocations overloads take an incoming
 * list and can keep only entries whose code matches a locale. The five-argument form also chooses
 * full rows or title lines from a reward status and a flag. Both builders clear all children,
 * rebuild from the given list and store it in redemptionLocationList. The font mode and last-row
 * margin are read only while rows are built, so their setters must run before the list is
 * supplied.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.v3.utils.TextViewStylesKt;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;

import java.util.ArrayList;
import java.util.List;

public class RedemptionLocationView extends LinearLayout {
    /**
     * The static setters compare this by reference, not by contents, to decide whether to rebuild.
     */
    private List<RedemptionLocation> redemptionLocationList;
    /**
     * A value of -1 means the last row gets no bottom margin override.
     */
    private int lastMarginBottom = -1;
    /**
     * Chooses between the Sp and Px text style helpers for every row's four text views.
     */
    private boolean isFollowSystemFont = false;

    public RedemptionLocationView(Context context) {
        super(context);
        init();
    }

    public RedemptionLocationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedemptionLocationView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Each row is inflated with attachToRoot false and added afterwards by addView, so its layout
     * params come from this LinearLayout. The counter i tracks position so that only the row at
     * index size - 1 gets lastMarginBottom. An empty list just leaves the view with no children.
     */
    private void setRedemptionLocationList(List<RedemptionLocation> mList) {
        this.redemptionLocationList = mList;
        this.removeAllViews();
        int i =0;
        for (RedemptionLocation redemptionLocation:mList) {
            RedemptionLocationViewBinding redemptionLocationViewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(getContext()),
                    R.layout.view_ls_redemption_location,
                    this,
                    false
                    );
            redemptionLocationViewBinding.setRedemptionLocation(redemptionLocation);
            if(i ==( mList.size() -1 ) && this.lastMarginBottom != -1 ){
                ViewExtensions.setBottomMargin(redemptionLocationViewBinding.getRoot(),this.lastMarginBottom);
            }
            if(this.isFollowSystemFont){
                TextViewStylesKt.applyBoldSp16(redemptionLocationViewBinding.title);
                TextViewStylesKt.applyRegularSp14(redemptionLocationViewBinding.location);
                TextViewStylesKt.applyRegularSp12(redemptionLocationViewBinding.time);
                TextViewStylesKt.applyRegularSp12(redemptionLocationViewBinding.phoneNum);
            }else{
                TextViewStylesKt.applyBoldPx16(redemptionLocationViewBinding.title);
                TextViewStylesKt.applyRegularPx14(redemptionLocationViewBinding.location);
                TextViewStylesKt.applyRegularPx12(redemptionLocationViewBinding.time);
                TextViewStylesKt.applyRegularPx12(redemptionLocationViewBinding.phoneNum);
            }
            this.addView(redemptionLocationViewBinding.getRoot());
            i++;
        }
    }

    /**
     * Title-only mode builds one plain TextView per location, showing its title at size 16 (scaled
     * pixels, the default unit of setTextSize(float)). lastMarginBottom and the font mode do not
     * apply here.
     */
    private void setRedemptionLocationTitleList(List<RedemptionLocation> mList) {
        this.redemptionLocationList = mList;
        this.removeAllViews();
        for (RedemptionLocation redemptionLocation:mList) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(16);
            tv.setText(redemptionLocation.title);
            this.addView(tv);
        }
    }

    /**
     * A null list is ignored and the current children stay. Any different list instance, even one
     * with equal contents, triggers a full rebuild.
     */
    public static void setRedemptionLocations(RedemptionLocationView view, List<RedemptionLocation> mList) {
        if (mList != null) {
            if (view.redemptionLocationList != mList) {
                view.setRedemptionLocationList(mList);
            }
        }
    }
    public void setFollowSystemFont(boolean followSystemFont) {
        isFollowSystemFont = followSystemFont;
    }

    public void setLastMarginBottom(int lastMarginBottom) {
        this.lastMarginBottom = lastMarginBottom;
    }

    /**
     * Keeps only entries whose code equals locale exactly; for example, codes A, B, A with locale
     * A give two rows. With a null or empty locale nothing is rebuilt. An entry with a null code
     * makes equals throw NullPointerException.
     */
    public static void setRedemptionLocations(RedemptionLocationView view, List<RedemptionLocation> mList,String locale) {
        if (mList != null) {
            if (view.redemptionLocationList != mList && !TextUtils.isEmpty(locale)) {
                List<RedemptionLocation> filterList = new ArrayList<>();
                for (RedemptionLocation redemptionLocation : mList) {
                    if(redemptionLocation.code.equals(locale)){
                        filterList.add(redemptionLocation);
                    }
                }
                view.setRedemptionLocationList(filterList);
            }
        }
    }

    /**
     * Unlike the three-argument form, a null or empty locale keeps every entry. With a null status
     * the full rows are shown; otherwise memRewardStatus picks the mode.
     */
    public static void setRedemptionLocations(RedemptionLocationView view, List<RedemptionLocation> mList,String locale, LSCRMGetWalletResponse.MemReward status,boolean isTmoney) {
        if (mList != null) {
            if (view.redemptionLocationList != mList ) {
                List<RedemptionLocation> filterList = new ArrayList<>();
                for (RedemptionLocation redemptionLocation : mList) {
                    if(redemptionLocation.code.equals(locale) && !TextUtils.isEmpty(locale)){
                        filterList.add(redemptionLocation);
                    }else if(TextUtils.isEmpty(locale)){
                        filterList.add(redemptionLocation);
                    }
                }
                if(status == null){
                    view.setRedemptionLocationList(filterList);
                }else{
                    // Status 1 or 5 gives full rows. Status 2 gives full rows when isTmoney is set
                    // and title lines otherwise. Any other status gives full rows only when
                    // isTmoney is set; otherwise nothing is rebuilt and the previous children
                    // stay.
                    switch (status.memRewardStatus){
                        case 1:
                        case 5:
                            view.setRedemptionLocationList(filterList);
                            break;
                        case 2:
                            if(isTmoney){
                                view.setRedemptionLocationList(filterList);
                            }else{
                                view.setRedemptionLocationTitleList(filterList);
                            }
                            break;
                        default:
                            if(isTmoney){
                                view.setRedemptionLocationList(filterList);
                            }
                    }
                }

            }
        }
    }
}
