/*
 * Adapter for a flat list of districts on an AmazingListView. Each row shows the district name in
 * the current language, a route tag image chosen by district ID and the first bus number
 * AESController returns for that district. Sections are not used: the section methods return 0 or
 * an empty array, and each row hides its group title. The list is supplied through
 * setDistrictList.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import Util.AccessibilityTool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AirportExpress.control.AESController;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Bus;
import com.fenbetec.mtrmobile.airportExpressV2.dao.District;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AmazingListView.AmazingAdapter;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

public class DistrictListAdapter extends AmazingAdapter {

    /**
     * Used only by hideTipWindow.
     */
    private boolean mShowing = false;
    private TextView mDialogText;

    private List<District> districtList;

    private Context mCtx;
    private AESController aesController;

    public DistrictListAdapter(Context ctx) {
        mCtx = ctx;
        aesController = AESController.getInstance();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setDistrictList is
        // called.
        return districtList == null ? 0 : districtList.size();
    }

    @Override
    public District getItem(int position) {
        // No bounds or null check; callers must pass a position below getCount.
        return districtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void onNextPageRequested(int page) {
    }

    @Override
    protected void bindSectionHeader(View view, int position,
            boolean displaySectionHeader) {
        // The group title is hidden on every row, since the list has no sections.
        view.findViewById(R.id.tv_group_title).setVisibility(View.GONE);
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused as is, so every field below is set on each bind to overwrite
        // the previous row's values.
        if (convertView == null) {
            convertView = View.inflate(mCtx, R.layout.airport_express_shuttle_item_cell, null);
        }

        District district = getItem(position);

        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(Tools.getIsEng() ? district.getDistrictEN() : district
                .getDistrictCN());

        // The district is stored as the row tag so a click handler can read it back from the view.
        convertView.setTag(district);

        RelativeLayout rl_route_tag = (RelativeLayout) convertView.findViewById(R.id.rl_route_tag);
        ImageView iv_route_tag = (ImageView) convertView.findViewById(R.id.iv_route_tag);
        TextView tv_route_tag = (TextView) convertView.findViewById(R.id.tv_route_tag);

        // set route tag
        rl_route_tag.setVisibility(View.VISIBLE);

        iv_route_tag.setBackgroundResource(getRouteTagImage(district.getDistrictID()));

        // The bus lookup runs on every bind. With no bus, the route tag text is cleared.
        List<Bus> busList = aesController.getBusByDistrictId(mCtx, district.getDistrictID());
        // With no bus, the tag text is cleared, so a recycled row never keeps another district's
        // bus number.
        if(busList != null && busList.size() > 0) {
            tv_route_tag.setText(busList.get(0).getBusNumber());
        } else {
            tv_route_tag.setText("");
        }

        // Joins name and bus number with a comma. A district with no bus gets its name followed by
        // a bare comma.
        AccessibilityTool.setContentDescription(convertView,tv_name.getText().toString()+
                "," + tv_route_tag.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, mCtx);

        return convertView;
    }

    /**
     * Maps district IDs 1 to 9 to tag drawables. Any other ID returns 0, which is then passed to
     * setBackgroundResource.
     */
    private int getRouteTagImage(int districtID) {
        int imageRes = 0;

        switch(districtID) {
            case 1:
                imageRes = R.drawable.aes_marked_h1_1;
                break;
            case 2:
                imageRes = R.drawable.aes_marked_h1_2;
                break;
            case 3:
                imageRes = R.drawable.aes_marked_h3_1;
                break;
            case 4:
                imageRes = R.drawable.aes_marked_h2_2;
                break;
            case 5:
                imageRes = R.drawable.aes_marked_k1_1;
                break;
            case 6:
                imageRes = R.drawable.aes_marked_k2_1;
                break;
            case 7:
                imageRes = R.drawable.aes_marked_k3_1;
                break;
            case 8:
                imageRes = R.drawable.aes_marked_k4_1;
                break;
            case 9:
                imageRes = R.drawable.aes_marked_k5_1;
                break;
        }

        return imageRes;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }

    /**
     * With no sections, every position and section maps to 0.
     */
    @Override
    public int getPositionForSection(int section) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return new String[0];
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }

    /**
     * The flag is cleared before hiding, so repeated calls after the first do nothing.
     */
    public void hideTipWindow() {
        if (mShowing) {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }

    public List<District> getDistrictList() {
        return districtList;
    }

    /**
     * Stores the given list without calling notifyDataSetChanged; the caller must trigger the
     * redraw.
     */
    public void setDistrictList(List<District> districtList) {
        this.districtList = districtList;
    }
}
