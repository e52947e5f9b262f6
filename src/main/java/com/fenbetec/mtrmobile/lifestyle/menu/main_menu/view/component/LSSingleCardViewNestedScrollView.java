/*
 * NestedScrollView that switches between two views as content scrolls, showing initView until it
 * passes above an anchor and laterView after that. On Android 10 and newer it also forces its top
 * padding to zero. setupScrollSwitch installs the switching listener and keeps it so getListener
 * can return it.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class LSSingleCardViewNestedScrollView extends NestedScrollView {
    /**
     * Null until setupScrollSwitch is called.
     */
    NestedScrollView.OnScrollChangeListener listener;

    public NestedScrollView.OnScrollChangeListener getListener() {
        return listener;
    }

    public LSSingleCardViewNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public LSSingleCardViewNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LSSingleCardViewNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts from the unscrolled state: initView visible, laterView invisible but still taking
     * space.
     */
    public void setupScrollSwitch(final View anchorView, final View initView, final View laterView) {
        initView.setVisibility(View.VISIBLE);
        laterView.setVisibility(View.INVISIBLE);

        // Show laterView instead of initView once initView scrolls above the anchor's bottom
        listener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] position = new int[2];
                initView.getLocationInWindow(position);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) laterView.getLayoutParams();
                // Compares initView's window Y with the anchor's bottom plus laterView's top
                // margin; example: Y 300, bottom 200, margin 120 gives -20, so laterView is shown.
                if (position[1] - anchorView.getBottom() - layoutParams.topMargin < 0) {
                    // Visibility is changed only when it differs, so continuous scrolling does not
                    // reset it on every event.
                    if (initView.getVisibility() != View.INVISIBLE || laterView.getVisibility() != View.VISIBLE) {
                        initView.setVisibility(View.INVISIBLE);
                        laterView.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    if (initView.getVisibility() != View.VISIBLE || laterView.getVisibility() != View.INVISIBLE) {
                        initView.setVisibility(View.VISIBLE);
                        laterView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        // Replaces any scroll listener set earlier on this view.
        setOnScrollChangeListener(listener);
    }

    @Override
    public int getPaddingTop() {
        // On Android 10 and newer, each query also writes the top padding back to zero, so any top
        // padding set on this view is discarded there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
            return 0;
        }
        return super.getPaddingTop();
    }
}
