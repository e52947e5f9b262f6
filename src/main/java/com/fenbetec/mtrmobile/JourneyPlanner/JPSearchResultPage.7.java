package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.LogUtil;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.GoogleMap.GoogleMapView;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import java.util.Hashtable;

public class JPSearchResultPage extends BaseLocationMapActivity {

    View ic_BFPage;
    View ic_GoogleMapPage;
    View ll_LorveLiaList;
    View ic_FLTrain;
    View ic_FarePage;
    CustomWebView cwv_ticket_Banner;
    Button btn_Block;
    GoogleMapView googleMapView;

    private enum DataKeyTypeEnum {
        KEY_ISEXITMODE, KEY_UD_LINE_SP, KEY_INTERCHANGE, KEY_STARTBYEXIT, OTHER,
    }

    /**
     * Fills one station row of the route result and wires its click to open JPMorePage. theDatas
     * must hold "UpLine" and "downLine", or the equals checks below throw.
     */
    private View genResultViewBaseView(View res, Hashtable<String, String> theDatas, TextView tv_Time, boolean isButton, DataKeyTypeEnum mDataKeyTypeEnum) {

        TextView tv_StationName_Zh = (TextView) res.findViewById(R.id.tv_StationName_Zh);
        TextView tv_StationName_En = (TextView) res.findViewById(R.id.tv_StationName_En);
        View iv_upLine = res.findViewById(R.id.iv_upLine);
        View iv_downLine = res.findViewById(R.id.iv_downLine);

        tv_StationName_Zh.setText( theDatas.get( "StationNameZh" ) );
        tv_StationName_En.setText( theDatas.get( "StationNameEn" ) );

        // Only the name in the current language stays readable by accessibility tools, so each row
        // is read once.
        String stationName ="";
        if (Tools.getIsEng()) {
            AccessibilityTool.disableAccessibility(tv_StationName_Zh,true);
            AccessibilityTool.disableAccessibility(tv_StationName_En,false);
            stationName = tv_StationName_En.getText().toString();
        } else {
            AccessibilityTool.disableAccessibility(tv_StationName_Zh,false);
            AccessibilityTool.disableAccessibility(tv_StationName_En,true);
            stationName = tv_StationName_Zh.getText().toString();
        }

        // Time is hidden from accessibility so only the station description is spoken.
        AccessibilityTool.disableAccessibility(tv_Time,true);
        // Talkback description depends on the role of the station in the route
        switch (mDataKeyTypeEnum) {
            case KEY_ISEXITMODE:
                stationName = String.format(getString(R.string.talkback_jp_detail_to_station_description), stationName);
                break;
            case KEY_INTERCHANGE:
            case KEY_UD_LINE_SP:
                // When the interchange block is shown, the name description is emptied so the row
                // is not read as a plain station.
                if (res.findViewById(R.id.ll_Interchange).getVisibility() == View.GONE) {
                    stationName = String.format(getString(R.string.talkback_jp_detail_from_station_description), stationName);
                } else {
                    stationName = "";
                }
                break;
            case OTHER:
                stationName = String.format(getString(R.string.talkback_jp_detail_station_description), stationName);
                break;
        }
        if (Tools.getIsEng()) {
            if(TextUtils.isEmpty(stationName)) {
                AccessibilityTool.emptyAccessibility(tv_StationName_En);
            } else {
                AccessibilityTool.setContentDescription(tv_StationName_En, stationName, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            }
        } else {
            if(TextUtils.isEmpty(stationName)) {
                AccessibilityTool.emptyAccessibility(tv_StationName_Zh);
            } else {
                AccessibilityTool.setContentDescription(tv_StationName_Zh, stationName, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
            }
        }

        // "sp" draws the special line drawable instead of a line color.
        if (theDatas.get( "UpLine" ).equals( "sp" ))
            iv_upLine.setBackgroundResource( R.drawable.jp_sp_line );
        else
            iv_upLine.setBackgroundColor( StationDetailinfo.genLineColorCode( theDatas.get( "UpLine" ) ) );

        if (theDatas.get( "downLine" ).equals( "sp" )) {
            // Clears the lower line colour; the ll_sp block shows only when no interchange
            // platform is given.
            iv_downLine.setBackgroundColor( 0 );
            if (theDatas.get( "InterChangePlatform" ) !=null)
                res.findViewById( R.id.ll_sp ).setVisibility( View.GONE );
            else
                res.findViewById( R.id.ll_sp ).setVisibility( View.VISIBLE );
        } else {
			// ll_spLine may not exist in every row layout, hence the null check.
			if(res.findViewById( R.id.ll_spLine) != null)
				res.findViewById( R.id.ll_spLine).setVisibility(View.GONE);
			iv_downLine.setBackgroundColor( StationDetailinfo.genLineColorCode( theDatas.get( "downLine" ) ) );
		}


        // The click listener reads the station ID back from this tag; with no ID the click does
        // nothing.
        res.setTag( theDatas.get( "StationID" ) );
        LogUtil.Debug("JPSearchResultPage","case 4 DataKey theDatas.get(DataKey.Key_StationID) = " + theDatas.get( "StationID" ));

        res.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((String) view.getTag() != null) {
                    JPFromToSelectedManager jpFTSMgr = JPFromToSelectedManager
                            .getInstance();
                    jpFTSMgr.setStationID((String) view.getTag());
                    Intent intent = new Intent(getApplicationContext(),
                            JPMorePage.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_ShowFourBtn", true);
                    intent.putExtras(bundle);
                    // CLEAR_TOP reuses an existing JPMorePage in the back stack and drops the
                    // screens above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.JP_Result);
                    startActivity(intent);
                }
            }
        } );
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes one open overlay per press, checked in this order, and consumes the key. It
        // falls through to the default only when none is open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ic_FarePage.getVisibility() == View.VISIBLE) {
                btn_Block.setVisibility( View.GONE );
                ic_FarePage.setVisibility(View.GONE);
                cwv_ticket_Banner.stopBanner();
                disableOtherViewByFarePage( false );
                return true;
            } else if (ic_FLTrain.getVisibility() == View.VISIBLE) {
                btn_Block.setVisibility( View.GONE );
                ic_FLTrain.setVisibility(View.GONE);
                disableOtherViewByFLTrain( false );
                return true;
            } else if (ll_LorveLiaList.getVisibility() == View.VISIBLE) {
                ll_LorveLiaList.setVisibility(View.GONE);
                disableOtherViewByLorveLia( false );
                return true;
            } else if (ic_BFPage.getVisibility() == View.VISIBLE) {
                // Rebuilds the route result before the barrier-free page is hidden.
                setupTheRouteResult();
                ic_BFPage.setVisibility(View.GONE);
                disableOtherViewByLorveLiaSA( false );
                return true;
            } else if (ic_GoogleMapPage.getVisibility() == View.VISIBLE) {
                btn_Block.setVisibility( View.GONE );
                ic_GoogleMapPage.setVisibility(View.GONE);
                // Turns off my-location updates when the map is closed.
                googleMapView.getLocationOverlay().disableMyLocation();
                disableOtherViewByGoogleMapPage( false );
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }



    /**
     * Location is requested only after fine-location permission is granted; on denial nothing
     * happens.
     */
    private void requestLocation(final boolean needZoom) {
        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
            @Override
            public void onCheckPermissionResult(boolean isGranted) {
                if (isGranted) {
                    requestLocationGoogleMap(needZoom);
                }
            }
        });
    }
}
