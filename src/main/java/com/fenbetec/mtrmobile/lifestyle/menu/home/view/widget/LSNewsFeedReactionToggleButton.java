/*
 * Provides a like label under a news item and a reaction popup that a long press opens. The long
 * press checks the session, builds the dialog once and places it 72dp above the button. It also
 * stops the parent scroll view from intercepting touches until onTouch sees the finger lift. A tap
 * on the popup's emoji button logs an analytics event and closes the popup. The news id and the
 * scroll view arrive through setters.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import app.databinding.layouts.ReactionBarBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;

import java.util.HashMap;

import utilV2.AccessibilityUtils;
import utilV2.Logger;

public class LSNewsFeedReactionToggleButton extends FrameLayout
        implements View.OnLongClickListener,
        View.OnClickListener,
        View.OnTouchListener{


    public LSNewsFeedReactionToggleButton(Context context) {
        super(context);
        init();
    }

    public LSNewsFeedReactionToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private TextView label;
    /**
     * Builds a heart icon left of the like text with a 4dp gap and padding, and 12 scaled-pixel
     * text (setTextSize with a float uses SP). It is centred in a frame with 8dp vertical padding.
     */
    private void init(){
        int smallPadding = AppUtils.dpToPx(4);
        int largePadding = AppUtils.dpToPx(8);

        setPadding(0, largePadding, 0, largePadding);

        label = new TextView(getContext());
        label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_news_feed_thumbnail_heart, 0, 0, 0);
        label.setCompoundDrawablePadding(smallPadding);
        label.setGravity(Gravity.CENTER);
        label.setText(label.getContext().getText(R.string.nf1_like_button_name));
        label.setTextSize(12.0f);
        // Calls the private TextView overload below, so the label's accessibility text and role go
        // through AccessibilityUtils.
        setContentDescription(label);

        label.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
        addView(label, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // No click listener is set on this view itself; onClick only receives taps from the
        // popup's emoji button, which is registered when the popup is built.
        setOnLongClickListener(this);
        setOnTouchListener(this);
    }

    private LinearLayout container;
    public LSNewsFeedReactionEmojiButton emojiButton;
    private AlertDialog dialog;

    @Override
    public boolean onLongClick(View v) {
        // A logged-out user gets the login dialog, and returning true consumes the long press
        // without building a popup.
        if(!SessionManager2.isLoggedIn()){
            DialogHelper.show(v.getContext(), Resource3.create(new DialogHelper.LoginRequest()));
            return true;
        }

        // The dialog is built on the first long press and then reused. emojiButton and container
        // are assigned only here, which is why setReactionToggleStatus checks dialog before
        // touching emojiButton.
        if (dialog == null){

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            ReactionBarBinding binding = ReactionBarBinding.inflate(LayoutInflater.from(getContext()), null, false);
            container = binding.container;
            emojiButton = binding.reactionButton;
            emojiButton.setOnClickListener(this);

            builder.setView(binding.getRoot());

            dialog = builder.create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.ls_news_feed_reactions_background);
            // The window fills the screen, and onPopupTouch consumes every touch on the popup
            // root.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            dialog.setOnDismissListener(LSNewsFeedReactionToggleButton::onDialogDismiss);
            binding.getRoot().setOnTouchListener(LSNewsFeedReactionToggleButton::onPopupTouch);

        }

        /***
         * Adjust position
         */
        int [] location = new int[2];
        getLocationOnScreen(location);
        int buttonTopY = location[1];

        // Edits the window's own attribute object before show(). Top-left gravity makes y count
        // from the screen top. Example: a button top at 600px with dpToPx(72) returning 144 gives
        // y = 456.
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.TOP | Gravity.LEFT;
        wlp.y = buttonTopY - AppUtils.dpToPx(72);

        dialog.show();
        if (scrollView != null){ //keep the parent scroll view from intercepting the touch
            // The flag stays set until onTouch sees ACTION_UP.
            scrollView.requestDisallowInterceptTouchEvent(true);
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if(!SessionManager2.isLoggedIn()){
            DialogHelper.show(v.getContext(), Resource3.create(new DialogHelper.LoginRequest()));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only the popup's emoji button sends the analytics event and closes the popup.
        if (v == emojiButton){
            // Adds the item id and the emotion to the map returned by getParams before trackEvent
            // runs.
            HashMap<String, Object> hashMap = HockeyAppLogger.getInstance().getParams();
            hashMap.put("newsfeedID",newsContentId);
            hashMap.put("emotionType","Like");

            // Tab value 1 is reported as nearby-news; any other value is reported as latest-news.
            if(LSHomeMenuFragment.selectedNewsTab == 1){
                hashMap.put("source","nearby-news");
            }else{
                hashMap.put("source","latest-news");
            }

            HockeyAppLogger.getInstance().trackEvent(AnalyticsEvent.NEWSFEED_EMOTION);

            dismissDialog();
        }
        // Tracking runs for every tap, here and on the logged-out branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static boolean onPopupTouch(View v, MotionEvent event) {
        Logger.debug("ReactionDialog", String.format("Move action=%s x=%s, y=%s", event.getAction(), event.getX(), event.getY()));

        // Returning true consumes touches on the popup root so they go no further.
        return true;
    }

    private static void onDialogDismiss(DialogInterface dialog) {

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("ReactionToggleL", String.format("Move action=%s x=%s, y=%s", event.getAction(), event.getX(), event.getY()));
        // Lifting the finger clears the disallow-intercept flag set in onLongClick, giving
        // scrolling back to the parent.
        if (event.getAction() == MotionEvent.ACTION_UP){
            if (scrollView != null){
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the view's own handling run, and that handling is what detects the
        // long press.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug("ReactionToggle", String.format("Move action=%s x=%s, y=%s", ev.getAction(), ev.getX(), ev.getY()));
        return super.onInterceptTouchEvent(ev);
    }

    private LSCMSContentTypeManager.ReactionStatus reactionStatus;

    /**
     * Status must be non-null. The two pending states only disable the button and leave the
     * label's text and icon as they were.
     */
    private void setReactionToggleStatus(LSCMSContentTypeManager.ReactionStatus status){
        reactionStatus = status;
        switch (status){
            case NO_REACTION:{
                label.setText(label.getContext().getText(R.string.nf1_like_button_name));
                label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_news_feed_thumbnail_heart, 0, 0, 0);
                setHasReaction(false);
                setEnabled(true);
                break;
            }
            case REACTION_LIKE:{
                label.setText(label.getContext().getText(R.string.nf1_like_button_name));
                label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_newsfeed_button_liked, 0, 0, 0);
                setHasReaction(true);
                setEnabled(true);
                break;
            }
            case ADDING_REACTION:
            case REMOVING_REACTION:{
                setEnabled(false);
                break;
            }
        }

        // emojiButton exists only after the popup is built, so before the first long press nothing
        // is forwarded.
        if (dialog != null){
            emojiButton.setReactionStatus(status);
        }
    }

    public void dismissDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

    public void setHasReaction(boolean isEnable) {
        // The flag is not read; every call sets the label text to black.
        label.setTextColor(getContext().getResources().getColor(R.color.black));
    }

    private String newsContentId;
    public void setNewsContentID(String id){
        newsContentId = id;
        // A null id is still stored and also closes any open popup.
        if (id == null){
            if (dialog != null){
                dialog.dismiss();
            }
        }
    }

    private ScrollView scrollView;
    public void setScrollView(ScrollView scrollView){
        this.scrollView = scrollView;
    }

    private void setContentDescription(TextView label) {
        // Reads the spoken description and whether a screen reader is on, then passes both to
        // AccessibilityUtils with the NORMAL role.
        String desc = getContext().getString(R.string.nf1_like_button_name_vi);
        boolean isEnabled = AccessibilityUtils.screenReaderOn(getContext());
        AccessibilityUtils.setDescription(label, desc, AccessibilityUtils.AccessibilityRole.NORMAL, isEnabled);
    }
}
