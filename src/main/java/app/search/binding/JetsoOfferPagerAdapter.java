/*
 * Feeds a ViewPager with full-width hero offer pages. bind sets the adapter when needed and passes
 * offers to setOffers, which drops offers whose header image URL is empty and keeps the URL list
 * and offer list the same length. getCount uses the URL list, and instantiateItem binds the kept
 * offer at that position. A tap on a page starts the detail activity with the offer stored as the
 * page's tag.
 */
package app.search.binding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSJetsoDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

import databinding.HeroJetsoCellBinding;

import java.util.ArrayList;
import java.util.List;

public class JetsoOfferPagerAdapter  extends PagerAdapter {

    private List<JetsoOffer> offers;

    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles= new ArrayList<>();

    /**
     * A null adapter is still set on the pager, which detaches any adapter it had. It gets no
     * offers.
     */
    public static void bind(ViewPager viewPager, JetsoOfferPagerAdapter jetsoOfferPagerAdapter, List<JetsoOffer> offers) {
        if (viewPager.getAdapter() != jetsoOfferPagerAdapter) {
            viewPager.setAdapter(jetsoOfferPagerAdapter);
        }
        if (jetsoOfferPagerAdapter != null) {
            jetsoOfferPagerAdapter.setOffers(offers);
        }
    }

    private void updateImages(List<String> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        // Without this call after the list changes, ViewPager throws an IllegalStateException when
        // it next sees a different count.
        notifyDataSetChanged();
    }

    /**
     * A null list clears the pages. An empty list also clears the pages.
     */
    private void setOffers(List<JetsoOffer> offers) {
        this.offers = offers;
        if (offers == null) {
            updateImages(null);
            return;
        }
        List<String> imageURLs = new ArrayList<>();
        List<JetsoOffer> offersWithImage = new ArrayList<>();
        if (offers.size() > 0) {
            for (JetsoOffer offer : offers) {
                titles.add(offer.title);
                // Example: offers A with a header URL and B with an empty one keep only A, so the
                // count is 1 and page 0 binds A.
                if (!TextUtils.isEmpty(offer.getHeaderImageURL())) {
                    imageURLs.add(offer.getHeaderImageURL());
                    offersWithImage.add(offer);
                }
            }
            // Offers without a header image add no URL and are left out of offers, so pages
            // line up with the image count.
        }
        this.offers = offersWithImage;
        updateImages(imageURLs);
    }

    public void openOfferDetail(View v, String uid) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSJetsoDetailActivity.class);
        // The offer is read back from the page root's tag and not looked up by uid.
        JetsoOffer jds = (JetsoOffer) v.getTag();
        intent.putExtra(JetsoOffer.class.getName(), jds);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        // The page count is the image URL count, one per offer kept.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view as the page key, so a page matches its key only
        // when the two are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // inflate the binding. This one is not inherited from MultiBindingAdapter.
        final HeroJetsoCellBinding binding = HeroJetsoCellBinding.inflate(LayoutInflater.from(container.getContext()),
                container, false);
        binding.setOffer(offers.get(position));
        // The offer is tagged on the root so openOfferDetail can recover it from the clicked view.
        binding.getRoot().setTag(offers.get(position));
        binding.getRoot().setOnClickListener(v -> {
            onOfferClick(position, v);
        });
        // PagerAdapter expects instantiateItem to add the page view to the container itself.
        // destroyItem removes the same view.
        container.addView(binding.getRoot(), 0);
        return binding.getRoot();
    }

    private void onOfferClick(int position, View v) {
        String id = offers.get(position).uid;
        openOfferDetail(v, id);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // 1f gives each page the pager's full width.
        return 1f;
    }

}
