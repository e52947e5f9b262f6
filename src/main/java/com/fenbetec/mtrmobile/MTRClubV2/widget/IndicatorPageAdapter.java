/*
 * Supplies the pages of a ViewPager that shows banner images, one per item in a list of BannerItem
 * values. Each page is inflated from the banner layout, its image is fetched by URL through the
 * shared Volley ImageLoader, and a click on that page passes the page's item to an optional
 * listener. Before a list is set, the adapter reports one page that shows a bundled default image.
 * Each page is wrapped in a new RelativeLayout, which is added to the container and also returned
 * as the page key, so isViewFromObject compares by identity and destroyItem removes that wrapper.
 */
package com.fenbetec.mtrmobile.MTRClubV2.widget;

import android.app.Activity;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

public class IndicatorPageAdapter extends PagerAdapter {

    OnBannerItemClick onBannerItemClick;
    public interface OnBannerItemClick {
        public void onBannerItemClick(BannerItem item);
    }

    public void setOnBannerItemClick(OnBannerItemClick onBannerItemClick) {
        this.onBannerItemClick = onBannerItemClick;
    }

    public interface BannerItem {
        String getImageUrl();
    }

    /**
     * Null until setBannerCouponList is called, and getCount and instantiateItem both treat null
     * as "show the default page".
     */
    List <? extends BannerItem> bannerItemList;

    Context context;
    ImageLoader imageLoader;

    public IndicatorPageAdapter(Context context) {
        this.context = context;
        imageLoader = MCAPIManager.getInstance().getImageLoader();
    }

    /**
     * Only stores the list and does not notify the pager, so the caller must trigger the refresh.
     */
    public void setBannerCouponList(List <? extends BannerItem> bannerItemList) {
        this.bannerItemList = bannerItemList;
    }

    @Override
    public int getCount() {
        // A null list gives one default page, but an empty list gives zero pages.
        return bannerItemList==null?1:bannerItemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        RelativeLayout rl_Tutorial = new RelativeLayout(context);
        // The cast needs the constructor's context to be an Activity, and the same cast is
        // repeated for the screen-width ratio below.
        View view  = ((Activity)context).getLayoutInflater().inflate(R.layout.mc_view_banner, null);
        final ImageView iv_banner = view.findViewById(R.id.iv_banner);

        // Sizes the banner first, because the screen-width ratio below then multiplies whatever
        // height this leaves.
        ImageScaleManager.getInstance().scaleViewToTargetRatio(iv_banner, 0, 0, ImageScaleManager.AspectRatio.PROMOTION_BANNER);

        final ImageView iv_place_holder = view.findViewById(R.id.iv_place_holder);
        final ImageView iv_error = view.findViewById(R.id.iv_error);


        // Also covers a position past the end of the list, so the single page counted for a null
        // list shows the default image.
        if (bannerItemList == null || position >= bannerItemList.size()) {
            iv_banner.setImageResource(R.drawable.home_banner_img);
            iv_banner.setVisibility(View.VISIBLE);
            iv_place_holder.setVisibility(View.VISIBLE);
            iv_error.setVisibility(View.GONE);

        } else {
            // A load error and a final response without a bitmap both hide the banner and
            // placeholder and show only the error view.
            imageLoader.get(bannerItemList.get(position).getImageUrl(), new ImageLoader.ImageListener() {


                @Override
                public void onErrorResponse(VolleyError error) {

                    iv_banner.setVisibility(View.GONE);
                    iv_place_holder.setVisibility(View.GONE);
                    iv_error.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        iv_banner.setImageBitmap(response.getBitmap());
                        iv_banner.setVisibility(View.VISIBLE);
                        iv_place_holder.setVisibility(View.VISIBLE);
                        iv_error.setVisibility(View.GONE);

                    } else if (!isImmediate) {
                        iv_banner.setVisibility(View.GONE);
                        iv_place_holder.setVisibility(View.GONE);
                        iv_error.setVisibility(View.VISIBLE);
                    }

                }
            });

            // Only pages with a real item are clickable, and the default page gets no listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClick != null) {
                        onBannerItemClick.onBannerItemClick(bannerItemList.get(position));
                    }
                }
            });
        }

        // Both the banner and the error view are scaled, so that a height of 200 with a ratio of
        // 1.5 becomes 300. The casts assume each view's parent in the banner layout is a
        // RelativeLayout.
        double ratio = Tools.getMCScreenWidthRatio((Activity) context);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_banner.getLayoutParams();
        params.height = (int) (params.height * ratio);
        iv_banner.setLayoutParams(params);


        params = (RelativeLayout.LayoutParams) iv_error.getLayoutParams();
        params.height = (int) (params.height * ratio);
        iv_error.setLayoutParams(params);


        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_Tutorial.addView(view, rlp);
        // Index 0 puts the new page first among the container's children.
        container.addView(rl_Tutorial, 0);

        return rl_Tutorial;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the wrapper returned by instantiateItem, so removing it also removes
        // the inflated banner inside it.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
