/*
 * Shows offers as ViewPager pages that each fill 85% of the pager width, so the next page peeks
 * in. The static bind attaches the adapter and hands the offers to setOffers, which keeps each
 * offer that has a header image and stores its URL. getCount reads the URL list, and
 * instantiateItem reads the kept offers by the same position. A tap opens the detail activity with
 * the offer taken from the page view's tag.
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

import databinding.MiddleJetsoCellBinding;

import java.util.ArrayList;
import java.util.List;

public class JetsoOfferCarouselAdapter  extends PagerAdapter{

    private List<JetsoOffer> offers;

    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles= new ArrayList<>();

    /**
     * The adapter is swapped in only when the pager holds a different one, so rebinding the same
     * adapter just refreshes its data. A null adapter sets the pager's adapter to null and sets no
     * offers.
     */
    public static void bind(ViewPager viewPager, JetsoOfferCarouselAdapter jetsoOfferCarouselAdapter, List<JetsoOffer> offers) {
        if (viewPager.getAdapter() != jetsoOfferCarouselAdapter) {
            viewPager.setAdapter(jetsoOfferCarouselAdapter);
        }
        if (jetsoOfferCarouselAdapter != null) {
            jetsoOfferCarouselAdapter.setOffers(offers);
        }
    }

    private void updateImages(List<String> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        // ViewPager throws an IllegalStateException if getCount changes without this call, so it
        // must follow every change to the URL list.
        notifyDataSetChanged();
    }

    /**
     * A null list empties the pages. An empty list also empties the image list and page count.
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
                // Example: for three offers where only the second has a non-empty header URL, one
                // URL and one offer are kept, and the pager shows a single page at position 0.
                if (!TextUtils.isEmpty(offer.getHeaderImageURL())) {
                    imageURLs.add(offer.getHeaderImageURL());
                    offersWithImage.add(offer);
                }
            }
        }
        // Offers with no header image are left out of both lists, so pages read by position
        // line up with the image count.
        this.offers = offersWithImage;
        updateImages(imageURLs);
    }

    public void openOfferDetail(View v, String uid) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSJetsoDetailActivity.class);
        // The offer comes from the tag that instantiateItem set on the page root, and it is sent
        // under the model's class name as the extra key.
        JetsoOffer jds = (JetsoOffer) v.getTag();
        intent.putExtra(JetsoOffer.class.getName(), jds);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its root view, which instantiateItem returns, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // inflate the binding. This one is not inherited from MultiBindingAdapter.
        final MiddleJetsoCellBinding binding = MiddleJetsoCellBinding.inflate(LayoutInflater.from(container.getContext()),
                container, false);
        binding.setOffer(offers.get(position));
        binding.getRoot().setTag(offers.get(position));
        binding.getRoot().setOnClickListener(v -> {
            // The position is fixed when the page is built, and it indexes the filtered offers
            // list.
            onOfferClick(position, v);
        });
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
        // 0.85 makes each page span 85% of the pager's width, leaving the rest for the
        // neighbouring page.
        return 0.85f;
    }

}
