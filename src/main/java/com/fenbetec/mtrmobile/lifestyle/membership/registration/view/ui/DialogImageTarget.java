/*
 * Image-load target for the join-now screen's picture. On failure it shows a bundled default icon.
 * On success it passes the loaded drawable to the supplied callback rather than setting it itself.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

import app.image.ImageTarget2;
import app.image.ResourceCallback;

class DialogImageTarget extends ImageTarget2 {
    final LSRegistrationJoinNowFragment fragment;

    DialogImageTarget(LSRegistrationJoinNowFragment fragment, ImageView imageView) {
        super(imageView);
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable Drawable errorDrawable) {
        // The scale type is switched before the fallback is set, so the default icon is centered
        // without cropping. This acts on the fragment's binding view, not on the view given to the
        // constructor.
        fragment.getBinding().myImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fragment.getBinding().myImageView.setImageResource(R.drawable.v3_icon_new_default_image);
        return true;
    }
    @Override
    public void onResourceReady(@NonNull Drawable resource, ResourceCallback mapInfoAdapter) {
        mapInfoAdapter.setDrawable(resource);
    }
}
