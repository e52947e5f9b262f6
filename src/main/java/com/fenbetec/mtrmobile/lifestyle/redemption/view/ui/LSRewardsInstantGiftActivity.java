/*
 * Runs two animation stages on one image. A translate animation moves the image, then a frame
 * animation plays at a shifted position, and the end of the frame animation passes the draw result
 * and campaign read from the intent to DeepLinkHandler. init must run before setAnim because
 * setAnim uses lottieView. Back presses are ignored for the whole time.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import app.format.FrameAnimationDrawable;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.InstWinDrawResponse;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;

/**
 * Plays the gift animation and then hands off to DeepLinkHandler to show the instant-win result.
 */
public class LSRewardsInstantGiftActivity extends LifeStyleBaseActivity {

    private ImageView lottieView;
    private int rewardType;
    private ICampaign iCampaign;
    private InstWinDrawResponse instWinDraw;

    private void init() {
        lottieView = findViewById(R.id.lottie_view);
        instWinDraw = getIntent().getParcelableExtra("instWinDraw");
        iCampaign = getIntent().getParcelableExtra("ICampaign");
        // Missing extras are replaced with empty objects, so showInstantWinResult never receives
        // null for either value.
        if (iCampaign == null) {
            iCampaign = new ICampaign();
        }
        if (instWinDraw == null) {
            instWinDraw = new InstWinDrawResponse();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsrewards_instant_gift);
        init();
        setAnim();
    }

    private void setAnim() {
        lottieView.setImageDrawable(getDrawable(R.drawable.anim_instant_win));
        TranslateAnimation transanim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_gift_tanslate);
        lottieView.startAnimation(transanim);
        transanim.setFillEnabled(true);
        transanim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Moves the view's layout down by 60 percent of its height, so a 200 px tall image
                // lands 120 px lower for the frame stage.
                lottieView.layout(lottieView.getLeft(), lottieView.getTop() + (int) (lottieView.getHeight() * 0.6), lottieView.getRight(), lottieView.getBottom() + (int) (lottieView.getHeight() * 0.6));
                // The frame stage plays only when the current drawable is an AnimationDrawable;
                // otherwise nothing further happens and the result is not shown from here.
                if (lottieView.getDrawable() != null && lottieView.getDrawable() instanceof AnimationDrawable) {
                    // Wraps a fresh copy of the animation drawable so that FrameAnimationDrawable
                    // can report its end through an Animation.AnimationListener.
                    FrameAnimationDrawable drawable = new FrameAnimationDrawable((AnimationDrawable) getDrawable(R.drawable.anim_instant_win));
                    drawable.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Runs once the frame sequence ends and passes this activity along
                            // with the draw and the campaign.
                            DeepLinkHandler.getInstance().showInstantWinResult(LSRewardsInstantGiftActivity.this, instWinDraw, iCampaign, true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    lottieView.setImageDrawable(drawable);
                    drawable.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The method is empty and does not call super, so the system back action does not close this
     * screen while the animation runs.
     */
    @Override
    public void onBackPressed() {
    }
}
