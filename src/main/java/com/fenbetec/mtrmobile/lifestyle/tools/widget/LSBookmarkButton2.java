/*
 * A bookmark button built from an inflated icon-and-label layout that asks the
 * LSCMSContentTypeManager singleton to add or remove the bookmark for its ContentSource. The
 * static bind methods set the item and status from outside. bindBookmarkStatus passes on only new,
 * non-null statuses, and the icon and enabled state change only then, not on click. A revoked
 * mobile session turns a click into an error dialog. An XML flag can hide the label, and
 * setImageSize resizes the icon.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.content.ContentSource;
import utilV2.AccessibilityUtils;

public class LSBookmarkButton2 extends LinearLayout implements View.OnClickListener {

    private ContentSource bookmarkItem;
    private TextView labelView;
    private ImageView iconView;
    private LSCMSContentTypeManager.BookmarkStatus bookmarkStatus;

    public LSBookmarkButton2(Context context) {
        super(context);

        initViews(context,null);
    }

    public LSBookmarkButton2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context,attrs);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        // Inflating with this as root attaches the layout's views directly to this LinearLayout,
        // so the two findViewById calls below search them.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_text_drawable, this);

        labelView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);

        // 檢查是否需要隱藏 TextView
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ButtonView);
            boolean hideText = typedArray.getBoolean(R.styleable.ButtonView_hideText, false);
            if (hideText) {
                labelView.setVisibility(View.GONE);
            }
            typedArray.recycle();
        }
        // Shows the not-bookmarked icon until a status is bound.
        iconView.setImageDrawable(getContext().getDrawable(R.drawable.btn_news_feed_thumbnail_bookmark_off));
        setOnClickListener(this);
    }

    /**
     * Static form of setBookmarkItem that takes the button first.
     */
    public static void bindBookmarkItem(LSBookmarkButton2 button, ContentSource item) {
        button.setBookmarkItem(item);
    }

    public static void bindBookmarkStatus(LSBookmarkButton2 button, LSCMSContentTypeManager.BookmarkStatus status) {
        // Skips null and a status equal to the current one, so repeated binds do no work; the
        // first non-null status always applies because the field starts null.
        if (status != null && button.bookmarkStatus != status) {
            button.setBookmarkStatus(status);
        }
    }

    /**
     * Reached only through bindBookmarkStatus, which already filters out null. The in-progress
     * states disable the button and leave label and icon as they were, so taps stop until a final
     * status arrives.
     */
    private void setBookmarkStatus(LSCMSContentTypeManager.BookmarkStatus status) {
        bookmarkStatus = status;

        switch (status) {
            case NOT_BOOKMARKED:
                labelView.setText(labelView.getContext().getText(R.string.nf1_bookmark_button_name));
                setBookmarked(false);
                setEnabled(true);
                break;
            case BOOKMARKED:
                labelView.setText(labelView.getContext().getText(R.string.nf1_bookmark_button_name));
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
        // The revoked check comes first: error dialog, tracking, then return with no bookmark
        // change.
        if (LsSessionManager.isMobileRevoked()) {
            ApiErrorDialogs.showError(getContext(), Resource2.error(new ApiErrorDialogs.MobileRevokedException()));

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Without an item or status, or during an in-progress status, only the tap is tracked.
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

    public void setBookmarked(boolean isBookmarked) {
        iconView.setImageDrawable(getContext().getDrawable(isBookmarked ? R.drawable.btn_news_feed_thumbnail_bookmark_active : R.drawable.btn_news_feed_thumbnail_bookmark_off));

    }
    /**
     * Sets width and height to the same pixel value and does nothing if the icon has no layout
     * params; for example, setImageSize(48) makes the icon 48 by 48 px.
     */
    public void setImageSize(int imageSize) {
        if (iconView==null) return;
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        if (params != null) {
            params.height = imageSize;
            params.width = imageSize;
            iconView.setLayoutParams(params);
        }
    }
}
