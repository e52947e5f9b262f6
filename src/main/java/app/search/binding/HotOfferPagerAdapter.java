/*
 * Shows hot offers from a CMS response as full-width ViewPager pages, one page per entry whose
 * first point earning offer has an image URL. bindPager attaches the adapter when needed and
 * passes the data to setOffers. setOffers keeps the response, collects image URLs and refreshes
 * the page count through updateImages. Because pages skip entries without an image,
 * instantiateItem maps each position back to its entry with entryIndexForPage before binding it. A
 * tap opens the offer detail screen with the offer held in the page root's tag.
 */
package app.search.binding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cms.CmsResourceMapper;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSHotOfferResponse;

import util.ViewUtils;
import databinding.HotOfferCellBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ViewPager} adapter for designated offer image, with binding utility
 */
public class HotOfferPagerAdapter extends PagerAdapter {
    private CmsResourceMapper<LSCMSHotOfferResponse> hotOfferData;
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * A null response clears the data and empties the pager. A response with no value, no data or
     * no entries leaves the earlier state as it was. Only index 0 of each entry's
     * point_earning_offer list is read, so every entry needs at least one offer.
     */
    private void setOffers(CmsResourceMapper<LSCMSHotOfferResponse> data) {
        List<String> imageUrls = new ArrayList<>();
        if (data == null) {
            this.hotOfferData = null;
            updateImages(null);
        } else {
            if (data.getValue() != null && data.getValue().data != null) {
                if ( data.getValue().data.getEntries().size() > 0) {
                    this.hotOfferData = data;
                    for (int i = 0; i < data.getValue().data.getEntries().size(); i++) {
                        titles.add(data.getValue().data.getEntries().get(i).point_earning_offer.get(0).title);
                        if (!TextUtils.isEmpty(data.getValue().data.getEntries().get(i).point_earning_offer.get(0).getImageURL())){
                            imageUrls.add(data.getValue().data.getEntries().get(i).point_earning_offer.get(0).getImageURL());
                        }
                    }
                    updateImages(imageUrls);
                }
            }
        }
    }

    /**
     * The reference check skips setAdapter when the pager already holds this adapter. With a null
     * adapter the pager is detached and the data is not used.
     */
    public static void bindPager(@NonNull final ViewPager viewPager,
                                 @Nullable final HotOfferPagerAdapter adapter,
                                 @Nullable final CmsResourceMapper<LSCMSHotOfferResponse> data) {
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.setOffers(data);
        }
    }

    /**
     * Copies into the field's own list, then notifyDataSetChanged makes the pager re-read
     * getCount; a null list leaves zero pages.
     */
    private void updateImages(List<String> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        notifyDataSetChanged();
    }

    public void onOfferClick(@NonNull View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, LSPointEarningOfferDetailActivity.class);
        // The offer comes from the tag set in instantiateItem and travels under the simple class
        // name of PointEarningOffer as key.
        intent.putExtra(PointEarningOffer.class.getSimpleName(),(PointEarningOffer) view.getTag());
        context.startActivity(intent);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills the full width of the pager.
        return 1F;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HotOfferCellBinding binding = HotOfferCellBinding.inflate(
                LayoutInflater.from(container.getContext()),
                container, false);
        // position counts only entries with an image URL, matching getCount.
        if (hotOfferData.getValue() != null && hotOfferData.getValue().data != null) {
            binding.setHotOffer(hotOfferData.getValue().data.getEntries().get(entryIndexForPage(position)));
        }
        binding.getRoot().setTag(binding.getHotOffer().getPointEarningOffer());
        ViewUtils.setOnClickListener(binding.getRoot(), this::onItemClicked);
        container.addView(binding.getRoot(), 0);
        return binding.getRoot();
    }

    private void onItemClicked(View view) {
        onOfferClick(view);
    }

    /**
     * Walks the entries and increments page only for entries with a non-empty image URL, so page
     * is the page index of the current entry. Example: images at entries 0, 2 and 3 and position 1
     * gives page 0 at i=0, a skip at i=1, and page 1 at i=2, returning entry 2. If nothing
     * matches, position is returned as is.
     */
    private int entryIndexForPage(int position) {
        int page = -1;
        for (int i = 0; i < hotOfferData.getValue().data.getEntries().size(); i++) {
            if (!TextUtils.isEmpty(hotOfferData.getValue().data.getEntries().get(i).point_earning_offer.get(0).getImageURL())
                    && ++page == position) {
                return i;
            }
        }
        return position;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
