/*
 * Builds one row of a boarding-suggestion list. The row has a strip of car images with a pointer
 * over the suggested car, plus panels for car number, door number and a remark, for either a
 * normal boarding or an interchange boarding. The constructors inflate a layout into this view and
 * cache its children, hiding both info panels and the divider until they are used. Callers then
 * fill the row with setupTrain or setupInterchangeTrain. Each of these shows its own panel and
 * rebuilds the shared car strip through setupIndicator, so the last of these calls decides which
 * car is highlighted.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion.View;

import Util.AccessibilityTool;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSResult;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

public class BSTrainView extends RelativeLayout {


    /**
     * Drawable ids for the first, middle and last car images, each in an off and an on state,
     * grouped by fleet size. setupIndicator picks one group from the fleet count, and fleets of 3
     * or 4 use this group.
     */
    public static int CAR_4_START_OFF = R.drawable.board_suggest_8car_1_off;
    public static int CAR_4_MID_OFF = R.drawable.board_suggest_8car_2_off;
    public static int CAR_4_END_OFF = R.drawable.board_suggest_8car_3_off;
    public static int CAR_4_START_ON = R.drawable.board_suggest_8car_1_on;
    public static int CAR_4_MID_ON = R.drawable.board_suggest_8car_2_on;
    public static int CAR_4_END_ON = R.drawable.board_suggest_8car_3_on;

    public static int CAR_6_START_OFF = R.drawable.board_suggest_6car_1_off;
    public static int CAR_6_MID_OFF = R.drawable.board_suggest_6car_2_off;
    public static int CAR_6_END_OFF = R.drawable.board_suggest_6car_3_off;
    public static int CAR_6_START_ON = R.drawable.board_suggest_6car_1_on;
    public static int CAR_6_MID_ON = R.drawable.board_suggest_6car_2_on;
    public static int CAR_6_END_ON = R.drawable.board_suggest_6car_3_on;

    public static int CAR_8_START_OFF = R.drawable.board_suggest_8car_1_off;
    public static int CAR_8_MID_OFF = R.drawable.board_suggest_8car_2_off;
    public static int CAR_8_END_OFF = R.drawable.board_suggest_8car_3_off;
    public static int CAR_8_START_ON = R.drawable.board_suggest_8car_1_on;
    public static int CAR_8_MID_ON = R.drawable.board_suggest_8car_2_on;
    public static int CAR_8_END_ON = R.drawable.board_suggest_8car_3_on;


    /**
     * The 12-car group is the fallback for any fleet count other than 3 to 8.
     */
    public static int CAR_12_START_OFF = R.drawable.board_suggest_12car_1_off;
    public static int CAR_12_MID_OFF = R.drawable.board_suggest_12car_2_off;
    public static int CAR_12_END_OFF = R.drawable.board_suggest_12car_3_off;
    public static int CAR_12_START_ON = R.drawable.board_suggest_12car_1_on;
    public static int CAR_12_MID_ON = R.drawable.board_suggest_12car_2_on;
    public static int CAR_12_END_ON = R.drawable.board_suggest_12car_3_on;

    /**
     * Background of the car view, chosen by Tools.getIsEng() in both setup methods.
     */
    public static int BS_CAR_BACKGROUND_EN = R.drawable.board_suggest_car_door_en;
    public static int BS_CAR_BACKGROUND_CN = R.drawable.board_suggest_car_door_cn;

    /**
     * Kept for creating the car ImageViews in setupIndicator and for reading string resources.
     */
    Context context;

    LinearLayout ll_trainCarContainer;
    ImageView iv_indicator;
    View l_carInfo;
    RelativeLayout rl_carInfo;
    RelativeLayout rl_or_seperated_line;
     TextView tv_carNum,tv_doorNum;

     View l_interchangeCarInfo;
    ImageView iv_icTypeIcon;
    ViewGroup l_icCombinationIcon,rl_icDoor;
    TextView tv_icCarNum,tv_interchangeCarRemarks,tv_icDoorNum;

    public View getL_carInfo() {
        return l_carInfo;
    }

    public BSTrainView(Context context) {
        super(context);
        this.context = context;
        setup(context);
    }

    public BSTrainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup(context);
    }


    /**
     * Inflates view_bs_train_item with this view as the attached parent, then looks up its
     * children. It must run before any setup method, since they all use these fields.
     */
    private void setup(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_bs_train_item, this, true);

        ll_trainCarContainer = (LinearLayout) findViewById(R.id.ll_trainCarContainer);
        iv_indicator = (ImageView) findViewById(R.id.iv_indicator);


        l_carInfo = findViewById(R.id.l_carInfo);
        rl_carInfo = (RelativeLayout) findViewById(R.id.rl_carInfo);
        // The normal and interchange panels reuse the ids tv_carNum and tv_doorNum, so lookups are
        // scoped to each panel's root. Calling findViewById on this view would return the first
        // match for both.
        tv_carNum = (TextView) l_carInfo.findViewById(R.id.tv_carNum);
        // The normal panel stays hidden until setupTrain shows it.
        rl_carInfo.setVisibility(GONE);
        tv_doorNum = (TextView) l_carInfo.findViewById(R.id.tv_doorNum);


        l_interchangeCarInfo = findViewById(R.id.l_interchangeCarInfo);
        iv_icTypeIcon = (ImageView) l_interchangeCarInfo.findViewById(R.id.iv_icTypeIcon);
        tv_icCarNum = (TextView) l_interchangeCarInfo.findViewById(R.id.tv_carNum);
        tv_interchangeCarRemarks = (TextView)findViewById(R.id.tv_interchangeText);

        rl_or_seperated_line = (RelativeLayout) findViewById(R.id.rl_or_seperated_line);
        // The divider, the interchange panel and its combination icon all start hidden, and the
        // interchange remark is cleared so an unused row shows no text.
        rl_or_seperated_line.setVisibility(GONE);
        l_interchangeCarInfo.setVisibility(GONE);
        tv_interchangeCarRemarks.setText("");
        tv_icDoorNum = (TextView) l_interchangeCarInfo.findViewById(R.id.tv_doorNum);
        l_icCombinationIcon = (ViewGroup) l_interchangeCarInfo.findViewById(R.id.l_icCombinationIcon);
        l_icCombinationIcon.setVisibility(GONE);

        AccessibilityTool.disableAccessibility(tv_carNum,true);
        AccessibilityTool.disableAccessibility(tv_doorNum,true);
        AccessibilityTool.disableAccessibility(tv_icCarNum,true);
        AccessibilityTool.disableAccessibility(tv_icDoorNum,true);

    }


    /**
     * Fills and shows the normal boarding panel. Car and fleet strings are parsed as integers, so
     * a non-numeric value throws NumberFormatException after the panel and texts have already been
     * updated.
     */
    public void setupTrain(BSResult data,boolean bPopupLine) {

        rl_carInfo.setVisibility(VISIBLE);
        RelativeLayout rl_bs_car_view = (RelativeLayout) rl_carInfo.findViewById(R.id.rl_bs_car_view);
        rl_bs_car_view.setBackgroundResource(Tools.getIsEng() ? BS_CAR_BACKGROUND_EN : BS_CAR_BACKGROUND_CN);

        tv_carNum.setText(data.getCar());


        TextView tv_carRemarks = (TextView)rl_carInfo.findViewById(R.id.tv_carRemarks);
        // The remark is formatted with the fleet value. isIconShown is false here, so with
        // bPopupLine the one-line format is used.
        tv_carRemarks.setText(getPrefixCarRemarks(data.getFleet(), bPopupLine , false));


        // The door number is written only when this feature flag is on. Otherwise the text view
        // keeps whatever the layout or an earlier call left there.
        if(AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategyDoor()) {
            tv_doorNum.setText(data.getDoor());
        }

        setupIndicator(Integer.parseInt(data.getFleet()),Integer.parseInt(data.getCar()));

    }


    /**
     * Follows the same flow as setupTrain for the interchange panel, plus a facility icon.
     * facility is matched by case-sensitive equals, so a null facility throws NullPointerException
     * and any unmatched name falls back to the walking icon.
     */
    public void setupInterchangeTrain(BSResult data, String facility ,boolean bPopupLine) {
        boolean isIconVisible = false;
        l_interchangeCarInfo.setVisibility(VISIBLE);
        RelativeLayout rl_bs_car_view = (RelativeLayout) l_interchangeCarInfo.findViewById(R.id.rl_bs_car_view);
        rl_bs_car_view.setBackgroundResource(Tools.getIsEng() ? BS_CAR_BACKGROUND_EN : BS_CAR_BACKGROUND_CN);
        tv_icCarNum.setText(data.getCar());

        if(AppUpdateManager.getAppUpdateManager().shouldEnableExitStrategyDoor()) {
            tv_icDoorNum.setText(data.getDoor());
        }
        setupIndicator(Integer.parseInt(data.getFleet()),Integer.parseInt(data.getCar()));

        // Both icons are reset first so a reused view does not keep the previous facility's state.
        iv_icTypeIcon.setVisibility(VISIBLE);
        l_icCombinationIcon.setVisibility(GONE);

        if (facility.equals("Escalator")){
            iv_icTypeIcon.setImageResource(R.drawable.board_suggest_icon_escalator);
        }else if(facility.equals("Lift")) {
            iv_icTypeIcon.setImageResource(R.drawable.board_suggest_icon_lift);
        }else if(facility.equals("Stair")) {
            iv_icTypeIcon.setImageResource(R.drawable.board_suggest_icon_stair);
        }else if(facility.equals("Escalator+Stair") || facility.equals("Ramp")) {
            iv_icTypeIcon.setVisibility(GONE);
            l_icCombinationIcon.setVisibility(VISIBLE);
        }else {
            iv_icTypeIcon.setImageResource(R.drawable.board_suggest_icon_walk);
        }

        // Each branch above leaves either the single icon or the combination layout visible, so
        // the remark gets the two-line format whenever bPopupLine is true.
        if((iv_icTypeIcon.getVisibility()==VISIBLE) || (l_icCombinationIcon.getVisibility()==VISIBLE)) {
            isIconVisible = true;
        }

        tv_interchangeCarRemarks.setText(getPrefixCarRemarks(data.getFleet(),bPopupLine,isIconVisible));

    }

    /**
     * Shows the divider for every row except the last. For example, with 3 rows, index 1 gives 2 <
     * 3 and shows it, while index 2 gives 3 < 3 and hides it.
     */
    public void setUpOrSeperatedLine(int current_index, int total_count) {
        Log.i("debug_test", "setUpOrSeperatedLine");
        if (current_index +1 < total_count) {
            rl_or_seperated_line.setVisibility(VISIBLE);
        } else {
            rl_or_seperated_line.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the car strip with one ImageView per car. The first and last cars use end-piece
     * images and the rest use middle pieces, and the car at selected_car_number (1-based) is in
     * the on state. The indicator's left margin is then set so it sits centred over that car.
     */
    private void setupIndicator(int train_fleet,int selected_car_number) {
        int start_car_res_off=0;
        int mid_car_res_off=0;
        int end_car_res_off=0;
        int start_car_res_on=0;
        int mid_car_res_on=0;
        int end_car_res_on=0;
        switch (train_fleet) {
            case 3:
            case 4:
                start_car_res_off=CAR_4_START_OFF;
                mid_car_res_off=CAR_4_MID_OFF;
                end_car_res_off=CAR_4_END_OFF;
                start_car_res_on=CAR_4_START_ON;
                mid_car_res_on=CAR_4_MID_ON;
                end_car_res_on=CAR_4_END_ON;
                break;
            case 5:
            case 6:
                start_car_res_off=CAR_6_START_OFF;
                mid_car_res_off=CAR_6_MID_OFF;
                end_car_res_off=CAR_6_END_OFF;
                start_car_res_on=CAR_6_START_ON;
                mid_car_res_on=CAR_6_MID_ON;
                end_car_res_on=CAR_6_END_ON;
                break;
            case 7:
            case 8:
                start_car_res_off=CAR_8_START_OFF;
                mid_car_res_off=CAR_8_MID_OFF;
                end_car_res_off=CAR_8_END_OFF;
                start_car_res_on=CAR_8_START_ON;
                mid_car_res_on=CAR_8_MID_ON;
                end_car_res_on=CAR_8_END_ON;
                break;
            default:
                start_car_res_off=CAR_12_START_OFF;
                mid_car_res_off=CAR_12_MID_OFF;
                end_car_res_off=CAR_12_END_OFF;
                start_car_res_on=CAR_12_START_ON;
                mid_car_res_on=CAR_12_MID_ON;
                end_car_res_on=CAR_12_END_ON;
                break;
        }

        // measure(0,0) uses an unspecified spec, giving the indicator's natural width before
        // layout has run.
        iv_indicator.measure(0,0);
        int indicator_width = iv_indicator.getMeasuredWidth();

        // Clears the cars from any earlier call so the strip matches only the latest fleet.
        ll_trainCarContainer.removeAllViews();

        // One params object is shared by every car, and each gets a 1 dp left gap.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(Tools.dpToPx(1),0,0,0);

        int total_car_width = 0;
        // A fleet of zero or less adds no cars and leaves the indicator where it was. A selected
        // number outside 1..fleet also leaves it there, with no car turned on.
        for(int i = 0 ; i < train_fleet ; i++){
            ImageView iv_car = new ImageView(context);
            iv_car.setLayoutParams(param);
            int on_res;
            int off_res;
            // For a one-car fleet the first branch wins, so the single car uses the start images.
            if (i==0) {
                on_res = start_car_res_on;
                off_res = start_car_res_off;
            }else if(i==train_fleet-1){
                on_res = end_car_res_on;
                off_res = end_car_res_off;
            }else{
                on_res = mid_car_res_on;
                off_res = mid_car_res_off;
            }
            if(i==selected_car_number-1){
                iv_car.setImageResource(on_res);
            }else {
                iv_car.setImageResource(off_res);
            }
            ll_trainCarContainer.addView(iv_car);
            // The width is measured the same way as the indicator, since the car has not been laid
            // out yet.
            iv_car.measure(0,0);
            int width = iv_car.getMeasuredWidth();

            int left = iv_car.getLeft();
            if(i==selected_car_number-1){
                // Centre the indicator above the selected car
                total_car_width += Tools.dpToPx(1) + (width/2 - indicator_width/2);

                LayoutParams lp = (LayoutParams)iv_indicator.getLayoutParams();
                lp.setMargins(total_car_width,Tools.dpToPx(12),0,0);

                iv_indicator.setLayoutParams(lp);
            }else {
                total_car_width += Tools.dpToPx(1) + width;
            }

            Log.d("","carLeft = "+left+" carWidth = "+width+" indicatorWidth = "+indicator_width);
        }


    }


    /**
     * With bPopupLine, formats carNumber into the one-line or two-line resource chosen by
     * isIconShown. Without it, returns the plain get-on text and ignores carNumber.
     */
    private String getPrefixCarRemarks(String carNumber,boolean bPopupLine , boolean isIconShown){
        if (bPopupLine){
            return String.format(isIconShown?context.getString(R.string.txt_For_car_get_on_2lines):context.getString(R.string.txt_For_car_get_on_1line),carNumber);
        }else{
            return context.getString(R.string.txt_Get_on);
        }
    }

}
