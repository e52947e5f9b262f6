/*
 * Supplies the pages of a banner ViewPager, one page per banner item, each built from the
 * ael_view_banner layout. The caller installs the list with setBannerCouponList before the pager
 * asks for pages. getCount and instantiateItem both read that list, so a null list yields a single
 * page showing the bundled home_banner_img drawable. For a listed position the page instead
 * decodes a numbered PNG from the local AEL banner folder, and image heights are then scaled by
 * the screen width ratio. Each page is a fresh RelativeLayout added to the pager container, and
 * that same object is what destroyItem removes and isViewFromObject matches.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.widget.IndicatorPageAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

public class AELIndicatePager extends PagerAdapter {

    public interface BannerItem {
        public String getImageUrl();
    }

    public interface OnBannerItemClick {
        public void onBannerItemClick(IndicatorPageAdapter.BannerItem item);
    }

    /**
     * Pages are chosen from this list only by index and its size; the items' own contents are not
     * read here.
     */
    List<? extends IndicatorPageAdapter.BannerItem> bannerItemList;
    IndicatorPageAdapter.OnBannerItemClick onBannerItemClick;

    public boolean isFromAEL = false;

    Context context;
    ImageLoader imageLoader;

    public AELIndicatePager(Context context) {
        this.context = context;
        this.imageLoader = MCAPIManager.getInstance().getImageLoader();
    }

    public void setOnBannerItemClick(IndicatorPageAdapter.OnBannerItemClick listener) {
        this.onBannerItemClick = listener;
    }

    public void setBannerCouponList(List<? extends IndicatorPageAdapter.BannerItem> bannerItemList) {
        this.bannerItemList = bannerItemList;
    }

    @Override
    public int getCount() {
        // A null list still reports one page so the default banner appears, while an empty list
        // reports zero pages.
        return bannerItemList == null ? 1 : bannerItemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        RelativeLayout pageContainer = new RelativeLayout(context);
        // The context must be an Activity, since it is cast here and again for the width ratio
        // below; any other Context throws ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        View object = inflater.inflate(R.layout.ael_view_banner, null);
        final ImageView imgView = (ImageView) object.findViewById(R.id.iv_banner);
        ImageScaleManager.getInstance().scaleViewToTargetRatio(imgView, 0, 0, ImageScaleManager.AspectRatio.PROMOTION_BANNER);
        final ImageView place_holder = (ImageView) object.findViewById(R.id.iv_place_holder);
        final ImageView iv_error = (ImageView) object.findViewById(R.id.iv_error);

        //load the banner image from the local AEL banner folder
        if (bannerItemList != null && position < bannerItemList.size()) {
            // Positions are zero-based but the files are one-based: position 0 loads <folder>1.png
            // and position 2 loads 3.png.
            place_holder.setImageBitmap(BitmapFactory.decodeFile(Tools.getHtmlAelBannerFolderPath() + (position + 1) + ".png"));
            imgView.setVisibility(View.VISIBLE);
            place_holder.setVisibility(View.VISIBLE);
            iv_error.setVisibility(View.GONE);
        }
        //default banner image
        else {
            imgView.setImageResource(R.drawable.home_banner_img);
            imgView.setVisibility(View.VISIBLE);
            place_holder.setVisibility(View.VISIBLE);
            iv_error.setVisibility(View.GONE);
        }
        double widthRatio = Tools.getMCScreenWidthRatio((Activity) context);
        RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        // The int height is multiplied by the double ratio and truncated back to int by the
        // compound assignment, e.g. 180 × 1.25 gives 225.
        bannerLayoutParams.height *= widthRatio;
        imgView.setLayoutParams(bannerLayoutParams);

        RelativeLayout.LayoutParams gifLoadingLayoutParams = (RelativeLayout.LayoutParams) iv_error.getLayoutParams();
        gifLoadingLayoutParams.height *= widthRatio;

        iv_error.setLayoutParams(gifLoadingLayoutParams);
        RelativeLayout.LayoutParams vfPageLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        vfPageLP.addRule(RelativeLayout.CENTER_IN_PARENT);


        pageContainer.addView(object, vfPageLP);
        // Returning the same RelativeLayout that was added lets isViewFromObject match it by
        // identity and lets destroyItem remove it by casting the key back to View.
        container.addView(pageContainer, 0);
        return pageContainer;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
