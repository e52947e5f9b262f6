/*
 * Bottom panel that inflates one layout holding a POI summary holder, a navigation holder and a
 * bypass holder, and switches between them by stage. setBottomHolderStage drives everything: stage
 * 0 slides the panel out and resets insets through PMPMapConfig, while other stages slide the
 * visible panel out, choose a holder, move the indoor and locate-me buttons and slide the panel
 * back in after a delay. Button and config references come from outside through setters, and
 * setPMPMapConfigReference must have been called before stage 0 is requested. Clicks and stage
 * changes are reported to one BottomHolderListener.
 */
package com.zenmeria.pmpmap.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.cms.model.Maps;
import com.fensara.mapsdk.cms.model.PoiCategories;
import com.fensara.mapsdk.cms.model.Pois;

import util.ViewUtils;

public class BottomHolderView extends FrameLayout {

    /**
     * Receives the current poi on clicks, which is null until setPOI is called, and each stage
     * passed to setBottomHolderStage.
     */
    public static interface BottomHolderListener {
        public void onPOIDetailClicked(Pois poi);

        public void onStartNavClicked(Pois poi);

        public void onModeChanged(int newStage);
    }

    private View container;
    private RelativeLayout poiHolder;
    private Button startNavButton;
    private TextView nameText;
    private TextView locationText;

    private RelativeLayout navHolder;
    private TextView navTimeText;
    private TextView navDistanceText;

    private RelativeLayout bypassHolder;
    private TextView destNameText;
    private ImageView iconView;

    private Pois poi;
    private int bottomHolderStage;
    /**
     * In dp; setIndoorBtnAnimation multiplies by screen density to get pixels.
     */
    private final int collapsedHeight = 80; //dp
    /**
     * Milliseconds, used by every animation here and as the slide-in delay after a slide-out.
     */
    private final int animationDuration = 300;
    private BottomHolderView.BottomHolderListener listener;
    /**
     * Bound to the Looper of the thread that builds the view; kept as a field so stage 0 can
     * cancel a pending slide-in.
     */
    private final Handler slideInHandler = new Handler();

    private Button indoorButton;
    private Button googleMapLocateMeButton;
    /**
     * Last translationY in pixels given to both buttons, used as the start of the next button
     * animation.
     */
    private float indoorButtonOffset = 0;
    private boolean overViewModeEnabled = false;

    private boolean indoorLocationDetected  = false;

    public BottomHolderView(Context context) {
        super(context);
        initViews();
    }

    public BottomHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BottomHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // With a non-null root the inflated layout is attached to this view and inflate returns
        // the root, so container is this view itself and its visibility and animations apply to
        // the whole panel.
        container = LayoutInflater.from(getContext()).inflate(R.layout.pmp_bottom_holder_view, this);

        poiHolder = (RelativeLayout) container.findViewById(R.id.rl_poi_holder);
        startNavButton = (Button) container.findViewById(R.id.btn_start_nav);
        nameText = (TextView) container.findViewById(R.id.tv_name);
        locationText = (TextView) container.findViewById(R.id.tv_location);

        ViewUtils.setOnClickListener(startNavButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStartNavClicked(poi);
                }
            }
        });

        ViewUtils.setOnClickListener(poiHolder, new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPOIDetailClicked(poi);
                }
            }
        });

        navHolder = (RelativeLayout) container.findViewById(R.id.rl_nav_holder);
        navTimeText = (TextView) container.findViewById(R.id.tv_nav_time);
        navDistanceText = (TextView) container.findViewById(R.id.tv_nav_distance);
        destNameText = (TextView) container.findViewById(R.id.tv_dest_name);

        bypassHolder = (RelativeLayout) container.findViewById(R.id.rl_bypass);
        iconView = (ImageView) container.findViewById(R.id.iv_icon);
    }

    /**
     * Moves both button references together. y is in dp: at density 2, y = -80 gives toY = -160
     * px, animated linearly from the previous offset over 300 ms, then stored as the new offset.
     */
    private void setIndoorBtnAnimation(float y) {

        float toY = y * getResources().getDisplayMetrics().density;

        ObjectAnimator animation = ObjectAnimator.ofFloat(indoorButton,
                "translationY", indoorButtonOffset, toY);
        animation.setDuration(animationDuration);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();

        ObjectAnimator animation2 = ObjectAnimator.ofFloat(googleMapLocateMeButton,
                "translationY", indoorButtonOffset, toY);
        animation2.setDuration(animationDuration);
        animation2.setRepeatCount(0);
        animation2.setInterpolator(new LinearInterpolator());
        animation2.start();

        indoorButtonOffset = toY;
    }

    /**
     * The stage is stored and the listener told before any animation starts, so the listener sees
     * a stage change even when the panel was already hidden.
     */
    public void setBottomHolderStage(int stage) {

        this.bottomHolderStage = stage;

        if (listener != null) {
            listener.onModeChanged(stage);
        }

        int startDelay = 0;

        // stage 0 dismisses the holder
        if (stage == 0) {
            // Drops any slide-in still waiting on the handler, so a dismiss is not followed by the
            // panel reappearing.
            slideInHandler.removeCallbacksAndMessages(null);

            // Already hidden: only reset insets and buttons, with no slide-out to run.
            if (container.getVisibility() == View.GONE) {
                config.pmpSetFloorControlContentInset(0, 0, 0, 0);
                config.pmpSetLocateMeButtonContentInset(0, 0);
                setIndoorBtnAnimation(0);
                return;
            }

            config.pmpSetFloorControlContentInset(0, 0, 0, 0);
            config.pmpSetLocateMeButtonContentInset(0, 0);
            setIndoorBtnAnimation(0);

            // Slides down by one full height of the view, measured from its own top.
            Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
            animation.setDuration(animationDuration);
            animation.setRepeatCount(0);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Marked GONE only after the slide-out has finished, so the animation stays
                    // visible.
                    container.setVisibility(View.GONE);
                }
            });

            container.startAnimation(animation);

            return;
        } else if (container.getVisibility() == View.GONE || stage == 3) {
        } else {
            // Reached only when the panel is showing and the stage is not 3; hidden panels and
            // stage 3 skip the slide-out and keep startDelay at 0.
            Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
            animation.setDuration(animationDuration);
            // Fill-after holds the panel off-screen until the delayed slide-in replaces this
            // animation.
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            animation.setRepeatCount(0);

            container.startAnimation(animation);

            // The slide-in then waits the same 300 ms so it starts after the slide-out ends.
            startDelay = animationDuration;
        }

        // Every non-zero stage hides all three holders; stage 3 shows the navigation holder and
        // stage 4 the POI holder.
        poiHolder.setVisibility(View.GONE);
        navHolder.setVisibility(View.GONE);
        bypassHolder.setVisibility(View.GONE);

        // Stages 1 and 2 leave every holder hidden; stage 4 shows the POI holder only if a poi was
        // given through setPOI.
        if (stage == 2) {
            navHolder.setVisibility(View.GONE);
        } else if (stage == 3) {
            navHolder.setVisibility(View.VISIBLE);
        } else if (stage == 4) {
            poiHolder.setVisibility(poi != null ? View.VISIBLE : View.GONE);
        }

        // The raised button position is used only in stage 1 with an indoor location detected.
        Boolean indoor = (stage == 1 && isIndoorLocationDetected());

        // Offsets go through density conversion, so both are dp: -(panelHeight + 20) when indoor,
        // otherwise -80.
        setIndoorBtnAnimation(indoor ? -SearchOverView.panelHeight - 20 : -collapsedHeight);

        // Posts to the view's creating thread's Looper and runs after startDelay, which is 0 or 300 ms.
        slideInHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Made VISIBLE here because stage 0 may have left the panel GONE.
                container.setVisibility(View.VISIBLE);
                // Slides up from one height below to its resting place.
                Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
                animation.setDuration(animationDuration);
                animation.setFillAfter(true);
                animation.setFillEnabled(true);
                animation.setRepeatCount(0);

                container.startAnimation(animation);
            }
        }, startDelay);

    }

    public boolean isIndoorLocationDetected() {
        return indoorLocationDetected;
    }

    public int getBottomHolderStage() {
        return bottomHolderStage;
    }

    public void setBottomHolderListener(BottomHolderView.BottomHolderListener listener) {
        this.listener = listener;
    }

    public void setDestinationIcon(String url) {
        PMPUtil.setImageWithURL(iconView, url);
    }

    public void setDestinationName(String name) {
        destNameText.setText(name);
    }

    public void setGoogleMapLocateMeButtonReference(Button locateMeButton) {
        this.googleMapLocateMeButton = locateMeButton;
    }

    public void setIndoorButtonReference(Button btn) {
        this.indoorButton = btn;
    }

    public void setIndoorLocationDetected(boolean indoorLocationDetected) {
        this.indoorLocationDetected = indoorLocationDetected;
    }

    public void setNavDistance(String distance) {
        navDistanceText.setText(distance);
    }

    public void setNavTime(String seconds) {
        navTimeText.setText(seconds);
    }

    public void setOverViewModeEnable(boolean enabled) {
        this.overViewModeEnabled = enabled;
    }

    PMPMapConfig config;

    /**
     * Needed before stage 0, which sets floor-control and locate-me insets through it.
     */
    public void setPMPMapConfigReference(PMPMapConfig config) {
        this.config = config;
    }

    /**
     * Set target poi
     *
     * @param poi
     */
    public void setPOI(Pois poi) {
        // poi must not be null since its name is read below; the icon and floor name change only
        // when their lookups find a match, otherwise the previous ones stay shown.
        this.poi = poi;

        PoiCategories category = PMPUtil.getPOICategoryByPoi(getContext(), poi);
        if (category != null)
            PMPUtil.setImageWithURL(this.iconView, category.getImage());
        nameText.setText(PMPUtil.getLocalizedString(poi.getName()));
        Maps map = PMPUtil.findFloorByPoi(getContext(), poi);
        if (map != null)
            locationText.setText(map.getName());
    }
}
