/*
 * Builds a promotion banner view from a data item. The constructor inflates the layout, loads the
 * item's banner image into it with caching on, and sends taps on the container to the optional
 * listener along with the item. Callers add the view from getRoot to the screen themselves.
 */
package app.transit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import app.binding8.PromoNewsBinding;
import app.promotion.CyraNiaTopStatus;
import util.ViewUtils;

/**
 * Clickable promotion banner. item must be a CyraNiaTopStatus, or the cast throws
 * ClassCastException.
 */
public class BannerView {
    private PromoNewsBinding binding;
    private Object item;
    private BannerClickListener listener;

    public BannerView(ViewGroup parent, Object item, BannerClickListener listener) {
        this.item = item;
        this.listener = listener;
        // attachToParent is false, so the parent only supplies layout params and the caller must
        // add getRoot's view.
        this.binding = PromoNewsBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        CyraNiaTopStatus bannerImage = (CyraNiaTopStatus) this.item;

        // When the item has no banner image, a null URL is passed to the loader.
        ImageLoader2.createRequest(
                bannerImage.getBannerImage() != null ? bannerImage.getBannerImage().getUrl() : null
        ).cacheEnabled(true).into(binding.statusBanner);

        ViewUtils.setOnClickListener(binding.container, v -> onBannerClicked(bannerImage, v));
    }

    private void onBannerClicked(CyraNiaTopStatus bannerImage, View v) {
        // With a null listener, taps do nothing.
        if (listener != null) {
            listener.onClick(v, bannerImage);
        }
    }

    public View getRoot() {
        return binding.getRoot();
    }


    public interface BannerClickListener {
        void onClick(View v, Object object);
    }
}
