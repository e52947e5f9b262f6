package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A FrameLayout for edge-to-edge screens. The static binding helpers give the app bar the status
 * bar height as extra top padding and the content (or the bottom bar, when given) the navigation
 * bar height as extra bottom padding; each view keeps the padding it had in the layout.
 */
public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        super(context);
    }

    public WindowInsetsFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowInsetsFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void applyWindowInsets(View content, @Nullable View appBar, @Nullable View bottomBar) {
        if (content == null) {
            return;
        }
        final View top = appBar;
        final View bottom = bottomBar != null ? bottomBar : content;
        final int topPadding = top == null ? 0 : top.getPaddingTop();
        final int bottomPadding = bottom.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (top != null) {
                top.setPadding(top.getPaddingLeft(), topPadding + bars.top, top.getPaddingRight(), top.getPaddingBottom());
            }
            bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(), bottom.getPaddingRight(), bottomPadding + bars.bottom);
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(content);
    }

    public static void applyInsets(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    public static void bindInsets(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    public static void bindWindowInsets(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    public static void bindAppBarInsets(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    public static void applyAppBarInsets(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    public static void applyTopBarInsets(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    public static void setupInsets(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    public static void setTopPaddingOfWindowInsets(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    public static void bindInsetTarget(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    public static void adjustAllInset(View content, @Nullable View appBar, @Nullable View bottomBar) {
        applyWindowInsets(content, appBar, bottomBar);
    }

    /** Opens the sheet fully expanded, with the bar clear of the status bar. */
    public static void configureDialogWithBar(Fragment fragment, BottomSheetDialog dialog, @Nullable View bar) {
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setSkipCollapsed(true);
        if (sheet != null) {
            applyWindowInsets(sheet, bar, null);
        }
    }

    public static void configureDialogBottomSheet(Fragment fragment, BottomSheetDialog dialog) {
        configureDialogWithBar(fragment, dialog, null);
    }

    public static void applyToBottomSheet(Fragment fragment, BottomSheetDialog dialog, @Nullable View bar) {
        configureDialogWithBar(fragment, dialog, bar);
    }
}
