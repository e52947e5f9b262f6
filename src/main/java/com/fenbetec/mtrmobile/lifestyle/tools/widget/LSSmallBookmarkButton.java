/*
 * A 32dp bookmark icon centred in a FrameLayout that starts in the off state. setBookmarkStatus
 * maps a BookmarkStatus to the icon, the alpha and the enabled state together, while setBookmarked
 * swaps only the icon. No click handling is set here.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class LSSmallBookmarkButton extends FrameLayout {

    /**
     * Last status passed to setBookmarkStatus; null until it is first called.
     */
    private LSCMSContentTypeManager.BookmarkStatus bookmarkStatus;
    private ImageView imageView;

    public LSSmallBookmarkButton(Context context) {
        super(context);
        init();
    }

    public LSSmallBookmarkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int buttonSize = MtrUtils.dpToPx(32);
        this.imageView = new ImageView(getContext());
        this.imageView.setImageResource(R.drawable.btn_news_feed_thumbnail_bookmark_off);
        // CENTER_INSIDE shrinks a drawable larger than 32dp and never enlarges a smaller one.
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(
                this.imageView,
                new LayoutParams(
                        buttonSize,
                        buttonSize,
                        Gravity.CENTER
                )
        );
    }

    private void setBookmarkStatus(LSCMSContentTypeManager.BookmarkStatus bookmarkStatus) {
        this.bookmarkStatus = bookmarkStatus;
        // bookmarkStatus must not be null; a switch on a null enum throws NullPointerException.
        switch (bookmarkStatus) {
            case NOT_BOOKMARKED:
                this.setAlpha(1.0F);
                this.setBookmarked(false);
                this.setEnabled(true);
                break;
            case BOOKMARKED:
                this.setAlpha(1.0F);
                this.setBookmarked(true);
                this.setEnabled(true);
                break;
            // While an add or a remove is in progress, the icon keeps its previous state, drawn at
            // 30% opacity, and the view is disabled.
            case ADDING_BOOKMARK:
            case REMOVING_BOOKMARK:
                this.setAlpha(0.3F);
                this.setEnabled(false);
                break;
        }
    }

    /**
     * Changes only the icon; alpha and the enabled state stay as setBookmarkStatus left them.
     */
    public void setBookmarked(boolean bookmarked) {
        this.imageView.setImageResource(
                bookmarked ?
                        R.drawable.btn_news_feed_thumbnail_bookmark_active :
                        R.drawable.btn_news_feed_thumbnail_bookmark_off
        );
    }
}
