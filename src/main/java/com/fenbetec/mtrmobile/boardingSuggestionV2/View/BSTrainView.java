/*
 * Draws one train as a row of car icons with the suggested car replaced by a badge showing its car
 * and door numbers, next to a summary block with the same numbers, an exit facility icon and a
 * boarding text. Both constructors run setup, which inflates the layout, caches the child views
 * and hides the optional parts, so every field is set before any bind call. bindResult fills the
 * summary block and the car row from a BSResult, showCars redraws only the car row, and
 * updateOrSeparatedLine shows or hides the separator by the train's place in a list. Fleet and car
 * arrive as strings and are parsed to int before drawing, and door numbers are written only while
 * DataUpdateManager's door flag is on.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSResult;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

import app.config.DataUpdateManager;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class BSTrainView extends RelativeLayout {

    /**
     * Kept from the constructor for string lookups, inflation and screen measurements in later
     * bind calls.
     */
    Context context;

    ImageView icTypeIcon;
    /**
     * Holds one child per car of the fleet and is rebuilt from scratch on each showCarViews call.
     */
    LinearLayout carContainer;
    TextView carNumText, interchangeText;
    /**
     * Summary block holding the car and door numbers and the facility icons; setup hides it.
     */
    View interchangeCarInfo;
    RelativeLayout orSeparatedLine;
    TextView doorNumText;

    ViewGroup icCombinationIcon;

    private TextView carTip;

    /**
     * These public static drawable ids are shared by every instance, so reassigning one changes
     * the icons of all train views drawn after that.
     */
    public static int firstTrainIcon = R.drawable.v3_grey_first_train_icon;
    public static int secondTrainIcon = R.drawable.v3_grey_second_train_icon;
    public static int carDoorEnIcon = R.drawable.board_suggest_car_door_en;
    public static int carDoorCnIcon = R.drawable.board_suggest_car_door_cn;

    public BSTrainView(Context context) {
        super(context);
        this.context = context;
        this.setup(context);
    }

    public BSTrainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setup(context);
    }

    /**
     * With boarding suggestions on, the fleet string fills a two-line template when a facility
     * icon sits beside the text and a one-line template otherwise; with them off, a fixed string
     * with no number is returned.
     */
    private String getBoardingText(String fleetNum, boolean isBoardingSuggestions, boolean isWithICLogo) {
        if (isBoardingSuggestions) {
            return String.format(context.getString((isWithICLogo ? R.string.txt_For_car_get_on_2lines : R.string.txt_For_car_get_on_1line)), fleetNum);
        }

        return context.getString(R.string.txt_Get_on);
    }

    /**
     * Gives each index from 0 to fleetNum - 1 a car, and the 1-based suggestedCarNo picks the
     * index that gets the inflated badge instead of a plain icon. If suggestedCarNo is outside
     * 1..fleetNum no car gets the badge; if it is 1, the badge takes the place of the first-car
     * icon.
     */
    private void showCarViews(BSResult result, boolean isBoardingSuggestion, int fleetNum, int suggestedCarNo) {

        // Clearing first is needed because this runs on every bind; without it the cars of the
        // previous result would stay in the row.
        carContainer.removeAllViews();
        carTip.setVisibility(VISIBLE);
        // car widths are sized for at least 8 cars
        int slotCount = fleetNum;
        // The floor of 8 also keeps the divisor below at 7 or more, so it can never be zero.
        if (slotCount < 8) {
            slotCount = 8;
        }

        // Takes one 1 dp margin per slot and a fixed 166 dp from the screen width and splits the
        // rest over slotCount - 1 cars. With a 1080 px screen and 3 px per dp, a 12-car fleet gets
        // (1080 - 36 - 498) / 11 = 49 px per car after integer division, and a 4-car fleet,
        // counted as 8 slots, gets (1080 - 24 - 498) / 7 = 79 px.
        int containerWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 1) * slotCount - ScreenUtils.dpToPx(context, 166);
        int carWidth = containerWidth / (slotCount - 1);

        ImageView carView;
        // One params object, 22 dp high with a 1 dp left gap, is reused for every plain car.
        LinearLayout.LayoutParams carViewParams = new LinearLayout.LayoutParams(carWidth, ScreenUtils.dpToPx(context, 22));
        carViewParams.setMargins(ScreenUtils.dpToPx(context, 1), 0, 0, 0);
        for (int i = 0; i < fleetNum; i++) {
            carView = new ImageView(context);

            carView.setLayoutParams(carViewParams);

            // The badge is added without carViewParams, so its size comes from its own layout, not
            // from carWidth.
            if (i == suggestedCarNo - 1) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View layout = inflater.inflate(R.layout.v3_fast_exit_car_current_info, null);
                RelativeLayout backgroundDoor = layout.findViewById(R.id.rl_bs_car_view);
                backgroundDoor.setBackgroundResource(MtrUtils.isEnglish() ? carDoorEnIcon : carDoorCnIcon);
                TextView carNumValue = layout.findViewById(R.id.tv_carNum);
                TextView doorNumValue = layout.findViewById(R.id.tv_doorNum);

                carNumValue.setText(result.getCar());
                // Without the door flag, the badge's door label keeps the text from its layout
                // file.
                if(DataUpdateManager.getInstance().isExitStrategyDoorEnabled()) {
                    doorNumValue.setText(result.getDoor());
                }

                carContainer.addView(layout);
                continue;
            }
            // Index 0 gets the first-car drawable unless the badge already took that index.
            if (i == 0) {
                carView.setBackgroundResource(firstTrainIcon);
                carContainer.addView(carView);
                continue;
            }

            carView.setBackgroundResource(secondTrainIcon);
            carContainer.addView(carView);
        }
    }

    /**
     * Inflates view_bs_train_item straight into this view, then hides the separator, the summary
     * block and the combination icon and clears the interchange text. The car and door labels and
     * both facility icons are looked up inside interchangeCarInfo, not in the car row.
     */
    private void setup(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bs_train_item, this, true);

        carContainer = this.findViewById(R.id.ll_trainCarContainer);
        carTip = this.findViewById(R.id.car_tip);

        interchangeCarInfo = this.findViewById(R.id.l_interchangeCarInfo);

        icTypeIcon = interchangeCarInfo.findViewById(R.id.iv_icTypeIcon);
        carNumText = interchangeCarInfo.findViewById(R.id.tv_carNum);

        interchangeText = this.findViewById(R.id.tv_interchangeText);
        orSeparatedLine = this.findViewById(R.id.rl_or_seperated_line);
        orSeparatedLine.setVisibility(GONE);

        interchangeCarInfo.setVisibility(GONE);
        interchangeText.setText("");

        doorNumText = interchangeCarInfo.findViewById(R.id.tv_doorNum);

        icCombinationIcon = interchangeCarInfo.findViewById(R.id.l_icCombinationIcon);


        icCombinationIcon.setVisibility(GONE);

        // Both number labels are marked accessible through AccessibilityUtils.
        AccessibilityUtils.setAccessible(carNumText, true);
        AccessibilityUtils.setAccessible(doorNumText, true);

    }

    /**
     * trainPos counts from 0, so the separator shows under every train except the last. With 3
     * trains, positions 0 and 1 give 1 < 3 and 2 < 3, which is visible, and position 2 gives 3 <
     * 3, which is hidden.
     */
    public void updateOrSeparatedLine(int trainPos, int totalTrainCount) {
        AppLogger.logDebug("dev_test", "setUpOrSeperatedLine");
        if (trainPos + 1 < totalTrainCount) {
            orSeparatedLine.setVisibility(VISIBLE);
        } else {
            orSeparatedLine.setVisibility(GONE);
        }
    }

    /**
     * exitType must not be null. Fleet and car must be decimal integer strings, or
     * Integer.parseInt throws NumberFormatException after the summary numbers are set but before
     * any car is drawn.
     */
    public void bindResult(BSResult bsResult, String exitType, boolean isBoardingSuggestions) {
        // The door badge background is chosen by language on every bind, matching the badge drawn
        // in the car row.
        RelativeLayout backgroundDoor = interchangeCarInfo.findViewById(R.id.rl_bs_car_view);
        backgroundDoor.setBackgroundResource(MtrUtils.isEnglish() ? carDoorEnIcon : carDoorCnIcon);
        carNumText.setText(bsResult.getCar());

        // While the door flag is off, doorNumText is left as it was before this call.
        if(DataUpdateManager.getInstance().isExitStrategyDoorEnabled()) {
            doorNumText.setText(bsResult.getDoor());
        }

        int carNumOfTrain = Integer.parseInt(bsResult.getFleet());
        int suggestedCarNo = Integer.parseInt(bsResult.getCar());

        showCarViews(bsResult, isBoardingSuggestions, carNumOfTrain, suggestedCarNo);

        // Resets to the single-icon state before the chain, so an earlier combination result does
        // not leave the combination view showing.
        icTypeIcon.setVisibility(VISIBLE);
        icCombinationIcon.setVisibility(GONE);

        // The matches are exact and case-sensitive. Escalator+Stair and Ramp both switch to the
        // combination view, and any other string, including an empty one, gets the walk icon.
        if (exitType.equals("Escalator")) {
            icTypeIcon.setImageResource(BSResultView.iconEscalator);

        } else if (exitType.equals("Lift")) {
            icTypeIcon.setImageResource(BSResultView.iconLift);

        } else if (exitType.equals("Stair")) {
            icTypeIcon.setImageResource(BSResultView.iconStair);

        } else if (exitType.equals("Escalator+Stair") || exitType.equals("Ramp")) {
            icTypeIcon.setVisibility(GONE);
            icCombinationIcon.setVisibility(VISIBLE);
        } else {
            icTypeIcon.setImageResource(BSResultView.iconWalkAlias);
        }

        boolean isWithICLogo = false;
        if(icTypeIcon.getVisibility() == VISIBLE || icCombinationIcon.getVisibility() == VISIBLE) {
            isWithICLogo = true;
        }

        // The template receives the fleet string, not the suggested car number.
        interchangeText.setText(getBoardingText(bsResult.getFleet(), isBoardingSuggestions, isWithICLogo));
    }

    /**
     * Redraws only the car row and leaves the summary block, icons and interchange text as they
     * are; the parsing rules of bindResult hold here too.
     */
    public void showCars(BSResult bsResult, boolean isBoardingSuggestions) {

        int carNumOfTrain = Integer.parseInt(bsResult.getFleet());
        int suggestedCarNo = Integer.parseInt(bsResult.getCar());


        showCarViews(bsResult, isBoardingSuggestions, carNumOfTrain, suggestedCarNo);

    }

}
