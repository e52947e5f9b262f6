/*
 * Shows jetso offers as narrow ViewPager pages, with several visible at once, keeping only offers
 * that have a header image. bindPager attaches the adapter when needed and passes the list to
 * setOffers. setOffers fills matching lists of image URLs and offers, then refreshes the pager.
 * instantiateItem binds the offer at each position and puts it in the page root's tag. A tap
 * starts the jetso detail screen with that tagged offer.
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

import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSJetsoDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

import util.ViewUtils;
import databinding.JetsoListItemBaseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ViewPager} adapter for designated offer image, with binding utility
 */
public class JetsoOfferPagerAdapter2 extends PagerAdapter {

    private List<JetsoOffer> jetsoOffers;
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public static void bindPager(@NonNull final ViewPager viewPager,
                                 @Nullable final JetsoOfferPagerAdapter2 adapter,
                                 @Nullable final List<JetsoOffer> data
                                 ) {
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.setOffers(data);
        }
    }

    private void updateImages(List<String> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list clears the offers and the pages, while an empty list leaves the earlier offers
     * in place. Example: offers A (image), B (no image) and C (image) give jetsoOffers [A, C] and
     * two URLs, so page 1 shows C.
     */
    private void setOffers(List<JetsoOffer> dataList) {
        List<String> imageUrls = new ArrayList<>();
        if (dataList == null) {
            this.jetsoOffers = null;
            updateImages(null);
        } else {
            if (dataList.size() > 0) {
                List<JetsoOffer> offers = new ArrayList<>();
                for (JetsoOffer jetsoOffer : dataList) {
                    titles.add(jetsoOffer.title);
                    if (!TextUtils.isEmpty(jetsoOffer.getHeaderImageURL())){
                            imageUrls.add(jetsoOffer.getHeaderImageURL());
                            offers.add(jetsoOffer);
                    }
                }
                this.jetsoOffers = offers;
                updateImages(imageUrls);
            }
        }
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.413 of the pager's width, so a little over two pages show side by
        // side.
        return 0.413F;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        JetsoListItemBaseBinding binding = JetsoListItemBaseBinding.inflate(
                LayoutInflater.from(container.getContext()),
                container, false);
        // position indexes jetsoOffers, which holds only offers with a header image, so pages
        // and offers line up with getCount.
        binding.setOffer(jetsoOffers.get(position));
        binding.getRoot().setTag(jetsoOffers.get(position));
        // The lambda captures position so the click handler reads back the same offer that this
        // page was bound to.
        ViewUtils.setOnClickListener(binding.getRoot(),  view -> onItemClicked(position,view));
        container.addView(binding.getRoot(), 0);
        return binding.getRoot();
    }

    private void onItemClicked(int position, View view) {
        onOfferClick(view, jetsoOffers.get(position).uid);
    }
    /**
     * The offer sent comes from the view's tag and is stored under the fully qualified JetsoOffer
     * class name as the extra key.
     */
    public void onOfferClick(@NonNull View view, final String uid) {
        Context context = view.getContext();
        Intent intent = new Intent(context, LSJetsoDetailActivity.class);
        JetsoOffer jetsoOffer = (JetsoOffer) view.getTag();
        intent.putExtra(JetsoOffer.class.getName(), jetsoOffer);
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Image URLs and jetsoOffers are filled in the same branch, so this count matches the
        // offers that instantiateItem indexes.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
