/*
 * Shows one receipt image on its own screen. onCreate reads the "imageUrl" and optional "title"
 * extras, sets the app bar title when one is given, and finishes when the URL is empty. initUI
 * then loads the image asynchronously into imageView at 128 by 192 dp, and shows the
 * no_image_small drawable if the load fails.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.databinding3.ImageAppBarBindingBase;

import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import network.RequestManager;

public class LSProfilePointPreviewImageActivity extends LifeStyleBaseActivity {
    private String imageUrl = null;
    private ImageAppBarBindingBase binding;

    private void initUI() {
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestManager.getInstance().loadImage(imageUrl,
                    this::setPreviewImage,
                    MtrUtils.dpToPx(128),
                    MtrUtils.dpToPx(192),
                    ImageView.ScaleType.FIT_CENTER,
                    this::showPreviewImageError);
        }
    }

    private void setPreviewImage(Bitmap previewImage) {
        binding.imageView.setImageBitmap((previewImage));
    }

    private void showPreviewImageError(VolleyError error) {
        binding.imageView.setImageResource(R.drawable.no_image_small);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_profile_point_preview_image);
        binding.setLifecycleOwner(this);

        if (getIntent() != null) {
            imageUrl = getIntent().getStringExtra("imageUrl");
            // Without a title extra, the app bar keeps the layout's own text.
            if (getIntent().getStringExtra("title") != null) {
                binding.appBar.setText(getIntent().getStringExtra("title"));
            }
        }

        if (TextUtils.isEmpty(imageUrl)) {
            // finish() does not return early, so initUI still runs afterwards; its own empty check
            // skips the load.
            finish();
        }

        initUI();
    }
}
