/*
 * Shows one page per car park promotion photo in a ViewPager and opens the promotion detail screen
 * when a photo is tapped. bind attaches the adapter and hands it the car park. setCarpark collects
 * the promotions that have a non-empty photo URL into photoPromotions and their URLs into
 * photoUrls, so both lists share indexes. Each page is a new ImageView that loads the URL for its
 * position.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallCarParkPromotionDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import app.common.time.ViewBindings;
import viewutil.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CarparkPhotoAdapter extends PagerAdapter {
    @Nullable
    private MTRMallCarpark carpark;
    /**
     * Kept parallel to photoPromotions: index i of each refers to the same promotion.
     */
    private List<String> photoUrls = new ArrayList<>();
    private List<MTRMallCarpark.CarparkPromotion> photoPromotions = new ArrayList<>();

    /**
     * The page position is used as the index into the promotions that have a photo page.
     */
    private void onPhotoClick(ViewGroup container, int position, View v) {
        // Does nothing without a car park. The promotion goes under its class's simple name, and
        // the car park's link_configs, copied into an ArrayList, go in as a parcelable list extra
        // for the detail screen.
        if (carpark != null) {
            Intent intent = new Intent(container.getContext(), LSMallCarParkPromotionDetailActivity.class);
            intent.putExtra(MTRMallCarpark.CarparkPromotion.class.getSimpleName(), (Parcelable) photoPromotions.get(position));
            intent.putParcelableArrayListExtra(LinkConfig.class.getSimpleName(), new ArrayList<>(carpark.link_configs));
            container.getContext().startActivity(intent);
        }
    }

    private void setCarpark(@Nullable MTRMallCarpark carpark) {
        this.carpark = carpark;
        // Reset before the null check so a null car park clears both the promotions and, through
        // setPhotoUrls, the URLs.
        this.photoPromotions = new ArrayList<>();
        if (carpark == null) {
            setPhotoUrls(null);
            return;
        }

        List<String> urls = new ArrayList<>();
        for (MTRMallCarpark.CarparkPromotion promotion : carpark.getCarparkPromotions()) {
            File photo = promotion.photo;
            // Skips promotions without a photo or with an empty URL; e.g. promotions A (photo), B
            // (none) and C (photo) give page 0 = A and page 1 = C.
            if (photo != null && !TextUtils.isEmpty(photo.url)) {
                urls.add(photo.url);
                photoPromotions.add(promotion);
            }
        }
        this.setPhotoUrls(urls);
    }

    public static void bind(ViewPager viewPager, @Nullable CarparkPhotoAdapter adapter, @Nullable MTRMallCarpark Carpark) {
        // Only swaps the adapter when it changes; a null adapter skips loading the car park.
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.setCarpark(Carpark);
        }
    }

    private void setPhotoUrls(@Nullable List<String> urls) {
        // Copies into the existing list, then notifies the ViewPager so getCount is read again.
        photoUrls.clear();
        if (urls != null) {
            photoUrls.addAll(urls);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewBindings.loadImageSimple(imageView, getPhotoUrl(position));

        // The view is added to the container and also returned as the page key, which
        // isViewFromObject compares by identity.
        container.addView(imageView, 0);

        // The listener captures this page's position, which onPhotoClick uses to index
        // photoPromotions.
        ViewUtils.setOnClick(imageView, v -> onPhotoClick(container, position, v));

        return imageView;
    }

    @Nullable
    private String getPhotoUrl(int position) {
        // Returns null when position is past the end of photoUrls.
        if (photoUrls != null && photoUrls.size() > position) {
            return photoUrls.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return photoUrls == null ? 0 : photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
