/*
 * A tappable bookmark label, with an icon beside the text, that asks the LSCMSContentTypeManager
 * singleton to add or remove the bookmark for the ContentSource it was given. Callers set the item
 * and push the status in through setBookmarkStatus. Clicking never changes the shown status
 * itself, so the icon and enabled state change only when a new status arrives. If the session
 * reports the mobile as revoked, a click shows an error dialog instead.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.content.ContentSource;
import utilV2.AccessibilityUtils;

public class LSBookmarkButton extends FrameLayout implements View.OnClickListener {

    private ContentSource bookmarkItem;
    private TextView bookmarkLabel;
    private LSCMSContentTypeManager.BookmarkStatus bookmarkStatus;

    public LSBookmarkButton(Context context) {
        super(context);

        initViews();
    }

    public LSBookmarkButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        // 4 dp spaces the icon from the text and pads the label; 8 dp pads the frame above and
        // below.
        final int imagePadding = AppUtils.dpToPx(4);
        final int verticalPadding = AppUtils.dpToPx(8);
        setPadding(0, verticalPadding, 0, verticalPadding);

        bookmarkLabel = new TextView(getContext());
        bookmarkLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_news_feed_thumbnail_bookmark_off, 0, 0, 0);
        bookmarkLabel.setCompoundDrawablePadding(imagePadding);
        bookmarkLabel.setGravity(Gravity.CENTER);
        bookmarkLabel.setText(bookmarkLabel.getContext().getText(R.string.nf1_bookmark_button_name));
        // This setTextSize overload takes scaled pixels, so the label is 12 sp.
        bookmarkLabel.setTextSize(12);
        setContentDescription(bookmarkLabel);
        bookmarkLabel.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        addView(bookmarkLabel, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ));

        setOnClickListener(this);
    }

    /**
     * status must not be null, since a switch on a null enum throws NullPointerException. The two
     * in-progress states only disable the button and leave text and icon as they were, so taps
     * stop until a final status arrives.
     */
    public void setBookmarkStatus(LSCMSContentTypeManager.BookmarkStatus status) {
        bookmarkStatus = status;

        switch (status) {
            case NOT_BOOKMARKED:
                bookmarkLabel.setText(bookmarkLabel.getContext().getText(R.string.nf1_bookmark_button_name));
                setBookmarked(false);
                setEnabled(true);
                break;
            case BOOKMARKED:
                bookmarkLabel.setText(bookmarkLabel.getContext().getText(R.string.nf1_bookmark_button_name));
                setBookmarked(true);
                setEnabled(true);
                break;
            case ADDING_BOOKMARK:
            case REMOVING_BOOKMARK:
                setEnabled(false);
                break;
        }
    }

    private void setContentDescription(TextView text) {
        AccessibilityUtils.setAccessibilityDescription(text, getContext().getString(R.string.nf1_bookmark_button_name_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance());
    }

    @Override
    public void onClick(View v) {
        // The revoked check comes first: it shows the error, records the tap and returns without
        // touching the bookmark.
        if (LsSessionManager.isMobileRevoked()) {
            ApiErrorDialogs.showError(getContext(), Resource2.error(new ApiErrorDialogs.MobileRevokedException()));

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // With no item or status yet, or during an in-progress status, the tap is only tracked
        // below.
        if (bookmarkStatus != null && bookmarkItem != null) {
            switch (bookmarkStatus) {
                case NOT_BOOKMARKED:
                    LSCMSContentTypeManager.getInstance().addBookmark(bookmarkItem);
                    break;
                case BOOKMARKED:
                    LSCMSContentTypeManager.getInstance().removeBookmark(bookmarkItem);
                    break;
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setBookmarkItem(ContentSource item) {
        this.bookmarkItem = item;
    }

    /**
     * The text colour is reset to black each time; only the icon differs between the two states.
     */
    public void setBookmarked(boolean isBookmarked) {
        bookmarkLabel.setTextColor(getContext().getResources().getColor(R.color.black));
        bookmarkLabel.setCompoundDrawablesWithIntrinsicBounds(isBookmarked ? R.drawable.btn_news_feed_thumbnail_bookmark_active : R.drawable.btn_news_feed_thumbnail_bookmark_off, 0, 0, 0);
    }

}
