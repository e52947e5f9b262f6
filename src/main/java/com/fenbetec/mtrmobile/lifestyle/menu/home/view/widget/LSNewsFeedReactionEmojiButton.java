/*
 * Displays one reaction icon in a padded, framed button inside the reaction popup. setEmoji,
 * directly or through the static applyStatus, sets which reaction the button stands for.
 * setReactionStatus then takes the item's current reaction and compares it with that stored emoji
 * status. A match highlights the button, and the pending states disable it.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class LSNewsFeedReactionEmojiButton extends FrameLayout {

    private ImageView icon;

    public LSNewsFeedReactionEmojiButton(Context context) {
        super(context);
        init();
    }

    public LSNewsFeedReactionEmojiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sets 8dp top and bottom padding on the frame and centres an icon padded 24dp sideways and
     * 4dp vertically, using sizes from AppUtils.dpToPx.
     */
    private void init() {
        int smallPadding = AppUtils.dpToPx(4);
        int largePadding = AppUtils.dpToPx(8);
        int extraLargePadding = AppUtils.dpToPx(24);
        setPadding(0, largePadding, 0, largePadding);

        icon = new ImageView(getContext());
        icon.setPadding(extraLargePadding, smallPadding, extraLargePadding, smallPadding);
        addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Resolves the theme's selectableItemBackground to a resource id for touch feedback. A
        // later setHasReaction call replaces it, because setBackgroundColor installs a plain
        // colour.
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
    }

    private LSCMSContentTypeManager.ReactionStatus emojiStatus;
    /**
     * Status must be non-null, because switching on a null enum throws NullPointerException.
     * NO_REACTION keeps the current icon, and only REACTION_LIKE sets an image.
     */
    public void setEmoji(LSCMSContentTypeManager.ReactionStatus status) {
        emojiStatus = status;
        switch (status){

            case NO_REACTION:{
                break;
            }
            case REACTION_LIKE:{

                icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_newsfeed_button_liked));
            }
        }
    }

    public LSCMSContentTypeManager.ReactionStatus reactionStatus;
    public void setReactionStatus(LSCMSContentTypeManager.ReactionStatus status){
        // An unchanged status returns at once. Example: with emojiStatus REACTION_LIKE, passing
        // REACTION_LIKE highlights the button, while ADDING_REACTION removes the highlight and
        // disables it.
        if (reactionStatus == status) return;
        reactionStatus = status;

        setHasReaction(status == emojiStatus);
        switch (status){
            case NO_REACTION:
            case REACTION_LIKE:{
                setEnabled(true);
                break;
            }
            case ADDING_REACTION:
            case REMOVING_REACTION:{
                setEnabled(false);
                break;
            }
        }

    }

    /***
     * Updates the shown emoji when a different, non-null status is given.
     */
    public static void applyStatus(LSNewsFeedReactionEmojiButton emojiButton, LSCMSContentTypeManager.ReactionStatus status){
        if (status == null) return;
        if (emojiButton.emojiStatus != status){
            emojiButton.setEmoji(status);
        }
    }

    /***
     * Custom styling
     */
    private void setHasReaction(boolean isEnabled) {
        // A match gets an opaque colour and full icon opacity; otherwise the background gets zero
        // alpha and the icon is dimmed to 0.8.
        setBackgroundColor(isEnabled ? 0xFFCCDDFF : 0x00FFFFFF);
        icon.setAlpha(isEnabled ? 1.0f : 0.8f);
    }

}
