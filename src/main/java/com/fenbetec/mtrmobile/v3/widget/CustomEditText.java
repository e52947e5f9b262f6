package com.fenbetec.mtrmobile.v3.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    private Drawable leftDrawable;
    private Drawable topDrawable;
    private Drawable clearDrawable;
    private Drawable bottomDrawable;
    private Rect clearBounds;
    private int clearIconSize = 0;

    public CustomEditText(Context context) {
        super(context);
        initView();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        applyCompoundDrawables();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFocused()) {
                    updateDrawables(CustomEditText.this);
                }
            }
        });
    }

    // Update the compound drawables based on the text and focus state.
    private void applyCompoundDrawables() {
        // If the text is empty, do not display the clear drawable.
        if (getText().toString().length() == 0) {
            setCompoundDrawables(leftDrawable, topDrawable, null, bottomDrawable);
        } else if (isFocused()) {
            // If the text is not empty and the view is focused, display the clear drawable.
            setCompoundDrawables(leftDrawable, topDrawable, clearDrawable, bottomDrawable);
        } else {
            // If the text is not empty but the view is not focused, do not display the clear drawable.
            setCompoundDrawables(leftDrawable, topDrawable, null, bottomDrawable);
        }
    }

    // Clear the drawable references when the object is finalized.
    protected void finalize() throws Throwable {
        super.finalize();
        leftDrawable = null;
        topDrawable = null;
        clearDrawable = null;
        bottomDrawable = null;
        clearBounds = null;
    }

// Handle changes in focus.
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // If the view is focused and the text is not empty, display the clear drawable.
        if (isFocused()) {
            if (getText().toString().length() == 0) {
                // Special handling for when the text length is 0, do not display the clear drawable.
                setCompoundDrawables(leftDrawable, topDrawable, null, bottomDrawable);
            } else {
                setCompoundDrawables(leftDrawable, topDrawable, clearDrawable, bottomDrawable);
            }
        } else {
            // If the view is not focused, do not display the clear drawable.
            setCompoundDrawables(leftDrawable, topDrawable, null, bottomDrawable);
        }
    }

    // Refreshes the compound drawables of the given view.
    static void updateDrawables(CustomEditText editText) {
        editText.applyCompoundDrawables();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP && isFocused()) {
            clearBounds = clearDrawable.getBounds();
            int x = (int) event.getX();
            int cross = clearBounds.width();
            if (x > getRight() - 3 * cross - getLeft()) {
                setText("");
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }


        return super.onTouchEvent(event);
    }

    public void setClearIconSize(float dp) {
        clearIconSize = (int) (dp + 0.5f);
        invalidate();
    }

    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (leftDrawable == null) {
            leftDrawable = left;
        }
        if (topDrawable == null) {
            topDrawable = top;
        }
        if (clearDrawable == null) {
            clearDrawable = right;
        }
        if (bottomDrawable == null) {
            bottomDrawable = bottom;
        }

        if (clearDrawable != null && clearIconSize > 0) {
            clearDrawable.setBounds(0, 0, clearIconSize, clearIconSize);
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }
}
