/*
 * Provides a like button made of an icon and a count, with a reaction popup that a long press
 * opens. The long press checks the session, builds the dialog once and places it 72dp above the
 * button. It also locks the parent scroll view until onTouch sees the finger lift. A tap on the
 * popup's emoji logs analytics, sends a like through LSCMSContentTypeManager with the id and
 * source from setNewsInfo, and closes the popup. Callers push the count and status through the
 * static updateCountAndStatus, and toggle flips the shown state.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import app.databinding.layouts.ReactionBarBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class LSNewsFeedReactionToggleButton2 extends LinearLayout
        implements View.OnLongClickListener,
        View.OnClickListener,
        View.OnTouchListener{
    private TextView countView;
    private ImageView iconView;

    private void init(Context context) {
        // Inflates with this view as parent, so the layout's children join this LinearLayout. The
        // empty heart is shown next. Only the long-press and touch listeners are set on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_text_drawable1, this);
        countView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);
        iconView.setImageDrawable(getContext().getDrawable(R.drawable.btn_news_feed_thumbnail_heart));
        setOnLongClickListener(this);
        setOnTouchListener(this);
    }

    public LSNewsFeedReactionToggleButton2(Context context) {
        super(context);
        init(context);
    }

    public LSNewsFeedReactionToggleButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private LinearLayout container;
    public LSNewsFeedReactionEmojiButton emojiButton;
    private AlertDialog dialog;

    @Override
    public boolean onLongClick(View v) {
        // A logged-out user gets the login dialog, and returning true consumes the long press.
        if (!SessionManager2.isLoggedIn()){
            DialogHelper.show(v.getContext(), Resource3.create(new DialogHelper.LoginRequest()));
            return true;
        }

        // Built once and reused. emojiButton is assigned only here, so setReactionToggleStatus
        // forwards the status only after this has run.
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
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            dialog.setOnDismissListener(LSNewsFeedReactionToggleButton2::onDialogDismiss);
            binding.getRoot().setOnTouchListener(LSNewsFeedReactionToggleButton2::onPopupTouch);
        }

        /***
         * Adjust position
         */
        int [] location = new int[2];
        getLocationOnScreen(location);
        int buttonTopY = location[1];

        // Changes the window's own attributes before show(). Example: a button top at 600px with
        // dpToPx(72) returning 144 places the popup at y = 456 from the screen top.
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.TOP | Gravity.LEFT;
        wlp.y = buttonTopY - AppUtils.dpToPx(72);

        dialog.show();
        if (scrollView != null){ //keep the parent scroll view from intercepting the touch
            scrollView.requestDisallowInterceptTouchEvent(true);
        }

        return true;
    }

    /**
     * newsId goes to both analytics and the like request; source goes only to addNewsReaction.
     */
    private String newsId;
    private String source;

    @Override
    public void onClick(View v) {
        if(!SessionManager2.isLoggedIn()){
            DialogHelper.show(v.getContext(), Resource3.create(new DialogHelper.LoginRequest()));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only the popup's emoji button logs the event, adds REACTION_LIKE for newsId with the
        // stored source, and closes the popup.
        if (v == emojiButton){
            HashMap<String, Object> hashMap = HockeyAppLogger.getInstance().getParams();
            hashMap.put("newsfeedID",newsId);
            hashMap.put("emotionType","Like");

            // The analytics source comes from the selected tab, not from the source field, so the
            // two can differ.
            if(LSHomeMenuFragment.selectedNewsTab == 1){
                hashMap.put("source","nearby-news");
            }else{
                hashMap.put("source","latest-news");
            }

            HockeyAppLogger.getInstance().trackEvent(AnalyticsEvent.NEWSFEED_EMOTION);

            LSCMSContentTypeManager.getInstance().addNewsReaction(newsId, source, LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE);
            dismissDialog();
        }
        // Tracking runs for every tap, including the logged-out branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static boolean onPopupTouch(View v, MotionEvent event) {
        Logger.debug("ReactionDialog", String.format("Move action=%s x=%s, y=%s", event.getAction(), event.getX(), event.getY()));

        // Returning true consumes every touch on the popup root.
        return true;
    }

    private static void onDialogDismiss(DialogInterface dialog) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("ReactionToggleL", String.format("Move action=%s x=%s, y=%s", event.getAction(), event.getX(), event.getY()));
        // ACTION_UP clears the disallow-intercept flag set in onLongClick.
        if (event.getAction() == MotionEvent.ACTION_UP){
            if (scrollView != null){
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false keeps the view's own handling, which detects the long press.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug("ReactionToggle", String.format("Move action=%s x=%s, y=%s", ev.getAction(), ev.getX(), ev.getY()));
        return super.onInterceptTouchEvent(ev);
    }

    private LSCMSContentTypeManager.ReactionStatus reactionStatus;

    private void setCount(Integer mCount) {
        // Concatenation turns a null count into the text null, whereas updateCountAndStatus shows
        // 0 for null.
        countView.setText("" + mCount);
    }

    /**
     * NO_REACTION shows the empty heart and REACTION_LIKE shows the emoji heart; the pending
     * states only disable the button. A null status throws NullPointerException from the switch.
     */
    private void setReactionToggleStatus(LSCMSContentTypeManager.ReactionStatus status){
        reactionStatus = status;
        switch (status){
            case NO_REACTION:{
                iconView.setImageDrawable(getContext().getDrawable(R.drawable.btn_news_feed_thumbnail_heart));
                setHasReaction(false);
                setEnabled(true);
                break;
            }
            case REACTION_LIKE:{
                iconView.setImageDrawable(getContext().getDrawable(R.drawable.btn_news_feed_emoji_heart));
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

        // Forwarding happens only once the popup and emojiButton have been built.
        if (dialog != null){
            emojiButton.setReactionStatus(status);
        }

    }

    /***
     * Shows the count (negative counts as 0) and applies a changed, non-null status.
     */
    public static void updateCountAndStatus(LSNewsFeedReactionToggleButton2 button, Integer count, LSCMSContentTypeManager.ReactionStatus status){

        int _count = count != null ? count : 0;

        // Examples: a null count gives 0, -3 takes this branch and shows 0, and 12 shows 12.
        if (_count < 0) {
            button.countView.setText(String.format("%s", 0));
        }else {
            button.countView.setText(String.format("%s",_count));
        }
        // A null status leaves the shown state alone, and an equal status skips the redraw.
        if (status != null) {

            if (button.reactionStatus != status) {
                button.setReactionToggleStatus(status);
            }
        }
    }

    /** Flips the shown state between liked and not liked; the request to the server follows separately. */
    public void toggle() {
        // Only REACTION_LIKE maps to NO_REACTION; NO_REACTION, either pending state and the
        // initial null all map to REACTION_LIKE.
        setReactionToggleStatus(reactionStatus == LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE
                ? LSCMSContentTypeManager.ReactionStatus.NO_REACTION
                : LSCMSContentTypeManager.ReactionStatus.REACTION_LIKE);
    }

    public void dismissDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Its body is empty, so the reaction state shows only through the icon.
     */
    public void setHasReaction(boolean isEnable) {
    }

    public void setNewsInfo(String id, String source){
        newsId = id;
        // TextUtils.isEmpty treats null and "" alike, so both become latest-news. A null id also
        // closes an open popup.
        this.source = TextUtils.isEmpty(source) ? "latest-news" : source;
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
        // Reads the spoken description and the screen-reader state, then passes both to
        // AccessibilityUtils with the NORMAL role.
        String desc = getContext().getString(R.string.nf1_like_button_name_vi);
        boolean isEnabled = AccessibilityUtils.screenReaderOn(getContext());
        AccessibilityUtils.setDescription(label, desc, AccessibilityUtils.AccessibilityRole.NORMAL, isEnabled);
    }
}
