/*
 * A compact navigation strip that shows the next step's icon, distance and instruction, using the
 * same selection rules as the overlay alert. update chooses the arrived, bypassed, wrong-way or
 * path display from nextAction and recolors the background. After a bypass, escalator or stair
 * step it sets hidden, so further updates are dropped for five seconds. Path lookups run on the
 * calling thread through the shared PMPDataManager, and most widget changes are queued with post
 * onto the view's UI thread. clear resets the strip, and the close button reports through
 * CloseListener.
 */
package com.zenmeria.pmpmap.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.model.Maps;
import com.fensara.mapsdk.cms.model.PathTypes;
import com.fensara.mapsdk.cms.model.Paths;

import util.ViewUtils;

public class PathInfoView  extends LinearLayout{

    /**
     * Widget references are resolved once in initViews from pmp_path_info.
     */
    ImageView closeButton;
    TextView distanceText;
    ImageView naviIcon;
    TextView instructionText;
    LinearLayout background;

    /**
     * Must be set with setListener before the close button is tapped, because the click handler
     * calls it without a null check.
     */
    CloseListener listener;

    // While set, updates are ignored
    boolean hidden = false;

    /**
     * Each constructor chains to the matching LinearLayout constructor and then builds the child
     * views.
     */
    public PathInfoView (Context context) {
        super(context);
        initViews();
    }

    public PathInfoView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PathInfoView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * This variant calls the four-argument superclass constructor, which exists only from Lollipop
     * on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PathInfoView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.pmp_path_info, this);

        background = (LinearLayout) findViewById(R.id.bg);
        naviIcon = (ImageView) findViewById(R.id.imageViewNaviIcon);
        distanceText = (TextView) findViewById(R.id.textViewDistance);
        instructionText = (TextView) findViewById(R.id.textViewInstruction);

        closeButton = (ImageView) findViewById(R.id.imageViewClose);
        ViewUtils.setOnClickListener(closeButton, new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCloseClicked();
            }
        });
    }

    /**
     * Arrived, bypassed and wrong-way each swap the icon and message and hide the distance. This
     * strip has no next label to reset.
     */
    private void showArrived(){
        post(new Runnable() {
            @Override
            public void run() {
                Resources r = getResources();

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
     * Inserts the distance, formatted with %d, into the PMPMAP_METER template on the UI thread.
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
     * Resolves the path, then sets the icon, the distance and the instruction. A null path changes
     * nothing. A null path type keeps the previous instruction. dist -1 hides the distance row at
     * once, while any other value shows it and posts the meter text.
     */
    private void showPath(long pathId, int nextAction, int action, int dist, int nextMapId){
        Paths nextPath = PMPDataManager.getSharedPMPManager(getContext()).getPathById(pathId);
        if(nextPath!=null){
            setIconImage(getIconResource(
                            new Double(nextPath.getPathTypeId()).intValue(),
                            nextAction,
                            action
                    ));
            if(dist!=-1){
                setDistance(dist);
                distanceText.setVisibility(View.VISIBLE);
            }else{
                distanceText.setVisibility(View.GONE);
            }

            PathTypes pathType = PMPDataManager.getSharedPMPManager(getContext()).getPathTypeById(new Double(nextPath.getPathTypeId()).longValue());

            if(pathType!=null){
                String text = getInstructionText(new Double(pathType.getId()).intValue(), nextAction, nextMapId, action);
                setPathMessage(text==null?"":text);
            }
        }
    }

    /**
     * The icon depends only on nextAction and action: 6, 7 and 2 give the escalator, stair and
     * lift icons. Otherwise action 2 gives left, 3 gives right and anything else gives straight.
     */
    public int getIconResource(int typeId, int nextAction, int action){

        switch(nextAction){
            case 6:
                return R.drawable.icon_navi_escalator;
            case 7:
                return R.drawable.icon_navi_stair;
            case 2:
                return R.drawable.icon_navi_lift;
            default:{
                if(action==2){
                    return R.drawable.icon_navi_left;
                }else if(action==3){
                    return R.drawable.icon_navi_right;
                }else{
                    return R.drawable.icon_navi_straight;
                }
            }
        }

    }

    /**
     * Uses the same sentence rules as the overlay alert, with one difference in flow. An escalator
     * step with no destination map and a path type other than 2 or 3 has no break, so it falls
     * into case 7, breaks there and reaches the staircase sentences. For example, nextAction 6
     * with type 4 and nextMapId -1 returns PMPMAP_NAV_GO_UP_STAIRCASE.
     */
    public String getInstructionText(int nextPathType, int nextAction, int nextMapId, int action){
        Maps nextMap = PMPDataManager.getSharedPMPManager(getContext()).getMapById(new Long(nextMapId));

        switch(nextAction){
            case 6:
                if(nextMapId!=-1){
                    return String.format(getResources().getString(R.string.PMPMAP_NAV_TAKE_ESCALATOR_TO), nextMap==null?"":nextMap.getName());
                }else{
                    if(nextPathType==2){
                        return getResources().getString(R.string.PMPMAP_NAV_TAKE_ESCALATOR_UP);
                    }else if(nextPathType==3){
                        return getResources().getString(R.string.PMPMAP_NAV_TAKE_ESCALATOR_DOWN);
                    }
                }
            case 7:
                break;
            case 2:
                if(nextMapId!=-1){
                    return String.format(getResources().getString(R.string.PMPMAP_NAV_LIFT_INSIDE_TO), nextMap==null?"":nextMap.getName());
                }else{
                    return getResources().getString(R.string.PMPMAP_NAV_LIFT_INSIDE);
                }
            default:{
                if(action==2){
                    return getResources().getString(R.string.PMPMAP_NAV_TURN_LEFT);
                }else if(action==3){
                    return getResources().getString(R.string.PMPMAP_NAV_TURN_RIGHT);
                }else{
                    return getResources().getString(R.string.PMPMAP_NAV_FOLLOW_THE_ROUTE);
                }
            }
        }

        // Staircase, or an escalator without a known direction
        if(nextPathType==4){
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
     * Blanks the texts and the icon and restores the theme background in one posted task. It
     * leaves the hidden flag and the distance visibility as they are.
     */
    public void clear(){
        post(new Runnable() {
            @Override
            public void run() {
                distanceText.setText("");
                instructionText.setText("");
                setBgColor(R.color.themeColor);
                naviIcon.setImageDrawable(null);
            }
        });
    }

    /**
     * While hidden is set the call returns at once, so arrivals or wrong-way notices inside the
     * five-second window are not shown.
     */
    public void update(long nextPathId, int nextAction, int action, int dist, int nextMapId){
        if(hidden){
            return;
        }

        if(nextAction==3){
            showArrived();
        }else if(nextAction==4){
            showBypassed();
        }else if(nextAction==5){
            showWrongWay();
        }else if(nextPathId!=-1){
            showPath(nextPathId, nextAction, action, dist, nextMapId);
        }
        // Only bypass (4) gets the bypass color; arrival and every other code use themeColor. Once
        // updates resume after a bypass, the strip therefore returns to the theme color.
        setBgColor(nextAction==3?R.color.themeColor:nextAction==4?R.color.pmp_color_bypass:R.color.themeColor);

        // Bypass, escalator and stair steps freeze the strip. Because update returns early while
        // hidden is set, this path cannot queue a second reset during the window.
        if(nextAction==4 || nextAction==6 || nextAction==7){
            hidden = true;
            resetHiddenAfterDelay();
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, and the reset then runs on that thread after 5000 ms. Calling it directly while already
     * hidden schedules another independent reset.
     */
    public void resetHiddenAfterDelay(){
        Handler h = new Handler();

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                hidden = false;
            }
        }, 5000);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it with getColor inside the
     * posted task. For example, passing R.color.pmp_color_bypass sets the bypass color when the
     * task runs.
     */
    public void setBgColor(final int color){
        post(new Runnable() {
            @Override
            public void run() {
                Resources r = getResources();
                background.setBackgroundColor(r.getColor(color));
            }
        });
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the close button is tapped.
     */
    public interface CloseListener{
        public void onCloseClicked();
    }

}
