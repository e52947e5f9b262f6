/*
 * A navigation alert overlay that inflates its own layout and shows the next step as an icon, an
 * optional distance in meters and an instruction sentence. Callers drive it through update, or
 * through showEscalatorAlert and showStaircaseAlert, which first restyle the banner and then call
 * update. update picks the arrived, bypassed, wrong-way or path display from the nextAction code.
 * The path display looks up the path and its type through the shared PMPDataManager on the calling
 * thread, and most widget changes are then queued with post so they run on the view's UI thread.
 * Tapping close notifies the optional CloseListener and sets forceHidden, which callers read back.
 */
package com.zenmeria.pmpmap.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.model.Maps;
import com.fensara.mapsdk.cms.model.PathTypes;
import com.fensara.mapsdk.cms.model.Paths;

import util.ViewUtils;

public class OverlayAlertView extends RelativeLayout {

    /**
     * Widget references are resolved once in initViews from pmp_overlay_alert. Every constructor
     * calls initViews, so they are set before any public method runs.
     */
    ImageView closeButton;
    TextView titleText;
    TextView distanceText;
    ImageView naviIcon;
    TextView instructionText;
    TextView nextText;
    ImageView alertIcon;
    LinearLayout overlayBackground;

    /**
     * Optional, because the close handler checks for null before calling it.
     */
    CloseListener listener = null;

    // Set once the user closes the alert
    boolean forceHidden = false;

    /**
     * Called when the close button is tapped, just before forceHidden is set.
     */
    public interface CloseListener{
        public void onCloseClicked();
    }

    /**
     * Each constructor chains to the matching RelativeLayout constructor and then builds the child
     * views, so creating the view in code or from XML gives the same widgets.
     */
    public OverlayAlertView(Context context) {
        super(context);
        initViews();
    }

    public OverlayAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OverlayAlertView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * This variant calls the four-argument superclass constructor, which the platform provides
     * only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OverlayAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews(){
        // Inflates the layout with this view as its parent, so the findViewById calls below search
        // the newly added children.
        inflate(getContext(), R.layout.pmp_overlay_alert, this);

        overlayBackground = (LinearLayout) findViewById(R.id.overlayBg);
        closeButton = (ImageView) findViewById(R.id.imageViewClose);
        alertIcon = (ImageView) findViewById(R.id.imageViewAlertIcon);
        naviIcon = (ImageView) findViewById(R.id.imageViewNaviIcon);
        titleText = (TextView) findViewById(R.id.textViewAlertTitle);
        distanceText = (TextView) findViewById(R.id.textViewDistance);
        nextText = (TextView) findViewById(R.id.textViewNext);
        instructionText = (TextView) findViewById(R.id.textViewInstruction);

        // The listener is notified first and forceHidden is set afterwards. Nothing in this class
        // clears the flag again except setForceHidden.
        ViewUtils.setOnClickListener(closeButton, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCloseClicked();
                }
                forceHidden = true;
            }
        });
    }

    /**
     * Resolves the path, then picks its icon, shows or hides the distance and sets the
     * instruction. A null path leaves the overlay unchanged. A null path type still updates the
     * icon and distance but keeps the old instruction. For example, dist 120 posts the meter text
     * for 120, while dist -1 hides the distance row.
     */
    private void showPath(long pathId, int nextAction, int action, int dist, int nextMapId){
        Paths nextPath = PMPDataManager.getSharedPMPManager(getContext()).getPathById(pathId);
        if(nextPath!=null){
            setIconImage(getIconResource(
                    new Double(nextPath.getPathTypeId()).intValue(),
                    nextAction,
                    action
            ));
            // A distance of -1 means there is none. The visibility is applied immediately, while
            // setDistance's text arrives later through post.
            if(dist!=-1){
                setDistance(dist);
                distanceText.setVisibility(View.VISIBLE);
            }else{
                distanceText.setVisibility(View.GONE);
            }

            // The path's type id is converted through Double to a long for the lookup. The found
            // type's own id is then passed as nextPathType, which getInstructionText compares with
            // 2, 3 and 4.
            PathTypes pathType = PMPDataManager.getSharedPMPManager(getContext()).getPathTypeById(new Double(nextPath.getPathTypeId()).longValue());
            if(pathType!=null){
                String text = getInstructionText(new Double(pathType.getId()).intValue(), nextAction, nextMapId, action);
                setPathMessage(text==null?"":text);
            }
        }
    }

    /**
     * Arrived and bypassed both reset the next label, swap the icon and message, and hide the
     * distance. Wrong-way does the same but leaves the next label as it was.
     */
    private void showArrived(){
        post(new Runnable() {
            @Override
            public void run() {
                Resources r = getResources();

                nextText.setText(r.getString(R.string.PMPMAP_OVERLAY_NEXT));
                naviIcon.setImageDrawable(r.getDrawable(R.drawable.icon_navi_arrived));
                distanceText.setVisibility(GONE);
                instructionText.setText(r.getString(R.string.PMPMAP_NAV_DESTINATION_ARRIVED));

            }
        });
    }

    private void showBypassed(){
        post(new Runnable() {
            @Override
            public void run() {
                Resources r = getResources();

                nextText.setText(r.getString(R.string.PMPMAP_OVERLAY_NEXT));
                naviIcon.setImageDrawable(r.getDrawable(R.drawable.icon_navi_bypassed));
                distanceText.setVisibility(GONE);
                instructionText.setText(r.getString(R.string.PMPMAP_NAV_DESTINATION_BYPASSED));
            }
        });
    }

    private void showWrongWay(){
        post(new Runnable() {
            @Override
            public void run() {
                Resources r = getResources();

                naviIcon.setImageDrawable(r.getDrawable(R.drawable.icon_navi_wrongway));
                distanceText.setVisibility(GONE);
                instructionText.setText(r.getString(R.string.PMPMAP_NAV_WRONG_WAY));
            }
        });
    }

    /**
     * Formats the integer with %d and inserts it into the PMPMAP_METER template, so 45 fills the
     * template with the text 45.
     */
    private void setDistance(final int dist){
        post(new Runnable() {
            @Override
            public void run() {
                distanceText.setText(String.format(getResources().getString(R.string.PMPMAP_METER), String.format("%d", dist)));
            }
        });
    }

    private void setIconImage(final int iconResourceId){
        post(new Runnable() {
            @Override
            public void run() {
                naviIcon.setImageDrawable(getResources().getDrawable(iconResourceId));
            }
        });
    }

    private void setPathMessage(final String message){
        post(new Runnable() {
            @Override
            public void run() {
                instructionText.setText(message);
            }
        });
    }

    /**
     * Only nextAction and action decide the icon, and typeId plays no part. nextAction 6, 7 and 2
     * pick the escalator, stair and lift icons. Any other nextAction falls back to action, where 2
     * gives left, 3 gives right and anything else gives straight. For example, nextAction 1 with
     * action 3 returns icon_navi_right.
     */
    public int getIconResource(int typeId, int nextAction, int action){

        switch (nextAction) {
            case 6:
                return R.drawable.icon_navi_escalator;
            case 7:
                return R.drawable.icon_navi_stair;
            case 2:
                return R.drawable.icon_navi_lift;
            default: {
                if (action == 2) {
                    return R.drawable.icon_navi_left;
                } else if (action == 3) {
                    return R.drawable.icon_navi_right;
                } else {
                    return R.drawable.icon_navi_straight;
                }
            }
        }

    }

    /**
     * The map is looked up first, even when nextMapId is -1, and a missing map gives an empty name
     * in the sentences that end in a destination. nextAction 2 chooses a lift sentence. Any
     * unlisted code uses action to pick turn left, turn right or follow the route.
     */
    public String getInstructionText(int nextPathType, int nextAction, int nextMapId, int action){
        Maps nextMap = PMPDataManager.getSharedPMPManager(getContext()).getMapById(new Long(nextMapId));

        switch (nextAction) {
            case 6:
                // With a destination map, the escalator sentence names that map. Without one, path
                // type 2 reads up and type 3 reads down, and any other type breaks out to the
                // staircase sentences below.
                if(nextMapId!=-1){
                    return String.format(getResources().getString(R.string.PMPMAP_NAV_TAKE_ESCALATOR_TO), nextMap==null?"":nextMap.getName());
                }else{
                    if(nextPathType ==2 ){
                        return getResources().getString(R.string.PMPMAP_NAV_TAKE_ESCALATOR_UP);
                    }else if(nextPathType ==3 ){
                        return getResources().getString(R.string.PMPMAP_NAV_TAKE_ESCALATOR_DOWN);
                    }
                }
                break;
            // A stair step always reaches the staircase sentences below.
            case 7:
                break;
            case 2:
                if(nextMapId!=-1){
                    return String.format(getResources().getString(R.string.PMPMAP_NAV_LIFT_INSIDE_TO), nextMap==null?"":nextMap.getName());
                }else{
                    return getResources().getString(R.string.PMPMAP_NAV_LIFT_INSIDE);
                }
            default: {
                if (action == 2) {
                    return getResources().getString(R.string.PMPMAP_NAV_TURN_LEFT);
                } else if (action == 3) {
                    return getResources().getString(R.string.PMPMAP_NAV_TURN_RIGHT);
                } else {
                    return getResources().getString(R.string.PMPMAP_NAV_FOLLOW_THE_ROUTE);
                }
            }
        }

        // Staircase, or an escalator without a known direction
        if(nextPathType ==4 ){
            // Only type 4 produces the up wording, and every other type reads as going down. For
            // example, nextAction 7 with type 5 and nextMapId -1 returns
            // PMPMAP_NAV_GO_DOWN_STAIRCASE.
            if(nextMapId!=-1){
                return String.format(getResources().getString(R.string.PMPMAP_NAV_GO_UP_STAIRCASE_TO), nextMap==null?"":nextMap.getName());
            }else{
                return getResources().getString(R.string.PMPMAP_NAV_GO_UP_STAIRCASE);
            }
        }else{
            if(nextMapId!=-1){
                return String.format(getResources().getString(R.string.PMPMAP_NAV_GO_DOWN_STAIRCASE_TO), nextMap==null?"":nextMap.getName());
            }else{
                return getResources().getString(R.string.PMPMAP_NAV_GO_DOWN_STAIRCASE);
            }
        }
    }

    /**
     * Restyles the overlay as an escalator warning, then shows the next path with nextAction 1,
     * distance -1 and no map. The distance is therefore hidden, and the icon and text come from
     * action alone; action 2 gives the left icon and the turn-left text. Because the whole
     * sequence runs inside post, the update's own posts queue behind it.
     */
    public void showEscalatorAlert(final long nextPathId, final int action){
        post(new Runnable() {
            @Override
            public void run() {
                Resources r = getContext().getResources();
                overlayBackground.setBackground(r.getDrawable(R.drawable.alert_location_bt));
                alertIcon.setImageDrawable(r.getDrawable(R.drawable.alert_icon_no_phone));
                titleText.setText(r.getString(R.string.PMPMAP_OVERLAY_ESCALATOR));
                OverlayAlertView.this.update(nextPathId, 1, action, -1, -1);
            }
        });
    }

    /**
     * Same sequence as the escalator alert; only the title string differs.
     */
    public void showStaircaseAlert(final long nextPathId, final int action){
        post(new Runnable() {
            @Override
            public void run() {
                Resources r = getContext().getResources();
                overlayBackground.setBackground(r.getDrawable(R.drawable.alert_location_bt));
                alertIcon.setImageDrawable(r.getDrawable(R.drawable.alert_icon_no_phone));
                titleText.setText(r.getString(R.string.PMPMAP_OVERLAY_STAIRCASE));
                OverlayAlertView.this.update(nextPathId, 1, action, -1, -1);
            }
        });
    }

    /**
     * nextAction 3, 4 and 5 are handled before the path id is checked, so they show even when
     * nextPathId is -1. For any other code, a -1 path id leaves the overlay untouched.
     */
    public void update(long nextPathId, int nextAction, int action, int dist, int nextMapId){
        if(nextAction==3){
            showArrived();
        }else if(nextAction==4){
            showBypassed();
        }else if(nextAction==5){
            showWrongWay();
        }else if(nextPathId!=-1){
            showPath(nextPathId, nextAction, action, dist, nextMapId);
        }
    }

    /**
     * Only the close tap and setForceHidden change this flag, and update itself never consults it.
     */
    public boolean isForceHidden() {
        return forceHidden;
    }

    public void setForceHidden(boolean forceHidden) {
        this.forceHidden = forceHidden;
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }
}
