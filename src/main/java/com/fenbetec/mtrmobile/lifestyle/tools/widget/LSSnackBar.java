/*
 * A data-bound bar inflated from view_ls_snackbar; its llContainer is shown or hidden, and its
 * title and icon are set through the binding. The title kept in the field reaches the binding only
 * when setShownWithAnimation(true) plays anim_ls_push_right_in, which hides the container again
 * when it ends. setToastTitle writes straight to the binding instead. init calls
 * setShownWithAnimation(false), so the bar starts hidden.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;

import app.binding8.SettingItemBinding;

public class LSSnackBar extends FrameLayout {

    /**
     * Holds llContainer and ivArrow, which every method below works through.
     */
    private SettingItemBinding binding;

    /**
     * This default is replaced in init by the RESERVE_CONGRAT_PAGE_ALERT_MESSAGE string, and then
     * by ls_title when that attribute is given.
     */
    private String title = "Saved to Wallet";
    private int image = R.drawable.mtr_tnc_checkbox_tick;

    public LSSnackBar(Context context) {
        super(context);
        init(null);
    }

    public LSSnackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LSSnackBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attaching to this view adds the inflated layout as its child.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.view_ls_snackbar,
                this,
                true
        );
        title = getResources().getString(R.string.RESERVE_CONGRAT_PAGE_ALERT_MESSAGE);
        // Runs before the attributes are read: it clears the binding title and hides the
        // container.
        setShownWithAnimation(false);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LSSnackBar);
            String title = typedArray.getString(R.styleable.LSSnackBar_ls_title);
            typedArray.getBoolean(R.styleable.LSSnackBar_ls_visible, false);
            int image = typedArray.getResourceId(R.styleable.LSSnackBar_ls_image, R.drawable.mtr_tnc_checkbox_tick);
            typedArray.recycle();

            // The attribute title is stored in both the field and the binding, but the container
            // stays hidden until it is shown.
            if (title != null) {
                this.title = title;
                this.binding.setTitle(title);
            }
            // The image defaults to the tick drawable, so every bar created from XML has its
            // ivArrow set.
            setImage(image);
        }
    }

    /**
     * Clears the title and the running animation along with hiding the container.
     */
    public void hide() {
        binding.setTitle("");
        binding.llContainer.setVisibility(View.GONE);
        binding.llContainer.clearAnimation();
    }

    /**
     * The container is made visible when the animation starts, and the listener sets it to GONE
     * when the animation ends, so the bar shows only for the animation's length. Each call loads a
     * new animation.
     */
    public void setShownWithAnimation(boolean isShown) {
        if (isShown) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_ls_push_right_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.llContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // The field's title is pushed to the binding here, so setTitle takes effect at the
            // next animated show.
            binding.setTitle(this.title);
            binding.llContainer.startAnimation(animation);
            binding.llContainer.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
    }

    /** A dismissible bar hides when tapped. */
    public void setDismissible(boolean dismissible) {
        // Passing false clears the listener, so taps on llContainer do nothing here.
        binding.llContainer.setOnClickListener(dismissible ? v -> hide() : null);
    }

    /**
     * Updates both the field and ivArrow right away.
     */
    public void setImage(int image) {
        this.image = image;
        binding.ivArrow.setImageResource(image);
    }

    /**
     * Only stores the title; it appears at the next setShownWithAnimation(true).
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes to the binding without changing the field, so the next animated show puts the field's
     * title back.
     */
    public void setToastTitle(String title) {
        binding.setTitle(title);
    }

    /**
     * Toggles only the container's visibility, with no animation and no change to the title.
     */
    public void setVisible(boolean isVisible) {
        if (isVisible) {
            binding.llContainer.setVisibility(View.VISIBLE);
        } else {
            binding.llContainer.setVisibility(View.GONE);
        }
    }
}
